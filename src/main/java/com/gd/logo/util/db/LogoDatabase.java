package com.gd.logo.util.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gd.logo.App;

/**
 * The database of the logos the user saved, one row per image path. It has a file of its own
 * ("logos.db"), apart from DbManager's greenDAO database.
 */
public class LogoDatabase extends SQLiteOpenHelper {

    static final String TABLE = "logo";

    private static LogoDatabase instance;
    /**
     * Field initialisers run after super(), so the DAO gets a built helper.
     */
    private final LogoDao logoDao = new LogoDao(this);

    private LogoDatabase() {
        // Version 1; the file and table are made on the first writable or readable open, not here.
        super(App.getContext(), "logos.db", null, 1);
    }

    public static synchronized LogoDatabase getInstance() {
        if (instance == null) {
            instance = new LogoDatabase();
        }
        return instance;
    }

    public LogoDao getLogoDao() {
        return logoDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
