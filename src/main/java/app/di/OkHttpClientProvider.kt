package app.di

import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(private val module: CacheModule,
                           private val interceptorProvider: ed.a_2<HttpLoggingInterceptor>,
                           private val cacheProvider: ed.a_2<Cache>) :
    ed.a_2<OkHttpClient> {
    override fun get(): OkHttpClient {
        val interceptor = interceptorProvider.get()
        val cache = cacheProvider.get()
        // The logger is an application interceptor, so it also sees responses served from the
        // cache.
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
