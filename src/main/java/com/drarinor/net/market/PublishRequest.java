/*
 * Posts a publish form to a caller-given URL and shows the raw server reply through a PublishView.
 * publish chooses between a plain request and a file upload by looking at the image list; onFinish
 * calls view.finish().
 */
package com.drarinor.net.market;

import com.drarinor.request.BaseRequest;
import com.drarinor.net.market.api.ImagePublishApi;
import com.drarinor.presenter.contract.PublishView;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PublishRequest extends BaseRequest implements ImagePublishApi {
    private PublishView view;

    public PublishRequest(PublishView view) {
        this.view = view;
    }


    @Override
    public void publish(String url, Map<String, String> params, List<File> imageBitmap) {
        // A null or empty list sends just the parameters; one or more files go through
        // uploadFiles.
        if (imageBitmap == null || imageBitmap.size() == 0) {
            super.request(url, params);
        } else {
            super.uploadFiles(url, params, imageBitmap);
        }
    }

    @Override
    protected void onSuccess(String responseMsg) {
        view.showPublishResult(responseMsg);
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
