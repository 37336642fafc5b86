/*
 * Turns a layout resource id and an inflated root view into a new binding object of this project's
 * binding classes. Each case builds the binding straight from the view. The DataBindingComponent
 * argument is never read. The array form only handles a layout with exactly one root, and the tag
 * and BR id lookups give nothing back.
 */
package androidx.databinding;

import android.view.View;

import tv.launcher.core.R;

/**
 * Layout id to binding class, the table that DataBindingUtil reads. A data binding compiler would
 * generate it; this project writes it by hand.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Every call returns a new binding for the view passed in. Nothing is cached, so two calls for
     * one view give two binding objects.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The constructors differ in naming: some return classes named with Impl or with other
        // names. Callers get whatever class the case below constructs.
        switch (layoutId) {
            case R.layout.activity_home:
                return new databinding.ActivityHomeBinding(view);
            case R.layout.fragment_app_manager:
                return new databinding.FragmentAppManagerBinding(view);
            case R.layout.item_ethernet:
                return new databinding.ItemEthernetBinding(view);
            case R.layout.item_poster:
                return new databinding.ItemPosterBinding(view);
            case R.layout.item_promote:
                return new databinding.PromoteItemBinding(view);
            case R.layout.item_sub_promote:
                return new databinding.SubPromoteItemBinding(view);
            case R.layout.item_forecast:
                return new databinding.ItemForecastBinding(view);
            case R.layout.item_city_info:
                return new databinding.ItemCityInfoBinding(view);
            case R.layout.item_indicator:
                return new databinding.ItemIndicatorBinding(view);
            case R.layout.item_add_city:
                return new databinding.ItemAddCityBinding(view);
            case R.layout.item_picture:
                return new databinding.ItemPictureBinding(view);
            case R.layout.item_set_tab:
                return new databinding.ItemSetTabBinding(view);
            case R.layout.item_file_tab:
                return new databinding.ItemFileTabBinding(view);
            case R.layout.item_search_data:
                return new databinding.ItemSearchDataBinding(view);
            case R.layout.item_common_set:
                return new databinding.ItemCommonSetBinding(view);
            case R.layout.item_plain_set:
                return new databinding.ItemPlainSetBinding(view);
            case R.layout.item_sub_title:
                return new databinding.ItemSubTitleBinding(view);
            case R.layout.item_switch:
                return new databinding.ItemSwitchBinding(view);
            case R.layout.item_app:
                return new databinding.ItemAppBinding(view);
            case R.layout.item_app_large:
                return new databinding.ItemAppLargeBinding(view);
            case R.layout.item_app_entry:
                return new databinding.ItemAppEntryBinding(view);
            case R.layout.item_app_grid:
                return new databinding.AppGridItemBinding(view);
            case R.layout.item_app_list:
                return new databinding.AppListItemBinding(view);
            case R.layout.item_app_card:
                return new databinding.AppCardBinding(view);
            case R.layout.item_menu:
                return new databinding.ItemMenuBindingImpl(view);
            case R.layout.item_setting:
                return new databinding.ItemSettingBindingImpl(view);
            case R.layout.dialog_reboot:
                return new databinding.RebootDialogViews(view);
            case R.layout.dialog_setting:
                return new databinding.DialogSettingBinding(view);
            case R.layout.dialog_confirm:
                return new databinding.DialogConfirmBinding(view);
            // Any layout id not listed gives null, so a layout added to the project needs its case
            // here before DataBindingUtil can bind it.
            default:
                return null;
        }
    }

    /**
     * Inflation that yields several root views, such as a merge layout, lands here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A single root is passed on to the single-view form. Any other count, including an empty
        // array, gives null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    /**
     * Tag lookup is not supported.
     */
    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout is ever found from a view's tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR ids have names here, so every id maps to null.
        return null;
    }
}
