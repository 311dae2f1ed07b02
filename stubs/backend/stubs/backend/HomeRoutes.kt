package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/**
 * What the home routes keep for one stand-in: registrations waiting for their OTP, FCM tokens by
 * device id, feedback given, unread notification counts, accounts whose deletion was asked for,
 * the disclaimer texts and the app versions published per OS.
 */
class HomeState {
    val pendingRegistrations = HashMap<String, BackendStub.User>()
    val fcmTokens = HashMap<String, JsonObject>()
    val feedback = ArrayList<Pair<String, Int>>()
    val unreadNotifications = HashMap<String, Int>()
    val deletionRequested = HashSet<String>()
    val disclaimers = arrayListOf(
        "Device locations are shown as last reported by the device and may be out of date.",
        "Service charges are billed per device and subscription period."
    )
    /** os to versionCode; the app compares its own code (73) with the Android entry. */
    val appVersions = linkedMapOf("android" to 73, "ios" to 73)
}

private val states = Collections.synchronizedMap(WeakHashMap<BackendStub, HomeState>())

/** The home routes' state of this stand-in. */
val BackendStub.home: HomeState get() = states.getOrPut(this) { HomeState() }

/**
 * The backend stand-in's endpoints for sign-in, registration, the home tabs, bill and profile (survey area A).
 */
fun BackendStub.installHomeRoutes() {
    // Registration: v3/userRegistration sends an OTP to a new number; v3/varifyUser checks it and
    // creates the user with a session. Both answer HTTP 200 with a code, as the screen reads them.
    route("api/v3/userRegistration") { call ->
        val msisdn = call.body.str("msisdn")
        if (users.containsKey(msisdn)) ok(obj("code" to 202, "msisdn" to msisdn))
        else {
            synchronized(home) { home.pendingRegistrations[msisdn] = BackendStub.User(msisdn, call.body.str("userName"), call.body.str("email")) }
            sendOtp(msisdn)
            ok(obj("code" to 0, "msisdn" to msisdn))
        }
    }
    route("api/v3/varifyUser") { call ->
        val msisdn = call.body.str("msisdn")
        val pending = synchronized(home) { home.pendingRegistrations[msisdn] }
        if (pending == null) return@route error(404, 1101, "No registration for this number")
        val failed = checkOtp(msisdn, call.body.str("otp"))
        if (failed != null) {
            ok(obj("code" to failed.body.asJsonObject.get("code").asInt, "msisdn" to msisdn, "userfullname" to "", "token" to ""))
        } else {
            synchronized(home) { home.pendingRegistrations.remove(msisdn) }
            users[msisdn] = pending
            val token = UUID.randomUUID().toString()
            sessions[token] = msisdn
            ok(obj("code" to 0, "msisdn" to msisdn, "userfullname" to pending.name, "token" to token))
        }
    }

    // Home tab: the user's devices, grouped by kind.
    userRoute("api/v2/getUserDevices") { _, msisdn ->
        ok(devicesOf(msisdn).deepCopy().apply { addProperty("code", 0) })
    }
    // Online/offline report of one device: sets LIVE on the device with that id or topic.
    userRoute("api/v1/updateDevicesStatus") { call, msisdn ->
        val id = call.body.str("deviceId")
        val live = call.body.str("live").toIntOrNull() ?: 0
        val device = allDevices(msisdn).firstOrNull { it.str("TOPIC") == id || it.str("IMEI") == id || it.str("ID") == id }
        if (device == null) error(404, 404, "No such device: $id")
        else {
            device.addProperty("LIVE", live)
            ok(obj("code" to "0"))
        }
    }
    userRoute("api/v2/insertFeedback") { call, msisdn ->
        val rating = call.body.get("user_feedback")?.asInt ?: 0
        synchronized(home) { home.feedback.add(msisdn to rating) }
        ok(obj("code" to 0, "message" to "Thank you for rating us $rating"))
    }
    userRoute("api/v1/getUnreadNotificationCount") { _, msisdn ->
        val count = synchronized(home) { home.unreadNotifications[msisdn] ?: 0 }
        ok(obj("code" to 0, "notification" to count.toString()))
    }

    // Keep in Touch tab: the user's trackers with their last position ("location" of the tracker
    // entry, 0/0 when it has none).
    userRoute("api/v1/getTrackerDevices") { _, msisdn ->
        val trackers = JsonArray()
        for (t in devicesOf(msisdn).getAsJsonArray("tracker").map { it.asJsonObject }) {
            val location = t.getAsJsonObject("location") ?: obj("LATITUDE" to "0", "LONGITUDE" to "0")
            trackers.add(obj(
                "ID" to (t.get("ID")?.asInt ?: 0), "NAME" to t.str("NAME"), "OFFLINE_TRACKING" to (t.get("OFFLINE_TRACKING")?.asInt ?: 0),
                "STATUS" to (t.get("STATUS")?.asInt ?: 1), "CATEGORY" to t.str("CATEGORY"), "TYPE" to "SIM", "USER_ID" to 0,
            ).apply { add("location", location) })
        }
        ok(JsonObject().apply { addProperty("code", 0); add("devices", trackers) })
    }

    // Bill tab and pay bill: one price row per device of the user, its PRICE billed with 15 % VAT
    // (the invoice for the rows the user picks is ServiceRoutes' gateway/v1/generateInvoice).
    userRoute("api/v2/getUserDevicesPrice") { _, msisdn ->
        val rows = JsonArray()
        for (t in devicesOf(msisdn).entrySet().flatMap { it.value.asJsonArray }.map { it.asJsonObject }) {
            val price = t.str("PRICE").toDoubleOrNull() ?: 0.0
            rows.add(obj(
                "ADD_DATE" to t.str("EXPIRY_DATE"), "BUNDLE_NAME" to t.str("NAME").ifEmpty { t.str("DEVICE_NAME") }, "ID" to (t.get("ID")?.asInt ?: 0),
                "BUNDLE_ID" to (t.str("OFFER_ID").toIntOrNull() ?: 0), "LAST_RENEWAL_DATE" to t.str("EXPIRY_DATE"),
                "PRICE_WITHOUT_VAT" to String.format(java.util.Locale.US, "%.2f", price), "PRICE_WITH_VAT" to String.format(java.util.Locale.US, "%.2f", price * 1.15),
                "RENEW_DATE" to t.str("EXPIRY_DATE"), "USER_ID" to 0, "USER_MOBILE" to msisdn, "VALIDITY" to 30,
                "VTS_SIM" to t.str("MOBILE").ifEmpty { t.str("VTS_SIM") }.ifEmpty { null }, "SIM_TYPE" to t.str("SIM_TYPE").ifEmpty { if (t.str("MOBILE").isEmpty() && t.str("VTS_SIM").isEmpty()) null else "prepaid" },
                "OPERATOR_ID" to (t.get("OPERATOR_ID")?.asInt ?: 1), "isSelected" to 0,
            ))
        }
        ok(JsonObject().apply { addProperty("code", 0); add("pricelist", rows) })
    }
    // More tab: profile change, account deletion and the disclaimer texts.
    userRoute("api/v2/updatePersonalInfo") { call, msisdn ->
        val user = users[msisdn] ?: return@userRoute error(404, 1101, "User is not registered")
        user.name = call.body.str("name")
        user.email = call.body.str("email")
        ok(obj("code" to 0, "messsage" to "Information changed successfully"))
    }
    userRoute("api/v2/deleteAppAccount") { _, msisdn ->
        synchronized(home) { home.deletionRequested.add(msisdn) }
        ok(obj("code" to 0, "status" to "Account deletion requested"))
    }
    userRoute("api/v2/getDisclaimer") { _, _ ->
        val list = JsonArray()
        synchronized(home) { home.disclaimers.forEachIndexed { i, text -> list.add(obj("ID" to i + 1, "DISCLAIMER" to text)) } }
        ok(JsonObject().apply { addProperty("code", 0); add("disclaimer", list) })
    }

    // Gateway: push tokens and the published app versions.
    route("gateway/v1/updateFcmToken") { call ->
        val deviceId = call.body.str("device_id")
        if (deviceId.isEmpty() || call.body.str("fcm_token").isEmpty()) return@route error(400, 400, "device_id and fcm_token are required")
        synchronized(home) { home.fcmTokens[deviceId] = obj("msisdn" to call.body.str("msisdn"), "fcmToken" to call.body.str("fcm_token"), "platform" to call.body.str("platform")) }
        ok(obj("code" to 200, "message" to "Token saved", "data" to null))
    }
    route("gateway/v1/deleteFcmToken") { call ->
        val removed = synchronized(home) { home.fcmTokens.remove(call.body.str("deviceId")) }
        ok(obj("status" to if (removed != null) "deleted" else "not found"))
    }
    route("gateway/v1/getLatestAppVersion") { _ ->
        val data = JsonArray()
        synchronized(home) { home.appVersions.entries.forEachIndexed { i, (os, code) -> data.add(obj("id" to i + 1, "os" to os, "versionCode" to code)) } }
        ok(JsonObject().apply { addProperty("code", 200); addProperty("message", "ok"); add("data", data) })
    }
}

/** Every device row of the user, of every kind. */
private fun BackendStub.allDevices(msisdn: String): List<JsonObject> =
    devicesOf(msisdn).entrySet().flatMap { (_, list: JsonElement) -> list.asJsonArray.map { it.asJsonObject } }
