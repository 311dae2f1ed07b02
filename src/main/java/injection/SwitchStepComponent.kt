/*
 * Supplies SwitchConfigurationStepFragment with the AppComponent, a view model from the fragment's
 * own ViewModelProvider and a CompositeDisposable. SwitchStepModule creates the fragment-scoped
 * values, and DaggerSwitchStepComponent copies them with the AppComponent into the fragment's
 * fields. Callers take builder(), set switchStepModule(...) and appComponent(...), then call
 * build() and inject().
 */
package injection

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.SwitchConfigurationStepFragment
import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.SwitchConfigurationStepFragmentVM
import io.reactivex.disposables.CompositeDisposable

/** What SwitchConfigurationStepFragment gets injected besides the app component. */
class SwitchStepModule(private val fragment: SwitchConfigurationStepFragment) {
    /**
     * Scoped to the fragment, not its activity, so the view model lasts while that fragment's
     * ViewModelStore does.
     */
    fun switchVM(): SwitchConfigurationStepFragmentVM =
        ViewModelProvider(fragment).get(SwitchConfigurationStepFragmentVM::class.java)

    /**
     * A new container on each call, so every inject replaces the fragment's previous one.
     */
    fun compositeDisposable() = CompositeDisposable()
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for the switch step. */
class DaggerSwitchStepComponent private constructor(private val module: SwitchStepModule, private val appComponent: AppComponent) {
    fun inject(fragment: SwitchConfigurationStepFragment) {
        fragment.appComponent = appComponent
        fragment.switchVM = module.switchVM()
        fragment.compositeDisposable = module.compositeDisposable()
    }

    class Builder {
        private var module: SwitchStepModule? = null
        private var appComponent: AppComponent? = null

        fun switchStepModule(module: SwitchStepModule) = apply { this.module = module }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * An unset part makes build() throw IllegalStateException with that part's class name.
         */
        fun build() = DaggerSwitchStepComponent(
            checkNotNull(module) { SwitchStepModule::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
