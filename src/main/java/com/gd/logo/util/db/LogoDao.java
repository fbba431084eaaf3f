/*
 * Inserts one row per saved logo into LogoDatabase's table, through the helper that owns it.
 */
package com.gd.logo.util.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Writes saved logos to the logo table.
 */
public class LogoDao {

    private final SQLiteOpenHelper helper;

    LogoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public long insert(LogoModel logo) {
        ContentValues values = new ContentValues();
        values.put("path", logo.getPath());
        // Returns the new row id, or -1 when the insert fails.
        return helper.getWritableDatabase().insert(LogoDatabase.TABLE, null, values);
    }
}
