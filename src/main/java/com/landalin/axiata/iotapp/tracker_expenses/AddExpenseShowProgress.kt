/*
 * On each subscription it receives, this makes the sheet's progress bar visible, so the sheet's
 * binding must already exist.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.view.View
import io.reactivex.disposables.Disposable

internal class AddExpenseShowProgress(private val dialog: AddExpenseBottomSheetDialog) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        dialog.binding!!.progressBar.visibility = View.VISIBLE
    }
}
