/*
 * Pays a guarantee amount for one transaction, either from the wallet balance or through WeChat or
 * Alipay. initViews reads the amount and transaction ID from the intent, parses the wallet balance
 * and prepares a password dialog. Choosing the wallet opens that dialog, whose listener is built
 * with this activity, while the other two options call submitPayment directly. Each payment is one
 * request to the guarantee endpoint. success then either opens the result screen for the wallet or
 * hands the server's reply to a payment activity, whose outcome returns through onActivityResult
 * under payRequestCode.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PaymentAssureActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = PaymentAssureActivity.class.getSimpleName();
    /**
     * Links startActivityForResult in success to the check in onActivityResult.
     */
    private final int payRequestCode = 1;
    private TextView smallChangeView;
    private UserBean userBean;
    private String money;
    private String warrantId;
    /**
     * Parsed in initViews; it stays null if parsing there fails.
     */
    private Double smallChangeBalance;
    private View dialogView;
    GridPasswordView passwordView;
    MaterialDialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_payment_assure);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.pay_seller);
        userBean = CXYApplication.getInstance().getUserBean();
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        warrantId = intent.getStringExtra("warrantId");
        // Inflated once, so the same view and its password grid are reused each time the dialog is
        // shown.
        dialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        ((TextView) getView(R.id.text_money)).setText(getResources().getString(R.string.money_prefix, money));
        smallChangeView = getView(R.id.text_small_change);
        getView(R.id.rl_small_change).setOnClickListener(this);
        getView(R.id.rl_wechat_pay).setOnClickListener(this);
        getView(R.id.rl_alipay).setOnClickListener(this);
        passwordView = (GridPasswordView) dialogView.findViewById(R.id.pswView);
        try {
            String balance = userBean.getUserMoney();
            // A balance string longer than 10 characters goes through CryptoUtils.decode before
            // parsing, and shorter strings are parsed as plain numbers. Any failure, including a
            // null user, is only logged and leaves the balance text unset.
            if(balance.length() > 10){
                smallChangeBalance = Double.valueOf(CryptoUtils.decode(balance));
            }else {
                smallChangeBalance = Double.valueOf(balance);
            }
            smallChangeView.setText(this.getString(R.string.my_small_change,smallChangeBalance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clickListener is an instance field whose initializer runs during construction, so it is
        // already set when initViews builds the dialog.
        payDialog = DialogUtils.customViewDialog(this, dialogView, clickListener);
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
        switch (v.getId()) {
            case R.id.rl_small_change:
                try {
                    // Refuses wallet payment when the balance is zero or below the amount. For
                    // example, balance 50.0 and money "80" show the low-credit message, and break
                    // leaves the switch without opening the dialog.
                    if (smallChangeBalance == 0.0 || (smallChangeBalance < Double.valueOf(money))) {
                        SnackbarUtil.show(this, getString(R.string.sorry_your_credit_is_running_low, smallChangeBalance));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payDialog != null) {
                    payDialog.show();
                    // Cleared on each show because the dialog view is reused.
                    passwordView.clearPassword();
                }
                break;
            case R.id.rl_wechat_pay:
                payByChannel("wx");
                break;
            case R.id.rl_alipay:
                payByChannel("alipay");
                break;
        }
    }

    /**
     * WeChat and Alipay payments take no wallet password, so null is passed.
     */
    private void payByChannel(String channel) {
        submitPayment(channel,null);
    }

    View.OnClickListener clickListener = new PaymentAssureClickListener(this);

    /**
     * Nothing is sent without a logged-in user, and any exception while building the request is
     * only logged. payMethod is expected to be small_change, wx or alipay; any other value sends
     * no flag.
     */
    final void submitPayment(String payMethod,String smallChangePassword) {
        if (userBean != null) {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userId", userBean.getUserId());
                //保证金交易ID
                params.put("vouchTransactionId", warrantId);
                if (!payMethod.equalsIgnoreCase("small_change")) {
                    //支付渠道
                    params.put("channel", payMethod);
                    //IP地址
                    params.put("ip", NetworkUtil.getLocalIpAddress(this));
                } else {
                    //小钱包支付密码
                    String paymentPassword = StringUtils.isEmpty(smallChangePassword) ? "" : CryptoUtils.encode(CryptoUtils.encrypt(smallChangePassword));
                    params.put("userWalletPayPassword", paymentPassword);
                }
                //付款金额
                params.put("money", CryptoUtils.encode(money));
                //支付方式 小钱包、微信、支付宝
                if (payMethod.equalsIgnoreCase("small_change")) {
                    params.put("flag", "small_change");
                } else if (payMethod.equalsIgnoreCase("alipay")) {
                    params.put("flag", "alipay");
                } else if (payMethod.equalsIgnoreCase("wx")) {
                    params.put("flag", "wx");
                }
                super.request(ApiUrls.addPaymentGuaranteePath, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == payRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK replies are read, and data must carry these extras. The result is
                // matched against SUCCESS and cancel, and any other value counts as a failure.
                String resultString = data.getExtras().getString("pay_result");
                //错误信息
                String errorMsg = data.getExtras().getString("error_msg");
                //扩展信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if (resultString.toUpperCase().equalsIgnoreCase("SUCCESS")) {
                    //微信或支付宝支付成功
                    startActivity(new Intent(this, PayResultActivity.class));
                    this.finish();
                } else if (resultString.equalsIgnoreCase("cancel")) {
                    //用户取消支付
                    SnackbarUtil.show(this, R.string.pay_cancel);
                } else {
                    //支付失败
                    SnackbarUtil.show(this, R.string.pay_fail);
                }
            }
        }
    }

    @Override
    public void success(String result, String requestFlag) {
        if (!result.equalsIgnoreCase("error")) {
            // A small_change flag means the wallet payment went through on the server, with no
            // further step.
            if (requestFlag.equalsIgnoreCase("small_change")) {
                //小钱包支付成功
                startActivity(new Intent(this, PayResultActivity.class));
                this.finish();
            } else {
                //微信或支付宝支付
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The reply body is passed as the charge to the WXPayEntryActivity in this app's
                // wxapi package, and its result comes back to onActivityResult with
                // payRequestCode.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                startActivityForResult(intent, payRequestCode /*requestCode*/);
            }
        }
    }
}
