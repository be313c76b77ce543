/*
 * Maps GroupBean objects to a three-column SQLite table for greenDAO, with the group id string as
 * primary key. Column order is shared by Properties, createTable, bindValues and readEntity, so
 * these change together. greenDAO binds through bindValues on writes and builds beans through
 * readEntity on loads.
 */
package com.drarinor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarinor.bean.GroupBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the chat groups of the signed-in user (table GROUP_MODEL, keyed by groupId).
 */
public class GroupModelDao extends AbstractDao<GroupBean, String> {

    public static final String TABLENAME = "GROUP_MODEL";

    /** Columns of the table, in column order; greenDAO reads them through DaoConfig. */
    public static class Properties {
        public final static Property GroupId = new Property(0, String.class, "groupId", true, "GROUP_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    public GroupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Passing false makes the statement fail if GROUP_MODEL already exists; true turns it into
        // a no-op.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MODEL\" (" + //
                "\"GROUP_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: groupId
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT);"); // 2: url
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MODEL\"");
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GroupBean entity) {
        // Clearing first matters because bind skips null values: a reused statement would
        // otherwise still carry the last group's name or url.
        stmt.clearBindings();
        bind(stmt, 1, entity.getGroupId());
        bind(stmt, 2, entity.getName());
        bind(stmt, 3, entity.getUrl());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public GroupBean readEntity(Cursor cursor, int offset) {
        GroupBean entity = new GroupBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupBean entity, int offset) {
        // Fields are read at offset + 0 to offset + 2, where offset is where this entity's columns
        // start in the cursor; NULL gives null.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(GroupBean entity, long rowId) {
        // GROUP_ID is text, not the rowid, so rowId is ignored and the id already set on the bean
        // is the key.
        return entity.getGroupId();
    }

    @Override
    public String getKey(GroupBean entity) {
        return entity != null ? entity.getGroupId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
