/*
 * Presenter for the detail page of one car series. requestCarSeriesDetail sends the series id to a
 * CarSeriesDetailRequest built with this presenter. The CarSeriesDetailBean it reports back is
 * forwarded to the CarSeriesDetailView, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CarSeriesDetailBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.SeriesDetailRequest;
import com.drarinor.util.StringUtils;
import com.drarinor.views.common.activities.view.CarSeriesDetailView;

import java.util.HashMap;
import java.util.Map;

public class CarSeriesDetailPresenter extends BasePresenter<CarSeriesDetailView> implements com.drarinor.presenter.car.CarSeriesDetailView {

    private CarSeriesDetailView view;

    private SeriesDetailRequest model;

    public CarSeriesDetailPresenter(CarSeriesDetailView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.CarSeriesDetailRequest(this);
    }

    @Override
    public void attachView(CarSeriesDetailView view) {
        this.view = view;
    }

    @Override
    public void requestCarSeriesDetail(String carSeriesId) {
        // For an id that StringUtils.isEmpty reports empty, no request is made and no callback
        // comes through this presenter.
        if (!StringUtils.isEmpty(carSeriesId)) {
            Map<String, String> map = new HashMap<>();
            map.put("carSeriesId", carSeriesId);

            model.requestCarSeriesDetail(map);
        }
    }

    @Override
    public void showCarSeriesDetail(CarSeriesDetailBean carSeriesDetail) {
        view.showCarSeriesDetail(carSeriesDetail);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
