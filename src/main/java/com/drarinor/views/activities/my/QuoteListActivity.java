/*
 * Screen that shows the activity_quote_list layout, binds its amount text, pull-to-refresh list
 * and contact button, and releases those bindings when destroyed.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class QuoteListActivity extends BaseActivity {

    @Bind(R.id.text_amount)
    TextView mTextAmount;
    @Bind(android.R.id.list)
    PullToRefreshListView mPullToRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_quote_list);
        CXYApplication.getInstance().addActivity(this);
        // Unlike the other screens here, binding happens in onCreate, after addView has placed the
        // layout, so the views can be found.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.btn_contact)
    public void onClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }
}
