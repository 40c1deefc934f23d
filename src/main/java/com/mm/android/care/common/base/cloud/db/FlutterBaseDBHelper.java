/*
 * Opens a named SQLite database through OrmLite that holds the part item and timezone tables, with
 * the name and version chosen by the caller. onCreate builds both tables, and onUpgrade tries them
 * again with the IfNotExists form, so an upgrade keeps existing tables and their rows.
 */
package com.mm.android.care.common.base.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.care.common.entity.cloud.ArcPartItemEntity;
import com.mm.android.care.common.entity.cloud.TimezoneInfoEntity;

import java.sql.SQLException;

public class FlutterBaseDBHelper extends OrmLiteSqliteOpenHelper {

    private Context mContext;
    private String mDBName;
    private int mCurrentVersion;

    public FlutterBaseDBHelper(final Context context, final String databaseName, final int database_version) {
        super(context, databaseName, null, database_version);
        mContext = context;
        mDBName = databaseName;
        mCurrentVersion = database_version;
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ArcPartItemEntity.class);

            TableUtils.createTableIfNotExists(connectionSource, TimezoneInfoEntity.class);
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // Keyed on the target version, not the old one. Any upgrade whose target is 11 or higher
        // makes this call, for example 12 to 13 as well as 10 to 11.
        if (newVersion >= 11) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, ArcPartItemEntity.class);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        // True on each call, since SQLite calls onUpgrade only when the stored version is lower.
        // So any upgrade creates the timezone table if it is absent.
        if (oldVersion < newVersion) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, TimezoneInfoEntity.class);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
