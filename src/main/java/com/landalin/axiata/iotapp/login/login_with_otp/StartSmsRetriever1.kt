/*
 * Does nothing when the SMS Retriever starts; requestOtp uses it as its success callback.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

internal object StartSmsRetriever1 : (Void?) -> Unit {
    override fun invoke(p1: Void?) {

    }
}
