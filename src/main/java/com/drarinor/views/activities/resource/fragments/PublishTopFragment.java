/*
 * Builds one or more car listings and publishes them one request at a time. Each listing holds an
 * HTML-formatted content string (an optional guide price, a discount in points or cash, the car
 * type and the colour), plus a brand id, picture files and member type ids. btn_add copies the
 * form into publishEntries and clears it. btn_publish, allowed only when the stored "authen"
 * preference is "2", either sends the lone form directly or works through publishEntries using the
 * 1-based currentIndex. Each non-"error" reply in showPublishResult moves on to the next entry
 * until the last one, then sets result code 5 and passes the activity to
 * DelayedActions.activityDelayedFinish.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.presenter.resource.BrandPublishPresenter;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.FileUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.multimageselector.MultiImageSelectorActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SearchPriceActivity;
import com.drarinor.views.common.activities.SelectCarBrandActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.CustomGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 便民发布-车商品车发布
 */
public class PublishTopFragment extends BaseFragment implements View.OnClickListener, PublishResultView {

    private View rootView;
    private TextView memberTypeText, brandText;
    private CustomGridView imageGrid;
    private Button addButton;
    private EditText carTypeEdit, carColorEdit, pointsEdit, cashEdit;
    RadioButton pointsRadio, cashRadio;
    RelativeLayout pointsLayout, cashLayout;
    ImageGridAdapter imageAdapter;
    ArrayList<String> imagePaths;
    private PublishView presenter;
    private final int searchRequestCode = 0;
    private final int photoRequestCode = 1;
    private final int brandRequestCode = 2;
    private final int memberRequestCode = 3;
    private final int permissionRequestCode = 4;
    /**
     * guidePrice is set only by the search result and reset by addEntry; while it is null the
     * content has no guide-price prefix.
     */
    private String brandId, guidePrice = null;
    private ArrayList<String> memberTypeIds;
    private List<PublishEntry> publishEntries;
    /**
     * A value of 1 writes the discount from pointsEdit in points, and any other value uses
     * cashEdit. It starts at 1 and is package-visible to the radio check listeners.
     */
    int priceMode = 1;
    /**
     * 1-based position in publishEntries of the entry being sent, since publishCurrent sends entry
     * currentIndex - 1. It starts at 1 and only increments, in showPublishResult.
     */
    private int currentIndex = 1;

    public static PublishTopFragment getInstance() {
        return new PublishTopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused across calls, but initViews runs every time, giving new empty
        // imagePaths and publishEntries lists.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_top, container, false);
        initViews();
        presenter = new BrandPublishPresenter(this);
        return rootView;
    }

    private void initViews() {
        imageGrid = (CustomGridView) rootView.findViewById(R.id.grid);
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
        rootView.findViewById(R.id.ll_brand).setOnClickListener(this);
        rootView.findViewById(R.id.ll_member).setOnClickListener(this);

        carTypeEdit = (EditText) rootView.findViewById(R.id.edit_car_type);
        carColorEdit = (EditText) rootView.findViewById(R.id.edit_car_color);
        pointsRadio = (RadioButton) rootView.findViewById(R.id.radio_btn_points);
        cashRadio = (RadioButton) rootView.findViewById(R.id.radio_btn_cash);
        pointsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_discount_points);
        cashLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cash_discount);
        pointsEdit = (EditText) rootView.findViewById(R.id.edit_discount_points);
        cashEdit = (EditText) rootView.findViewById(R.id.edit_cash_discount);
        brandText = (TextView) rootView.findViewById(R.id.text_brand);
        memberTypeText = (TextView) rootView.findViewById(R.id.text_member_type);
        addButton = (Button) rootView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_publish).setOnClickListener(this);
        imageGrid.setOnItemClickListener(gridItemClickListener);

        imagePaths = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(getActivity(), imagePaths, 9, imageDeleteListener);
        imageGrid.setAdapter(imageAdapter);

        // Both radio listeners receive this fragment; the radios, the two discount layouts and
        // priceMode are package-visible.
        pointsRadio.setOnCheckedChangeListener(new PublishTopFirstCheckListener(this));
        cashRadio.setOnCheckedChangeListener(new PublishTopSecondCheckListener(this));

        publishEntries = new ArrayList<>();
    }

    /**
     * These field initializers run at construction, so both listeners exist when initViews
     * attaches them.
     */
    private ImageGridAdapter.OnDeleteListener imageDeleteListener = new PublishTopDeleteListener(this);

    private AdapterView.OnItemClickListener gridItemClickListener = new PublishTopItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                startActivityForResult(new Intent(getActivity(), SearchPriceActivity.class), searchRequestCode);
                break;
            case R.id.ll_brand:
                startActivityForResult(new Intent(getActivity(), SelectCarBrandActivity.class).putExtra(SelectCarBrandActivity.hideParallelImportExtra, true)
                        , brandRequestCode);
                break;
            case R.id.ll_member:
                startActivityForResult(new Intent(getActivity(), MemberTypeActivity.class), memberRequestCode);
                break;
            case R.id.btn_add:
                if (isFormValid()) {
                    addEntry();
                } else
                    SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
                break;
            case R.id.btn_publish:
                // Publishing requires the stored "authen" preference to equal "2", in any case. A
                // valid form with an empty queue is sent alone. A valid form with a queue is added
                // as the last entry, then the queue is sent. An invalid form with a queue sends
                // only the queue and ignores the partly filled form. An invalid form with an empty
                // queue shows the empty-info message.
                if (PreferenceUtils.getString(getActivity(), "authen").equalsIgnoreCase("2")) {
                    if (isFormValid()) {
                        if (publishEntries.size() == 0) {
                            publishCurrent();
                        } else {
                            addEntry();
                            publishCurrent();
                        }
                    } else {
                        if (publishEntries.size() > 0)
                            publishCurrent();
                        else
                            SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
                    }
                } else
                    SnackbarUtil.show(getActivity(), R.string.authen_publish);
                break;
        }
    }

    /**
     * The form needs a car type, a colour, brand text, points or cash, member type ids and member
     * type text; pictures and brandId itself are not checked. addEntry clears the brand and member
     * texts, so both must be picked again before the form is valid.
     */
    private boolean isFormValid() {
        if (!StringUtils.isEmpty(carTypeEdit.getText()) && !StringUtils.isEmpty(carColorEdit.getText())
                && !StringUtils.isEmpty(brandText.getText()) && (!StringUtils.isEmpty(pointsEdit.getText())
                || !StringUtils.isEmpty(cashEdit.getText())) && memberTypeIds != null
                && !StringUtils.isEmpty(memberTypeText.getText())) {
            return true;
        } else
            return false;
    }

    /**
     * Copies the form into a PublishEntry and resets it. The File list is new, so clearing
     * imagePaths afterwards leaves the entry's pictures intact. Example: points mode with
     * pointsEdit "1 5", no guide price, car type "Type 2" and colour "grey" gives " <font
     * color='#ff0000'>下15点</font>\n<font color='#323232'>Type2</font>\ngrey".
     */
    private void addEntry() {
        List<File> fileList = new ArrayList<>();
        for (String path : imagePaths) {
            fileList.add(new File(path));
        }
        String price = "<font color='#ff0000'>" + (priceMode == 1 ? "下" + pointsEdit.getText().toString().replace(" ", "") + "点"
                : "下" + cashEdit.getText().toString().replace(" ", "") + "万元") + "</font>";

        String guidePrice_content = guidePrice == null ? "" : getString(R.string.guide_price) + guidePrice;
        String carType = carTypeEdit.getText().toString().replace(" ", "");
        String content = guidePrice_content + " " + price + "\n" + "<font color='#323232'>" + carType + "</font>\n" + carColorEdit.getText().toString().replace(" ", "");

        // The entry keeps the memberTypeIds list object itself, not a copy.
        publishEntries.add(new PublishEntry(content, brandId, fileList, memberTypeIds));

        // The button text becomes the continue_to_add string formatted with the queue size, for
        // example 2 after the second add.
        if (publishEntries.size() > 0)
            addButton.setText(getString(R.string.continue_to_add, publishEntries.size()));
        carTypeEdit.setText(null);
        carColorEdit.setText(null);
        // The discount choice goes back to points; memberTypeIds is not cleared here, only its
        // text is.
        pointsRadio.setChecked(true);
        pointsEdit.setText(null);
        cashEdit.setText(null);
        brandText.setText(null);
        memberTypeText.setText(null);
        brandId = null;
        guidePrice = null;
        imagePaths.clear();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Holds one queued listing (built content, brand id, picture files and member type ids) for
     * publishCurrent to read back.
     */
    private class PublishEntry {
        private String content;
        //厂商品牌
        private String brandId;
        //车图片
        private List<File> fileList;
        //面对会员 会员类型id
        private List<String> userTypeList;

        public PublishEntry(String content, String brandId, List<File> fileList, List<String> userTypeList) {
            setContent(content);
            setBrandId(brandId);
            setFileList(fileList);
            setUserTypeList(userTypeList);
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public List<File> getFileList() {
            return fileList;
        }

        public void setFileList(List<File> fileList) {
            this.fileList = fileList;
        }

        public List<String> getUserTypeList() {
            return userTypeList;
        }

        public void setUserTypeList(List<String> userTypeList) {
            this.userTypeList = userTypeList;
        }
    }

    /**
     * With an empty queue, the form is built as in addEntry and sent with an extra trailing
     * "complete" argument; otherwise entry currentIndex - 1 is sent without it. Each call sends
     * one request, and showPublishResult calls back in for the next.
     */
    private void publishCurrent() {
        if (publishEntries.size() == 0) {
            List<File> fileList = new ArrayList<>();
            for (String path : imagePaths) {
                fileList.add(new File(path));
            }
            String price = "<font color='#ff0000'>" + (priceMode == 1 ? "下" + pointsEdit.getText().toString().replace(" ", "") + "点"
                    : "下" + cashEdit.getText().toString().replace(" ", "") + "万元") + "</font>";

            String guidePrice_content = guidePrice == null ? "" : getString(R.string.guide_price) + guidePrice;
            String carType = carTypeEdit.getText().toString().replace(" ", "");
            String content = guidePrice_content + " " + price + "\n" + "<font color='#323232'>" + carType + "</font>\n" + carColorEdit.getText().toString().replace(" ", "");
            presenter.publish(fileList, content, brandId,
                    memberTypeIds.toString(), "0", "1", "complete");
        } else {
            presenter.publish(publishEntries.get(currentIndex - 1).getFileList(), publishEntries.get(currentIndex - 1).getContent(), publishEntries.get(currentIndex - 1).getBrandId(),
                    publishEntries.get(currentIndex - 1).getUserTypeList().toString(), "0", "1");
        }
    }

    /**
     * Same selector setup as the text form: the camera shown, a limit of 9 and the current paths
     * preselected, with the cache directory created first.
     */
    public void selectPhoto(Context context, ArrayList<String> selectedPaths, int requestCode) {
        FileUtils.createCacheDir();

        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", true);
        // max select image amount
        intent.putExtra("max_select_count", 9);
        // select mode
        intent.putExtra("select_count_mode", 1);
        // default select images (support array list)
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns early; the search, brand and member branches do not check
        // resultCode.
        if (data == null)
            return;
        if (requestCode == searchRequestCode) {
            // The car type field gets series and series type joined with no space between them,
            // and carPrice becomes the guide price for the next listing built.
            String carSeries = data.getStringExtra("carSeries");
            String carSeriesType = data.getStringExtra("carSeriesType");
            guidePrice = data.getStringExtra("carPrice");
            carTypeEdit.setText(carSeries + carSeriesType);
        } else if (requestCode == photoRequestCode) {
            if (resultCode == getActivity().RESULT_OK) {
                // The selection replaces the list in place, then the adapter is notified.
                if (imagePaths != null && imagePaths.size() > 0) {
                    imagePaths.clear();
                }
                imagePaths.addAll(data.getStringArrayListExtra("select_result"));
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == brandRequestCode) {
            brandText.setText(data.getStringExtra("brand"));
            brandId = data.getStringExtra("brandId");
            PreferenceUtils.putObject(getContext(), "selected_car_brand", null);
        } else if (requestCode == memberRequestCode) {
            memberTypeText.setText(data.getStringExtra("member_type"));
            // The extra must hold an ArrayList<String>, or this cast throws ClassCastException.
            memberTypeIds = (ArrayList<String>) data.getSerializableExtra("member_type_id");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result for request code 4 opens the selector.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPhoto(getContext(), imagePaths, photoRequestCode);
        }
    }

    @Override
    public void showPublishResult(String result) {
        // Any reply other than "error" counts as success here. With an empty queue, or once
        // currentIndex equals the queue size, the run ends; otherwise the next entry is sent. An
        // "error" reply stops the run with no message and leaves currentIndex unchanged.
        if (!result.equalsIgnoreCase("error"))
            if (publishEntries.size() == 0 || publishEntries.size() == currentIndex) {
                SnackbarUtil.show(getActivity(), R.string.publish_success);
                getActivity().setResult(5, new Intent());
                DelayedActions.activityDelayedFinish(getActivity());
            } else {
                // Example with three entries: the replies after entries 0 and 1 raise currentIndex
                // to 2 and then 3, and the reply after entry 2 finds 3 equal to the size 3, which
                // ends the run.
                currentIndex++;
                publishCurrent();
            }
    }

    @Override
    public void showLoading(int messageId) {
        super.showLoadingDialog(messageId);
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
}
