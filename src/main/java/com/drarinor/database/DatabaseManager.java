/*
 * Holds one process-wide DaoMaster and DaoSession, opened on the first getInstance call; later
 * calls return the same instance and ignore their Context argument.
 */
package com.drarinor.database;

import android.content.Context;

public class DatabaseManager {
    private static DatabaseManager instance;

    private DaoMaster daoMaster;

    private DaoSession daoSession;


    /** 单例 实例化 */
    public static DatabaseManager getInstance(Context context){
        if (instance==null){
            synchronized (DatabaseManager.class){
                if (instance==null){
                    instance=new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    private DatabaseManager(Context context){
        //判断是否存在会话,如果没有则打开数据库并创建会话
        if (daoSession==null){
            //判断是否存在dao对象,如果没有则创建dao对象
            if (daoMaster==null){
                // The database file is named after the app's package name; getWritableDatabase
                // opens it here, running onCreate or the table-dropping onUpgrade before the
                // session is made.
                DaoMaster.BaseOpenHelper helper=new DaoMaster.DevOpenHelper(context,context.getPackageName(),null);
                daoMaster=new DaoMaster(helper.getWritableDatabase());
            }
            daoSession=daoMaster.newSession();
        }
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public void setDaoMaster(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Replaces the shared session for every later getDaoSession caller.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
