/*
 * Maps StrangerBean objects to a four-column SQLite table for greenDAO, keyed by the tel string.
 * The same column order runs through Properties, createTable, bindValues and readEntity, so a
 * schema change must touch each of them. All four columns are TEXT and are written and read as
 * plain strings.
 */
package com.drarinor.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.drarinor.bean.StrangerBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for users met in chat who are not friends (table STRANGER_MODEL, keyed by tel).
 */
public class StrangerModelDao extends AbstractDao<StrangerBean, String> {

    public static final String TABLENAME = "STRANGER_MODEL";

    /** Columns of the table, in column order; greenDAO reads them through DaoConfig. */
    public static class Properties {
        public final static Property Tel = new Property(0, String.class, "tel", true, "TEL");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
        /**
         * Stored as TEXT and passed through as a string both ways; no date parsing or formatting
         * happens here.
         */
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
    }

    public StrangerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STRANGER_MODEL\" (" + //
                "\"TEL\" TEXT PRIMARY KEY NOT NULL," + // 0: tel
                "\"NAME\" TEXT," + // 1: name
                "\"PORTRAIT\" TEXT," + // 2: portrait
                "\"CREATE_TIME\" TEXT);"); // 3: createTime
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists the statement fails on a database where STRANGER_MODEL is missing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STRANGER_MODEL\"");
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StrangerBean entity) {
        // Parameters 1 to 4 follow ordinals 0 to 3; clearing first keeps a null field from
        // inheriting a value bound for an earlier stranger.
        stmt.clearBindings();
        bind(stmt, 1, entity.getTel());
        bind(stmt, 2, entity.getName());
        bind(stmt, 3, entity.getPortrait());
        bind(stmt, 4, entity.getCreateTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public StrangerBean readEntity(Cursor cursor, int offset) {
        StrangerBean entity = new StrangerBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StrangerBean entity, int offset) {
        // Each column sits at offset + ordinal, e.g. the portrait at offset + 2; NULL becomes
        // null.
        entity.setTel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(StrangerBean entity, long rowId) {
        // TEL is a text key, so the SQLite rowId is ignored and the bean's own tel is returned as
        // the key.
        return entity.getTel();
    }

    @Override
    public String getKey(StrangerBean entity) {
        return entity != null ? entity.getTel() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
