/*
 * Card click handler for the home trailer list: it opens ProfileActivity for the trailer's owner
 * with the trailer phone number as the tel extra, building the Intent from the clicked view's
 * context.
 */
package com.drarinor.views.fragments.home;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.TrailerServiceBean;
import com.drarinor.views.common.activities.ProfileActivity;

class TrailerItemClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final TrailerServiceBean trailer;

    TrailerItemClickListener(HomeFragment homeFragment, TrailerServiceBean trailer) {
        this.homeFragment = homeFragment;
        this.trailer = trailer;
    }

    @Override
    public void onClick(View v) {
        homeFragment.startActivity(new Intent(v.getContext(), ProfileActivity.class).putExtra("tel",
                trailer.getUserTrailerTel()));
    }
}
