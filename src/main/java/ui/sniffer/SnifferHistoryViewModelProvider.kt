/*
 * Returns the SnifferHistoryActivityVM scoped to the given activity, so repeated calls share one
 * instance that survives configuration changes.
 */
package ui.sniffer

import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivity
import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivityVM

class SnifferHistoryViewModelProvider(private val activity: SnifferHistoryActivity) {

    fun getViewModel(): SnifferHistoryActivityVM {
        return ViewModelProvider(activity).get(SnifferHistoryActivityVM::class.java)
    }

}
