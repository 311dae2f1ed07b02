/*
 * Fetches the fragment-scoped view model: ViewModelProvider(fragment).get returns the instance
 * kept in the fragment's store and creates one only on the first request.
 */
package app.zenviren

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragmentVM

class ZenviRenViewModelProvider(private val fragment: Fragment) {

    fun getZenviRenViewModel(): ZenviRenFragmentVM {
        val provider = ViewModelProvider(fragment)
        // this instance is created but not used
        ZenviRenFragmentVM(fragment.activity!!.application)
        return provider.get(ZenviRenFragmentVM::class.java)
    }

}
