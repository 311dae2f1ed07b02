/*
 * Makes the fragment's progress bar visible whenever it is handed a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class SetAdminNumberShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // The binding must not be null here; the !! throws NullPointerException if it is.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
