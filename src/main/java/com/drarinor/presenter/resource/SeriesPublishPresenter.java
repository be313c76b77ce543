/*
 * Publishes a series search listing or a free push, with image files, and reports the result to
 * the publish screen. The first vararg chooses the path. A free push sends only the user id, type
 * "1" and the files to the free-push URL. The ordinary path builds a map from six positional
 * strings and posts it to the inlet search-car URL. Both paths use the PublishRequest from the
 * constructor, which calls showPublishResult and finish.
 */
package com.drarinor.presenter.resource;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.crypto.CryptoUtils;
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

public class SeriesPublishPresenter extends BasePresenter<PublishResultView> implements PublishView {
    public SeriesPublishPresenter(PublishResultView view) {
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
        // "free_push" as first argument publishes only the files
        if (args[0].equalsIgnoreCase("free_push")) {
            publishFree(fileList);
        } else {
            // The loading indicator is shown only on this ordinary path, not for free pushes.
            view.showLoading(R.string.publishing);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("text", StringUtils.isEmpty(args[0]) ? "" : args[0]);
            params.put("seriesTypeId", args[1]);
            // A specification in args[2] takes priority: it is sent with a fixed userTypeIdList of
            // "1", and args[3] is ignored. Otherwise a non-empty args[3] is sent with its brackets
            // stripped, so "[2, 4]" becomes "2, 4". If both are empty, neither key is sent.
            if (!StringUtils.isEmpty(args[2])) {
                params.put("specificationId", args[2]);
                params.put("userTypeIdList", "1");
            } else if (!StringUtils.isEmpty(args[3])) {
                params.put("userTypeIdList", args[3].replace("[", "").replace("]", ""));
            }
            params.put("type", args[4]);
            // Only type "1" carries a password, which is taken from args[5], encrypted and then
            // encoded; other types add no extra field.
            if (args[4].equalsIgnoreCase("1")) {
                try {
                    String s = CryptoUtils.encrypt(args[5]);
                    params.put("password", CryptoUtils.encode(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            api.publish(ApiUrls.addInletSearchCarPath, params, fileList);
        }
    }

    private void publishFree(List<File> fileList) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // Series free pushes use type "1"; the brand presenter sends "2" to the same URL.
        params.put("type", "1");
        api.publish(ApiUrls.freePushPath, params, fileList);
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
