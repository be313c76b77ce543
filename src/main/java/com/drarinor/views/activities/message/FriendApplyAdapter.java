/*
 * Binds each friend application to a list row that shows an avatar, the applicant's name, and
 * either a status label or the accept controls. Status "1" shows the accepted label and "2" the
 * rejected one, and both hide the action container. Any other status shows the container and wires
 * its accept button to a listener that holds the row's bean.
 */
package com.drarinor.views.activities.message;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.FriendApplyBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class FriendApplyAdapter extends QuickAdapter<FriendApplyBean> {
    final FriendApplyListActivity activity;

    FriendApplyAdapter(FriendApplyListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, FriendApplyBean bean) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);
        LinearLayout layoutAccept = (LinearLayout) holder.getView(R.id.ll_action_container);
        TextView textView = (TextView) holder.getView(R.id.text_status);

        // The avatar loads only when a URL is present, and the owning activity's activity field is
        // the loader's context.
        if (bean.getConfirmAddFriendsUserUrl() != null) {
            ImageLoader.displayAvatar(activity.activity, bean.getConfirmAddFriendsUserUrl(), avatar);
        }

        holder.setText(R.id.text_name, bean.getConfirmAddFriendsUserName());

        // The status must not be null here or equalsIgnoreCase throws; it is compared as text, so
        // "1" matches but 1 stored as "01" would not.
        if (bean.getConfirmAddFriendsStatus().equalsIgnoreCase("1")) {
            layoutAccept.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.accepted);
        } else if (bean.getConfirmAddFriendsStatus().equalsIgnoreCase("2")) {
            layoutAccept.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.rejected);
        } else {
            layoutAccept.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // Only the accept button gets a listener. It is set again on every bind, so a recycled
            // row acts on the bean it currently shows.
            holder.setOnClickListener(R.id.btn_accept, new FriendApplyAcceptClickListener(this, bean));
        }
    }
}
