/*
 * Returns the application-level context of the wrapped context instead of the context itself.
 */
package app.di

import android.content.Context

class ApplicationContextProvider(private val context: Context) {
    fun get(): Context {
        return context.applicationContext
    }
}
