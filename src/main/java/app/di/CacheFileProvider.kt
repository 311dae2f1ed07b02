/*
 * Points at an okhttp_cache directory inside the app's cache directory. This only creates a File
 * object and writes nothing to disk.
 */
package app.di

import javax.inject.Provider
import android.content.Context
import java.io.File

class CacheFileProvider(private val module: CacheModule,
                        private val contextProvider: Provider<Context>) :
    Provider<File> {
    override fun get(): File {
        val context = contextProvider.get()
        return File(context.cacheDir, "okhttp_cache")
    }
}
