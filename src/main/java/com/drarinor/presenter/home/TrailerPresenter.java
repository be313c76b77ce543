/*
 * Presenter for a paged trailer list. It builds the request parameters and sends them through a
 * TrailerRequester, which calls back into this class, then forwards the results to the view.
 * requestTrailerList shows no loading state itself, yet finish still hides it.
 */
package com.drarinor.presenter.home;

import com.drarinor.bean.TrailerInfoBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.home.contract.TrailerView;
import com.drarinor.request.home.TrailerRequester;
import com.drarinor.request.home.contract.TrailerRequest;
import com.drarinor.util.StringUtils;
import com.drarinor.views.fragments.home.HomeTrailerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrailerPresenter extends BasePresenter<HomeTrailerView> implements TrailerView {

    private HomeTrailerView view;   // View
    private TrailerRequest repository;  // Request

    public TrailerPresenter(HomeTrailerView view) {
        attachView(view);
        repository = new TrailerRequester(this);
    }

    @Override
    public void attachView(HomeTrailerView view) {
        this.view = view;
    }

    @Override
    public void requestTrailerList(int page, String city) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as text; for example, page 2 becomes "2".
        map.put("page", String.valueOf(page));
        // City is optional: an empty city leaves the key out entirely rather than sending an empty
        // value.
        if (!StringUtils.isEmpty(city))
            map.put("city", city);

        repository.requestTrailerList(map);
    }

    @Override
    public void showTrailerList(List<TrailerInfoBean> trailerInfoBeanList) {
        view.showTrailerList(trailerInfoBeanList);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
