/*
 * Opens the SQLite file "download-record.db" at schema version 1 through ORMLite, and creates the
 * RecordDownloadInfo table when that file is first created. A single instance is built lazily from
 * the application context that ProviderManager supplies. DownloadInfoDao reads this instance to
 * obtain its Dao.
 */
package com.mm.android.chb.playphone.playback.download.persistent

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.unifiedapimodule.ProviderManager

import java.sql.SQLException

import logger.AppLogger

class RecordDownloadHelper private constructor(context: Context) : OrmLiteSqliteOpenHelper(
    context,
    "download-record.db",
    null,
    1
) {

    override fun onUpgrade(
        database: SQLiteDatabase,
        connectionSource: ConnectionSource,
        oldVersion: Int,
        newVersion: Int
    ) {
    }

    /**
     * Runs only when the database file does not yet exist; a SQLException is printed and not
     * rethrown.
     */
    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, RecordDownloadInfo::class.java)
            AppLogger.log("DownloadSqliteOpenHelper", "CREATE TABLE")
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    companion object {
        private val instanceLazy: Lazy<RecordDownloadHelper> = lazy {
            // The app-wide context is used rather than a caller's context, so the singleton does
            // not hold onto a short-lived one.
            RecordDownloadHelper(
                ProviderManager.getAppProvider().appContext
            )
        }

        val instance: RecordDownloadHelper by instanceLazy
    }
}
