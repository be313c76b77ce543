/*
 * Edits a showroom's experience, address and introduction, starting from values passed in the
 * launching intent. Experience is picked from a list dialog of 1 to 20 years. submit shows a
 * loading dialog and sends the fields with the showroom id through the base request. success opens
 * the showroom screen and closes this one when the reply is "SUCCESS".
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.LogUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EditExhibitionInfoActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "EditExhibitionInfoActivity";

    private String showroomId;//展厅id
    TextView experienceView;
    EditText addressEdit, introduceEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_edit_exhibition_info);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.edit_info);
        experienceView = (TextView) getView(R.id.tv_experience);
        addressEdit = (EditText) getView(R.id.edit_address);
        introduceEdit = (EditText) getView(R.id.edit_introduce);
        experienceView.setOnClickListener(this);

        // All four values come from intent extras; a missing extra leaves a null id and a field
        // that is set from null.
        showroomId = getIntent().getStringExtra("showroomId");
        String address = getIntent().getStringExtra("address");
        String experience = getIntent().getStringExtra("experience");
        String introduce = getIntent().getStringExtra("introduce");
        experienceView.setText(experience);
        addressEdit.setText(address);
        introduceEdit.setText(introduce);

        setMenuResId(R.menu.menu_user_info, menuListener);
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

    Toolbar.OnMenuItemClickListener menuListener = new EditExhibitionInfoMenuClickListener(this);

    /**
     * This method is not called within this class. The experience text is sent exactly as
     * displayed, including its year suffix from the picker.
     */
    final void submit() {
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        params.put("showroomId", showroomId);
        params.put("empirical", experienceView.getText().toString());
        params.put("address", addressEdit.getText().toString());
        params.put("introduction", introduceEdit.getText().toString());
        super.request(ApiUrls.setShowroomPath, params);
    }

    @Override
    public void success(String result) {
        // An "error" reply returns at once without logging or any message.
        if (result.equalsIgnoreCase("error")) return;
        LogUtil.d(TAG, "result:" + result);
        if (result.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(this, R.string.edit_info_success);
            // On success the showroom screen is started again so it reloads the edited data, and
            // this screen finishes after a delay.
            startActivity(new Intent(this, ExhibitionActivity.class));
            DelayedActions.activityDelayedFinish(this);
        } else {
            SnackbarUtil.show(this, R.string.edit_info_fail);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_experience:
                // Entries run from index 0 ("1年") to index 19 ("20年"); the loop offsets i by one
                // so label i sits at index i - 1.
                String[] values = new String[20];
                for (int i = 1; i < 21; i++) {
                    values[i - 1] = i + "年";
                }
                new MaterialDialog.Builder(this)
                        .items(values)
                        .itemsCallback(new EditExhibitionInfoSelectionListener(this))
                        .show();
                break;
        }
    }
}
