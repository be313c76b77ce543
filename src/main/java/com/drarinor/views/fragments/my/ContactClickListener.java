/*
 * Opens ProfileActivity for the user bound to an avatar in AssureListAdapter, passing that user's
 * phone number under the extra key "tel".
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.UserBean2;
import com.drarinor.views.common.activities.ProfileActivity;

class ContactClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // The Intent is built on the static OtherAssureFragment.appContext but started through the
        // adapter's fragment.
        adapter.fragment.startActivity((new Intent(OtherAssureFragment.appContext, ProfileActivity.class)).putExtra("tel", user.getUserTel()));
    }

    final AssureListAdapter adapter;
    final UserBean2 user;

    ContactClickListener(AssureListAdapter assurelistadapter, UserBean2 userBean)
    {
        super();
        adapter = assurelistadapter;
        user = userBean;
    }
}
