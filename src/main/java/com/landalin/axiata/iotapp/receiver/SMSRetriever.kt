/*
 * Receives SMS Retriever broadcasts from Google Play services and, only when the status code is
 * SUCCESS, scans the message text for six-digit runs and posts each one as an OtpEvent on the
 * default EventBus. Other status codes are ignored. Any exception during handling is printed
 * rather than rethrown, including a failed cast or missing extras.
 */
package com.landalin.axiata.iotapp.receiver

import org.greenrobot.eventbus.EventBus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import event.OtpEvent
import java.util.regex.Matcher
import java.util.regex.Pattern

class SMSRetriever : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status: Status = extras!![SmsRetriever.EXTRA_STATUS] as Status

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val message: String = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        // Every 6-digit number in the message is posted as an OTP
                        val pattern: Pattern = Pattern.compile("[0-9]{6}")
                        val matcher: Matcher = pattern.matcher(message)

                        // find() walks matches left to right without overlap, and the pattern has
                        // no boundaries. So "code 123456 ref 654321" posts two events, and
                        // "1234567" posts one, "123456".
                        while (matcher.find()) {
                            val otp: String = matcher.group()
                            Log.d("SMSRetriever", "onReceive() OTP: $otp")
                            EventBus.getDefault().post(OtpEvent(otp))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
