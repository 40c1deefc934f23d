/*
 * Opens the download-record.db SQLite database at schema version 1 through ORMLite and creates the
 * RecordDownloadInfo table the first time the database is created. DownloadRecordDao uses one
 * lazily built instance, which is made from the application context supplied by ProviderManager.
 */
package app.download

import log.Logger
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.unifiedapimodule.ProviderManager
import java.sql.SQLException

class DownloadSqliteOpenHelper private constructor(context: Context) :
    OrmLiteSqliteOpenHelper(context, "download-record.db", null, 1) {
    /**
     * Runs only when the database file does not exist yet; if table creation fails, the trace is
     * printed and the exception does not propagate.
     */
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            TableUtils.createTable<RecordDownloadInfo>(
                connectionSource,
                RecordDownloadInfo::class.java
            )
            Logger.info("DownloadSqliteOpenHelper", "CREATE TABLE")
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(
        database: SQLiteDatabase?,
        connectionSource: ConnectionSource?,
        oldVersion: Int,
        newVersion: Int
    ) {
    }

    companion object {
        val instance: DownloadSqliteOpenHelper by lazy {
            val context = ProviderManager.getAppProvider().appContext
            DownloadSqliteOpenHelper(context)
        }
    }
}
