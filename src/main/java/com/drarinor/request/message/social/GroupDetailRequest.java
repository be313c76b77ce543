/*
 * Contract for group detail, invite and exit calls, each driven by a map of string parameters.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface GroupDetailRequest {
    void requestGroupDetail(Map<String, String> params);

    void requestInvite(Map<String, String> params);

    void requestExit(Map<String, String> params);
}
