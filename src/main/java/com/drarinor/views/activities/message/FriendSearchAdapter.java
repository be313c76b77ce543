package com.drarinor.views.activities.message;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.FriendBean;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds one searched user per row: name, avatar, and an add button for that user.
 */
class FriendSearchAdapter extends com.b.a.d<FriendBean> {

    final MessageAddFriendActivity activity;

    FriendSearchAdapter(MessageAddFriendActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void a(com.b.a.a_2 holder, FriendBean bean) {
        holder.setText(R.id.text_name, bean.getUserName());
        RoundedImageView avatar = holder.getView(R.id.avatar);
        ImageLoader.displayAvatar(activity.activity, bean.getUserUrl(), avatar);
        // A new listener per bind captures this bean, so the button adds the user of the row now
        // shown, even in a recycled view.
        holder.setOnClickListener(R.id.btn_add, new AddFriendClickListener(this, bean));
    }
}
