package di.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.landing_page.HomeActivityVM

/** Module of HomeActivity (see HomeComponentImpl): its view model, scoped to the activity. */
class HomeModule(private val activity: FragmentActivity) {
    fun provideHomeViewModel(): HomeActivityVM = ViewModelProvider(activity).get(HomeActivityVM::class.java)
}
