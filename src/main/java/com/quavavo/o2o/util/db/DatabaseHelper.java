package com.quavavo.o2o.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.log.Log;
import com.quavavo.o2o.model.Address;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared helper instance; it is only closed once the last user has released it.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "quavavo.db";
    private static final int DATABASE_VERSION = 3;
    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    public static String filePath;

    private static DatabaseHelper helper = null;

    private DatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    /**
     * Every call counts as one user and must be paired with one close(); the file path is resolved
     * only when the first helper is built.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (helper == null) {
            DataManager dataManager = DataManager.getInstance(context);
            File file = new File(dataManager.getDatabaseDir(), DATABASE_NAME);
            filePath = file.getPath();
            helper = new DatabaseHelper(context, file.getPath());
        }

        usageCounter.incrementAndGet();
        return helper;
    }

    @Override
    public void close() {
        // Only the release that brings the count to zero closes the connection and drops the
        // instance, so the next getHelper builds a new one.
        synchronized (DatabaseHelper.class) {
            if (usageCounter.decrementAndGet() == 0) {
                super.close();
                helper = null;
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            // The city list (SortModelBean) is kept by QuavavoDBHelper; a failure here is
            // rethrown unchecked.
            TableUtils.createTableIfNotExists(connectionSource, Address.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Empty: moving from an older version to 3 leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int i, int i1) {
    }
}
