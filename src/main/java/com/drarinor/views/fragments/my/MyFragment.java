/*
 * Drives the personal page: onResume reloads the user from the application and fills name, sign,
 * avatar, background and the exhibition entry. It also asks AccountPresenter for authentication
 * state and balance, which come back through showAuthentication and showBalance. Clicks open the
 * matching screens, or the login screen when no user is loaded. A new background arrives through
 * onActivityResult, is shown at once and uploaded, and modifyResult stores the returned address on
 * the user. ConversationChangeEvent posts toggle the guarantee badge or refresh the balance; the
 * EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.bean.WalletBean;
import com.drarinor.crypto.CryptoUtils;
import com.drarinor.event.BalanceEvent;
import com.drarinor.event.ConversationChangeEvent;
import com.drarinor.presenter.account.AccountPresenter;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.FileUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.SnackbarUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.my.BusinessAssureActivity;
import com.drarinor.views.activities.my.ExhibitionActivity;
import com.drarinor.views.activities.my.LoginActivity;
import com.drarinor.views.activities.my.MyCarSourceActivity;
import com.drarinor.views.activities.my.PayPasswordView;
import com.drarinor.views.activities.my.PersonalData4SActivity;
import com.drarinor.views.activities.my.RobBuyListActivity;
import com.drarinor.views.activities.my.SettingActivity;
import com.drarinor.views.activities.my.UserInfoActivity;
import com.drarinor.views.activities.my.WalletActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.BadgeView;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * <pre>
 * FunctionName: 我的主页
 * </pre>
 */
@SuppressWarnings({"ConstantConditions", "unchecked"})
public class MyFragment extends BaseFragment implements View.OnClickListener, PayPasswordView {

    private final        String TAG      = MyFragment.class.getSimpleName();
    // Request codes that onActivityResult switches on.
    final                int    REQUEST_BACKGROUND   = 0x01;
    final                int    REQUEST_GALLERY      = 0x02;
    private final        int    REQUEST_CAMERA       = 0x03;
    private              UserBean userBean;
    private AccountPresenter presenter;
    private BadgeView        assureBadge;
    private BadgeView        serviceBadge;

    // Bitmap from the last gallery reply that came without a data URI; recycled before the next
    // such reply replaces it.
    private Bitmap pickedBitmap;

    private MaterialDialog imageDialog;

    // Handles choices in the image list dialog built in onCreateView from R.array.opt_image_array;
    // it is given this fragment.
    private MaterialDialog.ListCallback optionsCallback = new ImageOptionsCallback(this);
    private View    rootView;

    @Bind(R.id.img_bg) ImageView imgBg;
    @Bind(R.id.avatar) ImageView headPortrait;
    @Bind(R.id.tv_name) TextView  tvName;
    @Bind(R.id.tv_sign) TextView  tvSign;
    @Bind(R.id.tv_my_assure) TextView tvMyAssure;
    @Bind(R.id.tv_exhibition) TextView tvExhibition;
    @Bind(R.id.tv_amount) TextView    tvAmount;
    @Bind(R.id.tv_service) TextView   tvService;


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused across onCreateView calls. Binding and EventBus registration
        // below run each time and are undone in onDestroyView; without that step, a second
        // EventBus registration would fail.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
        }

        ButterKnife.bind(this, rootView);

        EventBus.getDefault().register(this);

        presenter = new AccountPresenter(this);

        // Must run after ButterKnife.bind, since the badges attach to tvService and tvMyAssure.
        initBadges();

        imageDialog = DialogUtils.listDialog(getContext(), R.array.opt_image_array, optionsCallback);

        return rootView;
    }

    private void initBadges() {
        // Service badge: 15 by 15, centred on the right of tvService with a right margin of 30;
        // the guarantee badge below is 30 by 30 at the top right of tvMyAssure.
        serviceBadge = new BadgeView(getContext());
        serviceBadge.setTargetView(tvService);
        serviceBadge.setText("");
        serviceBadge.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        serviceBadge.setHeight(15);
        serviceBadge.setWidth(15);
        serviceBadge.setBackground(15, getResources().getColor(R.color.red));
        serviceBadge.setBadgeMargin(0, 0, 30, 0);

        assureBadge = new BadgeView(getContext());
        assureBadge.setTargetView(tvMyAssure);
        serviceBadge.setText("");
        assureBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        assureBadge.setHeight(30);
        assureBadge.setWidth(30);
        assureBadge.setBackground(15, getResources().getColor(R.color.red));
        assureBadge.setBadgeMargin(28, 0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or profile change made in another screen shows on
        // return; with no user, the views keep what they last showed.
        userBean = CXYApplication.getInstance().getUserBean();
        if (userBean != null) {
            presenter.requestAuthentication(userBean.getUserId());
            presenter.requestBalance(userBean.getUserId());
            // User type "3" shows the exhibition entry; any other type hides it.
            if (userBean.getUserTypeId().equalsIgnoreCase("3")) {
                tvExhibition.setVisibility(View.VISIBLE);
            } else {
                tvExhibition.setVisibility(View.GONE);
            }

            tvName.setText(userBean.getUserName());
            tvSign.setText(userBean.getUserText());

            // Images load only when an address is present and the view is bound.
            if (userBean.getUserUrl() != null) {
                if (headPortrait != null) {
                    ImageLoader.displayAvatarCircle(getContext(), userBean.getUserUrl(), headPortrait);
                }
            }

            if (userBean.getUserBackGround() != null) {
                if (imgBg != null) {
                    ImageLoader.displayBackground(userBean.getUserBackGround(), imgBg);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.img_bg, R.id.rl_info, R.id.ll_my_assure, R.id.tv_my_assure, R.id.tv_exhibition, R.id.tv_my_car_source, R.id.tv_rob_buy, R.id.tv_setting, R.id.ll_wallet, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bg:
                if (userBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (imageDialog != null) {
                    // A second tap while the dialog is open does not show it again.
                    if (!imageDialog.isShowing()) {
                        imageDialog.show();
                    }
                }
                break;
            case R.id.rl_info:
                navigateTo(UserInfoActivity.class);
                break;
            case R.id.tv_my_car_source:
                navigateTo(MyCarSourceActivity.class);
                break;
            case R.id.ll_my_assure:
            case R.id.tv_my_assure:
                // Hides the badge here and posts BalanceEvent(false, 3) before opening the
                // guarantee screen.
                assureBadge.setVisibility(View.GONE);
                EventBus.getDefault().post(new BalanceEvent(false, 3));
                navigateTo(BusinessAssureActivity.class);
                break;
            case R.id.tv_exhibition:
                navigateTo(ExhibitionActivity.class);
                break;
            case R.id.tv_rob_buy:
                navigateTo(RobBuyListActivity.class);
                break;
            case R.id.ll_wallet:
                navigateTo(WalletActivity.class);
                break;
            case R.id.tv_service:
                // Bypasses navigateTo to pass the user type, so the login redirect is repeated here.
                if (userBean == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PersonalData4SActivity.class)
                            .putExtra("type_id", userBean.getUserTypeId()));
                }
                break;
            case R.id.tv_setting:
                navigateTo(SettingActivity.class);
                break;
        }
    }

    // Sends the user to login instead of the target screen when onResume loaded no user.
    private void navigateTo(Class activityClass) {
        if (userBean == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), activityClass));
        }
    }

    // Delivered by EventBus on the main thread. Position 1 shows or hides the guarantee badge,
    // position 2 with true fetches the balance again, and other positions are ignored.
    public void onEventMainThread(ConversationChangeEvent event) {
        if (event.getPosition() == 1) {
            if (event.getBoolean()) {
                assureBadge.setVisibility(View.VISIBLE);
            } else {
                assureBadge.setVisibility(View.GONE);
            }
        } else if (event.getPosition() == 2) {
            if (event.getBoolean()) {
                presenter.requestBalance(userBean.getUserId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_BACKGROUND:
                Uri uri;
                if (resultCode == getActivity().RESULT_OK) {
                    // The image is read from bg.jpg at the root of external storage, not from
                    // data, so whatever produced this result must have written that file.
                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bg.jpg"));
                    imgBg.setImageURI(uri);
                    uploadBackground(uri);
                }
                break;
            case REQUEST_GALLERY:
                if (resultCode == getActivity().RESULT_OK) {
                    if (data != null) {
                        // The earlier picked bitmap is recycled before a new one can replace it.
                        if (pickedBitmap != null) {
                            pickedBitmap.recycle();
                        }
                        // A data URI is used directly; otherwise a bitmap in the "data" extra is
                        // inserted into MediaStore to get one. If there is no bitmap or the insert
                        // returns null, uri stays null and nothing is shown or uploaded.
                        if (data.getData() != null) {
                            uri = data.getData();
                        } else {
                            pickedBitmap = data.getParcelableExtra("data");
                            String inserted = pickedBitmap == null ? null : MediaStore.Images.Media.insertImage(getContext().getContentResolver(), pickedBitmap, null, null);
                            uri = inserted == null ? null : Uri.parse(inserted);
                        }
                        if (uri != null) {
                            imgBg.setImageURI(uri);
                            uploadBackground(uri);
                        }
                    }
                }
                break;


        }
    }

    private void uploadBackground(Uri uri) {
        // The image is already on screen; a URI that resolves to no file path just skips the
        // upload.
        String filePath = FileUtils.getImageAbsolutePath(getContext(), uri);
        if (!StringUtils.isEmpty(filePath)) {
            presenter.modifyBackground(userBean.getUserId(), new File(filePath));
        }
    }

    @Override
    public void showAuthentication(String result) {
        // An "error" reply leaves the badge as it is; "2" hides it and any other value shows it.
        if (!result.equalsIgnoreCase("error")) {
            if (result.equalsIgnoreCase("2")) {
                serviceBadge.setVisibility(View.GONE);
            } else {
                serviceBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showBalance(WalletBean walletBean) {
        try {
            // The wallet amount is decoded before use and saved on the user, which is stored back
            // in the application before the label is set. If any step throws, the stack trace is
            // printed and the label keeps its old text.
            String amount = CryptoUtils.decode(walletBean.getUserMoney());
            userBean.setUserMoney(amount);
            CXYApplication.getInstance().setUserBean(userBean);
            tvAmount.setText(getString(R.string.account_str, amount));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void modifyResult(String result) {
        // Any reply other than "error" is taken as the new background address: shown, then saved
        // on the user and in the application.
        if (result.equalsIgnoreCase("error")) {
            SnackbarUtil.show(getActivity(), R.string.update_bg_fail);
        } else {
            ImageLoader.displayBackground(result, imgBg);
            SnackbarUtil.show(getActivity(), R.string.update_bg_success);
            userBean.setUserBackGround(result);
            CXYApplication.getInstance().setUserBean(userBean);
        }
    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        // Pairs with onCreateView: releases the bound views and the EventBus registration.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
