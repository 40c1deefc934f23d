/*
 * Persists RecordDownloadInfo rows through an ORMLite Dao taken from the RecordDownloadHelper
 * singleton, and is itself a lazily created singleton. Each method builds a delete, query or
 * update with ORMLite builders, catches SQLException, prints it and returns -1 or null, or
 * nothing, rather than throwing. Host-scoped methods match rows by host and by userId: a positive
 * user id matches that user or the value -1000, while zero or negative ids match only -1000.
 * Unfinished queries, cache disabling and state updates skip rows whose state is
 * State.SUCCESS.value, so updateState never changes a row once it is recorded as successful.
 */
package com.mm.android.chb.playphone.playback.download.persistent

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.DeleteBuilder
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.UpdateBuilder
import com.j256.ormlite.stmt.Where
import com.mm.android.chb.playphone.playback.download.State
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo

import java.sql.SQLException

class DownloadInfoDao private constructor() {

    private val helper = RecordDownloadHelper.instance
    /**
     * Reading helper.instance above forces the database helper to be built before this Dao is
     * requested.
     */
    private val dao: Dao<RecordDownloadInfo, Int> =
        helper.getDao(RecordDownloadInfo::class.java)

    /**
     * Deletes every row with this task index, whatever its host or user, and returns the deleted
     * row count.
     */
    fun deleteByTaskIndex(task_index: Int): Int {
        val _builder: DeleteBuilder<RecordDownloadInfo, Int> = dao.deleteBuilder()
        return try {
            // eq takes a column name, and the Kotlin property name is passed here and in the other
            // queries, so they rely on the columns being named like the properties.
            _builder.where().eq(RecordDownloadInfo::taskIndex.name, task_index)
            _builder.delete()
        } catch (e: SQLException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * ORMLite returns the stored row when one with the same id already exists, otherwise inserts
     * and returns info.
     */
    fun saveIfNotExists(info: RecordDownloadInfo): RecordDownloadInfo? {
        return try {
            (dao.createIfNotExists(info))
        } catch (e: SQLException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the first row with this task index, or null when none matches or the query fails,
     * with no host or user filter.
     */
    fun findByTaskIndex(task_index: Int): RecordDownloadInfo? {
        return try {
            (dao.queryBuilder().where().eq(RecordDownloadInfo::taskIndex.name, task_index)
                .queryForFirst())
        } catch (e: SQLException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns an empty list when nothing matches, but null when the query fails.
     */
    fun queryUnfinished(host: String, user_id: Long): List<RecordDownloadInfo>? {
        try {
            val _builder: QueryBuilder<RecordDownloadInfo, Int> = dao.queryBuilder()
            val _where: Where<RecordDownloadInfo, Int> = _builder.where()
            // For example, user_id 42 matches userId 42 or -1000, while user_id 0 matches only
            // -1000.
            if (user_id > 0L) {
                // The two eq clauses are pushed first, then or pops and joins them into one
                // parenthesized clause.
                _where.or(
                    _where.eq(RecordDownloadInfo::userId.name, user_id),
                    _where.eq(RecordDownloadInfo::userId.name, -1000L)
                )
            } else {
                _where.eq(RecordDownloadInfo::userId.name, -1000L)
            }
            // A no-argument and() joins the previous clause with the next one, giving (user
            // clause) AND host AND state.
            _where.and()
                .eq(RecordDownloadInfo::host.name, host)
            _where.and()
                .notIn(RecordDownloadInfo::state.name, State.SUCCESS.value)
            return _builder.query()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Matches the row by its id and returns the number of rows changed.
     */
    fun updateInfo(info: RecordDownloadInfo): Int {
        return try {
            dao.update(info)
        } catch (e: SQLException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Sets useCache to false on all unfinished rows for this host and user; failures are printed
     * and nothing is returned.
     */
    fun disableCache(host: String, user_id: Long) {
        try {
            val _builder: UpdateBuilder<RecordDownloadInfo, Int> = dao.updateBuilder()
            val _where: Where<RecordDownloadInfo, Int> = _builder.where()
            if (user_id > 0L) {
                _where.or(
                    _where.eq(RecordDownloadInfo::userId.name, user_id),
                    _where.eq(RecordDownloadInfo::userId.name, -1000L)
                )
            } else {
                _where.eq(RecordDownloadInfo::userId.name, -1000L)
            }
            _where.and()
                .eq(RecordDownloadInfo::host.name, host)
            _where.and()
                .notIn(RecordDownloadInfo::state.name, State.SUCCESS.value)
            _builder.updateColumnValue(RecordDownloadInfo::useCache.name, false)
            _builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike updateState, this does not skip successful rows, so their progress can still change;
     * it returns the number of rows updated.
     */
    fun updateProgress(host: String, user_id: Long, task_index: Int, progress: Float): Int {
        return try {
            val _builder: UpdateBuilder<RecordDownloadInfo, Int> = dao.updateBuilder()
            val _where: Where<RecordDownloadInfo, Int> = _builder.where()
            if (user_id > 0L) {
                _where.or(
                    _where.eq(RecordDownloadInfo::userId.name, user_id),
                    _where.eq(RecordDownloadInfo::userId.name, -1000L)
                )
            } else {
                _where.eq(RecordDownloadInfo::userId.name, -1000L)
            }
            _where.and()
                .eq(RecordDownloadInfo::host.name, host)
            _where.and()
                .eq(RecordDownloadInfo::taskIndex.name, task_index)
            _builder.updateColumnValue(RecordDownloadInfo::progress.name, progress)
            _builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Returns 0 when the task is already successful, because such rows are filtered out.
     */
    fun updateState(host: String, user_id: Long, task_index: Int, state: Int): Int {
        return try {
            val _builder: UpdateBuilder<RecordDownloadInfo, Int> = dao.updateBuilder()
            val _where: Where<RecordDownloadInfo, Int> = _builder.where()
            if (user_id > 0L) {
                _where.or(
                    _where.eq(RecordDownloadInfo::userId.name, user_id),
                    _where.eq(RecordDownloadInfo::userId.name, -1000L)
                )
            } else {
                _where.eq(RecordDownloadInfo::userId.name, -1000L)
            }
            _where.and()
                .eq(RecordDownloadInfo::host.name, host)
            _where.and()
                .eq(RecordDownloadInfo::taskIndex.name, task_index)
            _where.and()
                .notIn(RecordDownloadInfo::state.name, State.SUCCESS.value)
            _builder.updateColumnValue(RecordDownloadInfo::state.name, state)
            _builder.update()
        } catch (e: SQLException) {
            e.printStackTrace()
            -1
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one instance is created even when several
         * threads read it first.
         */
        private val instanceLazy: Lazy<DownloadInfoDao> = lazy {
            DownloadInfoDao()
        }
        val instance: DownloadInfoDao by instanceLazy
    }
}
