/*
 * Holds a list of Forecast entries, null by default.
 */
package app.tv.launcher.weather.model

import com.tv.launcher.weather.model.Forecast

class WeatherForecastResponse(val data: List<Forecast>? = null)
