/*
 * Shows the registration agreement, held as a string resource, in the shared plain-text layout
 * under its own title.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

/**
 * @desc  用户注册协议
 */
public class RegisterAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_plain_text);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The whole agreement is one resource string, so changing the text needs no code change.
        setTitle(R.string.register_agreement_title);
        ((TextView) getView(R.id.tv_plain_text)).setText(R.string.register_agreement_content);
    }
}
