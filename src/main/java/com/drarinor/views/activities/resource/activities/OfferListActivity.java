/*
 * Lists the offers received for one search and lets the user pay an offer's deposit, confirm the
 * car was taken, or phone the number sent with the list. Each request puts one of three flag
 * constants in its params, and success branches on the same flag. A list reply refills the adapter
 * and stores tel and status. A pay reply either ends a password payment or starts an external
 * payment activity. A take reply reports its outcome. Successful payments and takes reload the
 * list, and the charge field links the chosen channel to the pay reply.
 */
package com.drarinor.views.activities.resource.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.android.QuickAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.bean.OfferListBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.StringUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;
import java.util.Map;

public class OfferListActivity extends BaseActivity {

    private static final int PAY_REQUEST_CODE = 1;

    @Bind(R.id.text_has_offer)
    TextView mTextHasOffer;
    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshLayout;

    private String searchCarId;
    private ListView listView;
    private QuickAdapter offerAdapter;
    private String tel;

    /**
     * Each constant is sent as the "flag" parameter of one kind of request and compared in success
     * to tell the replies apart.
     */
    private final String flagList = "list";
    private final String flagPay = "pay";
    private final String flagTake = "take";

    // 付款渠道、密码弹出框
    MaterialDialog channelDialog, payDialog;
    GridPasswordView passwordView;

    /**
     * money and offerId go into the pay request; charge holds the last chosen channel and is empty
     * for a password payment.
     */
    String money, offerId, status, charge = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_offer_list);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        setTitle(R.string.check_offer_list);
        listView = mPullToRefreshLayout.getRefreshableView();
        // With both pull gestures off, the list changes only through loadOfferList replies.
        mPullToRefreshLayout.setPullLoadEnabled(false);
        mPullToRefreshLayout.setPullRefreshEnabled(false);

        searchCarId = getIntent().getStringExtra("searchCarId");
        int offerCount = getIntent().getIntExtra("offerCount", 0);

        channelDialog = DialogUtils.listDialog(this, R.array.search_pay_channel_array, channelListener);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.pay_dialog, null);

        passwordView = (GridPasswordView) view.findViewById(R.id.pswView);
        payDialog = DialogUtils.customViewDialog(this, view, payDialogClickListener);

        // The same offer count fills both format arguments of the label string.
        mTextHasOffer.setText(getString(R.string.has_offer, offerCount, offerCount));

        loadOfferList();

        offerAdapter = new OfferListAdapter(this, this, R.layout.item_offer_list);
        listView.setAdapter(offerAdapter);
    }

    @OnClick(R.id.btn_contact)
    public void onClick() {
        // tel comes from the last list reply, so the button does nothing until a list carrying a
        // number has loaded.
        if (!StringUtils.isEmpty(tel)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void loadOfferList() {
        UserBean user = CXYApplication.getInstance().getUserBean();
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("searchCarId", searchCarId);
        params.put("flag", flagList);

        super.request(ApiUrls.OFFER_LIST, params);
    }

    // 订金支付
    final void pay(String channel, String password) {
        UserBean user = CXYApplication.getInstance().getUserBean();
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("id", offerId);
        params.put("money", money);
        // An empty channel selects the password path: the password is encrypted, encoded and sent
        // with type "1". Otherwise the channel name and a loopback address are sent with type "2".
        // If encryption throws, the stack trace is printed and the request goes out without a
        // password entry.
        if (StringUtils.isEmpty(channel)) {
            try {
                params.put("password", CryptoUtils.encode(CryptoUtils.encrypt(password)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            params.put("channel", channel);
            params.put("ip", "127.0.0.1");
        }
        params.put("type", StringUtils.isEmpty(channel) ? "1" : "2");
        params.put("flag", flagPay);

        super.request(ApiUrls.PAY_OFFER_DEPOSIT, params);
    }

    // 确认提车
    void takeOffer(String offerId) {
        // Uses its parameter, not the offerId field.
        UserBean user = CXYApplication.getInstance().getUserBean();
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("id", offerId);
        params.put("flag", flagTake);

        super.request(ApiUrls.CONFIRM_TAKE_CAR, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (data != null && requestCode == PAY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The reply must carry extras with a non-null "pay_result", because that value is
            // dereferenced below.
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");

            if (result.toUpperCase().equalsIgnoreCase("SUCCESS")) {
                showLoadingDialog(false);
                loadOfferList();
            } else if (result.equalsIgnoreCase("cancel")) {
                SnackbarUtil.show(this, R.string.pay_cancel);
            } else {
                SnackbarUtil.show(this, errorMsg);
            }
        }
    }

    @Override
    public void success(String result, String flag) {
        // A reply containing "error" anywhere is ignored for all three flags, with no message.
        if (!result.contains("error")) {
            if (flag.equalsIgnoreCase(flagList)) {
                OfferListBean bean = JSON.parseObject(result, OfferListBean.class);
                tel = bean.getTel();
                status = bean.getStatus();
                // Clearing before addAll makes each list reply replace the rows instead of
                // appending to them.
                if (offerAdapter.getCount() > 0) {
                    offerAdapter.clear();
                }
                offerAdapter.addAll(bean.getUserDepositList());
            } else if (flag.equalsIgnoreCase(flagPay)) {
                // With no channel, the pay reply is the final outcome. With a channel, the whole
                // reply text is passed as the charge extra to a payment activity, and the outcome
                // arrives later in onActivityResult.
                if (StringUtils.isEmpty(charge)) {
                    SnackbarUtil.show(this, "支付成功");
                    showLoadingDialog(false);
                    loadOfferList();
                } else {
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    // The class name is built from the app's own package name plus
                    // ".wxapi.WXPayEntryActivity", so an activity with exactly that name must be
                    // declared for the explicit Intent to resolve.
                    ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
                    startActivityForResult(intent, PAY_REQUEST_CODE);
                }
            } else if (flag.equalsIgnoreCase(flagTake)) {
                if (result.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, "确认提车成功");
                    showLoadingDialog(false);
                    loadOfferList();
                } else {
                    SnackbarUtil.show(this, "确认提车出现异常");
                }
            }
        }
    }

    private MaterialDialog.ListCallback channelListener = new MaterialDialog.ListCallback() {
        @Override
        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
            materialDialog.dismiss();
            if (!StringUtils.isEmpty(offerId)) {
                // List positions map to channels: 0 opens the password dialog, 1 pays with "wx"
                // and 2 with "alipay", and any other position does nothing. Nothing happens at all
                // while offerId is empty.
                switch (i) {
                    case 0:
                        // Emptying charge matters because success picks its pay branch from
                        // charge, and the password dialog calls pay without setting it.
                        charge = "";
                        payDialog.show();
                        break;
                    case 1:
                        charge = "wx";
                        pay(charge, null);
                        break;
                    case 2:
                        charge = "alipay";
                        pay(charge, null);
                        break;
                }
            }

        }
    };

    View.OnClickListener payDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the confirm button id is handled; other clicks inside the dialog view are
            // ignored.
            switch (view.getId()) {
                case R.id.btn_confirm:
                    String password = passwordView.getPassWord();
                    // A password shorter than six characters is refused with a message; anything
                    // longer is sent as entered.
                    if (password.length() < 6) {
                        SnackbarUtil.show(OfferListActivity.this, "密码必须为6位");
                    } else {
                        pay(null, password);
                    }

                    break;
            }
        }
    };

}
