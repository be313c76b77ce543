/*
 * Opens ProfileActivity for the tapped member and passes the member's phone number as the "tel"
 * extra. The intent is built from the clicked view's context but started by the member list
 * activity.
 */
package com.drarinor.views.activities.message;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.AuthenticatedUserBean;
import com.drarinor.views.common.activities.ProfileActivity;

class GroupMemberProfileClickListener implements View.OnClickListener {
    final GroupMemberListActivity.MemberAdapter holder;
    final AuthenticatedUserBean bean;

    GroupMemberProfileClickListener(GroupMemberListActivity.MemberAdapter holder, AuthenticatedUserBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        holder.activity.startActivity(new Intent(v.getContext(),
                ProfileActivity.class).putExtra("tel", bean.getTel()));
    }
}
