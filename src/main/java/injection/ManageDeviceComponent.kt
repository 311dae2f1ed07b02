/*
 * Gives ManageDeviceActivity the AppComponent and a ManageDeviceViewModel drawn from that
 * activity's ViewModelProvider; no CompositeDisposable is set. Callers start from the static
 * builder(), pass the module through applicationModule(...) and the AppComponent, then call
 * build() and inject().
 */
package injection

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.manageDevice.ManageDeviceActivity
import com.landalin.axiata.iotapp.manageDevice.ManageDeviceViewModel

/** What ManageDeviceActivity gets injected besides the app component. */
class ManageDeviceModule(private val activity: ManageDeviceActivity) {
    /**
     * Repeat calls while the activity's ViewModelStore lives return the same instance.
     */
    fun viewModel(): ManageDeviceViewModel = ViewModelProvider(activity).get(ManageDeviceViewModel::class.java)
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for ManageDeviceActivity. */
class ManageDeviceComponent private constructor(private val module: ManageDeviceModule, private val appComponent: AppComponent) {
    fun inject(activity: ManageDeviceActivity) {
        activity.appComponent = appComponent
        activity.viewModel = module.viewModel()
    }

    class Builder {
        private var module: ManageDeviceModule? = null
        private var appComponent: AppComponent? = null

        fun applicationModule(module: ManageDeviceModule) = apply { this.module = module }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException naming the part left unset, and otherwise
         * narrows the nullable builder fields.
         */
        fun build() = ManageDeviceComponent(
            checkNotNull(module) { ManageDeviceModule::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
