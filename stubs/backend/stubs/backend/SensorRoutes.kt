package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap

/**
 * The backend stand-in's endpoints for gas sniffer, smoke detector and BLE tags (survey area E).
 * Devices report to the backend through the functions below (gasReading, smokeReport); the app's
 * calls are answered from those reports and from what the app sent before.
 */
fun BackendStub.installSensorRoutes() {
    val state = sensorState()

    // Gas sniffer: the latest readings of one detector, newest first, as a bare JSON array.
    userRoute("api/v1/getgasPPM") { call, _ ->
        val topic = call.body.str("topic")
        val readings = state.readings(topic).sortedByDescending { it.time }.take(GAS_READINGS_SHOWN)
        ok(JsonArray().apply {
            readings.forEach { add(obj("code" to 0, "gas" to it.gas, "time" to localTime.get().format(it.time), "topic" to topic)) }
        })
    }
    // Highest and lowest reading of today ("0"), yesterday ("1") or the day before ("2").
    userRoute("api/v1/getgasPPMHistory") { call, _ ->
        val topic = call.body.str("topic")
        val daysBack = call.body.str("day").toIntOrNull() ?: return@userRoute error(400, 400, "Invalid day")
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_MONTH, -daysBack)
        }.timeInMillis
        val end = start + 24 * 60 * 60 * 1000L
        val gas = state.readings(topic).filter { it.time in start until end }.map { it.gas.toDouble() }
        ok(obj("code" to 0, "history" to obj("MAX" to (gas.maxOrNull()?.toString() ?: ""), "MIN" to (gas.minOrNull()?.toString() ?: ""))))
    }
    // Readings between two local date-times of one day ("yyyy-M-d H:m:s"); times go back in UTC.
    userRoute("api/v1/getgasPPMbyDate") { call, _ ->
        val topic = call.body.str("topic")
        val parse = SimpleDateFormat("yyyy-M-d H:m:s", Locale.US)
        val start = runCatching { parse.parse(call.body.str("startDate"))!!.time }.getOrNull()
        val end = runCatching { parse.parse(call.body.str("endDate"))!!.time }.getOrNull()
        if (start == null || end == null || end <= start) return@userRoute error(400, 400, "Invalid date range")
        val readings = state.readings(topic).filter { it.time in start..end }.sortedByDescending { it.time }
        if (readings.isEmpty()) return@userRoute error(404, 404, "No data found")
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        ok(obj("code" to 0, "message" to readings.map { mapOf("topic" to topic, "gas" to it.gas, "time" to utc.format(it.time)) }))
    }
    userRoute("api/v1/getGasSensitivity") { call, _ ->
        val threshold = state.sensitivity[call.body.str("topic")] ?: return@userRoute error(404, 404, "No sensitivity set")
        ok(obj("code" to 0, "message" to listOf(mapOf("ID" to threshold.first, "SENSITIVITY" to threshold.second))))
    }
    userRoute("api/v1/updateGasSensitivity") { call, _ ->
        val topic = call.body.str("topic")
        val sensitivity = call.body.str("sensitivity").toIntOrNull() ?: return@userRoute error(400, 400, "Invalid sensitivity")
        val id = state.sensitivity[topic]?.first ?: (state.sensitivity.size + 1)
        state.sensitivity[topic] = id to sensitivity
        ok(obj("code" to 0, "message" to "Sensitivity set to $sensitivity"))
    }

    // Smoke detectors: registered per user after pairing; their state comes from smokeReport.
    userRoute("api/v2/addSmokeDetector") { call, msisdn ->
        val uuid = call.body.str("topic")
        val owner = state.smokeOwner[uuid]
        when {
            owner == msisdn -> ok(obj("code" to 203, "deviceID" to uuid))
            owner != null -> error(409, 409, "Device is bound to another account")
            else -> {
                state.smokeOwner[uuid] = msisdn
                state.smoke[uuid] = SmokeDetector(uuid, call.body.str("deviceName"), call.body.str("deviceCategory"), System.currentTimeMillis())
                devicesOf(msisdn).getAsJsonArray("smokeDetector").add(obj(
                    "ID" to state.smoke.size, "DEVICE_NAME" to call.body.str("deviceName"), "IMEI" to uuid, "STATUS" to 1,
                    "CATEGORY" to call.body.str("deviceCategory"), "LIVE" to 1
                ))
                ok(obj("code" to 0, "deviceID" to uuid))
            }
        }
    }
    userRoute("api/v2/smoke_device_info") { call, msisdn ->
        val detectors = state.ownedSmoke(msisdn, call.body.str("device_ids"))
        ok(obj("code" to 0, "message" to mapOf("activityLog" to detectors.map { it.json() })))
    }
    userRoute("api/v2/updateSmokeDetector") { call, msisdn ->
        val detector = state.ownedSmoke(msisdn, call.body.str("topic")).firstOrNull()
            ?: return@userRoute error(404, 404, "Device not found")
        detector.name = call.body.str("deviceName")
        devicesOf(msisdn).getAsJsonArray("smokeDetector").map { it.asJsonObject }
            .filter { it.get("IMEI")?.asString == detector.uuid }.forEach { it.addProperty("DEVICE_NAME", detector.name) }
        ok(obj("code" to 0))
    }
    // Reports between two dates ("yyyy-M-d", both days included), newest first.
    userRoute("api/v2/smoke_activity_info") { call, msisdn ->
        val day = SimpleDateFormat("yyyy-M-d", Locale.US)
        val from = runCatching { day.parse(call.body.str("from_date"))!!.time }.getOrNull()
        val to = runCatching { day.parse(call.body.str("to_date"))!!.time + 24 * 60 * 60 * 1000L }.getOrNull()
        if (from == null || to == null || to <= from) return@userRoute error(400, 400, "Invalid date range")
        val detectors = state.ownedSmoke(msisdn, call.body.str("device_ids")).map { it.uuid }.toSet()
        val entries = synchronized(state.smokeLog) { state.smokeLog.filter { it.uuid in detectors && it.time in from until to } }
        ok(obj("code" to 0, "message" to mapOf("activityLog" to entries.sortedByDescending { it.time }.map {
            mapOf("time" to localTime.get().format(it.time), "activity_Type" to it.type, "activity_Value" to it.value, "device_Mac" to it.uuid)
        })))
    }

    // BLE tags ("low end" trackers): registered per user, renamed, and their activity logged.
    userRoute("api/v2/addNewLowend") { call, msisdn ->
        val mac = call.body.str("device_mac")
        val tags = devicesOf(msisdn).getAsJsonArray("lowend")
        if (tags.any { it.asJsonObject.get("DEVICE_MAC")?.asString == mac }) return@userRoute ok(obj("code" to 203, "deviceID" to mac))
        tags.add(obj(
            "ID" to tags.size() + 1, "DEVICE_MAC" to mac, "DEVICE_NAME" to call.body.str("device_name"),
            "BATTERY_STATUS" to (call.body.str("battery_status").toDoubleOrNull() ?: 0.0),
            "IS_ACTIVE" to (call.body.str("is_active").toIntOrNull() ?: 0), "USER_ID" to msisdn,
            "CREATION_DATE" to localTime.get().format(System.currentTimeMillis()),
            "DEVICE_TYPE" to call.body.str("deviceType"), "CATEGORY" to call.body.str("deviceCategory")
        ))
        ok(obj("code" to 0, "deviceID" to mac))
    }
    userRoute("api/v2/updateLowend") { call, msisdn ->
        val mac = call.body.str("device_mac")
        val tag = devicesOf(msisdn).getAsJsonArray("lowend").map { it.asJsonObject }.firstOrNull { it.get("DEVICE_MAC")?.asString == mac }
            ?: return@userRoute error(404, 404, "Device not found")
        tag.addProperty("DEVICE_NAME", call.body.str("device_name"))
        ok(obj("code" to 0, "deviceID" to mac))
    }
    userRoute("api/v2/addActivityLowend") { call, msisdn ->
        val entry = JsonObject().apply {
            for (key in listOf("device_mac", "activity_time", "device_status", "battery_status", "latitude", "longitude", "activity_type")) {
                addProperty(key, call.body.str(key))
            }
            addProperty("user", msisdn)
        }
        val id = synchronized(state.tagActivity) { state.tagActivity.add(entry); state.tagActivity.size }
        ok(obj("code" to 0, "ID" to id.toString()))
    }
}

/** A gas detector on this topic measured this many ppm at this moment. */
fun BackendStub.gasReading(topic: String, gas: String, time: Long = System.currentTimeMillis()) {
    sensorState().readings(topic).add(GasReading(gas, time))
}

/**
 * A smoke detector reports one of its states: "smoke_sensor_status" (normal / medium / high),
 * "battery_state" (low / medium / high), "device_status" (On / Off) or "muffling" (true / false).
 */
fun BackendStub.smokeReport(uuid: String, type: String, value: String, time: Long = System.currentTimeMillis()) {
    val state = sensorState()
    state.smoke[uuid]?.let { detector ->
        when (type) {
            "smoke_sensor_status" -> detector.smokeStatus = value
            "battery_state" -> detector.battery = value
            "device_status" -> detector.deviceStatus = value
            "muffling" -> detector.muffling = value.toBoolean()
        }
    }
    synchronized(state.smokeLog) { state.smokeLog.add(SmokeEntry(uuid, type, value, time)) }
}

/** The activity entries the app sent for BLE tags, oldest first. */
fun BackendStub.tagActivity(): List<JsonObject> = sensorState().tagActivity.toList()

/** A registered smoke detector's name as the backend holds it. */
fun BackendStub.smokeDetectorName(uuid: String): String? = sensorState().smoke[uuid]?.name

private const val GAS_READINGS_SHOWN = 50

private val localTime = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US) }

private class GasReading(val gas: String, val time: Long)

private class SmokeDetector(val uuid: String, var name: String, val model: String, val activeTime: Long) {
    var deviceStatus = "On"
    var smokeStatus = "normal"
    var battery = "high"
    var muffling = false

    fun json() = mapOf(
        "uuid" to uuid, "active_time" to localTime.get().format(activeTime), "model" to model, "name" to name,
        "device_status" to deviceStatus, "smoke_sensor_status" to smokeStatus, "battery_state" to battery, "muffling" to muffling
    )
}

private class SmokeEntry(val uuid: String, val type: String, val value: String, val time: Long)

private class SensorState {
    val gas = HashMap<String, MutableList<GasReading>>()
    val sensitivity = HashMap<String, Pair<Int, Int>>()
    val smoke = HashMap<String, SmokeDetector>()
    val smokeOwner = HashMap<String, String>()
    val smokeLog: MutableList<SmokeEntry> = Collections.synchronizedList(ArrayList())
    val tagActivity: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    fun readings(topic: String): MutableList<GasReading> = synchronized(gas) {
        gas.getOrPut(topic) { Collections.synchronizedList(ArrayList()) }
    }

    /** The user's detectors among the comma-joined uuids. */
    fun ownedSmoke(msisdn: String, uuids: String): List<SmokeDetector> =
        uuids.split(',').map { it.trim() }.filter { smokeOwner[it] == msisdn }.mapNotNull { smoke[it] }
}

private val sensorStates: MutableMap<BackendStub, SensorState> = Collections.synchronizedMap(WeakHashMap())

private fun BackendStub.sensorState(): SensorState = sensorStates.getOrPut(this) { SensorState() }
