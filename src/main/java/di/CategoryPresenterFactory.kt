/*
 * Each get call builds a new DeviceCategoryPresenter from the app component held since
 * construction; nothing is cached.
 */
package di

import app.di.AppComponent
import com.landalin.axiata.iotapp.addDevice.DeviceCategoryPresenter
import javax.inject.Provider

/** Provides the category screen's presenter (DeviceCategorySelectionInjector). */
class CategoryPresenterFactory(private val appComponent: AppComponent) : Provider<DeviceCategoryPresenter> {
    override fun get() = DeviceCategoryPresenter(appComponent)
}
