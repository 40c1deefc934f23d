/*
 * Stores, lists and clears live-preview window rows through an ORMLite Dao from the named
 * database's helper. Every SQLException is printed and swallowed, so callers see no failure.
 * getInstance returns a new object on each call, so synchronisation covers only calls on the same
 * object.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;

import java.sql.SQLException;
import java.util.List;

/**
 * The stored windows of the last live preview (MemoryPreviewEntity rows).
 */
public class MemoryPreviewDao {

    private Dao<MemoryPreviewEntity, Integer> memoryPreviewDao;

    public MemoryPreviewDao(Context context, String dbName) {
        try {
            memoryPreviewDao = DatabaseHelper.getHelper(context, dbName).getDao(MemoryPreviewEntity.class);
        } catch (SQLException e) {
            // The Dao then stays null, and each later method throws NullPointerException, since
            // its catch handles only SQLException.
            e.printStackTrace();
        }
    }

    public static MemoryPreviewDao getInstance(Context context, String dbName) {
        return new MemoryPreviewDao(context, dbName);
    }

    public synchronized void add(MemoryPreviewEntity memoryPreviewEntity) {
        try {
            memoryPreviewDao.create(memoryPreviewEntity);
        } catch (SQLException e) {
            // A failed insert is printed and the row is not stored; the caller is not told.
            e.printStackTrace();
        }
    }

    public synchronized void deleteAllMemoryPreview() {
        try {
            // Reads all rows and then deletes exactly that list, emptying the table as read.
            memoryPreviewDao.delete(memoryPreviewDao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Null when the query fails. */
    public synchronized List<MemoryPreviewEntity> getMemoryPreviewList() {
        try {
            return memoryPreviewDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // Null marks a failed query; an empty table gives an empty list instead.
            return null;
        }
    }
}
