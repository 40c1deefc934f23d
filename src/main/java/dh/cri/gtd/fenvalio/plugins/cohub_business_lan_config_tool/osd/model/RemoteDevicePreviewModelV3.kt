/*
 * Runs one remote device preview in a play window and moves the blocking start and stop work onto
 * a private HandlerThread. Callers bind the window with initPlayWindow, set the device with
 * initData, then call startPreviewAsync or stopPreviewAsync, which post messages that the looper
 * turns into startPreviewSync or stopPreviewSync. A start builds a camera through DmssPlayManager,
 * attaches it on the main thread with a one-second wait, calls playSingle and reports the result
 * through the constructor's listener. mPlayParamDTO, mPlayWindow and handler are read from the
 * caller thread, the background looper and the main thread alike. release, run when the lifecycle
 * owner is destroyed, unbinds the window and quits the looper.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.model

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.json.DmssPlayManager
import app.json.OsdLog
import com.android.dhsdk.play.windowcomponent.window.SinglePlayWindow
import com.mm.android.mobilecommon.utils.NetWorkHelper
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.DevicePreviewItemDTO as DevicePreviewItemDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.home.OsdItemState
import dh.product.gtd.mobile.android.dmssaccess.play.PlayParamDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.timing.TimeRecorder

/**
 * The listener is invoked on the caller's thread for early failures and LOADING, on the background
 * looper for later results, and on the main thread when an already-playing window is detected
 * during the attach step.
 */
class RemoteDevicePreviewModelV3(
    private val onPreviewStateListener: (state: OsdItemState) -> Unit
) {

    companion object {
        private const val DEBUG_DOUBLE_CHANNEL = false

        private const val DEFAULT_STREAM_TYPE = 3

        /**
         * Each kind of request keeps at most one pending message, because every post first removes
         * waiting messages with the same code.
         */
        private const val MSG_START_PREVIEW = 1001
        private const val MSG_STOP_PREVIEW = 1002
    }

    /**
     * Created lazily by ensureHandler on the first start and cleared by release, so it is null
     * before any start and after release.
     */
    private var handler: Handler? = null


    private var mPlayWindow: SinglePlayWindow? = null
    private var mPlayParamDTO: PlayParamDTO? = null

    private var timeRecorder: TimeRecorder? = null

    private var lifecycleOwner: LifecycleOwner? = null
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            release()
        }
    }

    private var TAG_CLASS_NAME = "RemoteDevicePreviewModelV3"
    private var TAG = "RemoteDevicePreviewModelV3"
    /**
     * Captured once and used in the log tags and the thread name so several instances can be told
     * apart.
     */
    private val hashCode = hashCode()

    init {
        TAG_CLASS_NAME = "${TAG_CLASS_NAME}_${hashCode}"
        TAG = TAG_CLASS_NAME
        OsdLog.debug(TAG, "constructor: +++")
    }

    private fun notifyPreviewState(state: OsdItemState) {
        onPreviewStateListener.invoke(state)
    }

    /**
     * Each call made while handler is null starts a new HandlerThread; that thread only ends when
     * release quits its looper.
     */
    private fun ensureHandler() {
        if (handler == null) {
            val handlerThread = HandlerThread("osd_${getHashCodeValue()}").apply {
                start()
            }
            handler = Handler(handlerThread.looper){ message: Message ->
                var handled = false

                when (message.what) {
                    MSG_START_PREVIEW -> {
                        handled = true
                        val wrapperObj = message.obj
                        if (wrapperObj != null) {
                            // Start messages are only built by postStartPreview, which always
                            // attaches a StartPreviewWrapper.
                            val wrapper = wrapperObj as StartPreviewWrapper
                            startPreviewSync(
                                context = wrapper.context,
                                loginHandle = wrapper.loginHandle,
                                channelCount = wrapper.channelCount,
                                channelIndex = wrapper.channelIndex,
                                playParamDto = wrapper.playParamDto,
                                previewStream = wrapper.previewStream
                            )
                        } else {
                            OsdLog.debug(TAG, "handle message: failed. message obj is null.")
                        }
                    }
                    MSG_STOP_PREVIEW -> {
                        handled = true
                        val wrapperObj = message.obj
                        // Stop messages are only built by stopPreviewAsync, which always attaches
                        // a StopPreviewWrapper.
                        stopPreviewSync(wrapperObj as StopPreviewWrapper)
                    }
                }
                if (!handled) {
                    OsdLog.debug(TAG, "handle message: failed. ${message.what}")
                }
                // Returning true marks the two known codes as consumed; any other code is logged
                // and left unhandled.
                handled
            }
        }
    }

    /**
     * Binds the play window and, if given, observes the lifecycle owner to release on destroy.
     * @param context
     * @param playWindow
     * @param lifecycleOwner
     */
    fun initPlayWindow(
        context: Context,
        playWindow: SinglePlayWindow,
        lifecycleOwner: LifecycleOwner?
    ) {
        OsdLog.debug(TAG, "init: +++. ${playWindow.hashCode()}\uff0c $lifecycleOwner")

        this.mPlayWindow = playWindow
        mPlayWindow?.let {
            it.setLogEnable(false)
            it.setShowLoadingView(false)

            // The observer is registered only when an owner is given; without one, release is
            // never triggered from here.
            if (lifecycleOwner != null) {
                this.lifecycleOwner = lifecycleOwner
                this.lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            }
        }
    }

    private fun setPlayParam(item: DevicePreviewItemDto) {
        // Only deviceMac and deviceSn are later compared to detect a device change; deviceType is
        // stored as deviceClass.
        mPlayParamDTO = PlayParamDTO(
            ip = item.deviceIp,
            port = item.devicePort,
            username = item.userName,
            password = item.password,
            deviceMac = item.deviceMac,
            deviceSn = item.deviceSn,
            deviceName = item.deviceName,
            deviceClass = item.deviceType,
        )
    }

    fun initData(itemData: DevicePreviewItemDto){
        OsdLog.debug(TAG, "initData: +++, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")

        // Replacing the params makes a start already queued for a different MAC or serial cancel
        // itself at its next check.
        setPlayParam(itemData)

        OsdLog.debug(TAG, "initData: ---, deviceName=${itemData.deviceName} ${itemData.deviceMac} ${itemData.deviceSn}")
    }

    /**
     * Reports true only when the active network has both INTERNET and VALIDATED; a missing
     * service, active network or capability set gives false.
     */
    @TargetApi(23)
    fun isNetworkTrulyAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
        connectivityManager ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        networkCapabilities ?: return false

        val result = networkCapabilities.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        OsdLog.debug(TAG, "isNetworkTrulyAvailable = $result")

        return result
    }

    fun startPreviewAsync(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        channelIndex: Int,
        previewStream: Int,
    ) {
        // Without a prior initData nothing happens and no state is reported.
        mPlayParamDTO?.let { playParamDto ->
            OsdLog.debug(TAG, "startPreviewAsync: deviceName=${playParamDto.deviceName}, channelCount=$channelCount, channelIndex=$channelIndex, previewStream=$previewStream,")

            // A null handle is reported as a password login failure and no message is posted.
            if (loginHandle == null) {
                onPreviewStateListener.invoke(OsdItemState.FAILED_LOGIN_OF_PASSWORD_ERROR)
                return
            }


            // Fails only when both checks say offline; either one passing is enough. LOADING is
            // sent before posting, so the listener sees it before the background result.
            if (!NetWorkHelper.isNetworkAvailable(context) && !isNetworkTrulyAvailable(context)) {
                onPreviewStateListener.invoke(OsdItemState.FAILED_UNKNOWN)
            } else {
                onPreviewStateListener.invoke(OsdItemState.LOADING)

                postStartPreview(context, loginHandle, channelCount, channelIndex, previewStream)
            }
        }
    }

    private fun getHashCodeValue(): Int{
        return hashCode
    }

    private fun postStartPreview(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        channelIndex: Int,
        previewStream: Int,
    ) {
        ensureHandler()

        handler?.let { handler ->
            handler.removeMessages(MSG_START_PREVIEW)
            val message = Message.obtain(handler, MSG_START_PREVIEW)
            // The wrapper keeps the params current at post time so the background run can tell
            // whether initData switched devices meanwhile.
            message.obj = StartPreviewWrapper(
                context = context,
                loginHandle = loginHandle,
                channelCount = channelCount,
                channelIndex = channelIndex,
                playParamDto = mPlayParamDTO!!,
                previewStream = previewStream
            )
            handler.sendMessage(message)
        }
    }

    /**
     * Only MAC and serial count: the same MAC and serial with a new IP or password is treated as
     * the same device.
     */
    private fun isPlayParamDifferent(playParamDto: PlayParamDTO): Boolean {
        return playParamDto.deviceMac != mPlayParamDTO!!.deviceMac
                || playParamDto.deviceSn != mPlayParamDTO!!.deviceSn
    }

    /**
     * @return true if the preview should continue, false if the preview should not continue.
     */
    private fun isContinueStartPreview(playParamDto: PlayParamDTO): Boolean {
        if (isPlayParamDifferent(playParamDto)) {
            OsdLog.error(TAG, "isContinueStartPreview: cancel. ")
            return false
        }

        // is playing ?
        mPlayWindow?.let {
            // An already playing window is reported as SUCCEED and the start stops, so a repeated
            // start does not add a second camera.
            if (it.isPlaying) {
                OsdLog.debug(TAG, "isContinueStartPreview: isPlaying=${it.isPlaying} . do nothing")
                notifyPreviewState(OsdItemState.SUCCEED)
                return false
            }
        }

        return true
    }

    private fun startPreviewSync(
        context: Context,
        loginHandle: Long?,
        channelCount: Int,
        channelIndex: Int,
        playParamDto: PlayParamDTO,
        previewStream: Int,
    ) {
        OsdLog.debug(TAG, "startPreviewSync: +++. ${playParamDto.deviceName}, channelIndex=$channelIndex, channelCount=$channelCount")

        // Checked before the possibly slow camera lookup and again after it, because initData or
        // the play state may change while it runs.
        if (!isContinueStartPreview(playParamDto)) {
            return
        }

        val camera = DmssPlayManager.getPreviewCamera(
            context = context,
            loginHandle = loginHandle!!,
            channelCount = channelCount,
            channel = channelIndex,
            playParams = playParamDto,
            previewStream = previewStream,
            timeRec = null
        )
        if (!isContinueStartPreview(playParamDto)) {
            return
        }

        if (camera == null) {
            OsdLog.error(TAG, "startPreviewSync: getCamera failed. ${playParamDto.deviceName}, channelIndex=$channelIndex")
            notifyPreviewState(OsdItemState.FAILED_UNKNOWN)
            return
        }

        // the camera must be attached on the main thread; wait at most one second for it
        runBlocking {
            // Blocks the background looper until the main-thread block finishes or 1000 ms pass;
            // only a timeout gives null, since an early return inside still yields Unit.
            val result = withTimeoutOrNull(1000L) {
                withContext(Dispatchers.Main) {
                    // A third check on the main thread, right before the window is touched.
                    if (!isContinueStartPreview(playParamDto)) {
                        return@withContext
                    }

                    mPlayWindow?.let {
                        it.addCamera(camera)
                        resetTimeRecorder()
                        OsdLog.debug(
                            TAG,
                            "startPreviewSync: addCamera ${playParamDto.deviceName} ${playParamDto.deviceMac} ${playParamDto.deviceSn}"
                        )
                    }
                }
            }
            if (result == null) {
                OsdLog.error(
                    TAG,
                    "startPreviewSync: main thread operation timed out"
                )
            }
        }

        // Success is decided by the network checks alone; the playSingle result is only logged.
        mPlayWindow?.let {
            val result  = it.playSingle()
            OsdLog.debug(TAG, "startPreviewSync: playSingle ${playParamDto.deviceName} result=${result}, channelIndex=${channelIndex}, isPlaying=${it.isPlaying}")
            if (NetWorkHelper.isNetworkAvailable(context) || isNetworkTrulyAvailable(context)) {
                notifyPreviewState(OsdItemState.SUCCEED)
            } else {
                notifyPreviewState(OsdItemState.FAILED_UNKNOWN)
            }
        }
        OsdLog.debug(TAG, "startPreviewSync: ---. ${playParamDto.deviceName} channelIndex=$channelIndex")
    }

    private fun getPlayingState(): Boolean? {
        return mPlayWindow?.isPlaying
    }

    fun stopPreviewAsync(channelCount: Int, channelIndex: Int) {
        OsdLog.debug(TAG, "stopPreviewAsync: +++. deviceName=${mPlayParamDTO?.deviceName} ${mPlayParamDTO?.deviceMac} ${mPlayParamDTO?.deviceSn}, channelIndex=$channelIndex")
        // Does nothing before the first start or after release. When handler exists, a start was
        // posted inside the non-null mPlayParamDTO branch, so the forced read below is non-null.
        handler?.let { handler ->
            handler.removeMessages(MSG_STOP_PREVIEW)
            val message = Message.obtain(handler, MSG_STOP_PREVIEW)
            message.obj = StopPreviewWrapper(channelCount, channelIndex, mPlayParamDTO!!)
            handler.sendMessage(message)
        }
    }

    private fun stopPreviewSync(wrapper: StopPreviewWrapper) {
        val playParamDto = wrapper.playParamDto

        OsdLog.debug(TAG, "stopPreviewSync: +++. ${getPlayingState()}")
        val deviceName = playParamDto.deviceName
        val deviceMac = playParamDto.deviceMac
        val deviceSn = playParamDto.deviceSn
        val channelIndex = wrapper.channelIndex
        // Waits at most 1000 ms for stopSingle on the main thread; a timeout is not logged.
        runBlocking {
            val result = withTimeoutOrNull(1000L) {
                withContext(Dispatchers.Main) {
                    val result = mPlayWindow?.stopSingle()
                    OsdLog.debug(TAG, "stopPreviewSync: stopSingle=$deviceName, result=$result, channelIndex=$channelIndex")
                }
            }
        }
        OsdLog.debug(TAG, "stopPreviewSync: stopSingle=${deviceName}")
    }

    private fun resetTimeRecorder(): TimeRecorder? {
        return null
    }

    private fun release() {
        OsdLog.debug(TAG, "release: +++. looper quit.")
        // The observer is removed first so a later lifecycle event cannot call release again.
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        lifecycleOwner = null
        mPlayWindow?.setOnClickListener(null)
        mPlayWindow?.uninit()
        mPlayWindow = null

        // quitSafely still delivers messages already due, and those runs then find mPlayWindow
        // null; a later start would create a fresh thread through ensureHandler.
        handler?.looper?.quitSafely()
        handler = null
    }


    /**
     * Inner class, so each queued wrapper holds a reference to this model until the message is
     * handled.
     */
    inner class StartPreviewWrapper(
        val context: Context,
        val loginHandle: Long?,
        val channelCount: Int,
        val channelIndex: Int,
        val playParamDto: PlayParamDTO,
        val previewStream: Int,
    )

    inner class StopPreviewWrapper(
        private val channelCount: Int,
        val channelIndex: Int,
        val playParamDto: PlayParamDTO,
    )

}
