/*
 * Drives both tabs of the buy-request publishing screen under Robolectric. It fills each form by
 * clicking its rows and answering the pickers those rows start, then checks through direct server
 * posts what was kept. The static helpers pick, pickModel, choose and pickDate carry these picker
 * round trips and are reused by another test class. Each helper reads the next started activity
 * from the host's shadow, so it must run right after the click that starts its picker. The normal
 * tab is the screen's first fragment and the subscription tab its second; the subscription test
 * pays once through a payment channel and once from the wallet.
 */
package com.drarinor.views.activities.resource.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.activities.resource.fragments.SearchNormalFragment;
import com.drarinor.views.common.activities.MemberTypeActivity;
import com.drarinor.views.common.activities.SelectAreaActivity;
import com.drarinor.views.common.activities.SelectCarBrandWithSeriesActivity;
import com.drarinor.views.common.activities.SelectCarColorActivity;
import com.drarinor.views.common.activities.SelectCarModelActivity;
import com.drarinor.views.common.activities.SelectCityActivity;
import com.drarinor.views.common.activities.SelectDateActivity;
import com.drarinor.views.common.activities.SelectParallelImportTypeActivity;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing buy-request searches: the normal and the subscription tab of PublishSearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchPublishJobsTest extends AppTestSupport {

    /** Clicks the row and hands back what the picker that it opens returns. */
    public static void pick(Activity host, View form, int row, Class<?> picker, Intent result) {
        form.findViewById(row).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call finds
        // the one after it. If the click started nothing, the result is null and the next line
        // fails with a NullPointerException rather than an assertion.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        // The result is sent back against the very intent the form started, with RESULT_OK. A null
        // result intent is passed on as it is, which the buy-form test uses for a picker left
        // without a choice.
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, result);
        // ButterKnife takes the next click once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The model picker's last screen, as the brand and series pickers start it: the first model of A4L. */
    public static void pickModel() {
        // The intent carries what the model list needs: series id 101 plus the brand and series
        // names. The list shown is therefore that series' models.
        SelectCarModelActivity models = Robolectric.buildActivity(SelectCarModelActivity.class, new Intent()
                .putExtra("seriesId", "101").putExtra("brandName", "奥迪").putExtra("seriesName", "A4L")).setup().get();
        ListView list = ((PullToRefreshListView) models.findViewById(android.R.id.list)).getRefreshableView();
        // One second of main-looper time lets the screen's delayed first pull-refresh start before
        // waiting for at least one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the models", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Tapping position 0 with a null view picks the first model. No result goes back to any
        // form from here, so callers rely on a pause and resume afterwards.
        list.performItemClick(null, 0, 0);
    }

    /** Picks the item of the list dialog that is showing. */
    static void choose(int item) {
        // Takes the newest dialog Robolectric recorded and casts it, so a dialog of another class
        // fails here. The isShowing check stops a dismissed dialog from being used.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(dialog.getListView()).performItemClick(item);
    }

    /** Clicks the row and picks the day in the date picker it opens. */
    static void pickDate(Activity host, View form, int row, int day) {
        form.findViewById(row).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // The date screen is built from the intent the form started, so any extras the form put on
        // it reach the picker.
        SelectDateActivity date = Robolectric.buildActivity(SelectDateActivity.class, started).setup().get();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2017, 0, day);
        // updateDate takes a zero-based month, so month 0 with day 10 reads back on the server as
        // 2017-01-10. onMenuItemClick with a null item is what confirms the date here.
        date.onMenuItemClick(null);
        // The date screen's own result code and intent are forwarded unchanged, so the form sees
        // exactly what the picker set.
        shadowOf(host).receiveResult(started, shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
    }

    @Test
    public void normalSearchIsPublishedWithModelColourCityAndMemberTypes() throws Exception {
        UserBean buyer = signUp("13800000011", "2");
        ActivityController<PublishSearchActivity> controller = Robolectric.buildActivity(PublishSearchActivity.class).setup();
        PublishSearchActivity publish = controller.get();
        // Fragment 0 of the manager must be the normal tab; the subscription test takes fragment
        // 1.
        Fragment normal = publish.getSupportFragmentManager().getFragments().get(0);
        assertTrue(normal instanceof SearchNormalFragment);
        View form = normal.getView();

        // Both tab titles must be on screen, and submitting the empty form must only raise the
        // fill-in prompt.
        assertTrue(shown(publish).contains("普通寻车") && shown(publish).contains("订阅寻车"));
        form.findViewById(R.id.btn_buy_publish).performClick();
        assertTrue(shown(publish).contains("请填写寻车信息"));

        form.findViewById(R.id.ll_model).performClick();
        // The normal tab's model row starts the brand-and-series picker; the subscription tab's
        // row starts the parallel-import type picker instead.
        assertEquals(SelectCarBrandWithSeriesActivity.class.getName(), started(publish));
        pickModel();
        // pickModel built its screen on its own, so no activity result reaches this screen. The
        // test expects the chosen model on the form after this pause and resume.
        controller.pause().resume();
        pick(publish, form, R.id.ll_color, SelectCarColorActivity.class, new Intent().putExtra("color", "白色/黑色"));
        pick(publish, form, R.id.ll_sell_area, SelectCityActivity.class, new Intent().putExtra("area", "北京").putExtra("city", "朝阳区"));
        // member_type_id is put as an ArrayList so it travels as a serializable list of ids.
        pick(publish, form, R.id.ll_member, MemberTypeActivity.class, new Intent().putExtra("member_type", "4S店")
                .putExtra("member_type_id", new ArrayList<>(Arrays.asList("2"))));
        form.findViewById(R.id.btn_buy_publish).performClick();
        waitUntil("published", () -> shown(publish).contains("发布成功"));
        // The list read back shows how the form joined its values. Area and city become 北京/朝阳区
        // with a slash, and the model name is that of row 0 of series 101.
        String kept = post("search_car/get_user_search_car_list", "userId=" + buyer.getUserId());
        assertTrue(kept, kept.contains("\"searchColour\":\"白色/黑色\"") && kept.contains("\"searchCity\":\"北京/朝阳区\"")
                && kept.contains("\"carSeriesTypeName\":\"2016款 35TFSI 舒适型\""));
    }

    @Test
    public void subscriptionSearchIsPaidByChannelOrFromTheWallet() throws Exception {
        UserBean buyer = signUp("13800000011", "2");
        // The pay password is stored in the encoded form CryptoUtils makes, and the wallet read at
        // the end is compared in the same encoding.
        post("wallet/set_first_pay_password", "userId=" + buyer.getUserId() + "&password=" + CryptoUtils.encode("123456"));
        // With a balance of 150 and 50.00 expected afterwards, the wallet payment below takes 100.
        server.setBalance("13800000011", "150");
        ActivityController<PublishSearchActivity> controller = Robolectric.buildActivity(PublishSearchActivity.class).setup();
        PublishSearchActivity publish = controller.get();
        View form = publish.getSupportFragmentManager().getFragments().get(1).getView();

        form.findViewById(R.id.ll_model).performClick();
        assertEquals(SelectParallelImportTypeActivity.class.getName(), started(publish));
        pickModel();
        controller.pause().resume();
        pick(publish, form, R.id.ll_color, SelectCarColorActivity.class, new Intent().putExtra("color", "白色/黑色"));
        pick(publish, form, R.id.ll_sell_area, SelectCityActivity.class, new Intent().putExtra("area", "北京").putExtra("city", "朝阳区"));
        // The pick-up place goes in as area 上海 and province 浦东新区, which the server keeps joined
        // with no separator as 上海浦东新区.
        pick(publish, form, R.id.ll_take_car, SelectAreaActivity.class, new Intent().putExtra("area", "上海").putExtra("province", "浦东新区"));
        pickDate(publish, form, R.id.ll_procedures, 10);
        pickDate(publish, form, R.id.ll_take_car_time, 20);

        form.findViewById(R.id.btn_submit).performClick();
        // Item 2 of the payment dialog leads to a charge whose JSON names the alipay channel,
        // handed on in the payment intent.
        choose(2);
        Intent pay = waitForStart(publish);
        assertTrue(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("\"channel\":\"alipay\""));
        // The reply has come: the publishing dialog is gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The payment screen is built from that charge intent and its result is fed back; the form
        // answers with the payment-cancelled message.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(publish).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(publish).contains("支付已取消"));

        form.findViewById(R.id.btn_submit).performClick();
        // Item 0 is the wallet path. A five-digit password only raises the six-digit prompt, so
        // submit and choice are repeated before a six-digit password publishes.
        choose(0);
        confirm("12345");
        assertTrue(shown(publish).contains("请输入6位密码"));
        form.findViewById(R.id.btn_submit).performClick();
        choose(0);
        confirm("123456");
        waitUntil("published", () -> shown(publish).contains("发布成功"));
        // A wallet payment finishes the publishing screen once the success message shows.
        assertTrue(publish.isFinishing());
        // Paid from the wallet: nothing more goes to Ping++.
        assertNull(shadowOf(publish).getNextStartedActivity());
        String kept = post("search_car/get_user_search_car_list", "userId=" + buyer.getUserId());
        // Both dates come from pickDate with month index 0, so days 10 and 20 read back as
        // 2017-01-10 and 2017-01-20.
        assertTrue(kept, kept.contains("\"mentionCarsCity\":\"上海浦东新区\"") && kept.contains("\"formalities\":\"2017-01-10\"")
                && kept.contains("\"mentionCarsTime\":\"2017-01-20\"") && kept.contains("\"searchColour\":\"白色/黑色\""));
        assertTrue(post("wallet/get_wallet", "userId=" + buyer.getUserId()).contains(CryptoUtils.encode("50.00")));
    }

    @Test
    public void competitionAndSubscriptionExplainPages() throws Exception {
        signUp("13800000011", "2");
        // The competition screen and the explain screen are each checked only for a heading in the
        // text they show.
        assertTrue(shown(Robolectric.buildActivity(SearchCarCompetitionActivity.class).setup().get()).contains("我的竞价"));
        PublishSearchActivity publish = Robolectric.buildActivity(PublishSearchActivity.class).setup().get();
        publish.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.btn_explain).performClick();
        assertTrue(shown(next(publish, SearchCarSubscriptionExplainActivity.class)).contains("说明"));
    }
}
