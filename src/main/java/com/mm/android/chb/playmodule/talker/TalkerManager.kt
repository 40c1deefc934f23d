/*
 * Starts and stops two-way audio talk with a device through one shared SDK talker and reports
 * progress to a single TalkerStateListener. The public entry points store the listener and check
 * the talk ability from the device or its cached channel record. They ask for the microphone
 * permission through a dialog when needed, then open the talk; channel mode first checks a second
 * ability off the main thread. SDK results arrive in TalkListener, which sorts them into message
 * codes 1001–1005 and posts them to a main-looper handler that turns them into listener callbacks
 * and starts or stops the session. isTalking and isSoundToDevice are shared state, changed in
 * talkResultAction and stopTalk.
 */
package com.mm.android.chb.playmodule.talker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import res.StringRes2
import com.company.NetSDK.INetSDK
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION
import com.mm.android.chb.playmodule.dipatcher.TalkDispatcher
import com.mm.android.playmodule.talker.BaseTalker
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback
import com.mm.android.mobilecommon.dmss.permission.Permissionser
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.android.unifiedapimodule.evnetstatistics.aop.PlayEvent
import com.mm.android.unifiedapimodule.listener.TalkerStateListener
import com.open.opensdk.LCOpenSDK_Talk
import com.open.opensdk.LCOpenSDK_TalkerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so callers go through instance and every screen shares the one
 * talker, listener and state.
 */
class TalkerManager private constructor() {


    /**
     * Read only by talkToDevice(channel), whose !! throws if this is still null.
     */
    protected var mTalkDispatcher: TalkDispatcher<*, *>? = null
    /**
     * Holds the listener from the latest talkAction or talkToDevice call; a new call replaces it,
     * so an earlier caller stops getting callbacks.
     */
    private var mTalkerStateListener: TalkerStateListener? = null

    /**
     * Holds the talker built by the latest onlyTalk, which TalkListener sends along with the talk
     * result event.
     */
    private var mTalkParams: BaseTalker? = null
    private var isTalking = false

    companion object {
        /**
         * SYNCHRONIZED lazy creates the manager once, even if it is first reached from several
         * threads at the same time.
         */
        val instance: TalkerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TalkerManager()
        }
    }

    /**
     * Blanks the stored request id, so a later result that has no fresh id skips talkResultEvent
     * in TalkListener.
     */
    private fun clearTalkRequestId() {
        val request = PreferencesHelper.getInstance(
            ProviderManager.getAppProvider().getAppContext()
        )
        request.set("talk_request_id", "")
    }

    /**
     * 判断功能是否开启对讲能力
     * @param device device
     * @param channelId channelId
     * @param ability ability
     * @return 是否开启过对讲
     */
    private fun hasTalkAbility(
        context: Context,
        device: Device,
        channelId: Int,
        ability: String
    ): Boolean {
        // Ids below 1000000 skip both lookups and count as able; other devices check the device
        // ability list first and then the channel row found by serial number and channel number.
        if (device.getId() < 1000000) return true //非云设备直接返回true
        val cloudChannelDevice = device.getCloudDevice()
        val sn = device.getCloudDevice().sn

        // 先从设备能力集判断
        if (cloudChannelDevice.ability != null && cloudChannelDevice.ability.contains(
                ability
            )
        ) {
            return true
        }

        var hasTalkAbility = false
        // 从通通道能力集合判断
        val cloudStrategyManager =
            ChannelDao.getInstance(
                context,
                ProviderManager.getAccountCustomProvider().getUsername(3)
            )
        val dbChannel: ChannelEntity? = cloudStrategyManager.getChannelBySNAndNum(sn, channelId)
        // A missing channel row or a null ability list leaves the result false.
        if (dbChannel != null && dbChannel.getAbility() != null)
            hasTalkAbility = dbChannel.getAbility().contains(ability)
        return hasTalkAbility
    }

    /**
     * Runs on the main looper, so listener callbacks and the audio start in talkResultAction
     * happen on the UI thread whatever thread the SDK reports on. Codes 1001–1004 are sorted
     * outcomes, while 1005 carries the raw error and type.
     */
    var mTalkHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1001, 1002, 1003, 1004 -> {
                    talkResultAction(msg.what)
                }
                1005 -> {
                    val result = msg.obj as OnTalkResult
                    // A result whose type is null is dropped without calling the listener.
                    result.type?.let {
                        val type = it
                        mTalkerStateListener?.onTalkResult(result.error, type)
                    }
                }
            }
        }
    }


    /**
     * Device mode opens at once. Channel mode first checks on IO: ids at or above 1000000 need
     * AudioTalkV1, and other ids need a login handle plus a production definition query with a
     * 5000 ms timeout that has bTalkTransfer set. A zero handle or a failed query gives false.
     */
    internal fun openOnlyTalk(
        talkMode: PlayHelper.TalkMode,
        deviceSn: String,
        deviceId: Int,
        talkType: PlayHelper.TalkType,
        channelNum: Int,
        device: Device
    ) {
        if (PlayHelper.TalkMode.channel != talkMode) {
            onlyTalk(deviceSn, talkMode, talkType, channelNum, device)
        } else {
            //通道模式先在IO线程检查对讲能力，有能力再开启对讲
            coroutineScope.launch {
                val result = withContext(Dispatchers.IO) {
                    if (deviceId >= 1000000) {
                        return@withContext hasTalkAbility(
                            ProviderManager.getAppProvider().getAppContext(),
                            device,
                            channelNum,
                            DeviceEntity.Ability.AudioTalkV1.name
                        )
                    }
                    val handle = LoginModule.instance().getLoginHandle(device).handle
                    if (handle == 0L) {
                        return@withContext false
                    }
                    val definition = SDK_PRODUCTION_DEFNITION()
                    return@withContext if (INetSDK.QueryProductionDefinition(handle, definition, 5000))
                        definition.bTalkTransfer else false
                }
                // Runs on Dispatchers.Main after the IO check; without the ability the listener hears so.
                if (result) {
                    onlyTalk(deviceSn, talkMode, talkType, channelNum, device)
                } else {
                    mTalkerStateListener?.onNoTalkAbility()
                }
            }
        }
    }


    /**
     * SupervisorJob keeps one failing launch from cancelling the scope for later talks.
     */
    val coroutineScope =
        CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 单化基本对讲方法
     */
    internal fun onlyTalk(
        ip: String,
        talkMode: PlayHelper.TalkMode,
        talkType: PlayHelper.TalkType,
        channelNum: Int,
        device: Device
    ) {
        val cloudDevice: DeviceEntity = device.getCloudDevice()
        //根据不同的对讲模式创建Talker
        val `object`: BaseTalker? = PlayHelper.createDeviceTalker(
            talkMode,
            talkType,
            ProviderManager.getAppProvider().getAppContext(),
            cloudDevice.id + 1000000,
            cloudDevice.getSN(),
            channelNum,
            null
        )
        if (`object` != null) {
            // The threshold is set on the built talker before it is turned into JSON, so it is
            // part of the parameters sent to the SDK.
            `object`.setThreshold(200)
            // Attaching mListener also marks a session as open, because stopTalk stops the SDK
            // only while this listener is set.
            mTalker.listener = mListener
            val model: Int =
                ProviderManager.getDMSSLocalDataProvider().getDenoise() - 1
            mTalker.setSEnhanceMode(model)
            val talkParams: String = Gsoner.getInstance().toJson(`object`)
            mTalkParams = `object`
            mTalker.playTalkWithJsonString(talkParams)
        } else {
            // With no talker built, the listener gets error "20023" with type 0 directly, without
            // any SDK call or handler message.
            if (mTalkerStateListener != null) {
                mTalkerStateListener!!.onTalkResult(
                    "20023",
                    0
                )
            }
        }
    }

    /**
     * 停止对讲
     */
    fun stopTalk() {
        // Repeated stops skip the SDK calls because of this guard; clearing the listener last also
        // stops further SDK results from arriving.
        if (mTalker.listener != null) {
            mTalker.stopSound()
            mTalker.stopSampleAudio()
            mTalker.stopTalk()
            mTalker.listener = null
        }
        isSoundToDevice = false
        // The stop is posted rather than run at once, so onTalkStop and the isTalking reset come
        // on the main thread and after any result messages already queued.
        mTalkHandler.post {
            if (mTalkerStateListener != null) {
                mTalkerStateListener!!.onTalkStop()
            }
            isTalking = false

        }

    }

    /**
     * 正在通话
     */
    fun isTalking(): Boolean {
        // Reads the isTalking field kept by talkResultAction and stopTalk.
        return isTalking
    }

    /**
     * 开始对讲
     * context 上下文
     * device 设备实体
     * Int 通道号
     * TalkerStateListener 对讲状态变化的监听
     */
    fun talkAction(
        context: Context,
        device: Device,
        channelNum: Int,
        talkerStateListener: TalkerStateListener
    ) {
        // The listener is stored before the AudioTalk check, so a missing ability is reported to
        // this caller.
        this.mTalkerStateListener = talkerStateListener
        if (hasTalkAbility(context, device, channelNum, DeviceEntity.Ability.AudioTalk.name)) {
            talkAction(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, device, channelNum, context)
        } else {
            mTalkerStateListener?.onNoTalkAbility()
        }
    }

    /**
     * 开始对讲
     */
    fun talkAction(
        talkMode: PlayHelper.TalkMode,
        talkType: PlayHelper.TalkType,
        device: Device,
        channelNum: Int,
        context: Context
    ) {
        val deviceSn = device.getIp()
        val deviceId: Int = device.getId()
        // Without RECORD_AUDIO a dialog explains the need and talk waits for the user to confirm.
        // Each of the four permission outcomes, denial included, then goes on to openOnlyTalk.
        if (!Permissionser.getInstance().checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
            // app_name comes from the manifest metadata and fills the tip's format argument; it
            // stays empty if the package lookup fails.
            var app_name = ""
            try {
                val appInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                app_name = appInfo.metaData.getString("app_name")!!
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val tipText = context.getString(StringRes2.audioPermissionTip)
            val audioChat: String = String.format(tipText, app_name)
            val dialog: CommonAlertDialog.Builder = CommonAlertDialog.Builder(context)
                .setMessage(audioChat)
            dialog.setPositiveButton(
                StringRes2.confirm
            ) { _, _ ->
                Permissionser.getInstance().checkSinglePermission(
                    context, Manifest.permission.RECORD_AUDIO,
                    object : PermissionExCallback {
                        override fun onClose() {
                            openOnlyTalk(
                                talkMode,
                                deviceSn,
                                deviceId,
                                talkType,
                                channelNum,
                                device
                            )
                        }

                        override fun onDeny(permission: String, requestCode: Int) {
                            openOnlyTalk(
                                talkMode,
                                deviceSn,
                                deviceId,
                                talkType,
                                channelNum,
                                device
                            )
                        }

                        override fun onFinish() {
                            openOnlyTalk(
                                talkMode,
                                deviceSn,
                                deviceId,
                                talkType,
                                channelNum,
                                device
                            )
                        }

                        override fun onGuarantee(permission: String, requestCode: Int) {
                            openOnlyTalk(
                                talkMode,
                                deviceSn,
                                deviceId,
                                talkType,
                                channelNum,
                                device
                            )
                        }
                    })
            }
            dialog.show()
        } else {
            openOnlyTalk(
                talkMode,
                deviceSn,
                deviceId,
                talkType,
                channelNum,
                device
            )
        }
    }

    /**
     * 对讲到设备
     * Int 通道号
     */
    fun talkToDevice(channel: Int) {
        mTalkDispatcher!!.startDeviceTalk(channel)
    }

    /**
     * 对讲到设备
     * context 上下文
     * device 设备实体
     * Int 通道号
     * TalkerStateListener 对讲状态变化的监听
     */
    fun talkToDevice(
        context: Context,
        device: Device,
        channelNum: Int,
        talkerStateListener: TalkerStateListener
    ) {
        // Works like the channel entry point but in device mode, which skips the IO ability check
        // in openOnlyTalk.
        this.mTalkerStateListener = talkerStateListener
        if (hasTalkAbility(context, device, channelNum, DeviceEntity.Ability.AudioTalk.name)) {
            talkAction(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, device, channelNum, context)
        } else {
            mTalkerStateListener?.onNoTalkAbility()
        }
    }

    /**
     * Code 1001 marks the session live and starts playback and microphone sampling before
     * onTalkSuccess. Code 1004 reports a busy line and every other code a failure, and both paths
     * end with stopTalk.
     */
    private fun talkResultAction(msgWhat: Int) {
        if (msgWhat == 1001) {
            isTalking = true
            isSoundToDevice = true
            mTalker.playSound()
            mTalker.startSampleAudio()
            mTalkerStateListener?.onTalkSuccess()
        } else {
            if (msgWhat == 1004) {
                mTalkerStateListener?.onTalkBusyLine()
            } else {
                mTalkerStateListener?.onTalkFail()
            }

            stopTalk()
        }
    }

    /*------------------------------------对讲类-------------------------------------*/
    private var isSoundToDevice = true


    /**
     * Adds nothing to LCOpenSDK_Talk.
     */
    inner class Talker : LCOpenSDK_Talk()

    private val mListener: TalkListener = TalkListener()
    /**
     * One talker instance is reused across sessions; stopTalk stops it but never replaces it.
     */
    private val mTalker: Talker = Talker()

    inner class TalkListener : LCOpenSDK_TalkerListener() {
        @PlayEvent(className = "TalkDispatcher")
        override fun onProgressStatus(s: String) {}

        @PlayEvent(className = "TalkDispatcher")
        override fun onStreamLogInfo(s: String) {}

        override fun onTalkResult(error: String, type: Int) {
            //界面UI处理
            LogHelper.d("NETSDK_STREAM", "TalkDispatcher.onTalkResult, error:$error, type:$type", null)
            // Success comes from three pairs: error "4" with type 0, "0" with type 3, and "1000"
            // with type 5.
            val message = Message.obtain()
            message.what = 1005
            message.obj = OnTalkResult(error, type)
            // The raw result is forwarded as 1005 except for the three success pairs, which reach
            // the listener only as onTalkSuccess through 1001.
            if (!(TextUtils.equals(
                    error,
                    "4"
                ) && type == 0 || TextUtils.equals(
                    error,
                    "0"
                ) && type == 3 || TextUtils.equals(error, "1000") && type == 5)
            ) {
                mTalkHandler.sendMessage(message)
            }
            // Type 5 with "4000" or "0" ends here with no event and no sorted message, and the
            // request id stays stored, so the listener sees only the raw 1005.
            if (type == 5 && (TextUtils.equals(
                    error,
                    "4000"
                ) || TextUtils.equals(error, "0"))
            ) { //这些结果不上报事件
                return
            }
            val requestId: String = PreferencesHelper.getInstance(
                ProviderManager.getAppProvider().getAppContext()
            ).getString("talk_request_id") ?: ""
            val startTime: Long = PreferencesHelper.getInstance(
                ProviderManager.getAppProvider().getAppContext()
            ).getLong("talk_start_time")
            // The event is sent only when a request id is stored, and the id is cleared right
            // after, so each id is reported at most once.
            if (!TextUtils.isEmpty(requestId)) {
                ProviderManager.getEventCollectionProvider().talkResultEvent(
                    requestId,
                    mTalkParams ?: "",
                    startTime,
                    type,
                    error
                )
            }
            clearTalkRequestId()
            // The same three success pairs as above become 1001, which starts the audio in
            // talkResultAction.
            if (TextUtils.equals(error, "4") && type == 0 || TextUtils.equals(
                    error,
                    "0"
                ) && type == 3 || TextUtils.equals(error, "1000") && type == 5
            ) {
                mTalkHandler.obtainMessage(1001).sendToTarget()
            } else if (TextUtils.equals(error, "7000")) {
                // "7000" ends only a live session; when isTalking is false nothing more happens
                // and no failure is reported.
                if (isTalking) {
                    stopTalk()
                }
            } else if ((TextUtils.equals(error, "7") && type == 0 || TextUtils.equals(
                    error,
                    "1000005"
                )) && type == 5
            ) {
                // Codes 1003 and 1002 both end in talkResultAction as onTalkFail followed by
                // stopTalk.
                mTalkHandler.obtainMessage(1003).sendToTarget()
            } else if (type == 5 && TextUtils.equals(
                    error,
                    "503009"
                )
            ) {
                // Type 5 with "503009" is the only result reported as a busy line.
                mTalkHandler.obtainMessage(1004).sendToTarget()
            } else {
                mTalkHandler.obtainMessage(1002).sendToTarget()
            }
        }
    }
}
