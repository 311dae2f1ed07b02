/*
 * Supplies BLEMyDeviceFragment's view model from the fragment's ViewModelProvider, so it lasts
 * while the fragment's ViewModelStore does, and a new CompositeDisposable on every
 * provideCompositeDisposable call.
 */
package injection

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.ble.fragments.BLEDeviceViewModel2
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Supplies BLEMyDeviceFragment's view model (scoped to the fragment) and its disposables.
 */
class FragmentModule(private val fragment: BLEMyDeviceFragment) {
    fun provideViewModel(): BLEDeviceViewModel2 = ViewModelProvider(fragment).get(BLEDeviceViewModel2::class.java)

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
