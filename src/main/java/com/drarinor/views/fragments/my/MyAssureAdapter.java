/*
 * Fills each guarantee-transaction row with a user's avatar, name and authentication labels, plus
 * car series, colour, prices, time and status. The avatar opens that user's profile through a
 * ProfileClickListener, and the label images are rebuilt on every bind.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.UserBean2;
import com.drarinor.bean.VouchTransactionBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class MyAssureAdapter extends QuickAdapter<VouchTransactionBean> {
    final MyAssureFragment fragment;

    MyAssureAdapter(MyAssureFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, VouchTransactionBean item) {
        RoundedImageView avatarView = viewHolder.getView(R.id.avatar);
        UserBean2 user = item.getUserInformation();
        // Images load through MyAssureFragment's static context rather than the row's own context.
        ImageLoader.displayAvatar(MyAssureFragment.context, user.getUserUrl(), avatarView);
        viewHolder.setText(R.id.tv_name, item.getUserInformation().getUserName());
        // Brand, series and type names are joined with no separator between them.
        viewHolder.setText(R.id.tv_car, item.getCarSeriesType().getCarSeriesBrandName()
                + item.getCarSeriesType().getCarSeriesName() + item.getCarSeriesType().getCarSeriesTypeName());
        viewHolder.setText(R.id.tv_color, item.getVouchTransactionColour());
        // The deal price and the deposit each get a fixed unit character appended.
        viewHolder.setText(R.id.tv_transaction, item.getVouchTransactionDealPrice() + "万");
        viewHolder.setText(R.id.tv_earnest_money, item.getVouchTransactionGuaranteeDepositPrice() + "元");
        viewHolder.setText(R.id.tv_time, DateUtils.formatDateTime(Long.valueOf(item.getVouchTransactionTime())));
        TextView statusView = viewHolder.getView(R.id.tv_status);
        int status = item.getVouchTransactionStatus();
        // The status number indexes the business_status string array directly, so it must lie
        // between 0 and the array length minus one; any other value throws
        // ArrayIndexOutOfBoundsException.
        statusView.setText(fragment.getResources().getStringArray(R.array.business_status)[status]);
        LinearLayout labelContainer = viewHolder.getView(R.id.ll_label_container);
        // A recycled row still holds the labels of the item it showed before. Removing them first
        // keeps labels from piling up across binds.
        if (labelContainer.getChildCount() > 0) {
            labelContainer.removeAllViews();
        }
        avatarView.setOnClickListener(new ProfileClickListener(this, user));
        int width = fragment.getResources().getDimensionPixelSize(R.dimen.user_label_width);
        int height = fragment.getResources().getDimensionPixelSize(R.dimen.user_label_height);
        // One LayoutParams object, sized from the label dimens with a 5 px right margin, is shared
        // by every label image in this row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, 5, 0);
        if (user.getUserAuthenticateList() != null && user.getUserAuthenticateList().size() > 0) {
            for (String label : user.getUserAuthenticateList()) {
                ImageView imageView = new ImageView(MyAssureFragment.context);
                ImageLoader.displayLabel(MyAssureFragment.context, label, imageView);
                imageView.setPadding(10, 3, 10, 3);
                imageView.setLayoutParams(params);
                labelContainer.addView(imageView);
            }
        }
    }
}
