/*
 * Exposes the constant DEFAULT_CODE, set to zero, through a companion object.
 */
package com.landalin.axiata.iotapp.payment

import androidx.lifecycle.ViewModel

class PayBillConstants : ViewModel(){

    companion object {
        const val DEFAULT_CODE : Int = 0
    }
}
