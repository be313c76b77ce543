package com.drarinor.views.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drarinor.AppTestSupport;
import com.drarinor.bean.UserBean;
import com.drarinor.util.DataManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Users, friendships and screen steps shared by the message-area job tests. */
public abstract class MessageTestSupport extends AppTestSupport {

    @Before
    public void forgetKeptFriends() {
        // The local database outlives a test; the friend list would start from another test's cache.
        DataManager.getInstance().deleteAllFriend();
    }

    /** Registers the users in order; the last one is the user signed in to the app. */
    protected UserBean[] users(String... tels) throws Exception {
        UserBean[] users = new UserBean[tels.length];
        for (int i = 0; i < tels.length; i++) {
            users[i] = signUp(tels[i], "2");
        }
        return users;
    }

    /** {@code from} asks {@code to} to be friends, through the server, and {@code to} accepts. */
    protected void befriend(UserBean from, UserBean to) throws Exception {
        post("friends/add_apply_for_friends", "userId=" + from.getUserId() + "&tel=" + to.getUserTel());
        // Takes the first row of to's pending applications; that is the one just made only while
        // to has no other pending ones.
        String id = data("friends/get_add_user_friends_list_v1", "userId=" + to.getUserId())
                .getJSONObject(0).getString("confirmAddFriendsId");
        post("friends/set_add_user_friends", "userId=" + to.getUserId() + "&status=1&confirmAddFriendsId=" + id);
    }

    /** The data of the server's reply to a test's own call. */
    protected JSONArray data(String path, String form) {
        try {
            return JSON.parseObject(post(path, form)).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static RongIMClient im() {
        return RongIM.getInstance().getRongIMClient();
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    public static void settle(String what, BooleanSupplier condition) {
        // A 10-second wall-clock limit; each round also moves the main looper's clock on 100 ms,
        // so delayed posts run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after idling, so even a condition that already holds lets the looper
            // run one round.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep leaves background threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the wait then runs on to the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The screen, started by its own intent, created. */
    public static <T extends Activity> T screen(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that an implicit intent (a rong:// link) opens, created. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing opens " + intent.getData(), info);
        try {
            Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
            // The copy keeps the link's data and extras; the explicit class makes Robolectric
            // build the resolved screen.
            return Robolectric.buildActivity(type, new Intent(intent).setClassName(info.activityInfo.packageName,
                    info.activityInfo.name)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the image picker returns for one chosen file. */
    public static Intent picked(File file) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // "select_result" is the key the chosen paths are read back under.
        return new Intent().putStringArrayListExtra("select_result", paths);
    }

    public static ListView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), ListView.class);
    }

    /** The row of the list item at that position, laid out. */
    public static View row(ListView list, int position) {
        // Positions count adapter items, children count laid-out views, headers included. Example:
        // position 1, one header, first visible 0 gives child 2.
        int child = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        settle("row " + position, () -> list.getChildCount() > child);
        return list.getChildAt(child);
    }
}
