/*
 * Binds each group to a list row by loading the group's avatar URL into the rounded image and
 * setting the group's name.
 */
package com.drarinor.views.activities.message;

import android.content.Context;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.drarinor.R;
import com.drarinor.bean.GroupBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class GroupListAdapter extends QuickAdapter<GroupBean> {
    final GroupListActivity activity;

    GroupListAdapter(GroupListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper holder, GroupBean bean) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);
        // The URL goes to the loader with no null check, unlike the application adapters, and the
        // list activity serves as the context.
        ImageLoader.displayAvatar(activity, bean.getUrl(), avatar);
        holder.setText(R.id.text_name, bean.getName());
    }
}
