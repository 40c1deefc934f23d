/*
 * Drives live preview of one remote device's channels in the two play windows and reports progress
 * through the state listener. Callers set the device with initData, then startPreviewAsync and
 * stopPreviewAsync post messages to a private background looper that is created on the first
 * start. The looper thread prepares the stream through DmssPlayManager, then switches to the main
 * thread to attach cameras and play or stop the windows. The current play parameters are shared
 * between the caller and the looper thread under a lock, and a start in flight is dropped if the
 * device's MAC or serial has changed meanwhile. Release, called directly or on lifecycle destroy,
 * tears down the windows and quits the looper.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.model

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import app.json.DmssPlayManager
import app.json.OsdLog
import trace.Tracer
import app.timing.TimeRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 兼容 dmss v4
 */
class RemoteDevicePreviewModelV4 constructor(
    private val parentHashCode: Int,
    private val onPreviewStateListener: (OsdItemState) -> Unit /*预览的状态，一般主动调用onPreviewStateListener*/
) {

    /**
     * This is a var because init appends the parent hash and this instance's hash, so logs from
     * several previews can be told apart.
     */
    private var TAG = "RemoteDevicePreviewModelV4"
    /**
     * Also becomes the background thread name suffix through threadId.
     */
    private val hashCode = this@RemoteDevicePreviewModelV4.hashCode()
    /**
     * A list index equals a channel index. initialize fills indices 0 and 1, and release sets
     * entries to null but keeps the list size.
     */
    private val singlePlayWindowList = mutableListOf<SinglePlayWindow?>()
    /**
     * Guards mPlayParamDTO, which initData writes on the caller thread and the looper thread
     * reads.
     */
    private val lockPlayParam = Any()
    private var mPlayParamDTO: PlayParamDTO? = null
    /**
     * Stays null until the first start, so a stop before any start is ignored by handler?.let.
     */
    private var handler: Handler? = null

    private var timeRecorder: TimeRecorder? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        // For example, parent hash 12 and own hash 34 give the tag
        // "RemoteDevicePreviewModelV4_12_34".
        TAG = "$TAG" + "_" + "$parentHashCode" + "_" + hashCode
        OsdLog.info(
            TAG, "constructor: +++. " +
                    "DMSS_PERFORMANCE_DEBUG=${DEBUG_DOUBLE_CHANNEL}"
        )
    }

    /**
     * Carries the start arguments to the looper thread in Message.obj, together with the play
     * parameters as they were when the message was sent.
     */
    class StartPreviewWrapper(
        val context: Context,
        val loginHandle: Long?,
        val channelCount: Int,
        val playParamDto: PlayParamDTO,
        val previewStream: Int
    )

    class StopPreviewWrapper(
        val channelCount: Int,
        val playParamDto: PlayParamDTO
    )

    /**
     * Ties release to the owner's destroy event, so the windows and the thread are freed without
     * an explicit call.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            release()
        }
    }

    fun initialize(
        context: Context,
        playWindow0: SinglePlayWindow,
        playWindow1: SinglePlayWindow,
        lifecycleOwner: LifecycleOwner?
    ) {
        OsdLog.info(
            TAG, "init: +++. ${playWindow0.hashCode()}，${playWindow1.hashCode()}， $lifecycleOwner"
        )
        playWindow0.setLogEnable(false)
        playWindow0.setShowLoadingView(false)
        playWindow1.setLogEnable(false)
        playWindow1.setShowLoadingView(false)

        singlePlayWindowList.add(playWindow0)
        singlePlayWindowList.add(playWindow1)


        // With a null owner nothing calls release automatically, so the caller must call it.
        lifecycleOwner?.let {
            this.lifecycleOwner = it
            it.lifecycle.addObserver(lifecycleObserver)
        }
    }

    fun initData(itemData: DevicePreviewItemDto) {
        OsdLog.info(TAG, "initData: +++, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")
        // Replacing the parameters makes any queued start for a different MAC or serial cancel
        // itself in isCancelStartPreview.
        updatePlayParam(itemData)
        OsdLog.info(TAG, "initData: ---, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")

    }

    fun dispose() {}

    /**
     * @param loginHandle 登录句柄
     * @param previewStream 播放流
     */
    fun startPreviewAsync(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        previewStream: Int
    ) {
        val playParam = getPlayParam() ?: run {
            OsdLog.warn(TAG, "startPreviewAsync: getPlayParam is null.")
            return
        }
        OsdLog.info(
            TAG,
            "startPreviewAsync: deviceName=${playParam.deviceName}, channelCount=$channelCount, previewStream=$previewStream,"
        )
        // A null login handle is reported as a password failure and nothing is queued. Otherwise
        // LOADING is reported on the caller thread before the start is posted.
        if (loginHandle == null) {
            onPreviewStateListener(OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR)
        } else {
            onPreviewStateListener(OsdItemState.LOADING)
            tryStartPreviewAsync(context, loginHandle, channelCount, previewStream)
        }
    }

    fun stopPreviewAsync(channelCount: Int) {
        val playParam = getPlayParam() ?: run {
            OsdLog.warn(TAG, "stopPreviewAsync: getPlayParam is null.")
            return
        }
        OsdLog.info(
            TAG, "stopPreviewAsync: +++. " +
                    "deviceName=${playParam.deviceName} ${playParam.deviceMac} ${playParam.deviceSn}, " +
                    "channelCount=$channelCount. handler=${handler}"
        )
        handler?.let {
            // Only the latest pending stop is kept. A queued start is not removed, so a start
            // followed by a stop still runs in that order on the single looper thread.
            it.removeMessages(MSG_STOP_PREVIEW)
            val message = Message.obtain(it, MSG_STOP_PREVIEW)
            message.obj = StopPreviewWrapper(channelCount, playParam)
            it.sendMessage(message)
        }
    }

    private fun notifyPreviewState(state: OsdItemState) {
        onPreviewStateListener(state)
    }

    private fun tryStartPreviewAsync(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        previewStream: Int
    ) {
        ensureHandler()
        handler?.let {
            val playParam = getPlayParam() ?: run {
                OsdLog.warn(TAG, "tryStartPreviewAsync: getPlayParam is null.")
                return
            }
            // A start that has not yet been handled is replaced, so rapid repeated starts run only
            // the latest one.
            it.removeMessages(MSG_START_PREVIEW)
            val message = Message.obtain(it, MSG_START_PREVIEW)
            message.obj = StartPreviewWrapper(
                context,
                loginHandle,
                channelCount,
                playParam,
                previewStream
            )
            it.sendMessage(message)
        }
    }

    private fun ensureHandler() {
        // The handler is created lazily. release sets it back to null, so a later start builds a
        // new thread.
        if (handler == null) {
            val handlerThread = (HandlerThread("osd_" + threadId()))
            handlerThread.start()
            handler = Handler(handlerThread.looper) { msg ->
                var result = true
                when (msg.what) {
                    MSG_START_PREVIEW -> {
                        msg.obj?.let {
                            it as StartPreviewWrapper
                            startPreviewSync(
                                it.context,
                                it.loginHandle,
                                it.channelCount,
                                it.playParamDto,
                                it.previewStream
                            )
                        } ?: kotlin.run {
                            // A null obj is only logged and the listener is not notified, so the
                            // item stays in LOADING.
                            OsdLog.info(TAG, "handle message: failed. message obj is null.")
                        }
                    }
                    MSG_STOP_PREVIEW -> {
                        val stopPreviewWrapper = msg.obj as StopPreviewWrapper
                        stopPreviewSync(stopPreviewWrapper)
                    }
                    else -> {
                        OsdLog.info(TAG, "handle message: failed. ${msg.what}")
                        // Returning false from the callback lets the Handler fall back to its own
                        // handleMessage for unknown message ids.
                        result = false
                    }
                }
                result
            }
        }
    }

    private fun threadId(): Int {
        return hashCode
    }

    private fun updatePlayParam(itemData: DevicePreviewItemDto) {
        synchronized(lockPlayParam) {
            mPlayParamDTO = PlayParamDTO(
                itemData.deviceIp, /*设备ip*/
                itemData.devicePort,/*端口*/
                itemData.userName, /*用户名*/
                itemData.password, /*密码*/
                itemData.deviceMac, /*deviceMac*/
                itemData.deviceSn, /*deviceSerial*/
                itemData.deviceName, /*deviceName*/
                itemData.deviceType/* 设备类型 */
            )
        }
    }

    private fun getPlayParam(): PlayParamDTO? {
        return synchronized(lockPlayParam) {
            mPlayParamDTO
        }
    }

    /**
     * 即使是切换设备列表也需要保证mac 和 serial 一致，才可以播放帧画面
     */
    private fun isCancelStartPreview(playParams: PlayParamDTO): Boolean {
        val paramDto = getPlayParam() ?: run {
            OsdLog.warn(TAG, "isCancelStartPreview: getPlayParam is null.")
            // Having no current parameters counts as a cancel.
            return true
        }
        // Only MAC and serial are compared. A change of IP, port or credentials for the same
        // device does not cancel the start.
        return !(playParams.deviceMac == paramDto.deviceMac
                && playParams.deviceSn == paramDto.deviceSn)
    }

    /**
     * Returns true only when the start is not cancelled and some window among the first
     * channelCount is not playing. The loop stops at the first window that is not playing, and a
     * null window keeps the previous value. If all windows are playing, this method reports
     * SUCCEED itself and returns false, so startPreviewSync adds no cameras. With channelCount 0
     * the loop does not run, isAllPlaying stays true, and SUCCEED is reported.
     */
    private fun isContinueStartPreview(playParams: PlayParamDTO, channelCount: Int): Boolean {
        if (isCancelStartPreview(playParams)) {
            OsdLog.warn(TAG, "isContinueStartPreview: cancel. ")
            return false
        }
        var isAllPlaying = true
        for (channelIndex in 0 until channelCount) {
            val singlePlayWindow = singlePlayWindowList[channelIndex]
            singlePlayWindow?.let {
                isAllPlaying = it.isPlaying
                OsdLog.info(
                    TAG,
                    "isContinueStartPreview: channelCount=$channelCount, $channelIndex, isPlaying=${it.isPlaying}"
                )
            }
            if (!isAllPlaying)
                break
        }
        if (isAllPlaying) {
            notifyPreviewState(OsdItemState.SUCCEED)
            OsdLog.info(
                TAG,
                "isContinueStartPreview: isAllPlaying=true, ${playParams.deviceSn}, $channelCount"
            )
            return false
        }
        return true
    }

    internal fun release() {
        OsdLog.info(TAG, "release: +++. looper quit.")
        // The observer is removed first, so a later destroy event does not run release a second
        // time through the lifecycle.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        for (i in 0 until singlePlayWindowList.size) {
            singlePlayWindowList[i]?.let {
                it.setOnClickListener(null)
                it.stopSingle()
                // This reference is read before removeCamera, so the same window can still have
                // its listener cleared and be uninitialised afterwards.
                val dhPlayWindow = it.cellWindow.cellPlayWin.lcPlayWindow
                it.removeCamera()
                Log.d(TAG, "release player $dhPlayWindow i $i")
                dhPlayWindow?.setWindowListener(null)
                dhPlayWindow?.uninitPlayWindow()
            }
            singlePlayWindowList[i] = null
        }
        // quitSafely lets messages that are already due finish, then ends the thread.
        handler?.looper?.quitSafely()
        handler = null
    }

    /**
     * Runs on the looper thread. The non-null assertion holds for queued starts because
     * startPreviewAsync posts only when loginHandle is non-null. The size of the prePreview result
     * decides how many windows get a camera.
     */
    private fun startPreviewSync(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        playParams: PlayParamDTO,
        previewStream: Int
    ) {
        OsdLog.info(
            TAG,
            "startPreviewSync: +++. ${playParams.deviceName}, channelCount=$channelCount"
        )
        val result = DmssPlayManager.prePreview(
            context, loginHandle!!,
            channelCount, playParams, previewStream, null
        )
        if (result == null) {
            notifyPreviewState(OsdItemState.FAILED_UNKNOWN)
            OsdLog.warn(
                TAG, "startPreviewSync: prePreview2 failed. result is null. " +
                        "${playParams.deviceName} deviceId=${Tracer.deviceId}"
            )
            return
        }
        var handled = false
        var played = false
        // runBlocking parks the looper thread until the main-thread work ends or 2000 ms pass, so
        // later start or stop messages wait behind it.
        runBlocking {
            // On timeout this block yields null and only a warning is logged. handled and played
            // keep whatever values were set by then, so the result is usually FAILED_UNKNOWN
            // unless a window had already started playing.
            withTimeoutOrNull(2000L) {
                withContext(Dispatchers.Main) {
                    if (!isContinueStartPreview(playParams, channelCount)) {
                        handled = true
                        return@withContext
                    }
                    //此处为相应设备增加具体相应通道
                    for (channelIndex in 0 until result.size) {
                        singlePlayWindowList[channelIndex]?.let {
                            it.addCamera(result[channelIndex])
                            OsdLog.info(
                                TAG, "startPreviewSync: addCamera " +
                                        "channelIndex=$channelIndex ${playParams.deviceName} ${playParams.deviceMac} ${playParams.deviceSn}"
                            )
                            val code = it.playSingle()
                            OsdLog.info(
                                TAG, "startPreviewSync: playSingle " +
                                        "channelIndex=$channelIndex ${playParams.deviceName} " +
                                        "result=${code}, isPlaying=${it.isPlaying}"
                            )
                            // A single playing window is enough to set played, even if other
                            // channels failed.
                            if (it.isPlaying) played = true
                        }
                    }
                }
            } ?: let {
                OsdLog.warn(TAG, "startPreviewSync: main thread operation timed out")
            }
        }

        // Reports SUCCEED only when the main block started a window and the device did not change
        // meanwhile; an early return has already reported its own state.
        if (isCancelStartPreview(playParams)) {
            OsdLog.info(TAG, "startPreviewSync: cancel. ")
            return
        }
        if (handled) {
            return
        }
        if (!played) {
            notifyPreviewState(OsdItemState.FAILED_UNKNOWN)
            OsdLog.warn(TAG, "startPreviewSync: not playing. ${playParams.deviceName}")
            return
        }
        //处于播放状态
        notifyPreviewState(OsdItemState.SUCCEED)
        OsdLog.info(TAG, "startPreviewSync: ---. ${playParams.deviceName}")
    }

    /**
     * Runs on the looper thread and blocks it while the main thread stops the first channelCount
     * windows. No state is sent to the listener.
     */
    private fun stopPreviewSync(wrapper: StopPreviewWrapper) {
        val channelCount = wrapper.channelCount
        val playParams = wrapper.playParamDto
        val mac = playParams.deviceMac
        val sn = playParams.deviceSn
        val deviceName = playParams.deviceName
        OsdLog.info(TAG, "stopPreviewSync: +++. $deviceName, $channelCount")
        runBlocking {
            withContext(Dispatchers.Main) {
                for (channelIndex in 0 until channelCount) {
                    val result = singlePlayWindowList[channelIndex]?.stopSingle()
                    OsdLog.info(
                        TAG,
                        "stopPreviewSync: stopSingle=$deviceName, channelIndex=$channelIndex result=${result}"
                    )
                }
            }

        }
        OsdLog.info(TAG, "stopPreviewSync: ---. $deviceName, $channelCount")
    }

    companion object {
        /**
         * Used only in the constructor log line.
         */
        private const val DEBUG_DOUBLE_CHANNEL = false
        private const val DEFAULT_STREAM_TYPE = 3
        /**
         * Distinct message ids, so removeMessages on one kind never drops the other.
         */
        private const val MSG_START_PREVIEW = 1001
        private const val MSG_STOP_PREVIEW = 1002
    }
}
