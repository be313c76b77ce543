/*
 * Declares group creation from a name and an introduction, plus result and finish callbacks.
 */
package com.drarinor.presenter.social;

public interface CreateGroupView {
    void requestCreate(String name, String introduction);

    void showCreateResult(String createResult);

    void finish();
}
