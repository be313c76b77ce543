/*
 * Fetches member types with a parameterless GET, parses the reply as a MemberTypeBean list and
 * hands it to the presenter, reporting the end of the request through finish.
 */
package com.drarinor.request.api;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.MemberTypeBean;
import com.drarinor.presenter.friend.MemberListPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.request.api.contract.MemberRequest;
import com.drarinor.util.ApiUrls;

import java.util.List;

public class MemberListRequest extends BaseRequest implements MemberRequest {
    private MemberListPresenter view;

    public MemberListRequest(MemberListPresenter view) {
        this.view = view;
    }

    @Override
    public void requestMemberList() {
        // Null params inside request select HttpClient.get.
        super.get(ApiUrls.userTypePath);
    }

    @Override
    protected void onSuccess(String msg) {
        if (!msg.equalsIgnoreCase("error")){
            // The payload has to be a JSON array; fastjson maps each item's keys onto
            // MemberTypeBean fields by name.
            List<MemberTypeBean> memberType=JSON.parseArray(msg,MemberTypeBean.class);
            view.showMemberList(memberType);
        }
    }

    @Override
    protected void onFinish(){
        view.finish();
    }
}
