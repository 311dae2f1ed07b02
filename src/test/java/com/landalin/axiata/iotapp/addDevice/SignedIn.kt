package com.landalin.axiata.iotapp.addDevice

import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Signs a user in against the backend stand-in and stores the token as the app does. */
fun BackendStub.signIn(msisdn: String = "8801700000002"): IotApp {
    val app = RuntimeEnvironment.getApplication() as IotApp
    pointAppAt(app)
    users[msisdn] = BackendStub.User(msisdn, "Karim", null)
    sendOtp(msisdn)
    val token = app.getComponent().apiService().checkLoginOtp(CheckLoginOTPRequestModel(msisdn, sms(msisdn)!!)).blockingGet().body()!!.token
    app.getComponent().sharedPreferences().edit().putString("pref_key_auth_token", token).commit()
    return app
}

/** The user's devices of one kind ("devices", "tracker", ...), as getUserDevices holds them. */
fun BackendStub.devices(kind: String, msisdn: String = "8801700000002"): List<JsonObject> =
    devicesOf(msisdn).getAsJsonArray(kind).map { it.asJsonObject }
