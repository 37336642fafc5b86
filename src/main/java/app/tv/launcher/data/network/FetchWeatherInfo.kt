/*
 * Awaits the shared service's weather-info call for a city code, suspending the coroutine instead
 * of blocking the caller.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import app.tv.launcher.data.model.WeatherInfoResponse

suspend fun fetchWeatherInfo(cityCode: String): WeatherInfoResponse =
    AppNetwork.appService.getWeatherInfo(cityCode = cityCode).await()
