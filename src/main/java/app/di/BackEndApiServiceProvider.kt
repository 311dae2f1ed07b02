/*
 * Creates the BackEndApiService implementation from the Retrofit the injected provider returns.
 * Which base URL it uses depends on which Retrofit provider is wired in.
 */
package app.di

import javax.inject.Provider
import java.util.Objects
import remote.api.BackEndApiService
import retrofit2.Retrofit

class BackEndApiServiceProvider(private val module: BackEndApiServiceModule,
                                private val retrofitProvider: Provider<Retrofit>) :
    Provider<BackEndApiService> {
    override fun get(): BackEndApiService {
        // If create() returns null, requireNonNull throws a NullPointerException with this
        // message.
        val apiService = retrofitProvider.get().create(BackEndApiService::class.java)
        return Objects.requireNonNull(apiService, "Cannot return null from a non-@Nullable @Provides method")
    }
}
