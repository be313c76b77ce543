/*
 * Publishes a guarantee-deposit transaction with images and passes the server's answer to the
 * publish screen. publish expects six positional strings, which fill phone, car series type,
 * colour, deal price, deposit price and text. It adds the user id and posts them with the files to
 * the guarantee URL through the PublishRequest built in the constructor. That request calls
 * showPublishResult and finish.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.net.market.PublishRequest;
import com.drarinor.net.market.api.ImagePublishApi;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.util.ApiUrls;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.view.PublishResultView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositPublishPresenter extends BasePresenter<PublishResultView> implements PublishView {

    public DepositPublishPresenter(PublishResultView view) {
        attachView(view);
        api = new PublishRequest(this);
        userBean = CXYApplication.getInstance().getUserBean();
    }

    private PublishResultView view;
    private ImagePublishApi api;
    private UserBean userBean;

    @Override
    public void attachView(PublishResultView view) {
        this.view = view;
    }

    @Override
    public void publish(List<File> fileList, String... args) {
        // The publishing message appears before anything is sent, and finish hides it.
        view.showLoading(R.string.publishing);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // Entries 0 to 4 are sent as given; only the description in args[5] falls back to an empty
        // string.
        params.put("tel", args[0]);
        params.put("vouchTransactionCarSeriesTypeId", args[1]);
        params.put("vouchTransactionColour", args[2]);
        params.put("vouchTransactionDealPrice", args[3]);
        params.put("vouchTransactionGuaranteeDepositPrice", args[4]);
        params.put("vouchTransactionText", StringUtils.isEmpty(args[5]) ? "" : args[5]);
        api.publish(ApiUrls.addGuaranteePath, params, fileList);
    }

    @Override
    public void showPublishResult(String publishResult) {
        view.showPublishResult(publishResult);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void finish() {
        view.hideLoading();
    }
}
