/*
 * Publishes a brand listing or a free push, with image files, and reports the server's answer to
 * the publish screen. The first vararg picks the path. A free push sends only the user id, type
 * and files to the free-push URL. The ordinary path builds a map from five positional strings and
 * posts it to the ordinary-sales URL. Both paths use the PublishRequest made in the constructor.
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
import com.drarinor.util.LogUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.view.PublishResultView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandPublishPresenter extends BasePresenter<PublishResultView> implements PublishView {
    public BrandPublishPresenter(PublishResultView view) {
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
            // args[4] holds the password when type is "1", so it is masked in the log
            LogUtil.d("Publish", "file:" + fileList + ",args[0]:" + args[0] + ",args[1]:" + args[1] + ",args[2]:" + args[2] + ",args[3]:" + args[3] + ",args[4]:" + (args[3].equalsIgnoreCase("1") ? "***" : args[4]));
            // The loading indicator is shown only on this ordinary path; publishFree never starts
            // it.
            view.showLoading(R.string.publishing);
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getUserId());
            params.put("text", StringUtils.isEmpty(args[0]) ? "" : args[0]);
            params.put("brandId", args[1]);
            // Square brackets are stripped from args[2]; for example, "[1, 3]" is sent as "1, 3".
            params.put("userTypeIdList", args[2].replace("[", "").replace("]", ""));
            params.put("type", args[3]);
            // Type "0" sends args[4] as publishingType, and type "1" sends it encrypted and then
            // encoded as password. Any other type sends neither.
            if (args[3].equalsIgnoreCase("0")) {
                params.put("publishingType", args[4]);
            } else if (args[3].equalsIgnoreCase("1")) {
                try {
                    String s = CryptoUtils.encrypt(args[4]);
                    params.put("password", CryptoUtils.encode(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            api.publish(ApiUrls.addOrdinarySalesPath, params, fileList);
        }
    }

    private void publishFree(List<File> fileList) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // Brand free pushes use type "2"; the series presenter sends "1" to the same URL.
        params.put("type", "2");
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
