/*
 * Fills SelectAreaActivity's city list from CityBean2 items, showing each city name and marking
 * checked cities with a light gray background.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CityBean2;

class SelectAreaCityAdapter extends com.joanzapata.android.QuickAdapter<CityBean2> {

    final SelectAreaActivity activity;

    SelectAreaCityAdapter(SelectAreaActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CityBean2 item) {
        holder.setText(R.id.text_city, item.getCityName());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (item.isChecked()) {
            holder.setBackgroundColor(R.id.city_layout, activity.getResources().getColor(R.color.gray_light));
        } else {
            holder.setBackgroundColor(R.id.city_layout, activity.getResources().getColor(R.color.white));
        }
    }


}
