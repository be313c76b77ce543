/*
 * Lets the user pick a day on a date picker under a title the caller passes in. The done menu item
 * turns the picked day into milliseconds, formats it with DateUtils, returns it as "data" and
 * closes the screen. Analytics session calls are paired in onResume and onPause.
 */
package com.drarinor.views.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.DatePicker;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.DateUtils;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 选择日期：标题由 "title" 传入，确定后以 "data"（yyyy-MM-dd）返回所选日期。
 */
public class SelectDateActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_select_date);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        datePicker = getView(R.id.date_picker);
        // Registers this activity as the listener for the done menu, so onMenuItemClick below
        // handles it.
        setMenuResId(R.menu.menu_done, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker.getMonth and Calendar both count months from 0, so the month passes through
        // unchanged. Only the day fields are set; hour, minute and second keep the current time.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        setResult(Activity.RESULT_OK, new Intent().putExtra("data", DateUtils.getDateToString(calendar.getTimeInMillis())));
        finish();
        // Returning true marks the menu click as handled.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below so that each visit counts as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
