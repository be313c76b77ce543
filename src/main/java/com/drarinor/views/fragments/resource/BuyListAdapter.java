/*
 * Binds each SearchCarDetailBean to a recycled row of the buy list. A row shows the poster's
 * avatar, name, city and a short time, a combined request text that can expand and be copied, a
 * strip of label images, and call and message buttons. Every bind installs new listener objects
 * that hold the current item, so a recycled row acts on the item it now shows. Those listeners
 * reach back through the fragment field for the dialog, the clipboard text and activity launches.
 */
package com.drarinor.views.fragments.resource;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.drarinor.R;
import com.drarinor.bean.SearchCarDetailBean;
import com.drarinor.bean.SearchCarUserBean;
import com.drarinor.util.DateUtils;
import com.drarinor.util.ImageLoader;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

class BuyListAdapter extends QuickAdapter<SearchCarDetailBean> {
    /**
     * MessageSendCallback also uses this as its log tag.
     */
    static final String TAG = BuyListAdapter.class.getSimpleName();
    final BuyFragment fragment;

    BuyListAdapter(BuyFragment fragment, Context context, int layoutResId) {
        super(context, layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, SearchCarDetailBean item) {
        final RoundedImageView avatarView = holder.getView(R.id.avatar);
        SearchCarUserBean user = item.getSearchCarUser();
        // Avatar and label images load with BuyFragment's static appContext, not with the
        // adapter's context.
        ImageLoader.displayAvatar(BuyFragment.appContext, user.getUserUrl(), avatarView);
        avatarView.setOnClickListener(new CallClickListener(this, item));
        holder.setText(R.id.text_title, item.getSearchCarUser().getUserName());
        // Only the first five characters of the formatted time are shown; the time string must
        // parse with Long.valueOf.
        holder.setText(R.id.text_time, DateUtils.formatDateTime(Long.valueOf(item.getSearchCarTime())).substring(0, 5));
        holder.setText(R.id.text_area, item.getSearchCarUser().getUserCity());
        
        ExpandableTextView contentView = holder.getView(R.id.text_content);
        TextView expandTextView = holder.getView(R.id.text_expand);
        // A missing specification becomes an empty string, so for brand B and text T the content
        // is " B T", with a leading space.
        String spec = item.getSearchCarSpecificationText() == null ? "" : item.getSearchCarSpecificationText();
        String content = spec + " " + item.getSearchCarBrand() + " " + item.getSearchCarText();
        // The expand label appears only when the content is over 100 characters; exactly 100 keeps
        // it hidden.
        if (content.length() > 100) {
            expandTextView.setVisibility(View.VISIBLE);
        } else {
            expandTextView.setVisibility(View.GONE);
        }
        // The row may still be expanded from an earlier item, so it is collapsed and its label
        // reset before the new text goes in.
        contentView.collapse();
        expandTextView.setText(R.string.expand_all);
        contentView.setText(content);
        // A long press stores this same combined text for the fragment's copy dialog.
        contentView.setOnLongClickListener(new CopyLongClickListener(this, content));
        expandTextView.setOnClickListener(new ExpandClickListener(this, contentView, expandTextView));
        
        LinearLayout labelContainer = holder.getView(R.id.label_container);
        // A recycled row still holds the previous item's label images, so they are removed before
        // this item's labels are added.
        if (labelContainer.getChildCount() > 0) labelContainer.removeAllViews();
        // Every label image shares one LayoutParams, with a fixed size from dimens and a 5 pixel
        // gap on the right.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(fragment.getResources().getDimensionPixelSize(R.dimen.user_label_width), fragment.getResources().getDimensionPixelSize(R.dimen.user_label_height));
        labelParams.setMargins(0, 0, 5, 0);
        List<String> labels = user.getUserAuthenticateList();
        if (labels != null && labels.size() > 0) {
            for (String label : labels) {
                ImageView view = new ImageView(BuyFragment.appContext);
                ImageLoader.displayLabel(BuyFragment.appContext, label, view);
                view.setPadding(10, 3, 10, 3);
                view.setLayoutParams(labelParams);
                labelContainer.addView(view);
            }
        }
        
        holder.setOnClickListener(R.id.btn_tel, new TelClickListener(this, item));
        
        // The message button sends the same combined text that the row displays.
        holder.setOnClickListener(R.id.btn_msg, new MessageClickListener(this, item, content));
    }
}
