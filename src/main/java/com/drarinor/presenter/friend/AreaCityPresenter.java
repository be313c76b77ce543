/*
 * Presenter for region selection. It forwards area-list and city-list requests to an
 * AreaCityRequest, which is given this presenter. The returned lists are passed through the show
 * methods to the AreaCityView, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CityBean;
import com.drarinor.bean.CityBean2;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.AreaCityRequest;
import com.drarinor.request.api.contract.RegionRequest;
import com.drarinor.views.common.activities.view.AreaCityView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the views package's AreaCityView while implementing the car package's AreaCityView
 * contract. These are two different types with the same simple name.
 */
public class AreaCityPresenter extends BasePresenter<AreaCityView> implements com.drarinor.presenter.car.AreaCityView {

    private AreaCityView view;

    private RegionRequest model;

    public AreaCityPresenter(AreaCityView view) {
        attachView(view);
        this.model = new AreaCityRequest(this);
    }

    @Override
    public void attachView(AreaCityView view) {
        this.view = view;
    }

    @Override
    public void requestAreaList() {
        model.requestAreaList();
    }

    @Override
    public void requestCityList(String areaId) {
        Map<String, String> map = new HashMap<>();
        // The selected area id goes under the key "cityId". No empty check is made, so an empty or
        // null id is sent as given.
        map.put("cityId", areaId);

        model.requestCityList(map);
    }

    @Override
    public void showAreaList(List<CityBean> list) {
        view.showAreaList(list);
    }

    @Override
    public void showCityList(List<CityBean2> list) {
        view.showCityList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
