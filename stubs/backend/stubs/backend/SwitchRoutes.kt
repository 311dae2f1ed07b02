package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * What the switch, socket, AC and motion endpoints keep: schedules, switch names, socket activity
 * and metered history, AC states, motion rules and the topics published for the devices.
 */
class SwitchState {
    /** Schedules by id, in the shape v1/getSwitchSchedule lists them, with the owner's number. */
    val schedules = ConcurrentHashMap<Long, JsonObject>()
    val scheduleOwners = ConcurrentHashMap<Long, String>()
    val nextScheduleId = AtomicLong(1)

    /** A board's switch names: topic -> slot ("switch_state_01") -> name. */
    val switchNames = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Each socket's activity log, by its topic. */
    val activity = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /**
     * Each socket's daily meter rows (service_date "yyyy-MM-dd", on_hr, off_hr, consumption,
     * estimated_bill), by the socket's id (the topic's second part). The socket reports them;
     * here a test puts them in.
     */
    val history = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** Each AC's state (the acStatus object), by its topic. */
    val ac = ConcurrentHashMap<String, JsonObject>()

    /** Each motion sensor topic's rule (the message last configured on it). */
    val motion = ConcurrentHashMap<String, String>()

    /** Every v1/topicPublish request, in order. */
    val published: MutableList<JsonObject> = java.util.Collections.synchronizedList(ArrayList())
}

private val states = WeakHashMap<BackendStub, SwitchState>()

/** This server's switch, socket, AC and motion state. */
val BackendStub.switches: SwitchState get() = synchronized(states) { states.getOrPut(this) { SwitchState() } }

private fun now(pattern: String) = SimpleDateFormat(pattern, Locale.US).format(Date())

/** A "2024-3-5" or "2024-03-05" date, or null. */
private fun day(text: String): Date? = try {
    SimpleDateFormat("yyyy-M-d", Locale.US).apply { isLenient = false }.parse(text.substringBefore(' '))
} catch (e: Exception) {
    null
}

private fun JsonObject.num(name: String): Double = get(name)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0

/**
 * The backend stand-in's endpoints for smart switch, smart socket, AC control and motion sensor (survey area D).
 */
fun BackendStub.installSwitchRoutes() {
    val state = switches

    fun socketsOf(msisdn: String): JsonArray = devicesOf(msisdn).getAsJsonArray("braneDor")
    fun socket(msisdn: String, topic: String): JsonObject? =
        socketsOf(msisdn).map { it.asJsonObject }.firstOrNull { it.str("TOPIC") == topic }

    // Schedules (switch boards and sockets share them; "topic" is the device's topic)
    userRoute("api/v1/getSwitchSchedule") { call, msisdn ->
        val topic = call.body.str("topic")
        val list = JsonArray()
        state.schedules.entries.sortedBy { it.key }
            .filter { state.scheduleOwners[it.key] == msisdn && it.value.str("DEVICE_TOPIC") == topic }
            .forEach { list.add(it.value) }
        ok(obj("code" to "0", "message" to list))
    }
    userRoute("api/v1/addSwitchSchedule") { call, msisdn ->
        val b = call.body
        val hour = b.str("hour").toIntOrNull()
        val minute = b.str("minute").toIntOrNull()
        when {
            b.str("topic").isEmpty() || b.str("publishTopic").isEmpty() || b.str("message").isEmpty() ->
                error(400, 400, "topic, publishTopic and message are required")
            hour == null || hour !in 0..23 || minute == null || minute !in 0..59 -> error(400, 400, "Invalid time")
            b.str("weedDays").isEmpty() -> error(400, 400, "No week day selected")
            else -> {
                val id = state.nextScheduleId.getAndIncrement()
                state.schedules[id] = obj(
                    "ID" to id, "TOPIC" to b.str("publishTopic"), "DEVICE_TOPIC" to b.str("topic"),
                    "MESSAGE" to b.str("message"), "HOUR" to b.str("hour"), "MINUTE" to b.str("minute"),
                    "REPEATED" to b.str("repeated"), "WEEKDAYES" to b.str("weedDays"),
                    "SCHEDULE_NAME" to b.str("scheduleName"), "STATUS" to 1,
                    "ADD_DATE_TIME" to now("yyyy-MM-dd HH:mm:ss.SSS")
                )
                state.scheduleOwners[id] = msisdn
                ok(obj("code" to "0", "message" to "Schedule $id added"))
            }
        }
    }
    userRoute("api/v1/updateSwitchSchedule") { call, msisdn ->
        val b = call.body
        val id = b.str("scheduleID").toLongOrNull()
        val schedule = id?.let { state.schedules[it] }
        if (schedule == null || state.scheduleOwners[id] != msisdn) error(404, 404, "Schedule not found")
        else {
            for ((from, to) in listOf("topic" to "DEVICE_TOPIC", "publishTopic" to "TOPIC", "message" to "MESSAGE",
                "hour" to "HOUR", "minute" to "MINUTE", "repeated" to "REPEATED", "weedDays" to "WEEKDAYES",
                "scheduleName" to "SCHEDULE_NAME", "status" to "STATUS")) {
                b.get(from)?.takeIf { !it.isJsonNull }?.let { schedule.add(to, it) }
            }
            ok(obj("code" to "0", "message" to "Schedule $id updated", "error" to null))
        }
    }
    userRoute("api/v1/deleteSwitchSchedule") { call, msisdn ->
        val id = call.body.str("scheduleID").toLongOrNull()
        if (id == null || state.scheduleOwners[id] != msisdn || state.schedules.remove(id) == null) {
            error(404, 404, "Schedule not found")
        } else {
            state.scheduleOwners.remove(id)
            ok(obj("code" to "0", "message" to "Schedule $id deleted", "error" to null))
        }
    }

    // Switch boards
    userRoute("api/v1/updateNGangNames") { call, _ ->
        val topic = call.body.str("topic")
        val names = call.body.getAsJsonArray("switchNames")
        if (topic.isEmpty() || names == null) error(400, 400, "topic and switchNames are required")
        else {
            val board = state.switchNames.getOrPut(topic) { ConcurrentHashMap() }
            names.forEach { board[it.asJsonObject.str("slot")] = it.asJsonObject.str("name") }
            ok(obj("code" to 0, "message" to "${names.size()} names updated"))
        }
    }
    userRoute("api/v1/deviceOnOff") { call, msisdn ->
        val topic = call.body.str("topic")
        val device = devicesOf(msisdn).entrySet().flatMap { it.value.asJsonArray.map { d -> d.asJsonObject } }
            .firstOrNull { it.str("TOPIC") == topic }
        if (device == null) error(404, 404, "Device not found")
        else {
            device.addProperty("STATE", call.body.str("state").toIntOrNull() ?: 0)
            ok(obj("code" to 0, "topic" to topic, "state" to device.str("STATE")))
        }
    }
    userRoute("api/v1/topicPublish") { call, _ ->
        state.published.add(call.body)
        ok(obj("code" to 0))
    }

    // Smart sockets
    userRoute("api/v2/addNewSocket") { call, msisdn ->
        val b = call.body
        val topic = b.str("topic")
        when {
            topic.isEmpty() || b.str("deviceName").isEmpty() -> error(400, 400, "topic and deviceName are required")
            socket(msisdn, topic) != null -> ok(obj("code" to 203, "deviceID" to socket(msisdn, topic)!!.str("ID")))
            else -> {
                val id = socketsOf(msisdn).size() + 1
                socketsOf(msisdn).add(obj(
                    "ID" to id, "DEVICE_NAME" to b.str("deviceName"), "TOPIC" to topic, "STATUS" to 1, "STATE" to 1,
                    "TYPE" to b.str("deviceType"), "CATEGORY" to b.str("deviceCategory"), "LIVE" to 0,
                    "TIME_STEMP" to now("yyyy-MM-dd HH:mm:ss")
                ))
                ok(obj("code" to 0, "deviceID" to id.toString()))
            }
        }
    }
    userRoute("api/v2/checkSocketStatus") { call, msisdn ->
        val data = JsonArray()
        call.body.getAsJsonArray("topic")?.forEach { t ->
            val s = socket(msisdn, t.asString)
            data.add(obj("topic" to t.asString, "live" to (s?.get("LIVE")?.asInt ?: 0), "status" to (s?.get("STATUS")?.asInt ?: 0)))
        }
        ok(obj("code" to 0, "data" to data))
    }
    userRoute("api/v2/deviceAction") { call, msisdn ->
        val topic = call.body.str("topic")
        val s = socket(msisdn, topic)
        val command = try {
            JsonParser.parseString(call.body.str("message")).asJsonObject
        } catch (e: Exception) {
            null
        }
        val switchState = command?.getAsJsonObject("data")?.str("switch_state")
        when {
            s == null -> error(404, 404, "Socket not found")
            switchState != "on" && switchState != "off" -> error(400, 400, "Unknown command")
            s.get("STATUS")?.asInt != 1 -> error(409, 409, "The socket is offline")
            else -> {
                s.addProperty("LIVE", if (switchState == "on") 1 else 0)
                state.activity.getOrPut(topic) { java.util.Collections.synchronizedList(ArrayList()) }.add(obj(
                    "ID" to state.activity.values.sumOf { it.size } + 1, "DEVICE_TOPIC" to topic,
                    "MESSAGE" to "Turned $switchState", "SOURCE" to "APP", "USER_ID" to msisdn.takeLast(6).toInt(),
                    "TIME_STAMP" to now("yyyy-MM-dd HH:mm:ss")
                ))
                ok(obj("code" to 0))
            }
        }
    }
    userRoute("api/v2/updateSocket") { call, msisdn ->
        val s = socket(msisdn, call.body.str("topic"))
        val name = call.body.str("deviceName")
        if (s == null) error(404, 404, "Socket not found")
        else if (name.isEmpty()) error(400, 400, "deviceName is required")
        else {
            s.addProperty("DEVICE_NAME", name)
            ok(obj("code" to 0))
        }
    }
    userRoute("api/v2/getDeviceActivityLog") { call, _ ->
        val log = JsonArray()
        state.activity[call.body.str("uniqueID")]?.toList()?.reversed()?.forEach { log.add(it) }
        ok(obj("code" to 0, "activityLog" to log))
    }
    userRoute("api/v2/getSmartSocketHistory") { call, _ ->
        val from = day(call.body.str("startTime"))
        val to = day(call.body.str("endTime"))
        if (from == null || to == null) error(400, 400, "Invalid period")
        else {
            val rows = state.history[call.body.str("topic")].orEmpty()
                .filter { r -> day(r.str("service_date"))?.let { it >= from && it <= to } == true }
                .sortedByDescending { day(it.str("service_date")) }
            fun total(name: String) = String.format(Locale.US, "%.4f", rows.sumOf { it.num(name) })
            val summary = obj(
                "on_hr" to total("on_hr"), "off_hr" to total("off_hr"), "consumption" to total("consumption"),
                "estimated_bill" to total("estimated_bill"), "service_date" to call.body.str("endTime")
            )
            val period = obj("sum_arr" to listOf(summary), "data_arr" to emptyList<Any>())
            val days = JsonObject().apply {
                add("sum_arr", JsonArray())
                add("data_arr", JsonArray().apply { rows.forEach { add(it) } })
            }
            ok(obj("code" to 0, "message" to JsonArray().apply { add(period); add(days) }))
        }
    }

    // AC control
    fun acOf(topic: String): JsonObject = state.ac.getOrPut(topic) {
        obj("fanLevel" to "auto", "mode" to "auto", "on" to false, "targetTemperature" to 24, "temperatureUnit" to "C")
    }
    userRoute("api/v1/getacStatus") { call, _ ->
        val topic = call.body.str("topic")
        if (topic.isEmpty()) error(400, 400, "topic is required")
        else ok(obj("code" to 0, "acStatus" to acOf(topic), "temperature" to obj("humidity" to "", "temperature" to "")))
    }
    userRoute("api/v1/acOnOff") { call, _ ->
        val topic = call.body.str("topic")
        val command = call.body.str("commandname")
        val value = call.body.str("value")
        if (topic.isEmpty() || command !in listOf("on", "temperature", "mode")) error(400, 400, "Unknown command")
        else if (command == "temperature" && value.toIntOrNull() == null) error(400, 400, "Invalid temperature")
        else {
            val ac = acOf(topic)
            when (command) {
                "on" -> ac.addProperty("on", value == "1")
                "temperature" -> ac.addProperty("targetTemperature", value.toInt())
                "mode" -> ac.addProperty("mode", value)
            }
            ok(obj("code" to 0, "acdetails" to "$command set to $value"))
        }
    }

    // Motion sensor
    userRoute("api/v1/configMotion") { call, _ ->
        val topic = call.body.str("topic")
        if (topic.isEmpty() || call.body.str("message").isEmpty()) error(400, 400, "topic and message are required")
        else {
            state.motion[topic] = call.body.str("message")
            ok(obj("code" to 0, "message" to "Configured", "topic" to topic))
        }
    }
}
