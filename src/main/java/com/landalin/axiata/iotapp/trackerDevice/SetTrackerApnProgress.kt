/*
 * Makes the owner's progress bar visible each time it is invoked with a Disposable, and ignores
 * the Disposable itself.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class SetTrackerApnProgress(val owner: TrackerProfileFragment) :
    Function1<Disposable, Unit> {

    override fun invoke(disposable: Disposable) {
        // The `!!` throws if binding is null.
        owner.binding!!.progressBar.visibility = View.VISIBLE
    }
}
