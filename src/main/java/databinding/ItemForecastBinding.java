package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import com.tv.launcher.weather.model.Forecast;

public class ItemForecastBinding extends SimpleBinding {
    private final TextView title;
    private Forecast forecast;
    public ItemForecastBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setForecast(Forecast forecast) {
        this.forecast = forecast;
        changed();
    }

    @Override
    protected void bind() {
        if (forecast != null) {
            text(title, forecast.getDate() + "  " + forecast.getWeather() + "  " + forecast.getLow() + "~" + forecast.getHigh() + "°C");
        }
    }
}
