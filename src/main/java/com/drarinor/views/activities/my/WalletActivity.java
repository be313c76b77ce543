/*
 * Shows the wallet balance and opens the wallet's other screens. Each onResume reloads wallet data
 * for the cached user; success parses a WalletBean, decodes its money value with CryptoUtils,
 * stores it in the cached UserBean and the money view, and keeps the user status. The password
 * menu item passes that status on, so it holds whatever the last successful load set, or 0 before
 * any.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.WalletBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.ApiUrls;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    private UserBean userBean;
    private TextView moneyView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_wallet);

        //添加至任务栈
        CXYApplication.getInstance().addActivity(this);
        // Read once here; a null user turns every loadData into a no-op.
        userBean = CXYApplication.getInstance().getUserBean();

    }

    @Override
    public void initViews() {
        setTitle(R.string.wallet);
        getView(R.id.rl_recharge).setOnClickListener(this);
        getView(R.id.rl_withdraw_cash).setOnClickListener(this);
        getView(R.id.rl_tie_card).setOnClickListener(this);
        getView(R.id.rl_exhibition_promotion).setOnClickListener(this);
        moneyView = getView(R.id.tv_money);
        setMenuResId(R.menu.menu_wallet,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面跳转统计
        MobclickAgent.onResume(this);
        // Loading here rather than in onCreate refreshes the balance each time the screen comes
        // back to the front.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面跳转统计
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_transaction_record:
                startActivity(new Intent(this, TransactionRecordActivity.class));
                break;

            case R.id.action_password:
                // status is 0 until a wallet load has succeeded.
                startActivity(new Intent(this, PasswordSettingActivity.class).
                        putExtra("status",status));
                break;

        }
        return false;
    }
    private int status;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.rl_withdraw_cash:
                startActivity(new Intent(this, CashForChangeActivity.class));
                break;
            case R.id.rl_tie_card:
                startActivity(new Intent(this, TieCardActivity.class));
                break;
            case R.id.rl_exhibition_promotion:
                startActivity(new Intent(this, ExhibitionPromotionActivity.class));
                break;
        }
    }

    /**
     * 获取钱包信息
     */
    private void loadData() {
        if (userBean == null) {
            return;
        }
        // The loading dialog is shown before the request; the parameter's meaning is set in
        // BaseActivity.
        super.showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        super.request(ApiUrls.getWalletPath, params);
    }

    @Override
    public void success(String result) {
        // An "error" reply is ignored and the screen keeps its previous values.
        if (result.equalsIgnoreCase("error")) {
            return;
        }

        WalletBean walletBean = JSON.parseObject(result, WalletBean.class);
        try {
            // Decoding sits inside the try, so a failure leaves the balance, cached user and
            // status unchanged and only prints the exception.
            String money = CryptoUtils.decode(walletBean.getUserMoney());
            userBean.setUserMoney(money);
            CXYApplication.getInstance().setUserBean(userBean);
            moneyView.setText(getString(R.string.money_prefix,money));
            // Set last, so status changes only when decoding and display both succeeded.
            status=walletBean.getUserStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
