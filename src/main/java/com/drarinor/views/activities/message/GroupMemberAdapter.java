/*
 * Binds each group member, an authenticated user, to a row that shows the member's avatar and
 * name, with the member list activity as the image loader's context.
 */
package com.drarinor.views.activities.message;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class GroupMemberAdapter extends QuickAdapter<AuthenticatedUserBean> {
    final GroupMemberListActivity activity;

    GroupMemberAdapter(GroupMemberListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, AuthenticatedUserBean member) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);
        // The URL has no null check, so the loader is called for every member row.
        ImageLoader.displayAvatar(activity, member.getUrl(), avatar);
        holder.setText(R.id.text_name, member.getName());
    }
}
