/*
 * Opens ProfileActivity for the user shown on a guarantee row and passes that user's phone number
 * under the key tel.
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.UserBean2;
import com.drarinor.views.common.activities.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final MyAssureAdapter adapter;
    final UserBean2 user;

    ProfileClickListener(MyAssureAdapter adapter, UserBean2 user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from MyAssureFragment's static context but started by the adapter's
        // fragment.
        adapter.fragment.startActivity(new Intent(MyAssureFragment.context, ProfileActivity.class)
                .putExtra("tel", user.getUserTel()));
    }
}
