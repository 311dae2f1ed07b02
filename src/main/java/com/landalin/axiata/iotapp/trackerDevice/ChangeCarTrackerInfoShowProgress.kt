/*
 * Makes the fragment's progress bar visible whenever it is handed a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class ChangeCarTrackerInfoShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // Needs a non-null binding; the !! throws NullPointerException otherwise.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
