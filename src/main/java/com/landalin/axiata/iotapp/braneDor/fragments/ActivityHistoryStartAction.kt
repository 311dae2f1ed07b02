/*
 * Makes the activity fragment's progress bar visible and ignores the Disposable; because it
 * touches a view, it must run on the main thread.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.view.View
import io.reactivex.disposables.Disposable

class ActivityHistoryStartAction(private val fragment: BraneDorActivityFragment) : (Disposable)->Unit {
    override fun invoke(disposable: Disposable) { fragment.binding.socketProgressBar.visibility = View.VISIBLE }
}
