// Stand-in for the Ping++ payment SDK's PaymentActivity, which no registry serves. A billing
// stand-in: no payment is made. It takes the charge from the intent and returns at once with the
// "pay_result" extra "cancel" (unpaid).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHARGE))) {
            result.putExtra("pay_result", "invalid");
            result.putExtra("error_msg", "charge is missing");
        } else {
            result.putExtra("pay_result", "cancel");
            result.putExtra("error_msg", "no payment was made");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
