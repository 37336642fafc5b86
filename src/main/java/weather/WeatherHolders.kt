/*
 * Declares four view holders that each pass a generated data binding and its root view to
 * BaseDBViewHolder. They differ only in which binding they hold: forecast, city info, page
 * indicator or add-city row.
 */
package weather

import android.view.View
import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.ItemAddCityBinding
import databinding.ItemCityInfoBinding
import databinding.ItemForecastBinding
import databinding.ItemIndicatorBinding

class CastViewHolder(binding: ItemForecastBinding, view: View) : BaseDBViewHolder(binding, view)

class CityInfoViewHolder(binding: ItemCityInfoBinding, view: View) : BaseDBViewHolder(binding, view)

class IndicatorViewHolder(binding: ItemIndicatorBinding, view: View) : BaseDBViewHolder(binding, view)

class AddViewHolder(binding: ItemAddCityBinding, view: View) : BaseDBViewHolder(binding, view)
