package k4wn8.xvhdi.f8y8u.data

import k4wn8.xvhdi.f8y8u.data.network.AppNetwork

/**
 * Any failure leaves the previous weather value unchanged and is not reported.
 */
suspend fun fetchWeather(cityCode: String) {
    try {
        val response = AppNetwork.fetchWeatherInfo(cityCode)
        GlobalRepository._weatherInfo.value = response.data
    } catch (e: Throwable) {
        // ignore
    }
}
