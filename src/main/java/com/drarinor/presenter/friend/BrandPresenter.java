/*
 * Presenter for the home brand screen. It requests the brand list, optionally filtered by a
 * specification id, and the car series of a chosen brand, passing each map to a BrandRequest built
 * with this presenter. Results arrive through showBrandList and showCarSeriesList and are
 * forwarded to the HomeBrandView. finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.BrandBean;
import com.drarinor.bean.CarSeriesBean2;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.car.BrandSeriesView;
import com.drarinor.request.api.contract.BrandRequest;
import com.drarinor.util.StringUtils;
import com.drarinor.views.fragments.home.HomeBrandView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of interface {@link BrandSeriesView}.
 */

public class BrandPresenter extends BasePresenter<HomeBrandView> implements BrandSeriesView {
    private HomeBrandView view;

    private BrandRequest model;

    public BrandPresenter(HomeBrandView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.BrandRequest(this);
    }

    @Override
    public void attachView(HomeBrandView view) {
        this.view = view;
    }

    @Override
    public void requestBrandList(String carSpecificationId) {
        Map<String, String> map = new HashMap<>();
        // When StringUtils.isEmpty reports the specification id as empty, the brand list is
        // requested with an empty map rather than skipped.
        if (!StringUtils.isEmpty(carSpecificationId)) {
            map.put("specificationId", carSpecificationId);
        }
        model.requestBrandList(map);
    }

    @Override
    public void requestCarSeriesList(String brandId) {
        // Unlike the brand list, an empty brand id sends no request at all, so nothing comes back
        // through this presenter.
        if (!StringUtils.isEmpty(brandId)) {
            Map<String, String> map = new HashMap<>();
            map.put("brandId", brandId);

            model.requestCarSeriesList(map);
        }
    }

    @Override
    public void showBrandList(List<BrandBean> list) {
        view.showBrandList(list);
    }

    @Override
    public void showCarSeriesList(List<CarSeriesBean2> list) {
        view.showCarSeriesList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        // Clears only this class's view field. Any show or finish call that arrives afterwards
        // throws NullPointerException.
        view = null;
    }
}
