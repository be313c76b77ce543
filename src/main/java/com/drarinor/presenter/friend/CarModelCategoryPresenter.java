/*
 * Presenter that fetches the model category of one car series. requestCarModelCategory wraps the
 * series id in a map and passes it to a CarModelCategoryRequest built with this presenter. The
 * single CarSeriesBean3 result is forwarded to the CarModelCategoryView, and finish hides the
 * view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CarSeriesBean3;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.ModelCategoryRequest;
import com.drarinor.views.common.activities.view.CarModelCategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of interface {@link com.drarinor.presenter.car.CarModelCategoryView}.
 */

public class CarModelCategoryPresenter extends BasePresenter<CarModelCategoryView> implements com.drarinor.presenter.car.CarModelCategoryView {

    private CarModelCategoryView view;

    private ModelCategoryRequest model;

    public CarModelCategoryPresenter(CarModelCategoryView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.CarModelCategoryRequest(this);
    }

    @Override
    public void attachView(CarModelCategoryView view) {
        this.view = view;
    }

    @Override
    public void requestCarModelCategory(String carSeriesId) {
        Map<String, String> map = new HashMap<>();
        // The series id is put as given, with no empty check, unlike CarSeriesDetailPresenter,
        // which skips the request for an empty id.
        map.put("carSeriesId", carSeriesId);

        model.requestCarModelCategory(map);
    }

    @Override
    public void showCarModelCategory(CarSeriesBean3 carSeries) {
        view.showCarModelCategory(carSeries);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
