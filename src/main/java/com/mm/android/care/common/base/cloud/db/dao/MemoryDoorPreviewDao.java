/*
 * Stores, lists and clears MemoryDoorPreviewEntity rows through an ORMLite Dao from the
 * DatabaseHelper for one database name. The constructor and add turn a SQLException into an
 * IllegalStateException, while the delete and read methods only print it.
 */
package com.mm.android.care.common.base.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.care.common.base.cloud.db.entity.MemoryDoorPreviewEntity;

import java.sql.SQLException;
import java.util.List;

public class MemoryDoorPreviewDao {

    private Dao<MemoryDoorPreviewEntity, Integer> memoryPreviewDao;
    private DatabaseHelper helper;

    public MemoryDoorPreviewDao(Context context, String dbName) {
        helper = DatabaseHelper.getHelper(context, dbName);
        try {
            memoryPreviewDao = helper.getDao(MemoryDoorPreviewEntity.class);
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to create MemoryDoorPreviewEntity dao", e);
        }
    }

    /**
     * Each call builds a new object, so the synchronized methods only serialize calls made on the
     * same instance.
     */
    public static MemoryDoorPreviewDao getInstance(Context context, String dbName) {
        return new MemoryDoorPreviewDao(context, dbName);
    }

    public synchronized void add(MemoryDoorPreviewEntity memoryPreviewEntity) {
        try {
            memoryPreviewDao.create(memoryPreviewEntity);
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to store MemoryDoorPreviewEntity", e);
        }
    }

    public synchronized void deleteAllMemoryPreview() {
        try {
            // Loads all rows and then deletes them as one collection.
            memoryPreviewDao.delete(memoryPreviewDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized List<MemoryDoorPreviewEntity> getMemoryPreviewList() {
        // Stays null when the query fails, so callers can get null instead of an empty list.
        List<MemoryDoorPreviewEntity> memoryPreviewList = null;
        try {
            memoryPreviewList = memoryPreviewDao.queryForAll();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return memoryPreviewList;
    }

}
