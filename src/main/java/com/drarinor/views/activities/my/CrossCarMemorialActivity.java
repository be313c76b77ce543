/*
 * Lists vehicles for a showroom as a paged pull-to-refresh list that supports multi-select
 * deletion. Pulling down resets to page 1 and marks the reply to replace the list, while pulling
 * up asks for the page after the last applied one and appends it. deleteSelected collects the ids
 * of vehicles whose beans are checked and sends them with the delete flag. The delete reply then
 * drops every checked bean from the shared vehicles list. after() closes both refresh indicators
 * and stamps the update time. The adapter and the request flags tie all of these steps to the one
 * vehicles list.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.joanzapata.android.QuickAdapter;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CrossCarBean;
import com.drarinor.bean.CrossCarListBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.LogUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.adapter.CrossCarMemorialAdapter;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrossCarMemorialActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    private UserBean userBean;

    private String TAG = "CrossCarMemorialActivity";
    /**
     * page is the page being requested and loadedPage is the last page whose reply was applied. If
     * the request for page 3 returns "error", loadedPage stays 2, so the next pull-up asks for 3
     * again.
     */
    private int page = 1;
    private int loadedPage = 0;
    private String queryFlag = "default", deleteFlag = "delete";

    ListView listView;
    /**
     * 上下拉刷新
     */
    private PullToRefreshListView pullToRefreshListView;
    /**
     * Set by the pull handlers and read in success to decide between replacing the list and
     * appending to it.
     */
    private boolean refreshing;
    /**
     * 适配器
     */
    CrossCarMemorialAdapter adapter;
    List<CrossCarBean> vehicles;
    private List<String> checkedIds;
    ActionMode actionMode;
    boolean userStatus;
    /**
     * 4s店
     */
    private String showroomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_cross_car_memorial);
        CXYApplication.getInstance().addActivity(this);
        registerForContextMenu(listView);
    }

    @Override
    public void initViews() {
        setTitle(R.string.cross_car_memorial);

        userBean = CXYApplication.getInstance().getUserBean();

        pullToRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setOnRefreshListener(this);
        // Turns on pull-up, which drives onPullUpToRefresh to load the next page.
        pullToRefreshListView.setPullLoadEnabled(true);

        vehicles = new ArrayList<>();
        checkedIds = new ArrayList<>();
        // The adapter wraps this same list object, so later changes to vehicles show up after
        // notifyDataSetChanged.
        adapter = new CrossCarMemorialAdapter(this, vehicles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        this.setMenuResId(R.menu.menu_share, menuListener);

        showroomId = getIntent().getStringExtra("showroomId");

        // Asks the refresh widget to start a pull-down refresh, which is how the first page gets
        // requested; loadData is not called directly here.
        pullToRefreshListView.doPullRefreshing(true, 500L);

        initMultiChoice();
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

    private void loadData() {
        // No request is sent without a logged-in user, and no loading dialog is shown in that
        // case.
        if (userBean != null) {
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("showroomId", showroomId);
            params.put("page", String.valueOf(page));
            params.put("flag", queryFlag);
            super.request(ApiUrls.getTransactionVehiclesListPath, params);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.menu_show_car, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        // Deletion only opens a confirmation dialog here; the confirm action belongs to the
        // callback object.
        if (item.getItemId() == R.id.action_delete) {
            new MaterialDialog.Builder(this)
                    .content(R.string.cross_car_clear_all).title(R.string.hint)
                    .negativeText(R.string.cancel).positiveText(R.string.confirm)
                    .callback(new CrossCarMemorialDialogCallback(this)).show();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_delete) {
            new MaterialDialog.Builder(this)
                    .content(R.string.cross_car_clear_all).title(R.string.hint)
                    .negativeText(R.string.cancel).positiveText(R.string.confirm)
                    .callback(new CrossCarMemorialDeleteDialogCallback(this)).show();
        }
        return true;
    }

    /**
     * enables multiple selection mode
     */
    private void initMultiChoice() {
        // In modal multiple choice a long press starts an action mode, and checked-state changes
        // are reported to the given listener.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new CrossCarMemorialMultiChoiceListener(this));
    }

    /**
     * unselect all the items
     */
    final void unselectAll() {
        // i tracks the index of the for-each element, so each row's checked state and its bean
        // flag are cleared together. The log prints i after the increment, so it is 1-based.
        int i = 0;
        listView.clearChoices();
        listView.setItemChecked(0, false);
        for (CrossCarBean vehicle : vehicles) {
            listView.setItemChecked(i, false);
            vehicle.setChecked(false);
            vehicles.set(i, vehicle);
            i++;
            LogUtil.d(TAG, i + ":" + vehicle.isChecked());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * select all items
     */
    final void selectAll() {
        // Both the list view's checked state and each bean's flag are set, because deleteSelected
        // reads only the bean flags.
        int selectedCount = vehicles.size();
        for (int i = 0; i < selectedCount; i++) {
            listView.setItemChecked(i, true);
            CrossCarBean vehicle = vehicles.get(i);
            vehicle.setChecked(true);
            vehicles.set(i, vehicle);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * update action bar title
     */
    final void updateActionTitle() {
        actionMode.setTitleOptionalHint(true);
        // The count comes from the list view's checked items, not the bean flags. With three rows
        // checked, the selected string is formatted with 3.
        actionMode.setTitle(getString(
                R.string.selected, listView.getCheckedItemCount()));
        actionMode.invalidate();
    }

    final void deleteSelected() {
        Map<String, String> params = new HashMap<>();
        checkedIds.clear();
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).isChecked()) {
                checkedIds.add(vehicles.get(i).getTransactionVehiclesId());
            }
        }

        LogUtil.d(TAG, "noticeList:" + checkedIds.toString());

        // 请求服务器删除选中的车辆
        params.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        // List.toString yields "[12, 15]" and stripping the brackets leaves "12, 15", so ids are
        // separated by a comma and a space. With nothing checked, an empty string is sent.
        params.put("transactionVehiclesIdList", checkedIds.toString().replace("[", "").replace("]", ""));
        params.put("flag", deleteFlag);
        super.request(ApiUrls.deleteTransactionVehiclesPath, params);
    }

    /**
     * item click listener
     */
    AdapterView.OnItemClickListener itemClickListener = new CrossCarMemorialItemClickListener(this);

    Toolbar.OnMenuItemClickListener menuListener = new CrossCarMemorialShareMenuListener(this);

    QuickAdapter multiChoiceAdapter = new com.drarinor.views.activities.my.CrossCarMemorialAdapter(this, this, R.layout.item_cross_car_memorial);

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1 with refreshing set means the reply clears the list before adding rows.
        page = 1;
        refreshing = true;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one applied, so a failed load is retried rather than
        // skipped.
        page = loadedPage + 1;
        refreshing = false;
        loadData();
    }

    @Override
    public void success(String result, String requestFlag) {
        LogUtil.d(TAG, "result:" + result + ",requestFlag:" + requestFlag);

        if (requestFlag.equalsIgnoreCase(queryFlag)) {
            // An "error" reply leaves the list, userStatus and loadedPage unchanged.
            if (!result.equalsIgnoreCase("error")) {
                CrossCarListBean crossCarListBean = JSON.parseObject(result, CrossCarListBean.class);
                userStatus = crossCarListBean.isUserStatus();

                // The list is cleared only on pull-down, so pull-up replies append.
                if (refreshing) vehicles.clear();
                vehicles.addAll(crossCarListBean.getTransactionVehiclesList());
                // Recorded only after the page's rows were added, so loadedPage never runs ahead
                // of the shown data.
                loadedPage = page;
                adapter.notifyDataSetChanged();
            }
        } else if (requestFlag.equalsIgnoreCase(deleteFlag)) {
            int i = 0;
            // i advances only when nothing was removed, so adjacent checked rows are not skipped.
            // For A checked, B checked, C unchecked, A is removed at 0, then B, now at 0, is
            // removed, and C stays.
            while (i < vehicles.size()) {
                if (vehicles.get(i).isChecked()) {
                    vehicles.remove(i);
                } else {
                    i++;
                }
            }
            adapter.notifyDataSetChanged();
            listView.clearChoices();
            listView.setItemChecked(0, false);
        }
    }

    @Override
    public void after() {
        // Both directions are closed because after() does not know which refresh started the
        // request.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // 添加刷新时间
        pullToRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }
}
