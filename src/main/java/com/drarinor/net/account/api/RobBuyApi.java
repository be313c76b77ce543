/*
 * Declares the one list request RobBuyRequest implements, with string parameters.
 */
package com.drarinor.net.account.api;

import java.util.Map;

public interface RobBuyApi {
    /**
     * 请求抢购列表
     */
    void requestRobBuyList(Map<String, String> params);
}
