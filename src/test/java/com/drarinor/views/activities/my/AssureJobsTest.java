/*
 * Tests the guarantee deals that one user, A, starts towards another, B, checking the screens
 * against the server's records. Before each test both users sign up, and B gets a wallet balance
 * and a pay password. Helpers start and pay deals straight through the server and read back lists
 * and details. The tests then open the guarantees screen, whose pager tab 0 lists deals others
 * started towards the app's user and tab 1 the user's own. Lists are reached through each tab
 * fragment's pull-to-refresh list, and waitUntil holds each step until the rows or text appear.
 * The last test sets A as the app's user so A can start a deal from the form.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.AppTestSupport;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.activities.resource.activities.WarrantActivity;
import com.drarinor.views.activities.resource.activities.WarrantExplainActivity;
import com.drarinor.views.activities.resource.activities.WarrantSponsorActivity;
import com.drarinor.views.common.activities.FriendListActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectCarModelActivity;
import com.drarinor.views.fragments.my.OtherAssureFragment;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.drarinor.views.activities.my.WalletJobsTest.refreshDelay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guarantee jobs seen from the other side (B) of deals that A starts. */
@RunWith(RobolectricTestRunner.class)
public class AssureJobsTest extends AppTestSupport {

    static final String A_TEL = "13900000011";
    static final String B_TEL = "13900000012";
    private UserBean a;
    private UserBean b;

    /**
     * Runs before each test, so both users and B's wallet state start fresh.
     */
    @Before
    public void twoUsers() throws Exception {
        a = signUp(A_TEL, "2");
        b = signUp(B_TEL, "2");
        // B's balance is set to 10000, enough to pay the 5000 deposit, and the pay password is set
        // to the one that the wallet payments enter later.
        server.setBalance(B_TEL, "10000");
        post("wallet/set_first_pay_password", "userId=" + b.getUserId() + "&password=" + CryptoUtils.encode("123456"));
    }

    /** A guarantee that the user starts towards the phone; returns its id. */
    private String guarantee(UserBean from, String toTel) throws Exception {
        // Every deal uses car series 10101, a deal price of 30 and a deposit of 5000; later
        // assertions compare against these values.
        post("guarantee/add_guarantee", "userId=" + from.getUserId() + "&tel=" + toTel + "&vouchTransactionCarSeriesTypeId=10101"
                + "&vouchTransactionColour=white&vouchTransactionDealPrice=30&vouchTransactionGuaranteeDepositPrice=5000&vouchTransactionText=t");
        // The server lists newest first, so index 0 is the deal just added.
        return guarantees(from).getJSONObject(0).getString("vouchTransactionId");
    }

    /** The guarantees the user started, newest first, as the server holds them. */
    private JSONArray guarantees(UserBean user) throws Exception {
        return JSON.parseObject(post("guarantee/get_user_guarantee_list", "userId=" + user.getUserId() + "&page=1")).getJSONArray("data");
    }

    private JSONObject detail(String id) throws Exception {
        // Always read with A's id; the tests expect status 0 while unpaid, 1 after payment and 2
        // after the pick-up confirmation.
        return JSON.parseObject(post("guarantee/guarantee_details", "vouchTransactionId=" + id + "&userId=" + a.getUserId())).getJSONObject("data");
    }

    private void payFromWallet(String id) throws Exception {
        // Pays the full 5000 deposit as B, with the flag that chooses the wallet; the password is
        // encrypted and then encoded.
        post("guarantee/add_payment_guarantee", "userId=" + b.getUserId() + "&vouchTransactionId=" + id + "&money=" + CryptoUtils.encode("5000")
                + "&userWalletPayPassword=" + CryptoUtils.encode(CryptoUtils.encrypt("123456")) + "&flag=small_change");
    }

    private static Fragment fragment(BusinessAssureActivity screen, int tab) {
        // Takes the tab's fragment from the pager adapter.
        return ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter()).getItem(tab);
    }

    private static PullToRefreshListView pull(BusinessAssureActivity screen, int tab) {
        // Needs the fragment's view to exist, so the screen must already be set up.
        return (PullToRefreshListView) fragment(screen, tab).getView().findViewById(android.R.id.list);
    }

    private static int count(ListView list) {
        // Footer rows are left out, and a list without an adapter counts as empty, so waits can
        // start before the first load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The list of a tab of the guarantees screen, once it shows the rows. */
    private static ListView tab(BusinessAssureActivity screen, int tab, int rows) {
        ListView list = pull(screen, tab).getRefreshableView();
        // Waits for the exact row count, not at least that many.
        waitUntil(rows + " rows", () -> count(list) == rows);
        return list;
    }

    /** Pulls the tab's list down to reload it. */
    private static ListView refresh(BusinessAssureActivity screen, int tab, int rows) {
        pull(screen, tab).doPullRefreshing(false, 0);
        return tab(screen, tab, rows);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh view from the adapter with no recycled view, so it reflects the current
        // data, which is why the pick-up wait builds its row again.
        return list.getAdapter().getView(position, null, list);
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-press listener directly, with no row view and id 0.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    private static BusinessAssureActivity guaranteesScreen() {
        BusinessAssureActivity screen = Robolectric.buildActivity(BusinessAssureActivity.class).setup().get();
        // refreshDelay from the wallet tests runs once the screen is set up, before its lists are
        // read.
        refreshDelay();
        return screen;
    }

    @Test
    public void myGuaranteesConfirmPickUpAndDeleteTheRowThatWasTouched() throws Exception {
        // Two deals from A and one from B; the first one A starts is paid, so with newest first it
        // ends up in row 1 of tab 0.
        String paid = guarantee(a, B_TEL);
        guarantee(a, B_TEL);
        payFromWallet(paid);
        String mine = guarantee(b, A_TEL);
        MainActivity main = WalletJobsTest.myTab();
        main.findViewById(R.id.ll_my_assure).performClick();
        BusinessAssureActivity screen = next(main, BusinessAssureActivity.class);
        refreshDelay();

        // The other side's deals: the paid one offers the pick-up confirmation.
        ListView others = tab(screen, 0, 2);
        // Only the paid deal offers the pick-up action.
        View paidRow = row(others, 1);
        assertEquals(View.VISIBLE, paidRow.findViewById(R.id.tv_pick_up).getVisibility());
        paidRow.findViewById(R.id.tv_pick_up).performClick();
        confirm(null);
        waitUntil("the pick-up", () -> row(others, 1).findViewById(R.id.tv_pick_up_success).getVisibility() == View.VISIBLE);
        // Confirming the pick-up moves the deal to status 2.
        assertEquals(2, detail(paid).getIntValue("vouchTransactionStatus"));

        // A new deal arrives; after a refresh the touched row is the one deleted.
        String added = guarantee(a, B_TEL);
        refresh(screen, 0, 3);
        // Pulled up to page 2 first, the delete still reloads the list from page 1.
        ((OtherAssureFragment) fragment(screen, 0)).onPullUpToRefresh(null);
        tab(screen, 0, 3);
        // Row 0 is the newest deal, the one just added, so that one is deleted and two rows
        // remain.
        longPress(others, 0);
        confirm(null);
        waitUntil("the reload", () -> count(others) == 2);
        assertFalse(guarantees(a).toJSONString().contains("\"vouchTransactionId\":\"" + added + "\""));

        // Mine: the avatar opens the other user's profile; a long press deletes.
        ListView mineList = tab(screen, 1, 1);
        row(mineList, 0).findViewById(R.id.avatar).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The deal is with A, so the profile opens for A's phone.
        assertEquals(A_TEL, profile.getStringExtra("tel"));
        String mineAdded = guarantee(b, A_TEL);
        refresh(screen, 1, 2);
        // After the refresh the new deal is row 0; deleting it leaves only B's earlier deal on the
        // server.
        longPress(mineList, 0);
        confirm(null);
        waitUntil("the delete", () -> count(mineList) == 1);
        assertEquals(mine, guarantees(b).getJSONObject(0).getString("vouchTransactionId"));
        assertEquals(1, guarantees(b).size());
    }

    /** The wallet screen once it shows the balance, which it keeps with the user. */
    private static void seeWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance text must be non-empty before the wallet screen is done with.
        waitUntil("the balance", () -> text(wallet.getWindow().getDecorView(), R.id.tv_money).length() > 0);
    }

    /** The payment screen of the first deal of the other side's tab. */
    private static PaymentAssureActivity payScreen() {
        BusinessAssureActivity screen = guaranteesScreen();
        // Expects exactly one deal in tab 0 and taps its pay button.
        row(tab(screen, 0, 1), 0).findViewById(R.id.tv_pay).performClick();
        return next(screen, PaymentAssureActivity.class);
    }

    @Test
    public void depositIsPaidByChannelOrFromTheWalletWithThePayPassword() throws Exception {
        String id = guarantee(a, B_TEL);
        // Balance 100 is below the 5000 deposit, and showing the wallet first lets the app see it.
        server.setBalance(B_TEL, "100");
        seeWallet();
        PaymentAssureActivity pay = payScreen();
        pay.findViewById(R.id.rl_small_change).performClick();
        // The wallet option is refused with the low-balance message, which shows the balance as
        // 100.00.
        assertTrue(shown(pay).contains("抱歉，您的零钱余额不足（100.00元）"));

        pay.findViewById(R.id.rl_alipay).performClick();
        Intent channel = waitForStart(pay);
        // The charge amount is 500000, the 5000 deposit times 100.
        assertTrue(channel.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":500000"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, channel).setup().get();
        // The payment screen's own result is handed back; the pay screen reports a cancel and the
        // deal stays at status 0.
        shadowOf(pay).receiveResult(channel, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(pay).contains("支付已取消"));
        assertEquals(0, detail(id).getIntValue("vouchTransactionStatus"));

        // With 10000 restored, a new pay screen pays from the wallet after the password is
        // entered.
        server.setBalance(B_TEL, "10000");
        seeWallet();
        PaymentAssureActivity wallet = payScreen();
        wallet.findViewById(R.id.rl_small_change).performClick();
        confirm("123456");
        assertEquals(PayResultActivity.class.getName(), waitForStart(wallet).getComponent().getClassName());
        assertEquals(1, detail(id).getIntValue("vouchTransactionStatus"));
        // 10000 less the 5000 deposit leaves 5000.00, which the wallet reply carries in encoded
        // form.
        assertTrue(post("wallet/get_wallet", "userId=" + b.getUserId()).contains(CryptoUtils.encode("5000.00")));
    }

    @Test
    public void paidDealDetailOffersARefund() throws Exception {
        String id = guarantee(a, B_TEL);
        payFromWallet(id);
        BusinessAssureActivity screen = guaranteesScreen();
        ListView others = tab(screen, 0, 1);
        others.performItemClick(row(others, 0), 0, 0);
        AssureDetailActivity detail = next(screen, AssureDetailActivity.class);
        // Only a paid deal's detail shows the refund button, so the wait fails if the payment was
        // not seen.
        waitUntil("the refund button", () -> detail.findViewById(R.id.btn_refund).getVisibility() == View.VISIBLE);
        assertEquals("￥5000", text(detail.getWindow().getDecorView(), R.id.tv_earnest));

        detail.findViewById(R.id.btn_refund).performClick();
        ApplyForRefundActivity refund = next(detail, ApplyForRefundActivity.class);
        // Sending with no reason only shows the prompt; with a reason the request goes out and the
        // server sets the refund-apply status to 1.
        menu(refund, R.id.menu_next);
        assertTrue(shown(refund).contains("请填写退款原因"));
        ((EditText) refund.findViewById(R.id.edit_refund)).setText("wrong colour");
        menu(refund, R.id.menu_next);
        waitUntil("the refund request", () -> shown(refund).contains("退款申请已提交"));
        assertEquals(1, detail(id).getIntValue("vouchTransactionApplyForStatus"));
    }

    /** The screen that the caller started for a result: taps its list rows in turn and hands its result back. */
    private static void pick(Activity caller, Class<? extends Activity> type, int... rows) {
        // The caller must have just started the expected screen for a result; the picker is built
        // from that same intent.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, intent).setup().get();
        refreshDelay();
        ListView list = ((PullToRefreshListView) picker.findViewById(android.R.id.list)).getRefreshableView();
        for (int row : rows) {
            // Waits before each tap until the list has more rows than the index; repeated indexes
            // are tapped again in turn.
            waitUntil("row " + row + " of " + type.getSimpleName(), () -> count(list) > row);
            list.performItemClick(row(list, row), row, 0);
        }
        // The picker's own result code and intent go back to the caller, as when it finishes.
        shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void dealIsStartedWithAFriendAModelAColourAndPhotos() throws Exception {
        // Makes A and B friends through the server so B appears in A's friend list.
        post("friends/add_apply_for_friends", "userId=" + a.getUserId() + "&tel=" + B_TEL);
        String apply = JSON.parseObject(post("friends/get_add_user_friends_list_v1", "userId=" + b.getUserId()))
                .getJSONArray("data").getJSONObject(0).getString("confirmAddFriendsId");
        post("friends/set_add_user_friends", "userId=" + b.getUserId() + "&confirmAddFriendsId=" + apply + "&status=1");
        // From here on the app acts as A, who starts the deal.
        CXYApplication.getInstance().setUserBean(a);

        WarrantActivity warrant = Robolectric.buildActivity(WarrantActivity.class).setup().get();
        warrant.findViewById(R.id.text_warrant_explain).performClick();
        next(warrant, WarrantExplainActivity.class);
        warrant.findViewById(R.id.btn_warrant).performClick();
        ActivityController<WarrantSponsorActivity> controller =
                Robolectric.buildActivity(WarrantSponsorActivity.class, shadowOf(warrant).getNextStartedActivity()).setup();
        WarrantSponsorActivity sponsor = controller.get();
        menu(sponsor, R.id.action_submit);
        // Submitting the empty form shows the incomplete-form prompt and sends nothing.
        assertTrue(shown(sponsor).contains("请填写完整信息"));

        sponsor.findViewById(R.id.ll_object).performClick();
        // Row 0 of the friend list is B, A's only friend.
        pick(sponsor, FriendListActivity.class, 0);
        sponsor.findViewById(R.id.ll_color).performClick();
        pick(sponsor, SelectCarColorActivity.class, 0, 0);
        // The model chain ends on the model list, which hands the model over when the form shows again.
        sponsor.findViewById(R.id.ll_model).performClick();
        // The model field starts the brand-and-series screen; the test builds the model list for
        // series 101 directly in its place.
        assertEquals(SelectCarBrandWithSeriesActivity.class.getName(), shadowOf(sponsor).getNextStartedActivityForResult().intent.getComponent().getClassName());
        SelectCarModelActivity models = Robolectric.buildActivity(SelectCarModelActivity.class, new Intent()
                .putExtra("seriesId", "101").putExtra("brandName", "奥迪").putExtra("seriesName", "A4L")).setup().get();
        refreshDelay();
        ListView modelList = ((PullToRefreshListView) models.findViewById(android.R.id.list)).getRefreshableView();
        waitUntil("the models", () -> count(modelList) > 0);
        modelList.performItemClick(row(modelList, 0), 0, 0);
        // Pausing and resuming the form lets it take the chosen model, which the server then holds
        // as series type 10101.
        controller.pause().resume();
        ((GridView) sponsor.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        // The grid's first cell starts the photo picker, which is answered with one file from the
        // cache directory.
        Intent photos = shadowOf(sponsor).getNextStartedActivityForResult().intent;
        File photo = new File(sponsor.getCacheDir(), "car.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(sponsor).receiveResult(photos, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));

        ((EditText) sponsor.findViewById(R.id.edit_price)).setText("30");
        ((EditText) sponsor.findViewById(R.id.edit_warrant_price)).setText("5000");
        ((EditText) sponsor.findViewById(R.id.edit_content)).setText("pick-up in May");
        menu(sponsor, R.id.action_submit);
        // The form reports success only after the server accepts the deal.
        waitUntil("the deal", () -> shown(sponsor).contains("发布成功"));
        JSONObject deal = guarantees(a).getJSONObject(0);
        assertEquals(B_TEL, deal.getJSONObject("userInformation").getString("userTel"));
        assertEquals("10101", deal.getJSONObject("carSeriesType").getString("carSeriesTypeId"));
        assertEquals("5000", deal.getString("vouchTransactionGuaranteeDepositPrice"));
        assertEquals("30", deal.getString("vouchTransactionDealPrice"));
        assertEquals("pick-up in May", deal.getString("vouchTransactionText"));
        assertEquals(1, deal.getJSONArray("vouchTransactionUrlList").size());
        // The colour is checked only for its "/" separator.
        assertTrue(deal.getString("vouchTransactionColour").contains("/"));

        // The deal lists with its status and the certified starter's label, and its detail shows the status and the photo.
        server.setCertification(A_TEL, "2");
        WarrantActivity list = Robolectric.buildActivity(WarrantActivity.class).setup().get();
        // The deal price of 30 shows on the list row with its unpaid status.
        waitUntil("the listed deal", () -> shown(list).contains("成交30万"));
        assertTrue(shown(list).contains("待付款"));
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.label_container)).getChildCount());
        BusinessAssureActivity screen = guaranteesScreen();
        // A is now the app's user, so the deal appears in tab 1 as one of A's own.
        ListView mine = tab(screen, 1, 1);
        mine.performItemClick(row(mine, 0), 0, 0);
        AssureDetailActivity detail = next(screen, AssureDetailActivity.class);
        waitUntil("the detail", () -> shown(detail).contains("待付款"));
        // The detail's photo grid holds the single uploaded photo.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.nineGridView)).getChildCount());
    }
}
