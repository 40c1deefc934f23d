/*
 * Stores, lists and clears door-station preview window rows through an ORMLite Dao taken from the
 * shared DatabaseHelper of the named database. getInstance builds a new object on each call, so
 * the synchronised methods serialise calls on one object only, not across objects. Failure to get
 * the Dao or to insert a row is rethrown as IllegalStateException; delete and query failures are
 * only printed.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * The stored windows of the last door-station live preview (MemoryDoorPreviewEntity rows).
 */
public class MemoryDoorPreviewDao {

    private Dao<MemoryDoorPreviewEntity, Integer> memoryPreviewDao;

    public MemoryDoorPreviewDao(Context context, String dbName) {
        try {
            memoryPreviewDao = DatabaseHelper.getHelper(context, dbName).getDao(MemoryDoorPreviewEntity.class);
        } catch (SQLException e) {
            // Fails fast, so no object exists with a null Dao.
            throw new IllegalStateException("Unable to create MemoryDoorPreviewEntity dao", e);
        }
    }

    public static MemoryDoorPreviewDao getInstance(Context context, String dbName) {
        return new MemoryDoorPreviewDao(context, dbName);
    }

    public synchronized void add(MemoryDoorPreviewEntity memoryPreviewEntity) {
        try {
            memoryPreviewDao.create(memoryPreviewEntity);
        } catch (SQLException e) {
            // The insert failure reaches the caller, unlike delete and query failures here.
            throw new IllegalStateException("Unable to store MemoryDoorPreviewEntity", e);
        }
    }

    public synchronized void deleteAllMemoryPreview() {
        try {
            // Reads every row and then deletes that list, removing all rows present at the time of
            // the read.
            memoryPreviewDao.delete(memoryPreviewDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Null when the query fails. */
    public synchronized List<MemoryDoorPreviewEntity> getMemoryPreviewList() {
        try {
            return memoryPreviewDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // Null, not an empty list, signals failure; an empty table gives an empty list.
            return null;
        }
    }
}
