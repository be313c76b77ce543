/*
 * Presenter for car search. requestSearch sends the query text to a SearchRequest built with this
 * presenter. The matching CarSeriesInfoBean list is forwarded to the SearchCallback, and finish
 * hides its loading indicator. detachView drops the callback.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CarSeriesInfoBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.car.CarSearchView;
import com.drarinor.request.api.contract.SearchRequest;
import com.drarinor.views.common.activities.view.SearchCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of interface {@link CarSearchView}.
 */

public class SearchPresenter extends BasePresenter<SearchCallback> implements CarSearchView {
    private SearchCallback view;

    private SearchRequest model;

    public SearchPresenter(SearchCallback callback) {
        attachView(callback);
        this.model = new com.drarinor.request.api.SearchRequest(this);
    }

    @Override
    public void attachView(SearchCallback view) {
        this.view = view;
    }

    @Override
    public void requestSearch(String text) {
        Map<String, String> map = new HashMap<>();
        // The query is sent as given, with no empty check.
        map.put("text", text);

        model.requestSearch(map);
    }

    @Override
    public void showSearchResult(List<CarSeriesInfoBean> list) {
        view.showSearchResult(list);
    }

    @Override
    public void detachView() {
        // Once cleared, a late showSearchResult or finish call throws NullPointerException.
        view = null;
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
