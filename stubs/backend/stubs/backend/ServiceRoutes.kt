package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/**
 * What the notification, feedback, payment, service request and lead endpoints keep: every list is
 * in memory and starts with a small catalogue (categories, places, products, services, bundle
 * prices) that tests may change. Invoices are never paid here: the payment page answers "unpaid".
 */
class ServiceState {
    /** Each user's notifications, as GET v2/getUserNotification lists them (ID, TOPIC, CATEGORY, IS_READ...). */
    val notifications = HashMap<String, MutableList<JsonObject>>()

    /** Saved alert settings by user and device id (one notification_type entry). */
    val alertSettings = HashMap<String, JsonObject>()

    /** Complaint categories: id to (name, parent id; 0 for a parent). */
    val complainCategories = linkedMapOf(
        1 to ("Device" to 0), 2 to ("Billing" to 0),
        11 to ("Device not responding" to 1), 12 to ("Wrong location" to 1),
        21 to ("Wrong bill" to 2), 22 to ("Payment not received" to 2)
    )
    val complaints = ArrayList<JsonObject>()

    /** Products: id to (name, open price). */
    val products = linkedMapOf(1 to ("Robi Intelligent Switch" to 1500), 2 to ("Robi Intelligent Gas Detector" to 2500), 3 to ("Robi Vehicle Tracker Lite" to 3000))
    val divisions = linkedMapOf(1 to "Dhaka", 2 to "Chattogram")
    /** District id to (name, division id); thana id to (name, district id). */
    val districts = linkedMapOf(11 to ("Dhaka" to 1), 12 to ("Gazipur" to 1), 21 to ("Chattogram" to 2))
    val thanas = linkedMapOf(111 to ("Gulshan" to 11), 112 to ("Mirpur" to 11), 121 to ("Tongi" to 12), 211 to ("Kotwali" to 21))
    val leads = ArrayList<JsonObject>()

    /** Services by product id: id to (name, price in Dhaka, price outside). */
    val services = hashMapOf(
        1 to linkedMapOf(101 to Triple("Installation", 500.0, 800.0)),
        3 to linkedMapOf(301 to Triple("Installation", 700.0, 1000.0), 302 to Triple("SIM change", 200.0, 300.0))
    )
    val serviceRequests = ArrayList<JsonObject>()

    /** Invoices by id: what was asked for and whether it was paid (never, here). */
    val invoices = LinkedHashMap<String, JsonObject>()

    /** Adds a notification for the user, as a push would, and returns its id. */
    fun notify(msisdn: String, topic: String, category: String, deviceName: String, text: String, dateTime: String = "2024-01-01 10:00:00"): Int {
        val list = notifications.getOrPut(msisdn) { ArrayList() }
        val id = notifications.values.sumOf { it.size } + 1
        list.add(JsonObject().apply {
            addProperty("ID", id); addProperty("MSISDN", msisdn); addProperty("TOPIC", topic)
            addProperty("DEVICE_NAME", deviceName); addProperty("CATEGORY", category); addProperty("TITLE", deviceName)
            addProperty("NOTIFICATION", text); addProperty("DATE_TIME", dateTime); addProperty("STATUS", 1); addProperty("IS_READ", 0)
        })
        return id
    }
}

private val states: MutableMap<BackendStub, ServiceState> = Collections.synchronizedMap(WeakHashMap())

val BackendStub.serviceState: ServiceState get() = states.getOrPut(this) { ServiceState() }

/** The alerts each kind of device has; the others are "-1" (not applicable). */
private fun alertsOf(deviceType: String): List<String> = when (deviceType) {
    "SWITCH" -> listOf("alert_switch_on", "alert_switch_off", "alert_schedule_execution")
    "SMOKE DETECTOR" -> listOf("alert_smoke")
    "SMART SOCKET" -> listOf("alert_schedule_execution", "alert_socket_on", "alert_socket_off", "alert_socket_disconnected", "alert_socket_high_consumption")
    "GAS DETECTOR" -> listOf("alert_max_ppm")
    "TRACKER ID CARD", "TRACKER LITE" -> listOf("alert_geofence_enter", "alert_geofence_exit", "alert_battery")
    else -> listOf("alert_geofence_enter", "alert_geofence_exit", "alert_ignition_on", "alert_ignition_off", "alert_overspeed",
        "alert_doc_renewal", "alert_harash_break", "alert_harash_accelaration", "alert_engine_attached_off", "alert_engine_attached_on")
}

private val allAlerts = listOf("alert_geofence_enter", "alert_geofence_exit", "alert_ignition_on", "alert_ignition_off", "alert_overspeed",
    "alert_doc_renewal", "alert_harash_break", "alert_harash_accelaration", "alert_engine_attached_off", "alert_engine_attached_on",
    "alert_battery", "alert_max_ppm", "alert_switch_on", "alert_switch_off", "alert_schedule_execution", "alert_socket_on",
    "alert_socket_off", "alert_socket_disconnected", "alert_socket_high_consumption", "alert_smoke")

private fun JsonObject.num(name: String): Int? = get(name)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()

private fun <T> jsonArray(items: Iterable<T>, row: (T) -> JsonObject) = JsonArray().apply { items.forEach { add(row(it)) } }

/**
 * The backend stand-in's endpoints for notifications, feedback, payment, service requests and leads (survey area E).
 */
fun BackendStub.installServiceRoutes() {
    val state = serviceState

    // The user's devices, as the screens of this part load them too.
    // > Notifications: list by "all", "topic" or "category"; mark one or all as read.
    fun matches(n: JsonObject, name: String, value: String) = when (name) {
        "topic" -> n.str("TOPIC") == value
        "category" -> n.str("CATEGORY") == value
        else -> true
    }
    userRoute("api/v2/getUserNotification") { call, msisdn ->
        val name = call.body.str("name")
        val value = call.body.str("value")
        val list = synchronized(state) { state.notifications[msisdn].orEmpty().filter { matches(it, name, value) }.map { it.deepCopy() } }
        ok(obj("code" to 0).apply { add("notification", jsonArray(list.reversed()) { it }) })
    }
    userRoute("api/v2/updateUserNotification") { call, msisdn ->
        val id = call.body.str("id")
        val name = call.body.str("name")
        val value = call.body.str("value")
        val marked = synchronized(state) {
            state.notifications[msisdn].orEmpty()
                .filter { if (id == "all") matches(it, name, value) else it.str("ID") == id }
                .onEach { it.addProperty("IS_READ", 1) }.size
        }
        if (marked == 0 && id != "all") error(404, 404, "No such notification")
        else ok(obj("code" to 0, "notification" to "$marked marked as read"))
    }
    userRoute("api/v2/getNotification") { call, msisdn ->
        val deviceId = call.body.str("device_id")
        val deviceType = call.body.str("device_type")
        val saved = synchronized(state) { state.alertSettings["$msisdn/$deviceId"]?.deepCopy() }
        // A device with nothing saved gets its alerts off and the others "-1", under code 404.
        val type = saved ?: JsonObject().apply {
            addProperty("in_app_notification", "0"); addProperty("is_sms_enable", "0"); addProperty("sms_receiver", "")
            addProperty("is_mail_enable", "0"); addProperty("mail_receiver", "")
            val applies = alertsOf(deviceType)
            allAlerts.forEach { addProperty(it, if (it in applies) "0" else "-1") }
        }
        ok(obj("code" to if (saved == null) 404 else 0, "device_id" to deviceId, "device_type" to deviceType, "imei" to "", "topic" to "")
            .apply { add("notification_type", JsonArray().apply { add(type) }) })
    }
    userRoute("api/v2/addNotification") { call, msisdn ->
        val deviceId = call.body.str("device_id")
        val type = call.body.getAsJsonArray("notification_type")?.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
        if (deviceId.isEmpty() || type == null) error(400, 400, "device_id and notification_type are required")
        else {
            synchronized(state) { state.alertSettings["$msisdn/$deviceId"] = type.deepCopy() }
            ok(obj("code" to 0, "message" to "Notification settings saved"))
        }
    }

    // > Feedback: parent and child categories, complaints.
    fun categoryRow(id: Int, entry: Pair<String, Int>) = obj("ID" to id, "CATEGORY_NAME" to entry.first, "PARENT_ID" to entry.second, "STATUS" to 1)
    userRoute("api/v1/getParentComplainCategory") { _, _ ->
        ok(obj("code" to 0).apply { add("category", jsonArray(state.complainCategories.filter { it.value.second == 0 }.entries) { categoryRow(it.key, it.value) }) })
    }
    userRoute("api/v1/getChildComplainCategory") { call, _ ->
        val parent = call.body.num("parentID")
        ok(obj("code" to 0).apply { add("category", jsonArray(state.complainCategories.filter { it.value.second != 0 && it.value.second == parent }.entries) { categoryRow(it.key, it.value) }) })
    }
    userRoute("api/v2/createComplain") { call, msisdn ->
        val type = call.body.num("complainType")
        val parent = call.body.num("parentCategory")
        val child = call.body.num("childCategory")
        when {
            type == null || type !in 1..4 -> error(400, 400, "Unknown complain type")
            parent == null || state.complainCategories[parent]?.second != 0 -> error(400, 400, "Unknown category")
            child == null || state.complainCategories[child]?.second != parent -> error(400, 400, "Sub category does not belong to the category")
            call.body.str("complainDetails").isBlank() -> error(400, 400, "Complain details are required")
            else -> {
                val id = synchronized(state) {
                    "CMP-" + (state.complaints.size + 1).also {
                        state.complaints.add(call.body.deepCopy().apply { addProperty("complainID", "CMP-$it"); addProperty("user", msisdn) })
                    }
                }
                ok(obj("code" to 0, "complainID" to id))
            }
        }
    }

    // > Products and places (leads and service requests).
    userRoute("api/v2/getProductList") { _, _ ->
        ok(obj("code" to "0").apply { add("product", jsonArray(state.products.entries) { obj("ID" to it.key, "DEVICE_NAME" to it.value.first, "OPEN_PRICE" to it.value.second, "IN_LEAD" to 1, "LEAD_SERIAL" to it.key) }) })
    }
    userRoute("api/v2/getDivision") { _, _ ->
        ok(obj("code" to "0").apply { add("divisions", jsonArray(state.divisions.entries) { obj("ID" to it.key, "NAME" to it.value) }) })
    }
    userRoute("api/v2/getDistrict") { call, _ ->
        val division = call.body.num("division")
        ok(obj("code" to "0").apply { add("district", jsonArray(state.districts.filter { it.value.second == division }.entries) { obj("ID" to it.key, "DIVISION_ID" to it.value.second, "NAME" to it.value.first) }) })
    }
    userRoute("api/v2/getThana") { call, _ ->
        val district = call.body.num("district")
        ok(obj("code" to "0").apply { add("thana", jsonArray(state.thanas.filter { it.value.second == district }.entries) { obj("ID" to it.key, "DISTRICT_ID" to it.value.second, "NAME" to it.value.first) }) })
    }
    userRoute("api/v2/createLead") { call, msisdn ->
        val b = call.body
        val missing = listOf("CUSTOMER_NAME", "CUSTOMER_EMAIL", "CUSTOMER_NO", "CUSTOMER_DETAILS_ADDRESS").filter { b.str(it).isBlank() }
        if (missing.isNotEmpty()) error(400, 400, "Missing ${missing.joinToString()}")
        else {
            synchronized(state) { state.leads.add(b.deepCopy().apply { addProperty("user", msisdn) }) }
            ok(obj("code" to "0"))
        }
    }

    // > Service requests.
    userRoute("api/v3/getServiceList") { call, _ ->
        val category = call.body.num("device_category_id")
        val list = state.services[category].orEmpty()
        ok(obj("code" to 0).apply { add("response", jsonArray(list.entries) { obj("ID" to it.key, "SERVICE_NAME" to it.value.first, "IN_DHAKA_PRICE" to it.value.second, "OUT_DHAKA_PRICE" to it.value.third, "IS_ACTIVE" to 1) }) })
    }
    userRoute("api/v3/createServiceRequest") { call, msisdn ->
        val b = call.body
        val category = b.num("device_category_id")
        val service = state.services[category]?.get(b.num("service_type"))
        if (service == null) error(400, 400, "Unknown service for this category")
        else {
            val id = synchronized(state) {
                (state.serviceRequests.size + 1).also { n ->
                    state.serviceRequests.add(JsonObject().apply {
                        addProperty("ID", n.toString()); addProperty("TICKET_ID", "SR-$n"); addProperty("COMPLAIN_ID", "SR-$n")
                        addProperty("CUSTOMER_NO", msisdn); addProperty("CUSTOMER_NAME", users[msisdn]?.name ?: "")
                        addProperty("SERVICE_TYPE", service.first); addProperty("DEVICE_CATEGORY", state.products[category]?.first)
                        addProperty("DEVICE_CATEGORY_ID", category); addProperty("ADDRESS_TYPE", b.str("address_type"))
                        addProperty("AMOUNT", b.get("amount")?.asDouble?.toInt() ?: 0); addProperty("DETAILS_ADDRESS", b.str("details_address"))
                        addProperty("DIVISION", b.num("division")); addProperty("DISTRICT", b.num("district")); addProperty("THANA", b.num("thana"))
                        addProperty("REMARKS", b.str("remarks")); addProperty("VTS_SIM", b.str("vts_sim")); addProperty("STATUS", 0)
                        addProperty("CREATED_ON", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date()))
                    })
                }
            }
            ok(obj("code" to 0, "response" to "Service request SR-$id created"))
        }
    }
    userRoute("api/v3/getMyServiceRequest") { call, msisdn ->
        val asked = call.body.get("msisdn")?.asString ?: msisdn
        val list = synchronized(state) { state.serviceRequests.filter { it.str("CUSTOMER_NO") == asked }.map { it.deepCopy() } }
        ok(obj("code" to 0).apply { add("response", jsonArray(list) { it }) })
    }

    // > Pay bill: one price row per device of the user, and invoices that are never paid here.
    route("gateway/v1/generateInvoice") { call ->
        val payments = call.body.getAsJsonArray("device_payments")
        val msisdn = call.body.str("msisdn")
        when {
            payments == null || payments.size() == 0 -> error(400, 400, "No device to pay for")
            call.body.str("email").isEmpty() -> error(400, 400, "No e-mail for the invoice")
            users[msisdn] == null -> error(404, 404, "Unknown msisdn")
            else -> {
                val amount = payments.sumOf { it.asJsonObject.str("amount").toDoubleOrNull() ?: 0.0 }
                val id = synchronized(state) {
                    "INV-" + (state.invoices.size + 1).also { n ->
                        state.invoices["INV-$n"] = call.body.deepCopy().apply { addProperty("amount", amount); addProperty("paid", false) }
                    }
                }
                // The payment page stand-in takes no payment: the invoice stays unpaid.
                route("payment/$id") { ok(obj("invoiceId" to id, "amount" to amount, "status" to "unpaid")) }
                ok(obj("amount" to String.format(java.util.Locale.US, "%.2f", amount), "currency" to "BDT", "invoiceId" to id,
                    "paymentUrl" to baseUrl + "payment/" + id, "productDescription" to call.body.str("product_description"),
                    "redirectUrl" to baseUrl + "payment/" + id + "/return"))
            }
        }
    }
}
