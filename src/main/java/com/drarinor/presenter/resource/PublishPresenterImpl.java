/*
 * Turns the positional string arguments from the publish screen into request parameters. It sends
 * them, with any image files, through ImagePublishApi to one of two endpoints. publish picks the
 * layout from args[0]: "subscript" in any case selects the subscription layout and endpoint, and
 * anything else selects the normal one. putSearch fills the fields that both layouts share. The
 * request calls back showPublishResult and finish, which forward the result to the view and hide
 * the loading shown at the start.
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
import com.drarinor.util.NetworkUtil;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.resource.view.PublishResultView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a car search: a normal one, or with "subscript" first a subscription paid by the
 * wallet password or by a payment channel.
 */
public class PublishPresenterImpl extends BasePresenter<PublishResultView> implements PublishView {
    public PublishPresenterImpl(PublishResultView view) {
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

    /**
     * Normal: carSeriesTypeId, color, sellArea, content, brandId, specificationId, userTypeIdList.
     * Subscription: "subscript", carSeriesTypeId, color, sellArea, takeCar, procedures, takeCarTime,
     * content, brandId, specificationId, password, channel.
     */
    @Override
    public void publish(List<File> fileList, String... args) {
        view.showLoading(R.string.publishing);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getUserId());
        // This branch reads up to args[11] and the normal branch up to args[6]. Fewer arguments
        // throw ArrayIndexOutOfBoundsException after loading is already shown.
        if ("subscript".equalsIgnoreCase(args[0])) {
            putSearch(params, args[1], args[2], args[3], args[7], args[8], args[9]);
            params.put("mentionCarsCity", args[4]);
            params.put("formalities", args[5]);
            params.put("mentionCarsTime", args[6]);
            // An empty channel selects payment by wallet password (type "1"). Any other channel
            // selects that channel (type "2") and also sends the device's local IP.
            if (StringUtils.isEmpty(args[11])) {
                params.put("type", "1");
                // The password is encrypted and then encoded by CryptoUtils; the map only ever
                // holds the encoded form.
                params.put("password", CryptoUtils.encode(CryptoUtils.encrypt(args[10])));
            } else {
                params.put("type", "2");
                params.put("channel", args[11]);
                params.put("ip", NetworkUtil.getLocalIpAddress(CXYApplication.getInstance()));
            }
            api.publish(ApiUrls.addSubscriptionSearchCarPath, params, fileList);
        } else {
            putSearch(params, args[0], args[1], args[2], args[3], args[4], args[5]);
            if (!StringUtils.isEmpty(args[6])) {
                // Strips the brackets from a list's string form, so "[3, 5]" is sent as "3, 5"
                // with the space kept. An empty value leaves the key out.
                params.put("userTypeIdList", args[6].replace("[", "").replace("]", ""));
            }
            api.publish(ApiUrls.addNormalSearchCarPath, params, fileList);
        }
    }

    /**
     * Series, color and area are put in unchanged. Content, brand and spec that
     * StringUtils.isEmpty reports as empty are sent as "".
     */
    private void putSearch(Map<String, String> params, String carSeriesTypeId, String color, String sellArea,
                           String content, String brandId, String specificationId) {
        params.put("carSeriesTypeId", carSeriesTypeId);
        params.put("searchColour", color);
        params.put("searchCity", sellArea);
        params.put("searchCarText", StringUtils.isEmpty(content) ? "" : content);
        params.put("brandId", StringUtils.isEmpty(brandId) ? "" : brandId);
        params.put("specificationId", StringUtils.isEmpty(specificationId) ? "" : specificationId);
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
        // Clears the view reference when the screen detaches.
        view = null;
    }
}
