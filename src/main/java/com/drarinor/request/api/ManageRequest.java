/*
 * Handles four contact actions on one instance: loading details, deleting, setting remarks and
 * sending a friend application. Each tags its parameters with a flag and posts to its own
 * endpoint. onFlagSuccess branches on the flag echoed in the reply: only the basic reply is parsed
 * into a UserDetailBean, while the other three pass the raw string to the presenter.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.UserDetailBean;
import com.drarinor.presenter.friend.ContactDetailPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.RecordRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

public class ManageRequest extends BaseRequest implements RecordRequest {
    private final String basicFlag="basic";
    private final String deleteFlag="delete";
    private final String remarksFlag="remarks";
    private final String addFlag="add";
    private ContactDetailPresenter view;

    public ManageRequest(ContactDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void requestBasic(Map<String, String> params) {
        // Writes into the caller's map, which must be non-null and mutable; the same holds for the
        // other three request methods.
        params.put("flag", basicFlag);
        super.request(ApiUrls.getUserFriendsInformationPath, params);
    }

    @Override
    public void requestDelete(Map<String, String> params) {
        params.put("flag", deleteFlag);
        super.request(ApiUrls.deleteUserFriendsPath, params);
    }

    @Override
    public void requestRemarks(Map<String, String> params) {
        params.put("flag", remarksFlag);
        super.request(ApiUrls.setUserFriendsPath, params);
    }

    @Override
    public void requestAdd(Map<String, String> params) {
        params.put("flag", addFlag);
        super.request(ApiUrls.addApplyForFriendsPath, params);
    }


    @Override
    protected void onFlagSuccess(String msg, String flag) {
        // The flag is checked first here, so the error check below applies only to the basic
        // detail reply.
        if (flag.equalsIgnoreCase(basicFlag)) {
            if (!msg.equalsIgnoreCase("error")) {
                UserDetailBean userDetailBean = JSON.parseObject(msg, UserDetailBean.class);
                view.showBasic(userDetailBean);
            }
        } else if (flag.equalsIgnoreCase(deleteFlag)) {
            // Delete, remarks and add results reach the presenter unparsed, whether the string is
            // the data field or the server's msg.
            view.showDeleteResult(msg);
        } else if (flag.equalsIgnoreCase(remarksFlag)) {
            view.showRemarksResult(msg);
        } else if (flag.equalsIgnoreCase(addFlag)) {
            view.showAddResult(msg);
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }

}
