/*
 * Makes the fragment's progress bar visible on receiving a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class DeleteAdminNumberShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // Throws NullPointerException through !! if the fragment's binding is null.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
