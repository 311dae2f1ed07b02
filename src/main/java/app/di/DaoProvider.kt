/*
 * Gets the DeviceDao from the AppDatabase that the injected provider returns.
 */
package app.di

import javax.inject.Provider
import app.devicedb.DeviceDao
import com.landalin.axiata.iotapp.db.AppDatabase
import java.util.Objects

class DaoProvider(private val module: DatabaseModule,
                  private val appDatabaseProvider: Provider<AppDatabase>) :
    Provider<DeviceDao> {
    override fun get(): DeviceDao {
        val database = appDatabaseProvider.get()
        // If deviceDao() returns null, requireNonNull throws a NullPointerException instead of
        // passing the null to callers.
        return Objects.requireNonNull(database.deviceDao(), "Cannot return null from a non-@Nullable @Provides method")
    }
}
