/*
 * Presenter that creates or edits a group by uploading files with text fields through a
 * PublishRequest, which calls back into this class. The first string parameter picks the mode and
 * fixes how the remaining parameters are read.
 */
package com.drarinor.presenter.message;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.bean.UserBean;
import com.drarinor.presenter.BasePresenter;
import com.drarinor.presenter.contract.PublishView;
import com.drarinor.net.market.PublishRequest;
import com.drarinor.net.market.api.ImagePublishApi;
import com.drarinor.util.ApiUrls;
import com.drarinor.views.activities.resource.view.PublishResultView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishPresenter extends BasePresenter<PublishResultView> implements PublishView {
    private PublishResultView view;
    private ImagePublishApi repository;

    public PublishPresenter(PublishResultView view) {
        attachView(view);
        repository = new PublishRequest(this);
    }

    @Override
    public void attachView(PublishResultView view) {
        this.view = view;
    }

    @Override
    public void publish(List<File> fileList, String... params) {
        UserBean userBean = CXYApplication.getInstance().getUserBean();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userBean.getUserId());
        // A params[0] of "create", in any letter case, selects creation: name comes from
        // params[1], text from params[2], and the request goes to the add path. For example,
        // ("create", "Club", "Hi") sends name Club and text Hi.
        if (params[0].equalsIgnoreCase("create")) {
            view.showLoading(R.string.creating);

            map.put("name", params[1]);
            map.put("text", params[2]);

            repository.publish(ApiUrls.addGroupPath, map, fileList);
        } else {
            // Any other mode counts as editing: params[1] is the group id, params[2] the name and
            // params[3] the text, and the set path is used.
            view.showLoading(R.string.saving);

            map.put("groupId", params[1]);
            map.put("name", params[2]);
            map.put("text", params[3]);

            repository.publish(ApiUrls.setGroupPath, map, fileList);
        }
    }

    @Override
    public void showPublishResult(String info) {
        view.showPublishResult(info);
    }

    @Override
    public void finish() {
        view.hideLoading();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
