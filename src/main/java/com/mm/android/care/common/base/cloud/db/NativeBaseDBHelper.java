/*
 * Opens a named SQLite database through OrmLite that holds the site and grey function tables, and
 * migrates it mostly by adding columns to t_site_info. The constructor asks for a writable
 * database at once, so creation or upgrade happens while the helper is built, not on first DAO
 * use. onUpgrade runs, in order, each block whose threshold the stored version meets. Raw ALTER
 * statements go through the site DAO, and each block has its own try.
 */
package com.mm.android.care.common.base.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.care.common.entity.cloud.GreyFunctionEntity;
import com.mm.android.care.common.entity.cloud.SiteEntity;

import java.sql.SQLException;

public class NativeBaseDBHelper extends OrmLiteSqliteOpenHelper {

    private Context mContext;
    private String mDBName;
    private int mCurrentVersion;

    public NativeBaseDBHelper(final Context context, final String databaseName, final int database_version) {
        super(context, databaseName, null, database_version);
        mContext = context;
        mDBName = databaseName;
        mCurrentVersion = database_version;
        // Makes SQLite open or create the file now, which runs onCreate for a new file or
        // onUpgrade for an older version before the constructor returns. A failure to open shows
        // up as an exception from the constructor.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource) {
        try {
            // A new database gets both tables from the current entity definitions, and onUpgrade
            // is not called for it. If the first create throws, the second is skipped.
            TableUtils.createTableIfNotExists(connectionSource, SiteEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, GreyFunctionEntity.class);
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final ConnectionSource connectionSource, final int oldVersion, final int newVersion) {
        // Strictly below 4, unlike the at-or-below checks that follow. Example: upgrading from 9
        // skips this block and those for 6 and 8, then runs the blocks for 9 through 15. Upgrading
        // from 3 runs every block.
        if (oldVersion < 4) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, SiteEntity.class);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 6) {
            try {
                // Each statement adds one column with its default, so existing site rows read 0
                // for the three new counts. A failing statement skips the rest of this block only.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column maintenanceDeviceCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column networkDeviceCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column alarmDeviceCount integer default 0");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 8) {
            try {
                // Existing sites get customerType 1, not the 0 used for the counters.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column customerType integer default 1");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 9) {
            try {
                // Nine statements share one try, so if one fails, for example because the column
                // already exists, the columns after it in this block are not added. The two text
                // columns have no default, so old rows hold null in them.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column networkDeviceOnlineCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column alarmDeviceOnlineCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column deviceCameraCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column deviceCameraOnlineCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column videoRecorderCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column videoRecorderOnlineCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column totalOnlineCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column ownerTel text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column ownerAreaCode text");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 10) {
            try {
                // Another count and online-count pair, both starting at 0 for existing sites.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column videoIntercomCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column videoIntercomOnlineCount integer default 0");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 11) {
            try {
                // Text columns with no default, so existing rows read null in all four.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column beginSunTime text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column endSunTime text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column beginWeekSunTime text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column endWeekSunTime text");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 12) {
            try {
                // orgStatus starts at 0 for existing rows, and the five text columns start null.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column orgStatus integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column customerUserId text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column customerCompanyId text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column customerCompanyName text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column customerPhotoUrl text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column organizationPermissionVO text");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 13) {
            try {
                // scene and siteStatus default to 0 for existing rows, while sceneDesc and
                // siteArea start null.
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column sceneDesc text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column scene integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column siteArea text");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column siteStatus integer default 0");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 14) {
            try {
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column accessControlCount integer default 0");
                NativeBaseDBHelper.this.getDao(SiteEntity.class).executeRawNoArgs("alter table t_site_info add column accessControlOnlineCount integer default 0");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 15) {
            try {
                // Adds the grey function table for databases at version 15 or below. A table that
                // is already there is left as it is.
                TableUtils.createTableIfNotExists(connectionSource, GreyFunctionEntity.class);
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
