/*
 * Takes a deposit id and amount from the starting intent, shows the amount, and lets the user pay
 * in one of three ways. The wallet row opens a password dialog that initViews builds once, while
 * the two channel rows call pay at once. pay sends one request, and its flag comes back in
 * success. The wallet flag opens the result screen. Any other flag means the reply is a charge,
 * which is handed to a payment activity whose pay_result is read in onActivityResult.
 */
package com.drarinor.views.activities.resource.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

/**
 * 订金支付界面: pays the deposit "money" for "id" from the wallet with the pay password, or through
 * WeChat or Alipay (the reply is then a Ping++ charge).
 */
public class ActivityPayActivity extends BaseActivity {

    /**
     * Sent with startActivityForResult in success and matched in onActivityResult, so results for
     * other requests are ignored.
     */
    private static final int PAY_REQUEST_CODE = 1;

    @Bind(R.id.text_money)
    TextView mTextMoney;

    MaterialDialog payDialog;
    GridPasswordView passwordView;
    /**
     * Both come from the intent extras and are sent unchanged with every pay request.
     */
    private String id, money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_activity_pay);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle("订金支付");
        // Must run before mTextMoney is used on the next lines, since binding is what assigns it.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        mTextMoney.setText(getString(R.string.money_prefix, money));

        // The dialog and its password grid are inflated once and reused for every wallet payment.
        View dialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        passwordView = (GridPasswordView) dialogView.findViewById(R.id.pswView);
        payDialog = DialogUtils.customViewDialog(this, dialogView, new PayPasswordClickListener(this));
    }

    @OnClick({R.id.rl_small_change, R.id.rl_wechat_pay, R.id.rl_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_small_change:
                // Clears the grid so a password typed for an earlier attempt is not shown or sent
                // again.
                passwordView.clearPassword();
                payDialog.show();
                break;
            case R.id.rl_wechat_pay:
                pay(Pingpp.CHANNEL_WECHAT, null);
                break;
            case R.id.rl_alipay:
                pay(Pingpp.CHANNEL_ALIPAY, null);
                break;
        }
    }

    /**
     * A null channel pays from the wallet with the password (type "1"); otherwise type "2" asks the
     * server for a charge of that channel.
     */
    final void pay(String channel, String password) {
        UserBean user = CXYApplication.getInstance().getUserBean();
        // With no signed-in user, no request is sent and nothing is shown.
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("id", id);
        params.put("money", money);
        if (channel == null) {
            params.put("type", "1");
            // The password is encrypted and then encoded, so the plain text never goes into the
            // parameters.
            params.put("password", CryptoUtils.encode(CryptoUtils.encrypt(password)));
            // The flag is returned in success and decides which path the reply takes; the channel
            // path reuses the channel name as its flag.
            params.put("flag", "small_change");
        } else {
            params.put("type", "2");
            params.put("channel", channel);
            params.put("ip", NetworkUtil.getLocalIpAddress(this));
            params.put("flag", channel);
        }
        super.request(ApiUrls.addCommodityPath, params);
    }

    @Override
    public void success(String result, String flag) {
        // A reply of "error" in any case is dropped without a message.
        if (!result.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase("small_change")) {
                startActivity(new Intent(this, PayResultActivity.class));
                finish();
            } else {
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The component is built from the app's own package name, so the charge JSON goes
                // to that package's wxapi.WXPayEntryActivity under the Ping++ charge extra key.
                intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                startActivityForResult(intent, PAY_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or data-less return from the payment activity is ignored.
        if (requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getExtras().getString("pay_result");
            // "success" opens the result screen, "cancel" shows a cancel message, and any other
            // value, null included, shows the failure message.
            if ("success".equalsIgnoreCase(result)) {
                startActivity(new Intent(this, PayResultActivity.class));
                finish();
            } else if ("cancel".equalsIgnoreCase(result)) {
                SnackbarUtil.show(this, R.string.pay_cancel);
            } else {
                SnackbarUtil.show(this, R.string.pay_fail);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
