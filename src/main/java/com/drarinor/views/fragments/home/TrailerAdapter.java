/*
 * Binds each TrailerInfoBean to a list row: the avatar image, a row of authentication label
 * images, then company name, service type and address text and a call button. Rows are recycled,
 * so convert first clears label views left over from the item the row showed before. It then adds
 * one image view per non-empty label entry and attaches a new TrailerCallListener holding this
 * row's bean.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.R;
import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

class TrailerAdapter extends QuickAdapter<TrailerInfoBean> {
    final TrailerFragment fragment;

    TrailerAdapter(TrailerFragment fragment, Context context, int layoutId) {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, TrailerInfoBean data) {
        // Both image loads use the fragment's own activity.
        RoundedImageView view = (RoundedImageView) holder.getView(R.id.avatar);
        ImageLoader.displayAvatar(fragment.getActivity(), data.getUserTrailerUrl(), view);

        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_label_container);
        // A recycled row still holds the labels of the last item it showed, and without this clear
        // they would pile up on each bind.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        // 重置label布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                fragment.getResources().getDimensionPixelSize(R.dimen.user_label_width),
                fragment.getResources().getDimensionPixelSize(R.dimen.user_label_height)
        );
        // One LayoutParams object sizes every label from the fragment's dimension resources and
        // puts a 5 px right margin on each one to space them apart.
        layoutParams.setMargins(0, 0, 5, 0);

        if (data.getAuthenticateList() != null && data.getAuthenticateList().size() > 0) {
            // 设置Authenticate标签
            for (String labelImage : data.getAuthenticateList()) {
                // Entries that StringUtils.isEmpty reports as empty are skipped, so they add no
                // blank image view to the row.
                if (StringUtils.isEmpty(labelImage)) {
                    continue;
                }
                ImageView labelView = new ImageView(fragment.getActivity());
                ImageLoader.displayLabel(fragment.getActivity(), labelImage, labelView);
                labelView.setPadding(5, 3, 5, 3);
                labelView.setLayoutParams(layoutParams);
                layout.addView(labelView);
            }
        }

        // A new listener is made on every bind so the button dials the bean now shown in this row,
        // not the bean from an earlier bind of the recycled view.
        holder.setOnClickListener(R.id.btn_tel, new TrailerCallListener(this, data));
        holder.setText(R.id.text_title, data.getUserCompanyName());
        holder.setText(R.id.text_type, data.getUserServiceType());
        holder.setText(R.id.text_address, data.getUserAddress());
    }

}
