/*
 * Writes and reads AddDeviceRecord rows in the Add_Device_Record table for the Room database that
 * creates this DAO. insertRecord writes one record through an upsert statement whose fifteen
 * parameters are bound from the record's getters. getAllRecords reads every row, highest time
 * first, and copies each column back through the matching setter. Both run through
 * DBUtil.performSuspending, which uses a connection from the shared RoomDatabase and completes the
 * Kotlin continuation with the result. A second adapter binds a record's key to a delete-by-key
 * statement.
 */
package com.ralrevel.add_device.data.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DeviceRecordDao_Impl implements AddDeviceRecordDao {
   /**
    * Shared with AddDeviceDatabase_Impl, which passes itself in; every connection and transaction
    * used here comes from it.
    */
   private final RoomDatabase database;
   /**
    * Built once in the constructor and reused for every insert; the order of its bind calls must
    * match the column order in its query.
    */
   private final EntityInsertAdapter<AddDeviceRecord> insertAdapter;
   private final EntityDeleteOrUpdateAdapter<AddDeviceRecord> deleteAdapter;

   public DeviceRecordDao_Impl(@NonNull final RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter<AddDeviceRecord>() {
         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull AddDeviceRecord entity) {
            // Parameter indexes are 1-based and follow the column list in createQuery: 1 is key,
            // 10 is isV2, 12 is time and 15 is backup3. A null getter binds SQL NULL, which the
            // NOT NULL columns without defaults reject, so the insert fails instead of storing a
            // null.
            if (entity.getDeviceId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getDeviceId());
            }
            if (entity.getSn() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getSn());
            }
            if (entity.getDeviceType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getDeviceType());
            }
            if (entity.getDeviceCodeModel() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getDeviceCodeModel());
            }
            if (entity.getDeviceModelName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getDeviceModelName());
            }
            if (entity.getSc() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getSc());
            }
            if (entity.getSid() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getSid());
            }
            if (entity.getCatalog() == null) {
               statement.bindNull(8);
            } else {
               statement.bindText(8, entity.getCatalog());
            }
            if (entity.getScCode() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, entity.getScCode());
            }
            // Booleans are stored as integers, with true bound as 1 and false as 0; getAllRecords
            // reads any nonzero value back as true.
            final int _tmp = entity.isV2() ? 1 : 0;
            statement.bindLong(10, _tmp);
            if (entity.getDeviceIc() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, entity.getDeviceIc());
            }
            // time is a primitive long, so it needs no null branch; its value sets the descending
            // order used by getAllRecords.
            statement.bindLong(12, entity.getTime());
            if (entity.getBackup1() == null) {
               statement.bindNull(13);
            } else {
               statement.bindText(13, entity.getBackup1());
            }
            if (entity.getBackup2() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, entity.getBackup2());
            }
            if (entity.getBackup3() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, entity.getBackup3());
            }
         }

         @NonNull
         @Override
         protected String createQuery() {
            // OR REPLACE turns this into an upsert on the primary key. Inserting a record whose
            // key already exists removes the old row and writes the new one, so a repeated key
            // leaves one row holding the latest values.
            return "INSERT OR REPLACE INTO `Add_Device_Record` (`key`,`sn`,`device_type`,`device_code_model`,`device_model_name`,`sc`,`sid`,`catalog`,`scCode`,`isV2`,`device_ic`,`time`,`backup1`,`backup2`,`backup3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.deleteAdapter = new EntityDeleteOrUpdateAdapter<AddDeviceRecord>() {
         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull AddDeviceRecord entity) {
            // Only the primary key is bound, so the record's other fields play no part in choosing
            // which row is deleted.
            if (entity.getDeviceId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getDeviceId());
            }
         }

         @NonNull
         @Override
         protected String createQuery() {
            // Matches at most one row because key is the primary key; a key with no row deletes
            // nothing.
            return "DELETE FROM `Add_Device_Record` WHERE `key` = ?";
         }
      };
   }

   @NonNull
   public static List<Class<?>> emptyTypeConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertRecord(final AddDeviceRecord record, final Continuation<? super Unit> $completion) {
      // The flags request a writable connection inside a transaction. The Object return and the
      // Continuation parameter are the Java form of a Kotlin suspend function, and the Unit result
      // only signals completion.
      return DBUtil.performSuspending(database, false, true, (_connection) -> {
         insertAdapter.insert(_connection, record);
         return Unit.INSTANCE;
      }, $completion);
   }

   @Override
   public Object getAllRecords(final Continuation<? super List<AddDeviceRecord>> $completion) {
      // Rows with equal time have no guaranteed relative order; for stored times 100, 300 and 200,
      // the list comes back as 300, 200, 100.
      final String _sql = "SELECT * FROM Add_Device_Record ORDER BY time DESC";
      // Read-only and outside a transaction, the opposite of the flags insertRecord passes.
      return DBUtil.performSuspending(database, true, false, (_connection) -> {
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            // SELECT * leaves column positions to the table definition, so each index is looked up
            // by name once, before the loop; a missing column throws before any row is read.
            final int _columnIndexOfDeviceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
            final int _columnIndexOfSn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sn");
            final int _columnIndexOfDeviceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_type");
            final int _columnIndexOfDeviceCodeModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_code_model");
            final int _columnIndexOfDeviceModelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_model_name");
            final int _columnIndexOfSc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sc");
            final int _columnIndexOfSid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sid");
            final int _columnIndexOfCatalog = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catalog");
            final int _columnIndexOfScCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scCode");
            final int _columnIndexOfIsV2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isV2");
            final int _columnIndexOfDeviceIc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device_ic");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _columnIndexOfBackup1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup1");
            final int _columnIndexOfBackup2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup2");
            final int _columnIndexOfBackup3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backup3");
            final List<AddDeviceRecord> _result = new ArrayList<AddDeviceRecord>();
            // Each step moves to the next row and returns false after the last one, so an empty
            // table yields an empty list, never null.
            while (_stmt.step()) {
               final AddDeviceRecord _item = new AddDeviceRecord();
               final String _tmpDeviceId;
               // Each text column is checked for NULL before getText, and a NULL becomes a null
               // field on the record.
               if (_stmt.isNull(_columnIndexOfDeviceId)) {
                  _tmpDeviceId = null;
               } else {
                  _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId);
               }
               _item.setDeviceId(_tmpDeviceId);
               final String _tmpSn;
               if (_stmt.isNull(_columnIndexOfSn)) {
                  _tmpSn = null;
               } else {
                  _tmpSn = _stmt.getText(_columnIndexOfSn);
               }
               _item.setSn(_tmpSn);
               final String _tmpDeviceType;
               if (_stmt.isNull(_columnIndexOfDeviceType)) {
                  _tmpDeviceType = null;
               } else {
                  _tmpDeviceType = _stmt.getText(_columnIndexOfDeviceType);
               }
               _item.setDeviceType(_tmpDeviceType);
               final String _tmpDeviceCodeModel;
               if (_stmt.isNull(_columnIndexOfDeviceCodeModel)) {
                  _tmpDeviceCodeModel = null;
               } else {
                  _tmpDeviceCodeModel = _stmt.getText(_columnIndexOfDeviceCodeModel);
               }
               _item.setDeviceCodeModel(_tmpDeviceCodeModel);
               final String _tmpDeviceModelName;
               if (_stmt.isNull(_columnIndexOfDeviceModelName)) {
                  _tmpDeviceModelName = null;
               } else {
                  _tmpDeviceModelName = _stmt.getText(_columnIndexOfDeviceModelName);
               }
               _item.setDeviceModelName(_tmpDeviceModelName);
               final String _tmpSc;
               if (_stmt.isNull(_columnIndexOfSc)) {
                  _tmpSc = null;
               } else {
                  _tmpSc = _stmt.getText(_columnIndexOfSc);
               }
               _item.setSc(_tmpSc);
               final String _tmpSid;
               if (_stmt.isNull(_columnIndexOfSid)) {
                  _tmpSid = null;
               } else {
                  _tmpSid = _stmt.getText(_columnIndexOfSid);
               }
               _item.setSid(_tmpSid);
               final String _tmpCatalog;
               if (_stmt.isNull(_columnIndexOfCatalog)) {
                  _tmpCatalog = null;
               } else {
                  _tmpCatalog = _stmt.getText(_columnIndexOfCatalog);
               }
               _item.setCatalog(_tmpCatalog);
               final String _tmpScCode;
               if (_stmt.isNull(_columnIndexOfScCode)) {
                  _tmpScCode = null;
               } else {
                  _tmpScCode = _stmt.getText(_columnIndexOfScCode);
               }
               _item.setScCode(_tmpScCode);
               final boolean _tmpIsV2;
               final int _tmp;
               // isV2 is read as a number and any nonzero value becomes true, so 1 gives true and
               // 0 gives false.
               _tmp = (int) (_stmt.getLong(_columnIndexOfIsV2));
               _tmpIsV2 = _tmp != 0;
               _item.setV2(_tmpIsV2);
               final String _tmpDeviceIc;
               if (_stmt.isNull(_columnIndexOfDeviceIc)) {
                  _tmpDeviceIc = null;
               } else {
                  _tmpDeviceIc = _stmt.getText(_columnIndexOfDeviceIc);
               }
               _item.setDeviceIc(_tmpDeviceIc);
               final long _tmpTime;
               // Read without a null check because the column is declared NOT NULL.
               _tmpTime = _stmt.getLong(_columnIndexOfTime);
               _item.setTime(_tmpTime);
               final String _tmpBackup1;
               if (_stmt.isNull(_columnIndexOfBackup1)) {
                  _tmpBackup1 = null;
               } else {
                  _tmpBackup1 = _stmt.getText(_columnIndexOfBackup1);
               }
               _item.setBackup1(_tmpBackup1);
               final String _tmpBackup2;
               if (_stmt.isNull(_columnIndexOfBackup2)) {
                  _tmpBackup2 = null;
               } else {
                  _tmpBackup2 = _stmt.getText(_columnIndexOfBackup2);
               }
               _item.setBackup2(_tmpBackup2);
               final String _tmpBackup3;
               if (_stmt.isNull(_columnIndexOfBackup3)) {
                  _tmpBackup3 = null;
               } else {
                  _tmpBackup3 = _stmt.getText(_columnIndexOfBackup3);
               }
               _item.setBackup3(_tmpBackup3);
               _result.add(_item);
            }
            return _result;
         } finally {
            // Closing in finally releases the prepared statement even when a column lookup or a
            // getter throws.
            _stmt.close();
         }
      }, $completion);
   }
}
