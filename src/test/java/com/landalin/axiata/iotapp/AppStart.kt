package com.landalin.axiata.iotapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * The README's start command (not part of the test run): starts the app under Robolectric with the
 * backend stand-in up and prints what it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        BackendStub().use { backend ->
            val app = RuntimeEnvironment.getApplication() as IotApp
            backend.pointAppAt(app)
            val component = app.getComponent()
            println("IotApp started")
            println("  device id: " + component.sharedPreferences().getString("pref_key_device_id", null))
            println("  backend:   " + backend.baseUrl)
            println("  database:  " + component.appDatabase().openHelper.databaseName)
        }
    }
}
