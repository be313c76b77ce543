/*
 * Tops up the user's wallet. The amount options come from the charge_array resource and are shown
 * in a tag flow layout, and two radio buttons pick the channel. The submit menu item reads the
 * checked tag, checks it and posts the encoded amount and channel. A non-error response is passed
 * as the charge to the package's own WXPayEntryActivity, and its outcome comes back through
 * onActivityResult under the same requestCode.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout;
import com.drarinor.views.widgets.flowlayout.TagView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    TagFlowLayout amountLayout;
    LayoutInflater inflater;
    /**
     * Ties startActivityForResult in success to the check in onActivityResult. That method's
     * parameter has the same name, so the field is reached there as this.requestCode.
     */
    final int requestCode = 1;
    RadioButton wechatRadio;
    RadioButton alipayRadio;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_recharge);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.recharge);
        user = CXYApplication.getInstance().getUserBean();
        amountLayout = (TagFlowLayout) getView(R.id.flowlayout_recharge_money);
        wechatRadio = (RadioButton) getView(R.id.radio_btn_wechat);
        alipayRadio = (RadioButton) getView(R.id.radio_btn_alipay);
        inflater = LayoutInflater.from(this);
        String[] strings = getResources().getStringArray(R.array.charge_array);
        fillAmountOptions(amountLayout, strings);
        setMenuResId(R.menu.menu_recharge, this);
        wechatRadio.setOnCheckedChangeListener(new RechargeOtherCheckListener(this));
        alipayRadio.setOnCheckedChangeListener(new RechargeCheckListener(this));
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
    public boolean onMenuItemClick(MenuItem item) {
        String amount = null;
        // The scan does not stop at a match, so if several tags are checked the last one wins.
        // EditText is tested before TextView because EditText is a TextView subclass and would
        // otherwise be read by the TextView branch.
        for (int i = 0;i < amountLayout.getChildCount(); i ++) {
            TagView view = (TagView)amountLayout.getChildAt(i);
            if (view.isChecked()) {
                View childView = view.getChildAt(0);
                if (childView instanceof EditText) {
                    amount = ((EditText)childView).getText().toString().trim();
                } else if (childView instanceof TextView) {
                    amount = ((TextView)childView).getText().toString().trim();
                }
            }
        }
        hideInput(this, amountLayout);
        // Empty input shows charge_amount_is_empty. Input that MobileValidator.isAmount rejects,
        // or the literal "0", shows charge_amount_is_invalid. Only input that passes both checks
        // is sent.
        if (StringUtils.isEmpty(amount)) {
            SnackbarUtil.show((Activity) context, R.string.charge_amount_is_empty);
        } else if (!MobileValidator.isAmount(amount) || amount.equalsIgnoreCase("0")) {
            SnackbarUtil.show((Activity) context, R.string.charge_amount_is_invalid);
        } else {
            requestRecharge(amount);
        }
        return false;
    }

    private void fillAmountOptions(TagFlowLayout rangeLayout, final String[] arrayStrings) {
        RechargeTagAdapter rangeTagAdapter = new RechargeTagAdapter(this, arrayStrings, rangeLayout, arrayStrings);
        rangeLayout.setAdapter(rangeTagAdapter);
    }

    /**
     * With no logged-in user nothing is sent and no message is shown. The channel is "wx" when
     * wechatRadio is checked and "alipay" otherwise, including when neither button is checked.
     */
    private void requestRecharge(String amount) {
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            try {
                params.put("userId", user.getUserId());
                params.put("money", CryptoUtils.encode(amount));
                params.put("channel", CryptoUtils.encode(wechatRadio.isChecked() ? "wx" : "alipay"));
                params.put("ip", NetworkUtil.getLocalIpAddress(this));
                super.request(ApiUrls.addWalletRechargePath, params);
            } catch (Exception e) {
                // 不做任何处理
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            //支付结果
            String result = data.getExtras().getString("pay_result");
            //支付错误信息
            String errorMsg = data.getExtras().getString("error_msg");
            //其他信息
            String extraMsg = data.getExtras().getString("extra_msg");
            // A result of SUCCESS in any letter case opens PayResultActivity and closes this
            // screen; "cancel" shows pay_cancel, and any other value shows pay_fail.
            if (result.toUpperCase().equalsIgnoreCase("SUCCESS")) {
                startActivity(new Intent(this, PayResultActivity.class));
                finish();
            } else if (result.equalsIgnoreCase("cancel")) {
                SnackbarUtil.show(this, R.string.pay_cancel);
            } else {
                SnackbarUtil.show(this, R.string.pay_fail);
            }

        }
    }

    @Override
    public void success(String content) {
        if (!content.equalsIgnoreCase("error")) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", content);
            startActivityForResult(intent, requestCode);
        }
    }

    private UserBean user;
    private final String TAG = RechargeActivity.class.getSimpleName();
}
