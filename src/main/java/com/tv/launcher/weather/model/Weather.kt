/*
 * Weather data with defaults: a day's forecast range and a region's current conditions.
 */
package com.tv.launcher.weather.model

data class Forecast(val date: String = "", val weather: String = "", val low: Int = 0, val high: Int = 0)

data class BaseRegionInfo(
    val cityCode: String = "",
    val city: String = "",
    val weather: String = "",
    val temperature: Int = 0,
)
