/*
 * Opens the greenDAO database file through an anonymous open helper and serves one VideoParseDao
 * over it. getInstance builds the manager lazily, and builds it again whenever App.getContext()
 * returns a different object than the one it was built with.
 */
package com.gd.logo.util.db;

import android.content.Context;

import com.gd.logo.App;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's greenDAO database ("logo.db") and its DAOs, one per application.
 */
public class DbManager {

    private static DbManager instance;

    private final Context context;
    private final VideoParseDao videoParseDao;

    private DbManager(Context context) {
        this.context = context;
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "logo.db", 1) {
            @Override
            public void onCreate(Database db) {
                // Runs only when the database file is first created, so the table is made without
                // IF NOT EXISTS.
                VideoParseDao.createTable(db, false);
            }
        };
        // getWritableDb opens the database here in the constructor, and on a first run creates it,
        // so building the manager does disk work.
        videoParseDao = new VideoParseDao(new DaoConfig(helper.getWritableDb(), VideoParseDao.class));
    }

    public static synchronized DbManager getInstance() {
        // This is an identity comparison: a new context object gives a new manager and DAO.
        if (instance == null || instance.context != App.getContext()) {
            instance = new DbManager(App.getContext());
        }
        return instance;
    }

    public VideoParseDao getVideoParseDao() {
        return videoParseDao;
    }
}
