/*
 * Opens the SharedPreferences file pref_iot_app in private mode, using the context from the
 * injected provider.
 */
package app.di

import javax.inject.Provider
import android.content.Context
import android.content.SharedPreferences
import java.util.Objects

class SharedPreferencesProvider(private val module: PreferencesModule,
                                private val contextProvider: Provider<Context>) :
    Provider<SharedPreferences> {
    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        // Within one process, getSharedPreferences returns the same instance for the same name, so
        // repeated get() calls share one store. MODE_PRIVATE keeps the file readable only by this
        // app.
        val sharedPreferences = context.getSharedPreferences("pref_iot_app", Context.MODE_PRIVATE)
        return Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method")
    }
}
