/*
 * Gets the disclaimer view model from a provider scoped to the fragment, so repeated calls during
 * the fragment's life return one instance.
 */
package app.disclaimer

import android.app.Application

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerViewModel

class DisclaimerViewModelProvider(private val fragment: Fragment) {

    fun getDisclaimerViewModel(): DisclaimerViewModel {
        val provider = ViewModelProvider(fragment)
        // The !! throws NullPointerException if the fragment is not attached to an activity.
        val application: Application = fragment.activity!!.application
        // Built and thrown away; the provider creates the instance that is returned
        DisclaimerViewModel(application)
        return provider.get(
            DisclaimerViewModel::class.java
        )
    }
}
