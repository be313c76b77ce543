/*
 * Binds each show-car row from a ShowCarBean, filling the image, introduction, model type, colour,
 * price and model text. It tints the row container light gray when the bean is checked and white
 * otherwise.
 */
package com.drarinor.views.activities.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.ShowCarBean;
import com.drarinor.util.ImageLoader;

class ShowCarAdapter extends QuickAdapter<ShowCarBean> {
    final NewShowCarActivity activity;

    ShowCarAdapter(NewShowCarActivity newShowCarActivity, Context context, int i) {
        super(context, i);
        this.activity = newShowCarActivity;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, ShowCarBean showCarBean) {
        // ll_container is the view whose background marks selection.
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_container);
        ImageLoader.display(showCarBean.getShowCarUrl(), (ImageView) viewHolder.getView(R.id.img_bg));
        viewHolder.setText(R.id.tv_introduce, showCarBean.getShowCarIntroduction());
        viewHolder.setText(R.id.tv_type, showCarBean.getShowCarModelsType());
        viewHolder.setText(R.id.tv_color, showCarBean.getShowCarColour());
        viewHolder.setText(R.id.tv_price, showCarBean.getShowCarPrice());
        viewHolder.setText(R.id.tv_describe, showCarBean.getShowCarModels());
        // Both branches set a colour because rows are recycled; setting only the checked colour
        // would leave gray on rows reused for unchecked beans.
        if (showCarBean.isChecked()) {
            linearLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.gray_light));
        } else {
            linearLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
        }
    }
}
