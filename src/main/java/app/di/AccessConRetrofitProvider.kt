package app.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class AccessConRetrofitProvider(private val module: ApiServiceModule,
                                private val okHttpClientProvider: ed.a_2<OkHttpClient>,
                                private val gsonProvider: ed.a_2<Gson>) :
    ed.a_2<Retrofit> {
    /**
     * Builds a new Retrofit per call; the base URL must keep its trailing slash or build throws.
     */
    override fun get(): Retrofit {
        val client = okHttpClientProvider.get()
        val gson = gsonProvider.get()
        return Retrofit.Builder()
            .addConverterFactory(gg.a_2.c(gson))
            .addCallAdapterFactory(fg.f_2.d())
            .client(client)
            .baseUrl("https://api.iot-service.example/api/")
            .build()
    }
}
