/*
 * Makes the fragment's progress bar visible once given a Disposable.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class ChangeSmsNotificationSettingsShowProgress(private val fragment: TrackerProfileFragment) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        // The !! throws NullPointerException if the fragment's binding is null here.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
