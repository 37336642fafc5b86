/*
 * Passes a forecast to show as one line; date Mon, weather Rain, low 3 and high 9 give "Mon  Rain
 * 3~9°C".
 */
package databinding;

import android.view.View;

import com.tv.launcher.weather.model.Forecast;

public class ItemForecastBinding extends TitleBinding {
    public ItemForecastBinding(View root) {
        super(root);
    }

    public void setForecast(Forecast forecast) {
        show(forecast.getDate() + "  " + forecast.getWeather() + "  " + forecast.getLow() + "~" + forecast.getHigh() + "°C");
    }
}
