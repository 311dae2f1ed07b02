/*
 * Builds the Room database from the context that the injected provider supplies.
 */
package app.di

import javax.inject.Provider
import android.content.Context
import androidx.room.Room
import com.landalin.axiata.iotapp.db.AppDatabase

class AppDatabaseProvider(private val module: DatabaseModule,
                          private val contextProvider: Provider<Context>) :
    Provider<AppDatabase> {
    override fun get(): AppDatabase {
        val context = contextProvider.get()
        // Each call returns a new AppDatabase object, but every one of them is backed by the same
        // file, iot_b2c_db.
        return Room.databaseBuilder(context, AppDatabase::class.java, "iot_b2c_db").build()
    }
}
