/*
 * Owns a CompositeDisposable whose subscriptions are disposed when the ViewModel is cleared,
 * before the superclass cleanup runs.
 */
package com.landalin.axiata.iotapp.payment

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

class PaymentViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
