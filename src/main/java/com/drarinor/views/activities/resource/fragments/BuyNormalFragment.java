/*
 * A form for posting a request to buy an ordinary car. Tapping a row opens a picker for model
 * (brand with series), member type, colour or sale area, and the earnest button opens
 * EarnestCarActivity. Colour, area and member type come back through onActivityResult extras. The
 * model is read in onResume from the "selected_car_model" preference object. onResume then clears
 * both that key and "selected_car_brand", so a later resume does not show a stale selection.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.common.activities.EarnestCarActivity;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.fragments.BaseFragment;

public class BuyNormalFragment extends BaseFragment implements android.view.View.OnClickListener {
    private final String tag = BuyNormalFragment.class.getSimpleName();
    private View rootView;
    private TextView carModelText, colorText, areaText, memberTypeText;
    /**
     * Per-instance request codes. Colour has no code of its own and reuses REQUEST_MODEL (see
     * onClick).
     */
    private final int REQUEST_MODEL = 1;
    private final int REQUEST_AREA = 2;
    private final int REQUEST_MEMBER_TYPE = 3;

    public static BuyNormalFragment newInstance() {
        final BuyNormalFragment f = new BuyNormalFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused if the view is created again. initViews runs each
        // time to reattach listeners and look up the text views again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_buy_normal, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CarBean selectedCar = (CarBean) PreferenceUtils.getObject(getContext(), "selected_car_model");
        if (carModelText != null && selectedCar != null) {
            carModelText.setText(selectedCar.getCarSeriesTypeName());
        }
        PreferenceUtils.putObject(getContext(), "selected_car_model", null);
        // The brand key is cleared here as well, even though this screen never reads it.
        PreferenceUtils.putObject(getContext(), "selected_car_brand", null);
    }

    private void initViews() {
        rootView.findViewById(R.id.ll_model).setOnClickListener(this);
        rootView.findViewById(R.id.ll_member).setOnClickListener(this);
        rootView.findViewById(R.id.ll_color).setOnClickListener(this);
        rootView.findViewById(R.id.ll_sell_area).setOnClickListener(this);
        rootView.findViewById(R.id.btn_buy_earnest).setOnClickListener(this);

        carModelText = (TextView) rootView.findViewById(R.id.text_car_model);
        colorText = (TextView) rootView.findViewById(R.id.text_color);
        areaText = (TextView) rootView.findViewById(R.id.text_area);
        memberTypeText = (TextView) rootView.findViewById(R.id.text_member_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_model:
                // The model picker's answer arrives through preferences in onResume. Its result
                // intent is handled by the code-1 branch below, which reads a "color" extra.
                startActivityForResult(new Intent(getActivity(), SelectCarBrandWithSeriesActivity.class), REQUEST_MODEL);
                break;
            case R.id.ll_member:
                startActivityForResult(new Intent(getActivity(), MemberTypeActivity.class), REQUEST_MEMBER_TYPE);
                break;
            case R.id.ll_color:
                // The colour picker shares request code 1 with the model picker. onActivityResult
                // treats every code-1 result as a colour and copies its "color" extra into the
                // colour field.
                startActivityForResult(new Intent(getActivity(), SelectCarColorActivity.class), REQUEST_MODEL);
                break;
            case R.id.ll_sell_area:
                startActivityForResult(new Intent(getActivity(), SelectAreaActivity.class), REQUEST_AREA);
                break;
            case R.id.btn_buy_earnest:
                startActivity(new Intent(getActivity(), EarnestCarActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent leaves all fields unchanged, and resultCode is not consulted. Each code
        // reads its own extra key: "color", "area" or "member_type".
        if (data != null) {
            if (requestCode == REQUEST_MODEL) {
                colorText.setText(data.getStringExtra("color"));
            } else if (requestCode == REQUEST_AREA) {
                areaText.setText(data.getStringExtra("area"));
            } else if (requestCode == REQUEST_MEMBER_TYPE) {
                memberTypeText.setText(data.getStringExtra("member_type"));
            }
        }
    }
}
