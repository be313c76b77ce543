package com.drarinor.views.activities.my;

import android.content.Context;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.StringUtils;

/**
 * Binds one direct-selling row: car model, price and publish time.
 */
class DirectSellingListAdapter extends QuickAdapter<DirectSellingBean> {
    final MyDirectSellingActivity activity;

    DirectSellingListAdapter(MyDirectSellingActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, DirectSellingBean item) {
        viewHolder.setText(R.id.text_title, item.getDirectSellingModels());
        // Same price rule as the detail screen: no price means contact by phone, otherwise units
        // of ten thousand.
        String price = item.getDirectSellingContract();
        // Both an empty value and "0" count as no price.
        if (StringUtils.isEmpty(price) || price.equalsIgnoreCase("0")) {
            price = "电联";
        } else {
            try {
                // E.g. "125000" gives "12.5万"; "100000" gives "10.0万" because a double always
                // prints a decimal.
                price = Double.parseDouble(price) / 10000 + "万";
            } catch (NumberFormatException e) {
                // A value that is not numeric is shown as is.
            }
        }
        viewHolder.setText(R.id.text_price, price);
        viewHolder.setText(R.id.text_time, DateUtils.dateToStr(item.getDirectSellingTime()));
    }
}
