/*
 * Adapts a list of CarSeriesBean2 items for a list view: for each row, convert writes the series
 * name and the series price into the row's two text views.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.CarSeriesBean2;

class BrandListAdapter extends com.joanzapata.android.QuickAdapter<CarSeriesBean2> {
    final BrandListFragment fragment;

    BrandListAdapter(BrandListFragment fragment, Context cxt, int color) {
        super(cxt, color);
        this.fragment = fragment;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, CarSeriesBean2 item) {
        holder.setText(R.id.text_name, item.getCarSeriesName());
        holder.setText(R.id.text_price, item.getCarSeriesPrice());
    }
}
