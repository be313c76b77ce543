/*
 * Declares the callback through which a loading-capable view receives an authentication result
 * message.
 */
package com.drarinor.views.activities;

import com.drarinor.views.LoadingView;

public interface AuthenticationView extends LoadingView {

    /**
     * 展示实名认证结果
     *
     * @param msg 提示信息
     */
    void showAuthentication(String msg);

}
