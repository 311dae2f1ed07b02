/*
 * Returns the activity-scoped SnifferStatusActivityVM; calls for the same activity get one shared
 * instance that outlives configuration changes.
 */
package ui.sniffer

import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivityVM

class SnifferStatusViewModelProvider(private val activity: SnifferStatusActivity) {
    fun getViewModel(): SnifferStatusActivityVM {
        return ViewModelProvider(activity).get(SnifferStatusActivityVM::class.java)
    }
}
