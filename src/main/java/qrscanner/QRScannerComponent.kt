/*
 * Pairs a module, which makes QRScannerActivity's view model and disposables, with a component
 * that writes them and the app component into the activity's fields. Callers go through builder(),
 * set both parts, call build() and then inject().
 */
package qrscanner

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import com.landalin.axiata.iotapp.addDevice.QRScannerActivity
import com.landalin.axiata.iotapp.addDevice.QRScannerActivityVM
import io.reactivex.disposables.CompositeDisposable

/** What QRScannerActivity gets injected besides the app component. */
class QRScannerModule(private val activity: QRScannerActivity) {
    /**
     * ViewModelProvider returns the view model already stored for this activity and class, if
     * there is one, so repeat calls share it.
     */
    fun viewModel(): QRScannerActivityVM = ViewModelProvider(activity).get(QRScannerActivityVM::class.java)

    fun compositeDisposable() = CompositeDisposable()
}

/** Hand-written component (in the style of di/home/HomeComponentImpl) for QRScannerActivity. */
class DaggerQRScannerComponent private constructor(private val module: QRScannerModule, private val appComponent: AppComponent) {
    fun inject(activity: QRScannerActivity) {
        activity.appComponent = appComponent
        activity.viewModel = module.viewModel()
        // Nothing is cached here: each inject() call gets a fresh CompositeDisposable.
        activity.compositeDisposable = module.compositeDisposable()
    }

    class Builder {
        private var module: QRScannerModule? = null
        private var appComponent: AppComponent? = null

        fun qRScannerModule(module: QRScannerModule) = apply { this.module = module }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * checkNotNull throws IllegalStateException naming the part that was not set; the setters'
         * non-null parameter types already keep nulls out from Kotlin callers.
         */
        fun build() = DaggerQRScannerComponent(
            checkNotNull(module) { QRScannerModule::class.java.canonicalName + " must be set" },
            checkNotNull(appComponent) { AppComponent::class.java.canonicalName + " must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
