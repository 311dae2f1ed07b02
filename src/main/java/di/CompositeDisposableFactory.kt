/*
 * Each get call returns a new, empty CompositeDisposable, so no two callers ever share one
 * container.
 */
package di

import app.di.AppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Provider

/** Provides the category screen's CompositeDisposable (DeviceCategorySelectionInjector). */
class CompositeDisposableFactory(private val appComponent: AppComponent) : Provider<CompositeDisposable> {
    override fun get() = CompositeDisposable()
}
