/*
 * Drives a text-and-picture publishing form: the user picks a brand and member types through
 * activities that return results, chooses up to nine pictures, and then either publishes directly
 * or pushes. Every request goes through one BrandPublishPresenter, and each reply comes back
 * through showPublishResult, which reads actionType to decide what the reply means. On each view
 * creation a free_push request is sent first and an accepted reply is kept in freePushResult.
 * Later the push button uses that value to choose between asking for a payment password and
 * handing the form to PushReleaseActivity. A successful publish sets result code 5 on the host
 * activity and passes it to DelayedActions.activityDelayedFinish.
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
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.presenter.resource.BrandPublishPresenter;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.FileUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.multimageselector.MultiImageSelectorActivity;
import com.drarinor.views.activities.resource.view.PublishResultView;
import com.drarinor.views.activities.resource.activities.PushReleaseActivity;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SelectCarBrandActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.CustomGridView;
import com.jungly.gridpasswordview.GridPasswordView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 便民发布-发现员文字图片发布
 */
public class PublishTextFragment extends BaseFragment implements View.OnClickListener, PublishResultView {

    private View rootView;
    private TextView memberTypeText, brandText;
    private CustomGridView imageGrid;
    private Button pushButton;
    private EditText contentEdit;
    /**
     * Kind of request last sent to the presenter; replies are read against whatever value it holds
     * when they arrive, so it is set before each publish call.
     */
    String actionType;
    ImageGridAdapter imageAdapter;
    ArrayList<String> imagePaths;
    private PublishView presenter;
    /**
     * These request codes keep results apart in onActivityResult and onRequestPermissionsResult,
     * so each must be distinct.
     */
    private final int photoRequestCode = 1;
    private final int brandRequestCode = 2;
    private final int memberRequestCode = 3;
    private final int permissionRequestCode = 4;
    GridPasswordView passwordView;
    private View payDialogView;
    MaterialDialog payDialog;
    private String brandId;
    /**
     * Holds the accepted free_push reply ("SUCCESS", "0" or "5", as matched in showPublishResult);
     * it stays null until then.
     */
    private String freePushResult;
    private ArrayList<String> memberTypeIds;
    private String freePushAction = "free_push";
    private String generalAction = "general";
    String pushAction = "push";
    /**
     * Created at construction, before onCreateView, so it already exists when initViews passes it
     * to the pay dialog.
     */
    View.OnClickListener payDialogListener = new PublishTextConfirmListener(this);

    public static PublishTextFragment getInstance() {
        return new PublishTextFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_text, container, false);
        initViews();
        presenter = new BrandPublishPresenter(this);
        checkFreePush();
        return rootView;
    }

    private void initViews() {
        contentEdit = (EditText) rootView.findViewById(R.id.edit_content);
        imageGrid = (CustomGridView) rootView.findViewById(R.id.grid);
        memberTypeText = (TextView) rootView.findViewById(R.id.text_member_type);
        brandText = (TextView) rootView.findViewById(R.id.text_brand);
        rootView.findViewById(R.id.btn_sell_publish).setOnClickListener(this);
        rootView.findViewById(R.id.ll_brand).setOnClickListener(this);
        rootView.findViewById(R.id.ll_member).setOnClickListener(this);
        imageGrid.setOnItemClickListener(gridItemClickListener);
        pushButton = (Button) rootView.findViewById(R.id.btn_sell_publish_push);
        pushButton.setOnClickListener(this);
        // The push button is shown only when the user type id equals "6", compared without regard
        // to case.
        if (CXYApplication.getInstance().getUserBean().getUserTypeId().equalsIgnoreCase("6"))
            pushButton.setVisibility(View.VISIBLE);
        else
            pushButton.setVisibility(View.GONE);
        // The pay dialog and its password grid are built once per view creation and then reused;
        // the push tap clears the password before each show.
        payDialogView = getActivity().getLayoutInflater().inflate(R.layout.pay_dialog, null);
        passwordView = (GridPasswordView) payDialogView.findViewById(R.id.pswView);
        payDialog = DialogUtils.customViewDialog(getActivity(), payDialogView, payDialogListener);
        // A new list is made each time initViews runs, so pictures picked before the view was
        // recreated are dropped; the same limit of 9 goes to the adapter and to the selector.
        imagePaths = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(getActivity(), imagePaths, 9, imageDeleteListener);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Like payDialogListener, these field initializers run at construction, so both listeners are
     * set before initViews attaches them.
     */
    private ImageGridAdapter.OnDeleteListener imageDeleteListener = new PublishTextDeleteListener(this);

    private AdapterView.OnItemClickListener gridItemClickListener = new PublishTextItemClickListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand:
                startActivityForResult(new Intent(getActivity(), SelectCarBrandActivity.class).putExtra(SelectCarBrandActivity.hideParallelImportExtra, true)
                        , brandRequestCode);
                break;
            case R.id.ll_member:
                startActivityForResult(new Intent(getActivity(), MemberTypeActivity.class), memberRequestCode);
                break;
            case R.id.btn_sell_publish:
                // actionType is set before the call so the reply is handled as a normal publish;
                // type 0 sends "0" in place of a password.
                actionType = generalAction;
                publishWithType(0);
                break;
            case R.id.btn_sell_publish_push:
                // freePushResult stays null until the free_push request succeeds; until then a tap
                // does nothing.
                if (StringUtils.isEmpty(brandId) || memberTypeIds == null || memberTypeIds.size() == 0)
                    SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
                else if (freePushResult == null)
                    break;
                else if (freePushResult.equalsIgnoreCase("0")) {
                    // A stored reply of "0" opens the pay dialog with an empty password, and
                    // actionType becomes push so the later reply is handled as a push.
                    actionType = pushAction;
                    if (payDialog != null) {
                        payDialog.show();
                        passwordView.clearPassword();
                    }
                } else {
                    // Any other stored reply ("SUCCESS" or "5") skips the dialog and hands the
                    // form to PushReleaseActivity rather than publishing here.
                    String content = TextUtils.isEmpty(contentEdit.getText()) ? "" : contentEdit.getText().toString();
                    Intent intent = new Intent(getActivity(), PushReleaseActivity.class);
                    intent.putExtra("text", content);
                    intent.putExtra("brandId", brandId);
                    // The id list goes in its toString form; for ids 3 and 7 that is "[3, 7]".
                    intent.putExtra("userTypeIdList", memberTypeIds + "");
                    intent.putStringArrayListExtra("fileDatas", imagePaths);
                    intent.putExtra("paymentType", "sell");
                    intent.putExtra("push_money", "5");
                    startActivity(intent);
                    DelayedActions.activityDelayedFinish(getActivity());
                }
                break;
        }
    }

    private void checkFreePush() {
        actionType = freePushAction;
        presenter.publish(null, actionType);
    }

    /**
     * A brand id and at least one member type id are required, while content and pictures may be
     * empty. Picture paths become File objects in the same order.
     */
    final void publishWithType(int type) {
        if (StringUtils.isEmpty(brandId) || memberTypeIds == null || memberTypeIds.size() == 0)
            SnackbarUtil.show(getActivity(), R.string.submit_info_is_empty);
        else {
            List<File> fileList = new ArrayList<>();
            for (String path : imagePaths) {
                fileList.add(new File(path));
            }

            String content = TextUtils.isEmpty(contentEdit.getText()) ? "" : contentEdit.getText().toString();

            // Type 0 sends the fixed "0" as the last argument, and any other type sends the
            // pay-dialog password, so that grid must be filled first.
            if (type == 0)
                presenter.publish(fileList, content,
                        brandId,
                        memberTypeIds.toString(), type + "", "0");
            else
                presenter.publish(fileList, content,
                        brandId,
                        memberTypeIds.toString(), type + "", passwordView.getPassWord());
        }
    }

    /**
     * Opens the multi-image selector with the camera shown, a limit of 9 and the current paths
     * preselected; the cache directory is created first.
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
        // A null Intent leaves all state unchanged; the brand and member branches below do not
        // check resultCode.
        if (data == null)
            return;
        if (requestCode == photoRequestCode) {
            if (resultCode == getActivity().RESULT_OK) {
                // The returned selection replaces the old one: the same list object is cleared and
                // refilled, then the adapter is notified.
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
        // Only a granted first result for request code 4 opens the selector, with the current
        // paths preselected.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectPhoto(getContext(), imagePaths, photoRequestCode);
        }
    }

    @Override
    public void showPublishResult(String result) {
        // A reply of "error" is ignored with no message. "SUCCESS", "0" and "5", in any case,
        // count as success and are routed by actionType; any other text is shown as it is in a
        // snackbar. For example, with actionType free_push a reply of "0" is stored, and a later
        // push tap opens the pay dialog.
        if (!result.equalsIgnoreCase("error"))
            if (result.equalsIgnoreCase("SUCCESS") || result.equalsIgnoreCase("0") || result.equalsIgnoreCase("5")) {
                if (actionType.equalsIgnoreCase(generalAction)) {
                    SnackbarUtil.show(getActivity(), R.string.publish_success);
                    getActivity().setResult(5, new Intent());
                    DelayedActions.activityDelayedFinish(getActivity());
                } else if (actionType.equalsIgnoreCase(freePushAction)) {
                    freePushResult = result;
                } else if (actionType.equalsIgnoreCase(pushAction)) {
                    SnackbarUtil.show(getActivity(), R.string.publish_success);
                    getActivity().setResult(5, new Intent());
                    DelayedActions.activityDelayedFinish(getActivity());
                }
            } else
                SnackbarUtil.show(getActivity(), result);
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
