/*
 * Wraps the file from the injected provider in an OkHttp disk cache capped at 10,000,000 bytes.
 */
package app.di

import javax.inject.Provider
import java.io.File
import okhttp3.Cache

class CacheProvider(private val module: CacheModule,
                    private val fileProvider: Provider<File>) :
    Provider<Cache> {
    override fun get(): Cache {
        val cacheFile = fileProvider.get()
        return Cache(cacheFile, 10000000L)
    }
}
