/*
 * Lists guarantee records and links to starting a new guarantee and to an explanation page.
 * initViews attaches the adapter and asks the presenter for the list once. The presenter reports
 * back through showLoading, hideLoading and showWarrantList, which map to the base loading dialog
 * and to appending rows. Umeng page statistics start in onResume and stop in onPause.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.GuaranteeBean;
import com.drarinor.presenter.resource.WarrantListPresenter;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.view.WarrantListView;
import com.drarinor.views.widgets.CustomListView;
import com.joanzapata.android.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WarrantActivity extends BaseActivity implements View.OnClickListener, WarrantListView {

    private final String TAG = WarrantActivity.class.getSimpleName();
    Context context;
    private com.drarinor.presenter.contract.WarrantListView presenter;
    private CustomListView listView;
    /**
     * Created as a field initializer, so it already exists when initViews attaches it to the list.
     */
    private QuickAdapter adapter = new WarrantListAdapter(this, this, R.layout.item_recently_business);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_warrant);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_warrant);
        presenter = new WarrantListPresenter(this);
        listView = (CustomListView) getView(android.R.id.list);

        getView(R.id.btn_warrant).setOnClickListener(this);
        getView(R.id.text_warrant_explain).setOnClickListener(this);

        listView.setAdapter(adapter);

        // The list is requested only here, once per creation; onResume does not ask again.
        presenter.requestWarrantList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both targets are started without expecting a result.
            case R.id.btn_warrant:
                startActivity(new Intent(this, WarrantSponsorActivity.class));
                break;
            case R.id.text_warrant_explain:
                startActivity(new Intent(this, WarrantExplainActivity.class));
                break;
        }
    }

    @Override
    public void showLoading(int type) {
        super.showLoadingDialog();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideLoading() {
        super.dismissLoadingDialog();
    }

    @Override
    public void showWarrantList(List<GuaranteeBean> data) {
        // Rows are appended rather than replaced, so each delivery adds to what is already shown.
        adapter.addAll(data);
    }
}
