/*
 * Presenter for the home screen that fetches carousel images and the user's basic home data
 * through a CarouselRequester, which calls back into this class. The user bean is read once, at
 * construction, so requestBasic sends nothing if no user was present then. Every callback returns
 * early once detachView has cleared the view, so replies that arrive after detaching touch
 * nothing.
 */
package com.drarinor.presenter.home;

import com.drarinor.CXYApplication;
import com.drarinor.bean.HomeBean;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.home.contract.HomeView;
import com.drarinor.request.home.CarouselRequester;
import com.drarinor.request.home.contract.CarouselRequest;
import com.drarinor.util.LogUtil;
import com.drarinor.views.fragments.home.HomeBasicView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeBasicView> implements HomeView {
    private HomeBasicView view;        // View

    private final String tag = HomePresenter.class.getSimpleName();

    private CarouselRequest repository;     //  Request

    private UserBean userBean;

    public HomePresenter(HomeBasicView view) {
        attachView(view);
        repository = new CarouselRequester(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    @Override
    public void attachView(HomeBasicView view) {
        this.view = view;
    }

    @Override
    public void requestCarouselFigure() {
        // The carousel request is sent with no parameter map.
        repository.requestCarouselFigure(null);
    }

    @Override
    public void requestBasic() {
        // Without a user there is no userId, so neither the loading state nor a request happens.
        if (userBean != null) {
            view.showLoading(0);

            Map<String, String> map = new HashMap<>();
            map.put("userId", userBean.getUserId());

            repository.requestBasic(map);
        }
    }

    @Override
    public void showCarouseFigure(List<String> list) {
        if (view == null) {
            return;
        }
        view.showCarouselFigure(list);
    }

    @Override
    public void showBasic(HomeBean homeBean) {
        LogUtil.d(tag, "homeBean " + homeBean);
        if (view == null) {
            return;
        }
        // A null bean switches the view to its empty state rather than passing null on.
        if (homeBean == null) {
            view.showEmptyView();
        } else {
            view.showBasic(homeBean);
        }
    }

    @Override
    public void failure() {
        // The base failure handling runs first, then the error view is shown if a view is still
        // attached.
        super.failure();
        if (view == null) {
            return;
        }
        view.showErrorView();
    }

    @Override
    public void finish() {
        if (view == null) {
            return;
        }
        view.hideLoading();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
