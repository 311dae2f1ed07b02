package app.di

import android.content.Context
import androidx.annotation.StringRes
import com.landalin.axiata.iotapp.R

/**
 * The modules the providers of this package take. The three service modules carry the base URL
 * of their backend: the shipped default is a string resource (res/values/endpoints.xml), and a
 * value saved under the same name in the app's preferences ("pref_iot_app") takes its place, so
 * that a test or a local run can point the app at another host.
 */
class ApiServiceModule(private val context: Context) {
    fun baseUrl(): String = endpoint(context, "api_base_url", R.string.api_base_url)
}

class BackEndApiServiceModule(private val context: Context) {
    fun baseUrl(): String = endpoint(context, "gateway_base_url", R.string.gateway_base_url)
}

class GoogleMapApiServiceModule(private val context: Context) {
    fun baseUrl(): String = endpoint(context, "google_maps_base_url", R.string.google_maps_base_url)
}

class DatabaseModule

class CacheModule

class PreferencesModule

class GsonModule

/**
 * Reads one endpoint setting, e.g. the MQTT broker URI under "mqtt_broker_uri".
 */
fun endpoint(context: Context, name: String, @StringRes defaultRes: Int): String =
    context.getSharedPreferences("pref_iot_app", Context.MODE_PRIVATE)
        .getString(name, null) ?: context.getString(defaultRes)
