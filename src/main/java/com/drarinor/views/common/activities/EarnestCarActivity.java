package com.drarinor.views.common.activities;

import com.drarinor.views.activities.resource.activities.ActivityListActivity;

/**
 * 订金购车: the cars that are bought by paying a deposit, i.e. the commodity activity list.
 */
public class EarnestCarActivity extends ActivityListActivity {

    @Override
    public void initViews() {
        // Runs after super.initViews so that this title replaces any title the parent sets.
        super.initViews();
        setTitle("订金购车");
    }
}
