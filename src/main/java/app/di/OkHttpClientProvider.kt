/*
 * Assembles an OkHttpClient from a logging interceptor and a disk cache, both taken from injected
 * providers. It sets 30-second connect, read and write timeouts.
 */
package app.di

import javax.inject.Provider
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(private val module: CacheModule,
                           private val interceptorProvider: Provider<HttpLoggingInterceptor>,
                           private val cacheProvider: Provider<Cache>) :
    Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        val interceptor = interceptorProvider.get()
        val cache = cacheProvider.get()
        // addInterceptor registers an application interceptor, which runs before the cache is
        // checked, so responses served from the cache are logged too.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .cache(cache)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
        return Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method")
    }
}
