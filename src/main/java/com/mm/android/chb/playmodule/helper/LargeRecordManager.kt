/*
 * Feeds a window's record list to the presenter in batches of 30, with one delayed task per window
 * index. scheduleTask stops any earlier task for that index, then posts the new one on the main
 * handler after 1000 ms; the task runs its batches in an IO coroutine launched in the main-thread
 * scope. destroy drops pending posts, clears the presenter and cancels the scope, so no later work
 * runs.
 */
package com.mm.android.chb.playmodule.helper

import android.os.Handler
import android.os.Looper
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.RecordFileInfoV1
import com.mm.android.mobilecommon.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import play.ui.PlayPresenter
import kotlin.coroutines.CoroutineContext

/**
 * 窗口的录像由 Task 在后台分批交给 presenter 处理；
 * 任务延迟 1 秒执行，同一窗口再次安排时先停止并移除该窗口已记录的任务
 */
class LargeRecordManager(presenter: PlayPresenter?) : CoroutineScope {

    companion object

    var presenter: PlayPresenter? = presenter
        private set

    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by window index, so each index holds at most one task, whether pending or running.
     */
    private val tasks: MutableMap<Int, Task> = mutableMapOf()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun destroy() {
        presenter = null
        handler.removeCallbacksAndMessages(null)
        // Cancelling the scope cancels every job launched from it, including task jobs and runTask
        // blocks.
        cancel()
    }

    /**
     * 安排延迟任务
     */
    fun scheduleTask(index: Int, list: List<RecordFileInfoV1>) {
        tasks[index]?.let {
            it.stop()
            handler.removeCallbacks(it)
        }
        // The task is queued for 1000 ms. It enters the map at once, so a task still
        // waiting here is found by a later call.
        val task = Task(index, list)
        tasks[index] = task
        handler.postDelayed(task, 1000)
    }

    fun runTask(runnable: Runnable) {
        launch(Dispatchers.Main) {
            runnable.run()
        }
    }

    /**
     * Splits the list into copied chunks of at most size items. For 65 items and size 30, the
     * chunks are [0,30), [30,60) and [60,65). size must be positive, or index never advances.
     */
    fun partition(
        list: List<RecordFileInfoV1>,
        size: Int
    ): List<List<RecordFileInfoV1>> {
        var index = 0
        var end: Int
        val result: MutableList<List<RecordFileInfoV1>> = mutableListOf()
        while (index < list.size) {
            end = index + size
            end = if (end > list.size) list.size else end
            result.add(ArrayList(list.subList(index, end)))
            index += size
        }
        return result
    }

    /**
     * 后台分批处理录像，每批 30 条
     */
    inner class Task(
        private val winIndex: Int,
        private val list: List<RecordFileInfoV1>,
        private val createdAt: Long = System.currentTimeMillis()
    ) : Runnable {

        @Volatile
        private var stopped = false
        private var completed = false

        private var job: Job? = null

        /**
         * The job's loop has no suspension point, so cancelling alone does not end it. The stopped
         * flag makes the remaining batches be skipped, but a batch already passed to the presenter
         * still finishes.
         */
        fun stop() {
            LogUtil.d("LargeRecordManager", "$createdAt stop >> complete: $completed")
            stopped = true
            job?.cancel()
        }

        override fun run() {
            tasks[winIndex] = this
            LogUtil.d("LargeRecordManager", "$createdAt run")
            job = launch(Dispatchers.IO) {
                partition(list, 30).forEach {
                    if (!stopped) {
                        it.toRecordFileInfos().let { result ->
                            presenter?.countRecords(winIndex, Gsoner.getInstance().toJson(result), result)
                        }
                    }
                }
                completed = true
            }
        }
    }

    fun stopAllTasks() {
        tasks.forEach {
            it.value.stop()
        }
    }
}
