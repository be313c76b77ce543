/*
 * Presenter for a paged list of car photos. requestPhotoList sends the series id and page to a
 * PhotoListRequest built with this presenter. The returned photo strings go to the
 * CarPhotoListView, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.PhotoRequest;
import com.drarinor.views.common.activities.view.CarPhotoListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoListPresenter extends BasePresenter<CarPhotoListView> implements com.drarinor.presenter.car.PhotoListView {

    private CarPhotoListView view;

    private PhotoRequest model;

    public PhotoListPresenter(CarPhotoListView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.PhotoListRequest(this);
    }

    @Override
    public void attachView(CarPhotoListView view) {
        this.view = view;
    }

    @Override
    public void requestPhotoList(String type, String carSeriesId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("carSeriesId", carSeriesId);
        map.put("page", String.valueOf(page));

        // The type travels as a separate argument beside the map, which holds only carSeriesId and
        // page; for example, page 2 is sent as "2".
        model.requestPhotoList(type, map);
    }

    @Override
    public void showPhotoList(List<String> list) {
        view.showPhotoList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
