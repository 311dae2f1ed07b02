/*
 * Creates the ApiService implementation from whatever Retrofit the injected provider returns.
 */
package app.di

import javax.inject.Provider
import java.util.Objects
import remote.api.ApiService
import retrofit2.Retrofit

class ApiServiceProvider(private val module: ApiServiceModule,
                         private val retrofitProvider: Provider<Retrofit>) :
    Provider<ApiService> {
    override fun get(): ApiService {
        // If create() returns null, requireNonNull throws a NullPointerException with this message
        // instead of returning null.
        val apiService = retrofitProvider.get().create(ApiService::class.java)
        return Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method")
    }
}
