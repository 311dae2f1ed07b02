package app.di

import android.content.Context
import java.io.File

class CacheFileProvider(private val module: CacheModule,
                        private val contextProvider: ed.a_2<Context>) :
    ed.a_2<File> {
    override fun get(): File {
        val context = contextProvider.get()
        // This sits under the app cache directory, so the system may clear it when storage runs
        // low.
        return File(context.cacheDir, "okhttp_cache")
    }
}
