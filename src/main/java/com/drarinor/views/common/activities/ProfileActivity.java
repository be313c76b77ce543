/*
 * Shows another user's profile, keyed by the phone number passed in the "tel" intent extra.
 * initViews inflates profile_content, binds its views, places it inside a pull-to-refresh scroll
 * view and starts a pull refresh. onPullDownToRefresh is the only place basic data is requested
 * from the presenter. showBasic fills the views, stores the user as a stranger or updates the
 * stored friend, and refreshes the Rong user info. Clicks and menu actions do nothing until
 * showBasic has set userBean. The presenter's add, remark and delete outcomes come back through
 * the show…Result methods, and hideLoading ends the refresh.
 */
package com.drarinor.views.common.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CustomerServiceBean;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.StrangerBean;
import com.drarinor.bean.UserDetailBean;
import com.drarinor.presenter.car.CustomerDetailView;
import com.drarinor.presenter.friend.ContactDetailPresenter;
import com.drarinor.util.DataManager;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DelayedActions;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.PermissionUtil;
import com.drarinor.util.RongImManager;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.my.MyCarSourceActivity;
import com.drarinor.views.activities.resource.activities.WarrantSponsorActivity;
import com.drarinor.views.common.activities.view.ContactDetailView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, ContactDetailView, PullToRefreshBase.OnRefreshListener {

    final String TAG = ProfileActivity.class.getSimpleName();

    /**
     * Phone number from the intent extra, or null when the extra is absent. It is used as the id
     * in presenter requests, for adding a friend, and as the chat targetId.
     */
    String tel;
    /**
     * Null until showBasic first runs. onClick and the menu actions check it before doing
     * anything.
     */
    UserDetailBean userBean;

    private View contentView;
    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;
    @Bind(R.id.bg)
    ImageView bg; // 个人主页背景
    @Bind(R.id.image_avatar)
    RoundedImageView imageAvatar; // 头像
    @Bind(R.id.text_title)
    TextView textTitle; // 昵称
    @Bind(R.id.ll_authentication_container)
    LinearLayout ll_authentication_container; // 认证类型
    @Bind(R.id.text_tel)
    TextView textTel; // 电话
    @Bind(R.id.text_address)
    TextView textAddress; // 地址
    @Bind(R.id.text_signature)
    TextView textSignature; // 个性签名
    @Bind(R.id.text_trailer_service)
    TextView textTrailerService;
    @Bind(R.id.ll_trailer_service)
    LinearLayout ll_trailer_service;
    @Bind(R.id.sales_specialist_container)
    LinearLayout sales_specialist_container;
    @Bind(R.id.brand_container) // 品牌车
    LinearLayout brand_container;
    @Bind(R.id.ll_sell_resource)
    LinearLayout llSellResource; // 他的在售车源
    @Bind(R.id.btn_add_friends)
    Button btnAddFriends;
    @Bind(R.id.btn_chat)
    Button btnChat;
    @Bind(R.id.btn_tel)
    ImageButton btnTel;

    private MaterialDialog remarksDialog;
    private MaterialDialog deleteDialog;

    /**
     * Built in initViews with this activity as its view. Its requests are answered through the
     * ContactDetailView callbacks implemented below.
     */
    CustomerDetailView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_profile);
        CXYApplication.getInstance().addActivity(this);
    }


    @Override
    public void initViews() {
        setTitle(R.string.title_activity_detail_info);
        // Read before the presenter exists and before the first refresh, because
        // onPullDownToRefresh and the add-friend action both send this value.
        tel = getIntent().getStringExtra("tel");
        presenter = new ContactDetailPresenter(this);
        contentView = getLayoutInflater().inflate(R.layout.profile_content, null);
        // Binding against contentView is required because the @Bind targets are inside the
        // separately inflated layout. It must happen before scrollView.addView and before any
        // show… method touches the fields.
        ButterKnife.bind(this, contentView);

        // Unlike the bound fields, the pull-to-refresh container is found in the activity's own
        // view hierarchy.
        refreshLayout = ButterKnife.findById(this, R.id.pull_scrollView);
        scrollView = refreshLayout.getRefreshableView();

        // Set up Views
        refreshLayout.setOnRefreshListener(this);

        scrollView.addView(contentView);
        setMenuResId(R.menu.menu_customer_profile, this);
        // Nothing else in this class requests profile data, so the screen stays empty unless this
        // refresh leads to onPullDownToRefresh.
        refreshLayout.doPullRefreshing(true, 500);

        initDialogs();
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

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_remarks:
                if (remarksDialog != null && userBean != null) {
                    if (userBean.getStatus() != null && userBean.getStatus().equalsIgnoreCase("1")) {
                        remarksDialog.show();
                    } else {
                        SnackbarUtil.show(ProfileActivity.this, R.string.user_not_friend);
                    }

                }
                break;
            case R.id.action_del:
                if (deleteDialog != null && userBean != null) {
                    if (userBean.getStatus() != null && userBean.getStatus().equalsIgnoreCase("1")) {
                        deleteDialog.show();
                    } else {
                        SnackbarUtil.show(ProfileActivity.this, R.string.user_not_friend);
                    }
                }
                break;
            case R.id.action_warrant:
                if (userBean == null) break;
                Intent intent = new Intent(ProfileActivity.this, WarrantSponsorActivity.class);
                intent.putExtra("tel",userBean.getUserTel());
                intent.putExtra("name",userBean.getUserFriendsRemark() == null ? userBean.getUserName() : userBean.getUserFriendsRemark());
                startActivity(intent);
                break;
        }
        return false;
    }

    @Override
    @OnClick({R.id.btn_add_friends, R.id.btn_chat, R.id.image_avatar, R.id.ll_sell_resource, R.id.bg, R.id.btn_tel ,R.id.ll_company_account})
    public void onClick(View view) {
        // Clicks that arrive before the first showBasic are dropped, because most branches below
        // read from userBean.
        if (userBean == null) return;
        switch (view.getId()) {
            case R.id.ll_company_account:
                startActivity(new Intent(ProfileActivity.this,CompanyAccountActivity.class)
                        .putExtra("accountList",userBean.getUserBankAccountlist()));
                break;
            case R.id.btn_tel:
                // The call starts only when requestPermission returns true. It dials whatever
                // showBasic last put in textTel, not the intent's tel.
                if (PermissionUtil.requestPermission(ProfileActivity.this, Manifest.permission.CALL_PHONE, 0)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + textTel.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.btn_add_friends:
                // 添加好友
                presenter.requestAdd(tel);
                break;
            case R.id.bg:
                // The background and avatar cases preview the URL currently held by userBean,
                // which may be newer than what is displayed.
                previewImage(userBean.getUserBackgroundUrl());
                break;
            case R.id.image_avatar:
                previewImage(userBean.getUserUrl());
                break;
            case R.id.ll_sell_resource:
                // 他的在售车源
                startActivity(new Intent(this, MyCarSourceActivity.class)
                        .putExtra("userTel", textTel.getText().toString())
                        .putExtra("name",userBean.getUserFriendsRemark() == null ? userBean.getUserName() : userBean.getUserFriendsRemark()));
                break;
            case R.id.btn_chat:
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", tel)
                        .appendQueryParameter("title", textTitle.getText().toString())
                        .build();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(contentView);
    }

    /**
     * 预览图片
     *
     * @param imageUrl
     */
    private void previewImage(String imageUrl) {
        // The preview screen receives a one-element list under "default_result". A null URL is
        // still added as that one element.
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(imageUrl);
        startActivity(new Intent(ProfileActivity.this, PreviewActivity.class).putExtra("default_result", pathList));
    }


    private void initDialogs() {
        // Both dialogs are created once, up front. onMenuItemClick only shows them and never
        // rebuilds them.
        remarksDialog = DialogUtils.inputDialog(ProfileActivity.this, R.string.action_set_remarks, new ProfileRemarksInputCallback(ProfileActivity.this));
        deleteDialog = DialogUtils.confirmDialog(ProfileActivity.this, R.string.confirm_delete_friend, new ProfileDeleteClickListener(ProfileActivity.this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The result arrives through showBasic, and hideLoading ends the refresh.
        presenter.requestBasic(tel);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // do nothing.
    }

    /**
     * 动态显示认证类型
     *
     * @param userAuthenticateList
     */
    private void showAuthenticationLabels(List<String> userAuthenticateList) {
        // Clearing first lets a repeated refresh redraw the labels without stacking duplicates.
        if (ll_authentication_container.getChildCount() > 0) {
            ll_authentication_container.removeAllViews();
        }

        // One LayoutParams instance is shared by every label. Each label is user_label_width by
        // user_label_height, with a 5px left margin and 5px horizontal padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.user_label_width), getResources().getDimensionPixelSize(R.dimen.user_label_height));
        params.setMargins(5, 0, 0, 0);
        for (int i = 0; i < userAuthenticateList.size(); i++) {
            ImageView imageView = new ImageView(this);
            ImageLoader.displayLabel(this, userAuthenticateList.get(i), imageView);
            imageView.setPadding(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            ll_authentication_container.addView(imageView);
        }
    }

    /**
     * 动态显示销售专员信息
     *
     * @param customerServiceUserList
     */
    private void showSalesSpecialists(List<CustomerServiceBean> customerServiceUserList) {
        // Cleared first so that a repeated refresh does not append a second copy of each
        // specialist.
        if (sales_specialist_container.getChildCount() > 0) {
            sales_specialist_container.removeAllViews();
        }

        for (int i = 0; i < customerServiceUserList.size(); i++) {
            final CustomerServiceBean customerServiceBean = customerServiceUserList.get(i);
            // Each specialist gets its own inflated item and its own LayoutParams with 5px margins
            // on all sides.
            final View container = getLayoutInflater().inflate(R.layout.item_sales_specialist, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);

            RoundedImageView imgAvatar = (RoundedImageView) container.findViewById(R.id.avatar);
            TextView name = (TextView) container.findViewById(R.id.text_name);

            ImageLoader.displayAvatarCircle(this, customerServiceUserList.get(i).getCustomerServiceUserUrl(), imgAvatar);
            name.setText(customerServiceUserList.get(i).getCustomerServiceUserName());

            // The phone and message buttons each get a listener holding this row's
            // CustomerServiceBean, so each row acts on its own specialist.
            container.findViewById(R.id.btn_tel).setOnClickListener(new SalesTelClickListener(ProfileActivity.this, customerServiceBean));
            container.findViewById(R.id.btn_msg).setOnClickListener(new ProfileCustomerServiceClickListener(ProfileActivity.this, customerServiceBean));
            container.setLayoutParams(params);
            sales_specialist_container.addView(container);
        }
    }

    /**
     * 动态显示品牌车
     *
     * @param userBrandUrlList
     */
    private void showBrandImages(List<String> userBrandUrlList) {
        // Cleared first, the same way as the other two dynamic containers.
        if (brand_container.getChildCount() > 0) {
            brand_container.removeAllViews();
        }
        // A square of customer_brand_image_size on each side, with a 5px right margin, shared by
        // every brand image. The image is also loaded at that size. Setting gravity inside the
        // loop writes the same value each time.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size), getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size));
        params.setMargins(0, 0, 5, 0);
        for (int i = 0; i < userBrandUrlList.size(); i++) {
            ImageView imageView = new ImageView(this);
            params.gravity = Gravity.CENTER_VERTICAL;
            imageView.setLayoutParams(params);
            ImageLoader.display(userBrandUrlList.get(i), imageView, getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size), getResources().getDimensionPixelSize(R.dimen.customer_brand_image_size));
            brand_container.addView(imageView);
        }
    }

    /// ************************** Activity View Method *****************************

    @Override
    public void showBasic(UserDetailBean userBean) {
        // Stores the bean first, because click handlers and later result callbacks read from
        // userBean. The displayed name is the friend remark when one is non-null, otherwise the
        // user name. The same rule is used for the chat title, the Rong user info and the extras
        // passed to other screens.
        this.userBean = userBean;

        // 设置个人主页背景
        ImageLoader.displayProfileBackground(this.userBean.getUserBackgroundUrl(), bg);
        // 设置用户头像
        ImageLoader.displayAvatarCircle(this, this.userBean.getUserUrl(), imageAvatar);
        // 设置用户昵称
        textTitle.setText(this.userBean.getUserFriendsRemark() == null ? this.userBean.getUserName() : this.userBean.getUserFriendsRemark());
        // 设置电话
        textTel.setText(this.userBean.getUserTel());
        // 设置地址
        textAddress.setText(this.userBean.getUserAddress());
        // 设置签名
        textSignature.setText(this.userBean.getUserText());

        // A null friend type would throw on the equality checks below.
        String userFriendsType = this.userBean.getUserFriendsType();
        // Registers the user with Rong under their phone number as id. The portrait URI is the
        // HTTP host joined directly to the stored avatar path.
        RongImManager.refreshUserInfo(new UserInfo(this.userBean.getUserTel(), this.userBean.getUserFriendsRemark() == null ? this.userBean.getUserName() : this.userBean.getUserFriendsRemark(),
                Uri.parse(com.drarinor.http.HttpClient.getHost() + this.userBean.getUserUrl())));

        // For friend type "7", the trailer-service row replaces the authentication labels and the
        // for-sale-listings row. For other types those views keep their layout defaults.
        if (userFriendsType.equalsIgnoreCase("7")) {
            // 拖吊
            textTrailerService.setText(this.userBean.getTrailerServiceTypeName());
            ll_authentication_container.setVisibility(View.GONE);
            llSellResource.setVisibility(View.GONE);
            ll_trailer_service.setVisibility(View.VISIBLE);
        }

        if (userFriendsType.equalsIgnoreCase("3")) {
        }

        // Status "0" is a non-friend. A local friend entry left over for this number is deleted,
        // and the friend list is told to update without a forced refresh. The user is then saved,
        // or replaced, as a stranger, with creation time set to the current epoch milliseconds as
        // a string.
        if ("0".equals(this.userBean.getStatus())) {
            if (DataManager.getInstance().getFriendByTel(this.userBean.getUserTel()) != null) {
                DataManager.getInstance().deleteFriendByTel(this.userBean.getUserTel());
                sendFriendListUpdate(false);
            }
            btnAddFriends.setVisibility(View.VISIBLE);
            btnChat.setVisibility(View.VISIBLE);
            StrangerBean strangerBean = new StrangerBean();
            strangerBean.setTel(this.userBean.getUserTel());
            strangerBean.setName(this.userBean.getUserName());
            strangerBean.setPortrait(this.userBean.getUserUrl());
            strangerBean.setCreateTime(String.valueOf(System.currentTimeMillis()));
            DataManager.getInstance().insertOrReplaceStranger(strangerBean);
        } else if ("1".equals(this.userBean.getStatus())) {
            // 已经是好友
            btnAddFriends.setVisibility(View.GONE);
            btnChat.setVisibility(View.VISIBLE);
            btnTel.setVisibility(View.VISIBLE);
            // Status "1" is a friend. The stored entry is updated only when one exists locally.
            // Null remark or avatar values are skipped so they do not erase the stored ones.
            // Afterwards the Rong info is refreshed and a forced friend-list update is broadcast.
            FriendBean friendBean = DataManager.getInstance().getFriendByTel(this.userBean.getUserTel());
            if (friendBean != null) {
                if (this.userBean.getUserFriendsRemark() != null) {
                    friendBean.setUserFriendsRemark(this.userBean.getUserFriendsRemark());
                }
                if (this.userBean.getUserUrl() != null) {
                    friendBean.setUserFriendsUserUrl(this.userBean.getUserUrl());
                }
                DataManager.getInstance().insertOrReplaceFriend(friendBean);
                RongImManager.refreshUserInfo(new UserInfo(this.userBean.getUserTel(), this.userBean.getUserFriendsRemark() == null ? this.userBean.getUserName() : this.userBean.getUserFriendsRemark(), Uri.parse(com.drarinor.http.HttpClient.getHost() + this.userBean.getUserUrl())));
                sendFriendListUpdate(true);
            }
        } else {
            // Any other status, including null, hides both the add and chat buttons. btnTel is
            // only changed in the friend branch.
            btnAddFriends.setVisibility(View.GONE);
            btnChat.setVisibility(View.GONE);
        }


        //设置认证类型
        if ((this.userBean.getUserAuthenticateList() != null) && (this.userBean.getUserAuthenticateList().size() > 0)) {
            // Each list is redrawn only when it is non-null and non-empty. An empty list leaves
            // the container as it was.
            showAuthenticationLabels(this.userBean.getUserAuthenticateList());
        }

        //设置销售专员
        if ((this.userBean.getCustomerServiceUserList() != null) && (this.userBean.getCustomerServiceUserList().size() > 0)) {
            showSalesSpecialists(this.userBean.getCustomerServiceUserList());
        }

        //设置品牌车
        if ((this.userBean.getUserBrandUrlList() != null) && (this.userBean.getUserBrandUrlList().size() > 0)) {
            showBrandImages(this.userBean.getUserBrandUrlList());
        }

    }

    @Override
    public void showDeleteResult(String result) {
        // Only a case-insensitive "SUCCESS" acts. The local friend, the Rong private conversation
        // and its messages for this number are removed, the friend list gets a non-forced update,
        // and the screen finishes after a delay.
        if (result.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(ProfileActivity.this, R.string.delete_friend_success);
            DataManager.getInstance().deleteFriendByTel(userBean.getUserTel());
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, userBean.getUserTel());
            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, userBean.getUserTel(), new ConversationDeleteCallback(ProfileActivity.this));
            sendFriendListUpdate(false);
            DelayedActions.activityDelayedFinish(ProfileActivity.this);
        }
    }

    @Override
    public void showRemarksResult(String result) {
        // Once the server has saved it, the title and the Rong user info take the dialog's input.
        if (result.equalsIgnoreCase("SUCCESS")) {
            // The title must be set before the Rong refresh below, because that refresh reads its
            // display name back from textTitle.
            textTitle.setText(remarksDialog.getInputEditText().getText());
            sendFriendListUpdate(true);
            RongImManager.refreshUserInfo(new UserInfo(userBean.getUserTel(), textTitle.getText().toString(), Uri.parse(com.drarinor.http.HttpClient.getHost() + userBean.getUserUrl())));
        }
    }

    @Override
    public void showAddResult(String result) {
        // A success only shows the "friend request sent" message. The button state is left
        // unchanged until the next refresh.
        if (result.equalsIgnoreCase("SUCCESS")) {
            SnackbarUtil.show(ProfileActivity.this, R.string.friend_apply_text);
        }
    }


    private void sendFriendListUpdate(boolean force) {
        // Broadcasts the "update_friend_list" action. The boolean extra is true after friend data
        // has been changed or renamed, and false after a friend has been removed.
        sendBroadcast(new Intent("update_friend_list").putExtra("friend_list_force_refresh", force));
    }


    @Override
    public void showLoading(int mode) {
        // The mode argument is ignored, and the same loading dialog is shown for every request.
        super.showLoadingDialog();
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void hideLoading() {
        // Ends the pull refresh and stamps its label with the current time, formatted by
        // DateUtils.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }


}
