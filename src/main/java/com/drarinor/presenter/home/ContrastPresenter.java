/*
 * Presenter for the comparison screen. It shows a loading state and sends the given ids to a
 * ContrastRequester, which is built with this presenter as its callback. It then forwards the
 * returned detail to the view and hides loading on finish.
 */
package com.drarinor.presenter.home;

import com.drarinor.bean.ComparedDetailBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.home.contract.ContrastView;
import com.drarinor.request.home.ContrastRequester;
import com.drarinor.request.home.contract.ContrastRequest;
import com.drarinor.views.activities.home.ContrastResultView;

import java.util.HashMap;
import java.util.Map;

public class ContrastPresenter extends BasePresenter<ContrastResultView> implements ContrastView {

    private ContrastResultView view;   // View
    private ContrastRequest repository;   // Request

    public ContrastPresenter(ContrastResultView view) {
        attachView(view);
        repository = new ContrastRequester(this);
    }

    @Override
    public void attachView(ContrastResultView view) {
        this.view = view;
    }

    @Override
    public void requestContrastList(String ids) {
        view.showLoading(0);

        Map<String, String> map = new HashMap<>();
        // ids is already a String, so toString() returns it unchanged; the replace calls strip
        // square brackets, turning "[12, 34]" into "12, 34" for the request parameter.
        map.put("carSeriesTypeIdList",
                ids.toString().replace("[", "").replace("]", ""));

        repository.requestContrastList(map);
    }

    @Override
    public void showContrastList(ComparedDetailBean comparedDetailBean) {
        view.showContrastResult(comparedDetailBean);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
