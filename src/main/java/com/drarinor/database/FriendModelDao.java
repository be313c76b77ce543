package com.drarinor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarinor.bean.FriendBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the friends of the signed-in user (table FRIEND_MODEL, keyed by the friend's tel).
 */
public class FriendModelDao extends AbstractDao<FriendBean, String> {

    public static final String TABLENAME = "FRIEND_MODEL";

    /** Columns of the table, in column order; greenDAO reads them through DaoConfig. */
    public static class Properties {
        public final static Property UserFriendsUserTel = new Property(0, String.class, "userFriendsUserTel", true, "USER_FRIENDS_USER_TEL");
        public final static Property UserFriendsUserName = new Property(1, String.class, "userFriendsUserName", false, "USER_FRIENDS_USER_NAME");
        public final static Property UserFriendsUserUrl = new Property(2, String.class, "userFriendsUserUrl", false, "USER_FRIENDS_USER_URL");
        public final static Property UserFriendsRemark = new Property(3, String.class, "userFriendsRemark", false, "USER_FRIENDS_REMARK");
        public final static Property UserInitials = new Property(4, String.class, "userInitials", false, "USER_INITIALS");
    }

    public FriendModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the SQL begins "CREATE TABLE IF NOT EXISTS", so running it on a
        // database that already has the table does nothing instead of raising an SQLite error.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_MODEL\" (" + //
                "\"USER_FRIENDS_USER_TEL\" TEXT PRIMARY KEY NOT NULL," + // 0: userFriendsUserTel
                "\"USER_FRIENDS_USER_NAME\" TEXT," + // 1: userFriendsUserName
                "\"USER_FRIENDS_USER_URL\" TEXT," + // 2: userFriendsUserUrl
                "\"USER_FRIENDS_REMARK\" TEXT," + // 3: userFriendsRemark
                "\"USER_INITIALS\" TEXT);"); // 4: userInitials
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_MODEL\"");
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FriendBean entity) {
        // The compiled statement can be reused between entities, so old values are cleared first;
        // otherwise a null field here would keep the previous friend's value.
        stmt.clearBindings();
        // A null tel leaves the key parameter NULL, which the NOT NULL primary key rejects on
        // insert.
        bind(stmt, 1, entity.getUserFriendsUserTel());
        bind(stmt, 2, entity.getUserFriendsUserName());
        bind(stmt, 3, entity.getUserFriendsUserUrl());
        bind(stmt, 4, entity.getUserFriendsRemark());
        bind(stmt, 5, entity.getUserInitials());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public FriendBean readEntity(Cursor cursor, int offset) {
        FriendBean entity = new FriendBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendBean entity, int offset) {
        // offset is the index of this entity's first column in the cursor, so field n is read at
        // offset + n, e.g. the remark at offset + 3; NULL columns become null fields.
        entity.setUserFriendsUserTel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserFriendsUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserFriendsUserUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserFriendsRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserInitials(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(FriendBean entity, long rowId) {
        // The key is the text tel, not SQLite's rowid, so rowId is ignored and the tel already on
        // the bean is returned.
        return entity.getUserFriendsUserTel();
    }

    @Override
    public String getKey(FriendBean entity) {
        return entity != null ? entity.getUserFriendsUserTel() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
