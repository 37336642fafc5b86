/*
 * Shows a dialog made of one vertical grid whose rows are chosen by item class: a String goes to
 * ItemBindingAdapter(6), a BaseRegionInfo to 5, a Forecast to 4 and Unit to 7. When the view is
 * ready, a coroutine tied to the view's lifecycle picks a city code from the ip info and runs both
 * weather fetches. It then replaces every row in one call.
 */
package weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import app.dialog.ItemBindingAdapter
import com.base.utils.ext.rowsAdapter
import com.tv.launcher.weather.model.BaseRegionInfo
import com.tv.launcher.weather.model.Forecast
import k4wn8.xvhdi.f8y8u.data.GlobalRepository
import k4wn8.xvhdi.f8y8u.data.fetchWeather
import kotlinx.coroutines.launch
import app.tv.launcher.data.network.fetchWeather as fetchForecast

/**
 * The weather of this device's city (from its ip info): the page indicators (type 6), the city now
 * (type 5), the forecast (type 4) and the add-city row (type 7).
 */
class WeatherDialog : DialogFragment() {
    /**
     * The grid's adapter wraps this list, so the later setItems call is what fills the dialog.
     * Until then the grid is empty.
     */
    val rows = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(String::class.java, ItemBindingAdapter(6))
            .addClassPresenter(BaseRegionInfo::class.java, ItemBindingAdapter(5))
            .addClassPresenter(Forecast::class.java, ItemBindingAdapter(4))
            .addClassPresenter(Unit::class.java, ItemBindingAdapter(7))
    )

    /**
     * The grid is the dialog's whole view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(requireContext()).apply { adapter = rowsAdapter(rows) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // DEFAULT_CITY is used whenever the ip info map has no "cityCode" entry.
            val city = GlobalRepository.ipInfo.value["cityCode"] ?: DEFAULT_CITY
            fetchWeather(city)
            // If the forecast fetch throws, or its data is null, there are no forecast rows, but
            // the other rows still show.
            val forecasts = runCatching { fetchForecast(city).data.orEmpty() }.getOrDefault(emptyList())
            // Row order is the two String rows, then the current weather if it is not null, then
            // each forecast, then Unit as the last row. A null diff callback replaces the whole
            // list at once.
            rows.setItems(listOfNotNull("location", "add", GlobalRepository._weatherInfo.value) + forecasts + Unit, null)
        }
    }

    companion object {
        const val DEFAULT_CITY = "101010100"
    }
}
