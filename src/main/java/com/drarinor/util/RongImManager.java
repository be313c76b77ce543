package com.drarinor.util;

import android.content.Context;
import android.net.Uri;

import com.drarinor.CXYApplication;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.UserBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 融云连接与用户信息；单例即 RongIM 的用户信息提供者
 */
public class RongImManager implements RongIM.UserInfoProvider {
    private static RongImManager instance;

    public static RongImManager getInstance() {
        if (instance == null) {
            instance = new RongImManager();
        }
        return instance;
    }

    /**
     * Starts RongIM first if the application has not, then connects with the user's token.
     */
    public static void connect(Context context, String token) {
        if (RongIM.getInstance() == null) {
            RongIM.init(context.getApplicationContext());
        }
        RongIM.connect(token);
    }

    /**
     * Chats show the new name from now on.
     */
    public static void refreshUserInfo(UserInfo userInfo) {
        // Call only after RongIM has been initialised, e.g. through connect.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    public static void refreshUserInfo(UserBean user) {
        refreshUserInfo(toUserInfo(user.getUserTel(), user.getUserName(), user.getUserUrl()));
    }

    /**
     * The phone number is the IM user id: the current user, else a friend (named by the remark when
     * one is set), else null.
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        UserBean user = CXYApplication.getInstance().getUserBean();
        // Checked before the friend list, so the current user's own name wins even if the same
        // number is also a friend.
        if (user != null && userId.equals(user.getUserTel())) {
            return toUserInfo(user.getUserTel(), user.getUserName(), user.getUserUrl());
        }
        FriendBean friend = DataManager.getInstance().getFriendByTel(userId);
        if (friend != null) {
            // The remark is used whenever it is non-null, so an empty remark still replaces the
            // friend's user name.
            return toUserInfo(userId, friend.getUserFriendsRemark() == null ? friend.getUserFriendsUserName()
                    : friend.getUserFriendsRemark(), friend.getUserFriendsUserUrl());
        }
        return null;
    }

    private static UserInfo toUserInfo(String tel, String name, String url) {
        // A null avatar url becomes a null portrait instead of being parsed.
        return new UserInfo(tel, name, url == null ? null : Uri.parse(url));
    }
}
