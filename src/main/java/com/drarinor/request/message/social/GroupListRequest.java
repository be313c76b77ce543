/*
 * Contract with one call that requests a group list from string parameters.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface GroupListRequest {
    void requestGroupList(Map<String, String> params);
}
