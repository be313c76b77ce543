/*
 * Binds each buy-car request to a list row. The request text goes into a collapsible text view and
 * its time into a time label. A toggle label, shown only for long texts, gets a
 * BuyCarExpandToggleListener tied to that row's own views.
 */
package com.drarinor.views.fragments.my;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.BuyCarSourceBean;
import com.drarinor.util.DateUtils;

class BuyCarAdapter extends QuickAdapter<BuyCarSourceBean> {
    final BuyCarSourceFragment fragment;

    BuyCarAdapter(BuyCarSourceFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper viewHolder, BuyCarSourceBean item) {
        ExpandableTextView expandableTextView = viewHolder.getView(R.id.tv_content);
        TextView expandToggle = viewHolder.getView(R.id.text_expand);
        String searchText = item.getSearchCarText();
        expandableTextView.setText(searchText);
        // Rows are recycled, so each bind collapses the text and resets the label; otherwise a
        // reused row would keep an earlier item's expanded state.
        expandableTextView.collapse();
        expandToggle.setText(R.string.expand_all);
        viewHolder.setText(R.id.tv_time, DateUtils.getDateToString(item.getSearchCarTime()));
        // The check is strictly greater: 101 characters shows the toggle, while exactly 100 hides
        // it.
        if (searchText.length() > 100) {
            expandToggle.setVisibility(View.VISIBLE);
        } else {
            expandToggle.setVisibility(View.GONE);
        }
        viewHolder.setOnClickListener(R.id.text_expand, new BuyCarExpandToggleListener(this, expandableTextView, expandToggle));
    }
}
