/*
 * Logs each nullable connection flag it receives as a warning under the CheckConnection activity's
 * TAG.
 */
package com.landalin.axiata.iotapp.rnd

import android.util.Log

class InternetConnectionLogger(private val connection: CheckConnection) :
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        Log.w(connection.TAG, "observeInternetConnection: $it")
    }
}
