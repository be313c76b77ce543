/*
 * Presenter for a paged list of car models. requestCarModelList turns the series id, a type word
 * and a page number into string parameters for a CarModelRequest built with this presenter. The
 * returned CarBean list goes to the CarModelListView, and finish hides the view's loading
 * indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CarBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.CarModelRequest;
import com.drarinor.views.common.activities.view.CarModelListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of interface {@link com.drarinor.presenter.car.CarModelListView}.
 */

public class CarModelListPresenter extends BasePresenter<CarModelListView> implements com.drarinor.presenter.car.CarModelListView {

    private CarModelListView view;

    private CarModelRequest model;


    public CarModelListPresenter(CarModelListView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.CarModelRequest(this);

    }

    @Override
    public void attachView(CarModelListView view) {
        this.view = view;
    }

    @Override
    public void requestCarModelList(String carSeriesId, String type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("carSeriesId", carSeriesId);
        // The type is matched without regard to case. For example, "series" or "SERIES" sends "1",
        // and any other word, such as "model", sends "2". A null type throws NullPointerException.
        map.put("type", type.equalsIgnoreCase("series") ? "1" : "2");
        // The page is sent as its decimal string; for example, page 3 becomes "3".
        map.put("page", String.valueOf(page));

        model.requestCarModelList(map);
    }

    @Override
    public void showCarModelList(List<CarBean> list) {
        view.showCarModelList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
