/*
 * Gives each session its own copy of the four DAO configs, each with an identity scope of the
 * requested type, and builds one DAO per config bound to this session. registerDao maps each bean
 * class to its DAO so the base session's generic methods can find it. clear empties all four
 * identity caches at once without touching the database.
 */
package com.drarinor.database;

import android.database.sqlite.SQLiteDatabase;

import com.drarinor.bean.FriendBean;
import com.drarinor.bean.GroupBean;
import com.drarinor.bean.StrangerBean;
import com.drarinor.bean.UserBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig friendConfig;
    private final DaoConfig userConfig;
    private final DaoConfig strangerConfig;
    private final DaoConfig groupConfig;

    private final FriendModelDao friendDao;
    private final UserModelDao userDao;
    private final StrangerModelDao strangerDao;
    private final GroupModelDao groupDao;


    /**
     * daoConfigMap must hold an entry for each of the four DAO classes, as DaoMaster's constructor
     * registers them; a missing key makes get return null and the clone call throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        //好友
        friendConfig = daoConfigMap.get(FriendModelDao.class).clone();
        // Works on the clone rather than the map entry, so the identity scope set here belongs to
        // this session and not to the map shared through DaoMaster.
        friendConfig.initIdentityScope(type);
        friendDao = new FriendModelDao(friendConfig, this);
        // Keyed by bean class, so generic session calls such as insert(entity) find the DAO from
        // the entity's class.
        registerDao(FriendBean.class, friendDao);
        //用户信息
        userConfig = daoConfigMap.get(UserModelDao.class).clone();
        userConfig.initIdentityScope(type);
        userDao = new UserModelDao(userConfig, this);
        registerDao(UserBean.class, userDao);

        //陌生人表
        strangerConfig = daoConfigMap.get(StrangerModelDao.class).clone();
        strangerConfig.initIdentityScope(type);
        strangerDao = new StrangerModelDao(strangerConfig, this);
        registerDao(StrangerBean.class, strangerDao);
        //群组表
        groupConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupConfig.initIdentityScope(type);
        groupDao = new GroupModelDao(groupConfig, this);
        registerDao(GroupBean.class, groupDao);
    }

    /**
     * Only drops cached entity objects; the next load reads the rows from the database again.
     */
    public void clear() {
        friendConfig.getIdentityScope().clear();
        userConfig.getIdentityScope().clear();
        strangerConfig.getIdentityScope().clear();
        groupConfig.getIdentityScope().clear();
    }

    public FriendModelDao getFriendModelDao() {
        return friendDao;
    }

    public UserModelDao getUserModelDao() {
        return userDao;
    }

    public StrangerModelDao getStrangerModelDao() {
        return strangerDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupDao;
    }

}
