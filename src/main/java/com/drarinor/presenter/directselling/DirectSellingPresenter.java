/*
 * Builds request parameters for the direct-selling screens and passes the replies back to the
 * DirectSellingView. Each request method shows loading and fills a fresh map with userId and the
 * page or id. It then hands the map to DirectSellingRequest, which calls back
 * showMyDirectSellingList or showMyDirectSellingDetail, and finish, on this presenter. The view
 * field is set by attachView in the constructor and cleared by detachView.
 */
package com.drarinor.presenter.directselling;

import com.drarinor.CXYApplication;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.bean.UserBean;
import com.drarinor.net.account.DirectSellingRequest;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.directselling.contract.DirectSellingDetailPresenter;
import com.drarinor.views.activities.my.DirectSellingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the user's direct-selling list and for one listing's detail. The loading
 * indicator is shown when a request starts and hidden in finish().
 */
public class DirectSellingPresenter extends BasePresenter<DirectSellingView> implements DirectSellingDetailPresenter {
    public DirectSellingPresenter(DirectSellingView view) {
        attachView(view);
        // The request keeps this presenter as its callback target for parsed replies and finish.
        api = new DirectSellingRequest(this);
        // The user is read once here and reused for every later request.
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private DirectSellingView view;
    private DirectSellingRequest api;
    private UserBean userBean;

    @Override
    public void attachView(DirectSellingView view) {
        this.view = view;
    }

    /**
     * 请求我的直销列表
     */
    public void requestMyDirectSellingList(int page) {
        view.showLoading(0);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // The page is sent as a decimal string; for example, page 2 becomes "2".
        params.put("page", String.valueOf(page));
        api.requestMyDirectSellingList(params);
    }

    @Override
    public void requestMyDirectSellingDetail(String id) {
        view.showLoading(0);
        Map<String, String> params = new HashMap<>();
        // When no user was cached at construction, the detail request goes out without userId.
        if (userBean != null) params.put("userId", userBean.getUserId());
        params.put("id", id);
        api.requestMyDirectSellingDetail(params);
    }

    public void showMyDirectSellingList(List<DirectSellingBean> list) {
        view.showMyDirectSellingList(list);
    }

    public void showMyDirectSellingDetail(DirectSellingBean bean) {
        view.showMyDirectSellingDetail(bean);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Drops the reference to the view so the presenter no longer holds it after detaching.
        view = null;
    }
}
