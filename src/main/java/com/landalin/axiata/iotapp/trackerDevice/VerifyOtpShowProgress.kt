/*
 * Callback that ignores its nullable Disposable argument and makes the dialog's progress bar
 * visible.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import io.reactivex.disposables.Disposable

internal class VerifyOtpShowProgress(private val dialog: OtpVerificationBottomSheetDialog) : Function1<Disposable?, Unit> {
    override fun invoke(p1: Disposable?) {
        dialog.getBinding().progressBar.visibility = View.VISIBLE
    }
}
