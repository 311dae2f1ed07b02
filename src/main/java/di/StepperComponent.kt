/*
 * Injects BluetoothStepperActivity with the app component and a view model, which StepperCallbacks
 * reads from its activity's ViewModelProvider. The builder takes both parts. build throws
 * IllegalStateException naming whichever is missing, checking callbacks before the app component.
 */
package di

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivityVM

/** What BluetoothStepperActivity gets injected besides the app component. */
class StepperCallbacks(private val activity: BluetoothStepperActivity) {
    /**
     * Nothing is cached here. Each call asks ViewModelProvider, which returns the instance already
     * stored for the activity once it exists.
     */
    fun viewModel(): BluetoothStepperActivityVM = ViewModelProvider(activity).get(BluetoothStepperActivityVM::class.java)
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for BluetoothStepperActivity. */
class StepperComponent private constructor(private val callbacks: StepperCallbacks, private val appComponent: AppComponent) {
    /**
     * The view model is scoped to the activity held by the callbacks, whichever activity is passed
     * in.
     */
    fun inject(activity: BluetoothStepperActivity) {
        activity.appComponent = appComponent
        activity.viewModel = callbacks.viewModel()
    }

    class Builder {
        private var callbacks: StepperCallbacks? = null
        private var appComponent: AppComponent? = null

        fun callbacks(callbacks: StepperCallbacks) = apply { this.callbacks = callbacks }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun build() = StepperComponent(
            checkNotNull(callbacks) { StepperCallbacks::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
