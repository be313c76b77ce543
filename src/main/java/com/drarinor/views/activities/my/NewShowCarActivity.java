/*
 * Shows a paged, pull-to-refresh list of show-car entries for the current user, optionally limited
 * to one showroom, and lets the user select several entries and delete them on the server.
 * initViews wires the list and adapter, then starts a pull-down refresh. Page loads and deletes
 * both go through the base class request, and their replies come back in success, which tells them
 * apart by the flag string. pageNumber, loadedPage, showCars and each bean's checked flag are
 * shared by the refresh callbacks, the package-private selection helpers and success. after closes
 * both refresh indicators and stamps the update time.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.ShowCarBean;
import com.drarinor.bean.ShowCarListBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.LogUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.adapter.ShowCarAdapter;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShowCarActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
    private String logTag = "NewShowCarActivity";
    /**
     * Backing list shared with the adapter. success clears or appends it and the selection helpers
     * flip each bean's checked flag, so every change is followed by notifyDataSetChanged.
     */
    List<ShowCarBean> showCars;
    ListView listView;
    ActionMode actionMode;
    private List<String> checkedIds;
    private UserBean userBean;
    /**
     * Page sent with the next query; 1 means a fresh load that replaces the list in success.
     */
    private int pageNumber = 1;
    /**
     * Last page whose reply was merged into showCars, 0 until the first query succeeds. Example:
     * after page 2 loads, loadedPage is 2 and the next pull-up asks for page 3.
     */
    private int loadedPage = 0;
    boolean userStatus;
    ShowCarAdapter adapter;
    private String showroomId;
    Toolbar.OnMenuItemClickListener menuItemListener = new ShowCarShareMenuListener(this);
    /**
     * 查询参数
     */
    private String queryFlag = "default";
    /**
     * success compares requestFlag with this value and with queryFlag to decide whether a reply is
     * a delete or a page load.
     */
    private String deleteFlag = "delete";

    private PullToRefreshListView refreshListView;
    AdapterView.OnItemClickListener itemClickListener = new ShowCarItemClickListener(this);

    private com.joanzapata.android.QuickAdapter itemAdapter = new com.drarinor.views.activities.my.ShowCarAdapter(this, this, R.layout.item_show_car);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_new_show_car);
        registerForContextMenu(listView);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews(){
        setTitle(R.string.new_show_car);
        userBean = CXYApplication.getInstance().getUserBean();
        refreshListView = getView(android.R.id.list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setPullLoadEnabled(true);
        showCars = new ArrayList<ShowCarBean>();
        checkedIds = new ArrayList<String>();
        adapter = new ShowCarAdapter(this, showCars);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        showroomId = getIntent().getStringExtra("showroomId");
        setMenuResId(R.menu.menu_share, menuItemListener);
        // Asks the refresh widget to start a pull-down refresh after 500 ms; this is the only load
        // started from initViews.
        refreshListView.doPullRefreshing(true, 500L);
        setupMultiChoice();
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

    /**
     * Sends nothing when userBean is null. showroomId is added only when the intent supplied a
     * non-empty one.
     */
    private void loadData(){
        if(userBean != null){
            showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            if(!StringUtils.isEmpty(showroomId)){
                params.put("showroomId", showroomId);
            }
            params.put("page", String.valueOf(pageNumber));
            //新车看点默认flag
            params.put("flag", queryFlag);
            super.request(ApiUrls.getShowCarListPath, params);
        }
    }

    private void setupMultiChoice() {
        // Modal multiple choice starts an action mode on long press; the listener object handles
        // its callbacks.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new ShowCarMultiChoiceListener(this));
    }

    /**
     * Resets both the ListView's checked state and each bean's checked flag, because
     * deleteSelected and success read the bean flags, not the ListView.
     */
    final void clearSelection() {
        listView.clearChoices();
        listView.setItemChecked(0, false);
        int index = 0;
        for (ShowCarBean carBean : showCars) {
            carBean.setChecked(false);
            showCars.set(index, carBean);
            index++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks each row checked in both the ListView and the beans; the loop bound comes from
     * adapter.getCount, so it relies on the adapter reporting exactly showCars.size() rows.
     */
    final void selectAll() {
        int total = adapter.getCount();
        for (int i = 0; i < total; i++) {
            listView.setItemChecked(i, true);
            ShowCarBean carBean = showCars.get(i);
            carBean.setChecked(true);
            showCars.set(i,carBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * actionMode must be set before this is called. The title is filled from the ListView's
     * checked count, e.g. 3 checked rows format the selected string with 3.
     */
    final void updateSelectionTitle() {
        actionMode.setTitleOptionalHint(true);
        actionMode.setTitle(getString(R.string.selected, listView.getCheckedItemCount()));
        actionMode.invalidate();
    }

    /**
     * Collects the IDs of checked beans and sends one delete request; the beans stay in showCars
     * until success sees the delete flag.
     */
    final void deleteSelected() {
        if(userBean != null){
            Map<String, String> params = new HashMap<>();
            checkedIds.clear();
            for(int i = 0; i < showCars.size(); i++){
                if(showCars.get(i).isChecked()){
                    checkedIds.add(showCars.get(i).getShowCarId());
                }
            }
            params.put("userId", userBean.getUserId());
            //以逗号分隔的ID列表
            params.put("showCarIdList", checkedIds.toString().replace("[", "").replace("]", ""));
            params.put("flag", deleteFlag);
            super.request(ApiUrls.deleteShowCarPath, params);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts at page 1 so success replaces the list rather than appending
        // to it.
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page after the last one that loaded, so a failed page is asked for again on
        // the next pull-up.
        pageNumber = loadedPage + 1;
        loadData();
    }

    @Override
    public void success(String result, String requestFlag) {
        if(!result.equalsIgnoreCase("error")){
            LogUtil.d(logTag, "result:" + result + ",requestFlag:" + requestFlag);
            if(!result.equalsIgnoreCase("error")){
                // Query reply: page 1 replaces showCars and later pages append. loadedPage then
                // records the page, so a pull-up with loadedPage 2 sends page 3, appends it and
                // sets loadedPage to 3.
                if(requestFlag.equalsIgnoreCase(queryFlag)){
                    ShowCarListBean carListBean = JSON.parseObject(result, ShowCarListBean.class);
                    userStatus = carListBean.isUserStatus();
                    if(pageNumber == 1){
                        showCars.clear();
                    }
                    showCars.addAll(carListBean.getShowCarList());
                    loadedPage = pageNumber;
                    adapter.notifyDataSetChanged();
                }else if(requestFlag.equalsIgnoreCase(deleteFlag)){
                    // Removes checked beans in place. i is decremented after each removal because
                    // the next item shifts into index i, so checked rows at 1 and 2 are both
                    // removed.
                    for(int i = 0; i < showCars.size(); i++){
                        if(showCars.get(i).isChecked()) {
                            showCars.remove(i);
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Choices are cleared after removal so the modal selection no longer refers to
                    // rows of the longer list.
                    listView.clearChoices();
                    listView.setItemChecked(0, false);
                }
            }
        }
    }

    @Override
    public void after() {
        // Both pull directions are ended whichever one was active, then the label gets the current
        // time.
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

}
