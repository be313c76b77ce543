/*
 * Withdrawal screen: the user enters a payout account and an amount, and onClick checks them
 * against the stored balance before showing a payment-password dialog. requestValidate sends the
 * encoded password tagged with the validate flag. When success sees a SUCCESS reply for that flag,
 * it calls submit, which sends the withdrawal tagged with the withdrawals flag. A SUCCESS reply to
 * that request shows a confirmation and hands the activity to
 * DelayedActions.activityDelayedFinish. The two requests therefore always run in this order, each
 * started by the reply to the one before.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.MobileValidator;
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class CashForChangeActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = CashForChangeActivity.class.getSimpleName();
    /**
     * Each request carries one of these two flags, and success receives it back as requestFlag to
     * tell the password check from the withdrawal.
     */
    private final String validateFlag = "validate";
    private final String withdrawalsFlag = "withdrawals";

    private UserBean userBean;

    private EditText accountEdit;
    private EditText amountEdit;

    /**
     * 支付密码
     */
    private View dialogView;
    GridPasswordView passwordView;
    MaterialDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_cash_for_change);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        userBean = CXYApplication.getInstance().getUserBean();

        this.setTitle(R.string.cash_for_charge);

        accountEdit = (EditText) getView(R.id.edit_account);
        amountEdit = (EditText) getView(R.id.edit_amount);

        // Inflated once and wrapped in a single dialog, so every withdrawal attempt reuses the
        // same password grid and its contents.
        dialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        passwordView = (GridPasswordView) dialogView.findViewById(R.id.pswView);
        passwordDialog = DialogUtils.customViewDialog(this, dialogView, dialogListener);

        getView(R.id.btn_withdrawals).setOnClickListener(this);

        // If userBean or its balance is missing, the exception is caught and the field keeps
        // whatever hint the layout gives it.
        try {
            // 最大金额
            amountEdit.setHint(getString(R.string.maximum_amount, userBean.getUserMoney()));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Hides the keyboard first so a snackbar raised below is not covered by it.
        hideInput(v.getContext(), v);
        switch (v.getId()) {
            case R.id.btn_withdrawals:
                try {
                    // A balance string that does not parse throws here, and the catch shows the
                    // amount-unable message.
                    Double userMoney = Double.valueOf(userBean.getUserMoney());
                    String amount = TextUtils.isEmpty(amountEdit.getText()) ? "" : amountEdit.getText().toString();
                    // The checks run in order and the first failing one shows its message. With a
                    // balance of 250, "300" fails the balance check, "50" fails the 100 minimum,
                    // and "150" opens the password dialog. A balance of exactly 0 stops before any
                    // field is read.
                    if (userMoney == 0) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.unable_small_change);
                    } else if (TextUtils.isEmpty(accountEdit.getText())) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.input_alipay_account);
                    } else if (TextUtils.isEmpty(amount)) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.withdrawals_amount_empty);
                    } else if (!MobileValidator.isAmount(amount) || Double.valueOf(amount) < 1) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.withdrawals_amount_unable);
                    } else if (userMoney < Double.valueOf(amount)) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.withdrawals_amount_unable);
                    } else if (Double.valueOf(amount) < 100) {
                        SnackbarUtil.show((Activity) v.getContext(), R.string.withdraw_cash_hundred);
                    } else {
                        passwordDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackbarUtil.show((Activity) v.getContext(), R.string.withdrawals_amount_unable);
                }
                break;
        }
    }

    View.OnClickListener dialogListener = new CashForChangePasswordConfirmListener(this);

    /**
     * 检验密码
     */
    final void requestValidate(String password) {
        try {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            // The password goes out only after passing through CryptoUtils.encode, never as typed.
            params.put("password", CryptoUtils.encode(password));
            params.put("flag", validateFlag);
            super.request(ApiUrls.setVerificationPasswordPath, params);
        } catch (Exception e) {
        }
    }

    private void submit() {
        // Without a user bean no withdrawal is sent and no loading dialog is shown.
        if (userBean != null) {
            try {
                showLoadingDialog(true);
                Map<String, String> params = new HashMap<>();
                params.put("userId", userBean.getUserId());
                params.put("account", accountEdit.getText().toString());
                // The amount and the channel name are encoded, while the account is sent as typed.
                // The amount is read again from the field, so it must not change between
                // validation and this call.
                params.put("money", CryptoUtils.encode(amountEdit.getText().toString()));
                params.put("ip", NetworkUtil.getLocalIpAddress(this));
                params.put("channel", CryptoUtils.encode("alipay"));
                params.put("flag", withdrawalsFlag);
                super.request(ApiUrls.walletWithdrawPath, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success(String result, String requestFlag) {
        // A literal "error" reply skips both branches. Any other reply acts only when it equals
        // SUCCESS, ignoring case.
        if (!result.equalsIgnoreCase("error")) {
            if (requestFlag.equalsIgnoreCase(validateFlag) && result.equalsIgnoreCase("SUCCESS")) {
                // The withdrawal is sent only after the server accepted the password, making it
                // the second of two chained requests.
                submit();
            }

            if (requestFlag.equalsIgnoreCase(withdrawalsFlag) && result.equalsIgnoreCase("SUCCESS")) {
                SnackbarUtil.show(this, R.string.withdrawals_apply_submit);
                DelayedActions.activityDelayedFinish(this);
            }
        }
    }
}
