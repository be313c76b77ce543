/*
 * Tests of the settings screen opened from the My tab. The first test covers cache size and
 * clearing, the version check, the guide, about and feedback. The second logs out, checks the
 * user, friends and saved name are gone, then runs a restart through the application's onCreate
 * and the welcome screen, which must go to login. Dialogs are answered through answer, which
 * presses a button on the latest MaterialDialog.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.drarinor.AppTestSupport;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.FriendBean;
import com.drarinor.database.DatabaseManager;
import com.drarinor.util.DataManager;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.activities.WelcomeActivity;
import com.drarinor.views.common.activities.NoviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static com.drarinor.views.activities.my.LoginJobsTest.waitShown;
import static com.drarinor.views.activities.my.ProfileJobsTest.fromMyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends AppTestSupport {

    static void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    @Test
    public void cacheUpdateGuideAboutAndFeedback() throws Exception {
        signUp("13900000021", "2");
        // Glide and its disk cache are kept across tests: made again, they use this test's cache directory.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // tearDown is a private static method, so it is called reflectively with a null receiver.
        tearDown.invoke(null);
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        // Clearing the static wrapper makes the next disk cache be created again for this test's
        // directory.
        diskCache.set(null, null);
        File cache = Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication());
        // 2048 zero bytes are 2048 / 1024 = 2 KB, which the screen shows as "2.00KB".
        Files.write(new File(cache, "image").toPath(), new byte[2048]);
        SettingActivity settings = fromMyTab(R.id.tv_setting, SettingActivity.class);
        assertEquals("2.00KB", text(settings.findViewById(android.R.id.content), R.id.text_cache_size));
        click(settings, R.id.ll_cache);
        // Cancelling the dialog must leave the cached file in place.
        answer(DialogAction.NEGATIVE);
        assertTrue(new File(cache, "image").exists());
        click(settings, R.id.ll_cache);
        answer(DialogAction.POSITIVE);
        // After confirming, the size is redone asynchronously, so "0B" is awaited.
        waitUntil("size", () -> text(settings.findViewById(android.R.id.content), R.id.text_cache_size).equals("0B"));
        assertTrue(shown(settings).contains(settings.getString(R.string.clear_cache_success)));

        click(settings, R.id.ll_version);
        // The version row asks the server, and this test expects the no_update message.
        waitShown(settings, R.string.no_update);

        click(settings, R.id.tv_novice);
        NoviceActivity guide = next(settings, NoviceActivity.class);
        // The guide's web view loads the URL held in the novice_course_web string.
        assertEquals(guide.getString(R.string.novice_course_web),
                shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
        click(settings, R.id.tv_about);
        assertTrue(shown(next(settings, AboutActivity.class)).contains(settings.getString(R.string.app_name)));

        click(settings, R.id.tv_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        // The feedback widgets are found by type inside the container, not by id.
        EditText input = (EditText) find(feedback.findViewById(R.id.umeng_fb_container), EditText.class);
        input.setText("能否增加夜间模式");
        find(feedback.findViewById(R.id.umeng_fb_container), Button.class).performClick();
        ListView conversation = (ListView) find(feedback.findViewById(R.id.umeng_fb_container), ListView.class);
        // The conversation holds the hint first and then the message just sent.
        assertEquals(2, conversation.getAdapter().getCount());
        assertEquals(feedback.getString(R.string.feedback_hint), conversation.getAdapter().getItem(0));
        assertEquals("能否增加夜间模式", conversation.getAdapter().getItem(1));
    }


    @Test
    public void logOutThenARestartShowsTheLoginScreen() throws Exception {
        signUp("13900000022", "2");
        FriendBean friend = new FriendBean();
        friend.setUserFriendsUserTel("13900000023");
        // A stored friend and saved name let the test check that logout clears them.
        DataManager.getInstance().insertOrReplaceFriend(friend);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "register_name", "13900000022");
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_in_flag", true);
        // The main screen is kept so its finishing after logout can be checked.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = fromMyTab(R.id.tv_setting, SettingActivity.class);
        click(settings, R.id.btn_logout);
        answer(DialogAction.POSITIVE);
        assertEquals(LoginActivity.class.getName(), started(settings));
        // The screens left under the login screen are closed, so the next account's screens open afresh.
        assertTrue(main.isFinishing());
        assertNull(CXYApplication.getInstance().getUserBean());
        assertTrue(DataManager.getInstance().getFriendList().isEmpty());
        // Logout leaves the saved name as an empty string.
        assertEquals("", PreferenceUtils.getString(settings, "register_name"));

        CXYApplication app = CXYApplication.getInstance();
        // Clearing the DAO session's identity cache makes the restarted app read the database
        // again instead of reusing loaded entities.
        DatabaseManager.getInstance(app).getDaoSession().clear();
        // Calling onCreate again stands for a restart of the application within the same test.
        app.onCreate();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // waitForStart waits until the welcome screen starts its next screen.
        Intent next = waitForStart(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
