package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.UserInformationBean;
import com.drarinor.views.common.activities.ProfileActivity;

/**
 * Opens the profile of a row's user, identified by phone number.
 */
class ProfileClickListener implements View.OnClickListener {
    final MyAssureAdapter adapter;
    final UserInformationBean user;

    ProfileClickListener(MyAssureAdapter adapter, UserInformationBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.startActivity(new Intent(MyAssureFragment.context, ProfileActivity.class)
                .putExtra("tel", user.getUserTel()));
    }
}
