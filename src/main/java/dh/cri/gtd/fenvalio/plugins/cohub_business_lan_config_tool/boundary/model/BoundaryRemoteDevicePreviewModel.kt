/*
 * Runs live preview of one remote device in the play windows handed to initPlayWindows, and
 * reports progress through the state listener. Callers register windows, set the device with
 * initData, then call startPreviewAsync or stopPreviewAsync. Those calls post messages to a
 * private HandlerThread. Its handler runs startPreviewSync or stopPreviewSync, which block that
 * thread while the window work runs on the main dispatcher. The PlayParamDTO guarded by
 * lockPlayParam marks the current target: a queued start whose captured MAC or SN no longer
 * matches it is abandoned. A lifecycle onDestroy triggers release, which tears down the windows
 * and quits the thread.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.utils.DmssPlayHelper
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.timing.TimeRecorder

/**
 * parentHashCode is used only to build the log tag. The listener may be invoked on the caller's
 * thread, on the handler thread or on the main thread, depending on which path reports the state.
 */
internal class BoundaryRemoteDevicePreviewModel(
    private val parentHashCode: Int,
    private val onPreviewStateListener: (BoundaryItemState) -> Unit,
) {
    companion object {
        /**
         * These are the only two message codes the handler accepts; any other code is logged and
         * left unhandled.
         */
        private const val MSG_START_PREVIEW = 1001
        private const val MSG_STOP_PREVIEW = 1002

        private const val DEFAULT_STREAM_TYPE = 3
        private const val DEBUG_DOUBLE_CHANNEL = false

    }


    /**
     * Rewritten in init with the parent's and this instance's hash, so log lines from several
     * instances can be told apart.
     */
    private var TAG = "Boundary.BoundaryRemoteDevicePreviewModel"

    /** 该hashCode作为this对象的唯一标识 */
    private val hashCode = hashCode()

    /**
     * Kept only so release can unregister the observer. It is set only when initPlayWindows
     * receives a non-null owner.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Created lazily by ensureHandler and set back to null by release, so a start after release
     * builds a new thread. While it is null, stopPreviewAsync posts nothing.
     */
    private var handler: Handler? = null

    /**
     * Written from the caller through initData and read from the handler and main threads, so
     * every access goes through lockPlayParam.
     */
    private var mPlayParamDTO: PlayParamDTO? = null
    private val lockPlayParam = Any()

    /**
     * The list index is the channel slot: playWindow0 is 0 and playWindow1 is 1. release nulls
     * entries instead of removing them, so the size never shrinks.
     */
    private val singlePlayWindowList = mutableListOf<SinglePlayWindow?>()

    private var timeRecorder: TimeRecorder? = null

    init {
        TAG = "${TAG}_${parentHashCode}_${hashCode}"
        Log.i(TAG, "constructor: +++. DMSS_PERFORMANCE_DEBUG=false")
    }

    /**
     * This is the only caller of release, so teardown happens only if a lifecycle owner was
     * registered.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            release()
        }
    }


    private fun notifyPreviewState(state: BoundaryItemState) {
        onPreviewStateListener(state)
    }


    private fun getTimeRecorder(): TimeRecorder? {
        return null
    }

    /**
     * Called only from tryStartPreviewAsync. It creates the thread and handler once per lifetime
     * of the handler field. The callback returns true for both known codes, even when a start
     * message carries no payload.
     */
    private fun ensureHandler() {
        if (handler == null) {
            // 使用独立的 HandlerThread 而非 MainLooper 处理预览消息。
            val thread = HandlerThread("boundary_${getHashCode()}")
            thread.start()
            handler = Handler(thread.looper) { msg ->
                when (msg.what) {
                    MSG_START_PREVIEW -> {
                        msg.obj?.let { obj ->
                            val node = obj as StartPreviewWrapper
                            startPreviewSync(
                                node.context,
                                node.loginHandle,
                                node.channelCount,
                                node.channelIndex,
                                node.playParamDto,
                                node.previewStream
                            )
                        } ?: kotlin.run {
                            Log.i(TAG, "handle message: failed. message obj is null.")
                        }
                        true
                    }

                    MSG_STOP_PREVIEW -> {
                        // The cast assumes every stop message carries a StopPreviewWrapper, which
                        // stopPreviewAsync guarantees.
                        val node = msg.obj as StopPreviewWrapper
                        stopPreviewSync(node)
                        true
                    }

                    else -> {
                        Log.i(TAG, "handle message: failed. ${msg.what}")
                        false
                    }
                }
            }
        }
    }

    /**
     * A fresh DTO replaces the old one, which changes what isCancelStartPreview compares against
     * for any start already queued or running.
     */
    private fun updatePlayParam(itemData: DevicePreviewItemDto) {
        synchronized(lockPlayParam) {
            mPlayParamDTO = PlayParamDTO(
                itemData.deviceIp, itemData.devicePort,
                itemData.userName, itemData.password,
                itemData.deviceMac, itemData.deviceSn,
                itemData.deviceName, itemData.deviceType,
            )
        }
    }

    private fun getHashCode(): Int = hashCode


    private fun getPlayParam(): PlayParamDTO? = synchronized(lockPlayParam) { mPlayParamDTO }

    /**
     * Cancels when no device is set or when the MAC or SN differs. For example, a start captured
     * for SN A after initData switched to SN B returns true.
     */
    private fun isCancelStartPreview(playParamDto: PlayParamDTO): Boolean {
        val playParam = getPlayParam()
        if (playParam == null) {
            Log.w(TAG, "isCancelStartPreview: getPlayParam is null.")
            return true
        }
        if (playParamDto.deviceMac != playParam.deviceMac || playParamDto.deviceSn != playParam.deviceSn) {
            return true
        }
        return false
    }

    /**
     * Returns false on cancel, or when every non-null window among the first min(channelCount,
     * list size) is already playing; in that case it also notifies SUCCEED. Null windows leave the
     * flag unchanged. With channelCount 0 the loop is skipped and SUCCEED is reported. Example:
     * channelCount 2 with windows [playing, idle] breaks at index 1 and returns true.
     */
    private fun isContinueStartPreview(playParamDto: PlayParamDTO, channelCount: Int): Boolean {
        if (isCancelStartPreview(playParamDto)) {
            Log.w(TAG, "isContinueStartPreview: cancel. ")
            return false
        }
        // 校验状态，预览成功即可。如果都成功，就停止。
        var isAllPlaying = true
        // 安全访问：取channelCount和列表size的较小值，避免IndexOutOfBoundsException
        val safeCount = minOf(channelCount, singlePlayWindowList.size)
        for (index in 0 until safeCount) {
            val playWindow = singlePlayWindowList[index]
            if (playWindow != null) {
                isAllPlaying = playWindow.isPlaying
                Log.i(TAG, "isContinueStartPreview: channelCount=$channelCount, $index, isPlaying=${playWindow.isPlaying}")
            }
            if (!isAllPlaying) {
                break
            }
        }
        if (isAllPlaying) {
            notifyPreviewState(BoundaryItemState.SUCCEED)
            Log.i(TAG, "isContinueStartPreview: isAllPlaying=true, ${playParamDto.deviceSn}, $channelCount")
            return false
        }
        return true
    }

    /**
     * Runs on the lifecycle's thread. It detaches each window's listener, stops it, removes its
     * camera and uninitializes its player, then drops pending messages and quits the looper.
     */
    private fun release() {
        Log.i(TAG, "release: +++. looper quit. $this")
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        val count = singlePlayWindowList.size
        for (index in 0 until count) {
            val playWindow = singlePlayWindowList[index]
            if (playWindow != null) {
                playWindow.setOnClickListener(null)
                playWindow.stopSingle()
                // The player reference is read before removeCamera and is then used to clear its
                // window listener and uninitialize it.
                val player = playWindow.cellWindow.cellPlayWin.lcPlayWindow
                playWindow.removeCamera()
                Log.d(TAG, "release player $player i $index")
                player?.setWindowListener(null)
                player?.uninitPlayWindow()
            }
            singlePlayWindowList[index] = null
        }
        // 清除所有回调和消息
        handler?.removeCallbacksAndMessages(null)
        // 退出 HandlerThread
        handler?.looper?.quitSafely()
        handler = null
    }

    /**
     * Runs on the handler thread. The non-null assertion below holds for requests from
     * startPreviewAsync, which posts only when loginHandle is non-null.
     */
    private fun startPreviewSync(context: Context, loginHandle: Long?, channelCount: Int, channelIndex: Int, playParams: PlayParamDTO, previewStream: Int) {
        Log.i(
            TAG,
            "startPreviewSync: +++. ${playParams.deviceName}, channelCount=$channelCount, channelIndex=$channelIndex"
        )
        // 对每个通道做预览准备。
        val listCameras = DmssPlayHelper.prePreview(context, loginHandle!!, channelCount, playParams, previewStream, null)
        if (listCameras == null) {
            notifyPreviewState(BoundaryItemState.FAILED_UNKNOWN)
            Log.w(TAG, "startPreviewSync: prePreview failed. result is null. ${playParams.deviceName}")
            return
        }
        // 根据channelIndex决定预览模式：
        // channelIndex >= 0 且在范围内 → 单通道模式：只取listCameras中对应索引的Camera
        // channelIndex < 0 或超出范围 → 全通道模式：使用完整listCameras列表
        val camerasToPlay = if (channelIndex >= 0 && channelIndex < listCameras.size) {
            Log.i(TAG, "startPreviewSync: singleChannel mode, picking [$channelIndex] from ${listCameras.size}")
            listOf(listCameras[channelIndex])
        } else {
            listCameras
        }
        // Blocks the handler thread while the main dispatcher attaches cameras and starts
        // playback. If that block takes longer than 2000 ms, result is null.
        val started = runBlocking {
            val result = withTimeoutOrNull(2000) {
                withContext(Dispatchers.Main) {
                    // Gets channelCount, not the number of cameras to play. If every window is
                    // already playing, nothing is re-added, yet the check below is still true, so
                    // SUCCEED can be reported twice.
                    if (isContinueStartPreview(playParams, channelCount)) {
                        val windowSize = camerasToPlay.size
                        val listSize = singlePlayWindowList.size
                        val safeCount = minOf(windowSize, listSize)
                        for (index in 0 until safeCount) {
                            val playWindow = singlePlayWindowList[index]
                            if (playWindow != null) {
                                playWindow.addCamera(camerasToPlay[index])
                                Log.i(TAG, "startPreviewSync: addCamera channelIndex=$index ${playParams.deviceName} ${playParams.deviceMac} ${playParams.deviceSn}".also { getTimeRecorder() })
                                val ret = playWindow.playSingle()
                                Log.i(TAG, "startPreviewSync: playSingle channelIndex=$index ${playParams.deviceName} result=$ret, isPlaying=${playWindow.isPlaying}".also { getTimeRecorder() })
                            }
                        }
                    }
                    // Checks every window in the list, not only those just started.
                    singlePlayWindowList.any { it?.isPlaying == true }
                }
            }
            // A timeout or a pass with no playing window is reported as a failure after the
            // cancel check.
            if (result == null) {
                Log.w(TAG, "startPreviewSync: main thread operation timed out")
            }
            result == true
        }
        // Checked after the blocking work, so a device switched during setup gets no FAILED or
        // SUCCEED report for the stale target.
        if (isCancelStartPreview(playParams)) {
            Log.i(TAG, "startPreviewSync: cancel. ")
            return
        }
        if (!started) {
            notifyPreviewState(BoundaryItemState.FAILED_UNKNOWN)
            Log.w(TAG, "startPreviewSync: no channel playing. ${playParams.deviceName}")
            return
        }
        notifyPreviewState(BoundaryItemState.SUCCEED)
        Log.i(TAG, "startPreviewSync: ---. ${playParams.deviceName}")
    }

    /**
     * Stops only the first min(channelCount, list size) windows. Example: channelCount 1 with two
     * windows stops window 0 only. Unlike start, the main-thread wait has no timeout, and the
     * wrapper's device fields are used only for logging.
     */
    private fun stopPreviewSync(wrapper: StopPreviewWrapper) {
        val channelCount = wrapper.channelCount
        val deviceName = wrapper.playParamDto.deviceName
        val deviceMac = wrapper.playParamDto.deviceMac
        val deviceSn = wrapper.playParamDto.deviceSn
        val safeCount = minOf(channelCount, singlePlayWindowList.size)
        Log.i(TAG, "stopPreviewSync: +++. $deviceName, channelCount=$channelCount, safeCount=$safeCount, listSize=${singlePlayWindowList.size}")
        // 在主线程执行 UI 操作，当前线程阻塞等待完成。
        runBlocking {
            withContext(Dispatchers.Main) {
                for (index in 0 until safeCount) {
                    val playWindow = singlePlayWindowList[index]
                    val ret = playWindow?.stopSingle()
                    Log.i(TAG, "stopPreviewSync: stopSingle=$deviceName, channelIndex=$index result=$ret")
                }
            }
        }
        Log.i(TAG, "stopPreviewSync: ---. $deviceName, $channelCount")
    }

    /**
     * 通过handler发起线程请求。
     */
    private fun tryStartPreviewAsync(context: Context, loginHandle: Long?, channelCount: Int, channelIndex: Int, previewStream: Int) {
        // The handler exists after this call unless release later clears it.
        ensureHandler()
        // Pending start requests are removed first, so only the newest runs; a start already
        // executing on the thread is not interrupted. The current play params are captured now, at
        // post time.
        handler?.let {
            val playParam = getPlayParam()
            if (playParam == null) {
                Log.w(TAG, "tryStartPreviewAsync: getPlayParam is null.")
                return
            }
            // 先清除队列中的旧预览消息
            it.removeMessages(MSG_START_PREVIEW)
            val message = Message.obtain(it, MSG_START_PREVIEW)
            message.obj = StartPreviewWrapper(context, loginHandle, channelCount, channelIndex, playParam, previewStream)
            it.sendMessage(message)
        }
    }

    fun reset() {
    }

    /**
     * 初始化播放窗口。
     */
    fun initPlayWindows(context: Context, playWindow0: SinglePlayWindow, playWindow1: SinglePlayWindow, lifecycleOwner: LifecycleOwner?) {
        // Windows are appended, not replaced, so each further call adds two more slots after the
        // existing ones.
        Log.i(TAG, "init: +++. ${playWindow0.hashCode()}，${playWindow1.hashCode()}， $lifecycleOwner")
        playWindow0.setLogEnable(false)
        playWindow0.setShowLoadingView(false)
        playWindow1.setLogEnable(false)
        playWindow1.setShowLoadingView(false)
        // 将播放窗口放在list中，方便管理。
        singlePlayWindowList.add(playWindow0)
        singlePlayWindowList.add(playWindow1)
        // Without an owner no observer is registered, and release is never reached.
        lifecycleOwner?.let {
            this.lifecycleOwner = it
            it.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Changing the device here makes an in-flight start for another MAC or SN give up without
     * reporting.
     */
    fun initData(itemData: DevicePreviewItemDto) {
        Log.i(TAG, "initData: +++, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")
        // 更新播放信息。
        updatePlayParam(itemData)
        Log.i(TAG, "initData: ---, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")
    }

    /**
     * 发起开启预览。
     * @param channelIndex 单通道模式的通道索引，>=0 表示只预览该通道；-1 表示全通道模式（预览 listCameras 全部）
     */
    fun startPreviewAsync(context: Context, loginHandle: Long?, channelCount: Int, channelIndex: Int, previewStream: Int) {
        // Nothing happens if initData was never called. A null loginHandle reports the password
        // error state and posts nothing; otherwise LOADING is reported on the caller's thread
        // before the request is queued.
        val playParams = getPlayParam()
        if (playParams == null) {
            Log.w(TAG, "startPreviewAsync: getPlayParam is null.")
            return
        }
        Log.i(TAG, "startPreviewAsync: deviceName=${playParams.deviceName}, channelCount=$channelCount, channelIndex=$channelIndex, previewStream=$previewStream,")
        if (loginHandle == null) {
            onPreviewStateListener.invoke(BoundaryItemState.FAILED_LOGIN_OF_PASSWORD_ERROR)
        } else {
            onPreviewStateListener.invoke(BoundaryItemState.LOADING)
            tryStartPreviewAsync(context, loginHandle, channelCount, channelIndex, previewStream)
        }
    }

    /**
     * 发起停止预览。
     */
    fun stopPreviewAsync(channelCount: Int) {
        // 使用getPlayParam()统一访问，保持线程安全
        val playParams = getPlayParam()
        // Only earlier stop messages are removed, so a stop queues behind a pending start and runs
        // after it.
        if (playParams == null) {
            Log.w(TAG, "stopPreviewAsync: getPlayParam is null.")
            return
        }
        Log.i(TAG, "stopPreviewAsync: +++. deviceName=${playParams.deviceName} ${playParams.deviceMac} ${playParams.deviceSn}, channelCount=$channelCount. handler=$handler")
        handler?.let {
            it.removeMessages(MSG_STOP_PREVIEW)
            val message = Message.obtain(it, MSG_STOP_PREVIEW)
            message.obj = StopPreviewWrapper(channelCount, playParams)
            it.sendMessage(message)
        }
    }



    /**
     * These wrappers snapshot the request arguments at post time. Being inner classes, each also
     * holds a reference to this model.
     */
    inner class StartPreviewWrapper(val context: Context, val loginHandle: Long?, val channelCount: Int, val channelIndex: Int, val playParamDto: PlayParamDTO, val previewStream: Int)

    inner class StopPreviewWrapper(val channelCount: Int, val playParamDto: PlayParamDTO)

}
