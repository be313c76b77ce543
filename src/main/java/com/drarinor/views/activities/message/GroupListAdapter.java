package com.drarinor.views.activities.message;

import android.content.Context;

import com.base.adapter.BaseListAdapter;
import com.base.adapter.ViewHolder;
import com.drarinor.R;
import com.drarinor.bean.GroupBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Draws one group row with its avatar and name.
 */
class GroupListAdapter extends BaseListAdapter<GroupBean> {
    final GroupListActivity activity;

    GroupListAdapter(GroupListActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, GroupBean bean) {
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);
        // The avatar is loaded even when the link is null.
        ImageLoader.displayAvatar(activity, bean.getUrl(), avatar);
        holder.setText(R.id.text_name, bean.getName());
    }
}
