/*
 * Main screen: a four-tab bar over a fragment container, with badges for unread messages, events
 * and authentication. initViews builds the tab entities and fragments in the order of the TAB_
 * constants, and it opens a private chat when the activity is launched with a targetId extra. Each
 * resume reports analytics and asks the presenter for authentication and a connection, and the
 * result in showAuthentication sets the My tab's dot. BalanceEvent from EventBus and unread counts
 * from RongIM drive the other badges, and a second back press while the exit flag is set ends the
 * process.
 */
package com.drarinor.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.event.BalanceEvent;
import com.drarinor.bean.TabEntity;
import com.drarinor.bean.UserBean;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.util.RongImManager;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.presenter.AuthPresenter;
import com.drarinor.presenter.AuthPresenterImpl;
import com.drarinor.views.fragments.home.HomeFragment;
import com.drarinor.views.fragments.message.MessagesFragment;
import com.drarinor.views.fragments.my.MyFragment;
import com.drarinor.views.fragments.resource.ResourceFragment;
import com.drarinor.views.fragments.sell.SellFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 首页MainActivity
 */
public class MainActivity extends BaseActivity implements AuthenticationView, HomeFragment.OnFragmentInteractionListener, RongIM.OnReceiveUnreadCountChangedListener {

    /**
     * Tab indices; they must match the order of titles, icons and fragments built in initViews.
     */
    public static final int TAB_MESSAGE = 0;
    public static final int TAB_RESOURCE = 1;
    public static final int TAB_SELL = 2;
    public static final int TAB_MY = 3;
    private static final String TAG = "MainActivity";
    @Bind(R.id.tab_layout)
    CommonTabLayout mTabLayout;


    /**
     * Static, so it is shared by all MainActivity instances; set on the first back press.
     */
    static Boolean exitPending = false;
    private String[] tabTitles;

    /**
     * Icons indexed like the tabs; both arrays need at least as many entries as tabTitles.
     */
    private int[] normalIcons = {
            R.mipmap.menu_msg_normal, R.mipmap.menu_resource_normal,
            R.mipmap.menu_sell_normal, R.mipmap.menu_my_normal
    };
    private int[] selectedIcons = {
            R.mipmap.menu_msg, R.mipmap.menu_resource, R.mipmap.menu_sell,
            R.mipmap.menu_my
    };
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private AuthPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setContentView replaces the base layout, and initViews is called directly here instead
        // of through addView.
        CXYApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        presenter = new AuthPresenterImpl(this);
        initViews();
        // Registered after the tabs exist, since onEventMainThread uses mTabLayout; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Skips super, so nothing is written to outState for this activity or its fragments.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override public void initViews() {
        // Unread counts are watched only for private conversations and arrive in
        // onMessageIncreased.
        RongIM.getInstance()
            .setOnReceiveUnreadCountChangedListener(this, Conversation.ConversationType.PRIVATE);
        tabTitles = new String[] {
                getString(R.string.menu_messages), getString(R.string.menu_resource),
                getString(R.string.menu_home), getString(R.string.menu_my)
        };
        // The third title uses menu_home although that tab holds SellFragment.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], normalIcons[i]));
        }
        fragments = new ArrayList<>();
        fragments.add(MessagesFragment.newInstance());
        fragments.add(ResourceFragment.newInstance());
        fragments.add(SellFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        mTabLayout.setTabData(tabEntities, this, R.id.fragment_container, fragments);
        mTabLayout.setCurrentTab(TAB_MESSAGE);
        // Badge offsets for the sell and My tabs; the My tab's badge text is set to size 15.
        mTabLayout.setMsgMargin(TAB_SELL, -10, 5);
        mTabLayout.setMsgMargin(TAB_MY, -10, 5);
        mTabLayout.getMsgView(TAB_MY).setTextSize(15);
        mTabLayout.setOnTabSelectListener(new TabSelectListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String targetId = bundle.getString("targetId");
            if (!StringUtils.isEmpty(targetId)) {
                try {
                    UserInfo userInfo = RongImManager.getInstance().getUserInfo(targetId);
                    Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                        .buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", targetId)
                        .appendQueryParameter("title", userInfo != null ? userInfo.getName() : targetId)
                        .build();
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                    bundle.clear();
                } catch (Exception e) {}
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        UserBean user = CXYApplication.getInstance().getUserBean();
        if (user != null) {
            MobclickAgent.onProfileSignIn(user.getUserId());
        }
        // Authentication is requested again on every resume, so the My tab dot follows the latest
        // result.
        presenter.requestAuthentication();
        presenter.connect(this);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnSecondBack();
        }
        // Returns false for every key; the back key only drives the double-press exit.
        return false;
    }

    /** 两次返回退出应用 */
    private void exitOnSecondBack() {
        // The first press sets the flag and schedules ResetFlagTimerTask for 2000 ms later. A
        // press while the flag is still set reports the kill to analytics, disconnects RongIM,
        // finishes every tracked activity and exits the process.
        if (!exitPending) {
            exitPending = true;
            SnackbarUtil.show(this, R.string.double_click_exit);
            new Timer().schedule(new ResetFlagTimerTask(this), 2000);
        } else {
            MobclickAgent.onKillProcess(this);
            RongIM.getInstance().disconnect();
            CXYApplication.getInstance().finishAll();
            System.exit(0);
        }
    }

    @Override public void onFragmentInteraction(int position, int postion) {
        mTabLayout.setCurrentTab(position);
        // Index 1 is the resource tab (TAB_RESOURCE); the second argument picks its inner tab.
        ResourceFragment resourceFragment = (ResourceFragment) fragments.get(1);
        resourceFragment.setSelectedTab(postion);
    }

    /** 根据事件显示或隐藏Tab红点 */
    public void onEventMainThread(BalanceEvent lineIntersectEvent) {

        // true shows a dot at the event's tab position; false hides that tab's badge.
        boolean flag = lineIntersectEvent.getBoolean();
        if (flag) {
            mTabLayout.showDot(lineIntersectEvent.getPosition());
        } else {
            mTabLayout.hideMsg(lineIntersectEvent.getPosition());
        }
    }

    @Override public void onMessageIncreased(int i) {
        // Counts above 0 show a number on tab 0 (messages); 0 or less hides it.
        if (i > 0) {
            mTabLayout.showMsg(0, i);
        } else {
            mTabLayout.hideMsg(0);
        }
    }

    @Override public void showAuthentication(String result) {

        // The result must not be null. "error" in any case is ignored and leaves the stored value.
        // Any other result is saved under "authen", and only "2" hides the My tab dot while other
        // values show it.
        if (!result.equalsIgnoreCase("error")) {
            PreferenceUtils.putString(this, "authen", result);
            if (result.equalsIgnoreCase("2")) {
                mTabLayout.hideMsg(TAB_MY);
            } else {
                mTabLayout.showDot(TAB_MY);
            }
        }

    }

    /**
     * The loading callbacks are empty, so this screen shows no loading, error or empty state for
     * the presenter.
     */
    @Override public void showLoading(int pullToRefreshId) {

    }

    @Override public void showErrorView() {

    }

    @Override public void showEmptyView() {

    }

    @Override public void hideLoading() {

    }


    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
