/*
 * Presenter for the member-type list. requestMemberList asks a MemberListRequest, built with this
 * presenter, for the list without parameters. The returned MemberTypeBean list goes to the
 * MemberListView, and finish hides the view's loading indicator.
 */
package com.drarinor.presenter.friend;

import com.drarinor.bean.MemberTypeBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.request.api.contract.MemberRequest;
import com.drarinor.views.common.activities.view.MemberListView;

import java.util.List;

public class MemberListPresenter extends BasePresenter<MemberListView> implements com.drarinor.presenter.car.MemberListView {

    private MemberListView view;

    private MemberRequest model;

    public MemberListPresenter(MemberListView view) {
        attachView(view);
        this.model = new com.drarinor.request.api.MemberListRequest(this);
    }

    @Override
    public void attachView(MemberListView view) {
        this.view = view;
    }

    @Override
    public void requestMemberList() {
        model.requestMemberList();
    }

    @Override
    public void showMemberList(List<MemberTypeBean> list) {
        view.showMemberList(list);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
