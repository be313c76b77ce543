/*
 * Binds each sales car source to a list row: an optional title line, the sales text in a
 * collapsible view with a toggle label, the time, and a nine-grid of images. Toggle clicks go to a
 * SellCarExpandToggleListener and image clicks to a SellCarImageClickListener, both made per bind
 * for that row.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.SalesCarSourceBean;
import com.drarinor.util.DateUtils;
import com.drarinor.views.widgets.ninegridview.NineGridImageAdapter;
import com.drarinor.views.widgets.ninegridview.NineGridView;

class SellCarAdapter extends QuickAdapter<SalesCarSourceBean> {
    final SellCarSourceFragment fragment;

    SellCarAdapter(SellCarSourceFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, SalesCarSourceBean item) {
        // A title is shown only when the specification id is above 1; with an id of 1 or less, the
        // title view is hidden.
        if (item.getSalesSpcificationId() > 1) {
            // A sales type equal to "1" gives the has-car label, and any other value gives the
            // futures label.
            String type = item.getSalesCarsType().equals("1") ? fragment.getString(R.string.publish_has_car) : fragment.getString(R.string.publish_futures);
            viewHolder.setVisible(R.id.tv_title, true);
            viewHolder.setText(R.id.tv_title,
                    item.getSpecificationText() + " " + item.getCarSeriesBrand() + " "
                            + item.getCarSeriesTypeName() + " " + item.getModelsPrice() + " " + item.getSalesModelsColour() + " " + type);
        } else {
            viewHolder.setVisible(R.id.tv_title, false);
        }
        ExpandableTextView expandableTextView = viewHolder.getView(R.id.tv_content);
        String searchText = item.getSalesText();
        // Text containing <font is parsed as HTML so its tags render; any other text is set as is.
        if (searchText.contains("<font")) {
            expandableTextView.setText(Html.fromHtml(searchText));
        } else {
            expandableTextView.setText(searchText);
        }

        TextView expandToggle = viewHolder.getView(R.id.text_expand);

        viewHolder.setText(R.id.tv_time, DateUtils.getDateToString(item.getSalesTime()));
        // Each bind collapses the text and resets the label, so a recycled row does not keep an
        // earlier item's expanded state.
        expandableTextView.collapse();
        expandToggle.setText(R.string.expand_all);
        // The length check counts the raw string, markup included, so 80 visible characters
        // wrapped in font tags can pass 100 and show the toggle.
        if (searchText.length() > 100) {
            expandToggle.setVisibility(View.VISIBLE);
        } else {
            expandToggle.setVisibility(View.GONE);
        }
        viewHolder.setOnClickListener(R.id.text_expand, new SellCarExpandToggleListener(this, expandableTextView, expandToggle));
        NineGridView nineGridView = viewHolder.getView(R.id.nineGridView);
        // With no image list, or an empty one, the grid is hidden. Otherwise it gets a fresh
        // adapter built on SellCarSourceFragment's static context.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            NineGridImageAdapter adapter = new NineGridImageAdapter(SellCarSourceFragment.appContext, item.getImageList());
            nineGridView.setOnImageClickListener(new SellCarImageClickListener(this, item));
            nineGridView.setAdapter(adapter);
        } else {
            nineGridView.setVisibility(View.GONE);
        }
    }
}
