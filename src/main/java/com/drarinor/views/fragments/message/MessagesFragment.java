/*
 * Hosts the messages screen: a two-segment tab bar over a ViewPager whose pages are the shared
 * conversation-list and friend-list fragments. initViews builds the page list before the pager
 * adapter reads it. It then links tab and pager in both directions through TabSelectListener and
 * PageChangeListener. It also listens to RongIM unread counts for private conversations to badge
 * the conversation tab, opens notices from a button, and handles the toolbar add and search items.
 */
package com.drarinor.views.fragments.message;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarinor.R;
import com.drarinor.views.activities.message.MessageAddFriendActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主界面，有会话列表和好友列表两个tab
 */
public class MessagesFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener,
        RongIM.OnReceiveUnreadCountChangedListener {
    private View rootView;
    private LinearLayout containerLayout;

    private String[] tabTitles;
    /**
     * Package-private so PageChangeListener and TabSelectListener can move the pager and the tab
     * bar.
     */
    ViewPager viewPager;
    SegmentTabLayout tabLayout;
    private CustomConversationListFragment conversationFragment;
    private CustomFriendListFragment friendFragment;
    private List<BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;

    final String TAG = MessagesFragment.class.getSimpleName();
    /**
     * Index of each page both in fragments and in the tab bar; initFragments adds the conversation
     * page first so these indices line up.
     */
    private final int CONVERSATION_INDEX = 0;
    private final int FRIEND_INDEX = 1;

    public static MessagesFragment newInstance() {
        return new MessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
        }
        initViews();
        return rootView;
    }

    private void initViews() {
        // Only unread changes in private conversations reach onMessageIncreased.
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this, Conversation.ConversationType.PRIVATE);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.root_container);
        tabTitles = getResources().getStringArray(R.array.message_title_array);
        tabLayout = (SegmentTabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        rootView.findViewById(R.id.btn_notice).setOnClickListener(new NoticeClickListener(this));
        tabLayout.setTabData(tabTitles);
        // Must run before the adapter is set, because TabPagerAdapter.getItem reads the fragments
        // list.
        initFragments();
        // The child fragment manager nests the pages inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Below KitKat all padding on the root container is cleared; on later versions the
        // layout's own padding stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            containerLayout.setPadding(0, 0, 0, 0);
        }
    }

    private void initFragments() {
        // Both pages come from getInstance, so rebuilding this fragment reuses the same page
        // objects.
        conversationFragment = CustomConversationListFragment.getInstance();
        friendFragment = CustomFriendListFragment.getInstance();

        fragments = new ArrayList<>();
        fragments.add(conversationFragment);
        fragments.add(friendFragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                startActivity(new Intent(getActivity(), MessageAddFriendActivity.class));
                break;
            case R.id.action_search:
                ((SearchView) item.getActionView()).setOnQueryTextListener
                        (new SearchQueryListener(this));
                break;
        }
        // Returns false for every item, including add and search.
        return false;
    }

    @Override
    public void onMessageIncreased(int count) {
        // A positive count shows as a badge on the conversation tab, offset by margins -10 and 1;
        // zero or a negative count hides the badge.
        if (count > 0) {
            tabLayout.showMsg(CONVERSATION_INDEX, count);
            tabLayout.setMsgMargin(CONVERSATION_INDEX, -10, 1);
        } else {
            tabLayout.hideMsg(CONVERSATION_INDEX);
        }
    }

    /**
     * The page count comes from tabTitles while the pages come from fragments, so the title array
     * must not have more entries than the two fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
