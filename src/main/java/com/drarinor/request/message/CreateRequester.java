/*
 * Sends a create-group request for a CreateGroupView and hands the raw reply string to
 * showCreateResult without parsing. Finish is forwarded to the view.
 */
package com.drarinor.request.message;

import com.drarinor.presenter.social.CreateGroupView;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.message.social.CreateRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class CreateRequester extends BaseRequest implements CreateRequest {

    private CreateGroupView view;

    public CreateRequester(CreateGroupView view) {
        this.view = view;
    }

    @Override
    public void requestCreate(Map<String, String> params) {
        super.request(ApiUrls.addGroupPath, params);
    }

    @Override
    protected void onSuccess(String result) {
        // A reply equal to "error", ignoring case, never reaches showCreateResult.
        if (!result.equalsIgnoreCase("error")) {
            view.showCreateResult(result);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
