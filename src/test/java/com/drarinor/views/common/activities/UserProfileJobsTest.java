/*
 * Robolectric tests open another user's ProfileActivity by phone number and check what it shows
 * and what it starts. Each test builds users and server state through post and data, then opens
 * the screen with profile, which waits until the activity's userBean has loaded. Menu items and
 * views are then clicked, and the test inspects the next started intent, the latest dialog, the
 * server's lists and the messaging library's state. One test views a stranger who has bank
 * accounts and a sales specialist; the other views a friend who has an open chat.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.util.DataManager;
import com.drarinor.views.activities.message.CustomConversationActivity;
import com.drarinor.views.activities.message.MessageTestSupport;
import com.drarinor.views.activities.my.MyCarSourceActivity;
import com.drarinor.views.activities.resource.activities.WarrantSponsorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileJobsTest extends MessageTestSupport {

    /**
     * The "tel" extra picks whose profile loads; settle returns once userBean is non-null, so
     * callers may read loaded fields.
     */
    private ProfileActivity profile(String tel) {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("tel", tel))
                .setup().get();
        settle("the profile", () -> activity.userBean != null);
        return activity;
    }

    /**
     * Each call takes one intent off the shadow's queue of started activities; the result is null
     * if the click started nothing.
     */
    private static Intent click(ProfileActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aStrangersProfileShowsDetailsAsksToBeFriendsAndStartsChatsCallsAndGuarantees() throws Exception {
        // u[0] owns the profile, u[1] becomes its sales specialist, and u[2] is the viewer, as the
        // friend request check below shows.
        UserBean[] u = users("13900000131", "13900000132", "13900000133");
        UserBean other = u[0];
        post("users/set_user", "userId=" + other.getUserId() + "&userName=Seller&userText=Cars");
        post("users/add_bank_card_account", "userId=" + other.getUserId()
                + "&bankAccountNumber=6222&bankAccountName=ICBC&bankAccountText=Co");
        // Adding a sales user only creates a request; u[1] must accept it before it counts.
        post("users/add_sales_user", "userId=" + other.getUserId() + "&salesTel=" + u[1].getUserTel());
        // Index 0 takes the one pending verification, the only request u[1] has.
        String request = data("users/sales_verification_list", "userId=" + u[1].getUserId())
                .getJSONObject(0).getString("salesVerificationId");
        // status=1 accepts the request, so the profile shows u[1] as its specialist.
        post("users/sales_verification", "userId=" + u[1].getUserId() + "&status=1&salesVerificationId=" + request);

        // The menu does nothing until the profile has loaded.
        ProfileActivity early = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("tel", other.getUserTel())).setup().get();
        // Chosen before the profile has loaded, the warrant item starts nothing, so the next
        // started intent is null.
        menu(early, R.id.action_warrant);
        assertEquals(null, shadowOf(early).getNextStartedActivity());
        ProfileActivity activity = profile(other.getUserTel());
        // The name and the phone number appear in one text, separated by a space.
        assertTrue(shown(activity).contains("Seller " + other.getUserTel()));
        assertTrue(shown(activity).contains("Cars"));
        assertEquals(View.VISIBLE, activity.btnAddFriends.getVisibility());

        // Not a friend yet: no remark; the add button sends the request.
        menu(activity, R.id.action_remarks);
        settle("the refusal", () -> shown(activity).contains("对方还不是您的好友"));
        activity.btnAddFriends.performClick();
        settle("the request", () -> shown(activity).contains("好友申请已发送"));
        // The request is stored on the owner's side, with the viewer's phone as the sender.
        assertEquals(u[2].getUserTel(), data("friends/get_add_user_friends_list_v1", "userId=" + other.getUserId())
                .getJSONObject(0).getString("confirmAddFriendsUserTel"));

        // Chat, bank accounts, car sources, a guarantee, and the sales specialist's call and chat.
        CustomConversationActivity chat = open(click(activity, R.id.btn_chat));
        // The chat's toolbar title is the owner's userName set above.
        assertEquals("Seller", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        activity.findViewById(R.id.ll_company_account).performClick();
        CompanyAccountActivity accounts = next(activity, CompanyAccountActivity.class);
        // The account row reads text, bank name, then number: "Co ICBC 6222" from bankAccountText,
        // bankAccountName and bankAccountNumber.
        assertTrue(texts(list(accounts)).contains("Co ICBC 6222"));
        assertEquals(MyCarSourceActivity.class.getName(), click(activity, R.id.ll_sell_resource).getComponent().getClassName());
        menu(activity, R.id.action_warrant);
        Intent warrant = shadowOf(activity).getNextStartedActivity();
        assertEquals(WarrantSponsorActivity.class.getName(), warrant.getComponent().getClassName());
        // The guarantee form receives the owner's name as the "name" extra.
        assertEquals("Seller", warrant.getStringExtra("name"));
        // Each specialist gets a row in sales_specialist_container; there is one specialist here,
        // so the row is child 0.
        View specialist = activity.sales_specialist_container.getChildAt(0);
        specialist.findViewById(R.id.btn_tel).performClick();
        assertEquals("tel:" + u[1].getUserTel(), shadowOf(activity).getNextStartedActivity().getDataString());
        specialist.findViewById(R.id.btn_msg).performClick();
        // The chat is keyed by the specialist's phone, passed as the targetId query parameter of
        // the intent's data.
        assertEquals(u[1].getUserTel(), shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void aFriendsProfileCallsSetsARemarkAndDeletesTheFriendWithTheChat() throws Exception {
        UserBean[] u = users("13900000141", "13900000142");
        UserBean friend = u[0];
        // The received message creates a private conversation, which lets the deletion below show
        // that the chat goes too.
        befriend(friend, u[1]);
        im().receiveMessage(Conversation.ConversationType.PRIVATE, friend.getUserTel(), friend.getUserTel(),
                TextMessage.obtain("hi"));
        ProfileActivity activity = profile(friend.getUserTel());
        // A friend's profile hides the add button.
        assertEquals(View.GONE, activity.btnAddFriends.getVisibility());
        assertEquals("tel:" + friend.getUserTel(), click(activity, R.id.btn_tel).getDataString());

        // The remark names the friend here, on the server and in the chats.
        menu(activity, R.id.action_remarks);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("老王");
        confirm(null);
        // The remark is checked in three places: the screen title, u[1]'s friend list on the
        // server, and the messaging library's user info.
        settle("the remark", () -> "老王".equals(activity.textTitle.getText().toString()));
        assertEquals("老王", data("friends/get_user_friends_list", "userId=" + u[1].getUserId())
                .getJSONObject(0).getString("userFriendsRemark"));
        assertEquals("老王", RongIM.getInstance().getUserInfo(friend.getUserTel()).getName());

        // Deleting the friend removes the chat too, then the screen closes.
        menu(activity, R.id.action_del);
        confirm(null);
        settle("the deletion", () -> activity.isFinishing());
        // After deletion the server's friend list, the private conversations and the local friend
        // cache are all empty of this friend.
        assertEquals(0, data("friends/get_user_friends_list", "userId=" + u[1].getUserId()).size());
        assertEquals(0, im().getConversationList(Conversation.ConversationType.PRIVATE).size());
        assertEquals(null, DataManager.getInstance().getFriendByTel(friend.getUserTel()));
    }
}
