/*
 * Returns a new Gson with GsonBuilder's default settings on every call.
 */
package app.di

import javax.inject.Provider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Objects

class GsonProvider(private val module: GsonModule) :
    Provider<Gson> {
    override fun get(): Gson {
        val gson = GsonBuilder().create()
        // If create() returns null, requireNonNull throws a NullPointerException with this
        // message.
        return Objects.requireNonNull(gson, "Cannot return null from a non-@Nullable @Provides method")
    }
}
