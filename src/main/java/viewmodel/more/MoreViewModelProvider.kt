package viewmodel.more

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreViewModel

class MoreViewModelProvider(private val fragment: MoreFragment) {
    fun getViewModel(): MoreViewModel {
        val provider = ViewModelProvider(fragment)
        // Throws when the fragment is not attached to an activity.
        val application = fragment.activity!!.application
        // The instance built here is discarded; the provider supplies the one returned.
        MoreViewModel(application)
        // Scoped to the fragment, so repeated calls share one instance.
        return provider.get(MoreViewModel::class.java)
    }
}
