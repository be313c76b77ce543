/*
 * Presenter for a basic list of car specifications. requestList asks an ItemListRequest, built
 * with this presenter, for the list without parameters. The result comes back through showList to
 * the BasicListView, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.CarSpecificationBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.ListRequest;
import com.drarinor.views.common.activities.view.BasicListView;

import java.util.List;

public class BasicListPresenter extends BasePresenter<BasicListView> implements com.drarinor.presenter.car.SimpleListView {

    private BasicListView view;

    private ListRequest model;

    public BasicListPresenter(BasicListView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.ItemListRequest(this);
    }
    @Override
    public void attachView(BasicListView view) {
        this.view = view;
    }

    @Override
    public void requestList() {
        model.requestList();
    }

    @Override
    public void showList(List<CarSpecificationBean> list) {
        // The contract's showList is delivered to the view's showBasic.
        view.showBasic(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
