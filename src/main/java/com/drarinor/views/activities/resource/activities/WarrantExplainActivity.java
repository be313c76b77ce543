/*
 * A fixed screen that shows the guarantee explanation layout under its title and registers with
 * the application object; it takes no input and returns no result.
 */
package com.drarinor.views.activities.resource.activities;

import android.os.Bundle;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

/**
 * A static screen that explains the guarantee deal.
 */
public class WarrantExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_warrant_explain);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle("担保说明");
    }
}
