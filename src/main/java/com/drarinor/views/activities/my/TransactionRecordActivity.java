/*
 * Lists the user's wallet consumption records page by page in a pull-to-refresh list and lets a
 * record be hidden. Pull-down reloads page 1, and pull-up asks for the page after the last one
 * that loaded; both go through loadData. success uses the flag that came with the reply to choose
 * between filling the adapter and removing the row at deletePosition. after ends both refresh
 * indicators. Long-click, dialog and adapter logic live in separate classes that receive this
 * activity.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.TransactionRecordBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener{
    private final String className= TransactionRecordActivity.class.getSimpleName();//当前类名
    private ListView listView;
    private PullToRefreshListView refreshListView;
    /**
     * Sent as the "flag" parameter and compared in success to tell a page reply from a delete
     * reply.
     */
    private final String normalFlag="normal";
    private final String deleteFlag="delete";
    private final String stateZero = "0",stateOne="1",stateTwo="2", stateThree="3", stateFour="4",stateFive="5";
    /**
     * pageIndex is the page being requested; loadedPage is the last page whose reply was parsed.
     */
    private int pageIndex = 1;
    private int loadedPage = 0;
    /**
     * Adapter position removed when a delete reply succeeds, so it must be set before deleteRecord
     * is called.
     */
    int deletePosition;
    MaterialDialog deleteDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_transaction_record);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.transaction_record);
        refreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        //开启上滑加载更多，默认关闭
        refreshListView.setPullLoadEnabled(true);

        listView.setOnItemLongClickListener(itemLongClickListener);
        // recordAdapter is a field initialised at declaration, so it exists before this runs.
        listView.setAdapter(recordAdapter);
        deleteDialog = DialogUtils.confirmDialog(this, R.string.delete_order_no, deleteClickListener);
        //手动刷新
        refreshListView.doPullRefreshing(true,500);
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

    private AdapterView.OnItemLongClickListener itemLongClickListener = new TransactionRecordLongClickListener(this);
    //消费详情记录
    private final void loadData() {
        showLoadingDialog(false);
        Map<String,String> map = new HashMap<>();
        map.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        map.put("page",pageIndex+"");
        map.put("flag",normalFlag);
        super.request(ApiUrls.getWalletConsumerDetailsPath, map);
    }

    private View.OnClickListener deleteClickListener = new TransactionRecordClickListener(this);

    //删除记录
    final void deleteRecord(String bizId) {
        showLoadingDialog(false);
        Map<String,String> map = new HashMap<>();
        map.put("userId", CXYApplication.getInstance().getUserBean().getUserId());
        map.put("Id",bizId);
        map.put("flag",deleteFlag);
        super.request(ApiUrls.walletConsumerHidePath, map);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {//下拉刷新
        pageIndex=1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {//上拉加载更多
        // Built from loadedPage, not pageIndex: with pages 1 and 2 loaded, pull-up asks for 3, and
        // if that reply is "error" loadedPage stays 2, so the next pull-up asks for 3 again.
        pageIndex = loadedPage + 1;
        loadData();
    }

    @Override
    public void success(String info,String flag) {
        // An "error" reply changes neither the list nor loadedPage.
        if (!info.equalsIgnoreCase("error")){
            if (flag.equalsIgnoreCase(normalFlag)){
                List<TransactionRecordBean> list = JSONArray.parseArray(info, TransactionRecordBean.class);
                // Page 1 clears the adapter so a pull-down replaces the list instead of appending
                // duplicates.
                if (pageIndex==1){
                    recordAdapter.clear();
                }
                recordAdapter.addAll(list);
                loadedPage = pageIndex;
            }else {
                recordAdapter.remove(deletePosition);
                recordAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void after() {
        // Both completions are called whichever gesture started the load, so neither indicator is
        // left spinning.
        refreshListView.onPullUpRefreshComplete();    //加载结束
        refreshListView.onPullDownRefreshComplete();    //下拉刷新结束
        refreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));//记录时间
    }

    /**
     * Receives this activity twice, as context and as the owner it calls back into.
     */
    com.joanzapata.android.QuickAdapter recordAdapter = new TransactionRecordAdapter(this,this,R.layout.item_transaction_record);
}
