/*
 * Tests the wallet flows end to end against a test server: balance display, bank cards, top-up
 * through the Ping++ payment activity, withdrawal, paged transaction records and the pay
 * password's set, change and SMS reset. Each test signs up the fixed TEL account, seeds the
 * balance or pay password on the server, drives the screens with Robolectric and then checks the
 * server's answers. Screens are reached by taking the intent the previous screen started, and
 * waits poll on shown text or adapter counts because loads finish asynchronously. Amounts,
 * channels and passwords go to the server encoded with CryptoUtils.encode and come back decoded
 * with CryptoUtils.decode.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.drarinor.AppTestSupport;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.views.activities.MainActivity;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet jobs: balance, top-up, withdrawal, records, pay password, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestSupport {

    /**
     * Every test signs up this number, and the server's balance and SMS code are looked up by it.
     */
    static final String TEL = "13900000001";

    /** The main screen on its My tab (the tab bar follows the fragment container). */
    static MainActivity myTab() {
        // The tab bar is the second child of the fragment container's parent; its child 3 is
        // clicked to switch tabs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.fragment_container);
        ((ViewGroup) ((ViewGroup) tabs.getParent()).getChildAt(1)).getChildAt(3).performClick();
        return main;
    }

    /** Runs the delayed first load of a pull-to-refresh list. */
    static void refreshDelay() {
        // Advances the main looper's clock by 600 ms so the delayed first load runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The wallet screen with its balance loaded. */
    private WalletActivity wallet(Activity from) {
        // With no source screen the wallet is built directly; otherwise it is the activity that
        // source started.
        WalletActivity wallet = from == null ? Robolectric.buildActivity(WalletActivity.class).setup().get() : next(from, WalletActivity.class);
        // The balance field stays empty until the server's wallet answer arrives, so a non-empty
        // text marks the load.
        waitUntil("the balance", () -> text(wallet.getWindow().getDecorView(), R.id.tv_money).length() > 0);
        return wallet;
    }

    private UserBean userWithPayPassword(String yuan) throws Exception {
        UserBean user = signUp(TEL, "2");
        server.setBalance(TEL, yuan);
        // The pay password "123456" is set on the server directly, encoded as the app sends it;
        // later tests enter this same value.
        post("wallet/set_first_pay_password", "userId=" + user.getUserId() + "&password=" + CryptoUtils.encode("123456"));
        return user;
    }

    private String balance(UserBean user) throws Exception {
        // The wallet answer's userMoney is encoded, so it is decoded here; after a 150 withdrawal
        // from 250 it reads "100.00".
        return CryptoUtils.decode(JSON.parseObject(post("wallet/get_wallet", "userId=" + user.getUserId())).getJSONObject("data").getString("userMoney"));
    }

    @Test
    public void walletShowsTheServersBalanceAndOpensItsScreens() throws Exception {
        signUp(TEL, "2");
        server.setBalance(TEL, "250");
        MainActivity main = myTab();
        main.findViewById(R.id.ll_wallet).performClick();
        WalletActivity wallet = wallet(main);
        // A server balance of "250" is shown with the yuan sign and two decimals.
        assertEquals("¥250.00", text(wallet.getWindow().getDecorView(), R.id.tv_money));

        menu(wallet, R.id.action_transaction_record);
        assertEquals(TransactionRecordActivity.class.getName(), started(wallet));
        // No pay password yet: the settings offer to set one.
        menu(wallet, R.id.action_password);
        PasswordSettingActivity settings = next(wallet, PasswordSettingActivity.class);
        assertTrue(shown(settings).contains("设置支付密码"));

        wallet.findViewById(R.id.rl_recharge).performClick();
        assertEquals(RechargeActivity.class.getName(), started(wallet));
        wallet.findViewById(R.id.rl_withdraw_cash).performClick();
        assertEquals(CashForChangeActivity.class.getName(), started(wallet));
        wallet.findViewById(R.id.rl_tie_card).performClick();
        assertEquals(TieCardActivity.class.getName(), started(wallet));
    }

    private int serverCards(UserBean user) throws Exception {
        // Counts the bank accounts the server lists for the user.
        return JSON.parseObject(post("users/get_user_service", "userId=" + user.getUserId())).getJSONObject("data")
                .getJSONArray("userBankAccountlist").size();
    }

    @Test
    public void bankCardsAreAddedListedAndDeleted() throws Exception {
        UserBean user = signUp(TEL, "2");
        TieCardActivity cards = Robolectric.buildActivity(TieCardActivity.class).setup().get();
        // Two card numbers of different lengths, 16 and 19 digits, are added in turn.
        String[] numbers = {"6222000011112222", "6222000033334444555"};
        for (String number : numbers) {
            cards.findViewById(R.id.tv_add_card).performClick();
            AddCreditCardActivity add = next(cards, AddCreditCardActivity.class);
            type(add, R.id.edit_bank, "工商银行");
            type(add, R.id.edit_account_number, number);
            // Only for the first card is the form submitted once without the account name, to see
            // the name prompt before it is filled.
            if (number == numbers[0]) {
                menu(add, R.id.action_submit);
                assertTrue(shown(add).contains("请输入户名"));
            }
            type(add, R.id.edit_account_name, "张三");
            menu(add, R.id.action_submit);
            waitUntil("the card added", () -> shown(add).contains("保存成功"));
            // After the success message the screen finishes on a delay; two seconds of idling must
            // be enough for isFinishing to hold.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(add.isFinishing());
        }
        assertEquals(2, serverCards(user));

        menu(cards, R.id.action_manage);
        CardManageActivity manage = next(cards, CardManageActivity.class);
        waitUntil("the cards", () -> shown(manage).contains(numbers[0]) && shown(manage).contains(numbers[1]));
        // The newest card comes first.
        manage.findViewById(R.id.img_delete).performClick();
        // Deleting the first row removes numbers[1], the later card, while numbers[0] stays on
        // screen and on the server.
        confirm(null);
        waitUntil("the card deleted", () -> !shown(manage).contains(numbers[1]));
        assertTrue(shown(manage).contains(numbers[0]));
        assertEquals(1, serverCards(user));
    }

    @Test
    public void topUpGoesToPingppWhichAnswersCancelled() throws Exception {
        signUp(TEL, "2");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Nothing picked: the screen asks for an amount.
        menu(recharge, R.id.action_recharge);
        assertTrue(shown(recharge).contains("请选择或输入充值金额"));

        // A typed amount must be a real one.
        TagFlowLayout amounts = recharge.findViewById(R.id.flowlayout_recharge_money);
        // Child 5 of the amount tags wraps the free-entry field; "0" is typed to be rejected as an
        // incorrect amount.
        EditText other = (EditText) ((ViewGroup) amounts.getChildAt(5)).getChildAt(0);
        other.performClick();
        other.setText("0");
        menu(recharge, R.id.action_recharge);
        assertTrue(shown(recharge).contains("充值金额不正确"));
        // Choosing tag 1 with Alipay builds a charge whose amount field reads 20000 and whose
        // channel is alipay.
        amounts.getChildAt(1).performClick();
        ((android.widget.RadioButton) recharge.findViewById(R.id.radio_btn_alipay)).setChecked(true);
        menu(recharge, R.id.action_recharge);
        Intent pay = waitForStart(recharge);
        String charge = pay.getStringExtra(PaymentActivity.EXTRA_CHARGE);
        assertTrue(charge, charge.contains("\"amount\":20000") && charge.contains("\"channel\":\"alipay\""));

        // The payment activity is run from the same intent and its result code and data are handed
        // back to the top-up screen, which shows the cancelled message.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(recharge).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertTrue(shown(recharge).contains("支付已取消"));
    }

    @Test
    public void withdrawalChecksTheFormAndPayPasswordThenPaysOut() throws Exception {
        UserBean user = userWithPayPassword("250");
        WalletActivity wallet = wallet(null);
        wallet.findViewById(R.id.rl_withdraw_cash).performClick();
        CashForChangeActivity cash = next(wallet, CashForChangeActivity.class);
        ((EditText) cash.findViewById(R.id.edit_account)).setText("pay@example.com");
        // An amount that is no number fails the check; no password is asked.
        ((EditText) cash.findViewById(R.id.edit_amount)).setText("abc");
        cash.findViewById(R.id.btn_withdrawals).performClick();
        // A non-numeric amount is stopped by the form check with this message, before any password
        // dialog opens.
        assertTrue(shown(cash).contains("提现金额不能超过余额"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) cash.findViewById(R.id.edit_amount)).setText("150");
        cash.findViewById(R.id.btn_withdrawals).performClick();
        // The confirmation takes the pay password set by userWithPayPassword; the balance then
        // goes from 250 to 100.00.
        confirm("123456");
        waitUntil("the withdrawal", () -> shown(cash).contains("提现申请已提交"));
        assertEquals("100.00", balance(user));
    }

    @Test
    public void recordsArePagedAndALongPressHidesOne() throws Exception {
        // A balance of 1100 covers eleven withdrawals of 100, each with its own account name a0 to
        // a10, so the records need two pages.
        UserBean user = userWithPayPassword("1100");
        for (int i = 0; i < 11; i++) {
            post("wallet/wallet_withdraw", "userId=" + user.getUserId() + "&account=a" + i + "&money=" + CryptoUtils.encode("100")
                    + "&channel=" + CryptoUtils.encode("alipay"));
        }
        WalletActivity wallet = wallet(null);
        menu(wallet, R.id.action_transaction_record);
        TransactionRecordActivity records = next(wallet, TransactionRecordActivity.class);
        refreshDelay();
        // The first page holds 10 records; a pull-up fetches the 11th.
        waitUntil("page 1", () -> records.recordAdapter.getCount() == 10);
        records.onPullUpToRefresh(null);
        waitUntil("page 2", () -> records.recordAdapter.getCount() == 11);

        ListView list = ((PullToRefreshListView) records.findViewById(android.R.id.list)).getRefreshableView();
        // The long-click listener is called directly for position 0 with no view; after
        // confirming, one record is hidden, leaving 10.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm(null);
        waitUntil("the hidden record", () -> records.recordAdapter.getCount() == 10);
        // The hidden record is a10, the newest, so the list starts with the latest withdrawal; the
        // server's first page also returns 10 afterwards.
        assertTrue(shown(records).contains("a9") && !shown(records).contains("a10"));
        assertEquals(10, JSON.parseObject(post("wallet/get_wallet_consumer_details", "userId=" + user.getUserId() + "&page=1"))
                .getJSONArray("data").size());
    }

    /** Types the password on the screen and taps its menu item. */
    private static void enter(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.pswView)).setText(password);
        // Submitting runs through the screen's menu_next item, as the screens have no separate
        // button.
        menu(screen, R.id.menu_next);
    }

    @Test
    public void payPasswordIsSetThenChangedThenResetBySms() throws Exception {
        UserBean user = signUp(TEL, "2");
        WalletActivity wallet = wallet(null);
        menu(wallet, R.id.action_password);
        PasswordSettingActivity settings = next(wallet, PasswordSettingActivity.class);

        settings.findViewById(R.id.tv_set_password).performClick();
        SetPasswordActivity set = next(settings, SetPasswordActivity.class);
        // A three-digit password is refused with the six-digit message and nothing is saved.
        enter(set, "123");
        assertTrue(shown(set).contains("支付密码必须为6位"));
        enter(set, "123456");
        waitUntil("the password set", () -> shown(set).contains("设置支付密码成功"));

        settings.findViewById(R.id.tv_update_password).performClick();
        UpdatePayPasswordActivity check = next(settings, UpdatePayPasswordActivity.class);
        // A wrong current password gets an error message and starts no next screen.
        enter(check, "000000");
        waitUntil("the refusal", () -> shown(check).contains("error"));
        assertEquals(null, shadowOf(check).getNextStartedActivity());
        enter(check, "123456");
        // The right current password starts the set-password screen with "password" extra 2; the
        // test builds that screen from the same intent.
        Intent updateIntent = waitForStart(check);
        assertEquals(2, updateIntent.getIntExtra("password", 0));
        SetPasswordActivity update = Robolectric.buildActivity(SetPasswordActivity.class, updateIntent).setup().get();
        enter(update, "654321");
        waitUntil("the password changed", () -> shown(update).contains("修改支付密码成功"));

        settings.findViewById(R.id.tv_forgot_password).performClick();
        FoundPayPasswordActivity found = next(settings, FoundPayPasswordActivity.class);
        ((EditText) found.findViewById(R.id.edit_mobile)).setText(TEL);
        found.findViewById(R.id.btn_code).performClick();
        // The button requests an SMS; the test reads the code the server recorded for TEL and
        // types it in.
        waitUntil("the SMS code", () -> server.getSmsCode(TEL) != null);
        ((EditText) found.findViewById(R.id.edit_code)).setText(server.getSmsCode(TEL));
        menu(found, R.id.menu_next);
        Intent resetIntent = waitForStart(found);
        // The verified SMS code leads to the set-password screen with "password" extra 3; the new
        // password 111111 must then verify on the server.
        assertEquals(3, resetIntent.getIntExtra("password", 0));
        SetPasswordActivity reset = Robolectric.buildActivity(SetPasswordActivity.class, resetIntent).setup().get();
        enter(reset, "111111");
        waitUntil("the password reset", () -> shown(reset).contains("重置支付密码成功"));
        assertTrue(post("wallet/set_verification_password", "userId=" + user.getUserId() + "&password=" + CryptoUtils.encode("111111"))
                .contains("SUCCESS"));
    }
}
