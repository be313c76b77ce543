/*
 * Shows a static explanation screen: onCreate adds its layout to the base activity and registers
 * it with the application, and initViews only sets the title.
 */
package com.drarinor.views.activities.resource.activities;

import android.os.Bundle;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

public class SearchCarSubscriptionExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_search_car_subscription_explain);
        CXYApplication.getInstance().addActivity(this);
    }


    @Override
    public void initViews() {
        setTitle(R.string.explain);
    }
}
