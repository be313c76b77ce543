/*
 * Tests the market screens against a test server: a sell post's detail and its contact actions,
 * the commodity list with its deposit payment, and the special-price car list with its model
 * filter. Sell posts are seeded through importPost, which sends the same multipart form the app
 * uploads, and seller() gives the seller the name, text and area the detail must show. Each test
 * opens activities with Robolectric, calls settle() to let loads finish, reads the shown text, and
 * follows started intents to the next screen. Commodity data and payment answers come from the
 * server; Ping++ payment is run as its own activity whose result is handed back.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.http.HttpClient;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.common.activities.PayResultActivity;
import com.drarinor.views.common.activities.PreviewActivity;
import com.drarinor.views.common.activities.ProfileActivity;
import com.drarinor.views.common.activities.SelectCarModelActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.drarinor.views.activities.resource.activities.PublishJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sell post's detail, the commodity ("activity") screens and the special-price cars. */
@RunWith(RobolectricTestRunner.class)
public class MarketDetailJobsTest extends AppTestSupport {

    /**
     * The seller's phone number, used to sign up, to find the seller's posts and as the contact
     * target on the detail screen.
     */
    static final String SELLER = "13800000031";

    /** An imported car of the model with two photos, posted as the app's multipart upload does. */
    private void importPost(UserBean seller, String model, String spec, String colour) throws Exception {
        // The carModel part is sent empty; the shown model name comes from carSalesModelsId.
        MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("userId", seller.getUserId())
                .addFormDataPart("carModel", "").addFormDataPart("salesSpecificationId", spec).addFormDataPart("carSalesModelsId", model)
                .addFormDataPart("colour", colour).addFormDataPart("salesImportedCarsPrice", "65").addFormDataPart("formalities", "齐全")
                .addFormDataPart("salesCarsType", "0").addFormDataPart("salesShelfNumber", "2").addFormDataPart("salesText", "天窗 真皮");
        for (int i = 1; i <= 2; i++) {
            // Two small PNG parts whose bytes differ only in the last one, giving the post two
            // photos.
            form.addFormDataPart("file", "car" + i + ".png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, (byte) i}));
        }
        // The request goes straight to the app's host with a plain OkHttp client and runs
        // synchronously; its answer is not read.
        new OkHttpClient().newCall(new Request.Builder().url(HttpClient.getHost() + "sales/add_import_sales").post(form.build()).build()).execute();
    }

    private UserBean seller() throws Exception {
        UserBean seller = signUp(SELLER, "6");
        // The area is sent with slashes; the detail shows it with spaces instead.
        post("users/set_user", "userId=" + seller.getUserId() + "&userName=进口车行&userText=专营中东版&addressArea=华东/上海/浦东新区");
        return seller;
    }

    private String salesId() throws Exception {
        // The seller's first listed post; in the filter test this matches the later of the two
        // posts.
        return com.alibaba.fastjson.JSON.parseObject(post("sales/get_user_sales_car_list", "tel=" + SELLER + "&userId=1&page=1"))
                .getJSONArray("data").getJSONObject(0).getString("salesId");
    }

    @Test
    public void sellPostDetailShowsTheCarAndReachesTheSeller() throws Exception {
        importPost(seller(), "30101", "3", "白色");
        // After the post exists the seller is certified with "2", so the detail shows one
        // certification label.
        server.setCertification(SELLER, "2");
        signUp("13800000032", "5");
        PublishSellDetailActivity detail = Robolectric.buildActivity(PublishSellDetailActivity.class,
                new Intent().putExtra("salesId", salesId())).setup().get();
        // Until the post has loaded the buttons do nothing.
        detail.findViewById(R.id.btn_tel).performClick();
        // Before the post loads, the phone button starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        settle();
        String shown = shown(detail);
        // Each part must appear in the detail text, including the price formatted by price_suffix
        // from "65".
        for (String part : new String[]{"进口车行", "专营中东版", "4000 GXR 中东版", "白色", "中东版现车", "华东 上海 浦东新区", "天窗 真皮",
                detail.getString(R.string.price_suffix, "65")}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        // The certified seller carries the certification label.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.label_container)).getChildCount());

        ViewGroup grid = detail.findViewById(R.id.nineGridView);
        // The grid holds one view per uploaded photo, two here; tapping the second previews
        // position 1 with both paths passed.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        assertEquals(2, preview.getStringArrayListExtra("default_result").size());

        detail.findViewById(R.id.btn_tel).performClick();
        // The phone button starts an intent whose data is "tel:" plus the seller's number.
        assertEquals("tel:" + SELLER, shadowOf(detail).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.btn_msg).performClick();
        // The message button's intent data names the seller's number as its targetId.
        assertEquals(SELLER, shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("targetId"));
        detail.findViewById(R.id.rl_profile).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(SELLER, profile.getStringExtra("tel"));
        ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(detail).getNextStartedActivity();
        // Sharing starts a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void commodityListDetailAndDepositPayment() throws Exception {
        UserBean buyer = signUp("13800000033", "2");
        // The buyer gets a balance of 1500 and pay password 123456, enough for the 1000.0 deposit
        // paid from the wallet later.
        server.setBalance("13800000033", "1500");
        post("wallet/set_first_pay_password", "userId=" + buyer.getUserId() + "&password=" + CryptoUtils.encode("123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.fragment_container);
        ((ViewGroup) ((ViewGroup) tabs.getParent()).getChildAt(1)).getChildAt(2).performClick();
        settle();
        ListView list = ((PullToRefreshListView) main.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(android.R.id.list)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("奥迪A4L 团购"));

        // The Resource tab's "special" button opens the same list as its own screen.
        ((ViewGroup) ((ViewGroup) tabs.getParent()).getChildAt(1)).getChildAt(1).performClick();
        settle();
        // From the Resource tab, btn_special opens the same commodity list as a separate activity.
        main.findViewById(R.id.btn_special).performClick();
        ActivityListActivity activities = next(main, ActivityListActivity.class);
        settle();
        ListView rows = ((PullToRefreshListView) activities.findViewById(android.R.id.list)).getRefreshableView();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Clicking row 0 starts the detail; the test builds it from that started intent and keeps
        // the controller.
        ActivityController<ActivityDetailActivity> controller = Robolectric.buildActivity(ActivityDetailActivity.class,
                shadowOf(activities).getNextStartedActivity()).setup();
        ActivityDetailActivity detail = controller.get();
        settle();
        String shown = shown(detail);
        // The detail shows the name, the price and the deposit of 1000.0.
        assertTrue(shown, shown.contains("奥迪A4L 团购") && shown.contains("￥30.18") && shown.contains("订金 ￥1000.0"));

        // The deposit needs a colour (the buttons take one tap a frame).
        detail.findViewById(R.id.btn_buy).performClick();
        shown(detail);
        detail.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no colour chosen shows the colour prompt; the only colour tag is then
        // picked.
        assertTrue(shown(detail).contains("请选择颜色"));
        ViewGroup colours = detail.findViewById(R.id.tag_flow);
        assertEquals("白色", texts(colours).trim());
        colours.getChildAt(0).performClick();
        shown(detail);
        detail.findViewById(R.id.btn_confirm).performClick();
        ActivityPayActivity pay = next(detail, ActivityPayActivity.class);
        assertTrue(shown(pay).contains(pay.getString(R.string.money_prefix, "1000.0")));

        // Through WeChat the charge goes to Ping++, which answers unpaid; then from the wallet.
        pay.findViewById(R.id.rl_wechat_pay).performClick();
        settle();
        Intent charge = shadowOf(pay).getNextStartedActivity();
        // The charge amount is 100000, which is the 1000.0 deposit times 100.
        assertTrue(charge.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"amount\":100000"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        // The payment activity's result is handed back to the pay screen, which shows pay_cancel.
        shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(pay).contains(pay.getString(R.string.pay_cancel)));
        // Paying from the wallet asks for the pay password and then opens the pay result screen.
        pay.findViewById(R.id.rl_small_change).performClick();
        confirm("123456");
        settle();
        assertEquals(PayResultActivity.class.getName(), started(pay));

        // The buyer is now among the commodity's comments.
        detail = Robolectric.buildActivity(ActivityDetailActivity.class, detail.getIntent()).setup().get();
        settle();
        ListView comments = detail.findViewById(R.id.list_comment);
        assertEquals(1, comments.getAdapter().getCount());
        String comment = texts(comments.getAdapter().getView(0, null, comments));
        assertTrue(comment, comment.contains("13800000033") && comment.contains("白色"));
    }

    @Test
    public void specialCarsShowTheBannerAndFilterByModel() throws Exception {
        UserBean seller = seller();
        // Two posts of different models, specifications and colours; with no filter both rows are
        // listed.
        importPost(seller, "30101", "3", "白色");
        importPost(seller, "30102", "2", "黑色");
        ActivityController<SpecialCarActivity> controller = Robolectric.buildActivity(SpecialCarActivity.class).setup();
        SpecialCarActivity special = controller.get();
        settle();
        assertEquals(1, ((ViewPager) special.findViewById(R.id.adv_pager)).getAdapter().getCount());
        ListView list = special.findViewById(R.id.custom_list);
        assertEquals(2, list.getAdapter().getCount());

        android.view.Menu menu = ((Toolbar) special.findViewById(R.id.toolbar)).getMenu();
        // The first toolbar item opens the parallel-import type picker.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(SelectParallelImportTypeActivity.class.getName(), started(special));
        // The model screen is built with series 301 and specification 2, and item position 1 is
        // chosen on it.
        SelectCarModelActivity models = Robolectric.buildActivity(SelectCarModelActivity.class, new Intent().putExtra("seriesId", "301")
                .putExtra("brandName", "丰田").putExtra("seriesName", "兰德酷路泽").putExtra("specificationId", "2")).setup().get();
        settle();
        ListView modelList = ((PullToRefreshListView) models.findViewById(android.R.id.list)).getRefreshableView();
        modelList.performItemClick(null, 1, 0);
        // Pausing and resuming the special list makes it load again with the chosen model, leaving
        // only the black car.
        controller.pause().resume();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row), texts(row).contains("美规 | 5700 VXS 美规 | 黑色"));
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(special).getNextStartedActivity();
        assertEquals(PublishSellDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Clicking the row opens the sell detail with that post's id, which must equal the
        // seller's first listed post.
        assertEquals(salesId(), detail.getStringExtra("salesId"));
    }
}
