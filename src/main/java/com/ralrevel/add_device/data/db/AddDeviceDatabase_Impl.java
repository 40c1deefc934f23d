/*
 * Defines the Room database that holds a single table, Add_Device_Record, and supplies the hooks
 * Room calls while opening it. createAllTables builds the table and writes the identity hash,
 * onValidateSchema compares the table found on disk with the expected columns, and onOpen binds
 * the invalidation tracker, which watches only that table. The one record DAO is built lazily and
 * shared by all callers. The schema is declared at version 1, with no auto-migrations, specs or
 * type converters.
 */
package com.ralrevel.add_device.data.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AddDeviceDatabase_Impl extends AddDeviceDatabase {
   /**
    * Volatile so that a DAO built under the lock in getRecordDao is seen fully constructed by
    * threads that read the field without taking the lock.
    */
   private volatile AddDeviceRecordDao deviceRecordDao;

   @Override
   public void clearAllTables() {
      // Deletes every row of the one entity table; room_master_table is not listed, so it keeps
      // its identity row.
      super.performClear(false, "Add_Device_Record");
   }

   @NonNull
   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Both maps are empty because the schema has no shadow tables and no views, so change
      // tracking covers Add_Device_Record alone.
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "Add_Device_Record");
   }

   @Override
   public AddDeviceRecordDao getRecordDao() {
      // The lock-free read serves every call after the first; the second null check inside the
      // lock stops two threads that both passed the first check from each building a DAO.
      if (deviceRecordDao != null) {
         return deviceRecordDao;
      } else {
         synchronized (this) {
            if (deviceRecordDao == null) {
               this.deviceRecordDao = new DeviceRecordDao_Impl(this);
            }
            return deviceRecordDao;
         }
      }
   }

   @NonNull
   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
      // Returning an empty list here and an empty set below means this class supplies no automatic
      // migrations between schema versions.
      return new ArrayList<>();
   }

   @NonNull
   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @NonNull
   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
      // The DAO's entry is an empty list, so no converter classes have to be supplied for it.
      typeConvertersMap.put(AddDeviceRecordDao.class, DeviceRecordDao_Impl.emptyTypeConverters());
      return typeConvertersMap;
   }

   @NonNull
   @Override
   protected RoomOpenDelegate createOpenDelegate() {
      // The schema is at version 1, and two hash strings are passed. The first must equal the
      // value createAllTables writes into room_master_table, so any change to the table definition
      // has to update both places together.
      final RoomOpenDelegate delegate = new RoomOpenDelegate(1, "1a721625f890c510062e129eefb91be6", "969fe1a4df1f780732b215bf93c9c25c") {
         @Override
         public void createAllTables(@NonNull SQLiteConnection connection) {
            // All fifteen columns are NOT NULL with no defaults, and key is the primary key, so at
            // most one row exists per key.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Add_Device_Record` (`key` TEXT NOT NULL, `sn` TEXT NOT NULL, `device_type` TEXT NOT NULL, `device_code_model` TEXT NOT NULL, `device_model_name` TEXT NOT NULL, `sc` TEXT NOT NULL, `sid` TEXT NOT NULL, `catalog` TEXT NOT NULL, `scCode` TEXT NOT NULL, `isV2` INTEGER NOT NULL, `device_ic` TEXT NOT NULL, `time` INTEGER NOT NULL, `backup1` TEXT NOT NULL, `backup2` TEXT NOT NULL, `backup3` TEXT NOT NULL, PRIMARY KEY(`key`))");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Row 42 holds the identity hash that Room reads back on later opens to check that the
            // stored schema matches this class.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a721625f890c510062e129eefb91be6')");
         }

         @Override
         public void dropAllTables(@NonNull SQLiteConnection connection) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Add_Device_Record`");
         }

         @Override
         public void onCreate(@NonNull SQLiteConnection connection) {}

         @Override
         public void onOpen(@NonNull SQLiteConnection connection) {
            // Binds the invalidation tracker from createInvalidationTracker to this connection, so
            // writes to Add_Device_Record can reach observers.
            AddDeviceDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPreMigrate(@NonNull SQLiteConnection connection) {
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @Override
         public void onPostMigrate(@NonNull SQLiteConnection connection) {}

         @NonNull
         @Override
         public ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
            final Map<String, TableInfo.Column> columns = new HashMap<>(15);
            // The arguments are name, SQL type, not-null flag, primary-key position, default and
            // origin. key is the only column at position 1; 0 marks a column that is not part of
            // the key.
            columns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sn", new TableInfo.Column("sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("device_type", new TableInfo.Column("device_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("device_code_model", new TableInfo.Column("device_code_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("device_model_name", new TableInfo.Column("device_model_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sc", new TableInfo.Column("sc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sid", new TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("catalog", new TableInfo.Column("catalog", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("scCode", new TableInfo.Column("scCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("isV2", new TableInfo.Column("isV2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("device_ic", new TableInfo.Column("device_ic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("backup1", new TableInfo.Column("backup1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("backup2", new TableInfo.Column("backup2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("backup3", new TableInfo.Column("backup3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            final Set<TableInfo.Index> indices = new HashSet<>(0);
            final TableInfo _info = new TableInfo("Add_Device_Record", columns, foreignKeys, indices);
            // Reads the columns, foreign keys and indices of the table as it actually exists on
            // this connection.
            final TableInfo _existing = TableInfo.read(connection, "Add_Device_Record");
            // Any difference in a column's type, nullability or key position, or any extra index
            // or foreign key, fails validation, and the message prints both descriptions side by
            // side.
            if (!_info.equals(_existing)) {
               return new ValidationResult(false, "Add_Device_Record(com.ralrevel.add_device.data.db.AddDeviceRecord).\n"
                       + " Expected:\n" + _info + "\n"
                       + " Found:\n" + _existing);
            }
            return new ValidationResult(true, null);
         }
      };
      return delegate;
   }
}
