/*
 * Presenter for choosing car colours. It asks a ColorRequest, built with this presenter, for the
 * exterior and interior colour lists; neither request takes parameters. Each returned list is
 * forwarded to the matching CarColorView method, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.ExteriorColorBean;
import com.drarinor.bean.InteriorColorBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.ColorRequest;
import com.drarinor.views.common.activities.view.CarColorView;

import java.util.List;

public class ColorPresenter extends BasePresenter<CarColorView> implements com.drarinor.presenter.car.ColorView {
    private CarColorView view;

    private ColorRequest model;

    public ColorPresenter(CarColorView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.ColorRequest(this);
    }

    @Override
    public void attachView(CarColorView view) {
        this.view = view;
    }

    @Override
    public void requestExteriorColorList() {
        model.requestExteriorColorList();
    }

    @Override
    public void requestInteriorColorList() {
        model.requestInteriorColorList();
    }

    @Override
    public void showExteriorColorList(List<ExteriorColorBean> list) {
        // The contract's colour-list names map onto the view's shorter showExteriorList and
        // showInteriorList.
        view.showExteriorList(list);
    }

    @Override
    public void showInteriorColorList(List<InteriorColorBean> list) {
        view.showInteriorList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        // After this, any list or finish callback throws NullPointerException, because the view
        // field is null.
        view = null;
    }
}
