/*
 * Shows the fragment's progress bar as soon as the details request is subscribed.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.view.View
import io.reactivex.disposables.Disposable

internal class GetSmokeDetectorDetailsOnSubscribe(private val fragment: SmokeDetectorMyDeviceFragment) :
    (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        // Throws if the fragment's binding is null at subscribe time.
        fragment.binding!!.progressBar.visibility = View.VISIBLE
    }
}
