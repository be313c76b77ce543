/*
 * Lists the user's phone contacts that match registered users, in alphabetical sections with a
 * touchable letter index. loadData checks the contacts permission and then starts a pull-down
 * refresh. The refresh asks the server to match contacts, and success routes each response by its
 * flag. A non-empty match list is sorted and shown. An empty one starts a background thread that
 * reads device contacts and passes the sorted list to the handler. Each new ContactAdapter
 * rebuilds the letter-to-row index that LetterTouchListener uses to jump and show the overlay
 * letter.
 */
package com.drarinor.views.activities.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.ContactsBean;
import com.drarinor.bean.UserBean;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.DateUtils;
import com.drarinor.util.IndexedContactComparator;
import com.drarinor.util.LogUtil;
import com.drarinor.util.PermissionUtil;
import com.drarinor.util.PinyinUtils;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.ValidateUtil;
import com.drarinor.util.ViewUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.widgets.LetterListView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Display system contact list that current user can choose contacts which is available.
 * Send request with params (user Id, device Id, contact list).
 * The list displays alphabetically
 */
public class ContactListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {
    private PullToRefreshListView pullRefreshListView;
    /**
     * Package-private, and it is the inner list of the pull-to-refresh widget; it receives the
     * adapter and the index jumps.
     */
    ListView listView;
    private LetterListView letterListView;
    /**
     * Maps each section key to the row where its section starts. It is rebuilt by each
     * ContactAdapter and stays null until the first adapter is made, so index touches are ignored
     * until then.
     */
    private HashMap<String, Integer> letterPositions;
    private TextView overlayText;
    /**
     * Holds one entry per row: the section key at rows that start a section, and null everywhere
     * else.
     */
    private String[] sectionLetters;
    private HideOverlayTask hideOverlayTask;
    /**
     * Holds the server's matched contacts, or the device contacts loaded by SyncContactsThread.
     */
    private List<ContactsBean> contactList;
    Context activityContext;
    private UserBean userBean;
    /**
     * Both request codes are matched in onRequestPermissionsResult, and a grant for either one
     * restarts the refresh.
     */
    private static final int REQUEST_CONTACTS = 0; //联系人权限申请
    private static final int REQUEST_PHONE_STATE = 1; //获取电话状态
    private final String className = ContactListActivity.class.getSimpleName();
    private IndexedContactComparator contactComparator;
    /**
     * These flags tag each request, so success and the base class can tell which call a response
     * belongs to.
     */
    private final String flagContact = "contact"; //获取通讯录匹配联系人
    private final String flagAddFriend = "add_friend";
    private final String flagUpload = "upload";
    /**
     * Shared by the local-contact load, which posts its result as a message, and by the
     * overlay-hiding task.
     */
    private Handler handler;

    public ContactListActivity() {
        // Created when the activity is constructed, before onCreate runs.
        handler = new ContactHandler(this); // 是否有内存泄漏
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_contact_list);
        CXYApplication.getInstance().addActivity(this);
        activityContext = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.phone_contact);
        // A null user makes requestContactList and uploadContacts do nothing.
        userBean = CXYApplication.getInstance().getUserBean();
        pullRefreshListView = (PullToRefreshListView) getView(android.R.id.list);
        listView = pullRefreshListView.getRefreshableView();
        pullRefreshListView.setOnRefreshListener(this);
        letterListView = (LetterListView) getView(R.id.letterListView);
        overlayText = (TextView) getView(R.id.overlay);
        contactComparator = new IndexedContactComparator();
        contactList = new ArrayList<>();
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        hideOverlayTask = new HideOverlayTask();
        // Loading starts only after the views, comparator and empty list above exist, since the
        // refresh path uses all of them.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadData() {
        // Without READ_CONTACTS it only asks for the permission, and the result arrives in
        // onRequestPermissionsResult. Otherwise it triggers the pull-down refresh with a 500 ms
        // delay.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        } else {
            this.pullRefreshListView.doPullRefreshing(true, 500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the permission request is interrupted, leaves the screen
        // as it is.
        if (grantResults.length == 0) {
            return;
        }
        // A grant starts the refresh. A denial stops the refresh indicator and closes the screen,
        // since there is nothing to list.
        if (requestCode == REQUEST_CONTACTS) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.pullRefreshListView.doPullRefreshing(true, 500);
            } else {
                this.finishRefresh();
                LogUtil.d(className, "contact permission denied");
                this.finish();
            }
        }
        // The phone-state request is handled the same way as the contacts request.
        if (requestCode == REQUEST_PHONE_STATE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.pullRefreshListView.doPullRefreshing(true, 500);
            } else {
                this.finishRefresh();
                LogUtil.d(className, "contact permission denied");
                this.finish();
            }
        }
    }

    /**
     * Send invite SMS Message to the contact which is not a registered user.
     * @param tel  contact's phone number.
     */
    final void sendInviteSms(String tel) {
        // ACTION_SENDTO with an smsto: URI opens the messaging app addressed to this number, with
        // the invite text prefilled.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
        intent.putExtra("sms_body", getString(R.string.sms_invite_content));
        startActivity(intent);
    }

    /**
     * Add one contact as one new friend.
     * @param tel  user phone number.
     */
    final void requestAddFriend(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        params.put("tel", tel);
        // The add_friend flag makes success show the friend-request message when the server
        // answers "SUCCESS".
        params.put("flag", flagAddFriend);
        super.request(ApiUrls.addApplyForFriendsPath, params);
    }

    /**
     * Send request to match user's system contacts,
     * displayed only the contacts which are registered on the platform.
     */
    private void requestContactList() {
        // The loading dialog and the match request are skipped entirely when no user is logged in.
        if (userBean != null) {
            this.showLoadingDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("imei", CXYApplication.getInstance().getIMEI());
            params.put("flag", flagContact);
            super.request(ApiUrls.matchContactsPath, params);
        }
    }

    /**
     * get system contact list from Android Application
     */
    private void loadLocalContacts() {
        try {
            // Reads name, number and the alternative sort key for every phone entry, ordered by
            // the primary sort key with localized collation.
            Cursor cursor = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,  // 联系人姓名
                            ContactsContract.CommonDataKinds.Phone.NUMBER,  // 联系人号码
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE
                    }, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");
            if (cursor != null && cursor.getCount() != 0) {
                int indexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int indexName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int indexPinyinName = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE);
                String temp;
                if (cursor.getCount() > 0) {
                    contactList = new ArrayList<ContactsBean>();
                    while (cursor.moveToNext()) {
                        temp = cursor.getString(indexNumber);
                        // Entries without a number are skipped, so the list holds only dialable
                        // contacts.
                        if (TextUtils.isEmpty(temp)) {
                            continue;
                        }
                        String name = cursor.getString(indexName);
                        String pinyinName = cursor.getString(indexPinyinName);
                        ContactsBean contactsEntity = new ContactsBean(name, temp, pinyinName);
                        // The section key is the first character of the name's first-letter
                        // spelling, uppercased; for example, a spelling of "zs" gives "Z". An
                        // empty spelling makes substring throw, which the catch below logs, and
                        // the whole load is abandoned.
                        String sortKey = PinyinUtils.getFirstSpell(name).toUpperCase().substring(0, 1).toUpperCase();
                        // A key that ValidateUtil.matchNumber accepts is grouped under "#".
                        if (ValidateUtil.matchNumber(sortKey))
                            sortKey = "#";  //首字母为数字时，设置为#
                        contactsEntity.sortKey = sortKey;
                        contactList.add(contactsEntity);
                    }
                    // Sorting with the indexed comparator sets the row order that the adapter's
                    // section headers rely on.
                    Collections.sort(contactList, this.contactComparator);
                    // This runs on SyncContactsThread, so the list is passed to the handler as
                    // message 0 instead of being set on the list view here.
                    handler.obtainMessage(0, contactList)
                            .sendToTarget();
                }
                cursor.close();
            } else {
                // Shown when the query returns no cursor or no rows.
                SnackbarUtil.show(this, R.string.contact_unauthorized);
            }
        } catch (Exception ex) {
            LogUtil.e(className, ex.getLocalizedMessage());
        }
    }

    /**
     * Perform the refresh of ListView
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The contact match is requested only when PermissionUtil reports true for
        // READ_PHONE_STATE. Otherwise the outcome arrives through onRequestPermissionsResult with
        // REQUEST_PHONE_STATE.
        if (PermissionUtil.requestPermission(this, Manifest.permission.READ_PHONE_STATE, REQUEST_PHONE_STATE)) {
            requestContactList();
        }
    }

    /**
     * Pull-up refresh is not used.
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Finish refresh, when the refresh requests get the corresponding response.
     */
    final void finishRefresh() {
        pullRefreshListView.onPullDownRefreshComplete();
        // Stamps the refresh header with the current time formatted by DateUtils.
        pullRefreshListView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    /**
     * Upload user's system contact to the platform, to match registered users.
     */
    final void uploadContacts(List<ContactsBean> contacts) {
        // Nothing is sent when no user is logged in.
        if (userBean != null) {
            try {
                this.showLoadingDialog(false);
                JSONArray listArray = new JSONArray();
                for (ContactsBean contact : contacts) {
                    JSONObject temp = new JSONObject();
                    // Contacts missing a name or a number are left out of the upload array.
                    if (contact.contactsName != null
                            && contact.contactsTel != null) {
                        temp.put("contactsName", contact.contactsName);
                        temp.put("contactsTel", contact.contactsTel);
                        temp.put("sortKey", contact.sortKey);
                        listArray.put(temp);
                    }
                }
                JSONObject params = new JSONObject();
                params.put("userId", userBean.getUserId());
                params.put("imei", CXYApplication.getInstance().getIMEI());
                params.put("flag", flagUpload);
                params.put("contactsList", listArray);
                // The whole payload, with user, device, flag and contacts array, goes as one JSON
                // string body.
                super.upload(ApiUrls.getUserContactsPath, null, params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void success(String result, String flag) {
        // A literal "error" result, in any case, is ignored for every flag.
        if (!result.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(flagContact)) {
                // Old rows are cleared first, so a repeated refresh replaces the list instead of
                // appending to it.
                if (contactList != null && contactList.size() > 0)
                    contactList.clear();
                List<ContactsBean> temp = JSON.parseArray(result, ContactsBean.class);
                // A non-empty server match is sorted and shown through a fresh adapter, which also
                // rebuilds the letter index. An empty or unparsable one falls back to reading the
                // device contacts on a background thread.
                if (temp != null && temp.size() > 0) {
                    contactList.addAll(temp);
                    Collections.sort(contactList, contactComparator);
                    listView.setAdapter(new ContactAdapter(activityContext, contactList));
                } else {
                    //请求服务器端，搜索与手机联系人匹配的用户，并更新本地联系人数据，默认所有联系人都是未注册的
                    new SyncContactsThread().start();
                }
            } else if (flag.equalsIgnoreCase(flagAddFriend)) {
                // Only an exact "SUCCESS" answer, ignoring case, shows the friend-request
                // confirmation.
                if (result.equalsIgnoreCase("SUCCESS")) {
                    SnackbarUtil.show(this, R.string.friend_apply_text);
                }
            }
        }
    }

    @Override
    public void after() {
        this.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the contact list reference when the activity is destroyed.
        this.contactList = null;
    }

    /**
     * letter listener
     */
    private class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no section in the current list are ignored.
            if (letterPositions != null && letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                listView.setSelection(position);
                // The position is a section start, so sectionLetters holds the letter there and
                // not null.
                overlayText.setText(sectionLetters[position]);
                overlayText.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before reposting it keeps the overlay visible while
                // the finger moves, and hides it 500 ms after the last letter change.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 500L);
            }
        }
    }

    /**
     * Hides the letter overlay.
     */
    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            // Sets the overlay to GONE; it runs on the handler through the delayed post.
            overlayText.setVisibility(View.GONE);
        }
    }

    /**
     * ContactList Adapter, the list order is alphabetical
     */
    class ContactAdapter extends BaseAdapter {
        /**
         * Lets the per-row click listeners reach the activity.
         */
        final ContactListActivity activity = ContactListActivity.this;
        private LayoutInflater inflater;
        private List<ContactsBean> items;

        public ContactAdapter(Context context, List<ContactsBean> items) {
            this.inflater = LayoutInflater.from(context);
            this.items = items;
            // The constructor rebuilds the activity-wide index for this item list. For keys [A, A,
            // B] it yields letterPositions {A:0, B:2} and sectionLetters [A, null, B].
            letterPositions = new HashMap<String, Integer>();
            sectionLetters = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                String sortKey = items.get(i).sortKey;
                // Row 0 is compared with " ", so it always starts a section unless its own key is
                // " ".
                String previewKey = (i - 1) >= 0 ? items.get(i - 1).sortKey : " ";
                // A row starts a section when its key differs from the previous row's key. A null
                // previous key suppresses the header.
                if (previewKey != null && !previewKey.equals(sortKey)) {
                    String name = items.get(i).sortKey;
                    letterPositions.put(name, i);
                    sectionLetters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused. The views below are looked up and fully rebound on every call,
            // so no data from a recycled row survives.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_contact_list, null);
            }
            TextView textAlpha = ViewUtils.get(convertView, R.id.text_alpha);
            TextView textName = ViewUtils.get(convertView, R.id.text_name);
            TextView textNumber = ViewUtils.get(convertView, R.id.text_number);
            TextView btnInvite = ViewUtils.get(convertView, R.id.btn_invite);
            ContactsBean contactsEntity = items.get(position);
            // A new listener is attached each time the row is bound, so a recycled button always
            // acts on this row's contact.
            btnInvite.setOnClickListener(new ContactItemClickListener(this, contactsEntity));
            textName.setText(contactsEntity.contactsName);
            textNumber.setText(contactsEntity.contactsTel);
            // A contact that has a contacts user name gets the "add" label; any other gets
            // "invite".
            if (contactsEntity.getContactsUserName() != null) btnInvite.setText(R.string.add);
            else btnInvite.setText(R.string.invite);
            String sortKey = contactsEntity.sortKey;
            // Uses the same section-start rule as the constructor, so the alphabet header appears
            // on exactly the rows that the letter index points to.
            String previewKey = (position - 1) >= 0 ? items.get(position - 1).sortKey : " ";
            if (previewKey != null && !previewKey.equals(sortKey)) {
                textAlpha.setVisibility(View.VISIBLE);
                textAlpha.setText(sortKey);
            } else {
                textAlpha.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Sync system contacts, to match user's friends list.
     */
    class SyncContactsThread extends Thread {
        @Override
        public void run() {
            // Runs the cursor query and sort off the main thread; the result goes back through the
            // handler.
            loadLocalContacts();
        }
    }
}
