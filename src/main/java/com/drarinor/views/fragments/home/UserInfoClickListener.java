/*
 * Opens UserInfoActivity from the home fragment's activity; HomeFragment passes it to the
 * first-login dialog so the user can complete their profile.
 */
package com.drarinor.views.fragments.home;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.activities.my.UserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    UserInfoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
    }
}
