package com.landalin.axiata.iotapp.gasSniffer

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * Points the app at the backend stand-in and signs a user in through the app's own API, saving the
 * session token where the screens read it. Returns the user's number.
 */
internal fun BackendStub.signIn(msisdn: String = "8801700000001"): String {
    val app = RuntimeEnvironment.getApplication() as IotApp
    pointAppAt(app)
    users[msisdn] = BackendStub.User(msisdn, "Rahim", "rahim@example.com")
    val api = app.getComponent().apiService()
    api.getOtp(GetOTPRequestModel(msisdn)).blockingGet()
    val token = api.checkLoginOtp(CheckLoginOTPRequestModel(msisdn, sms(msisdn)!!)).blockingGet().body()!!.token
    app.getComponent().sharedPreferences().edit().putString("pref_key_auth_token", token).commit()
    return msisdn
}
