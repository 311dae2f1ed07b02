/*
 * Keeps the fragment it is given and resolves the view model from that fragment's store. The
 * lookup is by class, so repeated calls for one fragment all return the same stored instance.
 */
package app.smokedetector

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityFragment
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityViewModel

/**
 * Supplies SmokeDetectorActivityFragment's view model, scoped to the fragment.
 */
class SmokeDetectorFragmentModule(private val fragment: SmokeDetectorActivityFragment) {
    fun provideViewModel(): SmokeDetectorActivityViewModel = ViewModelProvider(fragment).get(SmokeDetectorActivityViewModel::class.java)
}
