package app.tv.launcher.data.network

import app.tv.launcher.data.model.WeatherInfoResponse

/**
 * Named argument binds cityCode regardless of getWeatherInfo's parameter order.
 */
suspend fun fetchWeatherInfo(cityCode: String): WeatherInfoResponse =
    AppNetwork.appService.getWeatherInfo(cityCode = cityCode).await()
