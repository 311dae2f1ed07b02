package app.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GoogleMapsRetrofitProvider(private val module: GoogleMapApiServiceModule,
                                 private val okHttpClientProvider: ed.a_2<OkHttpClient>,
                                 private val gsonProvider: ed.a_2<Gson>) :
    ed.a_2<Retrofit> {
    /**
     * The base URL is the bare host with a trailing slash, so endpoint paths carry the full route
     * after it.
     */
    override fun get(): Retrofit {
        val client = okHttpClientProvider.get()
        val gson = gsonProvider.get()
        return Retrofit.Builder()
            .addConverterFactory(gg.a_2.c(gson))
            .addCallAdapterFactory(fg.f_2.d())
            .client(client)
            .baseUrl("https://maps.googleapis.com/")
            .build()
    }
}
