/*
 * Robolectric tests cover the Messages tab of MainActivity: the conversation list with its unread
 * badges, the friend list with its letter bar and header rows, and the notice list. Users and
 * friendships come from the shared helpers, and im() injects received messages into the messaging
 * library. The tests then poll with settle until the views catch up. messages finds the tab's
 * fragment inside MainActivity, while the conversation and friend lists are reached through their
 * fragments' static getInstance. touch turns a letter into a point on the letter bar and presses
 * it.
 */
package com.drarinor.views.fragments.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.drarinor.R;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.DataManager;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.activities.message.ContactListActivity;
import com.drarinor.views.activities.message.CustomConversationActivity;
import com.drarinor.views.activities.message.FriendApplyListActivity;
import com.drarinor.views.activities.message.GroupListActivity;
import com.drarinor.views.activities.message.MessageTestSupport;
import com.drarinor.views.activities.message.NoticeDetailActivity;
import com.drarinor.views.activities.message.NoticeListActivity;
import com.drarinor.views.widgets.BadgeView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Messages tab, its conversations and its friends. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabJobsTest extends MessageTestSupport {

    private MessagesFragment messages(MainActivity main) {
        // Only the fragments added directly to the activity's manager are searched.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessagesFragment) {
                return (MessagesFragment) fragment;
            }
        }
        // A missing tab fails the test with a clear message instead of returning null.
        throw new AssertionError("no Messages tab");
    }

    @Test
    public void messagesTabListsConversationsCountsUnreadAndOpensNotices() throws Exception {
        UserBean[] u = users("13900000001", "13900000002");
        MainActivity main = screen(MainActivity.class);
        MessagesFragment tab = messages(main);
        View root = tab.getView();
        // Two pages: conversations first, friends second.
        assertEquals(2, tab.viewPager.getAdapter().getCount());

        // A message from a friend arrives: the conversation shows with its unread count, on both badges.
        String friend = u[0].getUserTel();
        im().receiveMessage(Conversation.ConversationType.PRIVATE, friend, friend, TextMessage.obtain("你好"));
        // The tab's first badge appears once the unread count arrives; one message shows as "1".
        settle("the unread count", () -> tab.tabLayout.getMsgView(0).getVisibility() == View.VISIBLE);
        assertEquals("1", tab.tabLayout.getMsgView(0).getText().toString());
        // The same count also appears on the first badge of the main screen's bottom tabs.
        MsgView mainBadge = find(main.getWindow().getDecorView(), CommonTabLayout.class).getMsgView(0);
        assertEquals(View.VISIBLE, mainBadge.getVisibility());
        assertTrue(texts(CustomConversationListFragment.getInstance().getView()).contains("你好"));

        // A row opens the chat; reading it clears the counts.
        ListView list = find(CustomConversationListFragment.getInstance().getView(), ListView.class);
        // Opening the chat marks it read, and that clears the badge.
        shadowOf(list).performItemClick(0);
        CustomConversationActivity activity = open(shadowOf(main).getNextStartedActivity());
        settle("the read count", () -> tab.tabLayout.getMsgView(0).getVisibility() != View.VISIBLE);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("你好"));

        // The notice button opens the notices.
        root.findViewById(R.id.btn_notice).performClick();
        assertEquals(NoticeListActivity.class.getName(), started(main));
    }

    @Test
    public void friendsSegmentListsFriendsAToZJumpsToALetterAndReloadsOnBroadcast() throws Exception {
        // Four users get names; u[4] is the viewer and befriends the first three, so 安然, Li and
        // Zhao are its friends.
        UserBean[] u = users("13900000011", "13900000012", "13900000013", "13900000014", "13900000015");
        String[] names = {"Zhao", "Li", "安然", "Wang"};
        for (int i = 0; i < names.length; i++) {
            // Names are URL-encoded because the body is form-encoded and may hold non-ASCII text.
            post("users/set_user", "userId=" + u[i].getUserId() + "&userName=" + URLEncoder.encode(names[i], "UTF-8"));
        }
        for (int i = 0; i < 3; i++) {
            befriend(u[i], u[4]);
        }
        MainActivity main = screen(MainActivity.class);
        MessagesFragment tab = messages(main);
        // Clicking the tab layout's second child switches the pager to page 1.
        tab.tabLayout.getChildAt(1).performClick();
        assertEquals(1, tab.viewPager.getCurrentItem());
        View friends = CustomFriendListFragment.getInstance().getView();
        ListView list = find(friends, ListView.class);
        // The list holds one row ahead of the friends, so three friends give 1 + 3.
        settle("the friends", () -> list.getCount() == 1 + 3);
        assertEquals(3, DataManager.getInstance().getFriendList().size());

        // The letter bar jumps to the first friend under the touched letter; a letter with none stays.
        View letters = friends.findViewById(R.id.letterListView);
        touch(letters, "Z");
        assertEquals("Zhao", ((FriendBean) list.getItemAtPosition(list.getSelectedItemPosition())).getUserFriendsUserName());
        assertEquals("Z", text(friends, R.id.overlay));
        // B has no friend under it, so the selection stays on Zhao.
        touch(letters, "B");
        assertEquals("Zhao", ((FriendBean) list.getItemAtPosition(list.getSelectedItemPosition())).getUserFriendsUserName());

        // A row opens the friend's profile; the header rows open their screens.
        shadowOf(list).performItemClick(1);
        // Row 1 is the first friend after the extra row; it is u[2], which shows that 安然 sorts
        // ahead of Li and Zhao.
        assertEquals(u[2].getUserTel(), shadowOf(main).getNextStartedActivity().getStringExtra("tel"));
        // The two arrays pair up by index: each header row opens the screen at the same index.
        int[] rows = {R.id.ll_contact, R.id.ll_new_friend, R.id.ll_group};
        Class<?>[] screens = {ContactListActivity.class, FriendApplyListActivity.class, GroupListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            friends.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
        friends.findViewById(R.id.ll_custom_service).performClick();
        Intent service = shadowOf(main).getNextStartedActivity();
        // The service chat's data path carries the service's id as its second segment.
        assertEquals("app_public_service", open(service).getIntent().getData().getPathSegments().get(1));

        // A new friend, then the refresh broadcast that the requests screen sends, reloads the list.
        befriend(u[3], u[4]);
        main.sendBroadcast(new Intent("update_friend_list").putExtra("friend_list_force_refresh", true));
        // After the broadcast the list reloads with the fourth friend, giving 1 + 4.
        settle("the new friend", () -> list.getCount() == 1 + 4);
    }

    @Test
    public void noticesShowTheirUnreadMarksAndOpenInTheWebView() throws Exception {
        users("13900000121");
        NoticeListActivity notices = screen(NoticeListActivity.class);
        ListView list = find(notices.getWindow().getDecorView(), ListView.class);
        // Two notices are shown: the first has its unread badge visible, and the second has it
        // gone.
        settle("the notices", () -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, find(list.getChildAt(0), BadgeView.class).getVisibility());
        assertEquals(View.GONE, find(list.getChildAt(1), BadgeView.class).getVisibility());
        assertTrue(texts(list.getChildAt(0)).contains("欢迎使用"));
        shadowOf(list).performItemClick(1);
        NoticeDetailActivity detail = next(notices, NoticeDetailActivity.class);
        // The tapped notice's page address is loaded into the detail screen's WebView.
        assertEquals("http://www.car-trade.example/notice/2.html",
                shadowOf(find(detail.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    private static void touch(View letters, String letter) {
        // The letter's index is centred in one of 28 equal slots of the bar's height: on a
        // 280-pixel bar, Z (index 26) gives y = 265 and B (index 2) gives 25; a letter missing
        // from the string gives index -1, above the bar.
        float y = ("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * letters.getHeight() / 28;
        // A down then an up at x = 5 counts as a touch on one letter; both events use time 0 and
        // no meta state.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        // The always-true condition only lets the jump's queued work run before the caller reads
        // the selection.
        settle("the jump", () -> true);
    }
}
