/*
 * On subscription, makes the fragment's pay-bill progress bar visible; the disposable argument
 * goes unused here.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.view.View

import io.reactivex.disposables.Disposable

internal class DevicesPriceShowProgress(private val fragment: BillFragment) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        fragment.binding.pbPayBill.visibility = View.VISIBLE
    }
}
