/*
 * Holds the process-wide application object: the constructor publishes itself into a static field,
 * and onCreate builds the dependency component, keeps a per-install identifier in shared
 * preferences, creates the BLE client and configures logging. The companion's static accessors
 * return these, so each may only be used after its step has run; getBleClient before onCreate
 * throws because the lateinit field is still unset.
 */
package com.landalin.axiata.iotapp

import android.app.Activity
import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.polidea.rxandroidble2.RxBleClient

import app.di.AppComponent
import app.di.ApplicationContextProvider
import di.DaggerAppComponent

import java.util.UUID

import logconfig.LogConfig
import logging.Logger

/**
 * Application class that sets up the Dagger component, the RxBLE client and logging.
 */
class IotApp : Application() {
    private lateinit var component: DaggerAppComponent
    private var deviceId: String? = null

    /**
     * Set in the constructor, before onCreate, so getInstance already works for code that runs
     * during onCreate.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        this.component = DaggerAppComponent.builder()
            .applicationContextProvider(ApplicationContextProvider(this))
            .build() as DaggerAppComponent

        // The ID is generated once and saved under pref_key_device_id, so later launches read back
        // the same value; it changes only if the preferences are cleared.
        if (deviceId == null) {
            val prefs = ((applicationContext as IotApp).getComponent() as DaggerAppComponent).sharedPreferences()
            deviceId = prefs.getString("pref_key_device_id", null)
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString()
                prefs.edit().putString("pref_key_device_id", deviceId).apply()
            }
        }

        // BLE Client
        bleClient = RxBleClient.create(this)

        // Logger configuration
        val logConfigBuilder = LogConfig.Builder()
        logConfigBuilder.setLevel(6)
        logConfigBuilder.setMinCount(2)
        logConfigBuilder.setMaxCount(2)
        logConfigBuilder.enable()
        Logger.init(logConfigBuilder.build())

        logInfo("App Initialized", "IotApp")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    fun getComponent(): AppComponent = this.component

    companion object {
        private lateinit var instance: IotApp
        private lateinit var bleClient: RxBleClient

        @JvmStatic
        fun getInstance(): IotApp = instance

        @JvmStatic
        fun getBleClient(): RxBleClient = bleClient

        fun getFromActivity(activity: Activity): IotApp = activity.application as IotApp
        fun getFromFragment(fragment: Fragment): IotApp = fragment.activity?.application as IotApp
    }
}
