/*
 * Exercises the view models and fragments behind the home tabs against BackendStub, mostly by
 * blocking on their Singles and then checking the stub's state. signIn seeds a user, a session
 * under token-1, and the token, number and e-mail preferences. addTracker appends a tracker with a
 * price, an optional SIM and a location to the number's tracker list. Database work runs on the io
 * scheduler, and results that arrive asynchronously are polled against a 5 s deadline.
 */
package com.landalin.axiata.iotapp.landing_page

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.bill.BillViewModel
import com.landalin.axiata.iotapp.landing_page.disclaimer.DisclaimerFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreViewModel
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragmentVM
import com.landalin.axiata.iotapp.model.ChangePersonalInfoRequest
import com.landalin.axiata.iotapp.model.ChangePersonalInfoResponse
import com.landalin.axiata.iotapp.model.DeleteAppUserModel
import com.landalin.axiata.iotapp.model.DeleteTokenModel
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel
import com.landalin.axiata.iotapp.model.generate_invoice.DevicePayment
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerDevicesModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.backend.BackendStub
import stubs.backend.home

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private val prefs = app.getComponent().sharedPreferences()
    private val number = "8801712345678"

    /**
     * The e-mail default can be overridden. The preferences copy is the one the invoice call
     * depends on, as the bill test shows by blanking it.
     */
    private fun BackendStub.signIn(email: String = "rahim@example.com") {
        users[number] = BackendStub.User(number, "Rahim", email)
        sessions["token-1"] = number
        prefs.edit().putString("pref_key_auth_token", "token-1").putString("pref_key_msisdn", number)
            .putString("pref_user_email", email).commit()
    }

    private fun BackendStub.addTracker(name: String, price: String, sim: String?, lat: String, lng: String) {
        devicesOf(number).getAsJsonArray("tracker").add(JsonObject().apply {
            // The id is read before the new object is appended, so the first tracker gets 1 and
            // the second gets 2.
            addProperty("ID", devicesOf(number).getAsJsonArray("tracker").size() + 1)
            addProperty("IMEI", "imei-$name"); addProperty("NAME", name); addProperty("CATEGORY", "VEHICLE TRACKER")
            addProperty("PRICE", price); addProperty("LIVE", 1)
            // Without a SIM the MOBILE key is left out entirely rather than set to null.
            if (sim != null) addProperty("MOBILE", sim)
            // Latitude and longitude are stored as strings, not numbers.
            add("location", JsonObject().apply { addProperty("LATITUDE", lat); addProperty("LONGITUDE", lng) })
        })
    }

    @Test
    fun billListsPricesWithVatAndInvoicesTheChosenDevices() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        backend.addTracker("Car", "100", "01711111111", "23.8", "90.4")
        val vm = BillViewModel(app)

        val prices = vm.userDevicesPrice(app.getComponent().apiService(), prefs).blockingGet() as UserDevicePricesModel
        val row = prices.priceList.single()
        // A price of "100" comes back as "115.00" with VAT, with two decimals.
        assertEquals("115.00", row.priceWithVAT)
        // vtsSim and simType must be present, which is why the Car tracker was given a SIM.
        val payment = DevicePayment(row.priceWithVAT, row.id.toString(), row.deviceName, row.bundleId.toString(), row.id.toString(), row.vtsSim!!, row.simType!!, row.operatorID)
        // The same payment passed twice sums to "230.00", twice 115.00.
        val invoice = vm.generateDeviceBillInvoice(app.getComponent().backEndApiService(), prefs, arrayListOf(payment, payment), "IoT", "IoT Device and Subscription payment").blockingGet()
        assertEquals("230.00", (invoice as InvoiceModel).amount)

        // Without an e-mail the gateway refuses, and the mapper turns any refusal into one text.
        prefs.edit().putString("pref_user_email", "").commit()
        assertEquals("Bad Request", vm.generateDeviceBillInvoice(app.getComponent().backEndApiService(), prefs, arrayListOf(payment), "IoT", "d").blockingGet())
    }

    @Test
    fun signOutClearsTheTablesAndTheGatewayToken() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        val component = app.getComponent()
        // The device id saved in preferences is the key under which the stub holds FCM tokens.
        val deviceId = prefs.getString("pref_key_device_id", "")!!
        backend.home.fcmTokens[deviceId] = JsonObject()
        // Room refuses queries on the main thread by default, so the insert runs on the io
        // scheduler and the test blocks until it completes.
        Completable.fromAction {
            component.dao().insertDevices(listOf(Device("sw-1", "Lamp", "ON-OFF", "SWITCH", 1, 1, 1)))
        }.subscribeOn(Schedulers.io()).blockingAwait()
        val vm = MoreViewModel(app)

        // Deleting the token must both return a DeleteTokenModel and empty the stub's token map.
        assertTrue(vm.deleteFcmToken(component.backEndApiService(), prefs).blockingGet() is DeleteTokenModel)
        assertTrue(backend.home.fcmTokens.isEmpty())
        val disposables = CompositeDisposable()
        // The call returns before the tables are empty, so the test polls the SWITCH rows until
        // none are left or 5 s have passed.
        vm.clearAllTablesFromDb(disposables, component)
        val deadline = System.currentTimeMillis() + 5000
        // Starts at 1 so the loop runs at least once.
        var left = 1
        while (left > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each count is taken on the io thread, for the same Room reason as the insert.
            left = Completable.complete().subscribeOn(Schedulers.io()).toSingleDefault(0)
                .map { component.dao().getDevicesByCategory("SWITCH").size }.blockingGet()
        }
        assertEquals(0, left)
    }

    @Test
    fun profileChangeAndAccountDeletionReachTheServer() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        val vm = MoreViewModel(app)
        val api = app.getComponent().apiService()

        val changed = vm.changePersonalInfo(api, "token-1", ChangePersonalInfoRequest("Rahim Uddin", "ru@example.com")).blockingGet()
        // Code 0 means success here, and the stub's user record now carries the new name.
        assertEquals(0, (changed as ChangePersonalInfoResponse).code)
        assertEquals("Rahim Uddin", backend.users[number]!!.name)
        assertEquals(0, (vm.deleteAppAccount(api, "token-1").blockingGet() as DeleteAppUserModel).code)
        // Account deletion only records a request in the stub; the MSISDN stays in preferences.
        assertTrue(number in backend.home.deletionRequested)
        assertEquals(number, vm.getMsisdn(prefs))
    }

    @Test
    fun keepInTouchGetsTheTrackersWithTheirPositions() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        // A tracker without a SIM, so listing does not depend on one.
        backend.addTracker("Bike", "50", null, "23.75", "90.39")
        val trackers = ZenviRenFragmentVM(app).getChildTackerList(app.getComponent().apiService(), prefs).blockingGet() as TrackerDevicesModel
        assertEquals("Bike", trackers.devices.single().NAME)
        // The longitude comes back as the same string it was stored as.
        assertEquals("90.39", trackers.devices.single().location.LONGITUDE)
    }

    @Test
    fun disclaimerTabShowsTheServersTexts() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        // Removes the stub's default disclaimers so the first row can only be the one added here.
        backend.home.disclaimers.clear()
        backend.home.disclaimers.add("Prices include VAT.")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, DisclaimerFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.disclaimerList)
        val deadline = System.currentTimeMillis() + 5000
        var text: CharSequence? = null
        // Each round sleeps, runs main-thread work and lays out the list, since rows only exist
        // after a layout pass. The loop stops at the first non-empty text or after 5 s.
        while (text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            text = list.getChildAt(0)?.findViewById<TextView>(R.id.disclaimerText)?.text
        }
        assertEquals("Prices include VAT.", text.toString())
    }
}
