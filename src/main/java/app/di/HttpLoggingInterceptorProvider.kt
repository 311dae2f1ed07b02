package app.di

import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggingInterceptorProvider(private val module: CacheModule) :
    Provider<HttpLoggingInterceptor> {
    override fun get(): HttpLoggingInterceptor {
        // Request and response lines only, so tokens in headers and bodies stay out of the log.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
    }
}
