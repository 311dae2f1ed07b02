/*
 * Single shared start callback that receives the Disposable and does nothing.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import io.reactivex.disposables.Disposable

object ScheduleListStartAction : (Disposable)->Unit {
    override fun invoke(disposable: Disposable) {
    }
}
