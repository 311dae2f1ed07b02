/*
 * Makes the fragment's progress bar visible when given a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class GetChargingLevelShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // The !! requires a non-null binding and throws NullPointerException otherwise.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
