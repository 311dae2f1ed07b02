/*
 * Lists the objects the dependency graph hands out: three Retrofit-backed API services, the Room
 * database with its DeviceDao, and SharedPreferences. Callers get these from the component instead
 * of building them.
 */
package app.di

import android.content.SharedPreferences
import app.devicedb.DeviceDao
import com.landalin.axiata.iotapp.db.AppDatabase
import remote.api.ApiService
import remote.api.BackEndApiService
import remote.api.GoogleMapApiService

interface AppComponent {
    fun apiService(): ApiService

    fun backEndApiService(): BackEndApiService

    fun googleMapApiService(): GoogleMapApiService

    fun appDatabase(): AppDatabase

    fun dao(): DeviceDao

    fun sharedPreferences(): SharedPreferences
}
