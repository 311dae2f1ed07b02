/*
 * A two-argument callback that logs the connected flag at info level under the activity's TAG and
 * ignores the throwable.
 */
package com.landalin.axiata.iotapp.rnd

import android.util.Log

class InternetConnectionOnceLogger(private val connection: CheckConnection) : Function2<Boolean?, Throwable?, Unit> {
    override fun invoke(connected: Boolean?, throwable: Throwable?) {
        Log.i(connection.TAG, "observeInternetConnectionOnce: $connected")
    }
}
