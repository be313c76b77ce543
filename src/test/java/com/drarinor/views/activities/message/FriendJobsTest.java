/*
 * Exercises the contact, friend-request and seller-request screens against the API server,
 * checking both the rows shown and what the server then holds through data queries. PhoneContacts
 * answers every contacts query with three fixed rows and is registered before the contact screen
 * opens. Requests are created either directly with post or through the screens. longPress reaches
 * a row's delete handler with the position the list expects.
 */
package com.drarinor.views.activities.message;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.drarinor.R;
import com.drarinor.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Phone contacts, friend and seller requests, finding a user. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends MessageTestSupport {

    /** The phone's contacts: one who has an account, one who has none. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE});
            // This number belongs to the first user created in the contacts test.
            cursor.addRow(new Object[]{"Wang", "13900000061", "wang"});
            cursor.addRow(new Object[]{"Chen", "13700000000", "chen"});
            // A contact with no number, which the contact screen leaves out, giving 2 rows.
            cursor.addRow(new Object[]{"No number", null, "no number"});
            return cursor;
        }

        /**
         * Nothing is typed or written; these methods exist only to complete ContentProvider.
         */
        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void longPress(ListView list, int position) {
        // The listener counts header rows, so the data position is shifted by getHeaderViewsCount;
        // the row view is passed along and the id is 0.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position + list.getHeaderViewsCount(), 0);
    }

    @Test
    public void phoneContactsAreUploadedMatchedThenInvitedOrAdded() throws Exception {
        UserBean[] u = users("13900000061", "13900000062");
        // Registered under the contacts authority so that the screen's contact queries reach
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);

        // No contacts matched yet: the phone's are read (those with a number), shown to invite, and uploaded.
        ContactListActivity first = screen(ContactListActivity.class);
        settle("the phone's contacts", () -> list(first).getCount() == 2);
        // Only one of the two uploaded numbers, 13900000061, belongs to a user, hence one match
        // for the second user.
        settle("the upload", () -> data("users/match_contacts", "userId=" + u[1].getUserId()).size() == 1);
        // Chen, who has no account, is offered an invite.
        View chen = row(list(first), 0);
        assertEquals("邀请", text(chen, R.id.btn_invite));
        chen.findViewById(R.id.btn_invite).performClick();
        Intent sms = shadowOf(first).getNextStartedActivity();
        // The invite opens an SMS to Chen's number.
        assertEquals("smsto:13700000000", sms.getDataString());

        // Next time the uploaded contacts are matched to users: a user is added as a friend.
        ContactListActivity second = screen(ContactListActivity.class);
        // The second visit lists only the contact matched to a user.
        settle("the matched contact", () -> list(second).getCount() == 1);
        View wang = row(list(second), 0);
        assertEquals("添加", text(wang, R.id.btn_invite));
        wang.findViewById(R.id.btn_invite).performClick();
        settle("the request", () -> shown(second).contains("好友申请已发送"));
        // The request shows up in the first user's pending list under the second user's phone
        // number.
        assertEquals(u[1].getUserTel(), data("friends/get_add_user_friends_list_v1", "userId=" + u[0].getUserId())
                .getJSONObject(0).getString("confirmAddFriendsUserTel"));
    }

    @Test
    public void friendRequestsAreAcceptedOrDeleted() throws Exception {
        UserBean[] u = users("13900000071", "13900000072", "13900000073");
        // Two requests to the third user, made directly on the server.
        post("friends/add_apply_for_friends", "userId=" + u[0].getUserId() + "&tel=" + u[2].getUserTel());
        post("friends/add_apply_for_friends", "userId=" + u[1].getUserId() + "&tel=" + u[2].getUserTel());

        // The long-press delete removes the request it was pressed on, here and on the server.
        FriendApplyListActivity activity = screen(FriendApplyListActivity.class);
        ListView list = list(activity);
        settle("the requests", () -> list.getCount() == 2);
        // Row 0 holds the second user's request, so deleting it leaves the first user's.
        assertEquals(u[1].getUserTel(), text(row(list, 0), R.id.text_name));
        longPress(list, 0);
        confirm(null);
        settle("the deletion", () -> list.getCount() == 1);
        assertEquals(u[0].getUserTel(), text(row(list, 0), R.id.text_name));
        // The server keeps one request for the third user, matching the screen.
        assertEquals(1, data("friends/get_add_user_friends_list_v1", "userId=" + u[2].getUserId()).size());

        // Accepting makes them friends, then the screen closes.
        row(list, 0).findViewById(R.id.btn_accept).performClick();
        settle("the acceptance", () -> activity.isFinishing());
        // The third user's friend list now holds the first user.
        assertEquals(u[0].getUserTel(), data("friends/get_user_friends_list", "userId=" + u[2].getUserId())
                .getJSONObject(0).getString("userFriendsUserTel"));
        FriendApplyListActivity again = screen(FriendApplyListActivity.class);
        settle("the accepted request", () -> list(again).getCount() == 1);
        // The accepted request stays listed, marked with its accepted status.
        assertEquals("已接受", text(row(list(again), 0), R.id.text_status));
    }

    @Test
    public void sellerRequestsAreAcceptedRejectedOrDeleted() throws Exception {
        UserBean[] u = users("13900000081", "13900000082", "13900000083", "13900000084");
        for (int i = 0; i < 3; i++) {
            // Three sales requests to the fourth user, one from each of the other three.
            post("users/add_sales_user", "userId=" + u[i].getUserId() + "&salesTel=" + u[3].getUserTel());
        }
        SellerApplyListActivity activity = screen(SellerApplyListActivity.class);
        settle("the requests", () -> list(activity).getCount() == 3);
        longPress(list(activity), 0);
        confirm(null);
        settle("the deletion", () -> list(activity).getCount() == 2);
        // Rejecting closes the screen, just as accepting does.
        row(list(activity), 0).findViewById(R.id.btn_reject).performClick();
        settle("the rejection", () -> activity.isFinishing());

        SellerApplyListActivity again = screen(SellerApplyListActivity.class);
        settle("the requests left", () -> list(again).getCount() == 2);
        // On reopening, the rejected request is listed first; the other one is accepted next.
        assertEquals("已拒绝", text(row(list(again), 0), R.id.text_status));
        row(list(again), 1).findViewById(R.id.btn_accept).performClick();
        settle("the acceptance", () -> again.isFinishing());
        JSONArray left = data("users/sales_verification_list", "userId=" + u[3].getUserId());
        // Two requests remain on the server, each with its own status, and the accepted one is the
        // first user's.
        assertEquals("2", left.getJSONObject(0).getString("salesVerificationStatus"));
        assertEquals("1", left.getJSONObject(1).getString("salesVerificationStatus"));
        assertEquals(u[0].getUserTel(), left.getJSONObject(1).getString("salesVerificationTel"));
    }

    @Test
    public void aUserIsFoundAndAskedToBeFriendsFromTheRequestsMenus() throws Exception {
        UserBean[] u = users("13900000091", "13900000092");
        SellerApplyListActivity sellers = screen(SellerApplyListActivity.class);
        menu(sellers, R.id.action_plus);
        // The seller screen's plus menu also starts MessageAddFriendActivity.
        assertEquals(MessageAddFriendActivity.class.getName(), started(sellers));
        FriendApplyListActivity requests = screen(FriendApplyListActivity.class);
        menu(requests, R.id.action_plus);
        MessageAddFriendActivity activity = next(requests, MessageAddFriendActivity.class);

        // An empty query searches nothing; a number finds its user, who is then asked.
        activity.findViewById(R.id.btn_search).performClick();
        settle("no search", () -> true);
        // The list stays empty after a search with no query.
        assertEquals(0, list(activity).getCount());
        // Part of the first user's number is enough to find them.
        activity.queryInput.setText("00000091");
        activity.findViewById(R.id.btn_search).performClick();
        settle("the user found", () -> list(activity).getCount() == 1);
        row(list(activity), 0).findViewById(R.id.btn_add).performClick();
        settle("the request", () -> shown(activity).contains("好友申请已发送"));
        // As from the contacts screen, the request lands in the first user's pending list under
        // the second user's phone number.
        assertEquals(u[1].getUserTel(), data("friends/get_add_user_friends_list_v1", "userId=" + u[0].getUserId())
                .getJSONObject(0).getString("confirmAddFriendsUserTel"));
    }
}
