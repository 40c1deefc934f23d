/*
 * Keeps record download tasks in an in-memory map keyed by task index, in front of a DAO, and
 * publishes changes on a shared flow. Reads fill the map from the DAO on a miss. Writes go to both
 * the DAO and the map. Most writers also emit a RecordDownloadInfo to updates, often a partial one
 * carrying only the index, state and progress. DAO queries that take dcloudHost and userId are
 * scoped to the current account.
 */
package com.mm.android.chb.playphone.playback.download

import androidx.annotation.WorkerThread
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.chb.playphone.playback.download.persistent.DownloadInfoDao
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DownloadCache private constructor() {

    companion object {

        val instance by lazy { DownloadCache() }
    }

    private val dao: DownloadInfoDao = DownloadInfoDao.instance

    private val taskInfos = ConcurrentHashMap<Int, RecordDownloadInfo>()

    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the value,
     * and values emitted while nobody collects are dropped.
     */
    private val mutableUpdates = MutableSharedFlow<RecordDownloadInfo>()
    val updates : SharedFlow<RecordDownloadInfo> = mutableUpdates.asSharedFlow()

    @Volatile
    private var needsSync = true

    val dcloudHost get() = ProviderManager.getAppProvider().dcloudHost.orEmpty()
    val userId get() = ProviderManager.getAccountProvider().userId

    @WorkerThread
    suspend fun insert(downloadInfo: RecordDownloadInfo){
        // Subscribers are notified before the map and the database hold the task.
        mutableUpdates.emit(downloadInfo)
        taskInfos[downloadInfo.taskIndex] = downloadInfo
        LogUtil.i("DHRecordDownloadManager", "db insert:${downloadInfo.taskIndex}")
        dao.saveIfNotExists(downloadInfo)
    }

    @WorkerThread
    @Synchronized
    fun getTask(taskIndex: Int):RecordDownloadInfo?{
        // ConcurrentHashMap never stores null values, so a key hit always returns a non-null info;
        // a DAO result is cached only when it is found.
        return if(taskInfos.containsKey(taskIndex)){
            taskInfos[taskIndex]
        }else{
            dao.findByTaskIndex(taskIndex)?.also { taskInfos[taskIndex] = it }
        }
    }

    @WorkerThread
    @Synchronized
    fun getAllTasks():List<RecordDownloadInfo>?{
        if(needsSync){
            dao.disableCache(dcloudHost, userId)
        }
        // Unfinished tasks for the current host and user overwrite any cached entries with the
        // same index; a null DAO result leaves the map untouched.
        return dao.queryUnfinished(dcloudHost, userId)?.onEach { taskInfos[it.taskIndex] = it }
    }

    @WorkerThread
    suspend fun remove(taskIndex: Int):Int{
        taskInfos.remove(taskIndex)
        // The placeholder carrying state NONE is how subscribers learn the task is gone; the DAO
        // delete count is returned.
        mutableUpdates.emit(RecordDownloadInfo().also { it.taskIndex = taskIndex; it.state = State.NONE.value })
        LogUtil.i("DHRecordDownloadManager", "db delete:${taskIndex}")
        return dao.deleteByTaskIndex(taskIndex)
    }

    @WorkerThread
    suspend fun update(downloadInfo: RecordDownloadInfo, notify: Boolean = true): Int{
        // The map and subscribers change only when the DAO reports at least one updated row;
        // passing notify as false updates silently.
        return dao.updateInfo(downloadInfo).also { if(it > 0){ 
            taskInfos[downloadInfo.taskIndex] = downloadInfo
            if(notify){
                mutableUpdates.emit(downloadInfo)
            }
        } }
    }

    @WorkerThread
    suspend fun updateProgress(taskIndex:Int, progress:Float):Int{
        LogUtil.i("DHRecordDownloadManager","updateTaskProgress:$taskIndex,progress:$progress")
        return dao.updateProgress(dcloudHost, userId,taskIndex, progress).also {
            LogUtil.i("DHRecordDownloadManager","updateTaskProgress:$taskIndex,progress:$progress,count:$it")
            if(it > 0){
                taskInfos[taskIndex]?.progress = progress
                // Progress is saved for any state, but only a task cached as DOWNLOADING emits an
                // event.
                if(taskInfos[taskIndex]?.state == State.DOWNLOADING.value){
                    mutableUpdates.emit(RecordDownloadInfo().apply {
                        this.taskIndex = taskIndex
                        state = State.DOWNLOADING.value
                        this.progress = progress
                    })
                }
            }
        }
    }

    @WorkerThread
    suspend fun updateTaskState(taskIndex: Int, newState: Int): Int{
        // -1: task not cached, or already finished successfully
        if(taskInfos[taskIndex] == null) return -1
        if(taskInfos[taskIndex]?.state == State.SUCCESS.value) return -1
        // The cached state changes before the DAO write, so when the DAO updates zero rows the
        // cache keeps the new state and nothing is emitted.
        taskInfos[taskIndex]?.state = newState
        LogUtil.i("DHRecordDownloadManager","updateTaskStatus:$taskIndex,result:$newState")
        return dao.updateState(dcloudHost, userId ,taskIndex, newState).also {
            LogUtil.i("DHRecordDownloadManager","updateTaskStatus:$taskIndex,result:$newState,count:$it")
            if(it > 0){
                mutableUpdates.emit(RecordDownloadInfo().apply {
                    this.taskIndex = taskIndex
                    state = newState
                    progress = taskInfos[taskIndex]?.progress ?: 0f
                })
            }
        }
    }

    @WorkerThread
    suspend fun updateTaskThumbnail(taskIndex: Int){
        // Nothing is persisted here; a known task only triggers a DOWNLOADING event with thumbnail
        // set.
        getTask(taskIndex)?.let {
            mutableUpdates.emit(RecordDownloadInfo().apply {
                this.taskIndex = taskIndex
                state = State.DOWNLOADING.value
                thumbnail = true
            })
        }
    }

}
