package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The backend stand-in's endpoints for device lists and adding devices (survey area B). Devices are
 * kept in devicesOf(msisdn), in the shape GET v2/getUserDevices answers: plain devices (by TOPIC)
 * under "devices", n-gang boards under "nGangDevices", trackers (by IMEI) under "tracker" and
 * cameras (by IMEI) under "surveillance". A tracker counts as sending data once its LIVE is 1.
 */
fun BackendStub.installDeviceRoutes() {
    userRoute("api/v2/checkTrackerInfo") { call, _ -> checkTracker(call) }
    userRoute("api/v2/checkTrackerInfoBike") { call, _ -> checkTracker(call) }

    userRoute("api/v2/addNewDevice") { call, msisdn ->
        val topic = call.body.str("topic")
        val category = call.body.str("deviceCategory")
        if (category == "SURVEILLANCE") {
            addDevice(msisdn, "surveillance", topic, obj("IMEI" to topic, "DEVICE_NAME" to call.body.str("deviceName"),
                "CATEGORY" to category, "STATUS" to 1, "LIVE" to 0))
        } else {
            addDevice(msisdn, "devices", topic, obj("TOPIC" to topic, "DEVICE_NAME" to call.body.str("deviceName"),
                "TYPE" to call.body.str("deviceType"), "CATEGORY" to category, "STATE" to 0, "STATUS" to 1, "LIVE" to 0))
        }
    }
    // Trackers and ID cards (the ID card and tracker lite also carry their SIM as "vtsSim").
    userRoute("api/v2/addTrackerDevice") { call, msisdn ->
        val imei = call.body.str("topic")
        addDevice(msisdn, "tracker", imei, obj("IMEI" to imei, "NAME" to call.body.str("deviceName"),
            "CATEGORY" to call.body.str("deviceCategory"), "MOBILE" to call.body.str("vtsSim"), "STATUS" to 1, "LIVE" to 0))
    }
    userRoute("api/v2/addObdTracker") { call, msisdn ->
        val imei = call.body.str("imei")
        addDevice(msisdn, "tracker", imei, obj("IMEI" to imei, "NAME" to call.body.str("carName"), "CAR_NO" to call.body.str("carNo"),
            "CATEGORY" to call.body.str("deviceCategory"), "MOBILE" to call.body.str("vtsSim"), "STATUS" to 1, "LIVE" to 0))
    }
    userRoute("api/v2/addNGangDevice") { call, msisdn ->
        val topic = call.body.str("topic")
        val switches = JsonArray()
        call.body.getAsJsonArray("switchNames")?.forEach {
            val switch = it.asJsonObject
            switches.add(obj("SLOT" to switch.str("slot"), "STATE" to 0, "SWITCH_NAME" to switch.str("name")))
        }
        addDevice(msisdn, "nGangDevices", topic, obj("TOPIC" to topic, "DEVICE_NAME" to call.body.str("deviceName"),
            "TYPE" to call.body.str("deviceType"), "CATEGORY" to call.body.str("deviceCategory"), "STATE" to 0,
            "STATUS" to 1, "LIVE" to 0).apply { add("switchNames", switches) })
    }

    userRoute("api/v2/deleteDeviec") { call, msisdn -> deleteDevice(msisdn, listOf("devices", "nGangDevices"), "TOPIC", call.body.str("topic")) }
    userRoute("api/v2/deleteTrackerDevice") { call, msisdn -> deleteDevice(msisdn, listOf("tracker"), "IMEI", call.body.str("topic")) }
    userRoute("api/v2/deleteSurveillanceDevice") { call, msisdn -> deleteDevice(msisdn, listOf("surveillance"), "IMEI", call.body.str("topic")) }
    userRoute("api/v2/deleteObdTracker") { call, msisdn -> deleteDevice(msisdn, listOf("tracker"), "IMEI", call.body.str("imei")) }

    userRoute("api/v1/updateUserDevices") { call, msisdn ->
        val id = call.body.str("deviceId")
        val device = DEVICE_KEYS.flatMap { key -> devicesOf(msisdn).getAsJsonArray(key).map { it.asJsonObject } }
            .firstOrNull { it.get("ID")?.asString == id } ?: return@userRoute error(404, 1, "Device not found")
        device.addProperty(if (device.has("NAME")) "NAME" else "DEVICE_NAME", call.body.str("deviceName"))
        ok(obj("code" to 0, "deviceID" to id))
    }
    // Calibration: whether the tracker has sent data yet.
    userRoute("api/v2/datastatus") { call, msisdn ->
        val tracker = findDevice(msisdn, listOf("tracker"), "IMEI", call.body.str("imei"))
            ?: return@userRoute error(404, 1, "Device not found")
        if (tracker.get("LIVE")?.asInt == 1) ok(obj("code" to 0, "status" to "Data received"))
        else ok(obj("code" to 1, "status" to "No data received yet"))
    }
}

private val DEVICE_KEYS = listOf("devices", "tracker", "surveillance", "nGangDevices")

/** A device may be added when nobody has it yet; the answer names the category asked about. */
private fun BackendStub.checkTracker(call: BackendStub.Call): BackendStub.Reply {
    val imei = call.body.str("IMEI")
    if (imei.isEmpty()) return error(400, 1, "IMEI is required")
    return if (ownerOf(imei) == null) ok(obj("code" to 0, "message" to "Device found: " + call.body.str("CATEGORY")))
    else ok(obj("code" to 1, "message" to "Device already added"))
}

private fun BackendStub.ownerOf(id: String): String? = users.keys.firstOrNull { msisdn ->
    DEVICE_KEYS.any { key -> devicesOf(msisdn).getAsJsonArray(key).any { it.asJsonObject.let { d -> d.str("TOPIC") == id || d.str("IMEI") == id } } }
}

private fun BackendStub.addDevice(msisdn: String, key: String, id: String, device: JsonObject): BackendStub.Reply {
    if (id.isEmpty()) return error(400, 1, "Device id is required")
    if (ownerOf(id) != null || DEVICE_KEYS.any { k -> devicesOf(msisdn).getAsJsonArray(k).any { it.asJsonObject.let { d -> d.str("TOPIC") == id || d.str("IMEI") == id } } }) {
        return error(409, 1, "Device already added")
    }
    val nextId = (users.keys + msisdn).flatMap { m -> DEVICE_KEYS.flatMap { k -> devicesOf(m).getAsJsonArray(k).map { it.asJsonObject.get("ID").asInt } } }
        .maxOrNull()?.plus(1) ?: 1
    device.addProperty("ID", nextId)
    devicesOf(msisdn).getAsJsonArray(key).add(device)
    return ok(obj("code" to 0, "deviceID" to nextId.toString()))
}

private fun BackendStub.findDevice(msisdn: String, keys: List<String>, field: String, id: String): JsonObject? =
    keys.flatMap { key -> devicesOf(msisdn).getAsJsonArray(key).map { it.asJsonObject } }.firstOrNull { it.str(field) == id }

private fun BackendStub.deleteDevice(msisdn: String, keys: List<String>, field: String, id: String): BackendStub.Reply {
    for (key in keys) {
        val list = devicesOf(msisdn).getAsJsonArray(key)
        val index = list.indexOfFirst { it.asJsonObject.str(field) == id }
        if (index >= 0) {
            list.remove(index)
            return ok(obj("code" to 0, "message" to "Device deleted"))
        }
    }
    return error(404, 1, "Device not found")
}
