/*
 * Contract with one call that requests a friend list from string parameters.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface FriendListRequest {
    void requestFriendList(Map<String, String> params);
}
