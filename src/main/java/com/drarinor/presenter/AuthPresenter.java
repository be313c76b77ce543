package com.drarinor.presenter;

import android.content.Context;

/**
 * Interface for authentication activity presenter.
 */

public interface AuthPresenter {
    /**
     * Request authentication.
     */
    void requestAuthentication();

    /**
     * Connect to RongIm server.
     *
     * @param context context used for connecting.
     */
    void connect(Context context);

    /**
     * Show authentication result.
     *
     * @param message authentication message.
     */
    void showAuthentication(String message);
}
