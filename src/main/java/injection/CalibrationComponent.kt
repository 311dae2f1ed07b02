/*
 * Supplies CalibrationAlmostDone with the AppComponent, a view model from the activity's
 * ViewModelProvider and a new CompositeDisposable. CalibrationModule makes the two activity-scoped
 * values, and CalibrationComponent copies them and the AppComponent into the activity's fields.
 * Java callers reach the builder through the static builder(), set both parts, then build and
 * inject.
 */
package injection

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDoneVM
import io.reactivex.disposables.CompositeDisposable

/** What CalibrationAlmostDone gets injected besides the app component. */
class CalibrationModule(private val activity: CalibrationAlmostDone) {
    fun viewModel(): CalibrationAlmostDoneVM = ViewModelProvider(activity).get(CalibrationAlmostDoneVM::class.java)

    /**
     * Called once per inject, so each injection gets a fresh container.
     */
    fun compositeDisposable() = CompositeDisposable()
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for CalibrationAlmostDone. */
class CalibrationComponent private constructor(private val module: CalibrationModule, private val appComponent: AppComponent) {
    fun inject(activity: CalibrationAlmostDone) {
        activity.appComponent = appComponent
        activity.viewModel = module.viewModel()
        activity.compositeDisposable = module.compositeDisposable()
    }

    class Builder {
        private var module: CalibrationModule? = null
        private var appComponent: AppComponent? = null

        fun module(module: CalibrationModule) = apply { this.module = module }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException with the given message when a part was never
         * set, and otherwise narrows the nullable fields for the private constructor.
         */
        fun build() = CalibrationComponent(
            checkNotNull(module) { CalibrationModule::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
