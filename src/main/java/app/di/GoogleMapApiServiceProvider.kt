/*
 * Creates the GoogleMapApiService implementation from the Retrofit that the injected provider
 * returns. Requests then go to whatever base URL that Retrofit was built with.
 */
package app.di

import javax.inject.Provider
import java.util.Objects
import remote.api.GoogleMapApiService
import retrofit2.Retrofit

class GoogleMapApiServiceProvider(private val module: GoogleMapApiServiceModule,
                                  private val retrofitProvider: Provider<Retrofit>) :
    Provider<GoogleMapApiService> {
    override fun get(): GoogleMapApiService {
        // If create() returns null, requireNonNull throws a NullPointerException with this
        // message.
        val apiService = retrofitProvider.get().create(GoogleMapApiService::class.java)
        return Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method")
    }
}
