/*
 * Fetches a city's weather into GlobalRepository's weather value.
 */
package k4wn8.xvhdi.f8y8u.data

import app.tv.launcher.data.network.fetchWeatherInfo

suspend fun fetchWeather(cityCode: String) {
    // On any error, the previous value stays.
    try {
        val response = fetchWeatherInfo(cityCode)
        GlobalRepository._weatherInfo.value = response.data
    } catch (e: Throwable) {
        // ignore
    }
}
