/*
 * Robolectric tests that sign up a buyer and a seller, publish a buy request through direct server
 * posts, and then drive the request's detail, offer, offer-list and order-payment screens by
 * clicking their views. Each test seeds state with post and the server helper, builds an activity,
 * waits for its replies with waitUntil, and passes results between screens with receiveResult.
 * Each test checks both what the screens show and what the server reports afterwards, such as
 * wallet balances or the offer list. In the sincerity-offer and deposit flows, payment is tried
 * first through a Ping++ channel whose PaymentActivity comes back unpaid, then from the wallet,
 * where a five-digit password is refused before the six-digit one succeeds.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.drarinor.AppTestSupport;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.drarinor.views.activities.resource.activities.SearchPublishJobsTest.choose;
import static com.drarinor.views.activities.resource.activities.SearchPublishJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A buy request's detail, the offers made on it, and the offers its owner sees. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest extends AppTestSupport {

    /**
     * The phone numbers the two users sign up with; SELLER is also what the offer row must show
     * and what the contact button must dial.
     */
    static final String BUYER = "13800000021", SELLER = "13800000022";

    /**
     * Filled by search(), or directly in the direct-selling test, so the tests can build userId
     * parameters and read each user's wallet.
     */
    private UserBean buyer, seller;

    /** The buyer's search, the seller logged in with a pay password and 600 yuan; returns the search id. */
    private String search() throws Exception {
        // The second argument is passed to signUp as the user type; the buyer is signed up as "2"
        // and the seller as "3".
        buyer = signUp(BUYER, "2");
        seller = signUp(SELLER, "3");
        // The seller needs a pay password before a wallet payment can be confirmed with "123456"
        // in the sincerity test.
        post("wallet/set_first_pay_password", "userId=" + seller.getUserId() + "&password=" + CryptoUtils.encode("123456"));
        // The 600-yuan balance gives the worked wallet numbers: a 500-yuan sincerity offer leaves
        // 100.00, and a 2000-yuan deposit passed on later makes 2600.00.
        server.setBalance(SELLER, "600");
        post("search_car/add_normal_search_car", "userId=" + buyer.getUserId() + "&carSeriesTypeId=10101"
                + "&searchColour=白色/黑色&searchCity=北京/朝阳区&searchCarText=现车");
        // Reads the buyer's own search list back from the server and takes the first entry's
        // searchCarId, since adding a search does not return the id here.
        return JSON.parseObject(post("search_car/get_user_search_car_list", "userId=" + buyer.getUserId()))
                .getJSONArray("data").getJSONObject(0).getString("searchCarId");
    }

    private SearchCarDetailActivity detail(String id) {
        // The detail screen is built straight from an intent that carries only the searchCarId;
        // everything else it shows is loaded from the server.
        SearchCarDetailActivity detail = Robolectric.buildActivity(SearchCarDetailActivity.class,
                new Intent().putExtra("searchCarId", id)).setup().get();
        // The series name appears only once the server's reply has been bound, so this wait keeps
        // later assertions from seeing an empty page.
        waitUntil("the detail", () -> shown(detail).contains("A4L"));
        return detail;
    }

    @Test
    public void detailNormalOfferCancelAndBiddingClosed() throws Exception {
        String id = search();
        SearchCarDetailActivity detail = detail(id);
        String page = shown(detail);
        // The page must show the series, the bidding-open label, and the colour and city typed
        // into the search.
        assertTrue(page, page.contains("奥迪A4L") && page.contains("竞价中") && page.contains("白色/黑色") && page.contains("北京/朝阳区"));

        detail.findViewById(R.id.btn_normal).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        // The offer screen is built from the intent the detail screen actually started, so any
        // extras the detail passes on reach it.
        NormalOfferActivity offer = Robolectric.buildActivity(NormalOfferActivity.class, started).setup().get();
        offer.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no area chosen must be refused with the area prompt before any request
        // is sent.
        assertTrue(shown(offer).contains("请选择地区"));
        pick(offer, offer.getWindow().getDecorView(), R.id.ll_area, SelectAreaActivity.class,
                new Intent().putExtra("area", "北京").putExtra("province", "朝阳区"));
        ((EditText) offer.findViewById(R.id.edit_subscription)).setText("2000");
        ((EditText) offer.findViewById(R.id.edit_preferential)).setText("3");
        // Subscription 2000 and preferential 3 are filled before this second confirm; this time
        // the offer should be accepted and the screen should finish.
        offer.findViewById(R.id.btn_confirm).performClick();
        waitUntil("the offer", offer::isFinishing);
        // The offer screen's result code and intent are handed back to the detail screen by hand,
        // as the real framework would on return.
        shadowOf(detail).receiveResult(started, shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
        // After a successful offer, the cancel-offer row replaces the offer row.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cancel_offer).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_offer).getVisibility());

        // The cancel is confirmed through the MaterialDialog's positive button; without that click
        // no request would be made.
        detail.findViewById(R.id.btn_cancel_offer).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the cancel", () -> shown(detail).contains("已取消报价"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_offer).getVisibility());
        // The server's offer list for the buyer's search must then be empty.
        assertTrue(post("search_car/get_offer_list", "userId=" + buyer.getUserId() + "&searchCarId=" + id).contains("\"userDepositList\":[]"));

        // Three days after publishing the bidding is over and the buttons refuse.
        server.backdate("searchCar", id, 3);
        // A fresh detail screen is needed so the backdated publish time is read again.
        SearchCarDetailActivity closed = detail(id);
        assertTrue(shown(closed).contains("竞价结束"));
        closed.findViewById(R.id.btn_normal).performClick();
        // No activity may start from the normal-offer button once bidding has ended.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /**
     * A sincerity offer charges 500 yuan; first a WeChat charge is cancelled, then the offer is
     * paid from the 600-yuan wallet.
     */
    @Test
    public void sincerityOfferByChannelThenFromTheWallet() throws Exception {
        String id = search();
        SearchCarDetailActivity detail = detail(id);
        detail.findViewById(R.id.btn_sincerity).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        SincerityOfferActivity offer = Robolectric.buildActivity(SincerityOfferActivity.class, started).setup().get();
        pick(offer, offer.getWindow().getDecorView(), R.id.ll_area, SelectAreaActivity.class,
                new Intent().putExtra("area", "北京").putExtra("province", "朝阳区"));
        ((EditText) offer.findViewById(R.id.edit_preferential)).setText("2");

        // WeChat: the charge goes to Ping++, which answers unpaid; no offer is made.
        offer.findViewById(R.id.btn_confirm).performClick();
        // Index 1 of the payment chooser is the WeChat channel, as the charge's "wx" channel below
        // confirms.
        choose(1);
        Intent pay = waitForStart(offer);
        assertTrue(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"wx\""));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // PaymentActivity's own result is relayed to the offer screen, which must then report the
        // payment as cancelled and stay open.
        shadowOf(offer).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(offer).contains("支付已取消"));
        assertFalse(offer.isFinishing());

        offer.findViewById(R.id.btn_confirm).performClick();
        // Index 0 is the wallet; confirm types the password into the dialog.
        choose(0);
        confirm("12345");
        // Five digits are refused with the six-digit prompt, so the next attempt needs the payment
        // to be chosen again.
        assertTrue(shown(offer).contains("请输入6位支付密码"));
        offer.findViewById(R.id.btn_confirm).performClick();
        choose(0);
        confirm("123456");
        // The six-digit password completes the wallet payment and the offer screen finishes.
        waitUntil("the offer", offer::isFinishing);
        shadowOf(detail).receiveResult(started, shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cancel_offer).getVisibility());
        // The 500 yuan of a sincerity offer came from the wallet.
        assertTrue(post("wallet/get_wallet", "userId=" + seller.getUserId()).contains(CryptoUtils.encode("100.00")));
    }

    /**
     * The seller's offer is posted directly, then the buyer, logged in with 2500 yuan, pays its
     * 2000-yuan deposit and confirms the pick-up.
     */
    @Test
    public void ownerPaysAnOffersDepositAndConfirmsThePickUp() throws Exception {
        String id = search();
        // type=0 with money=2000 seeds a normal offer on the buyer's search without going through
        // the offer screen.
        post("search_car/add_normal_offer", "userId=" + seller.getUserId() + "&searchCarId=" + id
                + "&type=0&mentionCarsCity=北京朝阳区&money=2000&preferential=3");
        // Switches the app's current user to the buyer, so the detail screen shows the owner's
        // view with its offer list.
        CXYApplication.getInstance().setUserBean(buyer);
        post("wallet/set_first_pay_password", "userId=" + buyer.getUserId() + "&password=" + CryptoUtils.encode("654321"));
        server.setBalance(BUYER, "2500");
        SearchCarDetailActivity detail = detail(id);
        // The check-list button carries the offer count: 1 after the single seeded offer.
        assertTrue(shown(detail).contains("查看报价(1)"));
        detail.findViewById(R.id.btn_check_list).performClick();
        OfferListActivity offers = next(detail, OfferListActivity.class);
        ListView list = ((PullToRefreshListView) offers.findViewById(android.R.id.list)).getRefreshableView();
        // The adapter counts header views too, so at least one offer has arrived only when the
        // count exceeds the header count.
        waitUntil("the offers", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        // The first data row sits right after the headers, so getHeaderViewsCount() is its adapter
        // position.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(texts(row), texts(row).contains(SELLER) && texts(row).contains("¥2000"));

        // WeChat: Ping++ answers unpaid.
        row.findViewById(R.id.btn_pay).performClick();
        choose(1);
        Intent pay = waitForStart(offers);
        // Ping++ amounts are in fen, so the 2000-yuan deposit is 2000 × 100 = 200000.
        assertTrue(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":200000"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(offers).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(offers).contains("支付已取消"));

        row.findViewById(R.id.btn_pay).performClick();
        choose(0);
        // A five-digit password is refused with the list's own six-digit message.
        confirm("65432");
        assertTrue(shown(offers).contains("密码必须为6位"));
        row.findViewById(R.id.btn_pay).performClick();
        choose(0);
        confirm("654321");
        waitUntil("the payment", () -> shown(offers).contains("支付成功"));
        // 2500 - 2000 = 500.00 left in the buyer's wallet after the deposit.
        assertTrue(post("wallet/get_wallet", "userId=" + buyer.getUserId()).contains(CryptoUtils.encode("500.00")));

        row.findViewById(R.id.btn_take_car).performClick();
        // Confirming the pick-up releases the deposit, checked on the seller's wallet below.
        waitUntil("the pick-up", () -> shown(offers).contains("确认提车成功"));
        // The deposit went on to the seller.
        assertTrue(post("wallet/get_wallet", "userId=" + seller.getUserId()).contains(CryptoUtils.encode("2600.00")));
        offers.findViewById(R.id.btn_contact).performClick();
        // The contact button starts a dial intent whose data is "tel:" followed by the seller's
        // number.
        assertEquals("tel:" + SELLER, shadowOf(offers).getNextStartedActivity().getDataString());
    }

    /**
     * A direct-selling order is built by hand and shown on the confirm screen; confirming opens
     * the earnest payment, which the buyer pays from a 2500-yuan wallet.
     */
    @Test
    public void directSellingOrderIsConfirmedThenItsEarnestIsPaid() throws Exception {
        buyer = signUp(BUYER, "2");
        post("wallet/set_first_pay_password", "userId=" + buyer.getUserId() + "&password=" + CryptoUtils.encode("123456"));
        server.setBalance(BUYER, "2500");
        DirectSellingBean order = new DirectSellingBean();
        // The order record is created on the server for the buyer, so the id carried to the pay
        // screen refers to a real order.
        order.setId(server.addRecord("directSelling", "id", Collections.singletonMap("userId", buyer.getUserId())));
        order.setDirectSellingModels("奥迪A4L 35TFSI");
        order.setDirectSellingColour("白色/黑色");
        order.setUserName("北京4S店");
        // The contract price of 150000 must be shown in units of ten thousand: 150000 / 10000 =
        // 15.0.
        order.setDirectSellingContract("150000");
        order.setDirectSellingEarnest(2000);
        order.setDirectSellingTime(0L);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("orderBean", order)).setup().get();
        String page = shown(confirm);
        assertTrue(page, page.contains("奥迪A4L 35TFSI") && page.contains("北京4S店") && page.contains("15.0万") && page.contains("2000"));

        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent started = shadowOf(confirm).getNextStartedActivity();
        // Only the order id is handed on to the pay screen.
        assertEquals(order.getId(), started.getStringExtra("id"));
        ActivityPayActivity pay = Robolectric.buildActivity(ActivityPayActivity.class, started).setup().get();
        assertTrue(shown(pay).contains("¥2000"));
        // The confirm screen closes itself when it opens the pay screen.
        assertTrue(confirm.isFinishing());

        // The earnest of the kept order is paid from the wallet.
        pay.findViewById(R.id.rl_small_change).performClick();
        confirm("123456");
        waitUntil("the payment", pay::isFinishing);
        // A successful wallet payment finishes the pay screen and opens the pay-result screen.
        assertEquals(PayResultActivity.class.getName(), started(pay));
        // The 2000-yuan earnest leaves 2500 - 2000 = 500.00.
        assertTrue(post("wallet/get_wallet", "userId=" + buyer.getUserId()).contains(CryptoUtils.encode("500.00")));
    }
}
