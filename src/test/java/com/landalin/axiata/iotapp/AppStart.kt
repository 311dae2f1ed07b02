/*
 * Boots the app in Robolectric with BackendStub and an MQTT broker running. It launches the
 * activity the manifest marks as launcher and prints the visible text of that first screen as an
 * indented tree.
 */
package com.landalin.axiata.iotapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landalin.axiata.iotapp.network.mqtt_helper.Broker
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The README's start command (not part of the test run): starts the app under Robolectric at its
 * manifest launcher, with the backend stand-in and mosquitto up, and prints what the first screen
 * shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as IotApp
        // The nested use blocks close the broker and then the backend on exit, even when the
        // launch throws.
        BackendStub().use { backend ->
            Broker(app).use { broker ->
                backend.pointAppAt(app)
                val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                // setup() takes the activity through create, start and resume, so its views exist
                // and hold their first text.
                val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch)
                    .setup().get()
                println("IotApp started (device id " + app.getComponent().sharedPreferences().getString("pref_key_device_id", null) + ")")
                println("  backend " + backend.baseUrl + ", broker " + broker.uri)
                println("First screen: " + activity.javaClass.simpleName)
                // A depth-first walk. A view that is not VISIBLE hides its whole subtree. A
                // TextView, buttons and edit fields included, prints its text, or its hint when
                // the text is blank, indented two spaces per level.
                fun show(view: View, depth: Int) {
                    if (view.visibility != View.VISIBLE) return
                    if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
                        println("  ".repeat(depth) + "[" + view.javaClass.simpleName + "] " + view.text.ifBlank { view.hint })
                    }
                    if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
                }
                show(activity.window.decorView, 0)
            }
        }
    }
}
