/*
 * Fetches the AcConfigViewModel scoped to the given activity through the lifecycle
 * ViewModelProvider.
 */
package viewmodel.acconfig

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.acConfig.AcConfigActivity
import com.landalin.axiata.iotapp.acConfig.AcConfigViewModel

class AcConfigViewModelProvider(private val activity: AcConfigActivity) {
    fun getViewModel(): AcConfigViewModel {
        // Repeated calls for the same activity return the same retained instance rather than
        // building a new one.
        return ViewModelProvider(activity).get(AcConfigViewModel::class.java)
    }
}
