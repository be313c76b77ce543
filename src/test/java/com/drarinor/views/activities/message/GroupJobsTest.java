/*
 * Drives the group screens under Robolectric against the test server and the IM client, checking
 * each step both on screen and through the server's own replies. The first test builds a group
 * from the create form, then opens its chat from the group list. The second test builds a group
 * for an owner with two friends and walks its detail screen through inviting, muting, clearing,
 * editing, removing a member and leaving. Screens pass work to each other through the next started
 * intent, which the test turns into the next activity or feeds back with receiveResult. settle
 * runs the main looper until each asynchronous step shows its effect.
 */
package com.drarinor.views.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.multimageselector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My groups, creating and editing one, its detail and its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends MessageTestSupport {

    /**
     * Reads the group as the given user sees it and returns the reply's data object, whose
     * "number" field the member-count checks compare against.
     */
    private JSONObject group(UserBean user, String groupId) throws Exception {
        String reply = post("friends/get_group", "userId=" + user.getUserId() + "&groupId=" + groupId);
        return JSON.parseObject(reply).getJSONObject("data");
    }

    @Test
    public void aGroupIsCreatedWithAPictureListedAndItsChatOpened() throws Exception {
        // With a single phone, that user is also the signed-in one, because users makes the last
        // one registered the app's user.
        UserBean me = users("13900000101")[0];
        GroupListActivity groups = screen(GroupListActivity.class);
        menu(groups, R.id.action_plus);
        GroupCreateActivity create = next(groups, GroupCreateActivity.class);

        // The picture comes from the picker; without an intro nothing is sent.
        create.findViewById(R.id.image).performClick();
        // The picture tap must start the image selector; its intent is later answered as the
        // picker's result.
        Intent picker = shadowOf(create).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A small file with a .jpg suffix is written so that the picker result points at a real
        // path.
        File picture = File.createTempFile("group", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        // Once a picked path comes back, the delete button for the picture becomes visible.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, picked(picture));
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_del).getVisibility());
        create.mEditName.setText("车友群");
        create.findViewById(R.id.btn_create).performClick();
        // A condition that is always true returns after one 100 ms idle of the looper, so any
        // request the tap queued has run before the server is asked.
        settle("no request", () -> true);
        // No group on the server yet shows that a name without an intro sent nothing.
        assertEquals(0, data("friends/get_group_user_list", "userId=" + me.getUserId()).size());
        create.mEditIntroduce.setText("周末看车");
        create.findViewById(R.id.btn_create).performClick();
        // The create screen finishing marks the save as done.
        settle("the new group", () -> create.isFinishing());

        // My groups list it with its picture; a tap joins it and opens its chat.
        GroupListActivity again = screen(GroupListActivity.class);
        settle("the group", () -> list(again).getCount() == 1);
        assertTrue(texts(row(list(again), 0)).contains("车友群"));
        JSONObject listed = data("friends/get_group_user_list", "userId=" + me.getUserId()).getJSONObject(0);
        // The server keeps the uploaded picture under an "upload/" path.
        assertTrue(listed.getString("url").startsWith("upload/"));
        shadowOf(list(again)).performItemClick(0);
        // Tapping the row starts an implicit chat link, which open resolves to the conversation
        // screen.
        CustomConversationActivity chat = open(shadowOf(again).getNextStartedActivity());
        assertEquals("车友群", ((Toolbar) chat.findViewById(R.id.toolbar)).getTitle().toString());
        // The IM client's group conversation carries the same title, so opening the chat also
        // registered it there.
        assertEquals("车友群", im().getConversationList(Conversation.ConversationType.GROUP).get(0).getConversationTitle());
        menu(chat, R.id.action_setting);
        // The settings item passes on the server's groupId for this group.
        assertEquals(listed.getString("groupId"), shadowOf(chat).getNextStartedActivity().getStringExtra("groupId"));
    }

    @Test
    public void groupDetailInvitesMutesClearsEditsRemovesAMemberAndLeaves() throws Exception {
        // The third user is signed in and becomes the owner; the other two are made its friends so
        // the invite list has two rows.
        UserBean[] u = users("13900000111", "13900000112", "13900000113");
        befriend(u[0], u[2]);
        befriend(u[1], u[2]);
        post("friends/add_group", "userId=" + u[2].getUserId() + "&name=Club&text=Hello");
        String groupId = data("friends/get_group_user_list", "userId=" + u[2].getUserId()).getJSONObject(0).getString("groupId");
        // A message from the first user gives the clear step a history to remove.
        im().receiveMessage(Conversation.ConversationType.GROUP, groupId, u[0].getUserTel(), TextMessage.obtain("hi"));
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra("groupId", groupId)).setup().get();
        settle("the detail", () -> "Club".equals(detail.mTextGroupNickName.getText().toString()));
        assertEquals("Hello", detail.mTextIntroduce.getText().toString());

        // Inviting both friends from the invite list.
        detail.findViewById(R.id.text_invite).performClick();
        Intent inviteIntent = shadowOf(detail).getNextStartedActivity();
        InviteListActivity invite = Robolectric.buildActivity(InviteListActivity.class, inviteIntent).setup().get();
        settle("the friends", () -> list(invite).getCount() == 2);
        menu(invite, R.id.action_invite);
        // Inviting with no one selected keeps the invite screen open.
        assertFalse(invite.isFinishing());
        menu(invite, R.id.action_select_all);
        menu(invite, R.id.action_invite);
        // The selected friends' phones come back comma-joined, in list order.
        assertEquals(u[0].getUserTel() + "," + u[1].getUserTel(), shadowOf(invite).getResultIntent().getStringExtra("ids"));
        // The invite result is handed back as RESULT_CANCELED, and the invitation is still
        // expected to go out from the ids in the intent.
        shadowOf(detail).receiveResult(inviteIntent, Activity.RESULT_CANCELED, shadowOf(invite).getResultIntent());
        settle("the invitation", () -> shown(detail).contains("邀请已发送"));
        // Three members: the owner plus the two invited friends.
        assertEquals("3", group(u[2], groupId).getString("number"));

        // Mute, then clear the history.
        detail.findViewById(R.id.ll_new_msg).performClick();
        assertTrue(((Switch) detail.findViewById(R.id.switcher_notify)).isChecked());
        // A fresh detail screen for the same group still shows the switch on, so muting is kept
        // beyond one activity.
        GroupDetailActivity reopened = Robolectric.buildActivity(GroupDetailActivity.class, detail.getIntent()).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.switcher_notify)).isChecked());
        detail.findViewById(R.id.btn_clear).performClick();
        confirm(null);
        // Nine is only a fetch limit; an empty result means the earlier message was cleared.
        assertEquals(0, im().getLatestMessages(Conversation.ConversationType.GROUP, groupId, 9).size());

        // The owner edits the group; the detail shows the new name.
        menu(detail, R.id.action_edit);
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        GroupCreateActivity edit = Robolectric.buildActivity(GroupCreateActivity.class, editIntent).setup().get();
        // The edit screen opens filled with the group's current name.
        assertEquals("Club", edit.mEditName.getText().toString());
        edit.mEditName.setText("Car Club");
        edit.findViewById(R.id.btn_create).performClick();
        settle("the save", () -> edit.isFinishing());
        // The edit screen's own result code and intent are handed back so the detail reloads and
        // shows the new name.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle("the new name", () -> "Car Club".equals(detail.mTextGroupNickName.getText().toString()));

        // The members: the owner first, then the others; the owner removes one.
        detail.findViewById(R.id.ll_group).performClick();
        GroupMemberListActivity members = next(detail, GroupMemberListActivity.class);
        assertEquals("群成员", ((Toolbar) members.findViewById(R.id.toolbar)).getTitle().toString());
        ListView memberList = list(members);
        // The list holds two rows beyond the three members; row 1 is the owner's.
        settle("the members", () -> memberList.getCount() == 2 + 3);
        assertEquals(u[2].getUserTel(), text(row(memberList, 1), R.id.text_name));
        row(memberList, 1).performLongClick();
        // A long press on the owner's own row raises no removal dialog.
        assertFalse(members.dialog.isShowing());
        row(memberList, 3).performLongClick();
        confirm(null);
        // Removing one member drops the list by one row and the server's count from 3 to 2.
        settle("the removal", () -> memberList.getCount() == 2 + 2);
        assertEquals("2", group(u[2], groupId).getString("number"));

        // Leaving the group removes its chat.
        detail.findViewById(R.id.btn_exit).performClick();
        confirm(null);
        settle("the exit", () -> detail.isFinishing());
        // Leaving clears the group from the IM conversations and from the owner's server list.
        assertEquals(0, im().getConversationList(Conversation.ConversationType.GROUP).size());
        assertEquals(0, data("friends/get_group_user_list", "userId=" + u[2].getUserId()).size());
    }
}
