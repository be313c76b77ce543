/*
 * Binds each SalesDetailBean in a sales listing to one row for SpecialCarActivity. Each row shows
 * the seller avatar, name, time, area, a price with an optional sold badge, a summary line of the
 * car's specs, a collapsible description, certification label images and a nine-image grid. Clicks
 * are handed to separate listener classes, which get this adapter plus the item, or the content
 * and toggle views. QuickAdapter recycles rows, so most view state is set again on every bind
 * instead of relying on the layout's defaults.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;
import com.drarinor.bean.SalesDetailBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.views.widgets.ninegridview.NineGridImageAdapter;
import com.drarinor.views.widgets.ninegridview.NineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

class SpecialCarAdapter extends com.joanzapata.android.QuickAdapter<SalesDetailBean> {
    /**
     * Host activity, used for its context, string formatting, dimension resources and the
     * activity-level context passed to the image loader.
     */
    final SpecialCarActivity activity;

    SpecialCarAdapter(SpecialCarActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, SalesDetailBean item) {
        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.avatar);
        ImageLoader.displayAvatar(activity.context, item.getUserUrl(), imageView);
        imageView.setOnClickListener(new ProfileClickListener(this, item));
        holder.setText(R.id.text_title, item.getUserName());
        // The sales time must be a numeric string, because Long.valueOf throws on anything else.
        // Only the first five characters of the formatted date-time are kept, and substring throws
        // if the formatted text is shorter than that.
        holder.setText(R.id.text_time, DateUtils.formatDateTime(Long.valueOf(item.getSalesTime())).substring(0, 5));
        holder.setText(R.id.text_area, item.getAddressCounties());
        TextView priceText = (TextView) holder.getView(R.id.text_price);
        priceText.setText(activity.getString(R.string.price_suffix, item.getModelsPrice()));
        TextView carModelText = (TextView) holder.getView(R.id.text_car_model);
        ExpandableTextView contentText = (ExpandableTextView) holder.getView(R.id.text_content);
        TextView expandText = (TextView) holder.getView(R.id.text_expand);
        String content = item.getSalesText();
        // Status "0" clears the background and "1" sets the sold badge. Any other status leaves
        // whatever background the recycled view already had.
        if (item.getSalesStatus().equalsIgnoreCase("0")) {//在售
            priceText.setBackground(null);
        } else if (item.getSalesStatus().equalsIgnoreCase("1")) {//已售
            priceText.setBackgroundResource(R.mipmap.ic_sold);
        }
        holder.setVisible(R.id.text_car_model, true);

        // Example: spec "S", series "T", colour "Black", cars type "1" and price "35" give "S | T
        // | Black | <futures label> | 35万". Any other cars type uses the has-car label.
        String carModel = item.getSpecificationText() + " | "
                + item.getCarSeriesTypeName() + " | "
                + item.getSalesModelsColour() + " | "
                + (item.getSalesCarsType().equalsIgnoreCase("1") ? activity.getString(R.string.publish_futures) : activity.getString(R.string.publish_has_car)) + " | "
                + item.getModelsPrice() + "万";
        // Text containing a "<font" tag is parsed as HTML so the markup renders. Otherwise it is
        // set as plain text, so literal angle brackets stay visible.
        if (carModel.contains("<font")) {
            carModelText.setText(Html.fromHtml(carModel));
        } else {
            carModelText.setText(carModel);
        }

        contentText.setOnClickListener(new PublishSellDetailClickListener(this, item));
        // A recycled row may have been left expanded, so the content is collapsed and the toggle
        // label reset on every bind.
        contentText.collapse();
        expandText.setText(R.string.expand_all);
        // The expand toggle shows only when the raw description is longer than 100 characters. Any
        // HTML markup counts toward that length.
        if (content.length() > 100) {
            expandText.setVisibility(View.VISIBLE);
        } else {
            expandText.setVisibility(View.GONE);
        }
        if (content.contains("<font")) {
            // Html.fromHtml treats plain newlines as whitespace, so they are turned into <br> to
            // keep the line breaks in HTML content.
            if (content.contains("\n")) {
                content = content.replace("\n", "<br>");
            }
            contentText.setText(Html.fromHtml(content));
        } else {
            contentText.setText(content);
        }

        LinearLayout labelContainer = (LinearLayout) holder.getView(R.id.label_container);
        // Label images from the row's previous item are removed before the current item's labels
        // are added.
        if (labelContainer.getChildCount() > 0) {
            labelContainer.removeAllViews();
        }
        // All label views share this one LayoutParams, with a 5px right margin between labels. The
        // size comes from the user_label dimensions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.user_label_width), activity.getResources().getDimensionPixelSize(R.dimen.user_label_height));
        layoutParams.setMargins(0, 0, 5, 0);
        if (item.getAuthenticateTypeNameList() != null && item.getAuthenticateTypeNameList().size() > 0) {
            ImageView labelView;
            for (String strUrl : item.getAuthenticateTypeNameList()) {
                labelView = new ImageView(activity.context);
                ImageLoader.displayLabel(activity.context, strUrl, labelView);
                labelView.setPadding(10, 3, 10, 3);
                labelView.setLayoutParams(layoutParams);
                labelContainer.addView(labelView);
            }
        }
        // The listener receives both the content view and the toggle view so it can expand or
        // collapse the text and relabel the toggle together.
        expandText.setOnClickListener(new ExpandToggleClickListener(this, contentText, expandText));
        NineGridView nineGridView = (NineGridView) holder.getView(R.id.nineGridView);
        // A fresh grid adapter is built from the item's image list on every bind.
        NineGridImageAdapter adapter = new NineGridImageAdapter(activity.context, item.getImageList());
        nineGridView.setOnImageClickListener(new ImageClickListener(this, item));
        nineGridView.setAdapter(adapter);
    }
}
