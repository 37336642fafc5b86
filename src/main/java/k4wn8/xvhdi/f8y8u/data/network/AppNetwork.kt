package k4wn8.xvhdi.f8y8u.data.network

import com.tv.base.data.DomainMan
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Retrofit over OkHttp with Gson, talking to DomainMan.domain. */
object AppNetwork {
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    val appService: AppService by lazy {
        Retrofit.Builder()
            .baseUrl(DomainMan.domain)
            .client(client)
            // await() resumes the caller's coroutine itself; no hop through the main looper is needed
            .callbackExecutor { it.run() }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppService::class.java)
    }
}
