/*
 * Queues recorded-video download tasks and drives the download SDK so that at most one task
 * downloads at a time, while every other task waits in a pending queue. Public calls (start,
 * pause, resume, restart, delete) and SDK callbacks all run on this object's IO coroutine scope.
 * They move tasks between pendingQueue and the one-slot runningQueue, save each change in
 * DownloadCache and broadcast it as an ActionEvent. EventBus network events fail or restart the
 * running task, and finished files can be converted to MP4 and copied into the system album.
 */
package com.mm.android.chb.playphone.playback.download

import android.os.Bundle
import com.android.dhsdk.play.camera.inner.Camera
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playphone.playback.download.bean.RecordDownloadInfo
import com.mm.android.mobilecommon.dmss.event.VKEvent
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.NetworkChange
import com.mm.android.mobilecommon.utils.FileUtils
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.PathUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.open.opensdk.LCOpenSDK_Convert
import com.open.opensdk.LCOpenSDK_ConvertListener
import com.open.opensdk.LCOpenSDK_ConvertType
import com.open.opensdk.LCOpenSDK_Download
import com.open.opensdk.LCOpenSDK_DownloadListener
import convert.ConvertTask
import app.event3.ActionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.download.ParserInfo
import java.io.File
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext

class RecordDownloadManager : LCOpenSDK_DownloadListener(), LCOpenSDK_ConvertListener,
    CoroutineScope {

    /**
     * A single shared instance, created lazily on first getInstance call; Kotlin's lazy
     * synchronizes that creation by default.
     */
    companion object {
        private const val TAG = "DHRecordDownloadManager"

        private val instance = lazy {
            RecordDownloadManager()
        }

        fun getInstance() = instance.value
    }

    /**
     * SupervisorJob keeps one failed launched coroutine from cancelling the other callbacks and
     * commands running on this scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Holds the tasks that are not downloading, whether PENDING, PAUSE or FAIL; waitTaskToRunning
     * only promotes the PENDING ones.
     */
    internal val pendingQueue = ConcurrentLinkedQueue<RecordDownloadInfo>()

    /**
     * A capacity of 1 means offer() doubles as the admission check: it returns false while a task
     * occupies the slot.
     */
    internal val runningQueue = ArrayBlockingQueue<RecordDownloadInfo>(1)

    /**
     * Keyed by task index. Entries are added in startConvertToMp4 and removed on a convert error
     * or on completion, so callbacks for unknown indexes are ignored.
     */
    private val convertTasks = ConcurrentHashMap<Int, ConvertTask>()

    /**
     * A getter, so each access reads DownloadCache.instance again rather than holding a reference.
     */
    internal val downloadCache: DownloadCache
        get() = DownloadCache.instance

    /**
     * Set on each reconnect event and cleared by netChangeResetJob 1000 ms later; volatile because
     * EventBus and SDK callbacks arrive on different threads.
     */
    @Volatile
    internal var netChanged = false
    /**
     * Cleared by a disconnect event; while false, restart and resume mark tasks FAIL instead of
     * starting them.
     */
    @Volatile
    internal var netConnected = true

    // Clears the net-changed flag one second after it was set
    private var netChangeResetJob: Job? = null

    /**
     * The SDK listener and EventBus are registered before the persisted tasks are restarted, so
     * callbacks for restored downloads reach this instance.
     */
    init {
        LCOpenSDK_Download.setListener(this)
        EventBus.getDefault().register(this)
        launch {
            init()
        }
    }

    /**
     * Empties the running slot for a task that is about to take it: the current task goes back to
     * the tail of pending as PENDING and is paused in the SDK. A slot with free capacity returns
     * at once.
     */
    private suspend fun runningTaskToWait() {
        if (runningQueue.remainingCapacity() != 0) {
            return
        }
        // take() blocks, so it runs in the IO context; the capacity check just before means the
        // slot is full at this point.
        val first = withContext(Dispatchers.IO) {
            runningQueue.take()
        }
        // If the cache no longer holds the task, the slot stays emptied but no pause is sent.
        val downloadInfo = downloadCache.getTask(first.taskIndex) ?: return
        downloadInfo.state = State.PENDING.value
        pendingQueue.offer(downloadInfo)
        downloadCache.update(downloadInfo)
        LogUtil.i(TAG, "runningTaskToWait pause:${downloadInfo.taskIndex}")
        LCOpenSDK_Download.pauseDownload(downloadInfo.taskIndex)
    }

    /**
     * Walks pending in FIFO order and moves the first PENDING task into the slot. After that
     * offer() fails, so at most one task is promoted per call. The queue's iterator tolerates
     * removal during the walk.
     */
    internal suspend fun waitTaskToRunning() {
        val iterator = pendingQueue.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.state == State.PENDING.value && runningQueue.offer(next)) {
                next.state = State.DOWNLOADING.value
                pendingQueue.remove(next)
                // useCache separates a task the SDK already knows, which is resumed, from a first
                // start, which needs passwords injected and the JSON parameters.
                if (next.useCache) {
                    downloadCache.update(next)
                    LogUtil.i(TAG, "waitTaskToRunning resume:${next.taskIndex}")
                    LCOpenSDK_Download.resumeDownload(next.taskIndex)
                } else {
                    // useCache is set before the start, so later promotions of this task call
                    // resumeDownload instead of starting it again.
                    next.useCache = true
                    RecordDownloadHelper.injectPasswords(next)
                    downloadCache.update(next)
                    LogUtil.i(TAG, "waitTaskToRunning startDownload:${next.taskIndex}")
                    val result =
                        LCOpenSDK_Download.startDownloadWithJsonString(next.taskIndex, next.downloadParam)
                    LogUtil.i(TAG, "waitTaskToRunning startDownload:${next.taskIndex}, result: $result")
                    // Device (non-cloud) downloads register their channel and index; a key later
                    // arrives as a VKEvent and is applied through setDownloadKey.
                    if (!next.isCloud) {
                        RecordDownloadHelper.addChannelVkTask(next.dbChannelId, next.taskIndex)
                    }
                }
            }
        }
    }

    /**
     * Converts a finished file on the scope. The output keeps everything before the first dot, so
     * "/x/rec123.dav" becomes "/x/rec123.mp4". The task is stored in convertTasks before
     * startConvert, so progress callbacks can find it.
     */
    internal fun startConvertToMp4(taskIndex: Int, filePath: String) {
        launch {
            val dhConvert = LCOpenSDK_Convert()
            dhConvert.setListener(this@RecordDownloadManager)
            dhConvert.setIndex(taskIndex)
            val substring = filePath.substring(0, filePath.indexOf("."))
            val mp4File = "$substring.mp4"
            LogUtil.i(TAG, "startConvert $taskIndex")
            val convertTask = ConvertTask()
            convertTask.path = mp4File
            convertTask.convert = dhConvert
            convertTasks[taskIndex] = convertTask
            // The convert type is chosen by position, the second declared constant, so reordering
            // that enum changes the conversion.
            dhConvert.startConvert(filePath, mp4File, LCOpenSDK_ConvertType.values()[1])
        }
    }

    /**
     * Broadcasts that a task was added, carrying the caller's source code under the "source" key.
     */
    internal fun postSourceEvent(source: Int) {
        val event = ActionEvent(ActionEvent.PLAYBACK_DOWNLOAD_ADD_TASK)
        val bundle = Bundle()
        bundle.putInt("source", source);
        event.bundle = bundle
        event.notifyEvent()
    }

    /**
     * Each status broadcast carries the whole RecordDownloadInfo under the "download" key.
     */
    internal fun postInfoEvent(downloadInfo: RecordDownloadInfo) {
        val event = ActionEvent(ActionEvent.PLAYBACK_DOWNLOAD_STATUS)
        val bundle = Bundle()
        bundle.putSerializable("download", downloadInfo);
        event.bundle = bundle
        event.notifyEvent()
    }

    /**
     * The public entry point for a new task; source defaults to 1 and the main channel. The work
     * runs in startDownloadTask on the scope, so the caller never blocks.
     */
    fun start(camera: Camera, info: ParserInfo, source: Int = 1, isSubChannel: Boolean = false) {
        launch {
            startDownloadTask(this@RecordDownloadManager, info, camera, source, isSubChannel)
        }
    }

    /**
     * Dropping the entry means any later progress callback for this index does nothing.
     */
    override fun onConvertError(errorCode: Int, index: Int) {
        LogUtil.i(TAG, "onConvertError index:$index,err:$errorCode")
        if (convertTasks.containsKey(index)) {
            convertTasks.remove(index)
        }
    }

    override fun onConvertFrame(data: ByteArray?, width: Int, height: Int, index: Int) {

    }

    /**
     * At 100 or more the converter is stopped and the MP4 is copied to a DCIM file named after the
     * current milliseconds. It is then added to the album, and the intermediate file is deleted.
     */
    override fun onConvertProgress(progress: Int, index: Int) {
        LogUtil.i(TAG, "onConvertProgress index:$index,progress:$progress")
        if (progress >= 100) {
            if (convertTasks.containsKey(index)) {
                launch(Dispatchers.Default) {
                    // The map is read again inside the coroutine, so an entry removed meanwhile,
                    // for example by a repeated 100 callback, is skipped.
                    convertTasks[index]?.let { convertTask ->
                        convertTask.convert?.stopConvert()
                        convertTasks.remove(index)
                        val mp4File = PathUtil.getSDcardDCIMFile(".mp4", System.currentTimeMillis().toString())
                        val file = File(convertTask.path)
                        // If the converted file is missing, nothing is copied and nothing is added
                        // to the album.
                        if (file.exists()) {
                            PathUtil.copyFile(convertTask.path, mp4File)
                            FileUtils.saveVideoToSystemAlbum(mp4File, ProviderManager.getAppProvider().appContext)
                            file.delete()
                        }
                    }
                }
            }
        }
    }

    /**
     * The cache is updated first and the task read back, so the posted event carries the new
     * progress; launching lets the SDK callback thread return at once.
     */
    override fun onDownloadProgress(index: Int, progress: Float, size: Int) {
        super.onDownloadProgress(index, progress, size)
        LogUtil.i(TAG, "index:$index,progress:$progress")

        launch {
            downloadCache.updateProgress(index, progress)
            downloadCache.getTask(index)?.let {
                postInfoEvent(it)
            }
        }
    }

    /**
     * Maps the SDK's state report to start or stop actions; a task already in SUCCESS ignores any
     * further reports.
     */
    override fun onDownloadState(index: Int, stateCode: String?, downloadedSize: Int) {
        super.onDownloadState(index, stateCode, downloadedSize)
        LogUtil.i(TAG, "onDownloadState:$index, $stateCode, $downloadedSize")
        val downloadInfo = downloadCache.getTask(index) ?: return
        if (downloadInfo.state == State.SUCCESS.value) {
            return
        }
        // Each camera type reports its own codes for "keep going", "restart" and "stop"
        var needStart = false
        var needStop = false
        var needUpdateState = false
        // A downloadedSize of 99 overrides stateCode and stops the task for any camera type.
        when (downloadedSize) {
            99 -> {
                needStop = true
            }
            else -> {
                // RTSP: "5" asks for a start; "4", "6" and "39892" set neither flag; "99" stops
                // and also updates state; any other code stops only.
                if (downloadInfo.cameraType == WindowInfo.CameraType.rtsp.ordinal) {
                    when (stateCode) {
                        "4", "6", "5", "39892" -> {
                            needStart = stateCode == "5"
                        }
                        "99" -> {
                            needStop = true
                            needUpdateState = true
                        }
                        else -> {
                            needStop = true
                        }
                    }
                } else if (downloadInfo.cameraType == WindowInfo.CameraType.http.ordinal) {
                    // HTTP: "2000" asks for a start; "0", "1000", "4000" and "39892" set neither
                    // flag; "503000" stops and updates state; anything else stops.
                    when (stateCode) {
                        "0", "1000", "4000", "2000", "39892" -> {
                            needStart = stateCode == "2000"
                        }
                        "503000" -> {
                            needStop = true
                            needUpdateState = true
                        }
                        else -> {
                            needStop = true
                        }
                    }
                } else if (downloadInfo.cameraType == WindowInfo.CameraType.direct.ordinal) {
                    // Direct: "39890" asks for a start; "0" and "39892" set neither flag; every
                    // other code stops, and this branch never sets needUpdateState.
                    when (stateCode) {
                        "0", "39890", "39892" -> {
                            needStart = "39890" == stateCode
                        }
                        else -> {
                            needStop = true
                        }
                    }
                }
            }
        }
        // Neutral codes, and camera types outside these three, leave both flags false, so nothing
        // is dispatched; updateDownloadState receives downloadInfo for two of its parameters.
        if (needStop || needStart) {
            launch {
                updateDownloadState(needStop, downloadInfo, needUpdateState, this@RecordDownloadManager, index, downloadInfo)
            }
        }
    }

    /**
     * Only positive task indexes are handled; the key is applied on the scope, off the EventBus
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: VKEvent) {
        if (event.taskIndex > 0){
            LogUtil.i(TAG, "onMessageEvent getVK")
            launch {
                setDownloadKey(event)
            }
        }
    }

    /**
     * The status event is posted before updateTaskThumbnail runs, so it reflects the task as read
     * before the thumbnail update.
     */
    override fun onThumbnailState(index: Int, success: Int) {
        LogUtil.i(TAG, "onThumbnailState index:$index")
        super.onThumbnailState(index, success)
        launch {
            downloadCache.getTask(index)?.let {
                postInfoEvent(it)
            }
            downloadCache.updateTaskThumbnail(index)
        }
    }

    /**
     * Order: leave both queues, drop from the cache, let the next PENDING task take the freed
     * slot, stop in the SDK, then delete the files.
     */
    fun delete(taskIndex: Int) {
        launch {
            val downloadInfo = downloadCache.getTask(taskIndex) ?: return@launch
            if (pendingQueue.contains(downloadInfo)) {
                pendingQueue.remove(downloadInfo)
            }
            if (runningQueue.contains(downloadInfo)) {
                LogUtil.i(TAG, "runningTaskEnd:${downloadInfo.taskIndex}")
                runningQueue.remove(downloadInfo)
                LogUtil.i(TAG, "runningTask remove:${downloadInfo.taskIndex} end")
            }
            downloadCache.remove(taskIndex)
            waitTaskToRunning()
            LogUtil.i(TAG, "stop:${taskIndex}")
            LCOpenSDK_Download.stopDownload(taskIndex)
            LogUtil.i(TAG, "stop:${taskIndex} end")
            var filePath = downloadInfo.filePath
            if (filePath != null) {
                PlayHelper.deleteLocalFile(filePath)
                // Derived names use the first dot: for "/d/a.dav" it deletes "/d/a.dav",
                // "/d/a_tmp.dav" and "/d/a_tmp.txt", then the thumbnail.
                val fileSuffix = filePath.substring(filePath.indexOf(".").plus(1), filePath.length)
                val downloadTempFile = filePath.substring(0, filePath.indexOf(".")) + "_tmp." + fileSuffix
                val srtFilePath = filePath.substring(0, filePath.indexOf(".")) + "_tmp.txt"
                PlayHelper.deleteLocalFile(downloadTempFile)
                PlayHelper.deleteLocalFile(srtFilePath)
            }
            filePath = downloadInfo.thumbnailPath
            if (filePath != null) {
                PlayHelper.deleteLocalFile(filePath)
            }
        }
    }

    /**
     * The running queue adds 0 or 1; pending counts paused and failed tasks as well as waiting
     * ones.
     */
    fun getTaskCount() = runningQueue.size + pendingQueue.size

    /**
     * Exposes the cache's update stream directly.
     */
    fun getDownloadInfoFlow() = downloadCache.updates

    /**
     * Rebuilds the queues from persisted tasks. Any state other than DOWNLOADING, SUCCESS
     * included, joins pending as it stands. The first DOWNLOADING task takes the slot and is
     * started anew; later ones join pending still marked DOWNLOADING.
     */
    suspend fun init() {
        withContext(Dispatchers.IO) {
            val downloadInfoList = downloadCache.getAllTasks() ?: return@withContext
            val iterator = downloadInfoList.iterator()
            while (iterator.hasNext()) {
                val downloadInfo = iterator.next()
                val index = downloadInfo.taskIndex
                if (downloadInfo.state != State.DOWNLOADING.value) {
                    if (!pendingQueue.contains(downloadInfo)) {
                        pendingQueue.offer(downloadInfo)
                    }
                    continue
                }
                if (downloadInfo.state == State.DOWNLOADING.value) {
                    if (runningQueue.contains(downloadInfo)) {
                        continue
                    }
                    if (pendingQueue.contains(downloadInfo)) {
                        continue
                    }
                    // Passwords are injected and useCache is set before the start, so later
                    // promotions resume rather than start.
                    RecordDownloadHelper.injectPasswords(downloadInfo)
                    downloadInfo.useCache = true
                    downloadCache.update(downloadInfo, false)
                    if (runningQueue.offer(downloadInfo)) {
                        LogUtil.i(TAG, "init startDownload:${index}")
                        LCOpenSDK_Download.startDownloadWithJsonString(
                            index,
                            downloadInfo.downloadParam
                        )
                    } else {
                        pendingQueue.offer(downloadInfo)
                    }
                }
            }
        }
    }

    /**
     * Only the running task can be paused. It returns to pending as PAUSE, which waitTaskToRunning
     * skips, so the next PENDING task takes the slot instead of it.
     */
    fun pause(taskIndex: Int) {
        launch {
            val downloadInfo = downloadCache.getTask(taskIndex) ?: return@launch
            if (!runningQueue.contains(downloadInfo)) {
                return@launch
            }
            downloadInfo.state = State.PAUSE.value
            pendingQueue.offer(downloadInfo)
            LogUtil.i(TAG, "runningTaskQueue remove:$taskIndex")
            runningQueue.remove(downloadInfo)
            LogUtil.i(TAG, "runningTaskQueue remove:$taskIndex end")
            downloadCache.update(downloadInfo)
            LogUtil.i(TAG, "pause:${taskIndex}")
            LCOpenSDK_Download.pauseDownload(taskIndex)
            waitTaskToRunning()
        }
    }

    /**
     * A null result from the cache becomes an empty list.
     */
    suspend fun queryDownloadTask(): List<RecordDownloadInfo> {
        return withContext(Dispatchers.IO) {
            downloadCache.getAllTasks() ?: mutableListOf()
        }
    }

    /**
     * Restarts a task waiting in pending, such as a failed one. While offline it is only marked
     * FAIL. If the slot is taken it becomes PENDING for a later promotion; otherwise it is started
     * anew from its JSON parameters, not resumed.
     */
    fun restart(taskIndex: Int) {
        launch {
            val downloadInfo = downloadCache.getTask(taskIndex) ?: return@launch
            if (!netConnected) {
                downloadCache.updateTaskState(downloadInfo.taskIndex, State.FAIL.value)
                return@launch
            }

            if (!pendingQueue.contains(downloadInfo)) {
                return@launch
            }

            if (!runningQueue.offer(downloadInfo)) {
                downloadInfo.state = State.PENDING.value
                downloadCache.update(downloadInfo)
                LogUtil.i(TAG, "waiting:$${downloadInfo.taskIndex}")
                return@launch
            }
            pendingQueue.remove(downloadInfo)
            downloadInfo.useCache = true
            downloadInfo.state = State.DOWNLOADING.value

            downloadCache.update(downloadInfo)
            LogUtil.i(TAG, "reStartDownload:${downloadInfo.taskIndex}")
            val result = LCOpenSDK_Download.startDownloadWithJsonString(
                downloadInfo.taskIndex,
                downloadInfo.downloadParam
            )
            LogUtil.i(TAG, "reStartDownload:${downloadInfo.taskIndex}, result:$result")
            if (!downloadInfo.isCloud) {
                RecordDownloadHelper.addChannelVkTask(downloadInfo.dbChannelId, downloadInfo.taskIndex)
            }
        }
    }

    /**
     * Puts this task in front of the others: runningTaskToWait pushes the current task back to
     * PENDING and pauses it. This task then takes the slot, is started if the SDK has never seen
     * it (useCache false), and is resumed otherwise.
     */
    fun resume(taskIndex: Int) {
        launch {
            val downloadInfo = downloadCache.getTask(taskIndex) ?: return@launch
            if (!pendingQueue.contains(downloadInfo)) {
                return@launch
            }

            pendingQueue.remove(downloadInfo)
            // While offline the task is put back as FAIL, and the running task is left untouched.
            if (!netConnected) {
                downloadInfo.state = State.FAIL.value
                pendingQueue.offer(downloadInfo)
                downloadCache.updateTaskState(downloadInfo.taskIndex, State.FAIL.value)
                return@launch
            }
            runningTaskToWait()

            // If another coroutine fills the slot first, the task waits as PENDING.
            if (!runningQueue.offer(downloadInfo)) {
                downloadInfo.state = State.PENDING.value
                pendingQueue.offer(downloadInfo)
                downloadCache.update(downloadInfo)
                return@launch
            }
            downloadInfo.state = State.DOWNLOADING.value
            if (!downloadInfo.useCache) {
                RecordDownloadHelper.injectPasswords(downloadInfo)
                downloadInfo.useCache = true
                downloadCache.update(downloadInfo)
                LogUtil.i(TAG, "resume start:${taskIndex}")
                val result = LCOpenSDK_Download.startDownloadWithJsonString(
                    downloadInfo.taskIndex,
                    downloadInfo.downloadParam
                )
                LogUtil.i(TAG, "resume start:${downloadInfo.taskIndex}, result:$result")
                if (!downloadInfo.isCloud) {
                    RecordDownloadHelper.addChannelVkTask(downloadInfo.dbChannelId, downloadInfo.taskIndex)
                }
            } else {
                downloadCache.update(downloadInfo)
                LogUtil.i(TAG, "resume:${taskIndex}")
                LCOpenSDK_Download.resumeDownload(taskIndex)
            }
        }
    }

    /**
     * Any NetworkChange code other than the disconnect string counts as connected.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: BaseEvent) {
        when(event) {
            is NetworkChange -> {
                if ("CODE_NETWORK_DISCONNECT" == event.code) {
                    LogUtil.e(TAG, "network disconnect")
                    netConnected = false
                    // Each running task leaves the slot, is marked FAIL in both the cache and the
                    // object, joins pending, is broadcast and is stopped. Because FAIL tasks are
                    // skipped, only another PENDING task can then be promoted.
                    launch {
                        val iterator = runningQueue.iterator()
                        while(iterator.hasNext()){
                            val item = iterator.next()
                            iterator.remove()
                            downloadCache.updateTaskState(item.taskIndex, State.FAIL.value)
                            item.state = State.FAIL.value
                            if (!pendingQueue.contains(item)) {
                                pendingQueue.offer(item)
                            }
                            postInfoEvent(item)
                            LogUtil.i(TAG, "stop:${item.taskIndex}")
                            LCOpenSDK_Download.stopDownload(item.taskIndex)
                            LogUtil.i(TAG, "stop:${item.taskIndex} end")
                        }
                        waitTaskToRunning()
                    }
                } else {
                    netConnected = true
                    netChanged = true
                    LogUtil.i(TAG, "isNetChanged=$netChanged")
                    // Cancelling the previous reset stretches the window: events at 0 s and 0.5 s
                    // keep netChanged true until 1.5 s.
                    netChangeResetJob?.cancel()
                    netChangeResetJob = launch {
                        delay(1000)
                        netChanged = false
                        LogUtil.i(TAG, "isNetChanged=$netChanged")
                    }
                    // Restart every running download on the new network
                    launch {
                        // The running task stays in its slot; it is stopped and started again from
                        // its JSON parameters.
                        val iterator = runningQueue.iterator()
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            LogUtil.i(TAG, "netChange stop:${item.taskIndex}")
                            LCOpenSDK_Download.stopDownload(item.taskIndex)
                            LogUtil.i(TAG, "netChange stop:${item.taskIndex} end")
                            LogUtil.i(TAG, "netChange start:${item.taskIndex}")
                            val result = LCOpenSDK_Download.startDownloadWithJsonString(
                                item.taskIndex,
                                item.downloadParam
                            )
                            LogUtil.i(TAG, "netChange start:${item.taskIndex},result:$result")
                        }
                    }
                }
            }
        }
    }
}
