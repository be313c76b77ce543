/*
 * Account operations implemented by AccountRequest: background upload, identity verification and
 * balance query, each with string-map parameters.
 */
package com.drarinor.net.account.api;

import java.io.File;
import java.util.Map;

public interface AccountApi {
    /**
     * 上传图片修改背景
     */
    void modifyBackground(Map<String, String> params, File file);

    /**
     * 身份认证请求
     */
    void requestAuthentication(Map<String, String> params);

    /**
     * 查询余额
     */
    void requestBalance(Map<String, String> params);
}
