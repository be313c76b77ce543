/*
 * Tests the Resource tab's sell and buy feeds against the fake server. posters() creates two users
 * in different areas, the tests seed posts for them, and resourceTab() signs up a third user and
 * opens the tab in MainActivity. Rows are rebuilt through the list's adapter and reduced to a
 * comma-joined string of poster letters, so one assertion checks a whole page and its order.
 * Filters are driven by clicking a button and passing the picker's result to picked(), and each
 * row action is checked by the intent or clipboard text it leaves behind. The main field is set
 * only by resourceTab(), so picked(), copied() and started() need it to run first.
 */
package com.drarinor.views.fragments.resource;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.activities.resource.activities.PublishSellDetailActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.drarinor.views.activities.resource.activities.PublishJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Resource tab's two feeds: sell posts and buy requests. */
@RunWith(RobolectricTestRunner.class)
public class ResourceFeedJobsTest extends AppTestSupport {

    /**
     * The two posters' numbers; names() maps a row whose title equals A to "A" and any other row
     * to "B", so a checked feed may hold only these two posters.
     */
    static final String A = "13800000001", B = "13800000002";
    /**
     * Set by resourceTab() and used by every helper that reads started activities, dialogs or the
     * clipboard.
     */
    private MainActivity main;

    /** Two posters: A a 4S shop in Beijing, B a showroom in Shanghai. */
    private UserBean[] posters() throws Exception {
        UserBean a = signUp(A, "2");
        // The areas are set after sign-up so that the area filter later finds one poster in each
        // region.
        post("users/set_user", "userId=" + a.getUserId() + "&addressArea=华北/北京/朝阳区");
        UserBean b = signUp(B, "3");
        post("users/set_user", "userId=" + b.getUserId() + "&addressArea=华东/上海/浦东新区");
        return new UserBean[]{a, b};
    }

    /** MainActivity's Resource tab, as the viewer sees it. */
    private ResourceFragment resourceTab() throws Exception {
        // A third number, so the viewer is neither poster.
        signUp("13800000003", "5");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.fragment_container);
        ((ViewGroup) ((ViewGroup) tabs.getParent()).getChildAt(1)).getChildAt(1).performClick();
        // Advances 600 ms of simulated time so the tab switch and the feed's delayed first load
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The Resource fragment is taken to be the second attached fragment.
        return (ResourceFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    static ListView list(View root) {
        return ((PullToRefreshListView) root.findViewById(android.R.id.list)).getRefreshableView();
    }

    /** The row at the data position, as the list builds it. */
    static View row(ListView list, int i) {
        // The adapter counts header rows and i counts data rows, so the position is shifted past
        // the headers; with no convertView, each call builds a fresh row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The names on the rows, e.g. "A,A,B". */
    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        // The data row count is the total minus headers and footers; for example 12 items with one
        // header and one footer gives 10 rows.
        for (int i = 0; i < list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++) {
            // A comma goes before every name but the first, so an empty list gives "", which the
            // buy test expects after a filter with no match.
            names.append(names.length() > 0 ? "," : "").append(text(row(list, i), R.id.text_title).equals(A) ? "A" : "B");
        }
        return names.toString();
    }

    /** Waits for the list to show the rows of these posters after a refresh. */
    static void shows(ListView list, String names) {
        // settle() waits for the refresh to finish before the rows are read.
        settle();
        assertEquals(names, names(list));
    }

    /** The result of the picker that the tab started last. */
    private void picked(Intent result) {
        // getNextStartedActivity also takes the picker's intent off the queue, so started()
        // afterwards sees only later launches; the extras reach the tab with RESULT_CANCELED as
        // the code.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, result);
    }

    private String copied() {
        // The latest dialog is the long-press menu; its item 0 copies, and the first clip item is
        // read back as text.
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent started() {
        // Returns null when nothing new was started, which the row-click checks rely on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String repeat(String what, int times) {
        // For example repeat("A", 3) gives "A,A,A", and zero times gives "".
        return String.join(",", java.util.Collections.nCopies(times, what));
    }

    @Test
    public void sellFeedPagesFiltersAndOpensItsRows() throws Exception {
        UserBean[] posters = posters();
        // Eleven A posts plus B's one make twelve, so page one shows B then nine A posts and page
        // two adds the last two A posts.
        for (int i = 1; i <= 11; i++) {
            post("sales/add_ordinary_sales", "userId=" + posters[0].getUserId() + "&text=奥迪A4L现车" + i + "&brandId=1&userTypeIdList=1&type=0");
        }
        post("sales/add_import_sales", "userId=" + posters[1].getUserId() + "&carModel=&salesSpecificationId=3&carSalesModelsId=30101"
                + "&colour=白色&salesImportedCarsPrice=65&formalities=齐全&salesCarsType=0&salesShelfNumber=&salesText=现车");
        View sell = resourceTab().sellFragment.getView();
        ListView list = list(sell);
        shows(list, "B," + repeat("A", 9));
        assertTrue(texts(row(list, 0)).contains("中东版 | 4000 GXR 中东版 | 白色 | 现车 | 65万"));

        // Dragging up at the end of the list loads page 2.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // One drag is faked with every event at one timestamp and x fixed at 100, while y goes
        // 300, 200, -400 and -400 through down, move, move and up.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, -400}, {MotionEvent.ACTION_UP, -400}}) {
            sell.findViewById(android.R.id.list).dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        shows(list, "B," + repeat("A", 11));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Brand, then a search (which drops the other filters), member type and area.
        sell.findViewById(R.id.btn_brand).performClick();
        // Only B's imported post matches this brand.
        picked(new Intent().putExtra("brand", "丰田").putExtra("brandId", "3").putExtra("specificationId", ""));
        shows(list, "B");
        assertEquals("丰田", text(sell, R.id.btn_brand));
        sell.findViewById(R.id.text_search).performClick();
        // Searching drops the brand filter, so all A posts match again, and the page shows ten.
        picked(new Intent().putExtra("text", "A4L").putExtra("carModel", "A4L"));
        shows(list, repeat("A", 10));
        // The search is cleared so its text no longer narrows the member-type query.
        sell.findViewById(R.id.btn_clear).performClick();
        sell.findViewById(R.id.btn_member_type).performClick();
        picked(new Intent().putExtra("member_type", "综合展厅").putExtra("member_type_id", new ArrayList<>(Arrays.asList("3"))));
        shows(list, "B");
        sell.findViewById(R.id.btn_member_type).performClick();
        // This pick undoes the member-type filter before the area is set, so only the area narrows
        // the next list.
        picked(new Intent().putExtra("member_type", "不限").putExtra("member_type_id", new ArrayList<>(Arrays.asList("1"))));
        sell.findViewById(R.id.btn_area).performClick();
        picked(new Intent().putExtra("area", "华北").putExtra("province", "北京"));
        shows(list, repeat("A", 10));
        assertEquals("华北/北京", text(sell, R.id.btn_area));

        // A text post has no car, so its row opens nothing; the imported car opens its detail.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertNull(started());
        // Position 0 is before the data rows whenever the list has a header, and it starts nothing
        // either.
        list.performItemClick(null, 0, 0);
        assertNull(started());
        sell.findViewById(R.id.btn_area).performClick();
        picked(new Intent().putExtra("area", "华东").putExtra("province", "上海"));
        // Switching the area to Shanghai leaves only B's imported car, whose row opens the sale
        // detail.
        shows(list, "B");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = started();
        assertEquals(PublishSellDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("salesId").length() > 0);

        View b = row(list, 0);
        b.findViewById(R.id.text_content).performLongClick();
        // The copied text is B's salesText.
        assertEquals("现车", copied());
        b.findViewById(R.id.btn_tel).performClick();
        // The call button starts an intent whose data is a tel: uri of the poster's number.
        assertEquals("tel:" + B, started().getDataString());
        b.findViewById(R.id.btn_msg).performClick();
        // The chat launch is a uri whose targetId query parameter is the poster's number.
        assertEquals(B, started().getData().getQueryParameter("targetId"));
        b.findViewById(R.id.avatar).performClick();
        Intent profile = started();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(B, profile.getStringExtra("tel"));
    }

    @Test
    public void buyFeedPagesFiltersCopiesAndChats() throws Exception {
        UserBean[] posters = posters();
        // Ten A requests plus B's one: page one shows B and nine A requests, and one A request is
        // left for page two.
        for (int i = 1; i <= 10; i++) {
            post("search_car/add_inlet_search_car", "userId=" + posters[0].getUserId() + "&text=求购A4L" + i + "&seriesTypeId=1&userTypeIdList=1&type=0");
        }
        post("search_car/add_inlet_search_car", "userId=" + posters[1].getUserId() + "&text=求购320Li&seriesTypeId=2&userTypeIdList=1&type=0");
        ResourceFragment resource = resourceTab();
        // Child 1 of the inner tab bar is the buy feed.
        resource.tabLayout.getChildAt(1).performClick();
        View buy = resource.buyFragment.getView();
        ListView list = list(buy);
        shows(list, "B," + repeat("A", 9));

        // Scrolling to the end loads page 2.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((PullToRefreshListView) buy.findViewById(android.R.id.list)).onScrollStateChanged(list, 0);
        shows(list, "B," + repeat("A", 10));

        buy.findViewById(R.id.btn_area).performClick();
        picked(new Intent().putExtra("area", "华东").putExtra("province", "上海"));
        // Shanghai leaves only B's request.
        shows(list, "B");
        buy.findViewById(R.id.btn_brand).performClick();
        picked(new Intent().putExtra("brand", "奥迪").putExtra("brandId", "1").putExtra("specificationId", ""));
        // The Shanghai area still applies, so brand 1 matches no row and the names string is
        // empty.
        shows(list, "");
        buy.findViewById(R.id.btn_brand).performClick();
        picked(new Intent().putExtra("brand", "宝马").putExtra("brandId", "2").putExtra("specificationId", ""));
        shows(list, "B");

        View b = row(list, 0);
        // The copied and sent text is the brand name then the request text, with a leading space.
        String content = " 宝马 求购320Li";
        b.findViewById(R.id.text_content).performLongClick();
        assertEquals(content, copied());
        b.findViewById(R.id.btn_tel).performClick();
        assertEquals("tel:" + B, started().getDataString());
        // The chat button sends the row's text to the poster, then opens the chat.
        b.findViewById(R.id.btn_msg).performClick();
        assertEquals(B, started().getData().getQueryParameter("targetId"));
        // Reads the newest message of the private conversation with B from the IM client, to check
        // that the row text was really sent.
        TextMessage sent = (TextMessage) RongIM.getInstance().getRongIMClient()
                .getLatestMessages(Conversation.ConversationType.PRIVATE, B, 1).get(0).getContent();
        assertEquals(content, sent.getContent());
        b.findViewById(R.id.avatar).performClick();
        assertEquals(B, started().getStringExtra("tel"));
    }
}
