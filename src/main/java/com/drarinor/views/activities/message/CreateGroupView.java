/*
 * Loading view that is also handed a group id as the create result.
 */
package com.drarinor.views.activities.message;

import com.drarinor.views.LoadingView;

public interface CreateGroupView extends LoadingView {
    void showCreateResult(String groupId);
}
