package homedi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.landing_page.home.HomeFragmentVM
import io.reactivex.disposables.CompositeDisposable

/** Module of HomeFragment: its view model (scoped to the fragment) and a CompositeDisposable. */
class ActivityModule(private val fragment: Fragment) {
    fun provideHomeFragmentViewModel(): HomeFragmentVM = ViewModelProvider(fragment).get(HomeFragmentVM::class.java)

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
