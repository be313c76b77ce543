/*
 * Keeps the profile activity and one customer service entry, and on click asks for the call
 * permission and then calls that entry's number through the activity.
 */
package com.drarinor.views.common.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.CustomerServiceBean;
import com.drarinor.util.PermissionUtil;

/**
 * Call button of one sales specialist row: dials that specialist once CALL_PHONE is granted.
 */
class SalesTelClickListener implements View.OnClickListener {
  final ProfileActivity activity;

  final CustomerServiceBean customerService;

  SalesTelClickListener(ProfileActivity activity, CustomerServiceBean customerService) {
    this.activity = activity;
    this.customerService = customerService;
  }

  @Override
  public void onClick(View view) {
    // The call starts only when requestPermission returns true; otherwise this click places no
    // call.
    if (PermissionUtil.requestPermission(activity, Manifest.permission.CALL_PHONE, 0)) {
      // ACTION_CALL dials at once without the dialer's confirm step, which is why CALL_PHONE must
      // be held first.
      activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customerService.getCustomerServiceUserTel())));
    }
  }
}
