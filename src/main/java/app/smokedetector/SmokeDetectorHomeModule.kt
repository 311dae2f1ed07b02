/*
 * Keeps the home activity and resolves the view model from that activity's store. Repeated calls
 * for one activity return the same stored instance.
 */
package app.smokedetector

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHomeViewModel

/**
 * Supplies SmokeDetectorHome's view model, scoped to the activity.
 */
class SmokeDetectorHomeModule(private val activity: SmokeDetectorHome) {
    fun provideViewModel(): SmokeDetectorHomeViewModel = ViewModelProvider(activity).get(SmokeDetectorHomeViewModel::class.java)
}
