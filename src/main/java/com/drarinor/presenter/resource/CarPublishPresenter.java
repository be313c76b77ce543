/*
 * Publishes an imported-car sales listing with its images and reports the result to the publish
 * screen. publish maps nine positional strings onto fixed parameter names and adds the current
 * user id. It then posts everything with the files to the import-sales URL through the
 * PublishRequest built in the constructor. That request answers through showPublishResult and
 * finish.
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

public class CarPublishPresenter extends BasePresenter<PublishResultView> implements PublishView {
    public CarPublishPresenter(PublishResultView view) {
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
        // The publishing message is shown before the map is built and stays until finish is
        // called.
        view.showLoading(R.string.publishing);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // The varargs must hold at least nine entries, because indices up to 8 are read. Entries 0
        // to 6 are sent unchanged, with no empty-value handling.
        params.put("carModel", args[0]);
        params.put("salesSpecificationId", args[1]);
        params.put("carSalesModelsId", args[2]);
        params.put("colour", args[3]);
        params.put("salesImportedCarsPrice", args[4]);
        params.put("formalities", args[5]);
        params.put("salesCarsType", args[6]);
        // Only the shelf number and the sales text are optional; when empty, each is sent as an
        // empty string.
        params.put("salesShelfNumber", StringUtils.isEmpty(args[7]) ? "" : args[7]);
        params.put("salesText", StringUtils.isEmpty(args[8]) ? "" : args[8]);
        api.publish(ApiUrls.addImportSalesPath, params, fileList);
    }

    @Override
    public void showPublishResult(String result) {
        view.showPublishResult(result);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        view = null;
    }
}
