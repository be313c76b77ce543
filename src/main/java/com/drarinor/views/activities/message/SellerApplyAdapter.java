/*
 * Binds each seller verification request to a list row that shows an avatar, the name, and either
 * a status label or the action buttons. Status "1" shows the accepted label and "2" the rejected
 * one, and both hide the action container. Any other status shows the container and wires the
 * accept and reject buttons to listeners that hold the row's bean.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.SalesVerificationBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class SellerApplyAdapter extends QuickAdapter<SalesVerificationBean> {
    final SellerApplyListActivity activity;

    SellerApplyAdapter(SellerApplyListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, SalesVerificationBean bean) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);
        LinearLayout layoutAccept = (LinearLayout) holder.getView(R.id.ll_action_container);
        TextView textView = (TextView) holder.getView(R.id.text_status);

        // The avatar loads only for a non-null URL, with the owning activity's activity field as
        // the context.
        if (bean.getSalesVerificationUrl() != null) {
            ImageLoader.displayAvatar(activity.activity, bean.getSalesVerificationUrl(), avatar);
        }

        holder.setText(R.id.text_name, bean.getSalesVerificationName());

        // The status must not be null here or equalsIgnoreCase throws; it matches only the exact
        // texts "1" and "2".
        if (bean.getSalesVerificationStatus().equalsIgnoreCase("1")) {
            layoutAccept.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.accepted);
        } else if (bean.getSalesVerificationStatus().equalsIgnoreCase("2")) {
            layoutAccept.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.rejected);
        } else {
            layoutAccept.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // Both listeners are set again on every bind, so a recycled row acts on the bean it
            // currently shows.
            holder.setOnClickListener(R.id.btn_accept, new SellerApplyAcceptClickListener(this, bean));
            // Reject also goes through acceptApply and differs only in sending status "2".
            holder.setOnClickListener(R.id.btn_reject, new SellerApplyRejectClickListener(this, bean));
        }
    }
}
