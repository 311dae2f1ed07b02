/*
 * Makes the fragment's progress bar visible when called with a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class CheckAdminNumberShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // The binding must be non-null, or the !! throws NullPointerException.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
