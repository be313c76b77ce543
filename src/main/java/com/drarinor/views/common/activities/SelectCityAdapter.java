/*
 * Binds CityBean2 items to SelectCityActivity's list, writing only the city name into text_city;
 * unlike the area city list, it has no checked highlight.
 */
package com.drarinor.views.common.activities;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CityBean2;

class SelectCityAdapter extends com.joanzapata.android.QuickAdapter<CityBean2> {

    final SelectCityActivity activity;

    SelectCityAdapter(SelectCityActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CityBean2 item) {
        holder.setText(R.id.text_city, item.getCityName());
    }


}
