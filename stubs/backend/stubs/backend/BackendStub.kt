// Stand-in for the app's REST backend (ApiService, BackEndApiService and the Google web APIs of
// GoogleMapApiService), which cannot be had here: a small in-memory HTTP server on 127.0.0.1 that
// answers each endpoint the app calls from what it was sent. Tests and the start command run it and
// point the app's endpoint settings at it (see README).
package stubs.backend

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class BackendStub : AutoCloseable {
    /** What one request carried: its path below the base URL, its JSON body and headers. */
    class Call(val path: String, val body: JsonObject, val headers: Map<String, String>, val query: Map<String, String>)

    class Reply(val status: Int, val body: JsonElement)

    class User(val msisdn: String, var name: String?, var email: String?)

    private class Otp(val code: String, val sentAt: Long)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = HashMap<String, (Call) -> Reply>()

    val users = ConcurrentHashMap<String, User>()
    private val otps = ConcurrentHashMap<String, Otp>()
    val sessions = ConcurrentHashMap<String, String>()

    /**
     * Each user's devices, in the shape of GET v2/getUserDevices: one JSON array per category key
     * ("devices", "tracker", "surveillance", "nGangDevices", "smokeDetector", "lowend", "braneDor").
     */
    private val userDevices = ConcurrentHashMap<String, JsonObject>()

    /** Every request served, path first, in order. */
    val calls: MutableList<Call> = java.util.concurrent.CopyOnWriteArrayList()

    /** How long an OTP stays good, in milliseconds. */
    var otpLifetime = 5 * 60 * 1000L

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        route("api/v2/getOTP") { call ->
            val msisdn = call.body.str("msisdn")
            if (users[msisdn] == null) error(404, 1101, "User is not registered")
            else ok(obj("code" to 0, "msisdn" to msisdn).also { sendOtp(msisdn) })
        }
        route("api/v2/checkloginOTP") { call ->
            val msisdn = call.body.str("msisdn")
            val user = users[msisdn]
            when (val otp = checkOtp(msisdn, call.body.str("password"))) {
                null -> {
                    val token = UUID.randomUUID().toString()
                    sessions[token] = msisdn
                    ok(obj("code" to 0, "msisdn" to msisdn, "userfullname" to user?.name, "email" to user?.email, "token" to token))
                }
                else -> otp
            }
        }
        installHomeRoutes()
        installDeviceRoutes()
        installTrackerRoutes()
        installSwitchRoutes()
        installSensorRoutes()
        installServiceRoutes()
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
    }

    /**
     * Points the app's endpoint settings (app.di.Modules) at this server. A test without a broker of
     * its own gets a closed port of this machine as the broker, so the app's connect fails at once.
     */
    fun pointAppAt(context: Context) {
        val prefs = context.getSharedPreferences("pref_iot_app", Context.MODE_PRIVATE)
        if (!prefs.contains("mqtt_broker_uri")) {
            prefs.edit().putString("mqtt_broker_uri", "tcp://127.0.0.1:" + ServerSocket(0).use { it.localPort }).commit()
        }
        prefs.edit()
            .putString("api_base_url", baseUrl + "api/")
            .putString("gateway_base_url", baseUrl + "gateway/")
            .putString("google_maps_base_url", baseUrl)
            .commit()
    }

    /** The last OTP this server "sent by SMS" to the number, as the user would read it. */
    fun sms(msisdn: String): String? = otps[msisdn]?.code

    /** The number a session token was issued to, or null for an unknown token. */
    fun msisdnOf(token: String?): String? = token?.let { sessions[it] }

    /** The user's devices, grouped as GET v2/getUserDevices answers them. */
    fun devicesOf(msisdn: String): JsonObject = userDevices.getOrPut(msisdn) {
        JsonObject().apply {
            for (key in listOf("devices", "tracker", "surveillance", "nGangDevices", "smokeDetector", "lowend", "braneDor")) {
                add(key, com.google.gson.JsonArray())
            }
        }
    }

    /**
     * A route that needs a signed-in user: the "token" header must name a session, else the reply
     * is HTTP 401 with the error model.
     */
    fun userRoute(path: String, handler: (Call, String) -> Reply) = route(path) { call ->
        msisdnOf(call.headers["token"])?.let { handler(call, it) } ?: error(401, 401, "Invalid token")
    }

    fun route(path: String, handler: (Call) -> Reply) {
        routes[path] = handler
    }

    fun sendOtp(msisdn: String) {
        otps[msisdn] = Otp(String.format("%06d", Random.nextInt(1000000)), System.currentTimeMillis())
    }

    /** Null when the OTP is right and fresh (it is then used up), else the error reply. */
    fun checkOtp(msisdn: String, code: String): Reply? {
        val otp = otps[msisdn] ?: return error(400, 1105, "OTP does not match")
        if (System.currentTimeMillis() - otp.sentAt > otpLifetime) return error(400, 1104, "OTP has expired")
        if (otp.code != code) return error(400, 1105, "OTP does not match")
        otps.remove(msisdn)
        return null
    }

    fun ok(body: JsonElement) = Reply(200, body)

    fun error(status: Int, code: Int, message: String) = Reply(status, obj("code" to code, "error" to message))

    fun obj(vararg pairs: Pair<String, Any?>): JsonObject = gson.toJsonTree(mapOf(*pairs)).asJsonObject

    fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("body", it) } }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val query = exchange.requestURI.query?.split('&')?.filter { it.isNotEmpty() }
            ?.associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") } ?: emptyMap()
        val call = Call(path, body, headers, query)
        calls.add(call)
        val reply = routes[path]?.invoke(call) ?: error(404, 404, "No such endpoint: $path")
        val bytes = gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)
}
