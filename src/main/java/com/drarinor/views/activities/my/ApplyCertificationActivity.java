/*
 * Lets the user view and resubmit identity certification proof in three image grids: ID card,
 * business card and other proof. On start it requests the saved record, prefixes each stored URL
 * with the HTTP host and adds it to the matching path list. Picking photos replaces a list with
 * the picker's result, and the menu action uploads the lists as files. The three path lists are
 * the state shared by the adapters, onActivityResult, success and submitCertification. Before any
 * upload, submitCertification stops at the first entry containing http and hands it to a download
 * callback.
 */
package com.drarinor.views.activities.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.IdentityInformationBean;
import com.drarinor.bean.UserBean;
import com.drarinor.http.HttpClient;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.AppUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.PermissionUtil;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.common.adapter.ImageGridAdapter;
import com.drarinor.views.widgets.CustomGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请认证页面
 */
public class ApplyCertificationActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener{
    private String TAG = ApplyCertificationActivity.class.getSimpleName();

    private UserBean user;

    private CustomGridView gridIdCard, gridVisitingCard, gridOtherProve;

    /**
     * Holds the picked or loaded image paths for each grid; each list is given to its adapter, so
     * any change must be followed by notifyDataSetChanged.
     */
    ArrayList<String> idCardPaths, visitingCardPaths, otherProvePaths;

    //所选择的图片路径
    private ArrayList<String> selectedPaths;

    ImageGridAdapter idCardAdapter, visitingCardAdapter, otherProveAdapter;
    /**
     * Request codes 1 to 3 choose which path list onActivityResult replaces; 4 marks the storage
     * permission request made in pickPhotos.
     */
    private final int REQUEST_ID_CARD = 1;
    private final int REQUEST_VISITING_CARD = 2;
    private final int REQUEST_OTHER_PROVE = 3;
    private final int REQUEST_STORAGE_PERMISSION = 4;
    /**
     * Sent as the flag parameter and compared again in success, to tell the load reply (default)
     * from the upload reply (update).
     */
    private final String FLAG_DEFAULT = "default";
    private final String FLAG_UPDATE = "update";
    /**
     * Saved by pickPhotos so onRequestPermissionsResult can reopen the picker with the same
     * arguments once permission is granted.
     */
    private int selectCount = 0;
    private int selectMode;
    /**
     * Set to false when a saved first ID card image was loaded, which delays the submit menu until
     * the next onActivityResult; it is set back to true once the menu is shown.
     */
    private boolean menuPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_apply_certification);

        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.apply_certification);
        user = CXYApplication.getInstance().getUserBean();

        gridIdCard = (CustomGridView) getView(R.id.grid_ID_card);
        gridVisitingCard = (CustomGridView) getView(R.id.grid_visiting_card);
        gridOtherProve = (CustomGridView) getView(R.id.grid_other_prove);

        idCardPaths = new ArrayList<>();
        visitingCardPaths = new ArrayList<>();
        otherProvePaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        // Each grid has its own adapter over its own path list and its own delete listener.
        idCardAdapter = new ImageGridAdapter(this, idCardPaths, 2, new ApplyCertificationDeleteListener(this));
        visitingCardAdapter = new ImageGridAdapter(this, visitingCardPaths, 1, new ApplyCertificationDeleteListener2(this));
        otherProveAdapter = new ImageGridAdapter(this, otherProvePaths, 1, new ApplyCertificationPhotoDeleteListener(this));

        gridIdCard.setOnItemClickListener(new ApplyCertificationItemClickListener(this));

        gridVisitingCard.setOnItemClickListener(new ApplyCertificationItemClickListener2(this));

        gridOtherProve.setOnItemClickListener(new ApplyCertificationSecondItemClickListener(this));

        gridIdCard.setAdapter(idCardAdapter);
        gridVisitingCard.setAdapter(visitingCardAdapter);
        gridOtherProve.setAdapter(otherProveAdapter);

        // Must run after the lists and adapters exist, since its reply adds to the lists and
        // notifies the adapters.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the business card and other proof lists are checked here; submitCertification reads
        // index 0 of each, so both must be non-empty. Returning false leaves the event unconsumed.
        if (visitingCardPaths.size() < 1)
            SnackbarUtil.show(this, R.string.visiting_data_hint);
        else if (otherProvePaths.size() < 1)
            SnackbarUtil.show(this, R.string.prove_data_hint);
        else
            submitCertification();

        return false;
    }

    /**
     * 选择照片
     * @param paths 之前已选择的照片
     * @param position 需要选择照片的位置
     * @param selectCount 选择数量
     * @param selectMode 选择模式
     */
    final void  pickPhotos(ArrayList<String> paths, int position, int selectCount, int selectMode) {
        // A position equal to the list size opens the picker; any smaller position previews the
        // existing image at that index.
        if (paths.size() == position) {
            // Copies the current paths so the picker can be reopened with them after a permission
            // prompt.
            if (selectedPaths != null && selectedPaths.size() > 0)
                selectedPaths.clear();
            selectedPaths.addAll(paths);
            this.selectCount = selectCount;
            this.selectMode = selectMode;
            // If requestPermission returns false, the picker is opened later from
            // onRequestPermissionsResult, once storage access is granted.
            if (PermissionUtil.requestPermission(
                    this,Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION))
                AppUtils.selectPhoto(this, paths, selectCount, selectMode);
        } else
            startActivity(new Intent(this, PreviewActivity.class).putExtra("default_result", paths)
                    .putExtra("position", position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity shows the pending submit menu, whatever its request or result
        // code.
        if(!menuPending){
            setMenuResId(R.menu.menu_apply_certification, this);
            menuPending =true;
        }
        switch (requestCode) {
            case REQUEST_ID_CARD:
                if (resultCode == RESULT_OK) {
                    if (idCardPaths != null && idCardPaths.size() > 0)
                        idCardPaths.clear();
                    // Clears and refills the same list object, because the adapter holds this
                    // reference.
                    idCardPaths.addAll(data.getStringArrayListExtra("select_result"));
                    idCardAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_VISITING_CARD:
                if (resultCode == RESULT_OK) {
                    if (visitingCardPaths != null && visitingCardPaths.size() > 0)
                        visitingCardPaths.clear();
                    visitingCardPaths.addAll(data.getStringArrayListExtra("select_result"));
                    visitingCardAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_OTHER_PROVE:
                if (resultCode == RESULT_OK) {
                    if (otherProvePaths != null && otherProvePaths.size() > 0)
                        otherProvePaths.clear();
                    otherProvePaths.addAll(data.getStringArrayListExtra("select_result"));
                    otherProveAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Reopens the picker with the paths, count and mode that pickPhotos saved.
            AppUtils.selectPhoto(this, selectedPaths, selectCount, selectMode);
        }
    }

    /**
     * the request method
     */
    private void loadData() {
        // Skipped when getUserBean returned null.
        if(user != null){
            Map<String, String> map = new HashMap<>();
            map.put("userId", user.getUserId());
            map.put("flag",FLAG_DEFAULT);
            // The default flag routes the reply to the FLAG_DEFAULT branch of success.
            super.request(ApiUrls.getIdentityInformationPath, map);
        }
    }

    final void submitCertification(){
        if(user != null){
            // A saved picture shown from the server is fetched to a local file first; the submit
            // runs again once it is saved.
            for (ArrayList<String> paths : Arrays.asList(idCardPaths, visitingCardPaths, otherProvePaths))
                for (int i = 0; i < paths.size(); i++)
                    if (paths.get(i).contains("http")) {
                        // Only the first entry containing http is downloaded on each call, and
                        // nothing is uploaded on that pass.
                        HttpClient.download(paths.get(i), new ApplyCertificationDownloadCallback(this, paths, i));
                        return;
                    }
            Map<String, String> map = new HashMap<>();
            map.put("userId",user.getUserId());
            // The update flag routes the upload reply to the FLAG_UPDATE branch of success.
            map.put("flag", FLAG_UPDATE);

            List<File> files = new ArrayList<>();

            // Each picked file goes out once, in a fixed order: the ID card images, the business
            // card, then the other proof.
            for (String idCardPath : idCardPaths) {
                files.add(new File(idCardPath));
            }
            // Only index 0 of the business card and other proof lists is uploaded; an empty list
            // here throws IndexOutOfBoundsException.
            String visitingPath = visitingCardPaths.get(0);
            files.add(new File(visitingPath));

            String otherPath = otherProvePaths.get(0);
            files.add(new File(otherPath));
            super.upload(ApiUrls.setIdentityInformationPath, map, files);
        }
    }

    // 请求成功回调
    @Override
    public void success(String result, String flag) {
        // A reply of error is ignored for both requests.
        if(!result.equalsIgnoreCase("error"))
            if (flag.equalsIgnoreCase(FLAG_DEFAULT)) {
                IdentityInformationBean identityInformationBean = JSON.parseObject(result, IdentityInformationBean.class);
                if (identityInformationBean.getIdentityInformationUrl() != null && !identityInformationBean.getIdentityInformationUrl().isEmpty()) {
                    // Saved paths are relative and get the HTTP host prefixed. With a first ID
                    // card image, the submit menu waits for menuPending; without one, it is shown
                    // at once.
                    idCardPaths.add(com.drarinor.http.HttpClient.getHost() + identityInformationBean.getIdentityInformationUrl());
                    menuPending=false;
                }else {
                    setMenuResId(R.menu.menu_apply_certification,this);
                }
                // The second ID card image is added only when it is non-empty, while the business
                // card and other proof URLs are checked only for null.
                if (identityInformationBean.getIdentityInformationUrlSecond() != null && !identityInformationBean.getIdentityInformationUrlSecond().equalsIgnoreCase(""))
                    idCardPaths.add(com.drarinor.http.HttpClient.getHost() + identityInformationBean.getIdentityInformationUrlSecond());

                if (identityInformationBean.getIdentityInformationBusinessCardUrl() != null)
                    visitingCardPaths.add(com.drarinor.http.HttpClient.getHost() + identityInformationBean.getIdentityInformationBusinessCardUrl());

                if (identityInformationBean.getIdentityInformationOtherUrl() != null)
                    otherProvePaths.add(com.drarinor.http.HttpClient.getHost() + identityInformationBean.getIdentityInformationOtherUrl());

                idCardAdapter.notifyDataSetChanged();
                visitingCardAdapter.notifyDataSetChanged();
                otherProveAdapter.notifyDataSetChanged();

            } else if (flag.equalsIgnoreCase(FLAG_UPDATE)) {
                // Only a SUCCESS reply shows the confirmation and closes the page after a delay;
                // any other reply leaves it open.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, R.string.apply_certification_success);
                    DelayedActions.activityDelayedFinish(this);
                }
            }
    }
}
