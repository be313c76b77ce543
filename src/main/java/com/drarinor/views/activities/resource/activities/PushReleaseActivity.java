/*
 * Payment screen for a buy or sell post, paid from the account balance, WeChat or Alipay.
 * initViews copies the post fields from intent extras and parses the user's balance. A balance
 * click opens a password dialog whose clicks go to PushReleasePasswordClickListener; the other two
 * rows call pay(). pay() routes on paymentType: "buy" posts form fields through request to
 * addInletSearchCarPath, and "sell" sends files through upload to addOrdinarySalesPath. success()
 * either finishes a balance payment straight to PayResultActivity or hands the returned charge to
 * a payment activity, whose result returns in onActivityResult.
 */
package com.drarinor.views.activities.resource.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.event.ConversationChangeEvent;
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

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送发布界面
 */
public class PushReleaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created at the end of initViews around dialogView, and shown only for balance payments.
     */
    MaterialDialog payDialog;
    /**
     * Password grid inside dialogView. It is cleared each time the dialog opens so an earlier
     * entry does not carry over.
     */
    GridPasswordView passwordView;
    private View dialogView;
    private UserBean userBean;
    private String pushMoney;
    /**
     * Post fields copied from intent extras in initViews and sent in the request body;
     * userTypeIdList has its square brackets stripped first.
     */
    private String text, userTypeIdList, specificationId, seriesTypeId, brandId;
    /**
     * "buy" or "sell", matched case-insensitively in pay(); any other value makes pay() send
     * nothing.
     */
    String paymentType;
    private TextView remarkText, smallChangeText;
    /**
     * Image paths, read only on the sell path in uploadPay.
     */
    private ArrayList<String> fileDatas;
    /**
     * Ties the startActivityForResult call in success() to the check in onActivityResult.
     */
    private final int payRequestCode = 1;
    /**
     * Balance parsed in initViews; stays null if reading or parsing it throws.
     */
    private Double smallChangeMoney;
    /**
     * Receives clicks inside the payment-password dialog.
     */
    View.OnClickListener dialogClickListener = new PushReleasePasswordClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_push_release);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.push_release);
        pushMoney = getIntent().getStringExtra("push_money");
        text = getIntent().getStringExtra("text");
        userTypeIdList = getIntent().getStringExtra("userTypeIdList");
        // Only the bracket characters are removed, e.g. "[1, 3]" becomes "1, 3" with the space
        // kept.
        userTypeIdList = userTypeIdList.replace("[", "").replace("]", "");
        seriesTypeId = getIntent().getStringExtra("seriesTypeId");
        specificationId = getIntent().getStringExtra("specificationId");
        paymentType = getIntent().getStringExtra("paymentType");
        brandId = getIntent().getStringExtra("brandId");

        fileDatas = new ArrayList<>();
        // The empty list is replaced at once by the extra, so fileDatas is null when no
        // "fileDatas" extra was passed.
        fileDatas = getIntent().getStringArrayListExtra("fileDatas");

        // Inflated with no parent because it becomes the custom view of payDialog.
        dialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);

        ((TextView) getView(R.id.text_money)).setText(getString(R.string.money_prefix, pushMoney));
        smallChangeText = (TextView) getView(R.id.text_small_change);

        // The balance, WeChat and Alipay rows all route to onClick below.
        getView(R.id.rl_small_change).setOnClickListener(this);
        getView(R.id.rl_wechat_pay).setOnClickListener(this);
        getView(R.id.rl_alipay).setOnClickListener(this);

        passwordView = (GridPasswordView) dialogView.findViewById(R.id.pswView);

        userBean = CXYApplication.getInstance().getUserBean();
        remarkText = (TextView) getView(R.id.text_remark);
        remarkText.setText(getString(R.string.push_remark, pushMoney));
        try {
            String me = userBean.getUserMoney();
            // A stored balance longer than 10 characters is treated as encoded and run through
            // CryptoUtils.decode before parsing. A shorter one is parsed directly, e.g. "125.50"
            // (6 characters) becomes 125.5.
            if (me.length() > 10) {
                smallChangeMoney = Double.valueOf(CryptoUtils.decode(me));
            } else {
                smallChangeMoney = Double.valueOf(me);
            }
            smallChangeText.setText(getString(R.string.my_small_change, smallChangeMoney));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after passwordView is looked up; clicks in the dialog go to dialogClickListener.
        payDialog = DialogUtils.customViewDialog(this, dialogView, dialogClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_small_change:
                try {
                    // Rejects the balance channel when the balance is zero or below the push
                    // price. For example, a balance of 30.0 against a pushMoney of "50" shows the
                    // low-credit snackbar, and the break leaves the switch without opening the
                    // dialog.
                    if (smallChangeMoney == 0 || smallChangeMoney < Double.valueOf(pushMoney)) {
                        SnackbarUtil.show(PushReleaseActivity.this, getString(R.string.sorry_your_credit_is_running_low, smallChangeMoney));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (payDialog != null) {
                    payDialog.show();
                    // Clearing after show leaves the grid empty each time the dialog appears.
                    passwordView.clearPassword();
                }
                break;
            case R.id.rl_wechat_pay:
                pay("wx");
                break;
            case R.id.rl_alipay:
                pay("alipay");
                break;
        }
    }

    private void pay(String channel) {
        if (paymentType.equalsIgnoreCase("buy")) {
            // Third-party channels carry no password, so null is passed.
            requestPay(channel, null);
        } else if (paymentType.equalsIgnoreCase("sell")) {
            uploadPay(channel, null);
        }
    }

    final void requestPay(String channel, String password) {
        // With no logged-in user, nothing is sent and no message is shown.
        if (userBean != null) {
            try {
                Map<String, String> params = new HashMap<>();
                params.put("userId", userBean.getUserId());
                params.put("text", text);
                params.put("userTypeIdList", userTypeIdList);
                params.put("seriesTypeId", seriesTypeId);
                // specificationId is optional and is omitted when null or empty.
                if (!TextUtils.isEmpty(specificationId)) {
                    params.put("specificationId", specificationId);
                }
                // Any channel other than small_change is a third-party payment and sends type "2"
                // with the channel and the device IP. The balance channel sends type "1" and the
                // password, encrypted and then encoded, or an empty string if none was given.
                if (!channel.equalsIgnoreCase("small_change")) {
                    params.put("channel", channel);
                    params.put("ip", NetworkUtil.getLocalIpAddress(this));
                    params.put("type", "2");
                } else {
                    params.put("type", "1");
                    params.put("password", StringUtils.isEmpty(password) ? "" : CryptoUtils.encode(CryptoUtils.encrypt(password)));
                }
                // The flag names the channel and is passed along with the request. success()
                // branches on a flag with these same values and treats small_change as already
                // paid.
                if (channel.equalsIgnoreCase("small_change")) {
                    params.put("flag", "small_change");
                } else if (channel.equalsIgnoreCase("alipay")) {
                    params.put("flag", "alipay");
                } else if (channel.equalsIgnoreCase("wx")) {
                    params.put("flag", "wx");
                }
                // An exception while building the parameters, for example during encryption, is
                // logged, and the request is never sent.
                super.request(ApiUrls.addInletSearchCarPath, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same channel and flag rules as requestPay. It sends brandId instead of the
     * series and specification fields and uploads each path in fileDatas as a File.
     */
    final void uploadPay(String channel, String password) {
        if (userBean != null) {
            try {
                List<File> files = new ArrayList<>();
                // A null fileDatas throws here and is caught below, so nothing is uploaded.
                for (String path : fileDatas) {
                    files.add(new File(path));
                }

                Map<String, String> params = new HashMap<>();
                params.put("userId", userBean.getUserId());
                params.put("text", text);
                params.put("userTypeIdList", userTypeIdList);
                params.put("brandId", brandId);
                if (!channel.equalsIgnoreCase("small_change")) {
                    params.put("channel", channel);
                    params.put("ip", NetworkUtil.getLocalIpAddress(this));
                    params.put("type", "2");
                } else {
                    params.put("type", "1");
                    params.put("password", StringUtils.isEmpty(password) ? "" : CryptoUtils.encode(CryptoUtils.encrypt(password)));
                }
                if (channel.equalsIgnoreCase("small_change")) {
                    params.put("flag", "small_change");
                } else if (channel.equalsIgnoreCase("alipay")) {
                    params.put("flag", "alipay");
                } else if (channel.equalsIgnoreCase("wx")) {
                    params.put("flag", "wx");
                }
                super.upload(ApiUrls.addOrdinarySalesPath, params, files);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the payment activity is handled; other codes and cancelled
        // results are ignored.
        if (requestCode == payRequestCode
                && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            data.getExtras().getString("error_msg");
            data.getExtras().getString("extra_msg");
            // "SUCCESS", in any case, opens PayResultActivity and finishes this screen. "cancel"
            // shows the cancel snackbar, and any other value shows the failure snackbar.
            if (result.toUpperCase().equalsIgnoreCase("SUCCESS")) {
                startActivity(new Intent(PushReleaseActivity.this, PayResultActivity.class));
                finish();
            } else if (result.equalsIgnoreCase("cancel")) {
                SnackbarUtil.show(this, R.string.pay_cancel);
            } else {
                SnackbarUtil.show(this, R.string.pay_fail);
            }
        }
    }

    @Override
    public void success(String result, String flag) {
        // A result of "error" is ignored. Any other result is either a completed balance payment
        // or a charge for the payment activity, depending on the flag.
        if (!result.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase("small_change")) {
                // The event is posted on the default EventBus before leaving, so subscribers
                // registered elsewhere are notified.
                EventBus.getDefault().post(new ConversationChangeEvent(true, 2));
                startActivity(new Intent(PushReleaseActivity.this, PayResultActivity.class));
                finish();
            } else {
                //调用ping++ 支付
                Intent intent = new Intent();
                String packageName = getPackageName();
                // The payment activity is addressed by class name under this app's own package, so
                // it must be declared in this app's manifest.
                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                intent.setComponent(componentName);
                // The server's result string is passed unchanged as the charge under the Ping++
                // extra key.
                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                // Its outcome comes back through onActivityResult with payRequestCode.
                startActivityForResult(intent, payRequestCode);
            }
        }
    }
}
