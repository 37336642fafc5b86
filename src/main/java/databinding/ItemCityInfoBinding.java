/*
 * Passes a region to show as one line; city A, weather Sunny and temperature 21 give "A  Sunny
 * 21°C".
 */
package databinding;

import android.view.View;

import com.tv.launcher.weather.model.BaseRegionInfo;

public class ItemCityInfoBinding extends TitleBinding {
    public ItemCityInfoBinding(View root) {
        super(root);
    }

    public void setRegionInfo(BaseRegionInfo regionInfo) {
        show(regionInfo.getCity() + "  " + regionInfo.getWeather() + "  " + regionInfo.getTemperature() + "°C");
    }
}
