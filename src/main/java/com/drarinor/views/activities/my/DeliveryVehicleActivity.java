/*
 * Collects a delivery record for a showroom (car type, delivery date, an introduction text and
 * photos) and uploads it with the photo files in one upload call. The date starts at the current
 * moment and can be changed through a month list and a Caldroid day picker. The car type arrives
 * through a preference object read in onResume, not through onActivityResult. Photos come from the
 * picker or the preview screen, and either result replaces selectedPaths. Publishing checks car,
 * text and photos in that order before submit builds the parameters and file list, and success
 * reports the server's answer.
 */
package com.drarinor.views.activities.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.LogUtil;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.widgets.CustomGridView;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryVehicleActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "DeliveryVehicleActivity";

    ImageGridAdapter photoAdapter;
    private CustomGridView photoGrid;

    TextView monthView, dayView, typeView;
    EditText speechEdit;
    /**
     * Request codes for the photo flow, the car chooser and the camera permission. The photo code
     * is shared by the picker and the preview screen, so onActivityResult handles both results the
     * same way.
     */
    private final int REQUEST_SELECT_PHOTO = 1;
    private final int REQUEST_SELECT_CAR = 2;
    private final int REQUEST_PERMISSION = 4;
    /**
     * Paths of the chosen images. initViews hands this same list object to the grid adapter, so
     * later updates clear and refill it in place and never reassign it; otherwise the adapter
     * would keep showing the old list.
     */
    ArrayList<String> selectedPaths;

    private String[] months;
    int month;
    /**
     * Delivery time in epoch milliseconds, sent unchanged by submit. It starts at the moment
     * initViews runs and is overwritten whenever a day is picked in the Caldroid dialog.
     */
    long publishTime;
    private String carSeriesTypeId, specificationId;
    private String showroomId;//展厅id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_delivery_vehicle);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.delivery_vehicle);
        monthView = (TextView) getView(R.id.tv_month);
        dayView = (TextView) getView(R.id.tv_day);
        typeView = (TextView) getView(R.id.tv_type);
        monthView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        speechEdit = (EditText) getView(R.id.edit_speech);
        getView(R.id.rl_type).setOnClickListener(this);
        getView(R.id.btn_publish).setOnClickListener(this);
        getView(R.id.btn_preview).setOnClickListener(this);

        // The month from DateUtils is turned into a string and parsed back to an int. It fills the
        // month label and is later passed as the month argument of the day picker.
        month = Integer.parseInt(DateUtils.getMonth(new Date()) + "");
        monthView.setText(getString(R.string.month, month));
        dayView.setText(getString(R.string.day, DateUtils.getDate(new Date())));
        publishTime = new Date().getTime();

        photoGrid = (CustomGridView) getView(R.id.gridView);
        selectedPaths = new ArrayList<>();
        photoAdapter = new ImageGridAdapter(this, selectedPaths, 9, photoListener);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The last grid position counts as the add cell; any other position opens the
                // preview at that index.
                if (position == photoAdapter.getCount() - 1) {
                    // From API 23 on, the camera permission is requested first, and the picker
                    // opens only from onRequestPermissionsResult once it is granted. Older
                    // versions open the picker directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                    } else {
                        AppUtils.selectPhoto(context, selectedPaths, REQUEST_SELECT_PHOTO);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("default_result", selectedPaths);
                    // The preview is started with the photo request code, so its "select_result"
                    // list replaces the selection exactly as the picker's does.
                    startActivityForResult(new Intent(context, PreviewActivity.class)
                            .putExtra("position", position)
                            .putExtras(bundle), REQUEST_SELECT_PHOTO);
                }
            }
        });

        // Labels "1" to "12" for the month list dialog opened from the month view.
        months = new String[12];
        for (int i = 0; i < months.length; i++) {
            months[i] = "" + (i + 1);
        }

        // Showroom id from the launching intent, sent as transactionVehiclesShowroomId. It stays
        // null if the extra is absent.
        showroomId = getIntent().getStringExtra("showroomId");

        setMenuResId(R.menu.menu_user_info, menuListener);
    }

    Context context;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A car chosen in the chooser is read here each time the screen resumes. Writing null back
        // afterwards consumes it, so a later resume does not apply it again.
        CarBean carBean = (CarBean) PreferenceUtils.getObject(this, "selected_car_model");
        if (carBean != null) {
            // Brand, series and type names are joined with no separator for display.
            String carName = carBean.getBrandName() + carBean.getSeriesName() + carBean.getCarSeriesTypeName();
            carSeriesTypeId = carBean.getCarSeriesTypeId();
            if (StringUtils.isEmpty(carBean.getSpecificationId())) {
                // An empty specification id from the bean is sent as "1".
                specificationId = "1";
            } else {
                specificationId = carBean.getSpecificationId();
            }
            typeView.setText(carName);
            PreferenceUtils.putObject(this, "selected_car_model", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data, such as a cancelled picker, returns here and leaves the selection
        // unchanged.
        if (data == null) return;
        if (requestCode == REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The returned list replaces the current selection instead of being appended to
                // it. For example, two old paths plus three returned paths leave three.
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    selectedPaths.clear();
                }
                selectedPaths.addAll(data.getStringArrayListExtra("select_result"));
                LogUtil.d("mSelectPath:", selectedPaths + "");
                photoAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty if the request was interrupted. Only the first entry is
        // checked because a single permission is requested.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUtils.selectPhoto(context, selectedPaths, REQUEST_SELECT_PHOTO);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month:
                new MaterialDialog.Builder(this)
                        .title(R.string.select_month)
                        .items(months)
                        .itemsCallback(new DeliveryVehicleMonthSelectionListener(this))
                        .show();
                break;
            case R.id.tv_day:
                Calendar calendar = Calendar.getInstance();

                // Swipe and navigation arrows are turned off, so the dialog stays on the current
                // year and the month held in the field.
                final CaldroidFragment dialogCaldroidFragment = new CaldroidFragment();
                Bundle args = new Bundle();
                args.putBoolean("showNavigationArrows", false);
                args.putBoolean("enableSwipe", false);
                args.putInt("year", calendar.get(Calendar.YEAR));
                args.putInt("month", month);
                args.putString("dialogTitle", getResources().getString(R.string.select_day));
                dialogCaldroidFragment.setArguments(args);
                dialogCaldroidFragment.show(getSupportFragmentManager(), "select_date");
                dialogCaldroidFragment.setCaldroidListener(new CaldroidListener() {
                    @Override
                    public void onSelectDate(Date date, View view) {
                        dayView.setText(getString(R.string.day, DateUtils.getDate(date)));
                        // A picked day sets both the label and publishTime; the dialog is
                        // dismissed here by hand.
                        publishTime = date.getTime();
                        dialogCaldroidFragment.dismiss();
                    }
                });
                break;
            case R.id.rl_type:
                Intent carChooserIntent = new Intent(this, SelectCarBrandWithSeriesActivity.class)
                        .putExtra("onlySelectBrand", false);
                // The chooser's result is not handled in onActivityResult; the chosen car reaches
                // this screen through the preference read in onResume.
                startActivityForResult(carChooserIntent, REQUEST_SELECT_CAR);
                break;
            case R.id.btn_publish:
                // Checks run in order: displayed car name, then the text, then at least one photo.
                // Only the first failure is shown, and submit runs only when all three pass.
                if (TextUtils.isEmpty(typeView.getText().toString())) {
                    SnackbarUtil.show(this, R.string.please_select_car_type);
                } else if (TextUtils.isEmpty(speechEdit.getText().toString())) {
                    SnackbarUtil.show(this, R.string.please_input_cross_car_speech);
                } else if (selectedPaths.size() < 1) {
                    SnackbarUtil.show(this, R.string.select_at_least_one);
                } else {
                    submit();
                }
                break;
        }
    }

    final void submit() {
        //提交信息到服务器
        Map<String, String> params = new HashMap<>();
        params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        // The time is sent as a decimal string of milliseconds.
        params.put("transactionVehiclesTime", publishTime + "");
        params.put("transactionVehiclesIntroduction", speechEdit.getText().toString());
        params.put("transactionVehiclesCarSeriesTypeId", carSeriesTypeId);
        params.put("transactionVehiclesShowroomId", showroomId);
        params.put("transactionVehiclesSpecificationId", specificationId);

        // Each selected path becomes a File in the same order, and the list goes to the base class
        // upload together with the parameter map.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            files.add(new File(selectedPaths.get(i)));
        }
        super.upload(ApiUrls.addTransactionVehiclesPath, params, files);
    }

    Toolbar.OnMenuItemClickListener menuListener = new DeliveryVehicleMenuClickListener(this);

    private ImageGridAdapter.OnDeleteListener photoListener = new DeliveryVehicleDeleteListener(this);

    @Override
    public void success(String result) {
        super.success(result);
        LogUtil.d(TAG, "result:" + result);
        // The reply is compared with "SUCCESS" ignoring case. On a match the screen closes after a
        // delay; any other reply only shows the failure message.
        if (result.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(this, R.string.delivery_vehicle_success);
            DelayedActions.activityDelayedFinish(this);
        } else {
            SnackbarUtil.show(this, R.string.delivery_vehicle_fail);
        }
    }

}
