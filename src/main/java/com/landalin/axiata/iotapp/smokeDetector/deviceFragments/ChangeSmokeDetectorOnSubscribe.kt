/*
 * Subscription callback for the change request that does nothing with the Disposable.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import io.reactivex.disposables.Disposable

object ChangeSmokeDetectorOnSubscribe : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
    }

}
