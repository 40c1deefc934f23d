/*
 * Runs two-way voice talk with a device or one of its channels, through a single shared instance.
 * Callers enter through talkAction or talkToDevice. These store the state listener, check talk
 * ability and ask for microphone permission if needed, then call openOnlyTalk. For channel mode,
 * openOnlyTalk checks ability on an IO thread before onlyTalk turns a talker config into JSON and
 * starts the SDK talk. TalkListener maps each SDK error/type pair to a message code and posts it
 * to a main-thread Handler, where talkResultAction starts audio or reports failure and stops. The
 * talking flag, and whether mTalker still holds a listener, show whether a session is live.
 */
package com.mm.android.playmodule.talker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.company.NetSDK.INetSDK
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION
import com.mm.android.care.ProviderManager
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao
import com.mm.android.care.common.dialog.CommonAlertDialog
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback
import com.mm.android.mobilecommon.dmss.permission.Permissionser
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity.Ability
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.login.LoginModule
import com.mm.android.care.common.utils.LogHelper
import com.mm.android.care.common.utils.PreferencesHelper
import com.mm.android.care.evnetstatistics.aop.PlayEvent
import com.mm.android.care.listener.TalkerStateListener
import com.mm.android.playmodule.dipatcher.TalkDispatcher
import com.mm.android.playmodule.helper.PlayHelper
import com.open.opensdk.LCOpenSDK_Talk
import com.open.opensdk.LCOpenSDK_TalkerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.StringRes

class TalkerManager private constructor() {

    companion object {
        //对讲结果
        private const val TALK_SUCCESS = 0x3E9
        private const val TALK_START_FAILED = 0x3EA
        private const val TALK_RESULT_FAILED = 0x3EB
        private const val TALK_RESULT_USING = 0x3EC
        private const val TALK_TYPE_RESULT = 0x3ED
        /**
         * Created on first access under a lock, so every caller shares the same talker, listener
         * and handler state.
         */
        val instance: TalkerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TalkerManager()
        }
    }

    protected var mTalkDispatcher: TalkDispatcher<*, *>? = null
    private var mTalkParams: BaseTalker? = null
    //对讲中
    private var talking: Boolean = false
    private var mTalkerStateListener: TalkerStateListener? = null
    //对讲回调监听
    private val mListener = TalkListener()
    private val mTalker: Talker = Talker()
    //是否正在给设备说话
    private var isSoundToDevice = true

    /**
     * Main dispatcher plus SupervisorJob: code after withContext resumes on the main thread, and
     * one failed launch does not cancel the others.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * All talk results are funnelled onto the main looper, so listener callbacks and changes to
     * talking happen on one thread, in the order the messages were sent.
     */
    var mTalkHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TALK_SUCCESS -> talkResultAction(TALK_SUCCESS)
                TALK_START_FAILED -> talkResultAction(TALK_START_FAILED)
                TALK_RESULT_FAILED -> talkResultAction(TALK_RESULT_FAILED)
                TALK_RESULT_USING -> talkResultAction(TALK_RESULT_USING)
                // Passes the raw SDK error string and type to the listener; nothing is delivered
                // if the result carries no type.
                TALK_TYPE_RESULT -> run {
                    val result: OnTalkResult = msg.obj as OnTalkResult
                    result.type?.let {
                        mTalkerStateListener?.onTalkResult(result.error, it)
                    }
                }
            }
        }
    }

    /**
     * 清理对讲id
     */
    private fun clearTalkRequestId() {
        // Clears the stored request id by writing an empty string under the same key that
        // onTalkResult reads.
        PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).set("talk_request_id", "")
    }

    /**
     * 判断设备是否具有对讲能力
     */
    internal fun hasTalkAbility(context: Context, device: Device, channelId: Int, ability: String?): Boolean {
        // Ids of 1000000 or more are treated as cloud devices and checked against stored
        // abilities; any smaller id, such as 5, returns true without a check.
        if (device.id >= 1000000) {
            val deviceEntity = device.cloudDevice
            val deviceId = device.cloudDevice.sn
            if (null != deviceEntity.ability && deviceEntity.hasAbility(ability)) {
                return true
            }
            // Falls back to the channel record for this serial number and channel when the device
            // itself lacks the ability; a missing record or a missing ability list gives false.
            val channelEntity = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(deviceId, channelId)
            if (null != channelEntity && null != channelEntity.ability && channelEntity.hasAbility(ability)) {
                return true
            }
            return false
        } else {
            return true
        }
    }

    /**
     * 开启用户端对讲
     */
    internal fun onlyTalk(ip: String?, talkMode: PlayHelper.TalkMode, talkType: PlayHelper.TalkType, channelId: Int,
                          device: Device) {
        var talkHandle: BaseTalker? = null
        val mCloudDevice = device.cloudDevice
        // The talker is built with the cloud device id offset by 1000000, so a cloud id of 42 is
        // passed as 1000042.
        talkHandle = PlayHelper.createTalker(talkMode, talkType, ProviderManager.getAppProvider().appContext, mCloudDevice.id + 1000000, mCloudDevice.sn, channelId, mCloudDevice)
        if (talkHandle != null) {
            talkHandle.setThreshold(200)
            // The listener is attached before the talk starts so that the first result reaches
            // TalkListener; stopTalk later relies on this listener as its sign that a session
            // exists.
            mTalker.setListener(mListener)
            //降噪设置
            val denoiseMode = ProviderManager.getDMSSLocalDataProvider().denoise - 1
            mTalker.setSEnhanceMode(denoiseMode)
            val talkerJsonString = Gsoner.getInstance().toJson(talkHandle)
            mTalker.playTalkWithJsonString(talkerJsonString)
        } else {
            // No talker could be built, so the listener receives error "20023" with type 0
            // directly, without going through the handler.
            mTalkerStateListener?.onTalkResult("20023", 0)
        }
    }

    /**
     * 检测对讲能力，再开启对讲
     */
    internal fun openOnlyTalk(talkMode: PlayHelper.TalkMode, ip: String, deviceId: Int,
                              talkType: PlayHelper.TalkType,
                              channelId: Int, device: Device) {
        // Only channel mode runs the ability check; device mode goes straight to onlyTalk.
        if (talkMode == PlayHelper.TalkMode.channel) {
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // Cloud devices are checked against the AudioTalkV1 ability, not the AudioTalk
                    // ability that the public entry points check.
                    if (deviceId >= 1000000) {
                        val hasTalkAbility = hasTalkAbility(ProviderManager.getAppProvider().appContext,
                                device, channelId, Ability.AudioTalkV1.name)
                        return@withContext hasTalkAbility
                    } else {
                        var bRet = true
                        var nLoginHandle: Long = 0
                        if (null != device) {
                            nLoginHandle = LoginModule.instance().getLoginHandleCare(device).handle
                            // A zero login handle means there is no login session, so talk is
                            // refused without querying the device.
                            if (nLoginHandle == 0L) {
                                bRet = false
                                return@withContext bRet
                            }
                        }
                        val stProductDef = SDK_PRODUCTION_DEFNITION()
                        // Asks the logged-in device for its production definition with a 5000
                        // timeout; talk is allowed only if the query succeeds and the device
                        // reports talk transfer support.
                        val bResult = INetSDK.QueryProductionDefinition(nLoginHandle, stProductDef, 5000)
                        bRet = bResult && stProductDef.bTalkTransfer
                        return@withContext bRet
                    }
                }.let {
                    // Runs on the main thread again, because the launch uses coroutineScope's Main
                    // dispatcher.
                    if (it) {
                        onlyTalk(ip, talkMode, talkType, channelId, device)
                    } else {
                        mTalkerStateListener?.onNoTalkAbility()
                    }
                }
            }
        } else {
            onlyTalk(ip, talkMode, talkType, channelId, device)
        }
    }

    /**
     * 回调结果的处理
     */
    private fun talkResultAction(resultType: Int) {
        // Success marks the session live, starts playing device audio and starts capturing the
        // microphone before telling the listener.
        if (resultType == TALK_SUCCESS) {
            talking = true
            isSoundToDevice = true
            mTalker.playSound()
            mTalker.startSampleAudio()
            mTalkerStateListener?.onTalkSuccess()
        } else {
            // Busy and other failures get different callbacks, but both end in stopTalk so the SDK
            // session and audio are released.
            if (resultType == TALK_RESULT_USING) {
                mTalkerStateListener?.onTalkBusyLine()
            } else {
                mTalkerStateListener?.onTalkFail()
            }
            stopTalk()
        }
    }

    fun isTalking(): Boolean {
        return talking
    }

    fun stopTalk() {
        // A null listener means no session was started or it was already stopped, so repeated
        // calls skip the SDK stop calls.
        if (mTalker.getListener() != null) {
            mTalker.stopSound()
            mTalker.stopSampleAudio()
            mTalker.stopTalk()
            mTalker.setListener(null)
        }
        isSoundToDevice = false
        // onTalkStop and the reset of talking are posted to the main looper, so they run after
        // messages already queued there, including any pending result.
        mTalkHandler?.post {
            mTalkerStateListener?.onTalkStop()
            talking = false
        }
    }

    fun talkAction(context: Context, device: Device, channelId: Int, talkerStateListener: TalkerStateListener) {
        // The listener is replaced on every call, so only the latest caller receives callbacks.
        this.mTalkerStateListener = talkerStateListener
        if (hasTalkAbility(context, device, channelId, Ability.AudioTalk.name)) {
            talkAction(PlayHelper.TalkMode.channel, PlayHelper.TalkType.talk, device, channelId, context)
        } else {
            mTalkerStateListener?.onNoTalkAbility()
        }
    }

    fun talkToDevice(channelId: Int) {
        // Needs mTalkDispatcher to be assigned first; the !! throws if it is null.
        mTalkDispatcher!!.startDeviceTalk(channelId)
    }

    /**
     * 对讲入口
     *
     * @param talkMode : PlayHelper.TalkMode.channel;PlayHelper.TalkMode.device
     * @Param talkType : PlayHelper.TalkType.listen;PlayHelper.TalkType.talk;
     */
    fun talkAction(talkMode: PlayHelper.TalkMode, talkType: PlayHelper.TalkType, device: Device, channelId: Int,
                   context: Context) {
        var appName = ""
        val ip = device.ip
        val deviceId = device.id
        // Without RECORD_AUDIO, an explanation dialog is shown first; with it, talk starts at
        // once.
        if (!Permissionser.getInstance().checkPermission(context, Manifest.permission.RECORD_AUDIO)) {
            try {
                val appInfo = context.packageManager.getApplicationInfo(context.packageName,
                        PackageManager.GET_META_DATA)
                // The app name comes from manifest meta-data; if the package lookup fails, the
                // message is formatted with an empty name.
                appName = appInfo.metaData.getString("app_name")!!
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val strMessage = String.format(context.getString(StringRes.talk_permission_message), appName)
            CommonAlertDialog.Builder(context).setMessage(strMessage)
                    .setPositiveButton(StringRes.confirm) { dialog, which ->
                        Permissionser.getInstance().checkSinglePermission(context, Manifest.permission
                                .RECORD_AUDIO, object : PermissionExCallback {
                            // Every permission outcome, including denial or closing the dialog,
                            // goes on to openOnlyTalk.
                            override fun onClose() {
                                openOnlyTalk(talkMode, ip, deviceId, talkType, channelId, device)
                            }

                            override fun onFinish() {
                                openOnlyTalk(talkMode, ip, deviceId, talkType, channelId, device)
                            }

                            override fun onGuarantee(permission: String, requestCode: Int) {
                                openOnlyTalk(talkMode, ip, deviceId, talkType, channelId, device)
                            }

                            override fun onDeny(permission: String, requestCode: Int) {
                                openOnlyTalk(talkMode, ip, deviceId, talkType, channelId, device)
                            }
                        })

                    }.show()
        } else {
            // In this branch ip must be non-null, or the !! throws.
            openOnlyTalk(talkMode, ip!!, deviceId, talkType, channelId, device)
        }
    }

    fun talkToDevice(context: Context, device: Device, channelId: Int, talkerStateListener: TalkerStateListener) {
        this.mTalkerStateListener = talkerStateListener
        if (hasTalkAbility(context, device, channelId, Ability.AudioTalk.name)) {
            // Same as talkAction with a listener, except that it uses device mode, which skips the
            // IO ability check in openOnlyTalk.
            talkAction(PlayHelper.TalkMode.device, PlayHelper.TalkType.talk, device, channelId, context)
        } else {
            mTalkerStateListener?.onNoTalkAbility()
        }
    }

    inner class Talker : LCOpenSDK_Talk()

    /**
     * 对讲监听实现类
     */
    inner class TalkListener : LCOpenSDK_TalkerListener() {

        /**
         * The body is empty; nothing in this class reacts to stream log lines.
         */
        @PlayEvent(className = "TalkDispatcher")
        override fun onStreamLogInfo(log: String) {

        }

        /**
         * The body is empty; progress status strings are not used here.
         */
        @PlayEvent(className = "TalkDispatcher")
        override fun onProgressStatus(status: String) {

        }

        override fun onTalkResult(error: String, type: Int) {
            LogHelper.d("NETSDK_STREAM", "TalkDispatcher.onTalkResult, error:$error, type:$type", null)
            val msg = Message.obtain()
            msg.what = TALK_TYPE_RESULT
            msg.obj = OnTalkResult(error, type)
            // The three success pairs (4/0, 0/3, 1000/5) are not passed on as raw results; the
            // listener hears about them through onTalkSuccess instead. Every other pair is queued
            // as a raw result before its outcome message.
            if ((TextUtils.equals(error, "4") && type == 0) || (TextUtils.equals(error, "0") && type == 3) || (TextUtils.equals(error, "1000") && type == 5)) {
            } else {
                mTalkHandler.sendMessage(msg)
            }

            // Type 5 with error 4000 or 0 stops here, after the raw result is sent, without
            // changing session state.
            if (type == 5 && (TextUtils.equals(error, "4000") || TextUtils.equals(error, "0")))
                return

            val requestId = PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).getString("talk_request_id")
            val talkStartTime = PreferencesHelper.getInstance(ProviderManager.getAppProvider().appContext).getLong("talk_start_time")
            if (!TextUtils.isEmpty(requestId)) {
                clearTalkRequestId()
            }
            val what: Int
            // Example: error "1000" with type 5 maps to TALK_SUCCESS, while error "2" with type 0
            // falls through to TALK_START_FAILED.
            if ((TextUtils.equals(error, "4") && type == 0) || (TextUtils.equals(error, "0") && type == 3) || (TextUtils.equals(error, "1000") && type == 5)) {
                what = TALK_SUCCESS
            } else if (TextUtils.equals(error, "7000")) {
                if (talking) {
                    stopTalk()
                }
                return
            } else if (((TextUtils.equals(error, "7") && type == 0) || TextUtils.equals(error, "1000005")) && type == 5) {
                what = TALK_RESULT_FAILED
            } else if (type == 5 && TextUtils.equals(error, "503009")) {
                what = TALK_RESULT_USING
            } else {
                what = TALK_START_FAILED
            }
            // Sent after any raw-result message on the same handler, so the listener sees
            // onTalkResult before the success, busy or failure callback.
            mTalkHandler.obtainMessage(what).sendToTarget()

        }

    }

}
