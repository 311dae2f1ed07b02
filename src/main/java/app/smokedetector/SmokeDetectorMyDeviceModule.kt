/*
 * Resolves the my-device view model through the given fragment's ViewModelStore. Because the store
 * keeps the instance, calls on one fragment share it, while another fragment gets its own.
 */
package app.smokedetector

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceViewModel

/**
 * Supplies SmokeDetectorMyDeviceFragment's view model, scoped to the fragment.
 */
class SmokeDetectorMyDeviceModule(private val fragment: SmokeDetectorMyDeviceFragment) {
    fun provideViewModel(): SmokeDetectorMyDeviceViewModel = ViewModelProvider(fragment).get(SmokeDetectorMyDeviceViewModel::class.java)
}
