/*
 * Stores, looks up and updates download records (RecordDownloadInfo) in a local ORMLite database
 * through one lazily created instance. Every method works on the single dao taken from the
 * DownloadSqliteOpenHelper singleton. Each method builds an ORMLite delete, query or update and
 * catches SQLException: it prints the trace and returns -1, null or nothing instead of throwing.
 * The host/user methods share one filter: a positive userId matches that user's rows or rows whose
 * userId is -1000, while zero or a negative userId matches only the -1000 rows.
 */
package app.download

import com.j256.ormlite.dao.Dao
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import java.sql.SQLException

/**
 * The constructor is private, so callers reach the database only through instance.
 */
class DownloadRecordDao private constructor() {
    private val helper: DownloadSqliteOpenHelper
    private val dao: Dao<RecordDownloadInfo, Int>

    init {
        helper = DownloadSqliteOpenHelper.instance
        // The dao is fetched once here and reused by every method for the life of the instance.
        dao = helper.getDao(RecordDownloadInfo::class.java) as Dao<RecordDownloadInfo, Int>
    }

    /**
     * 删除一条记录
     */
    fun deleteByTaskIndex(taskIndex: Int): Int {
        // Returns the number of rows deleted: 0 when no row has this taskIndex, and -1 after an
        // SQLException.
        val builder = dao.deleteBuilder()
        try {
            builder.where().eq("taskIndex", taskIndex)
            return builder.delete()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 保存下载数据
     */
    fun saveIfAbsent(downloadInfo: RecordDownloadInfo): RecordDownloadInfo? {
        try {
            // ORMLite returns the stored row when one with the same id already exists; otherwise
            // it inserts this object and returns it.
            return dao.createIfNotExists(downloadInfo)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 根据taskIndex查询下载的数据
     */
    fun queryByTaskIndex(taskIndex: Int): RecordDownloadInfo? {
        try {
            // The result is null both when no row matches and when the query fails, so callers
            // cannot tell these cases apart.
            return dao.queryBuilder().where()
                .eq("taskIndex", taskIndex)
                .queryForFirst()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 根据host和userId查询未完成的下载数据
     */
    fun queryByHostAndUser(host: String, userId: Long): MutableList<RecordDownloadInfo>? {
        try {
            val builder = dao.queryBuilder()
            val where = builder.where()
            // For example, userId 42 matches rows with userId 42 or -1000, while userId 0 matches
            // only rows with userId -1000.
            if (userId > 0) {
                where.or(where.eq("userId", userId), where.eq("userId", -1000L))
            } else {
                where.eq("userId", -1000L)
            }
            where.and().eq("host", host)
            where.and().notIn("state", State.SUCCESS.value)
            // Returns an empty list when nothing matches, and null only after an SQLException.
            return builder.query()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 更新下载数据
     */
    fun updateRecord(downloadInfo: RecordDownloadInfo): Int {
        try {
            // Matches the row by its id field and returns the number of rows changed.
            return dao.update(downloadInfo)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 根据host和userId将未完成的下载数据标记为不使用缓存
     */
    fun disableCacheForHost(host: String, userId: Long) {
        try {
            val builder = dao.updateBuilder()
            val where = builder.where()
            if (userId > 0) {
                where.or(where.eq("userId", userId), where.eq("userId", -1000L))
            } else {
                where.eq("userId", -1000L)
            }
            where.and().eq("host", host)
            where.and().notIn("state", State.SUCCESS.value)
            // Sets useCache to false on every matching row that is not in the success state;
            // failures are only printed.
            builder.updateColumnValue("useCache", false)
            builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * 更新下载进度
     */
    fun updateProgress(host: String, userId: Long, taskIndex: Int, progress: Float): Int {
        try {
            val builder = dao.updateBuilder()
            val where = builder.where()
            if (userId > 0) {
                where.or(where.eq("userId", userId), where.eq("userId", -1000L))
            } else {
                where.eq("userId", -1000L)
            }
            where.and().eq("host", host)
            where.and().eq("taskIndex", taskIndex)
            builder.updateColumnValue("progress", progress)
            return builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * 更新未完成下载的状态
     */
    fun updateState(host: String, userId: Long, taskIndex: Int, state: Int): Int {
        try {
            val builder = dao.updateBuilder()
            val where = builder.where()
            if (userId > 0) {
                where.or(where.eq("userId", userId), where.eq("userId", -1000L))
            } else {
                where.eq("userId", -1000L)
            }
            where.and().eq("host", host)
            where.and().eq("taskIndex", taskIndex)
            where.and().notIn("state", State.SUCCESS.value)
            builder.updateColumnValue("state", state)
            return builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return -1
    }

    companion object {
        /**
         * Kotlin's lazy builds the instance on first access and, by default, synchronizes that
         * first creation.
         */
        val instance: DownloadRecordDao by lazy {
            DownloadRecordDao()
        }
    }
}
