/*
 * Keeps one ORMLite helper for the common.db file and creates the SearchHistory table when the
 * database is first made. getHelper builds the helper lazily with double-checked locking on a
 * volatile field, bound to the application context. onUpgrade is empty, so raising
 * DATABASE_VERSION alters no table.
 */
package com.mm.android.mobilecommon.mm.db.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.mobilecommon.mm.db.SearchHistory;

import java.sql.SQLException;

/**
 * The app's own ORMLite database (not per account): it holds the search history.
 */
public class CommonDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "common.db";
    private static final int DATABASE_VERSION = 1;
    private static volatile CommonDatabaseHelper instance;

    private CommonDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static CommonDatabaseHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (CommonDatabaseHelper.class) {
                if (instance == null) {
                    instance = new CommonDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // An existing table is left as it is. A failure is only printed, so the database still
            // opens without the table.
            TableUtils.createTableIfNotExists(connectionSource, SearchHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
