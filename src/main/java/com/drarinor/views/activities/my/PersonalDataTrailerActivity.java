/*
 * Shows the trailer service profile screen. onCreate installs the layout, and initViews runs the
 * base setup, sets the title and binds the address text and the company account container. Two
 * helpers inflate driver rows and plate number rows, give each an underlined delete label and
 * append them to their containers. Analytics sessions follow resume and pause.
 */
package com.drarinor.views.activities.my;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class PersonalDataTrailerActivity extends BaseActivity implements View.OnClickListener {

    private TextView firstTextView;
    private TextView secondTextView;
    private TextView addressView;
    private LinearLayout driverContainer;
    private LinearLayout plateContainer;
    private LinearLayout companyAccountContainer;
    private LayoutInflater inflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_personal_data_trailer);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.my_service);
        inflater = LayoutInflater.from(this);
        addressView = (TextView) getView(R.id.tv_address);
        companyAccountContainer = (LinearLayout) getView(R.id.ll_company_account);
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

    /**
     * Inflates a driver row without a parent, so driverContainer's layout params apply once the
     * row is added.
     */
    private void addDriverItem() {
        View view = inflater.inflate(R.layout.item_add_driver, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_delete);
        // setFlags replaces the paint's whole flag set with only the underline flag.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        driverContainer.addView(view);
    }

    /**
     * Works the same way as addDriverItem, but inflates a plate number row and adds it to
     * plateContainer.
     */
    private void addPlateNumberItem() {
        View view = inflater.inflate(R.layout.item_plate_number, null);
        TextView deleteText = (TextView) view.findViewById(R.id.tv_delete);
        deleteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        plateContainer.addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
