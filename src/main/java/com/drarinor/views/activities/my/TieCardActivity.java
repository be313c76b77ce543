/*
 * Shows the bank card binding screen, titling it and handing the add-card tap and the toolbar menu
 * to separate listener classes that receive this activity, while reporting resume and pause to the
 * analytics agent.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc  银行卡绑定
 */
public class TieCardActivity extends BaseActivity {

    private LinearLayout containerLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_tie_card);
    }

    @Override
    public void initViews() {
        // Calls the base initViews first, unlike the sibling screens that override it without
        // doing so.
        super.initViews();
        setTitle(R.string.tie_card);
        getView(R.id.tv_add_card).setOnClickListener(new TieCardAddClickListener(this));
        setMenuResId(R.menu.menu_tie_card, menuListener);
    }

    //菜单响应事件
    Toolbar.OnMenuItemClickListener menuListener = new TieCardManageMenuListener(this);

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

}
