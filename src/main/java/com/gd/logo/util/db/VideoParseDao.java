/*
 * Maps VideoParse objects to rows of VIDEO_PARSE through the hooks AbstractDao calls. bindValues
 * fills an insert or update statement from an entity, readKey and readEntity turn a cursor row
 * back into one, and updateKeyAfterInsert stores the new row id in the entity. Column order is the
 * contract that ties them together: _id is cursor column 0 and bind index 1, and VIDEO_PATH is
 * column 1 and bind index 2, matching the ordinals in Properties.
 */
package com.gd.logo.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "VIDEO_PARSE", written as greenDAO's generator writes one.
 */
public class VideoParseDao extends AbstractDao<VideoParse, Long> {

    public static final String TABLENAME = "VIDEO_PARSE";

    /**
     * Properties of entity VideoParse, for queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key greenDAO loads, updates and deletes
         * by.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoPath = new Property(1, String.class, "videoPath", false, "VIDEO_PATH");
    }

    public VideoParseDao(DaoConfig config) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false the statement fails when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PARSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VIDEO_PATH\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoParse entity) {
        // Clearing first keeps a value bound for an earlier entity from carrying over. A null id
        // or path is left unbound and goes in as NULL, and a null id lets AUTOINCREMENT choose the
        // key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(2, videoPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoParse entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is its first
        // column.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public VideoParse readEntity(Cursor cursor, int offset) {
        VideoParse entity = new VideoParse();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoParse entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoParse entity, long rowId) {
        // Called after an insert, so the entity carries the id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoParse entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoParse entity) {
        // An entity without an id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
