/*
 * Screen that shows the app name and the installed version name in the shared plain-text layout.
 */
package com.drarinor.views.activities.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

/**
 * @desc  关于我们：应用名称及版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_plain_text);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.about_title);
        // Stays "" if the package lookup fails, so the text still renders, with an empty version.
        String version = "";
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) getView(R.id.tv_plain_text)).setText(getString(R.string.about_version, getString(R.string.app_name), version));
    }
}
