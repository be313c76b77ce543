/*
 * Menu screen with three entries for the payment password (set, update and recover), each opening
 * its own activity on click, with the caller's status extra deciding whether the set entry is
 * visible.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values compared against the status extra: 0 hides the set-password entry and -1 shows it.
     */
    private final int statusHidden = 0;
    private final int statusVisible = -1;
    private TextView setPasswordView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_password_setting);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews(){
        setTitle(R.string.password_setting);
        setPasswordView = getView(R.id.tv_set_password);
        setPasswordView.setOnClickListener(this);
        // A missing extra defaults to 0 and hides the entry. Any value other than 0 or -1 leaves
        // the visibility the layout defines.
        int status = getIntent().getIntExtra("status", 0);
        if(status == statusHidden){
            setPasswordView.setVisibility(View.GONE);
        }else if(status == statusVisible){
            setPasswordView.setVisibility(View.VISIBLE);
        }
        getView(R.id.tv_update_password).setOnClickListener(this);
        getView(R.id.tv_forgot_password).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Only the set entry passes an extra; the other two start their activities with a bare
        // intent.
        switch (v.getId()){
            case R.id.tv_set_password:
                startActivity(new Intent(this, SetPasswordActivity.class).putExtra("password", 1));
                break;
            case R.id.tv_update_password:
                startActivity(new Intent(this, UpdatePayPasswordActivity.class));
                break;
            case R.id.tv_forgot_password:
                startActivity(new Intent(this, FoundPayPasswordActivity.class));
                break;
        }
    }
}
