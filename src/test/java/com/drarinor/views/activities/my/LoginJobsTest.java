/*
 * Tests the login, registration, password reset and password change screens under Robolectric
 * against the test `server`. Each test drives real activities and checks both what they show and
 * what the server then holds. The helpers `account` and `passwordIs` read that server state over
 * the same HTTP paths the app uses. Most tests first trigger a validation message, which appears
 * right after the click with no wait, and then finish the flow and wait for the asynchronous
 * server reply.
 */
package com.drarinor.views.activities.my;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.drarinor.AppTestSupport;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register (two ways), reset and change the login password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestSupport {

    /**
     * Resolves the string first so that the wait is labelled with the expected text, then polls
     * until the screen shows it; used for messages that only appear after a server reply.
     */
    static void waitShown(Activity activity, int resId) {
        String text = activity.getString(resId);
        waitUntil(text, () -> shown(activity).contains(text));
    }

    /** Asks for a code on the screen and types the one the server sent. */
    void typeCode(Activity activity, String tel) {
        // The previous code is kept so that the wait below accepts only a new one, not a code left
        // over for the same phone from `account` or an earlier request.
        String old = server.getSmsCode(tel);
        type(activity, R.id.edit_mobile, tel);
        click(activity, R.id.btn_code);
        waitUntil("code", () -> server.getSmsCode(tel) != null && !server.getSmsCode(tel).equals(old));
        type(activity, R.id.edit_code, server.getSmsCode(tel));
    }

    /** The account the server keeps for the phone, read through its login paths. */
    UserBean account(String tel) throws Exception {
        // Asks the server for a fresh SMS code without the UI; the next call logs in with it, and
        // its `data` field is a JSON string parsed into a `UserBean`.
        post("users/login_sms", "tel=" + tel);
        String reply = post("users/login_verification", "tel=" + tel + "&code=" + server.getSmsCode(tel));
        return JSON.parseObject(JSON.parseObject(reply).getString("data"), UserBean.class);
    }

    /** Whether the server takes this login password for the user. */
    boolean passwordIs(String userId, String password) throws Exception {
        // Sets the password to the same value it checks, so a `SUCCESS` reply shows that the
        // server accepted the old password, while the stored one stays unchanged.
        String reply = post("users/set_password", "userId=" + userId + "&password=" + CryptoUtils.encrypt(password)
                + "&newPassword=" + CryptoUtils.encrypt(password));
        return "SUCCESS".equals(JSON.parseObject(reply).getString("msg"));
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        UserBean user = signUp("13900000001", "2");
        // Clears the in-memory user so that the check further down proves the login itself stored
        // the user again.
        CXYApplication.getInstance().setUserBean(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_mobile, "13900000001");
        click(login, R.id.btn_login);
        // Without a code the screen rejects the login at once, so no wait is needed.
        assertTrue(shown(login).contains(login.getString(R.string.code_empty)));

        typeCode(login, "13900000001");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals(user.getUserId(), CXYApplication.getInstance().getUserBean().getUserId());
        // Takes the first broadcast sent in this test, which must be the friend list refresh with
        // its force flag set.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("update_friend_list", refresh.getAction());
        assertTrue(refresh.getBooleanExtra("friend_list_force_refresh", false));

        // A phone that was never signed up gets a valid code but is refused as not registered.
        LoginActivity stranger = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeCode(stranger, "13900000002");
        click(stranger, R.id.btn_login);
        waitShown(stranger, R.string.tel_not_register);
    }

    @Test
    public void registerByChoosingAMemberType() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeCode(login, "13900000003");
        click(login, R.id.btn_login);
        // The register link is followed only after the not registered reply, and the login screen
        // is finishing once registration reaches the main screen.
        waitShown(login, R.string.tel_not_register);
        click(login, R.id.tv_register);
        RegisterMemberTypeActivity types = next(login, RegisterMemberTypeActivity.class);
        menu(types, R.id.action_done);
        // Pressing done before any member type is picked shows the prompt to pick one.
        assertTrue(shown(types).contains(types.getString(R.string.select_car_type)));

        click(types, R.id.member_type_3);
        menu(types, R.id.action_done);
        assertEquals(MainActivity.class.getName(), waitForStart(types).getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserBean user = CXYApplication.getInstance().getUserBean();
        assertEquals("13900000003", user.getUserTel());
        assertEquals("3", user.getUserTypeId());
    }

    @Test
    public void registerWithTheFullForm() throws Exception {
        // The `typeId` extra decides the account's type, checked as "4" on the server further
        // down.
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("typeId", "4")).setup().get();
        click(form, R.id.text_agreement);
        RegisterAgreementActivity agreement = next(form, RegisterAgreementActivity.class);
        assertTrue(shown(agreement).contains(agreement.getString(R.string.register_agreement_content)));

        typeCode(form, "13900000004");
        type(form, R.id.edit_password, "secret1");
        type(form, R.id.edit_confirm_password, "secret2");
        click(form, R.id.btn_register);
        assertTrue(shown(form).contains(form.getString(R.string.password_not_accord)));

        type(form, R.id.edit_confirm_password, "secret1");
        click(form, R.id.btn_register);
        waitShown(form, R.string.register_success);
        // After registering, the phone is remembered as the login name, while the stored password
        // is empty.
        assertEquals("13900000004", PreferenceUtils.getString(form, "register_name"));
        assertEquals("", PreferenceUtils.getString(form, "register_password"));
        UserBean user = account("13900000004");
        assertEquals("4", user.getUserTypeId());
        assertTrue(passwordIs(user.getUserId(), "secret1"));
    }

    @Test
    public void resetTheLoginPasswordBySms() throws Exception {
        UserBean user = signUp("13900000005", "2");
        // An empty old password with a new one gives the account a known starting password before
        // the reset.
        post("users/set_password", "userId=" + user.getUserId() + "&password=&newPassword=" + CryptoUtils.encrypt("oldpass1"));
        FoundPasswordActivity found = Robolectric.buildActivity(FoundPasswordActivity.class).setup().get();
        type(found, R.id.edit_mobile, "13900000005");
        type(found, R.id.edit_password, "newpass1");
        click(found, R.id.btn_update);
        assertTrue(shown(found).contains(found.getString(R.string.code_empty)));

        typeCode(found, "13900000005");
        click(found, R.id.btn_update);
        waitShown(found, R.string.reset_password_success);
        assertTrue(passwordIs(user.getUserId(), "newpass1"));
        // After the reset the server refuses the old password.
        assertTrue(!passwordIs(user.getUserId(), "oldpass1"));
    }

    @Test
    public void changeTheLoginPasswordFromSettings() throws Exception {
        UserBean user = signUp("13900000006", "2");
        // A stored login name is set so that the later check can show that changing the password
        // clears it.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "register_name", "13900000006");
        post("users/set_password", "userId=" + user.getUserId() + "&password=&newPassword=" + CryptoUtils.encrypt("oldpass1"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tv_update_password);
        UpdatePasswordActivity update = next(settings, UpdatePasswordActivity.class);
        type(update, R.id.edit_old_password, "oldpass1");
        // A new password this short is rejected with the length message before any request is
        // made.
        type(update, R.id.edit_new_password, "new");
        click(update, R.id.btn_update);
        assertTrue(shown(update).contains(update.getString(R.string.password_length_error)));

        type(update, R.id.edit_new_password, "newpass1");
        click(update, R.id.btn_update);
        // A successful change sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), waitForStart(update).getComponent().getClassName());
        assertEquals("", PreferenceUtils.getString(update, "register_name"));
        assertTrue(passwordIs(user.getUserId(), "newpass1"));
    }
}
