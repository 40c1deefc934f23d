/*
 * Handles calls from Flutter on the jump channel: reporting the session connection flag, finishing
 * or launching activities, passing result-page-back events to a registered listener, and preparing
 * or stopping native preview playback. Branches read typed arguments with defaults. Branches that
 * fall out of the when get a shared null reply at its end. The others reply themselves or return
 * without replying. When preview is prepared, a background coroutine reads the device's record
 * config and stores the matching playback stream type for the device's local channel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.channel

import android.util.Log
import com.company.NetSDK.CFG_RECORD_INFO
import com.mm.android.mobilecommon.entity.db.Channel
import com.mm.android.mobilecommon.mm.db.ChannelManager
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.enums.MethodEnums
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.play.PlayPreviewManager
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.providers.PlayBaseParamsProvider
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import flutterchannel.BaseChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.json.OsdLog
import flutter.nativepage.ConfigToolNativePageStarter
import perimeter.flutter.PerimeterPageJumper
import app.session2.DeviceSession

/** * Flutter MethodChannel */
class FlutterMethodChannel : BaseChannel() {
    override val channelName: String
        get() = "channel/method/cohub_business_lan_config_tool/jump"

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            MethodEnums.CHECK_VERSION_IS_CN.methodName -> {
                // The reply is the session's connected flag; nothing in this branch checks a
                // version or region.
                result.success(DeviceSession.isConnected)
                return
            }

            MethodEnums.FINISH_CURRENT_CONTAINER.methodName -> {
                // Finishes the session device's activity only when both exist, and sends no reply.
                DeviceSession.device?.activity?.finish()
                return
            }

            MethodEnums.CLOSE_PERIMETER_NATIVE.methodName -> {
                // There is no return here, so this branch falls through to the shared null reply.
                PerimeterPageJumper.closePerimeterNative()
            }

            MethodEnums.NOTIFY_RESULT_PAGE_BACK.methodName -> {
                // Missing arguments default to success, source 0 and an empty list, so a call with
                // no arguments reports success.
                val isSuccess = call.argument<Boolean>("isSuccess") ?: true
                val source = call.argument<Int>("source") ?: 0
                val failedTypes: List<Int> = call.argument<List<Int>>("failedTypes") ?: listOf()
                OsdLog.Logger2.debug(TAG, "NOTIFY_RESULT_PAGE_BACK: isSuccess=$isSuccess, source=$source, failedTypes=$failedTypes")
                // Nothing happens when no listener is registered, but the caller still gets the
                // null reply.
                this.listener?.onNotifyResultPageBack(isSuccess, source, failedTypes)
            }

            MethodEnums.ON_MODIFY_IP_RESPONSE.methodName -> {
                print("MODIFY_IP_RESPONSE.methodName")
                return
            }

            MethodEnums.JUMP_2_NATIVE_PAGE.methodName -> {
                val pageName = call.argument<String>("pageName") ?: ""
                val extraArgJsonStr = call.argument<String>("extraArgJsonStr") ?: ""
                Log.i(TAG, "onMethodCall: +++ $pageName, $extraArgJsonStr")
                // Without a session activity the branch returns early, so no page is launched and
                // no reply is sent.
                val activity = DeviceSession.device?.activity ?: return
                ConfigToolNativePageStarter.launchActivity(activity, pageName, extraArgJsonStr)
            }

            MethodEnums.PRE_NATIVE_PLAY.methodName -> {
                val startTime = System.currentTimeMillis()
                OsdLog.Logger2.debug(TAG, "PRE_NATIVE_PLAY start.")
                val previewArgJsonStr = call.argument<String>("previewArgJsonStr")
                OsdLog.Logger2.debug(TAG, "previewArgJsonStr:$previewArgJsonStr")
                // A missing preview argument is answered with false at once, without touching
                // PlayPreviewManager.
                if (previewArgJsonStr == null) {
                    OsdLog.Logger2.debug(TAG, "previewArgJsonStr is null.")
                    result.success(false)
                } else {
                    OsdLog.Logger2.debug(TAG, "PreviewStarter.initData() start.")
                    PlayPreviewManager.initFromArgs(previewArgJsonStr)
                    OsdLog.Logger2.debug(TAG, "PreviewStarter.initData() finish, time=" + (System.currentTimeMillis() - startTime) + "ms.")
                    OsdLog.Logger2.debug(TAG, "PreviewStarter.prePreview() start.")
                    // The reply is sent from the checkLogin callback rather than here, so the
                    // timing logged after this call covers only the call itself.
                    PlayPreviewManager.checkLogin { success ->
                        OsdLog.Logger2.debug(TAG, "setDefaultPlaybackStreamByConfig() start.")
                        // This runs for both outcomes of the login check. It only launches a
                        // coroutine, so the time logged next leaves out the config fetch.
                        setDefaultPlaybackStreamByConfig()
                        OsdLog.Logger2.debug(
                            TAG,
                            "setDefaultPlaybackStreamByConfig() finish, result=" + success + ", time=" + (System.currentTimeMillis() - startTime) + "ms."
                        )
                        result.success(success)
                    }
                    OsdLog.Logger2.debug(TAG, "PreviewStarter.prePreview() finish, time=" + (System.currentTimeMillis() - startTime) + "ms.")
                }
                OsdLog.Logger2.debug(TAG, "PRE_NATIVE_PLAY finish, total time=" + (System.currentTimeMillis() - startTime) + "ms.")
                return
            }

            MethodEnums.JUMP_2_NATIVE_PREVIEW_PAGE.methodName -> {
                val startTime = System.currentTimeMillis()
                OsdLog.Logger2.debug(TAG, "JUMP_2_NATIVE_PREVIEW_PAGE start.")
                // Flutter is answered true before stopPlay runs, so the reply does not depend on
                // how stopping goes.
                result.success(true)
                OsdLog.Logger2.debug(TAG, "PreviewStarter.goPreview() start, time=" + (System.currentTimeMillis() - startTime) + "ms.")
                PlayPreviewManager.stopPlay()
                OsdLog.Logger2.debug(TAG, "PreviewStarter.goPreview() finish, time=" + (System.currentTimeMillis() - startTime) + "ms.")
                OsdLog.Logger2.debug(TAG, "JUMP_2_NATIVE_PREVIEW_PAGE finish, total time=" + (System.currentTimeMillis() - startTime) + "ms.")
                return
            }

            else -> return
        }
        // Only the branches that did not return above reply with null
        result.success(null)
    }

    /**
     * Receives the NOTIFY_RESULT_PAGE_BACK arguments after their defaults have been applied.
     */
    interface PageBackListener {

        fun onNotifyResultPageBack(success: Boolean, source: Int, failedTypes: List<Int>)
    }

    /**
     * A single listener slot: each setListener call replaces the previous listener, and passing
     * null unregisters it.
     */
    private var listener: PageBackListener? = null

    fun setListener(listener: PageBackListener?) {
        this.listener = listener
    }

    /**
     * 设置默认回放流
     */
    private fun setDefaultPlaybackStreamByConfig() {
        // The coroutine is launched in GlobalScope on the IO dispatcher, so it is not tied to this
        // channel or to any page and runs after onMethodCall has returned.
        GlobalScope.launch(Dispatchers.IO) {
            val deviceId: Int
            val localChannel: Channel
            val netSdkReply = NetSdkApiModule.getRecordConfig(
                PlayBaseParamsProvider.loginHandle
            )
            // On failure nothing is written, and the stored playback stream type keeps its
            // previous value.
            if (!netSdkReply.success) {
                OsdLog.Logger2.debug(TAG, "getAudioCodeStreamConfig is fail !!")
            } else {
                // The reply data is cast to CFG_RECORD_INFO, and a reply of another type would
                // throw inside the coroutine.
                val recordLog = netSdkReply.data as CFG_RECORD_INFO
                OsdLog.Logger2.debug(TAG, "getAudioCodeStreamConfig success, netsdk nStreamType :" + recordLog.nStreamType)
                val localStreamType: Int
                // Maps the device value to the local one: nStreamType 0 gives 1, and any other
                // value, for example 1 or 2, gives 2.
                if (recordLog.nStreamType == 0) {
                    localStreamType = 1
                } else {
                    localStreamType = 2
                }
                // The current window value from PlayPreviewManager serves as the device id. Only
                // channel number 0 of that device is looked up and updated.
                deviceId = PlayPreviewManager.getCurrentWindow()
                OsdLog.Logger2.debug(TAG, "deviceid:$deviceId")
                localChannel = ChannelManager.instance().getChannelByDIDAndNum(deviceId, 0)
                ChannelManager.instance().updateChannelPlaybackStreamType(localChannel.getId(), localStreamType)
            }
        }
    }

    companion object {
        private const val TAG = "FlutterMethodChannel"
    }
}
