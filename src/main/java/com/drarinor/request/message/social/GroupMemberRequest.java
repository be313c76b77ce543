/*
 * Contract for listing group members and deleting, both driven by string parameter maps.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface GroupMemberRequest {
    void requestGroupMemberList(Map<String, String> params);

    void requestDelete(Map<String, String> params);
}
