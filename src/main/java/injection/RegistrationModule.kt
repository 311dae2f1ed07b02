package injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.login.registration.RegistrationActivityVM
import io.reactivex.disposables.CompositeDisposable

/** Module of RegistrationActivity: its view model (scoped to the activity) and a CompositeDisposable. */
class RegistrationModule(private val activity: FragmentActivity) {
    fun provideRegistrationViewModel(): RegistrationActivityVM = ViewModelProvider(activity).get(RegistrationActivityVM::class.java)

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
