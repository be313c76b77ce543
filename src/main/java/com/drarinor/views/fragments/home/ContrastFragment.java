/*
 * Keeps a checkable list of car models to compare. The add button opens a brand and series picker;
 * on each resume, a car stored under "selected_car_model" is added checked unless a row with its
 * series type id is already listed, and the preference is cleared in both cases. Tapping a row
 * toggles its check, delete removes every checked row, and contrast opens the comparison screen
 * with the checked series type ids once at least two are checked.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.home.ContrastActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ContrastFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String tag = ContrastFragment.class.getSimpleName();
    private LinearLayout addLayout;
    private Button deleteButton;
    private Button contrastButton;
    private ListView listView;
    private com.joanzapata.android.QuickAdapter contrastAdapter;
    /**
     * Rebuilt from the checked rows on each contrast tap and cleared on delete.
     */
    private ArrayList<String> selectedModelIds;

    private List<String> unusedIds;
    private List<CarBean> carList;
    private View rootView;

    public static ContrastFragment newInstance(Context context) {
        return new ContrastFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across view recreations instead of being inflated again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_contrast, container, false);
        }
        // The adapter is created once per fragment, so listed cars survive a view recreation;
        // initViews re-attaches it.
        if (contrastAdapter == null) {
            contrastAdapter = new ContrastAdapter(this, getActivity(), R.layout.item_fragment_home_contrast);
        }
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when nothing has been picked since the last resume, in which case the list is left
        // as is.
        CarBean selectedCar = (CarBean) PreferenceUtils.getObject(getContext(), "selected_car_model");
        if (selectedCar != null && contrastAdapter != null) {
            // A newly picked car arrives already checked, ready to compare.
            selectedCar.setChecked(true);
            // Duplicates are detected by series type id, not by object identity.
            for (int i = 0; i < contrastAdapter.getCount(); i++) {
                CarBean temp = (CarBean) contrastAdapter.getItem(i);
                // If the same series type is already listed, the method clears the preference and
                // returns early, so the car is not added twice.
                if (temp.getCarSeriesTypeId().equals(selectedCar.getCarSeriesTypeId())) {
                    PreferenceUtils.putObject(getContext(), "selected_car_model", null);
                    return;
                }
            }
            contrastAdapter.add(selectedCar);
            // 清除
            PreferenceUtils.putObject(getContext(), "selected_car_model", null);
        }
    }

    private void initViews() {
        addLayout = (LinearLayout) rootView.findViewById(R.id.btn_add);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        rootView.findViewById(R.id.btn_delete).setOnClickListener(this);
        rootView.findViewById(R.id.btn_contrast).setOnClickListener(this);
        rootView.findViewById(R.id.btn_add).setOnClickListener(this);
        listView.setOnItemClickListener(this);
        carList = new ArrayList<>();
        selectedModelIds = new ArrayList<>();
        unusedIds = new ArrayList<>();
        listView.setAdapter(contrastAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // only advance when the current item was kept
                for (int i = 0; i < contrastAdapter.getCount(); ) {
                    CarBean carBean = (CarBean) contrastAdapter.getItem(i);
                    if (carBean.isChecked()) {
                        // With rows [checked, checked, unchecked], index 0 is removed twice, then
                        // the kept row moves i to 1 and the loop ends with one row left.
                        contrastAdapter.remove(i);
                    } else {
                        i++;
                    }
                }
                // Ids gathered earlier may name removed cars, so they are dropped.
                selectedModelIds.clear();
                contrastAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_contrast:
                selectedModelIds.clear();
                selectedModelIds.addAll(getCheckedSeriesTypeIds());
                // One or zero checked cars shows the snackbar; two or more open the comparison.
                if (selectedModelIds != null && selectedModelIds.size() <= 1) {
                    SnackbarUtil.show(getActivity(), R.string.select_more_than_two_car_model);
                } else {
                    // The checked series type ids travel as a string list extra named
                    // "carModelIds".
                    startActivity(new Intent(getActivity(), ContrastActivity.class).putExtra("carModelIds", selectedModelIds));
                }
                break;
            case R.id.btn_add:
                Intent intent = new Intent(getActivity(), SelectCarBrandWithSeriesActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap flips the row's check, and the refresh below redraws it.
        CarBean selectedCar = (CarBean) contrastAdapter.getItem(position);
        if (selectedCar.isChecked()) {
            selectedCar.setChecked(false);
        } else {
            selectedCar.setChecked(true);
        }
        contrastAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the series type ids of the checked rows in list order; an empty list means nothing
     * is checked.
     */
    private List<String> getCheckedSeriesTypeIds() {
        List<String> selectedSeriesTypeIds = new ArrayList<>();
        for (int i = 0; i < contrastAdapter.getCount(); i++) {
            CarBean selectedCar = (CarBean) contrastAdapter.getItem(i);
            if (selectedCar.isChecked()) {
                selectedSeriesTypeIds.add(selectedCar.getCarSeriesTypeId());
            }
        }
        return selectedSeriesTypeIds;
    }


}
