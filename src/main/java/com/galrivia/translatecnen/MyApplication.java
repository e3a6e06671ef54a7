/*
 * Builds the database and one DaoSession in onCreate and keeps the application in a static field,
 * so other classes get the session and DAOs through getInstances. The static getters return null
 * until onCreate has run.
 */
package com.galrivia.translatecnen;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galrivia.translate.gen.DaoMaster;
import com.galrivia.translate.gen.DaoSession;
import com.galrivia.translate.gen.TranslatedDataDao;

/**
 * Opens the greenDAO database once for the whole process and hands out its session and DAOs.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; until then getInstances returns null.
     */
    private static MyApplication instances;
    private static Context context;

    private SQLiteDatabase db;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        context = getApplicationContext();
        setDatabase();
    }

    public static MyApplication getInstances() {
        return instances;
    }

    public static Context getContext() {
        return context;
    }

    private void setDatabase() {
        // Because this is DevOpenHelper, raising DaoMaster.SCHEMA_VERSION drops and recreates
        // every table on the next start, so saved data is lost.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "translate-db", null);
        // Opens or creates "translate-db" on the main thread at startup; on a new file this runs
        // OpenHelper.onCreate and creates the tables.
        db = helper.getWritableDatabase();
        // One session for the process; every caller of getDaoSession shares its identity scope.
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public TranslatedDataDao getTranslatedDataDao() {
        return mDaoSession.getTranslatedDataDao();
    }
}
