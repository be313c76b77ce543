/*
 * List adapter for friend search results: each row gets the user's name, a rounded avatar loaded
 * from the user's URL, and an add button wired to a listener holding this adapter and the row's
 * bean.
 */
package com.drarinor.views.activities.message;

import android.content.Context;

import com.drarinor.R;
import com.drarinor.bean.UserBean2;
import com.drarinor.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

class FriendSearchAdapter extends com.joanzapata.android.QuickAdapter<UserBean2> {

    final MessageAddFriendActivity activity;

    FriendSearchAdapter(MessageAddFriendActivity activity, Context context, int layout) {
        super(context, layout);
        this.activity = activity;
    }

    @Override
    protected void convert(com.joanzapata.android.BaseAdapterHelper holder, UserBean2 bean) {
        holder.setText(R.id.text_name, bean.getUserName());
        RoundedImageView avatar = holder.getView(R.id.avatar);
        // activity.activity is assigned in the activity's onCreate, after this adapter is built,
        // so it is only read here at bind time.
        ImageLoader.displayAvatar(activity.activity, bean.getUserUrl(), avatar);
        holder.setOnClickListener(R.id.btn_add, new AddFriendClickListener(this, bean));
    }
}
