/*
 * Opens a named SQLite database through OrmLite, builds its device, channel, preview, door preview
 * and alarm part tables, and brings older schemas up to date step by step. getHelper shares one
 * helper and replaces it when a different database name is requested. It also stores the context
 * that onUpgrade later needs for the device encryption update. DAOs come from getDao, which caches
 * them until close empties the cache.
 */
package com.mm.android.care.common.base.cloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.base.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.care.common.base.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.login.GlobalCommonProviderData;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Static and overwritten by each getHelper call, so onUpgrade sees the context from the most
     * recent call, which need not be the call that built the helper.
     */
    private static Context mContext;
    /**
     * Passed to each new helper. When this number is above the stored one, SQLite calls onUpgrade
     * with the stored number as oldVersion, so a schema change goes with a new block keyed on the
     * previous number.
     */
    private static final int CURRENT_DB_VERSION = 59;
    /**
     * Volatile so the unlocked first check in getHelper sees a fully built helper that another
     * thread published.
     */
    private static volatile DatabaseHelper instance = null;
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    public DatabaseHelper(Context context, String databaseName, int database_version) {
        super(context, databaseName, null, database_version);
    }

    /**
     * Only drops the shared reference, so the next getHelper call builds a new helper even for the
     * same name.
     */
    public synchronized static void clearHelper() {
        instance = null;
    }

    /**
     * Returns one helper for the named database; a call with another name (another account)
     * builds a helper for that name. For example, "abc" opens "abc.db". The context is stored on
     * every call because onUpgrade reads it.
     */
    public static DatabaseHelper getHelper(Context context, String databaseName) {
        mContext = context;
        // The lock is taken only when there is no helper or its name differs. The check repeats
        // inside the lock so that two racing threads build one helper. Example: with a helper for
        // "abc.db", getHelper(ctx, "xyz") fails both checks and replaces it with one for "xyz.db".
        if (instance == null || !(databaseName + ".db").equals(instance.getDatabaseName())) {
            synchronized (DatabaseHelper.class) {
                if (instance == null || !(databaseName + ".db").equals(instance.getDatabaseName())) {
                    instance = new DatabaseHelper(mContext, databaseName + ".db", CURRENT_DB_VERSION);
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        // The OrmLite connection is closed first. Then the cache is emptied so that getDao after
        // close fetches DAOs from the superclass again.
        super.close();
        for (String key : daos.keySet()) {
            Dao ds = daos.get(key);
            ds = null;

        }
        daos.clear();
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        // Full name: both app variants have entity classes of the same simple name.
        String key = clazz.getName();
        Dao dao = null;
        if (daos.containsKey(key)) {
            dao = daos.get(key);
        }
        // A missing key and a stored null both fall through to the superclass, whose result is
        // stored for later calls. The method is synchronized so two threads cannot store different
        // DAOs for one class.
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(key, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Runs only for a database with no schema yet; the IfNotExists form leaves a table
            // that is already there unchanged. An exception ends the list, so the tables after it
            // are not created and nothing is printed.
            TableUtils.createTableIfNotExists(connectionSource, DeviceEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, ChannelEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, MemoryPreviewEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, MemoryDoorPreviewEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AlarmPartEntity.class);
        } catch (Exception e) {
        }
    }

    /**
     * Each block checks oldVersion only, and the blocks run top to bottom. Example: upgrading from
     * 10 runs the blocks for 10, 11, 12, 13, 56, 57 and 58 and skips those for 2 to 9. Each block
     * has its own try, so a failing statement skips the rest of its block but not the blocks after
     * it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        /** 老版本某些设备是flag_encrypt of DeviceEntity is false */
        if (oldVersion <= 2 && !TextUtils.isEmpty(GlobalCommonProviderData.getInstance().getLoginPassword())) {
            DeviceDao deviceDao = DeviceDao.getInstance(mContext, GlobalCommonProviderData.getInstance().getUsername());
            deviceDao.updateAllOldDeviceEnCrypt();
        }

        if (oldVersion <= 3) {
            try {
            	// Old channel rows take the column defaults, so every existing row reads
            	// previewStream 3 and playbackStream 2. The DAO comes from this helper's cached
            	// getDao.
            	DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudChannels add previewStream integer default 3");
            	DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudChannels add playbackStream integer default 2");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

        if (oldVersion <= 4) {
            try {
                // Adds the door preview table to databases at version 4 or below. Where the table
                // already exists, the IfNotExists form changes nothing.
                TableUtils.createTableIfNotExists(connectionSource, MemoryDoorPreviewEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
			}
        }

        if (oldVersion <= 5) {
            try {
                // The table is created before the two CloudDevices columns, so a failing ALTER
                // still leaves the new table in place.
                TableUtils.createTableIfNotExists(connectionSource, AlarmPartEntity.class);
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add allDefence integer default 0");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add dA2T VARCHAR");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
       if(oldVersion <= 6){
            try {
            	// The DAO only carries the raw statement. The table changed is the one named in
            	// the SQL: here CloudDevices, then CloudChannels.
            	DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudDevices add videoPlayStreamSize integer default 0");
            	DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudChannels add videoPlayStreamSize integer default 0");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }


       if(oldVersion <= 7){
           try {
               DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudChannels add shareFunctions VARCHAR");
           } catch (SQLException e) {
               e.printStackTrace();
           }
       }

        if(oldVersion <= 8){
            try {
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add ownerToken VARCHAR");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if(oldVersion <= 9){
            try {
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add shareState VARCHAR");
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add smartDevStatus VARCHAR");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion <= 10){
            try {
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add viaTrace integer default 0");
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add relayEnable integer default 0");
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add exPowerState integer default 0");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion <= 11){
            try {
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add exPowerCheck integer default 0");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add deviceModel VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add deviceCaps VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add channelAllCount integer default 0");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion <= 12){
            try {
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add deposit VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add receiveShare VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add sendShare VARCHAR");
                // Old device rows get shareEnable -1 rather than the 0 used by the other integer
                // columns.
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add shareEnable integer default -1");
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        if (oldVersion <= 13) {
            try {
                DatabaseHelper.this.getDao(AlarmPartEntity.class).executeRawNoArgs("alter table AlarmPartEntity add sensorFailure integer default 0");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 56) {
            try {
                // Replaces both tables with empty ones built from the current entity definitions,
                // so their rows are lost. Any earlier ALTERs on these two tables in this run are
                // discarded. The true flag ignores drop errors, so a missing table does not stop
                // the recreate.
                TableUtils.dropTable(getConnectionSource(), DeviceEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, DeviceEntity.class);
                TableUtils.dropTable(getConnectionSource(), ChannelEntity.class, true);
                TableUtils.createTableIfNotExists(connectionSource, ChannelEntity.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 57) {
            try {
                // When oldVersion is 56 or below, these ALTERs run on the tables just rebuilt by
                // the step above.
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add wifiConfigMode VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add wifiTransferMode VARCHAR");
                DatabaseHelper.this.getDao(DeviceEntity.class).executeRawNoArgs("alter table CloudDevices add maintenanceStatus integer default 0");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion <= 58) {
            try {
                DatabaseHelper.this.getDao(ChannelEntity.class).executeRawNoArgs("alter table CloudChannels add SubChannelAbility VARCHAR");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
