package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

/**
 * @desc  添加银行卡（绑卡接口未提供，只显示提示）
 */
public class AddCreditCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_plain_text);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.add_credit_card_title);
        ((TextView) getView(R.id.tv_plain_text)).setText(R.string.function_not_open);
    }
}
