/*
 * Helpers shared by the Robolectric tests of the My tab's screens. Tests use them to drive real
 * screens and to seed data on the server. load, tap and click move the main looper and the views
 * the way a user would. form and upload build request bodies that a test sends itself to
 * HttpClient.getHost(). chooseModel and chooseColour walk through the picker activities that a
 * screen starts, each picker taken with next. chooseColour and pickPictures hand the outcome back
 * to the screen through the shadow's receiveResult. picture writes the JPEG that upload and a
 * test's picks point at.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.http.HttpClient;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectCarModelActivity;
import com.drarinor.views.widgets.BadgeView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the My tab's screens share: menus, taps, lists that load after a delay, pictures. */
public abstract class MyJobsSupport extends AppTestSupport {

    /** Lets the delayed first loads start, then waits for the condition. */
    public static void load(String what, java.util.function.BooleanSupplier condition) {
        // Advancing the clock by one second runs the main-thread tasks posted with a delay, so a
        // screen's delayed first load has started before the condition is polled; without it the
        // list would never be filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(what, condition);
    }

    /** A finger down and up on the view. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share downTime now and touch (1, 1), inside any non-empty view, so they form
        // one gesture; the up event's time is 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    public static void click(AdapterView<?> list, int position) {
        // A fresh row from getView stands in for the child view, and the position is passed again
        // as the id, so the list's item listener gets id == position whatever getItemId would
        // return.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The views of the type under the root, in order. */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is added before its children, so the result is in depth-first pre-order; for
        // example a layout holding a TextView and then a frame with an EditText gives layout,
        // TextView, frame, EditText when type is View.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The badge that BadgeView wraps beside the target. */
    public static BadgeView badge(View target) {
        // The badge is looked up among the views under the target's parent, since that is where
        // the badge sits beside the target.
        return find((View) target.getParent(), BadgeView.class);
    }

    /** A form of keys and values, encoded. */
    public static String form(String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        // Pairs are read as key, value, key, value; only values are URL-encoded, keys go in as
        // given. For example form("a", "1", "b", "x y") gives "a=1&b=x+y". An odd count throws on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return form.toString();
    }

    /** A multipart POST of the fields and one picture, as a test's own call; returns the reply text. */
    public String upload(String path, String... pairs) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpClient.getHost() + path).openConnection();
        connection.setDoOutput(true);
        // The boundary b0 is used in every part header below and in the closing "--b0--" line.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            // Each field becomes one part with its value written as is, followed by CRLF.
            body.append("--b0\r\nContent-Disposition: form-data; name=\"").append(pairs[i]).append("\"\r\n\r\n").append(pairs[i + 1]).append("\r\n");
        }
        // The picture part is always named "file" and sent as car.jpg, and its raw bytes follow
        // straight after these headers.
        body.append("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"car.jpg\"\r\n\r\n");
        OutputStream out = connection.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Each call writes a new temporary JPEG through picture and sends its bytes.
        out.write(Files.readAllBytes(Paths.get(picture("car"))));
        out.write("\r\n--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        // Reading the input stream completes the request; a reply with an error status makes
        // getInputStream throw instead of returning text.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Chooses the first model of the first brand and series through the pickers that the screen's row starts. */
    public static void chooseModel(ActivityController<?> screen) {
        // Clicking the type row starts the brand picker, which next returns as a running activity.
        screen.get().findViewById(R.id.rl_type).performClick();
        SelectCarBrandWithSeriesActivity brands = next(screen.get(), SelectCarBrandWithSeriesActivity.class);
        ListView brandList = ((PullToRefreshListView) brands.findViewById(android.R.id.list)).getRefreshableView();
        // The brand list's adapter can still be null before the first load, so it is checked
        // first; the later lists are already bound when waited on.
        load("the brands", () -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 0);
        click(brandList, 0);
        ListView series = (ListView) brands.findViewById(R.id.list_series);
        // The series fill a second list in the same brand picker after a brand is clicked, so no
        // new activity is involved yet.
        waitUntil("the series", () -> series.getAdapter().getCount() > 0);
        click(series, 0);
        // Clicking a series starts the model picker from the brand picker, not from the screen.
        SelectCarModelActivity models = next(brands, SelectCarModelActivity.class);
        ListView modelList = ((PullToRefreshListView) models.findViewById(android.R.id.list)).getRefreshableView();
        load("the models", () -> modelList.getAdapter().getCount() > 0);
        click(modelList, 0);
        // No result is handed back here, so pausing and resuming the screen runs its onResume,
        // which is how it gets to see the chosen model.
        screen.pause().resume();
    }

    /** Chooses the first outer and inner colours through the picker that the screen's row starts. */
    public static void chooseColour(Activity screen) {
        screen.findViewById(R.id.rl_color).performClick();
        // peek leaves the started intent queued so next can still take it; the intent is kept to
        // address the result at the end.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        SelectCarColorActivity colours = next(screen, SelectCarColorActivity.class);
        ListView list = ((PullToRefreshListView) colours.findViewById(android.R.id.list)).getRefreshableView();
        load("the outer colours", () -> list.getAdapter().getCount() > 0);
        // The inner colours replace the adapter of the same list, so the outer adapter is kept to
        // tell when the swap has happened.
        Object outer = list.getAdapter();
        click(list, 0);
        waitUntil("the inner colours", () -> list.getAdapter() != outer && list.getAdapter().getCount() > 0);
        click(list, 0);
        // The picker's own result code and data are delivered to the screen's onActivityResult
        // under the request that started it.
        shadowOf(screen).receiveResult(request, shadowOf(colours).getResultCode(), shadowOf(colours).getResultIntent());
    }

    /** A small JPEG picture on disk. */
    public static String picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        // The picture is an 8×8 RGB image written as JPEG; each call makes a new uniquely named
        // temporary file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    /** Answers the picker that the activity started last with the pictures. */
    public static void pickPictures(Activity activity, String... paths) {
        // getNextStartedActivityForResult removes the intent from the queue, so a second call
        // answers an earlier picker, or none.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> list = new ArrayList<>(java.util.Arrays.asList(paths));
        // The paths go back as a string list under "select_result" with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", list));
    }
}
