/*
 * Callable that empties every table of the app database, so callers can run it on a background
 * scheduler.
 */
package com.landalin.axiata.iotapp.landing_page.more

import app.di.AppComponent
import java.util.concurrent.Callable

class AppComponentTask(private val appComponent: AppComponent) : Callable<Unit> {
    override fun call() {
        appComponent.appDatabase().clearAllTables()
    }
}
