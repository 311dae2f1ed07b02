package di

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.ble.BLEHome
import com.landalin.axiata.iotapp.ble.BLEScanViewModel

/**
 * Supplies BLEHome's view model, scoped to the activity.
 */
class BleHomeModule(private val activity: BLEHome) {
    fun provideViewModel(): BLEScanViewModel = ViewModelProvider(activity).get(BLEScanViewModel::class.java)
}
