/*
 * Process-wide singleton over the greenDAO session, created lazily on the first getInstance call.
 * User writes go through insertOrReplaceUser, which clears the table before inserting, and getUser
 * reads the first row. Friends and strangers are keyed by phone number and groups by group id.
 * Single-row writes replace any row with the same key. List writes use insertOrReplaceInTx, so
 * each batch is applied in one transaction.
 */
package com.drarinor.util;

import com.drarinor.CXYApplication;
import com.drarinor.bean.FriendBean;
import com.drarinor.bean.GroupBean;
import com.drarinor.bean.StrangerBean;
import com.drarinor.bean.UserBean;
import com.drarinor.database.DaoSession;
import com.drarinor.database.DatabaseManager;

import java.util.List;

/**
 * Local store of the signed-in user, friends, strangers and groups, over the greenDAO session
 * that DatabaseManager opens for the application.
 */
public class DataManager {
    private static DataManager instance;

    private final DaoSession session;

    private DataManager(DaoSession session) {
        this.session = session;
    }

    /**
     * Synchronized, so first calls from several threads create only one instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager(DatabaseManager.getInstance(CXYApplication.getInstance()).getDaoSession());
        }
        return instance;
    }

    /** The kept user, or null when nobody is signed in. */
    public UserBean getUser() {
        List<UserBean> users = session.getUserModelDao().loadAll();
        // An empty table yields null; with several rows, the first one loaded is returned.
        return users.isEmpty() ? null : users.get(0);
    }

    /** Keeps this user as the only one. */
    public void insertOrReplaceUser(UserBean user) {
        // The delete and the insert are separate steps here, so if the insert throws, the table is
        // left with no user.
        session.getUserModelDao().deleteAll();
        session.getUserModelDao().insert(user);
    }

    public void deleteUser() {
        session.getUserModelDao().deleteAll();
    }

    public List<FriendBean> getFriendList() {
        return session.getFriendModelDao().loadAll();
    }

    public FriendBean getFriendByTel(String tel) {
        // greenDAO's load returns null when no friend has this phone number as key.
        return session.getFriendModelDao().load(tel);
    }

    public void insertOrReplaceFriend(FriendBean friend) {
        session.getFriendModelDao().insertOrReplace(friend);
    }

    public void insertOrReplaceFriendList(List<FriendBean> friends) {
        // The whole list is written in one transaction; friends already stored but absent from the
        // list are kept.
        session.getFriendModelDao().insertOrReplaceInTx(friends);
    }

    public void deleteFriendByTel(String tel) {
        // The key is the phone number; deleting a key that is not stored changes nothing.
        session.getFriendModelDao().deleteByKey(tel);
    }

    public void deleteAllFriend() {
        session.getFriendModelDao().deleteAll();
    }

    public StrangerBean getStrangerByTel(String tel) {
        return session.getStrangerModelDao().load(tel);
    }

    public void insertOrReplaceStranger(StrangerBean stranger) {
        session.getStrangerModelDao().insertOrReplace(stranger);
    }

    public void deleteStrangerByTel(String tel) {
        session.getStrangerModelDao().deleteByKey(tel);
    }

    public void insertOrReplaceGroupList(List<GroupBean> groups) {
        session.getGroupModelDao().insertOrReplaceInTx(groups);
    }

    public void deleteGroupById(String groupId) {
        session.getGroupModelDao().deleteByKey(groupId);
    }
}
