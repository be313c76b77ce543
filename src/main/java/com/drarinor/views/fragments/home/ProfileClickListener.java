/*
 * Opens ProfileActivity for the user behind a search-car entry, passing that user's phone number
 * as the tel extra; the Intent is built from the fragment's context field, which onCreateView
 * sets.
 */
package com.drarinor.views.fragments.home;

import android.content.Intent;
import android.view.View;

import com.drarinor.bean.SearchCarBean;
import com.drarinor.views.common.activities.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    final SearchCarBean searchCar;

    ProfileClickListener(HomeFragment homeFragment, SearchCarBean searchCar) {
        this.homeFragment = homeFragment;
        this.searchCar = searchCar;
    }

    @Override
    public void onClick(View v) {
        homeFragment.startActivity(new Intent(homeFragment.context, ProfileActivity.class).putExtra("tel",
                searchCar.getSearchCarUser().getUserTel()));
    }
}
