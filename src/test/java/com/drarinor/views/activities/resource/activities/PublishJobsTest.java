/*
 * Robolectric tests that open MainActivity on its Resource tab, choose entries from the tab's
 * publish popup, and fill the sell and buy forms through their fragments, pickers and permission
 * prompt. Pickers are never run: pick clicks a form row and hands the activity that row started a
 * hand-made result intent. Before the next assertion, settle runs the main looper so delayed
 * refreshes and server replies arrive. Each publish is checked three ways: the publishing screen's
 * result code, the message it shows, and the user's post lists and wallet balance read back from
 * the server with post. Pushes are paid from the free daily allowance, from the wallet with the
 * pay password, or through a Ping++ channel that answers unpaid.
 */
package com.drarinor.views.activities.resource.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.common.activities.SelectCarModelActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing sell posts and buy requests from the Resource tab's menu, and paying for a push. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest extends AppTestSupport {

    /**
     * The single test user's phone and pay password; PASSWORD is sent encoded by user() and typed
     * in clear into the confirm dialog.
     */
    static final String TEL = "13800000021", PASSWORD = "123456";
    /**
     * The controller is kept so a test can pause and resume the main screen, which makes it reload
     * the user's state.
     */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Read by open() to click the publish button and take the intent MainActivity started.
     */
    private MainActivity main;

    /**
     * Signs up with the given user type and sets the pay password, so wallet payments in the tests
     * can be confirmed with PASSWORD.
     */
    private UserBean user(String type) throws Exception {
        UserBean me = signUp(TEL, type);
        post("wallet/set_first_pay_password", "userId=" + me.getUserId() + "&password=" + CryptoUtils.encode(PASSWORD));
        return me;
    }

    /** MainActivity on its Resource tab. */
    private void main() {
        // setup() runs the main screen through create, start and resume, so its first requests are
        // sent before the tab is switched.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        View tabs = main.findViewById(R.id.fragment_container);
        ((ViewGroup) ((ViewGroup) tabs.getParent()).getChildAt(1)).getChildAt(1).performClick();
        settle();
    }

    /** Picks the Resource tab's publish menu item at the position and returns the screen it opens. */
    private <T extends Activity> ActivityController<T> open(int position, Class<T> type) {
        main.findViewById(R.id.btn_publish).performClick();
        // The popup's content view is searched for its first ListView, since the list may be
        // nested inside other layouts.
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The row's view is built from the adapter and passed with its position and id 0, as a
        // real tap would.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails early if the menu row opened another screen than the one the caller expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The returned controller lets callers pause and resume the screen; settle lets its first
        // requests be answered.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /**
     * Depth-first search that returns the first ListView found, or null when none exists below the
     * view.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the search without a
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Runs the main looper (and its delayed refreshes) until every request has been answered. */
    public static void settle() {
        // Running 600 ms of looper time lets delayed tasks such as postDelayed refreshes fire, not
        // just tasks queued to run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // waitUntil also waits until every reply is in.
        waitUntil("the replies", () -> true);
    }

    /** Clicks the row and hands back what the picker it opens returns. */
    static void pick(Activity host, View form, int row, Intent result) {
        // The click must start exactly one activity, because its intent is taken as the request
        // the result answers.
        form.findViewById(row).performClick();
        // The host receives the result as if the picker had returned it; the picker activity
        // itself is never built.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_CANCELED, result);
    }

    static Intent brand(String name, String id) {
        // The brand picker's result extras: the display name and the brand id sent with the post.
        return new Intent().putExtra("brand", name).putExtra("brandId", id).putExtra("specificationId", "");
    }

    static Intent members(String name, String... ids) {
        // Member type ids are wrapped in an ArrayList so they travel as an ArrayList extra; for
        // example, members("4S店/综合展厅", "2", "3") yields the list [2, 3].
        return new Intent().putExtra("member_type", name).putExtra("member_type_id", new ArrayList<>(Arrays.asList(ids)));
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Reads the first page of one of the user's own lists from the server and returns its data
     * array.
     */
    private JSONArray mine(String path, UserBean me) throws Exception {
        return JSON.parseObject(post(path, "userId=" + me.getUserId() + "&page=1")).getJSONArray("data");
    }

    /** PublishSellActivity's text form, or its top form. */
    private static View normal(PublishSellActivity publish, int position) {
        // The first fragment of the publish screen holds the ordinary forms; its child fragments
        // are the text form at 0 and the top form at 1.
        Fragment normal = publish.getSupportFragmentManager().getFragments().get(0);
        return normal.getChildFragmentManager().getFragments().get(position).getView();
    }

    /**
     * Fills one top-post entry: series, type and guide price come from the search picker, then
     * colour, a discount of 5, brand and member type.
     */
    private static void fillTop(PublishSellActivity publish, View top, String colour) {
        pick(publish, top, R.id.tv_search, new Intent().putExtra("carSeries", "A4L").putExtra("carSeriesType", "35TFSI").putExtra("carPrice", "30.18"));
        type(top, R.id.edit_car_color, colour);
        type(top, R.id.edit_discount_points, "5");
        pick(publish, top, R.id.ll_brand, brand("奥迪", "1"));
        pick(publish, top, R.id.ll_member, members("4S店", "2"));
    }

    private static void fillImport(ActivityController<PublishSellActivity> controller, View entrance, String colour) {
        PublishSellActivity publish = controller.get();
        // Clicking the model row must start the import-type picker, whose chain is then skipped.
        entrance.findViewById(R.id.ll_model).performClick();
        assertEquals(SelectParallelImportTypeActivity.class.getName(), started(publish));
        // The chain ends on the model list, which keeps its choice for the form's onResume.
        SelectCarModelActivity models = Robolectric.buildActivity(SelectCarModelActivity.class, new Intent().putExtra("seriesId", "301")
                .putExtra("brandName", "丰田").putExtra("seriesName", "兰德酷路泽").putExtra("specificationId", "3")).setup().get();
        // Lets the model list load its rows before the first one is clicked.
        settle();
        ListView list = ((PullToRefreshListView) models.findViewById(android.R.id.list)).getRefreshableView();
        // A null view is enough here, because only the position is used to pick the row.
        list.performItemClick(null, 0, 0);
        // Pausing and resuming the form's activity runs onResume, where the form takes up the
        // model chosen in the list.
        controller.pause().resume();
        pick(publish, entrance, R.id.ll_color, new Intent().putExtra("color", colour));
        pick(publish, entrance, R.id.ll_procedures, new Intent().putExtra("type", "齐全"));
        // Colour and procedures are picked, and a price of 65 is typed to complete one imported
        // car.
        type(entrance, R.id.edit_price, "65");
    }

    /**
     * Fills the buy form with a BMW request text, brand and member type.
     */
    private static void fillBuy(PublishBuyActivity buy) {
        View form = buy.getWindow().getDecorView();
        type(form, R.id.edit_content, "求购宝马320Li");
        pick(buy, form, R.id.ll_brand, brand("宝马", "2"));
        pick(buy, form, R.id.ll_member, members("4S店", "2"));
    }

    private String balance(UserBean me) throws Exception {
        // The wallet's userMoney is stored encoded, so it is decoded before it is compared with
        // strings such as "8.00".
        return CryptoUtils.decode(JSON.parseObject(post("wallet/get_wallet", "userId=" + me.getUserId())).getJSONObject("data").getString("userMoney"));
    }

    @Test
    public void publishSellTextTopAndImportedCarPosts() throws Exception {
        // User type "6" is the type used for the sell-post tests; certification is set later,
        // while the app runs.
        UserBean me = user("6");
        main();
        // Certified while the app runs: the main screen picks it up when it shows again.
        server.setCertification(TEL, "2");
        mainScreen.pause().resume();
        settle();

        // A text post with a photo.
        PublishSellActivity publish = open(0, PublishSellActivity.class).get();
        View text = normal(publish, 0);
        text.findViewById(R.id.btn_sell_publish).performClick();
        // An empty text post is refused with the empty-info message before anything is sent.
        assertTrue(shown(publish).contains(publish.getString(R.string.submit_info_is_empty)));
        type(text, R.id.edit_content, "奥迪A4L现车");
        pick(publish, text, R.id.ll_brand, brand("奥迪", "1"));
        pick(publish, text, R.id.ll_member, members("4S店/综合展厅", "2", "3"));
        GridView grid = text.findViewById(R.id.grid);
        // Storage access is asked first; once allowed, the album opens.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage access denied, tapping the first grid cell must ask for the permission
        // instead of opening the album.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered with the same request code and permissions the activity asked
        // for, so its handler goes on to open the album.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        File photo = File.createTempFile("car", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The album's answer is the started intent with RESULT_OK and a one-path "select_result"
        // list, so one image is attached.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        text.findViewById(R.id.btn_sell_publish).performClick();
        settle();
        // A published sell post finishes its screen with result code 5; the buy screen below uses
        // 3.
        assertEquals(5, shadowOf(publish).getResultCode());
        assertTrue(shown(publish).contains(publish.getString(R.string.publish_success)));
        // The one attached photo must appear as one entry in the post's image list on the server.
        assertEquals(1, mine("sales/get_user_sales_car_list", me).getJSONObject(0).getJSONArray("imageList").size());

        // Two "top" posts of a dealer, queued and sent one after the other.
        publish = open(0, PublishSellActivity.class).get();
        View normal = publish.getSupportFragmentManager().getFragments().get(0).getView();
        // The top radio button switches to the top form, which must then be shown.
        normal.findViewById(R.id.radio_btn_top).performClick();
        settle();
        View top = normal(publish, 1);
        assertTrue(top.isShown());
        fillTop(publish, top, "白色");
        top.findViewById(R.id.btn_add).performClick();
        // After the first entry is queued, the add button counts it: continue_to_add with 1.
        assertEquals(publish.getString(R.string.continue_to_add, 1), ((TextView) top.findViewById(R.id.btn_add)).getText().toString());
        fillTop(publish, top, "黑色");
        top.findViewById(R.id.btn_publish).performClick();
        settle();
        assertEquals(5, shadowOf(publish).getResultCode());
        String posts = mine("sales/get_user_sales_car_list", me).toJSONString();
        // The two queued colours each become their own post, with series and type joined in the
        // post text; the posts are read back as a JSON string, so the newline shows as an escaped
        // \n.
        assertTrue(posts, posts.contains("A4L35TFSI</font>\\n黑色") && posts.contains("A4L35TFSI</font>\\n白色"));

        // The import button shows the import page; two imported cars are queued and sent.
        ActivityController<PublishSellActivity> controller = open(0, PublishSellActivity.class);
        publish = controller.get();
        publish.findViewById(R.id.btn_import).performClick();
        settle();
        // The import page is the third fragment of the publish screen.
        Fragment importPage = publish.getSupportFragmentManager().getFragments().get(2);
        assertTrue(importPage.getView().isShown());
        importPage.getView().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) publish.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the website string on the clipboard.
        assertEquals(publish.getString(R.string.website), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        publish.findViewById(R.id.btn_entrance).performClick();
        // The entrance button shows the import entry form, the second fragment.
        View entrance = publish.getSupportFragmentManager().getFragments().get(1).getView();
        fillImport(controller, entrance, "白色");
        entrance.findViewById(R.id.btn_add).performClick();
        assertEquals(publish.getString(R.string.continue_to_add, 1), ((TextView) entrance.findViewById(R.id.btn_add)).getText().toString());
        fillImport(controller, entrance, "黑色");
        entrance.findViewById(R.id.btn_sell_publish).performClick();
        settle();
        assertEquals(5, shadowOf(publish).getResultCode());
        posts = mine("sales/get_user_sales_car_list", me).toJSONString();
        // Both imported colours must be stored as separate posts, and the model picked from the
        // list must appear in them.
        assertTrue(posts, posts.contains("\"salesModelsColour\":\"黑色\"") && posts.contains("\"salesModelsColour\":\"白色\"")
                && posts.contains("4000 GXR 中东版"));
    }

    /**
     * A type "3" user publishes a buy request, then publishes another and pushes it free with the
     * pay password.
     */
    @Test
    public void publishBuyRequestThenPromoteItWithTodaysFreePush() throws Exception {
        UserBean me = user("3");
        main();
        PublishBuyActivity buy = open(1, PublishBuyActivity.class).get();
        menu(buy, R.id.menu_next);
        // The next menu item on an empty form is refused with the buy-info message.
        assertTrue(shown(buy).contains(buy.getString(R.string.buy_info_is_empty)));
        fillBuy(buy);
        menu(buy, R.id.menu_next);
        settle();
        // A published buy request finishes its screen with result code 3.
        assertEquals(3, shadowOf(buy).getResultCode());
        assertTrue(shown(buy).contains(buy.getString(R.string.publish_success)));
        // Handed back to the Resource tab on its sell page, the answer refreshes the buy feed.
        shadowOf(main).receiveResult(buy.getIntent(), 3, new Intent());
        settle();
        // After the refresh, the new request text appears in the feed on the main screen.
        assertTrue(shown(main).contains("求购宝马320Li"));

        // A showroom may promote a BMW request: today's first push is free, with the pay password.
        buy = open(1, PublishBuyActivity.class).get();
        fillBuy(buy);
        buy.findViewById(R.id.btn_buy_publish_push).performClick();
        // Today's first push needs the pay password but no payment page.
        confirm(PASSWORD);
        settle();
        assertEquals(3, shadowOf(buy).getResultCode());
        JSONArray searches = mine("search_car/get_user_search_car_list", me);
        // Both requests were published; the text check cannot tell them apart because both forms
        // were filled the same way.
        assertEquals(2, searches.size());
        assertEquals("求购宝马320Li", searches.getJSONObject(0).getString("searchCarText"));
        // The user never had money set, and the free push leaves the balance at 0.00.
        assertEquals("0.00", balance(me));
    }

    @Test
    public void payForAPushFromTheWalletOrByChannel() throws Exception {
        // With 10 yuan in the wallet, a 2-yuan buy push is paid from the wallet and a 5-yuan sell
        // push goes to Alipay.
        UserBean me = user("6");
        server.setBalance(TEL, "10");
        // Today's free pushes are used up, so the next ones cost 2 and 5 yuan.
        String password = CryptoUtils.encode(CryptoUtils.encrypt(PASSWORD));
        // type=1 posts a pushed search and a pushed sale, using up today's free pushes before the
        // screens are opened.
        post("search_car/add_inlet_search_car", "userId=" + me.getUserId() + "&text=a&seriesTypeId=2&userTypeIdList=2&type=1&password=" + password);
        post("sales/add_ordinary_sales", "userId=" + me.getUserId() + "&text=b&brandId=2&userTypeIdList=2&type=1&password=" + password);
        main();
        PublishBuyActivity buy = open(1, PublishBuyActivity.class).get();
        fillBuy(buy);
        buy.findViewById(R.id.btn_buy_publish_push).performClick();
        PushReleaseActivity push = next(buy, PushReleaseActivity.class);
        // The push page shows the 10-yuan balance.
        assertTrue(shown(push), shown(push).contains("10.0"));
        // A short password pays nothing.
        push.findViewById(R.id.rl_small_change).performClick();
        confirm("12345");
        settle();
        // After the refused short password, the balance is still 10.00.
        assertEquals("10.00", balance(me));
        push.findViewById(R.id.rl_small_change).performClick();
        confirm(PASSWORD);
        settle();
        assertEquals(PayResultActivity.class.getName(), started(push));
        // 10 - 2 = 8.00 after the buy push.
        assertEquals("8.00", balance(me));
        // The earlier pushed search plus the paid one.
        assertEquals(2, mine("search_car/get_user_search_car_list", me).size());
        settle();
        // Once the replies have settled, the main screen's amount shows the new 8.00 balance.
        assertEquals(main.getString(R.string.account_str, "8.00"), text(main.getWindow().getDecorView(), R.id.tv_amount));

        // A sell post pushed through Alipay: the charge goes to Ping++, which answers unpaid.
        PublishSellActivity publish = open(0, PublishSellActivity.class).get();
        View text = normal(publish, 0);
        type(text, R.id.edit_content, "宝马320Li现车");
        pick(publish, text, R.id.ll_brand, brand("宝马", "2"));
        pick(publish, text, R.id.ll_member, members("4S店", "2"));
        text.findViewById(R.id.btn_sell_publish_push).performClick();
        push = next(publish, PushReleaseActivity.class);
        push.findViewById(R.id.rl_alipay).performClick();
        settle();
        Intent pay = shadowOf(push).getNextStartedActivity();
        String charge = pay.getStringExtra(PaymentActivity.EXTRA_CHARGE);
        // Ping++ amounts are in fen, so the 5-yuan sell push is 500.
        assertTrue(charge, charge.contains("\"amount\":500") && charge.contains("\"channel\":\"alipay\""));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(push).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The unpaid answer makes the push screen show the pay-cancel message.
        assertTrue(shown(push).contains(push.getString(R.string.pay_cancel)));
        // Only the sale posted directly at the start is listed, so the cancelled payment published
        // nothing.
        assertEquals(1, mine("sales/get_user_sales_car_list", me).size());
    }
}
