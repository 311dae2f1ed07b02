package app.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AccessGateRetrofitProvider(private val module: BackEndApiServiceModule,
                                 private val okHttpClientProvider: ed.a_2<OkHttpClient>,
                                 private val gsonProvider: ed.a_2<Gson>) :
    ed.a_2<Retrofit> {
    /**
     * Mirrors the other Retrofit providers except for the base URL, which must keep its trailing
     * slash or build throws.
     */
    override fun get(): Retrofit {
        val client = okHttpClientProvider.get()
        val gson = gsonProvider.get()
        return Retrofit.Builder()
            .addConverterFactory(gg.a_2.c(gson))
            .addCallAdapterFactory(fg.f_2.d())
            .client(client)
            .baseUrl("https://gateway.iot-service.example/gateway/")
            .build()
    }
}
