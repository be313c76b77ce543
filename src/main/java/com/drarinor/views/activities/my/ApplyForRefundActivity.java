/*
 * Collects a free-text refund reason and posts it to the add-refund endpoint, together with the
 * guarantee transaction id from the launching intent and the current user's id. The toolbar menu
 * uses an ApplyForRefundMenuClickListener built with this activity. submit does nothing when no
 * user is set, and any reply closes the page after a delay.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款页面
 */
public class ApplyForRefundActivity extends BaseActivity {
    EditText refundEdit;
    Toolbar.OnMenuItemClickListener menuListener = new ApplyForRefundMenuClickListener(this);
    private UserBean user;
    private String vouchTransactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_apply_for_refund);

        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.apply_for_refund);
        refundEdit = (EditText) getView(R.id.edit_refund);
        setMenuResId(R.menu.menu_user_info, menuListener);
        user = CXYApplication.getInstance().getUserBean();
        // Null when the intent lacks this extra; it then goes into the request map as null.
        vouchTransactionId = getIntent().getStringExtra("vouchTransactionId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    final void submit(){
        if(user != null){
            Map<String, String> map = new HashMap<>();
            map.put("vouchTransactionId", vouchTransactionId);
            map.put("userId", user.getUserId());
            map.put("text",refundEdit.getText().toString());
            super.request(ApiUrls.addRefundGuaranteePath, map);
        }
    }

    @Override
    public void success(String result) {
        if(result.equalsIgnoreCase("SUCCESS")){
            // The refund hint shows only for a SUCCESS reply.
            SnackbarUtil.show(this, R.string.refund_hint);
        }
        // Runs for every reply, so the page also closes when the server does not answer SUCCESS.
        DelayedActions.activityDelayedFinish(this);
    }
}
