/*
 * Binds each SalesDetailBean to a recycled row of the sell list. A row shows the poster's avatar,
 * name, area and time, a car summary line, the offer text with expand and copy, label images, call
 * and chat buttons, and a grid of photos. Offers with no specification, or with id "1", get no
 * summary line and no detail click on the text. Every bind installs new listeners that hold the
 * current item, so recycled rows act on their own offer.
 */
package com.drarinor.views.fragments.resource;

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
import com.drarinor.util.StringUtils;
import com.drarinor.views.widgets.ninegridview.NineGridImageAdapter;
import com.drarinor.views.widgets.ninegridview.NineGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

class SellListAdapter extends QuickAdapter<SalesDetailBean> {
    final SellFragment fragment;

    SellListAdapter(SellFragment fragment, Context context, int layoutResId) {
        super(context, layoutResId);
        this.fragment = fragment;

    }

    @Override
    protected void convert(BaseAdapterHelper holder, SalesDetailBean item) {
        final RoundedImageView avatarView = holder.getView(R.id.avatar);
        ImageLoader.displayAvatar(SellFragment.context, item.getUserUrl(), avatarView);
        avatarView.setOnClickListener(new ProfileClickListener(this, item));
        holder.setText(R.id.text_title, item.getUserName());
        // Only the first five characters of the formatted time are shown.
        holder.setText(R.id.text_time, DateUtils.formatDateTime(Long.valueOf(item.getSalesTime())).substring(0, 5));
        holder.setText(R.id.text_area, item.getAddressCounties());
        TextView carView = holder.getView(R.id.text_car_model);
        ExpandableTextView contentView = holder.getView(R.id.text_content);
        TextView expandTextView = holder.getView(R.id.text_expand);
        String carModel;
        String sellText = item.getSalesText();
        final String spec = item.getSalesSpcificationId();
        if (StringUtils.isEmpty(spec) || spec.equalsIgnoreCase("1")) {
            //为空或者是无限需求隐藏车系类型
            holder.setVisible(R.id.text_car_model, false);
            // The click listener is cleared because a recycled row may still carry one from an
            // offer that had a specification.
            contentView.setOnClickListener(null);
        } else {
            holder.setVisible(R.id.text_car_model, true);
            carModel = item.getSpecificationText();
            // The summary joins specification, series, colour, stock type and price with " | ";
            // for a price of 12.5 it ends in "| 12.5万".
            carModel += " | " + item.getCarSeriesTypeName();
            carModel += " | " + item.getSalesModelsColour();
            String carType = item.getSalesCarsType();
            // Stock type "1" shows the publish_futures string, and any other value shows
            // publish_has_car.
            carType = carType.equalsIgnoreCase("1") ? fragment.getString(R.string.publish_futures) : fragment.getString(R.string.publish_has_car);
            carModel += " | " + carType;
            carModel += " | " + item.getModelsPrice() + "万";
            // A summary holding a font tag is rendered as HTML; otherwise it is shown as plain
            // text.
            if (carModel.contains("<font")) {
                carView.setText(Html.fromHtml(carModel));
            } else {
                carView.setText(carModel);
            }
            contentView.setOnClickListener(new PublishDetailClickListener(this, item));
        }


        // The row may still be expanded from a previous offer, so it is collapsed and the label
        // reset on every bind.
        contentView.collapse();
        expandTextView.setText(R.string.expand_all);
        contentView.setOnLongClickListener(new CopyTextLongClickListener(this, sellText));

        // Length is measured on the raw text, markup included, before HTML conversion; text over
        // 100 characters shows the expand label.
        if (sellText.length() > 100) {
            expandTextView.setVisibility(View.VISIBLE);
        } else {
            expandTextView.setVisibility(View.GONE);
        }

        if (sellText.contains("<font")) {
            // HTML rendering treats newlines as spaces, so they are replaced with <br> tags to
            // keep the line breaks.
            if (sellText.contains("\n")) {
                sellText = sellText.replace("\n", "<br>");
            }
            contentView.setText(Html.fromHtml(sellText));
        } else {
            contentView.setText(sellText);
        }


        LinearLayout labelContainer = holder.getView(R.id.label_container);
        // Removes label images left over from the previous item in a recycled row.
        if (labelContainer.getChildCount() > 0) labelContainer.removeAllViews();
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(fragment.getResources().getDimensionPixelSize(R.dimen.user_label_width), fragment.getResources().getDimensionPixelSize(R.dimen.user_label_height));
        labelParams.setMargins(0, 0, 5, 0);
        List<String> labels = item.getAuthenticateTypeNameList();
        if (labels != null && labels.size() > 0) {
            for (String label : labels) {
                ImageView view = new ImageView(SellFragment.context);
                ImageLoader.displayLabel(SellFragment.context, label, view);
                view.setPadding(10, 3, 10, 3);
                view.setLayoutParams(labelParams);
                labelContainer.addView(view);
            }
        }

        holder.setOnClickListener(R.id.btn_tel, new CallClickListener2(this, item));

        holder.setOnClickListener(R.id.btn_msg, new ChatClickListener(this, item));

        expandTextView.setOnClickListener(new ExpandToggleListener(this, contentView, expandTextView));

        //显示图片
        NineGridView nineGridView = holder.getView(R.id.nineGridView);
        // A new grid adapter is built on each bind from the offer's image list.
        NineGridImageAdapter adapter = new NineGridImageAdapter(SellFragment.context, item.getImageList());
        nineGridView.setOnImageClickListener(new SalesImageClickListener(this, item));
        nineGridView.setAdapter(adapter);
    }
}
