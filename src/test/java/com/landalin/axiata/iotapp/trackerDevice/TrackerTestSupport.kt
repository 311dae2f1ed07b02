package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/** Runs the screens' Rx work in place, so a click has its answer when it returns. */
fun runRxInPlace() {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
}

/** Points the app at the stand-in and signs a user in through the app's own OTP calls. */
fun BackendStub.signIn(msisdn: String = "8801700000001"): IotApp {
    val app = RuntimeEnvironment.getApplication() as IotApp
    pointAppAt(app)
    users[msisdn] = BackendStub.User(msisdn, "Rahim", null)
    val api = app.getComponent().apiService()
    api.getOtp(GetOTPRequestModel(msisdn)).blockingGet()
    val token = api.checkLoginOtp(CheckLoginOTPRequestModel(msisdn, sms(msisdn)!!)).blockingGet().body()!!.token
    app.getComponent().sharedPreferences().edit().putString("pref_key_auth_token", token).putString("pref_key_msisdn", msisdn).commit()
    runRxInPlace()
    return app
}

fun tracker(topic: String = "860000000000001", category: String = "VEHICLE TRACKER") =
    Device(topic, "My Car", "TRACKER", category, 1, 1, 7)
