/*
 * Click handler that opens the notice list screen, starting it through the owning MessagesFragment
 * with the clicked view's context.
 */
package com.drarinor.views.fragments.message;

import android.content.Intent;
import android.view.View;

import com.drarinor.views.activities.message.NoticeListActivity;

class NoticeClickListener implements View.OnClickListener {

    final MessagesFragment fragment;

    NoticeClickListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(v.getContext(), NoticeListActivity.class));
    }

}
