/*
 * Declares the special-list request; SpecialListRequest posts it to getSalesSearchForPath.
 */
package com.drarinor.net.market.api;

import java.util.Map;

/**
 * 专场列表
 */
public interface SpecialListApi {
    void requestSpecialList(Map<String, String> params);
}
