/*
 * Suspends on the shared service's forecast call for an area code; a non-2xx response throws
 * HttpException.
 */
package app.tv.launcher.data.network

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork
import retrofit2.await
import app.tv.launcher.weather.model.WeatherForecastResponse

suspend fun fetchWeather(areaCode: String): WeatherForecastResponse {
    return AppNetwork.appService.getWeatherForecast(areaCode).await()
}
