/*
 * Gives ConfigurationActivity the AppComponent and an AddDeviceViewModel taken from that
 * activity's ViewModelProvider. It sets no CompositeDisposable, only those two fields. Callers use
 * builder(), supply the module and AppComponent, then call build() and inject().
 */
package injection

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.addDevice.AddDeviceViewModel
import com.landalin.axiata.iotapp.addDevice.ConfigurationActivity

/** What ConfigurationActivity gets injected besides the app component. */
class ConfigurationModule(private val activity: ConfigurationActivity) {
    /**
     * Repeat calls while the activity's ViewModelStore lives return the same view model.
     */
    fun viewModel(): AddDeviceViewModel = ViewModelProvider(activity).get(AddDeviceViewModel::class.java)
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for ConfigurationActivity. */
class DaggerConfigurationComponent private constructor(private val module: ConfigurationModule, private val appComponent: AppComponent) {
    fun inject(activity: ConfigurationActivity) {
        activity.appComponent = appComponent
        activity.viewModel = module.viewModel()
    }

    class Builder {
        private var module: ConfigurationModule? = null
        private var appComponent: AppComponent? = null

        fun configurationModule(module: ConfigurationModule) = apply { this.module = module }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * Either part left unset makes build() throw IllegalStateException naming that part's
         * class.
         */
        fun build() = DaggerConfigurationComponent(
            checkNotNull(module) { ConfigurationModule::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        /**
         * JvmStatic lets Java call DaggerConfigurationComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
