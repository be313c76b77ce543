// Stand-in for the Ping++ payment SDK's PaymentActivity, which no registry serves. A billing
// stand-in: no payment is made. It takes the charge from the intent and returns at once with the
// "pay_result" extra, which is "cancel" (unpaid) unless a test has set another answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String answer = "cancel";

    /** For tests only: sets the pay_result that the following payments return (e.g. "success"). */
    public static void setAnswerForTest(String payResult) {
        answer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CHARGE))) {
            result.putExtra("pay_result", "invalid");
            result.putExtra("error_msg", "charge is missing");
        } else {
            result.putExtra("pay_result", answer);
            result.putExtra("error_msg", "success".equals(answer) ? "" : "no payment was made");
        }
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }
}
