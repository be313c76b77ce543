/*
 * Opens a screen that only sets its layout and title, with no data loading or click handling.
 */
package com.drarinor.views.activities.resource.activities;

import android.os.Bundle;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

public class SearchCarCompetitionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_search_car_competition);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.my_competition);
    }
}
