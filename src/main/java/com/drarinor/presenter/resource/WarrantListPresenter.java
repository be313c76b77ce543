/*
 * Requests the guarantee list and forwards it to the warrant list screen. The request takes no
 * parameters and no user. It answers through showWarrantList and finish via the WarrantListRequest
 * built in the constructor.
 */
package com.drarinor.presenter.resource;

import com.drarinor.bean.GuaranteeBean;
import com.drarinor.net.market.WarrantListRequest;
import com.drarinor.net.market.api.WarrantListApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.views.activities.resource.view.WarrantListView;

import java.util.List;

public class WarrantListPresenter extends BasePresenter<WarrantListView> implements com.drarinor.presenter.contract.WarrantListView {
    public WarrantListPresenter(WarrantListView view) {
        attachView(view);
        api = new WarrantListRequest(this);
    }

    private WarrantListView view;
    private WarrantListApi api;

    @Override
    public void attachView(WarrantListView view) {
        this.view = view;
    }

    @Override
    public void requestWarrantList() {
        // Unlike the filtered list presenters, this builds no parameter map, so no user id or page
        // is sent.
        api.requestWarrantList();
    }

    @Override
    public void showWarrantList(List<GuaranteeBean> list) {
        view.showWarrantList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
