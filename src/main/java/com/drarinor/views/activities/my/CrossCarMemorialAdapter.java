/*
 * Binds each CrossCarBean to a list row by loading its image into img_bg and filling the date,
 * type and description text. It also tints the row container according to the bean's checked flag.
 * CrossCarMemorialMultiChoiceListener sets that flag and calls notifyDataSetChanged, and this
 * adapter then repaints the rows.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.CrossCarBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;

class CrossCarMemorialAdapter extends QuickAdapter<CrossCarBean> {
    /**
     * The activity is kept only to reach getResources when picking the row background colour.
     */
    final CrossCarMemorialActivity activity;

    CrossCarMemorialAdapter(CrossCarMemorialActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, CrossCarBean item) {
        LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
        ImageView img_bg = (ImageView) holder.getView(R.id.img_bg);
        ImageLoader.display(item.getTransactionVehiclesUrl(), img_bg);
        // The stored time value is turned into text by DateUtils.getDateToString.
        holder.setText(R.id.tv_date, DateUtils.getDateToString(item.getTransactionVehiclesTime()));
        holder.setText(R.id.tv_type, item.getTransactionVehiclesModels());
        holder.setText(R.id.tv_describe, item.getTransactionVehiclesIntroduction());
        // Both branches set a colour. This matters because row views are reused, so a row that
        // once showed a checked item would otherwise keep the gray background for an unchecked
        // one.
        if (item.isChecked()) {
            ll_container.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_light));
        } else {
            ll_container.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        }
    }
}
