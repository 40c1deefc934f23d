/*
 * Holds two OrmLite databases for the process, a Flutter base one and a native base one, and hands
 * out DAOs for each from its own cache. Callers run initFlutterBaseDB or initNativeBaseDB first;
 * the matching getter throws until then. After that, the getter returns a DAO cached by the
 * entity's simple class name and creates it on a miss. close shuts whichever helpers are open and
 * clears their references, so init must run again before the next get.
 */
package com.mm.android.care.common.base.cloud.db;

import logging.AppLogger;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FlutterDaoManager {
    private static final String TAG = "FlutterDaoManager";
    private final Map<String, Dao> mDaoManager = new HashMap<String, Dao>();
    private FlutterBaseDBHelper mFlutterBaseDBHelper;
    private final Map<String, Dao> mDaoManagerFlutterBase = new HashMap<String, Dao>();
    private NativeBaseDBHelper mNativeBaseDBHelper;
    private static FlutterDaoManager sInstance;

    /**
     * Used only in log lines. It returns the native database name, or an empty string when there
     * is no native helper, even in lines about the Flutter database.
     */
    private String getDatabaseName() {
        return mNativeBaseDBHelper != null ? mNativeBaseDBHelper.getDatabaseName() : "";
    }

    /**
     * Checked a second time under the lock so that concurrent first calls share one manager.
     */
    public static FlutterDaoManager getInstance() {
        if (sInstance == null) {
            synchronized (FlutterDaoManager.class) {
                if (sInstance == null) {
                    sInstance = new FlutterDaoManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Each helper is closed on its own, and its reference is cleared in finally even if close
     * throws. The DAO caches stay filled until the next init empties them.
     */
    public void close() {
        if (mFlutterBaseDBHelper != null) {
            try {
                AppLogger.log(TAG, "close db: " + getDatabaseName());
                mFlutterBaseDBHelper.close();
            } catch (final Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                mFlutterBaseDBHelper = null;
            }
        }

        if (mNativeBaseDBHelper != null) {
            try {
                AppLogger.log(TAG, "close db: " + getDatabaseName());
                mNativeBaseDBHelper.close();
            } catch (final Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                mNativeBaseDBHelper = null;
            }
        }
    }

    public <D extends Dao<T, ?>, T> D getFlutterBaseDao(final Class<T> cls){
        if (mFlutterBaseDBHelper == null) {
            throw new RuntimeException("mFlutterBaseDBHelper not init");
        }

        // Entries are keyed by simple class name, so each simple name maps to one cached DAO.
        if (mDaoManagerFlutterBase.get(cls.getSimpleName()) != null) {
            AppLogger.log(TAG, "get dao from cache: " + getDatabaseName());
            return (D) mDaoManagerFlutterBase.get(cls.getSimpleName());
        }

        try {
            AppLogger.log(TAG, "create dao: " + getDatabaseName());
            final Dao<T, ?> dao = mFlutterBaseDBHelper.getDao(cls);
            mDaoManagerFlutterBase.put(cls.getSimpleName(), dao);
            return (D)dao;
        } catch (final SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public <D extends Dao<T, ?>, T> D getNativeBaseDao(final Class<T> cls){
        if (mNativeBaseDBHelper == null) {
            throw new RuntimeException("mNativeBaseDBHelper not init");
        }

        if (mDaoManager.get(cls.getSimpleName()) != null) {
            AppLogger.log(TAG, "get dao from cache: " + getDatabaseName());
            return (D) mDaoManager.get(cls.getSimpleName());
        }

        try {
            AppLogger.log(TAG, "create dao: " + getDatabaseName());
            final Dao<T, ?> dao = mNativeBaseDBHelper.getDao(cls);
            mDaoManager.put(cls.getSimpleName(), dao);
            return (D)dao;
        } catch (final SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Empties the cache first, so a DAO from a previous helper is never handed out for the new
     * one.
     */
    public void initFlutterBaseDB(final Context context, final String databaseName, final int databaseVersion) {
        mDaoManagerFlutterBase.clear();
        mFlutterBaseDBHelper = new FlutterBaseDBHelper(context, databaseName, databaseVersion);
    }

    /**
     * NativeBaseDBHelper opens its database in its constructor, so any onCreate or onUpgrade runs
     * during this call.
     */
    public void initNativeBaseDB(final Context context, final String databaseName, final int databaseVersion) {
        mDaoManager.clear();
        mNativeBaseDBHelper = new NativeBaseDBHelper(context, databaseName, databaseVersion);
    }
}
