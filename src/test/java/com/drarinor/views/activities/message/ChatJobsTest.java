package com.drarinor.views.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.multimageselector.MultiImageSelectorActivity;
import com.drarinor.views.common.activities.MapLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, its settings, its plus panel, system conversations and the chat-kit screens. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends MessageTestSupport {

    /** The rong:// link that a friend, a profile or a group sends. */
    static Intent chat(String type, String targetId, String title) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + RuntimeEnvironment.getApplication().getPackageName()
                + "/conversation/" + type + "?targetId=" + targetId + "&title=" + title));
    }

    private static Button button(Activity activity, int titleId) {
        // Resolves the string resource, then matches by the resulting text.
        return button(activity, activity.getString(titleId));
    }

    private static Button button(Activity activity, String title) {
        // Only touchable views under the decor view are searched, and the first Button whose text
        // matches wins; contentEquals compares the characters whatever kind of CharSequence the
        // button holds.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && title.contentEquals(((Button) view).getText())) {
                return (Button) view;
            }
        }
        // Failing with the title names the missing button in the test report.
        throw new AssertionError("no button " + title);
    }

    private static Message latest(String targetId) {
        // get(0) throws on an empty result, so callers use it only after a message has been sent.
        return im().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1).get(0);
    }

    @Test
    public void chatSendsTextAndItsSettingsMuteAndClearHistory() throws Exception {
        UserBean[] u = users("13900000021", "13900000022");
        String friend = u[0].getUserTel();
        // The friend's phone number is the private chat's target id.
        CustomConversationActivity activity = open(chat("private", friend, "Friend"));
        assertTrue(shown(activity).contains("Friend"));

        // An empty text box sends nothing; a typed message is sent and shown.
        button(activity, "发送").performClick();
        // Nine is only an upper bound; zero messages shows the empty box sent nothing.
        assertEquals(0, im().getLatestMessages(Conversation.ConversationType.PRIVATE, friend, 9).size());
        find(activity.getWindow().getDecorView(), EditText.class).setText("车还在吗");
        button(activity, "发送").performClick();
        settle("the message", () -> shown(activity).contains("车还在吗"));
        assertEquals("车还在吗", ((TextMessage) latest(friend).getContent()).getContent());

        // The menu opens the chat settings: the mute switch and clearing the history.
        menu(activity, R.id.action_setting);
        MessageNotificationSettingActivity settings = next(activity, MessageNotificationSettingActivity.class);
        // A new chat starts unmuted, and the click turns muting on.
        assertFalse(settings.notifySwitch.isChecked());
        settings.notifySwitch.performClick();
        // Reopened, the settings show the chat muted.
        assertTrue(Robolectric.buildActivity(MessageNotificationSettingActivity.class, settings.getIntent()).setup().get()
                .notifySwitch.isChecked());
        settings.findViewById(R.id.text_clear).performClick();
        // The history is empty only after the confirmation is answered, which is checked next.
        confirm(null);
        assertEquals(0, im().getLatestMessages(Conversation.ConversationType.PRIVATE, friend, 9).size());

        // A group chat's menu opens the group's detail instead.
        CustomConversationActivity group = open(chat("group", "42", "Group"));
        menu(group, R.id.action_setting);
        // The group's detail is started with the conversation's target id as groupId.
        assertEquals("42", shadowOf(group).getNextStartedActivity().getStringExtra("groupId"));
    }

    @Test
    public void plusPanelSendsAPictureAndAPlace() throws Exception {
        UserBean[] u = users("13900000041", "13900000042");
        String friend = u[0].getUserTel();
        CustomConversationActivity activity = open(chat("private", friend, "Friend"));

        // A picture from the picker: a large one goes compressed, with its thumbnail beside it.
        button(activity, R.string.rc_plugins_image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File picture = File.createTempFile("picture", ".png");
        // 400 × 300 random opaque pixels from a fixed seed; noise barely compresses, so the PNG
        // comes out over 6 KB on every run, and the alpha bits are forced to 0xff.
        int[] noise = new int[400 * 300];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            noise[i] = 0xff000000 | random.nextInt();
        }
        Bitmap bitmap = Bitmap.createBitmap(noise, 400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Makes sure the picture is large, as the comment above requires.
        assertTrue(picture.length() > 6 * 1024);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(picture));
        ImageMessage image = (ImageMessage) latest(friend).getContent();
        // The sent image points at a file named source_ plus the picked file's name, not at the
        // picked file itself.
        assertEquals("source_" + picture.getName(), new File(image.getLocalUri().getPath()).getName());
        settle("the picture", () -> shown(activity).contains("[图片]"));

        // A place from the map screen; leaving it without sending sends nothing.
        button(activity, R.string.rc_plugins_location).performClick();
        // Result code 0 with no data, as when the map is left without sending; the latest message
        // is still the image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 0, null);
        assertTrue(latest(friend).getContent() instanceof ImageMessage);
        button(activity, R.string.rc_plugins_location).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The map is opened with its send button enabled.
        assertTrue(map.getBooleanExtra("showSendBtn", false));
        MapLocationActivity mapScreen = Robolectric.buildActivity(MapLocationActivity.class, map).setup().get();
        // A fix at 31.2, 121.5 whose desc extra becomes the message's point of interest.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        Bundle extras = new Bundle();
        extras.putString("desc", "人民广场");
        fix.setExtras(extras);
        mapScreen.onLocationChanged(fix);
        // Sending from the map's menu sets its result intent, which is handed back below.
        menu(mapScreen, R.id.action_send);
        // The code is 0, as in the cancelled case, yet this time a place is sent, so the data and
        // not the code decides.
        shadowOf(activity).receiveResult(map, 0, shadowOf(mapScreen).getResultIntent());
        LocationMessage place = (LocationMessage) latest(friend).getContent();
        assertEquals("人民广场", place.getPoi());
        settle("the place", () -> shown(activity).contains("[位置] 人民广场"));
    }

    @Test
    public void chatKitScreensListAndRouteSystemConversationsAndShowChosenValues() throws Exception {
        users("13900000051");
        im().receiveMessage(Conversation.ConversationType.SYSTEM, "system", "system",
                ContactNotificationMessage.obtain("op1", "好友申请"));
        // A private message is added so the system list can be shown to leave it out.
        im().receiveMessage(Conversation.ConversationType.PRIVATE, "13900000052", "13900000052", TextMessage.obtain("private"));
        // The subconversationlist link with type=system opens SystemNotificationActivity.
        SystemNotificationActivity system = open(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/subconversationlist?type=system")));
        settle("the system conversation", () -> shown(system).contains("好友申请"));
        assertFalse(shown(system).contains("private"));
        ListView list = find(system.getWindow().getDecorView(), ListView.class);
        // Clicking the system row starts a conversation intent, which is opened here to see where
        // it routes.
        shadowOf(list).performItemClick(0);
        // Its chat routes by the latest request: friend requests (op1) or seller requests (op2).
        CustomConversationActivity routed = open(shadowOf(system).getNextStartedActivity());
        assertEquals(FriendApplyListActivity.class.getName(), started(routed));
        // The routing conversation closes itself once it has started the request list.
        assertTrue(routed.isFinishing());
        // Opening it also clears the system unread count.
        assertEquals(0, im().getUnreadCount(Conversation.ConversationType.SYSTEM));
        im().receiveMessage(Conversation.ConversationType.SYSTEM, "system", "system",
                ContactNotificationMessage.obtain("op2", "销售申请"));
        // After an op2 request, the same system chat routes to the seller requests.
        routed = open(chat("system", "system", "System"));
        assertEquals(SellerApplyListActivity.class.getName(), started(routed));

        // Nothing starts this screen; started by its own intent it shows what each picker returns.
        MessageNotifyActivity notify = screen(MessageNotifyActivity.class);
        notify.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("brand", "奥迪"));
        notify.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("area", "上海"));
        // Request code 3 with null data leaves the chosen values untouched.
        notify.onActivityResult(3, Activity.RESULT_OK, null);
        // The brand and area chosen above are shown joined by a space.
        assertTrue(shown(notify).contains("奥迪 上海"));
    }
}
