package injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Module shared by the activities built with injection.* components: hands over the activity's
 * view model of the asked class (scoped to the activity) and a new CompositeDisposable.
 */
class ActivityModule(private val activity: FragmentActivity) {
    fun <T : ViewModel> provideViewModel(viewModelClass: Class<T>): T = ViewModelProvider(activity).get(viewModelClass)

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}
