/*
 * Sends three account calls, for identity verification, wallet balance and background image
 * upload, through BaseRequest and passes the answers to an AccountPresenter. Each call tags its
 * parameters with a "flag" entry, and onFlagSuccess compares the flag it gets with the same three
 * constants to pick the presenter method. A body of "error", in any case, reaches no presenter
 * method.
 */
package com.drarinor.net.account;

import com.alibaba.fastjson.JSON;
import com.drarinor.bean.WalletBean;
import com.drarinor.request.BaseRequest;
import com.drarinor.net.account.api.AccountApi;
import com.drarinor.presenter.account.AccountPresenter;
import com.drarinor.util.ApiUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountRequest extends BaseRequest implements AccountApi {
    private final String authFlag = "authentication";// 身份认证标志
    private final String balanceFlag = "balance";// 查询余额标志
    private final String backgroundFlag = "background";// 背景图片修改标志

    private AccountPresenter view;

    public AccountRequest(AccountPresenter view) {
        this.view = view;
    }

    @Override
    public void requestAuthentication(Map<String, String> params) {
        // Writes into the caller's map, so the map must be mutable and any earlier "flag" entry is
        // overwritten.
        params.put("flag", authFlag);
        super.request(ApiUrls.identityInformationPath, params);
    }

    @Override
    public void requestBalance(Map<String, String> params) {
        params.put("flag", balanceFlag);
        super.request(ApiUrls.getWalletPath, params);
    }

    @Override
    public void modifyBackground(Map<String, String> params, File file) {
        params.put("flag", backgroundFlag);

        // uploadFiles takes a list, so the single image is wrapped in a one-element list.
        List<File> files = new ArrayList<>();
        files.add(file);
        super.uploadFiles(ApiUrls.setUserBackgroundPath, params, files);

    }

    @Override
    protected void onFlagSuccess(String responseMsg, String flag) {
        if (!responseMsg.equalsIgnoreCase("error")) {
            if (flag.equalsIgnoreCase(authFlag)) {
                view.showAuthentication(responseMsg);
            } else if (flag.equalsIgnoreCase(balanceFlag)) {
                // Only the balance answer is parsed here; the other two responses go to the
                // presenter as raw strings.
                WalletBean bean = JSON.parseObject(responseMsg, WalletBean.class);
                view.showBalance(bean);
            } else if (flag.equalsIgnoreCase(backgroundFlag)) {
                view.modifyResult(responseMsg);
            }
        }
    }

    @Override
    protected void onFinish() {
        view.finish();
    }
}
