/*
 * A form for posting a request to buy a parallel-import car. Tapping the model, colour and area
 * rows opens a picker activity, and the earnest button opens EarnestCarActivity without waiting
 * for a result. Colour and area come back through onActivityResult extras. The model does not come
 * back as a result: onResume reads a CarBean stored under the "selected_car_model" preference and
 * then clears that key, so each selection is shown only once.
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
import com.drarinor.util.LogUtil;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.common.activities.EarnestCarActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.fragments.BaseFragment;

public class BuyEntranceFragment extends BaseFragment implements android.view.View.OnClickListener {
    /**
     * Log tag used in onActivityResult.
     */
    private final String tag = BuyEntranceFragment.class.getSimpleName();
    private View rootView;
    private TextView carModelText, colorText, areaText;
    private static final int REQUEST_MODEL = 1;
    private static final int REQUEST_COLOR = 2;
    private static final int REQUEST_MEMBER_TYPE = 3;
    private static final int REQUEST_AREA = 4;

    public static BuyEntranceFragment newInstance() {
        final BuyEntranceFragment f = new BuyEntranceFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached on the fragment and reused if the view is created again.
        // initViews still runs every time, reattaching the click listeners and looking up the text
        // views again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_buy_entrance, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the model selection from preferences rather than from a result intent.
        CarBean selectedCar = (CarBean) PreferenceUtils.getObject(getActivity(), "selected_car_model");
        if (carModelText != null && selectedCar != null) {
            carModelText.setText(selectedCar.getCarSeriesTypeName());
        }
        // The key is cleared even when nothing was read, so a later resume or another screen
        // reading the same key gets null instead of this old selection.
        PreferenceUtils.putObject(getActivity(), "selected_car_model", null);
    }

    private void initViews() {
        rootView.findViewById(R.id.ll_model).setOnClickListener(this);
        rootView.findViewById(R.id.ll_color).setOnClickListener(this);
        rootView.findViewById(R.id.ll_sell_area).setOnClickListener(this);
        rootView.findViewById(R.id.btn_buy_earnest).setOnClickListener(this);

        carModelText = (TextView) rootView.findViewById(R.id.text_car_model);
        colorText = (TextView) rootView.findViewById(R.id.text_color);
        areaText = (TextView) rootView.findViewById(R.id.text_area);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_model:
                // The model picker is started for a result, but onActivityResult has no branch for
                // REQUEST_MODEL. The displayed model comes only from the preference read in
                // onResume.
                startActivityForResult(new Intent(getActivity(), SelectParallelImportTypeActivity.class), REQUEST_MODEL);
                break;
            case R.id.ll_color:
                startActivityForResult(new Intent(getActivity(), SelectCarColorActivity.class), REQUEST_COLOR);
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
        LogUtil.d(tag, "data " + data);
        // A picker that returns no intent leaves the text unchanged. When an intent does come
        // back, only the request code is checked and resultCode is ignored.
        if (data != null) {
            if (requestCode == REQUEST_COLOR) {
                colorText.setText(data.getStringExtra("color"));
            } else if (requestCode == REQUEST_AREA) {
                areaText.setText(data.getStringExtra("area"));
            }
        }
    }
}
