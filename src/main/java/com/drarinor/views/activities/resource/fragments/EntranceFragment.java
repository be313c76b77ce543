/*
 * A form for publishing one or more parallel-import cars for sale. The user fills in model,
 * colour, procedures, price, stock number, configuration text and up to nine photos. The model is
 * picked in SelectParallelImportTypeActivity and read back in onResume from the
 * "selected_car_model" preference object, while the other pickers return through onActivityResult.
 * "Add" stores the form as a PublishItem in pendingItems and clears it for the next car. "Publish"
 * sends either the current form alone or every queued item, one call at a time, through
 * CarPublishPresenter. showPublishResult moves through the queue on each SUCCESS and finishes the
 * host activity after the last item.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.multimageselector.MultiImageSelectorActivity;
import com.drarinor.presenter.resource.CarPublishPresenter;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.FileUtils;
import com.drarinor.util.LogUtil;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.common.activities.SelectProceduresActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EntranceFragment extends BaseFragment implements android.view.View.OnClickListener,
        PublishResultView {
    private final String tag = EntranceFragment.class.getSimpleName();
    private View rootView;
    private EditText priceEdit, configureEdit, numberEdit;
    private TextView carModelText;
    private CustomGridView photoGrid;
    private RadioButton hasCarRadio, futuresRadio;
    private TextView colorText, procedureText;
    /**
     * Grid adapter over selectedPhotos. The list is changed in place with clear or addAll and the
     * adapter is then notified, so the reference handed to the adapter is never replaced.
     */
    ImageGridAdapter photoAdapter;
    ArrayList<String> selectedPhotos;
    /**
     * Car read from preferences on each resume. The add and publish paths dereference it, and
     * those paths only run when the model text is filled, which onResume sets only for a non-null
     * car.
     */
    private CarBean selectedCar;
    private final int REQUEST_PHOTO = 1;
    private final int REQUEST_COLOR = 2;
    private final int REQUEST_PERMISSION = 3;
    private final int REQUEST_PROCEDURE = 4;
    private Button addButton;
    /**
     * Result code set on the host activity after the last successful publish.
     */
    private final int RESULT_PUBLISHED = 5;
    private PublishView presenter;
    /**
     * Forms queued by the add button, published in order starting at currentIndex.
     */
    private List<PublishItem> pendingItems;
    /**
     * 1-based position of the queued item being published; publishPending reads index currentIndex
     * - 1. Example with three items: 1 sends item 0, a success raises it to 2 (item 1), then 3
     * (item 2), and a success at 3 equals the size and finishes.
     */
    private int currentIndex = 1;

    private ImageGridAdapter.OnDeleteListener photoCallback = new EntranceDeleteListener(this);

    public static EntranceFragment newInstance() {
        final EntranceFragment f = new EntranceFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, but initViews runs on every view creation and recreates pendingItems
        // and selectedPhotos. Recreating the view therefore drops queued items and chosen photos.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_sell_entrance, container, false);
        initViews();
        presenter = new CarPublishPresenter(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The car is read again on every resume and is not cleared here; only onDestroy clears the
        // key. The label joins brand, series, then the custom model if it is non-empty or else the
        // series type name, then the price, all separated by spaces.
        selectedCar = (CarBean) PreferenceUtils.getObject(getActivity(), "selected_car_model");
        if (selectedCar != null && carModelText != null && selectedCar != null) {
            carModelText.setText(selectedCar.getBrandName() + " " + selectedCar.getSeriesName() + " " + (StringUtils.isEmpty(selectedCar.getCustomCarModel()) ? selectedCar.getCarSeriesTypeName() : selectedCar.getCustomCarModel()) + " " + selectedCar.getCarSeriesTypePrice());
        }
    }

    private AdapterView.OnItemClickListener photoItemListener = new EntranceItemClickListener(this);

    private void initViews() {
        hasCarRadio = (RadioButton) rootView.findViewById(R.id.rBtn_has_car);
        futuresRadio = (RadioButton) rootView.findViewById(R.id.rBtn_futures);
        carModelText = (TextView) rootView.findViewById(R.id.text_car_model);
        priceEdit = (EditText) rootView.findViewById(R.id.edit_price);
        configureEdit = (EditText) rootView.findViewById(R.id.edit_configure);
        numberEdit = (EditText) rootView.findViewById(R.id.edit_number);
        colorText = (TextView) rootView.findViewById(R.id.text_color);
        procedureText = (TextView) rootView.findViewById(R.id.text_procedures);
        photoGrid = (CustomGridView) rootView.findViewById(R.id.grid);
        photoGrid.setOnItemClickListener(photoItemListener);
        rootView.findViewById(R.id.ll_model).setOnClickListener(this);
        rootView.findViewById(R.id.ll_color).setOnClickListener(this);
        rootView.findViewById(R.id.ll_procedures).setOnClickListener(this);
        rootView.findViewById(R.id.btn_sell_publish).setOnClickListener(this);
        addButton = (Button) rootView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        hasCarRadio.setOnClickListener(this);
        futuresRadio.setOnClickListener(this);

        pendingItems = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
        // The grid allows nine photos, the same limit passed to the image selector in selectPhoto.
        photoAdapter = new ImageGridAdapter(getActivity(), selectedPhotos, 9, photoCallback);
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_model:
                // Started without a result, because the chosen model is picked up from preferences
                // in onResume.
                startActivity(new Intent(getActivity(), SelectParallelImportTypeActivity.class).putExtra("onlySelectBrand", false).putExtra("showFooterView", true));
                break;
            case R.id.ll_color:
                startActivityForResult(new Intent(getActivity(), SelectCarColorActivity.class), REQUEST_COLOR);
                break;
            case R.id.btn_add:
                if (isFormFilled()) {
                    addPendingItem();
                } else {
                    SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
                }
                break;
            case R.id.ll_procedures:
                startActivityForResult(new Intent(getActivity(), SelectProceduresActivity.class), REQUEST_PROCEDURE);
                break;
            // Each radio button unchecks the other, so the two behave as a pair. In
            // addPendingItem, "0" is stored when has-car is checked and "1" otherwise.
            case R.id.rBtn_has_car:
                futuresRadio.setChecked(false);
                break;
            case R.id.rBtn_futures:
                hasCarRadio.setChecked(false);
                break;
            case R.id.btn_sell_publish:

                if (null != selectedCar) {
                    LogUtil.d(tag, "" + selectedCar.toString());
                }
                // Filled form with an empty queue: publish the form alone. Filled form with queued
                // items: queue the form, then publish everything. Unfilled form with queued items:
                // publish the queue and ignore the partly filled form. Neither: show the
                // empty-info message.
                if (isFormFilled()) {
                    if (pendingItems.size() == 0) {
                        publishPending();
                    } else {
                        addItemAndPublish();
                    }
                } else {
                    if (pendingItems.size() > 0) {
                        publishPending();
                    } else {
                        SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
                    }
                }
                break;
        }
    }

    /**
     * Colour, model, price and procedure are required. Stock number, configuration and photos are
     * optional and become empty strings or an empty file list.
     */
    private boolean isFormFilled() {
        return !TextUtils.isEmpty(colorText.getText()) &&
                !TextUtils.isEmpty(carModelText.getText()) &&
                !TextUtils.isEmpty(priceEdit.getText()) &&
                !TextUtils.isEmpty(procedureText.getText());
    }

    /**
     * Takes a snapshot of the form into a PublishItem, turning each photo path into a File, and
     * then clears the form for the next car. selectedCar is left as it is, so a new model must be
     * picked before the form counts as filled again.
     */
    private void addPendingItem() {
        List<File> fileList = new ArrayList<>();
        for (String strPath : selectedPhotos) {
            fileList.add(new File(strPath));
        }
        String carModel = StringUtils.isEmpty(selectedCar.getCustomCarModel()) ? "" : selectedCar.getCustomCarModel();
        String specificationId = selectedCar.getSpecificationId();
        String series = StringUtils.isEmpty(selectedCar.getCarSeriesTypeId()) ? "" : selectedCar.getCarSeriesTypeId();
        String color = colorText.getText().toString();
        String price = priceEdit.getText().toString();
        String procedure = TextUtils.isEmpty(procedureText.getText()) ? "" : procedureText.getText().toString();
        String type = hasCarRadio.isChecked() ? "0" : "1";
        String number = TextUtils.isEmpty(numberEdit.getText()) ? "" : numberEdit.getText().toString();
        String configure = TextUtils.isEmpty(configureEdit.getText()) ? "" : configureEdit.getText().toString();
        pendingItems.add(new PublishItem(fileList, carModel, specificationId, series, color, price, procedure, type, number, configure));
        if (pendingItems.size() > 0) {
            // Shows the queue size on the add button, for example 2 after two adds.
            addButton.setText(getString(R.string.continue_to_add, pendingItems.size()));
        }
        carModelText.setText(null);
        colorText.setText(null);
        numberEdit.setText(null);
        procedureText.setText(null);
        // Resets the type to has-car, which snapshots as "0".
        hasCarRadio.setChecked(true);
        numberEdit.setText(null);
        priceEdit.setText(null);
        configureEdit.setText(null);
        selectedPhotos.clear();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Queues the current form the same way as addPendingItem, clears the form, and then publishes
     * the queue from currentIndex. The add button label is not updated on this path.
     */
    private void addItemAndPublish() {
        List<File> fileList = new ArrayList<>();
        for (String strPath : selectedPhotos) {
            fileList.add(new File(strPath));
        }
        String carModel = StringUtils.isEmpty(selectedCar.getCustomCarModel()) ? "" : selectedCar.getCustomCarModel();
        String specificationId = selectedCar.getSpecificationId();
        String series = StringUtils.isEmpty(selectedCar.getCarSeriesTypeId()) ? "" : selectedCar.getCarSeriesTypeId();
        String color = colorText.getText().toString();
        String price = priceEdit.getText().toString();
        String procedure = TextUtils.isEmpty(procedureText.getText()) ? "" : procedureText.getText().toString();
        String type = hasCarRadio.isChecked() ? "0" : "1";
        String number = TextUtils.isEmpty(numberEdit.getText()) ? "" : numberEdit.getText().toString();
        String configure = TextUtils.isEmpty(configureEdit.getText()) ? "" : configureEdit.getText().toString();
        pendingItems.add(new PublishItem(fileList, carModel, specificationId, series, color, price, procedure, type, number, configure));
        carModelText.setText(null);
        colorText.setText(null);
        procedureText.setText(null);
        hasCarRadio.setChecked(true);
        numberEdit.setText(null);
        priceEdit.setText(null);
        configureEdit.setText(null);
        selectedPhotos.clear();
        photoAdapter.notifyDataSetChanged();
        publishPending();
    }

    /**
     * With an empty queue, the current form is read and sent directly, without creating a
     * PublishItem. Otherwise one queued item is sent, and showPublishResult calls back here for
     * each following item.
     */
    private void publishPending() {
        if (pendingItems.size() == 0) {
            List<File> fileList = new ArrayList<>();
            for (String strPath : selectedPhotos) {
                fileList.add(new File(strPath));
            }
            String carModel = StringUtils.isEmpty(selectedCar.getCustomCarModel()) ? "" : selectedCar.getCustomCarModel();
            String specificationId = selectedCar.getSpecificationId();
            String series = StringUtils.isEmpty(selectedCar.getCarSeriesTypeId()) ? "" : selectedCar.getCarSeriesTypeId();
            String color = colorText.getText().toString();
            String price = priceEdit.getText().toString();
            String procedure = TextUtils.isEmpty(procedureText.getText()) ? "" : procedureText.getText().toString();
            String type = hasCarRadio.isChecked() ? "0" : "1";
            String number = TextUtils.isEmpty(numberEdit.getText()) ? "" : numberEdit.getText().toString();
            String configure = TextUtils.isEmpty(configureEdit.getText()) ? "" : configureEdit.getText().toString();
            presenter.publish(fileList, carModel, specificationId, series, color, price, procedure, type, number, configure);
        } else {
            // Arguments are passed in the same order as the PublishItem constructor, so each
            // getter returns the matching form value.
            presenter.publish(pendingItems.get(currentIndex - 1).getFileList(),
                    pendingItems.get(currentIndex - 1).getCarModel(),
                    pendingItems.get(currentIndex - 1).getSalesSpecificationId(),
                    pendingItems.get(currentIndex - 1).getCarSalesModelsId(),
                    pendingItems.get(currentIndex - 1).getColour(),
                    pendingItems.get(currentIndex - 1).getSalesImportedCarsPrice(),
                    pendingItems.get(currentIndex - 1).getFormalities(),
                    pendingItems.get(currentIndex - 1).getSalesCarsType(),
                    pendingItems.get(currentIndex - 1).getSalesShelfNumber(),
                    pendingItems.get(currentIndex - 1).getSalesText());
        }
    }

    /**
     * An immutable-in-practice snapshot of one filled form. Getter and setter names differ from
     * the field names: specificationId goes through SalesSpecificationId, series through
     * CarSalesModelsId, color through Colour, price through SalesImportedCarsPrice, procedure
     * through Formalities, type through SalesCarsType, number through SalesShelfNumber, and
     * configure through SalesText.
     */
    private class PublishItem {
        private List<File> fileList;
        private String carModel;
        private String specificationId;
        private String series;
        private String color;
        private String price;
        private String procedure;
        private String type;
        private String number;
        private String configure;

        public PublishItem(List<File> fileList, String carModel, String specificationId, String series, String color, String price, String procedure, String type, String number, String configure) {

            setFileList(fileList);
            setCarModel(carModel);
            setSalesSpecificationId(specificationId);
            setCarSalesModelsId(series);
            setColour(color);
            setSalesImportedCarsPrice(price);
            setFormalities(procedure);
            setSalesCarsType(type);
            setSalesShelfNumber(number);
            setSalesText(configure);
        }

        public List<File> getFileList() {
            return fileList;
        }

        public void setFileList(List<File> fileList) {
            this.fileList = fileList;
        }

        public String getCarModel() {
            return carModel;
        }

        public void setCarModel(String carModel) {
            this.carModel = carModel;
        }

        public String getSalesSpecificationId() {
            return specificationId;
        }

        public void setSalesSpecificationId(String specificationId) {
            this.specificationId = specificationId;
        }

        public String getCarSalesModelsId() {
            return series;
        }

        public void setCarSalesModelsId(String series) {
            this.series = series;
        }

        public String getColour() {
            return color;
        }

        public void setColour(String color) {
            this.color = color;
        }

        public String getSalesImportedCarsPrice() {
            return price;
        }

        public void setSalesImportedCarsPrice(String price) {
            this.price = price;
        }

        public String getFormalities() {
            return procedure;
        }

        public void setFormalities(String procedure) {
            this.procedure = procedure;
        }

        public String getSalesCarsType() {
            return type;
        }

        public void setSalesCarsType(String type) {
            this.type = type;
        }

        public String getSalesShelfNumber() {
            return number;
        }

        public void setSalesShelfNumber(String number) {
            this.number = number;
        }

        public String getSalesText() {
            return configure;
        }

        public void setSalesText(String configure) {
            this.configure = configure;
        }
    }

    /**
     * Makes sure the cache directory exists, then opens the multi-image selector with the camera
     * option, a limit of nine and mode 1, preselecting any photos already chosen. The request-code
     * parameter hides the field of the same name.
     */
    public void selectPhoto(Context context, ArrayList<String> list, int REQUEST_PHOTO) {
        FileUtils.createCacheDir();
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (null != list && list.size() > 0) {
            intent.putExtra("default_list", list);
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == REQUEST_PHOTO) {
                // Photos are applied only on RESULT_OK, and the returned "select_result" list
                // replaces the current selection rather than being added to it. The other pickers
                // update on any non-null intent.
                if (resultCode == getActivity().RESULT_OK) {
                    if (null != selectedPhotos && selectedPhotos.size() > 0) {
                        selectedPhotos.clear();
                    }
                    selectedPhotos.addAll(data.getStringArrayListExtra("select_result"));
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_COLOR) {
                colorText.setText(data.getStringExtra("color"));
            } else if (requestCode == REQUEST_PROCEDURE) {
                // The procedure picker returns its choice under the "type" extra.
                procedureText.setText(data.getStringExtra("type"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. When it is granted, the selector opens with the
        // current photos preselected.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPhoto(getActivity(), selectedPhotos, REQUEST_PHOTO);
        }
    }

    @Override
    public void showPublishResult(String result) {
        // Only a case-insensitive "SUCCESS" moves things on. Any other result leaves currentIndex
        // where it is, stops the queue and keeps the screen open. The screen finishes after a
        // single-form publish, where the queue is empty, or once currentIndex reaches the last
        // queued item; otherwise the next item is sent.
        if (result.equalsIgnoreCase("SUCCESS")) {
            if (pendingItems.size() == 0 || currentIndex == pendingItems.size()) {
                SnackbarUtil.show(getActivity(), R.string.publish_success);
                getActivity().setResult(RESULT_PUBLISHED, new Intent());
                DelayedActions.activityDelayedFinish(getActivity());
            } else {
                currentIndex++;
                publishPending();
            }
        }
    }

    @Override
    public void showLoading(int resId) {
        super.showLoadingDialog(resId);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored model so the next time this form opens it does not start with the old
        // car.
        PreferenceUtils.putObject(getActivity(), "selected_car_model", null);
    }
}
