/*
 * Opens a private Rong IM chat with the given customer-service user when the view is clicked.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.CustomerServiceBean;

import io.rong.imlib.model.Conversation;

class ProfileCustomerServiceClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  final CustomerServiceBean customerService;

  ProfileCustomerServiceClickListener(ProfileActivity activity, CustomerServiceBean customerService) {
    this.activity = activity;
    this.customerService = customerService;
  }

  @Override
  public void onClick(View view) {
    Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
        .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
        .appendQueryParameter("targetId", customerService.getCustomerServiceUserTel())
        .appendQueryParameter("title", customerService.getCustomerServiceUserName()).build();
    // ACTION_VIEW hands the URI to whichever activity handles this rong scheme.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }
}
