/*
 * Builds a Retrofit whose base URL comes from ApiServiceModule, using the OkHttpClient and Gson
 * supplied by the injected providers. Responses are parsed with Gson, and calls can return RxJava
 * 2 types. Each get() call builds a new Retrofit object.
 */
package app.di

import javax.inject.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AccessConRetrofitProvider(private val module: ApiServiceModule,
                                private val okHttpClientProvider: Provider<OkHttpClient>,
                                private val gsonProvider: Provider<Gson>) :
    Provider<Retrofit> {
    /**
     * Obtains the client and Gson before the builder runs, so a failure in either provider stops
     * construction early.
     */
    override fun get(): Retrofit {
        val client = okHttpClientProvider.get()
        val gson = gsonProvider.get()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .baseUrl(module.baseUrl())
            .build()
    }
}
