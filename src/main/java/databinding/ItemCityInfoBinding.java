package databinding;

import android.view.View;
import android.widget.TextView;

import tv.launcher.core.R;
import com.tv.launcher.weather.model.BaseRegionInfo;

public class ItemCityInfoBinding extends SimpleBinding {
    private final TextView title;
    private BaseRegionInfo regionInfo;
    public ItemCityInfoBinding(View root) {
        super(root);
        title = find(R.id.title);
    }

    public void setRegionInfo(BaseRegionInfo regionInfo) {
        this.regionInfo = regionInfo;
        changed();
    }

    @Override
    protected void bind() {
        if (regionInfo != null) {
            text(title, regionInfo.getCity() + "  " + regionInfo.getWeather() + "  " + regionInfo.getTemperature() + "°C");
        }
    }
}
