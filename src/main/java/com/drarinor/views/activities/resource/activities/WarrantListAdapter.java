/*
 * Renders each GuaranteeBean as a row with the car name, user name, status, formatted time, the
 * user's label images, the avatar, and a price line in which the price and the user name are
 * coloured. Most fields come from the nested user information object, so that object must not be
 * null. Dimensions, strings and context come from the WarrantActivity it holds.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.GuaranteeBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Delegate class for convert
 */
class WarrantListAdapter extends com.joanzapata.android.QuickAdapter<GuaranteeBean> {

    final WarrantActivity activity;

    WarrantListAdapter(WarrantActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, GuaranteeBean warrant) {
        TextView priceText = (TextView) holder.getView(R.id.text_price);
        holder.setText(R.id.text_car, warrant.getGuaranteeCarName());
        holder.setText(R.id.text_title, warrant.getUserInformation().getUserName());
        holder.setText(R.id.text_status, warrant.getGuaranteeStatus());
        // The guarantee time is a string parsed as a long before formatting, so a non-numeric
        // value throws NumberFormatException.
        holder.setText(R.id.text_time, DateUtils.formatDateTime(Long.valueOf(warrant.getGuaranteeTime())));
        LinearLayout linLayout = (LinearLayout) holder.getView(R.id.label_container);
        // Rows are recycled, so labels from the row's previous item are cleared first.
        if (linLayout.getChildCount() > 0) {
            linLayout.removeAllViews();
        }
        if (warrant.getUserInformation().getUserAuthenticateList() != null && warrant.getUserInformation().getUserAuthenticateList().size() > 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.user_label_width),
                    activity.getResources().getDimensionPixelSize(R.dimen.user_label_height));
            layoutParams.setMargins(0, 0, 5, 0);
            for (String imgUrl : warrant.getUserInformation().getUserAuthenticateList()) {
                ImageView imageView = new ImageView(activity.context);
                ImageLoader.displayLabel(activity.context, imgUrl, imageView);
                imageView.setPadding(10, 3, 10, 3);
                imageView.setLayoutParams(layoutParams);
                linLayout.addView(imageView);
            }
        }
        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.avatar);
        ImageLoader.displayAvatar(activity.context, warrant.getUserInformation().getUserUrl(), imageView);
        String m = warrant.getGuaranteeCarPrice();
        String n = warrant.getUserInformation().getUserName();
        // m is the price and n the user name, and both are substituted into the
        // earnest_money_seller string.
        String sum = activity.getString(R.string.earnest_money_seller, m, n);
        int total = sum.length();
        int lengthA = m.length();
        int lengthB = n.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sum);
        ForegroundColorSpan foregroundColorSpanA = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan foregroundColorSpanB = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorPrimary));
        // The red span starts at index 2 and covers lengthA + 1 characters, so the format is
        // expected to have two characters before the price. For example, price "500" gives the
        // span from 2 to 6, exclusive. The second span covers the last lengthB characters, so the
        // formatted text must end with the user name.
        spannableStringBuilder.setSpan(foregroundColorSpanA, 2, lengthA + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpanB, total - lengthB, total, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(spannableStringBuilder);
    }
}
