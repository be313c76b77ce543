/*
 * Shows the details of an order passed in the launching Intent and hands its id and earnest amount
 * to a payment screen. onCreate inflates the layout, binds the views and fills them through
 * showOrder, which also stores orderId and earnestMoney. The confirm click reads those two fields,
 * so it relies on showOrder having run first.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;

public class ConfirmOrderActivity extends BaseActivity {

    private String orderId;
    private String earnestMoney;

    @Bind(R.id.text_title)
    TextView textTitle;

    @Bind(R.id.text_color)
    TextView textColor;

    @Bind(R.id.text_company)
    TextView textCompany;

    @Bind(R.id.text_contract)
    TextView textContract;

    @Bind(R.id.text_order)
    TextView textOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_confirm_order);
        setTitle(R.string.confirm_order);
        CXYApplication.getInstance().addActivity(this);

        ButterKnife.bind(this);

        DirectSellingBean order = getIntent().getParcelableExtra("orderBean");

        // Without the "orderBean" extra, the views keep their layout text and both stored values
        // stay null, so the confirm click forwards null extras.
        if (order != null) {
            showOrder(order);
        }
    }

    private void showOrder(DirectSellingBean order) {
        orderId = order.getId();
        earnestMoney = String.valueOf(order.getDirectSellingEarnest());

        textTitle.setText(order.getDirectSellingModels());
        textColor.setText(order.getDirectSellingColour());
        textCompany.setText(order.getUserName());

        String incarme = "";
        // An empty value or exactly "0" takes the fixed fallback label. A value that parses is
        // shown in units of ten thousand with the unit character, so "258000" gives 25.8 and "0.0"
        // gives 0.0. Non-numeric text is shown unchanged.
        if (!StringUtils.isEmpty(order.getDirectSellingContract())
                && !order.getDirectSellingContract().equalsIgnoreCase("0")) {
            try {
                double v = Double.parseDouble(order.getDirectSellingContract());
                incarme = String.valueOf(v / 10000) + "万";
            } catch (NumberFormatException e) {
                incarme = order.getDirectSellingContract();
            }
        } else {
            incarme = "电联";
        }

        textContract.setText(incarme);

        textOrder.setText(earnestMoney);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            Intent intent = new Intent(this, ActivityPayActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("money", earnestMoney);
            startActivity(intent);

            // Finishing here means going back from the payment screen does not return to this
            // confirmation.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        ButterKnife.unbind(this);
    }
}
