/*
 * Maps UserBean objects to a nine-column SQLite table for greenDAO, keyed by the userId string.
 * Every column is TEXT, including the token and money values, and each is stored and read back as
 * a string without conversion. The Properties ordinals, the CREATE TABLE column order, the bind
 * indices and the readEntity offsets are kept in one order, so adding a column means updating all
 * of them. greenDAO writes through bindValues and loads through readKey and readEntity.
 */
package com.drarinor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarinor.bean.UserBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the signed-in user (table USER_MODEL, keyed by userId). DataManager keeps at most one row.
 */
public class UserModelDao extends AbstractDao<UserBean, String> {

    public static final String TABLENAME = "USER_MODEL";

    /** Columns of the table, in column order; greenDAO reads them through DaoConfig. */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; the key is bound at parameter 1 and read at the
         * entity's first cursor column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property TokenId = new Property(1, String.class, "tokenId", false, "TOKEN_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserTel = new Property(3, String.class, "userTel", false, "USER_TEL");
        public final static Property UserUrl = new Property(4, String.class, "userUrl", false, "USER_URL");
        public final static Property UserText = new Property(5, String.class, "userText", false, "USER_TEXT");
        public final static Property UserTypeId = new Property(6, String.class, "userTypeId", false, "USER_TYPE_ID");
        public final static Property UserMoney = new Property(7, String.class, "userMoney", false, "USER_MONEY");
        public final static Property UserBackGround = new Property(8, String.class, "userBackGround", false, "USER_BACK_GROUND");
    }

    public UserModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, creating the table on a database that already has it raises an
        // SQLite error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_MODEL\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"TOKEN_ID\" TEXT," + // 1: tokenId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_TEL\" TEXT," + // 3: userTel
                "\"USER_URL\" TEXT," + // 4: userUrl
                "\"USER_TEXT\" TEXT," + // 5: userText
                "\"USER_TYPE_ID\" TEXT," + // 6: userTypeId
                "\"USER_MONEY\" TEXT," + // 7: userMoney
                "\"USER_BACK_GROUND\" TEXT);"); // 8: userBackGround
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_MODEL\"");
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserBean entity) {
        // Reused statements keep earlier bindings, so they are cleared; fields left null are then
        // simply not bound and are stored as NULL.
        stmt.clearBindings();
        bind(stmt, 1, entity.getUserId());
        bind(stmt, 2, entity.getTokenId());
        bind(stmt, 3, entity.getUserName());
        bind(stmt, 4, entity.getUserTel());
        bind(stmt, 5, entity.getUserUrl());
        bind(stmt, 6, entity.getUserText());
        bind(stmt, 7, entity.getUserTypeId());
        bind(stmt, 8, entity.getUserMoney());
        // Bind indices are ordinal + 1: this last one, parameter 9, is ordinal 8,
        // USER_BACK_GROUND, which readEntity reads at offset + 8.
        bind(stmt, 9, entity.getUserBackGround());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTokenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserTypeId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserMoney(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // offset marks where this entity's columns begin in the cursor, so the background is at
        // offset + 8; a NULL column gives a null field.
        entity.setUserBackGround(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected String updateKeyAfterInsert(UserBean entity, long rowId) {
        // The key is USER_ID text, not the rowid, so rowId is ignored and the userId already on
        // the bean is returned.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserBean entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // The bean is mutable through setters, which the three-argument readEntity relies on to
        // fill an existing instance.
        return true;
    }
}
