/*
 * Drives the My tab and the user's car-source screens end to end under Robolectric, using the
 * inherited sign-up, fake-server, wait and click helpers of MyJobsSupport. The first test signs a
 * user up and opens MainActivity on the My tab. It then checks the shown user and badges, that
 * each row starts its screen, that an album picture becomes the uploaded background, and that rows
 * fall back to login once the user is cleared. The second test seeds eleven sales and eleven
 * searches, pages both lists from ten to eleven, deletes the extra item of each, and checks that
 * delete is offered on the user's own list but not on another user's list. Both tests act on the
 * app-wide user held by CXYApplication, so each step depends on who is logged in at that point.
 */
package com.drarinor.views.fragments.my;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.event.ConversationChangeEvent;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.activities.my.BusinessAssureActivity;
import com.drarinor.views.activities.my.ExhibitionActivity;
import com.drarinor.views.activities.my.LoginActivity;
import com.drarinor.views.activities.my.MyCarSourceActivity;
import com.drarinor.views.activities.my.MyJobsSupport;
import com.drarinor.views.activities.my.RobBuyListActivity;
import com.drarinor.views.activities.my.SettingActivity;
import com.drarinor.views.activities.my.PersonalData4SActivity;
import com.drarinor.views.activities.my.UserInfoActivity;
import com.drarinor.views.activities.my.WalletActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric simulates the activities, fragments and main looper in the JVM, so work posted to
 * the looper runs only when the test idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest extends MyJobsSupport {

    /** The gallery app: it tells the path of its one picture, and opens no stream (the test has no image decoder). */
    public static class Album extends ContentProvider {
        /**
         * Read at query time, so it must be set before the picker result is delivered; it is
         * static because Robolectric creates the provider instance itself and the test has no
         * handle on it.
         */
        static String picture;

        /**
         * Any query, whatever its uri, projection or selection, gets the same answer, so code that
         * resolves a content uri to a file path always lands on picture.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // DATA is the single column, and one row holds the path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it has no state to set up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG image, so any type check on the picked uri passes.
            return "image/jpeg";
        }

        /**
         * The gallery only answers reads: nothing is stored, insert returns null and the delete
         * and update calls report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void myTabShowsTheUserOpensItsRowsAndChangesTheBackground() throws Exception {
        // The later logout step assumes signUp leaves this user as the app's current user.
        signUp("13800000001", "3");
        // The balance is set as "12.5" on the fake server before MainActivity is built, and the
        // tab is expected to show it with two decimals.
        server.setBalance("13800000001", "12.5");
        // setup() runs create, start and resume, so the views exist before the tab bar is looked
        // up.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab bar has no id lookup here and is found by position as the second child of the
        // fragment container's parent; a reordered layout breaks this cast.
        CommonTabLayout tabs = (CommonTabLayout) ((ViewGroup) main.findViewById(R.id.fragment_container).getParent()).getChildAt(1);
        tabs.getChildAt(MainActivity.TAB_MY).performClick();
        View found = null;
        // Keeps the view of the last MyFragment among the attached fragments; found stays null if
        // none is attached, and every lookup below would then fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) found = f.getView();
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        View my = found;
        // The balance arrives asynchronously, so the test polls for it instead of asserting at
        // once.
        waitUntil("the balance", () -> texts(my).contains("余额：12.50元"));
        assertTrue(texts(my).contains("13800000001"));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_exhibition).getVisibility());
        // Not certified: the service badge and the tab's dot show.
        assertEquals(View.VISIBLE, badge(my.findViewById(R.id.tv_service)).getVisibility());
        assertEquals(View.VISIBLE, tabs.getMsgView(MainActivity.TAB_MY).getVisibility());

        // The assure badge follows the app's events; opening the guarantees clears it and the tab's dot.
        EventBus.getDefault().post(new ConversationChangeEvent(true, 1));
        assertEquals(View.VISIBLE, badge(my.findViewById(R.id.tv_my_assure)).getVisibility());
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so both
        // must keep the same length and order.
        int[] rows = {R.id.tv_my_assure, R.id.rl_info, R.id.tv_my_car_source, R.id.tv_exhibition, R.id.tv_rob_buy,
                R.id.ll_wallet, R.id.tv_service, R.id.tv_setting};
        Class<?>[] screens = {BusinessAssureActivity.class, UserInfoActivity.class, MyCarSourceActivity.class,
                ExhibitionActivity.class, RobBuyListActivity.class, WalletActivity.class, PersonalData4SActivity.class,
                SettingActivity.class};
        // Each row is checked right after its own click and idle, so each launch is compared on
        // its own rather than mixed with the next row's.
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the binder's clicks are debounced until the next loop
            assertEquals(screens[i].getName(), started(main));
        }
        assertEquals(View.GONE, badge(my.findViewById(R.id.tv_my_assure)).getVisibility());
        assertEquals(View.GONE, tabs.getMsgView(MainActivity.TAB_MY).getVisibility());

        // The background from the album is shown and uploaded.
        my.findViewById(R.id.img_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of that dialog is the album source, which starts a picker for a result.
        click(items, 0);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Album.picture = picture("album");
        Robolectric.setupContentProvider(Album.class, "album");
        // The result is delivered against the recorded pick intent with RESULT_OK and a data uri,
        // which sends the fragment to read and upload the picture.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://album/1")));
        // The upload is asynchronous, so the test polls until the user's background field is
        // filled and then checks its "upload/" prefix.
        waitUntil("the new background", () -> CXYApplication.getInstance().getUserBean().getUserBackGround() != null);
        assertTrue(CXYApplication.getInstance().getUserBean().getUserBackGround().startsWith("upload/"));
        // Logged out, a row opens the login screen.
        CXYApplication.getInstance().setUserBean(null);
        // Pausing and resuming lets the tab see the user that is now null before its rows are
        // clicked.
        controller.pause().resume();
        my.findViewById(R.id.ll_wallet).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        // Lets the posted work of the first click run before the second row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        my.findViewById(R.id.tv_service).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void myCarSourcesListAndDeleteMyOwnSalesAndSearches() throws Exception {
        String id = signUp("13800000018", "2").getUserId();
        // Eleven of each is one more than the first page of ten, so the second page holds exactly
        // one sale and one search.
        for (int i = 1; i <= 11; i++) {
            post("sales/add_import_sales", form("userId", id, "carSalesModelsId", "10101", "salesSpecificationId", "1", "salesText", "Sale " + i));
            post("search_car/add_normal_search_car", form("userId", id, "carSeriesTypeId", "10101", "searchCarText", "Wanted " + i));
        }

        MyCarSourceActivity sources = Robolectric.buildActivity(MyCarSourceActivity.class).setup().get();
        // Fragment 0 is taken as the sales list and fragment 1 as the searches list.
        SellCarSourceFragment sales = (SellCarSourceFragment) sources.getSupportFragmentManager().getFragments().get(0);
        BuyCarSourceFragment searches = (BuyCarSourceFragment) sources.getSupportFragmentManager().getFragments().get(1);
        load("my sales", () -> sales.salesList.size() == 10 && searches.carSources.size() == 10);
        // Calling the pull-up handlers directly, with no view, asks each fragment for its next
        // page.
        sales.onPullUpToRefresh(null);
        searches.onPullUpToRefresh(null);
        waitUntil("the next pages", () -> sales.salesList.size() == 11 && searches.carSources.size() == 11);
        // Index 10 is the single item of page two; its id is kept to check that it is gone both
        // from the list and from the server.
        String sale = sales.salesList.get(10).getSalesId();
        longClickAndConfirm(sales.getView(), 10);
        waitUntil("the sale gone", () -> sales.salesList.size() == 10);
        assertTrue(sales.salesList.stream().noneMatch(s -> s.getSalesId().equals(sale)));
        // A lookup of the deleted sale returns an error from the server, which shows the delete
        // reached the server and did not only change the list.
        assertTrue(post("sales/get_sales_car", form("salesId", sale)).contains("error"));

        String search = searches.carSources.get(10).getSearchCarId();
        longClickAndConfirm(searches.getView(), 10);
        waitUntil("the search gone", () -> searches.carSources.size() == 10);
        assertTrue(searches.carSources.stream().noneMatch(s -> s.getSearchCarId().equals(search)));

        // Another user's sources, seen logged out from a profile, are shown but not offered for delete.
        CXYApplication.getInstance().setUserBean(null);
        // Built with userTel and name extras while no user is set, the screen lists that number's
        // sources as another user's.
        MyCarSourceActivity other = Robolectric.buildActivity(MyCarSourceActivity.class,
                new Intent().putExtra("userTel", "13800000018").putExtra("name", "Dealer")).setup().get();
        SellCarSourceFragment theirs = (SellCarSourceFragment) other.getSupportFragmentManager().getFragments().get(0);
        load("their sales", () -> theirs.salesList.size() == 10);
        ListView list = ((PullToRefreshListView) theirs.getView().findViewById(android.R.id.list)).getRefreshableView();
        // The listener is called directly, so a null view and position 0 are enough to stand for a
        // long press on the first row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertFalse(theirs.deleteDialog.isShowing());
        // The user's own list, still open behind, keeps offering delete.
        ListView mine = ((PullToRefreshListView) sales.getView().findViewById(android.R.id.list)).getRefreshableView();
        // The first screen still offers delete even though the app's user is now null.
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
        assertTrue(sales.deleteDialog.isShowing());
    }

    /**
     * Long-presses the row at a data position through the inner list's own listener, with position
     * passed as both position and id, then confirms the dialog that opens.
     */
    private static void longClickAndConfirm(View fragment, int position) {
        ListView list = ((PullToRefreshListView) fragment.findViewById(android.R.id.list)).getRefreshableView();
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        confirm(null);
    }
}
