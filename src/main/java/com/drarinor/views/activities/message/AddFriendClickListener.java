/*
 * Handles a search row's add button by hiding the keyboard over the query field, then having the
 * activity send a friend request with that row's phone number.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.UserBean2;

class AddFriendClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    final UserBean2 friend;

    AddFriendClickListener(FriendSearchAdapter adapter, UserBean2 friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.hideInput(adapter.activity, adapter.activity.queryInput);
        adapter.activity.addFriend(friend.getUserTel());
    }
}
