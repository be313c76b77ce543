/*
 * Sets up the greenDAO schema at version 5 for four DAO tables. The constructor registers each DAO
 * class so its config lands in daoConfigMap, and newSession builds a DaoSession from that map. The
 * nested open helpers create or rebuild the tables when SQLiteOpenHelper opens a database.
 * Creating and dropping tables both go through the static helpers, which call the four DAOs in the
 * same fixed order.
 */
package com.drarinor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the DAO master and SQLiteOpenHelper; raising it makes an existing database
     * run onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 5;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; a DAO not registered here has no
        // config for DaoSession to clone.
        registerDaoClass(FriendModelDao.class);
        registerDaoClass(UserModelDao.class);
        registerDaoClass(StrangerModelDao.class);
        registerDaoClass(GroupModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Without an argument, sessions use a session-wide identity scope, so an entity loaded
        // twice by key in one session resolves to the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}
     */
    public static abstract class BaseOpenHelper extends SQLiteOpenHelper {

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Handing SCHEMA_VERSION to SQLiteOpenHelper is what makes it call onCreate for a new
            // file and onUpgrade when the stored version is lower.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs on an empty database, or right after
            // dropAllTables in DevOpenHelper.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so a table absent from the old schema does not stop the
            // upgrade; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates the four tables in registration order; pass true for ifNotExists when some tables
     * may already be present.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        FriendModelDao.createTable(db, ifNotExists);
        UserModelDao.createTable(db, ifNotExists);
        StrangerModelDao.createTable(db, ifNotExists);
        GroupModelDao.createTable(db, ifNotExists);
    }

    /**
     * @param db        基础数据库连接
     * @param ifExists  TRUE表中存在
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        FriendModelDao.dropTable(db, ifExists);
        UserModelDao.dropTable(db,ifExists);
        StrangerModelDao.dropTable(db, ifExists);
        GroupModelDao.dropTable(db, ifExists);
    }
}
