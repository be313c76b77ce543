/*
 * Home screen fragment that builds a pull-to-refresh scroll page, asks HomePresenter for all home
 * data on every pull-down, and, when showBasic receives a HomeBean, fills the promotion carousel,
 * the search-car list, the trailer cards and the two compared car models. Views are looked up once
 * per view creation in initViews and kept in fields that the later show methods write into. Clicks
 * open HomeCategoryActivity or other activities, or ask the host activity, which must implement
 * OnFragmentInteractionListener, to switch pages. Per-item clicks go to small listener classes
 * that keep a reference back to this fragment.
 */
package com.drarinor.views.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.CarTypeBean;
import com.drarinor.bean.HomeBean;
import com.drarinor.bean.PromotionBean;
import com.drarinor.bean.SearchCarBean;
import com.drarinor.bean.TrailerServiceBean;
import com.drarinor.presenter.home.HomePresenter;
import com.drarinor.util.DateUtils;
import com.drarinor.util.DialogUtils;
import com.drarinor.util.ImageLoader;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.home.ContrastActivity;
import com.drarinor.views.activities.home.HomeCategoryActivity;
import com.drarinor.views.activities.resource.activities.PublishSellActivity;
import com.drarinor.views.activities.resource.activities.WarrantActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.widgets.ImageCycleView;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshBase;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeBasicView,
        PullToRefreshBase.OnRefreshListener {

    private final String TAG = HomeFragment.class.getSimpleName();

    private PullToRefreshScrollView refreshView;
    private ScrollView scrollView;
    /**
     * Package-visible so ProfileClickListener can build its Intent from it; set from getActivity()
     * in onCreateView, so it is null before the first view is created.
     */
    Context context;
    private LinearLayout rootContainer;
    private View headerView;
    private Toolbar toolbar;
    private TextView titleText;
    private ImageCycleView promotionCycleView;
    private TextView subtitleText, leftModelText, rightModelText, countText, priceText;
    private ImageView leftModelImage, rightModelImage;
    private LinearLayout trailerContainer, entrustContainer, searchCarContainer;
    private OnFragmentInteractionListener fragmentListener;
    /**
     * Model ids of the compared cars, left slot first then right, refilled by showBasic and sent
     * to ContrastActivity by the text_check click; it stays empty until a response with models
     * arrives.
     */
    private ArrayList<String> carModelIds;
    private HomePresenter presenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The view is inflated anew on each onCreateView call, and initViews runs on the new view.
        headerView = inflater.inflate(R.layout.fragment_home, container, false);
        // The presenter must exist before initViews runs, because initViews starts a pull refresh
        // and onPullDownToRefresh calls presenter.requestBasic().
        presenter = new HomePresenter(this);
        initViews();
        return headerView;
    }

    private void initViews() {
        toolbar = (Toolbar) headerView.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_home);

        // A new empty id list is made on each view creation, so ids from an earlier view are not
        // carried over.
        carModelIds = new ArrayList<>();
        rootContainer = (LinearLayout) headerView.findViewById(R.id.root_container);
        refreshView = (PullToRefreshScrollView) headerView.findViewById(R.id.pull_scrollView);
        refreshView.setOnRefreshListener(this);
        // The refreshable scroll view gets its content by hand below: contentView is inflated
        // separately and attached with addView.
        scrollView = refreshView.getRefreshableView();
        headerView.findViewById(R.id.btn_entrust).setOnClickListener(this);
        headerView.findViewById(R.id.btn_brand).setOnClickListener(this);
        headerView.findViewById(R.id.btn_contrast).setOnClickListener(this);
        headerView.findViewById(R.id.btn_trailer).setOnClickListener(this);

        // Inflated with a null parent, so layout_ attributes on the root of fragment_home_content
        // are not applied when it is added to the scroll view.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_content, null);
        scrollView.addView(contentView);

        contentView.findViewById(R.id.btn_sell_resource).setOnClickListener(this);
        contentView.findViewById(R.id.btn_buy_resource).setOnClickListener(this);
        contentView.findViewById(R.id.btn_publish).setOnClickListener(this);
        contentView.findViewById(R.id.btn_business_warrant).setOnClickListener(this);

        contentView.findViewById(R.id.ll_contrast).setOnClickListener(this);
        contentView.findViewById(R.id.ll_entrust).setOnClickListener(this);
        contentView.findViewById(R.id.ll_trailer).setOnClickListener(this);

        promotionCycleView = (ImageCycleView) contentView.findViewById(R.id.image_cycle_view);
        trailerContainer = (LinearLayout) contentView.findViewById(R.id.ll_trailer_service_container);
        entrustContainer = (LinearLayout) contentView.findViewById(R.id.ll_entrust_container);
        contentView.findViewById(R.id.text_entrust).setOnClickListener(this);
        contentView.findViewById(R.id.text_contrast).setOnClickListener(this);
        contentView.findViewById(R.id.text_trailer_service).setOnClickListener(this);
        leftModelText = (TextView) contentView.findViewById(R.id.text_left);
        rightModelText = (TextView) contentView.findViewById(R.id.text_right);
        leftModelImage = (ImageView) contentView.findViewById(R.id.img_left);
        rightModelImage = (ImageView) contentView.findViewById(R.id.img_right);
        contentView.findViewById(R.id.text_check).setOnClickListener(this);
        searchCarContainer = (LinearLayout) contentView.findViewById(R.id.ll_search_car);
        // Asks the refresh view to start a pull-down refresh in code, with the arguments true and
        // 500, so the first data request goes through the same path as a user pull.
        refreshView.doPullRefreshing(true, 500);

        // Below API level 19 the root container's padding is set to zero; from 19 on the layout's
        // own padding is kept.
        if(Build.VERSION.SDK_INT < 19) {
            rootContainer.setPadding(0, 0, 0, 0);
        }

        // The first_login flag is read here and cleared in showFirstLoginDialog, so the dialog
        // shows only for a view created while the flag is still true.
        if(PreferenceUtils.getBoolean(getActivity(), "first_login")) {
            showFirstLoginDialog();
        }
    }

    private MaterialDialog loginDialog;

    private void showFirstLoginDialog() {
        // perfectInfoListener is a field initializer, so it already exists when this runs; it
        // opens UserInfoActivity through UserInfoClickListener.
        loginDialog = DialogUtils.confirmDialog(context, R.string.perfect_userinfo, perfectInfoListener);
        loginDialog.show();
        // The flag is cleared as soon as the dialog is shown, not when the user responds, so
        // closing it without action still keeps it from showing again.
        PreferenceUtils.putBoolean(getActivity(), "first_login", false);
    }

    /** 完善用户信息 */
    private View.OnClickListener perfectInfoListener = new UserInfoClickListener(this);

    /**
     * 显示广告轮播
     * */
    private void showPromotionCarousel(@NonNull List<PromotionBean> promotionList) {
        // URLs keep the promotion list's order, so carousel position i shows promotion i; an empty
        // list gives the carousel an empty URL list.
        List<String> imageUrls = new ArrayList<>();
        for(int i = 0; i < promotionList.size(); i++) {
            imageUrls.add(promotionList.get(i).getPromotionUrl());
        }
        promotionCycleView.setImageResources(imageUrls, new CycleImageLoader(this));
    }

    /**
     * 显示求购信息
     * */
    private void showSearchCars(List<SearchCarBean> searchCars) {
        // Old rows are removed first so each refresh rebuilds the list instead of appending to the
        // rows from the previous response.
        if(searchCarContainer.getChildCount() > 0) {
            searchCarContainer.removeAllViews();
        }

        for(int i = 0; i < searchCars.size(); i++) {
            final SearchCarBean searchCar = searchCars.get(i);
            // A fresh row is inflated for each entry with a null parent; it is added to
            // searchCarContainer only at the end of the user block below.
            View searchCarItem = getActivity().getLayoutInflater().inflate(R.layout.item_fragment_resource_buy, null);
            RoundedImageView avatar = (RoundedImageView) searchCarItem.findViewById(R.id.avatar);
            TextView timeText = (TextView) searchCarItem.findViewById(R.id.text_time);
            TextView titleText = (TextView) searchCarItem.findViewById(R.id.text_title);
            TextView areaText = (TextView) searchCarItem.findViewById(R.id.text_area);
            final ExpandableTextView expandableView = (ExpandableTextView) searchCarItem.findViewById(R.id.text_content);
            final TextView expandLabel = (TextView) searchCarItem.findViewById(R.id.text_expand);

            // Items without a user are skipped before the user object is read.
            if(searchCar.getSearchCarUser() == null) {
                continue;
            }
            ImageLoader.displayAvatar(context, searchCar.getSearchCarUser().getUserUrl(), avatar);
            timeText.setText(DateUtils.getMonthAndDay(searchCar.getSearchCarTime()));
            titleText.setText(searchCar.getSearchCarUser().getUserName());
            areaText.setText(searchCar.getSearchCarUser().getUserCity());
            final String detail = searchCar.getSearchCarText();
            expandableView.setText(detail);
            // Only descriptions longer than 100 characters show the expand label: a 150-character
            // text shows it, a text of exactly 100 characters hides it.
            if(detail.length() > 100) {
                expandLabel.setVisibility(View.VISIBLE);
            }else {
                expandLabel.setVisibility(View.GONE);
            }
            // Each rebuilt row starts collapsed with the expand_all label, the state from which
            // ExpandToggleListener toggles.
            expandableView.collapse();
            expandLabel.setText(R.string.expand_all);
            // Each row gets its own listener objects that capture that row's bean and views, so a
            // click acts on the entry it belongs to.
            expandLabel.setOnClickListener(new ExpandToggleListener(this, expandableView, expandLabel));
            searchCarItem.findViewById(R.id.btn_tel).setOnClickListener(new CallClickListener(this, searchCar));
            searchCarItem.findViewById(R.id.btn_msg).setOnClickListener(new ConversationClickListener(this, searchCar));
            LinearLayout labelContainer = (LinearLayout) searchCarItem.findViewById(R.id.label_container);
            if(searchCar.getSearchCarUser() != null) {
                // 头像点击查看用户资料
                avatar.setOnClickListener(new ProfileClickListener(this, searchCar));
                if(searchCar.getSearchCarUser().getUserAuthenticateList() != null &&
                        searchCar.getSearchCarUser().getUserAuthenticateList().size() > 0) {
                    // 显示认证标签
                    ImageView authLabel;
                    // One LayoutParams object is shared by every label in this row:
                    // user_label_width by user_label_height pixels with a 5 pixel right margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.user_label_width), getResources().getDimensionPixelSize(R.dimen.user_label_height));
                    layoutParams.setMargins(0, 0, 5, 0);
                    for(int j = 0; j < searchCar.getSearchCarUser().getUserAuthenticateList().size(); j++) {
                        authLabel = new ImageView(context);
                        // Each entry of the authenticate list is cast to String before being
                        // passed to displayLabel, so entries must be Strings; labels are added in
                        // list order.
                        ImageLoader.displayLabel(context, (String) searchCar.getSearchCarUser().getUserAuthenticateList().get(j), authLabel);
                        authLabel.setPadding(10, 3, 10, 3);
                        authLabel.setLayoutParams(layoutParams);
                        labelContainer.addView(authLabel);
                    }
                }
                // The row is attached only inside the user block, after its avatar listener and
                // labels are set.
                searchCarContainer.addView(searchCarItem);
            }
        }
    }

    /**
     * 显示拖车队列
     */
    private void showTrailers(List<TrailerServiceBean> trailers) {
        // As with search cars, old cards are removed so a refresh replaces the trailer list rather
        // than extending it.
        if(trailerContainer.getChildCount() > 0) {
            trailerContainer.removeAllViews();
        }

        for(int i = 0; i < trailers.size(); i++) {
            final TrailerServiceBean trailer = trailers.get(i);
            View trailerItem = getActivity().getLayoutInflater().inflate(R.layout.item_home_fragment_trailer, null);
            // Measuring with UNSPECIFIED specs lets the inflated card report its natural height
            // before it has a parent; that height is then fixed in its LayoutParams.
            trailerItem.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Width is half the screen width in pixels, for example 1080 gives 540, and weight 1
            // lets the container share leftover space among the cards.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CXYApplication.getInstance().getScreenWidth()/2, trailerItem.getMeasuredHeight());
            layoutParams.weight = 1;
            layoutParams.setMargins(5,5,3,5);
            trailerItem.setLayoutParams(layoutParams);
            // Tapping the card opens the trailer owner's profile, while the call icon gets its own
            // listener below with that trailer's phone number.
            trailerItem.setOnClickListener(new TrailerItemClickListener(this, trailer));
            ImageView image = (ImageView) trailerItem.findViewById(R.id.image);
            ImageView phone = (ImageView) trailerItem.findViewById(R.id.img_call);
            TextView nameText = (TextView) trailerItem.findViewById(R.id.text_name);
            TextView serverText = (TextView) trailerItem.findViewById(R.id.text_server);
            TextView contactText = (TextView) trailerItem.findViewById(R.id.text_contact);
            TextView addressText = (TextView) trailerItem.findViewById(R.id.text_address);

            ImageLoader.display(trailer.getUserTrailerUrl(), image);
            nameText.setText(trailer.getUserCompanyName());
            serverText.setText(trailer.getUserServiceType());
            contactText.setText(trailer.getUserName());
            final String tel = trailer.getUserTrailerTel();
            phone.setOnClickListener(new HomeCallListener(this, tel));
            // Reads the address through trailers.get(i), which is the same bean as trailer.
            addressText.setText(trailers.get(i).getUserAddress());
            trailerContainer.addView(trailerItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The "position" extra picks the HomeCategoryActivity page: brand and entrust 0,
            // contrast 1, trailer button and trailer service text 2.
            case R.id.btn_brand:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 0));
                break;
            case R.id.btn_contrast:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 1));
                break;
            case R.id.btn_trailer:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 2));
                break;
            case R.id.btn_sell_resource:
                // Sell and buy both ask the host to switch to page 1, with child page 0 for sell
                // and 1 for buy; fragmentListener is set in onAttach.
                fragmentListener.onFragmentInteraction(1, 0);
                break;
            case R.id.btn_buy_resource:
                fragmentListener.onFragmentInteraction(1, 1);
                break;
            case R.id.btn_publish:
                startActivity(new Intent(getActivity(), PublishSellActivity.class));
                break;
            case R.id.btn_business_warrant:
                startActivity(new Intent(getActivity(), WarrantActivity.class));
                break;
            case R.id.btn_entrust:
            case R.id.text_entrust:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 0));
                break;
            case R.id.text_contrast:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 1));
                break;
            case R.id.text_check:
                // carModelIds holds zero to two ids depending on the last showBasic; the ArrayList
                // goes into the Intent as a Serializable extra.
                startActivity(new Intent(getActivity(), ContrastActivity.class).putExtra("carModelIds", carModelIds));
                break;
            case R.id.text_trailer_service:
                startActivity(new Intent(getActivity(), HomeCategoryActivity.class).putExtra("position", 2));
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Every pull-down, including the one started in initViews, requests all home data again;
        // the data arrives in showBasic and hideLoading ends the refresh state.
        presenter.requestBasic();
    }

    /**
     * Pull-up does nothing on this page.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attaching throw a RuntimeException.
        if(context instanceof OnFragmentInteractionListener) {
            fragmentListener = (OnFragmentInteractionListener) context;
        }else {
            throw new RuntimeException(context.toString()+" must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped and presenter.detachView() is called on every detach; a new
        // presenter is made in the next onCreateView.
        fragmentListener = null;
        presenter.detachView();
    }

    /**
     * Carousel images are set from the promotion list in showBasic instead of here.
     */
    @Override
    public void showCarouselFigure(List<String> pictures) {
    }

    @Override
    public void showBasic(HomeBean basic) {
        // 显示海报轮播
        if(basic.getPromotionList() != null) {
            showPromotionCarousel(basic.getPromotionList());
        }
        // 显示求购信息
        if(basic.getSearchCarList() != null) {
            showSearchCars(basic.getSearchCarList());
        }
        // 显示拖车服务信息
        if(basic.getUserTrailerList() != null) {
            showTrailers(basic.getUserTrailerList());
        }
        // 显示对比车型
        if(basic.getModelsList() != null &&
                basic.getModelsList().size() > 0) {
            // Ids are cleared only when a non-empty model list arrives, so a response with no
            // models keeps the previous ids and model views.
            carModelIds.clear();
            // Entries are cast to CarTypeBean; index 0 fills the left slot and index 1 the right,
            // and later entries are ignored, so three models give ids [m0, m1] and a null first
            // entry with a valid second gives [m1].
            if(basic.getModelsList().get(0) != null) {
                ImageLoader.display(((CarTypeBean) basic.getModelsList().get(0)).getModelsUrl(), leftModelImage);
                leftModelText.setText(((CarTypeBean) basic.getModelsList().get(0)).getModelsName());
                carModelIds.add(((CarTypeBean) basic.getModelsList().get(0)).getModelsId());
            }
            if(basic.getModelsList().size() > 1 && basic.getModelsList().get(1) != null) {
                ImageLoader.display(((CarTypeBean) basic.getModelsList().get(1)).getModelsUrl(), rightModelImage);
                rightModelText.setText(((CarTypeBean) basic.getModelsList().get(1)).getModelsName());
                carModelIds.add(((CarTypeBean) basic.getModelsList().get(1)).getModelsId());
            }
        }
    }

    @Override
    public void showLoading(int loadingType) {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-down refresh started by the user or by initViews.
        refreshView.onPullDownRefreshComplete();
        // The label shows the time this refresh finished, formatted by DateUtils.
        refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(System.currentTimeMillis()));
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    /** 页面切换监听 */
    public interface OnFragmentInteractionListener {
        /**
         * This fragment sends position 1 with childPosition 0 for the sell button and 1 for the
         * buy button.
         */
        void onFragmentInteraction(int position, int childPosition);
    }
}
