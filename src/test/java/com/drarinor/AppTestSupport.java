package com.drarinor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.bean.UserBean;
import com.drarinor.database.DatabaseManager;
import com.drarinor.http.HttpClient;
import com.drarinor.util.DataManager;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.fragments.message.CustomConversationListFragment;
import com.drarinor.views.fragments.message.CustomFriendListFragment;
import com.drarinor.stub.ApiServer;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the API server stand-in on a free port, the app pointed at it. */
public abstract class AppTestSupport {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Port 0 lets the system pick a free port; the app's host is built from the port actually
        // bound.
        server.start(0);
        HttpClient.setHost("http://127.0.0.1:" + server.getPort() + "/");
        // Granted up front so the app's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.CALL_PHONE", "android.permission.READ_CONTACTS",
                "android.permission.ACCESS_FINE_LOCATION");
        // ButterKnife's click debounce is static: a click whose re-enable an earlier test left queued blocks every click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() throws Exception {
        // Requests still open are answered by this test's server; their queued callbacks are dropped with the looper's
        // reset instead of failing into the next test.
        for (long end = System.currentTimeMillis() + 10000; requests() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Stopped even if requests are still open after the 10 s wait.
        server.stop();
        // Each test starts the app afresh: the singletons of this test's application (its database, the Messages
        // tab's fragments, the event bus with this test's screens registered) are made again by the next one.
        for (Class<?> type : new Class<?>[]{DatabaseManager.class, DataManager.class, CustomFriendListFragment.class,
                CustomConversationListFragment.class, EventBus.class}) {
            // EventBus keeps its default in a differently named field. Setting it to null makes
            // the next lookup build a new one.
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** The app's requests sent and not yet answered; an answer is queued on the main looper before its call ends. */
    private static int requests() throws ReflectiveOperationException {
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).getDispatcher();
        // Calls waiting for a free dispatcher slot count as well as those running.
        return dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount();
    }

    /** The app's own threads still running (an upload's image compression, which starts the upload when done). */
    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches threads whose own class is in the app's package; plain Thread objects
            // running app code are not seen.
            if (thread.isAlive() && thread.getClass().getName().startsWith("com.drarinor.")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition has held and every request sent meanwhile is answered (replies
     * arrive on OkHttp's threads, uploads start after the app's compression thread), so that no earlier reply
     * lands after the wait.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean held = false;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Once the condition has held it stays counted, so a condition true only briefly still
            // ends the wait after the requests drain.
            held = held || condition.getAsBoolean();
            try {
                // All must hold together: no app thread that could still send, no open request,
                // and no queued main-looper task that an answer might have posted.
                if (held && !working() && requests() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                    return;
                }
                Thread.sleep(20);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the next started intent removes it, so a second call sees the one after it or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail(from.getClass().getSimpleName() + " started " + intent.getComponent().getClassName());
        }
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another one, and returns that one's intent. */
    public static Intent waitForStart(Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil("a screen after " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Registers a user of the member type through the server's login paths and keeps it as the app does. */
    protected UserBean signUp(String tel, String type) throws Exception {
        post("users/login_sms", "tel=" + tel);
        post("users/login_verification", "tel=" + tel + "&code=" + server.getSmsCode(tel));
        JSONObject reply = JSON.parseObject(post("users/login_add_verification", "type=" + type));
        UserBean user = JSON.parseObject(reply.getString("data"), UserBean.class);
        CXYApplication.getInstance().setUserBean(user);
        return user;
    }

    /** A form POST to the server, as a test's own call; returns the reply text. */
    protected String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient.getHost() + path).openConnection();
        // Writing a body makes this a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The list inside the pull-to-refresh view with that id. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T list(Activity activity, int id) {
        return (T) ((PullToRefreshBase<?>) activity.findViewById(id)).getRefreshableView();
    }

    /** Every text that the view and its children show, in order. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Only a TextView's own visibility is checked, so text inside a hidden parent is still
        // included; buttons and edit fields count as TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            all.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Everything the screen shows, snackbars included. */
    public static String shown(Activity activity) {
        // Runs pending main-looper tasks first, so snackbars and other posted views are in the
        // tree.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity.getWindow().getDecorView());
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The class of the screen that the activity started last. */
    public static String started(Activity activity) {
        // This reads and removes the next started intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the toolbar's menu item, as a tap on it does. */
    public static void menu(Activity activity, int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /** Types into the dialog that is showing (the pay password, if given) and taps its confirm button. */
    public static void confirm(String password) {
        // The latest dialog must be a MaterialDialog, or the cast fails.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        if (password != null) {
            ((EditText) dialog.getCustomView().findViewById(R.id.pswView)).setText(password);
        }
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }
}
