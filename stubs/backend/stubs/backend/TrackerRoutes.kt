package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/** One position a tracker reported: time as "yyyy-MM-dd HH:mm:ss", speed in km/h. */
class TrackerFix(val lat: Double, val lng: Double, val time: String, val speed: Double, val ignition: Boolean?, val motion: Boolean?)

/** What the stand-in knows of one tracker (by IMEI/topic). */
class TrackerState(val imei: String) {
    val fixes = ArrayList<TrackerFix>()
    var mode = "track"
    var carName = ""
    var vehicleNo = ""
    var vtsSim = ""
    var speedLimit = ""
    var smsOption = "0"
    var adminNumber: String? = null
    var battery: Int? = null
    var engine = "1"
    val sos = java.util.TreeMap<String, Pair<String, String>>()
    val expenses = ArrayList<JsonObject>()
    val rebooted = ArrayList<String>()
}

class Geofence(val id: Int, val owner: String, val name: String, val area: String, val color: String, val speedLimit: Double,
               val calendarId: Int, val description: String, val assigned: MutableSet<String> = HashSet())

class Place(val id: String, val name: String, val lat: Double, val lng: Double)

class TrackerWorld {
    val trackers = HashMap<String, TrackerState>()
    val geofences = LinkedHashMap<Int, Geofence>()
    val places = HashMap<String, Place>()
    val deviceIds = HashMap<String, Int>()
    val userIds = HashMap<String, Int>()
    var nextId = 1
    fun tracker(imei: String) = trackers.getOrPut(imei) { TrackerState(imei) }
    fun deviceId(imei: String) = deviceIds.getOrPut(imei) { deviceIds.size + 1 }
    fun userId(msisdn: String) = userIds.getOrPut(msisdn) { userIds.size + 1 }
}

private val worlds = WeakHashMap<BackendStub, TrackerWorld>()

/** The stand-in's tracker, geofence and place state. */
val BackendStub.trackerWorld: TrackerWorld get() = synchronized(worlds) { worlds.getOrPut(this) { TrackerWorld() } }

/** A tracker reporting where it is, as the device would to the backend. */
fun BackendStub.reportPosition(imei: String, lat: Double, lng: Double, time: String, speed: Double = 0.0,
                               ignition: Boolean? = null, motion: Boolean? = null) = synchronized(trackerWorld) {
    trackerWorld.tracker(imei).fixes.add(TrackerFix(lat, lng, time, speed, ignition, motion))
}

/** A place the Places web API knows, by id. */
fun BackendStub.addPlace(id: String, name: String, lat: Double, lng: Double) {
    trackerWorld.places[id] = Place(id, name, lat, lng)
}

/** Great-circle distance in metres. */
fun distanceMetres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6371008.8
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * r * asin(sqrt(a))
}

/** Google's encoded polyline form of the points. */
fun encodePolyline(points: List<Pair<Double, Double>>): String {
    val out = StringBuilder()
    var prevLat = 0L
    var prevLng = 0L
    fun put(delta: Long) {
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toInt().toChar())
    }
    for ((lat, lng) in points) {
        val la = (lat * 1e5).roundToLong()
        val ln = (lng * 1e5).roundToLong()
        put(la - prevLat)
        put(ln - prevLng)
        prevLat = la
        prevLng = ln
    }
    return out.toString()
}

/**
 * The backend stand-in's endpoints for trackers, SOS, geofences, expenses and the Google web APIs (survey area C).
 */
fun BackendStub.installTrackerRoutes() {
    val world = trackerWorld
    fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    fun imei(call: BackendStub.Call) = call.body.str("imei").ifEmpty { call.body.str("topic") }
    fun fixJson(f: TrackerFix) = obj("LATITUDE" to f.lat.toString(), "LONGITUDE" to f.lng.toString(), "LOCATION_TIME" to f.time,
        "IGNITION" to f.ignition, "MOTION" to f.motion, "SPEED" to f.speed.toString())
    fun trackerRoute(path: String, handler: (BackendStub.Call, String, TrackerState) -> BackendStub.Reply) =
        userRoute(path) { call, msisdn -> synchronized(world) { handler(call, msisdn, world.tracker(imei(call))) } }
    fun inRange(fixes: List<TrackerFix>, start: String, end: String) = fixes.filter { it.time >= start && it.time <= end }.sortedBy { it.time }

    // Positions: the latest one, and the history in a time range.
    for (path in listOf("api/v1/getlastLocations", "api/v1/getCarlastLocations")) {
        // The latest positions, newest first.
        trackerRoute(path) { _, _, t ->
            val latest = t.fixes.sortedByDescending { it.time }.take(20)
            ok(obj("code" to 0).apply { add("location", JsonArray().apply { latest.forEach { add(fixJson(it)) } }) })
        }
    }
    for (path in listOf("api/v2/getLocationsHistory", "api/v2/getCarLocationsHistory")) {
        trackerRoute(path) { call, _, t ->
            // [{"DISTANCE": km travelled}, {"HISTORY": [positions, newest first]}]
            val fixes = inRange(t.fixes, call.body.str("startTime"), call.body.str("endTime")).reversed()
            val km = fixes.zipWithNext().sumOf { (a, b) -> distanceMetres(a.lat, a.lng, b.lat, b.lng) } / 1000
            ok(obj("code" to 0).apply {
                add("message", JsonArray().apply {
                    add(obj("DISTANCE" to String.format(Locale.US, "%.2f", km)))
                    add(JsonObject().apply { add("HISTORY", JsonArray().apply { fixes.forEach { add(fixJson(it)) } }) })
                })
            })
        }
    }
    // Lowest and highest speed per hour ("0".."23") of the range.
    trackerRoute("api/v2/getCarSpeedHistory") { call, _, t ->
        val byHour = inRange(t.fixes, call.body.str("startTime"), call.body.str("endTime")).groupBy { it.time.substring(11, 13) }
        ok(obj("code" to "0").apply {
            add("message", JsonArray().apply {
                byHour.toSortedMap().forEach { (hour, list) ->
                    add(obj("hour" to hour.toInt().toString(), "min_speed" to list.minOf { it.speed }, "max_speed" to list.maxOf { it.speed }))
                }
            })
        })
    }
    // Kilometres travelled per day of the month, from consecutive positions of that day.
    trackerRoute("api/v1/getCarDistanceHistory") { call, _, t ->
        val prefix = String.format(Locale.US, "%04d-%02d-", call.body.str("year").toInt(), call.body.str("month").toInt())
        val byDay = t.fixes.filter { it.time.startsWith(prefix) }.sortedBy { it.time }.groupBy { it.time.substring(0, 10) }
        ok(obj("code" to "0").apply {
            add("message", JsonArray().apply {
                byDay.toSortedMap().forEach { (day, list) ->
                    val metres = list.zipWithNext().sumOf { (a, b) -> distanceMetres(a.lat, a.lng, b.lat, b.lng) }
                    add(obj("date" to day, "distance" to metres / 1000))
                }
            })
        })
    }
    trackerRoute("api/v2/getdeviceMode") { _, _, t -> ok(obj("code" to 0, "imei" to t.imei, "mode" to t.mode)) }
    trackerRoute("api/v2/changeDevicemode") { call, _, t ->
        val mode = call.body.str("mode")
        if (mode != "track" && mode != "voice") error(400, 1, "Unknown mode") else ok(obj("code" to 0).also { t.mode = mode })
    }

    // Profile and settings.
    trackerRoute("api/v1/getCarTrackerDetails") { _, msisdn, t ->
        ok(obj("code" to 0).apply {
            add("message", JsonArray().apply {
                add(obj("ID" to world.deviceId(t.imei), "USER_ID" to world.userId(msisdn), "IMEI" to t.imei, "CAR_NAME" to t.carName,
                    "VEHICLENO" to t.vehicleNo, "CELL_PHONE" to msisdn, "VTS_SIM" to t.vtsSim, "SMS_OPTION" to t.smsOption,
                    "SPEED_LIMIT" to t.speedLimit))
            })
        })
    }
    trackerRoute("api/v1/settingTrackerDevice") { call, _, t ->
        t.vtsSim = call.body.str("mobile")
        ok(obj("code" to 0, "message" to "APN of ${call.body.str("operator")} sent to ${t.vtsSim}"))
    }
    trackerRoute("api/v1/getTrackerBattery") { _, _, t -> ok(obj("code" to 0, "battery_percentage" to t.battery?.toString())) }
    trackerRoute("api/v1/setDeviceSpeedLimit") { call, _, t ->
        val limit = call.body.str("speedLimit").toDoubleOrNull()
        if (limit == null || limit < 0) ok(obj("code" to 1, "message" to false))
        else ok(obj("code" to 0, "message" to true).also { t.speedLimit = call.body.str("speedLimit") })
    }
    trackerRoute("api/v1/smsOptionTracker") { call, _, t ->
        t.smsOption = call.body.str("smsOption")
        ok(obj("code" to "0", "message" to "SMS alerts ${if (t.smsOption == "1") "on" else "off"}"))
    }
    trackerRoute("api/v2/updateObdTracker") { call, _, t ->
        t.carName = call.body.str("carName")
        t.vehicleNo = call.body.str("carNo")
        if (call.body.str("vtsSim").isNotEmpty()) t.vtsSim = call.body.str("vtsSim")
        ok(obj("code" to 0, "message" to "Updated"))
    }
    trackerRoute("api/v2/adminset") { call, _, t ->
        t.adminNumber = call.body.str("admin_number")
        ok(obj("code" to 0, "message" to "Admin ${t.adminNumber} added"))
    }
    trackerRoute("api/v2/deleteadmin") { call, _, t ->
        if (t.adminNumber != call.body.str("admin_number")) ok(obj("code" to 1, "message" to "No such admin number"))
        else ok(obj("code" to 0, "message" to "Admin ${t.adminNumber} deleted").also { t.adminNumber = null })
    }
    trackerRoute("api/v2/checkadmin") { _, _, t -> ok(obj("code" to if (t.adminNumber == null) 1 else 0, "admin_number" to (t.adminNumber ?: ""))) }
    for ((path, kind) in listOf("api/v2/rebootvts" to "vts", "api/v2/rebootevts" to "evts")) {
        trackerRoute(path) { _, _, t -> ok(obj("code" to 0, "message" to "Reboot ($kind) sent").also { t.rebooted.add(kind) }) }
    }
    trackerRoute("api/v2/engineonoff_bike") { call, _, t ->
        val type = call.body.str("type")
        if (type != "0" && type != "1") ok(obj("code" to 1)) else ok(obj("code" to 0).also { t.engine = type })
    }
    // Admin number by the tracker's SIM.
    userRoute("api/v2/getVtsAdmin") { call, _ ->
        synchronized(world) {
            val t = world.trackers.values.firstOrNull { it.vtsSim == call.body.str("vts_number") }
            if (t == null) error(404, 1, "Unknown tracker SIM") else ok(obj("code" to 0, "admin" to t.adminNumber))
        }
    }
    userRoute("api/v2/setVtsAdmin") { call, _ ->
        synchronized(world) {
            val t = world.trackers.values.firstOrNull { it.vtsSim == call.body.str("vts_number") }
            if (t == null) error(404, 1, "Unknown tracker SIM")
            else ok(obj("code" to 0, "message" to "Admin number changed").also { t.adminNumber = call.body.str("admin_number") })
        }
    }
    // Engine cut/resume, confirmed by an OTP sent to the user.
    userRoute("api/v1/sendGeneralOTP") { call, _ ->
        val msisdn = call.body.str("msisdn")
        sendOtp(msisdn)
        ok(obj("code" to 0, "msisdn" to msisdn))
    }
    trackerRoute("api/v1/remoteEngine") { call, _, t ->
        checkOtp(call.body.str("msisdn"), call.body.str("otp"))
            ?: ok(obj("code" to 0, "message" to "Engine ${call.body.str("action")} sent").also { t.engine = call.body.str("action") })
    }

    // SOS numbers, one per slot.
    trackerRoute("api/v1/getSOSNumber") { _, msisdn, t ->
        ok(obj("code" to 0).apply {
            add("SOS", JsonArray().apply {
                t.sos.forEach { (slot, entry) ->
                    add(obj("ID" to "${t.imei}-$slot", "IMEI" to t.imei, "USER_ID" to world.userId(msisdn).toString(), "TRACCER_ID" to world.deviceId(t.imei).toString(),
                        "ADD_DATE" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()), "NAME" to entry.first,
                        "SOS_NUMBER" to entry.second, "SOS_SERIAL" to slot))
                }
            })
        })
    }
    trackerRoute("api/v1/addSOSNumber") { call, _, t ->
        val slot = call.body.str("sosSerial")
        val number = call.body.str("sosNumber")
        if (slot !in listOf("1", "2", "3", "4")) error(400, 1301, "Invalid SOS slot")
        else if (!Regex("01\\d{9}").matches(number)) error(400, 1302, "Invalid SOS number")
        else ok(obj("code" to 0, "message" to "SOS number saved in slot $slot").also { t.sos[slot] = call.body.str("name") to number })
    }
    trackerRoute("api/v1/deleteSOSNumber") { call, _, t ->
        val slot = call.body.str("sosSerial")
        if (t.sos[slot]?.second != call.body.str("sosNumber")) error(404, 1303, "No such SOS number")
        else ok(obj("code" to 0, "message" to "SOS number removed from slot $slot").also { t.sos.remove(slot) })
    }

    // Expenses of a tracker, listed by expense date within the range.
    trackerRoute("api/v1/addExpense") { call, _, t ->
        val amount = call.body.str("amount").trim().toDoubleOrNull()
        if (amount == null || amount <= 0) ok(obj("code" to "1"))
        else ok(obj("code" to "0").also {
            t.expenses.add(obj("id" to (t.expenses.size + 1).toString(), "imei" to t.imei, "category" to call.body.str("category"),
                "amount" to call.body.str("amount").trim(), "remarks" to call.body.str("remarks"), "expense_date" to call.body.str("expense_date"),
                "entry_date" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())))
        })
    }
    trackerRoute("api/v1/getExpenseList") { call, _, t ->
        val start = call.body.str("start_date")
        val end = call.body.str("end_date")
        ok(obj("code" to 0).apply {
            add("message", JsonArray().apply { t.expenses.filter { it.str("expense_date") in start..end }.forEach { add(it) } })
        })
    }

    // Geofences belong to the user; each may be assigned to some of the user's trackers.
    fun geofenceJson(g: Geofence, imei: String) = obj("USER_ID" to world.userId(g.owner), "G_TYPE_ID" to 1, "G_ID" to g.id, "IMEI" to imei,
        "G_NAME" to g.name, "G_AREA" to g.area, "COLOR" to g.color, "SPEEDLIMIT" to g.speedLimit.toString(), "CALENDERID" to g.calendarId,
        "DESCRIPTION" to g.description, "IS_DEVICE_ASSIGNED" to if (imei in g.assigned) 1 else 0, "DEVICE_ID" to world.deviceId(imei))
    val circle = Regex("""CIRCLE \((-?[\d.]+) (-?[\d.]+), ([\d.]+)\)""")
    trackerRoute("api/v1/createGeofench") { call, msisdn, t ->
        val data = call.body.getAsJsonObject("geo_data") ?: JsonObject()
        val area = data.str("area")
        val m = circle.matchEntire(area)
        if (m == null || m.groupValues[3].toDouble() <= 0) error(400, 1401, "Invalid geofence area")
        else if (data.str("name").isBlank()) error(400, 1402, "Geofence name required")
        else {
            val attributes = data.getAsJsonObject("attributes") ?: JsonObject()
            val g = Geofence(world.nextId++, msisdn, data.str("name"), area, attributes.str("color"),
                attributes.get("speedLimit")?.asDouble ?: 0.0, data.int("calendarId"), data.str("description"))
            world.geofences[g.id] = g
            ok(obj("code" to 0).apply {
                add("message", obj("id" to g.id, "calendarId" to g.calendarId, "name" to g.name, "description" to g.description, "area" to g.area).apply {
                    add("attributes", attributes)
                })
            })
        }
    }
    trackerRoute("api/v1/getAvailableGeoList") { _, msisdn, t ->
        ok(obj("code" to 0).apply {
            add("message", JsonArray().apply { world.geofences.values.filter { it.owner == msisdn }.forEach { add(geofenceJson(it, t.imei)) } })
        })
    }
    for ((path, assign) in listOf("api/v1/assignDeviceToGeofench" to true, "api/v1/detachDeviceToGeofench" to false)) {
        trackerRoute(path) { call, msisdn, t ->
            val g = world.geofences[call.body.int("geo_id")]?.takeIf { it.owner == msisdn }
            if (g == null) error(404, 1403, "No such geofence")
            else ok(obj("code" to 0, "message" to if (assign) g.assigned.add(t.imei) else g.assigned.remove(t.imei)))
        }
    }
    trackerRoute("api/v1/deleteGeofench") { call, msisdn, _ ->
        val g = world.geofences[call.body.int("geo_id")]?.takeIf { it.owner == msisdn }
        if (g == null) error(404, 1403, "No such geofence") else ok(obj("code" to 0, "message" to (world.geofences.remove(g.id) != null)))
    }

    // Google web APIs: place details by id, and a driving route from "lat,lng" to "place_id:<id>".
    route("maps/api/place/details/json") { call ->
        val place = world.places[call.query["place_id"]]
        // Any non-empty key is accepted in this stub, unlike the Places API, which answers
        // REQUEST_DENIED for a key it does not recognise.
        if (call.query["key"].isNullOrEmpty()) ok(obj("status" to "REQUEST_DENIED", "error_message" to "The provided API key is invalid."))
        else if (place == null) ok(obj("status" to "NOT_FOUND"))
        else ok(obj("status" to "OK").apply {
            add("result", obj("name" to place.name).apply { add("geometry", JsonObject().apply { add("location", obj("lat" to place.lat, "lng" to place.lng)) }) })
        })
    }
    route("maps/api/directions/json") { call ->
        val origin = call.query["origin"].orEmpty().split(",").mapNotNull { it.trim().toDoubleOrNull() }
        // Only a "place_id:" destination naming a place added through addPlace is found here,
        // unlike the Directions API, which also takes addresses and coordinates as destination.
        val place = world.places[call.query["destination"].orEmpty().removePrefix("place_id:")]
        // Any non-empty key is accepted in this stub, unlike the Directions API, which answers
        // REQUEST_DENIED for a key it does not recognise.
        if (call.query["key"].isNullOrEmpty()) ok(obj("status" to "REQUEST_DENIED", "error_message" to "The provided API key is invalid."))
        else if (origin.size != 2 || place == null) ok(obj("status" to "NOT_FOUND", "error_message" to "Origin or destination not found"))
        else {
            // The route is the straight great-circle line from origin to place, and its duration
            // assumes a fixed 40 km/h with a floor of one minute, unlike the Directions API, which
            // follows roads. For example, 20 km gives 20 / 40 * 60 = 30 mins.
            val metres = distanceMetres(origin[0], origin[1], place.lat, place.lng)
            val minutes = (metres / 1000 / 40 * 60).roundToLong().coerceAtLeast(1)
            val leg = obj("end_address" to place.name).apply {
                add("start_location", obj("lat" to origin[0], "lng" to origin[1]))
                add("end_location", obj("lat" to place.lat, "lng" to place.lng))
                add("distance", obj("text" to String.format(Locale.US, "%.1f km", metres / 1000), "value" to metres.roundToLong()))
                add("duration", obj("text" to "$minutes mins", "value" to minutes * 60))
            }
            val route = JsonObject().apply {
                add("legs", JsonArray().apply { add(leg) })
                // The polyline holds only the two end points, unlike the Directions API, whose
                // overview polyline traces the road path.
                add("overview_polyline", obj("points" to encodePolyline(listOf(origin[0] to origin[1], place.lat to place.lng))))
            }
            ok(obj("status" to "OK").apply { add("routes", JsonArray().apply { add(route) }) })
        }
    }
}
