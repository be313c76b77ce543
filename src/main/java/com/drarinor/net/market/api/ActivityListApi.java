/*
 * Declares the activity list fetch; ActivityListRequest passes the parameters straight through.
 */
package com.drarinor.net.market.api;

import java.util.Map;

public interface ActivityListApi {
    void requestActivityList(Map<String, String> params);
}
