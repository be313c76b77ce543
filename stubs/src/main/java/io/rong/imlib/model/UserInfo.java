// Stand-in for the RongCloud IM SDK (io.rong.imlib): only what this app calls.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A user as chats show them. The stand-in's plain views show no portraits, so the portrait is not kept.
 */
public class UserInfo {
    private final String userId;
    private final String name;

    /**
     * portraitUri is dropped here. The SDK's UserInfo keeps it for getPortraitUri.
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
