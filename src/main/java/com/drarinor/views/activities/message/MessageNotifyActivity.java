/*
 * Shows brand, area and member type values returned from other screens. onActivityResult matches
 * the request code against three constants and copies the matching string extra into its text
 * view; a null result Intent leaves all three unchanged. Clicks are ignored.
 */
package com.drarinor.views.activities.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class MessageNotifyActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = MessageNotifyActivity.class.getSimpleName();
    /**
     * Request codes matched in onActivityResult; each maps to one extra key and one text view, for
     * example code 2 puts the area extra into areaView.
     */
    private final int REQUEST_BRAND = 1;
    private final int REQUEST_AREA = 2;
    private final int REQUEST_MEMBER_TYPE = 3;

    private TextView brandView;
    private TextView areaView;
    private TextView memberTypeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_message_notify);
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_message_new_message);
        brandView = (TextView) getView(R.id.text_brand);
        areaView = (TextView) getView(R.id.text_area);
        memberTypeView = (TextView) getView(R.id.text_member_type);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "data " + data);
        // A result without data arrives as a null Intent and is ignored; the result code itself is
        // not checked, and unknown request codes change nothing.
        if (data != null) {
            if (requestCode == REQUEST_BRAND) {
                brandView.setText(data.getStringExtra("brand"));
            } else if (requestCode == REQUEST_AREA) {
                areaView.setText(data.getStringExtra("area"));
            } else if (requestCode == REQUEST_MEMBER_TYPE) {
                memberTypeView.setText(data.getStringExtra("member_type"));
            }
        }
    }
}
