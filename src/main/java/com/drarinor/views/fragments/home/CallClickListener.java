/*
 * Click handler that places a phone call to the user who posted a search-car entry, dialing that
 * user's number with an ACTION_CALL intent started from the home fragment.
 */
package com.drarinor.views.fragments.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarinor.bean.SearchCarBean;
import com.drarinor.util.PermissionUtil;

class CallClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final SearchCarBean searchCar;

    CallClickListener(HomeFragment homeFragment, SearchCarBean searchCar) {
        this.homeFragment = homeFragment;
        this.searchCar = searchCar;
    }

    @Override
    public void onClick(View v) {
        // The call is placed only when PermissionUtil.requestPermission returns true for
        // CALL_PHONE, with request code 0; on false this click does nothing more.
        if(PermissionUtil.requestPermission(homeFragment.getActivity(), Manifest.permission.CALL_PHONE, 0)) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + searchCar.getSearchCarUser().getUserTel()));
            homeFragment.startActivity(intent);
        }
    }
}
