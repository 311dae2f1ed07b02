package com.landalin.axiata.iotapp.notifications

import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Signs a user in through the backend stand-in (OTP) and stores the session as the app does. */
fun BackendStub.signIn(msisdn: String, email: String? = "rahim@mail.example"): IotApp {
    val app = RuntimeEnvironment.getApplication() as IotApp
    pointAppAt(app)
    users[msisdn] = BackendStub.User(msisdn, "Rahim", email)
    val api = app.getComponent().apiService()
    api.getOtp(GetOTPRequestModel(msisdn)).blockingGet()
    val token = api.checkLoginOtp(CheckLoginOTPRequestModel(msisdn, sms(msisdn)!!)).blockingGet().body()!!.token
    app.getComponent().sharedPreferences().edit()
        .putString("pref_key_auth_token", token).putString("pref_key_msisdn", msisdn)
        .putString("pref_user_email", email ?: "").commit()
    return app
}

/** Adds a device to the user's list in the stand-in ("devices", "tracker"... as getUserDevices answers). */
fun BackendStub.addDevice(msisdn: String, group: String, vararg fields: Pair<String, Any>) {
    devicesOf(msisdn).getAsJsonArray(group).add(JsonObject().apply {
        for ((k, v) in fields) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
    })
}
