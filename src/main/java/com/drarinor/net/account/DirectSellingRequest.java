/*
 * Sends the user's direct-selling list and detail requests through BaseRequest and hands each
 * parsed reply to the presenter. Each request method writes its own "flag" value into the caller's
 * map before calling request. onFlagSuccess compares the flag it receives with the two constants.
 * It then parses the reply text either as a JSON array of DirectSellingBean for the list, or as a
 * single object for the detail. onFinish tells the presenter to hide its loading indicator.
 */
package com.drarinor.net.account;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.DirectSellingBean;
import com.drarinor.presenter.directselling.DirectSellingPresenter;
import com.drarinor.request.BaseRequest;
import com.drarinor.util.ApiUrls;

import java.util.Map;

/**
 * Requests the user's direct-selling list or one listing; the "flag" sent with each request comes
 * back with the reply and tells onFlagSuccess which one answered.
 */
public class DirectSellingRequest extends BaseRequest {
    private final String listFlag = "list";// 直销列表标志
    private final String detailFlag = "detail";// 直销详情标志

    private DirectSellingPresenter view;

    public DirectSellingRequest(DirectSellingPresenter view) {
        this.view = view;
    }

    public void requestMyDirectSellingList(Map<String, String> params) {
        // The caller's map is changed in place, so the flag goes out as an ordinary request
        // parameter next to userId and page.
        params.put("flag", listFlag);
        super.request(ApiUrls.getUserDirectSellingListPath, params);
    }

    public void requestMyDirectSellingDetail(Map<String, String> params) {
        params.put("flag", detailFlag);
        super.request(ApiUrls.getUserDirectSellingPath, params);
    }

    @Override
    protected void onFlagSuccess(String responseMsg, String flag) {
        // A reply whose text is "error", in any letter case, reaches neither view method.
        if (!responseMsg.equalsIgnoreCase("error")) {
            // A flag that matches neither constant is ignored.
            if (flag.equalsIgnoreCase(listFlag)) {
                view.showMyDirectSellingList(JSON.parseArray(responseMsg, DirectSellingBean.class));
            } else if (flag.equalsIgnoreCase(detailFlag)) {
                view.showMyDirectSellingDetail(JSON.parseObject(responseMsg, DirectSellingBean.class));
            }
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
