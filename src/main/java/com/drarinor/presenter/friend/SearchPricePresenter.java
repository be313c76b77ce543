/*
 * Presenter for price search. requestSearchPrice sends the query text together with the signed-in
 * user's id to a SearchPriceRequest built with this presenter. The returned CarSeriesBean list
 * goes to the SearchPriceCallback, and finish hides its loading indicator. detachView drops the
 * callback.
 */
package com.drarinor.presenter.friend;

import com.drarinor.CXYApplication;
import com.drarinor.bean.CarSeriesBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.car.SearchPriceView;
import com.drarinor.request.api.SearchPriceRequest;
import com.drarinor.views.common.activities.view.SearchPriceCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of interface {@link SearchPriceView}.
 */

public class SearchPricePresenter extends BasePresenter<SearchPriceCallback> implements SearchPriceView {

    private SearchPriceCallback view;

    private SearchPriceRequest model;

    private String userId;

    public SearchPricePresenter(SearchPriceCallback callback) {
        attachView(callback);
        this.model = new SearchPriceRequest(this);
        // Only the user id is kept, read once here. If the application has no user bean,
        // construction throws NullPointerException.
        this.userId = CXYApplication.getInstance().getUserBean().getUserId();
    }

    @Override
    public void attachView(SearchPriceCallback view) {
        this.view = view;
    }

    @Override
    public void requestSearchPrice(String text) {
        Map<String, String> map = new HashMap<>();
        map.put("text", text);
        // Every search carries the user id cached at construction, alongside the unchecked query
        // text.
        map.put("userId", this.userId);

        model.requestSearchPrice(map);
    }

    @Override
    public void showSearchPriceResult(List<CarSeriesBean> list) {
        view.showSearchPriceResult(list);
    }

    @Override
    public void detachView() {
        // Once cleared, a late result or finish call throws NullPointerException.
        view = null;
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
