/*
 * Declares the contract the play side offers to the rest of the app for live preview, playback,
 * talk, PTZ control, snapshots, downloads, page navigation and per-device settings. Members
 * without a body must be written by an implementation. Members with a body give a neutral
 * fallback: the input unchanged, an empty string, zero, false, true or nothing at all. Setting
 * pairs such as save and get, set and is, or add and remove keep shared state on the implementing
 * side, so a reader only sees what a writer stored there. Members marked as worker-thread calls
 * block and must stay off the main thread.
 */
package com.fendarel.api

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import push.PlayEventListener
import devicecallback.DeviceEventCallback
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.mm.android.mobilecommon.exception.BusinessException
import com.ralrevel.bean.AudioNoiseReductionEntity
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.EventCoverEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.constant.SMBPlayConstant

/**
 * Callers reach every member through this type, so any member added without a body forces a change
 * in each implementation.
 */
interface IPlay : IBaseProvider {
    fun iniBusiness()

    /**
     * The type is nullable, so callers may pass no type at all and still get a LOCAL_DEV_TYPE
     * value back.
     */
    fun localDevPlayState(code: String, type: Int?): SMBPlayConstant.LOCAL_DEV_TYPE

    fun getWsseString(
        strNonce: String, strCreateTime: String, strURL: String, strContextMd5: String,
        strUserName: String?, strPwd: String?, strRealm: String?
    ): String {
        // The default ignores the nonce, time, URL, digest and the nullable credentials. Only an
        // overriding implementation builds a real value from them.
        return ""
    }

    fun getP2PPort(deviceSn: String?, streamPort: Int, timeout: Int): Int {
        // The default returns 0 for any serial, stream port and timeout, so callers of a
        // non-overriding implementation get 0.
        return 0
    }

    fun getSnapPath(): String

    fun displayImage(index: String, imageView: ImageView?, defaultImgResId: String, errorImgResId: String)
    /**
     * The only callback receives the loaded bitmap. The signature has no failure path, so a caller
     * cannot learn through it that loading failed.
     */
    fun displayImageCallback(
        url: String,
        imageView: ImageView,
        devImage: String,
        loadingString: String,
        complete: (bitmap: Bitmap) -> Unit
    )

    /**
     * The code may be null here, unlike getTalkFailedTips below, which needs both a code and a
     * type.
     */
    fun getStrByPlayCode(context: Context, code: String?, type: Int?): String

    fun getTalkFailedTips(context: Context, code: String, type: Int): String

    /**
     * 默认不解密，直接返回原数据
     */
    fun decryptCoverImage(key: String?, pwd: String?, bytes: ByteArray): ByteArray {
        // The same array instance comes back and both key and pwd are ignored, so a caller that
        // changes the result also changes its input.
        return bytes
    }

    /**
     * The result is nullable, so callers must handle null before playing. The plural form below
     * may also return null instead of a list.
     */
    fun generateRTPlayCamera(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Camera?

    fun generateRTPlayCameras(channelEntities: List<ChannelEntity>): List<Camera>?

    fun doActionBeforeRecord(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        filePath: String,
        fileName: String,
        extend: String
    )

    /**
     * The flag tells whether a snapshot was actually taken, so the filePath can be acted on only
     * when it is true.
     */
    fun doActionAfterSnap(hasSnap: Boolean, filePath: String)

    fun getCustomScreenShotFilePath(deviceEntity: DeviceEntity, currentChannelEntity: ChannelEntity): String?

    fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        isMultiList: Boolean,
        messageBean: MessageEntity?,
        sourceMode: String,
        resultMap: Map<PreloadChannelInfo, UILessPlayResult>
    )

    /**
     * This overload takes the whole channel list plus a position into it. The one below plays a
     * single channel without a list.
     */
    fun goPlaybackActivity(
        context: Context, channelEntities: List<ChannelEntity>, deviceEntity: DeviceEntity, channelEntity: ChannelEntity,
        position: Int, isLocalDevice: Boolean
    )

    fun goPlaybackActivity(
        context: Context, deviceEntity: DeviceEntity, channelEntity: ChannelEntity, isLocalDevice: Boolean
    )

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    fun getAllPlayInfo(allPlayDevices: List<DeviceEntity>): List<PlayInfoBean>?

    fun resumePlayActivity(context: Context)

    fun goHuaXiaoImeiActivity(context: Context)

    fun goHistoryDeviceCloudRecordActivity(context: Context)

    /**
     * 开启语音对讲
     */
    fun startTalk(deviceId: String?): AudioBaseTalk?

    /**
     * 判断首页的Preview页面是否预加载
     */
    fun isHomePreloadEnable(): Boolean

    /**
     * 预加载首页Preview 页面的时长
     */
    fun homePreloadTime(): Long

    /**
     * 首页快速预览
     */
    fun isFastPreviewEnable(): Boolean

    /**
     * 加载预览画面时图片保持切换流淡入，流加载完成后流淡出
     */
    fun isStreamChangeBGEnable(): Boolean

    /**
     * selectedPosition indexes into playInfos, so it must lie within 0 until playInfos.size.
     */
    fun goVideoMainActivity(
        context: Context,
        playInfos: ArrayList<PlayInfoBean>,
        selectedPosition: Int,
        messageEntity: MessageEntity?,
        isEvent: Boolean
    )


    /**
     * The last parameter is named messageEntity but is typed IDeviceEntity, so a device, not a
     * message, is passed here.
     */
    fun goDoorMainActivity(
        context: Context,
        playInfos: ArrayList<PlayInfoBean>,
        selectedPosition: Int,
        messageEntity: IDeviceEntity?
    )

    /**
     * isDoorAccessPreview is an Int, not a Boolean, so callers pass a numeric value here.
     */
    fun goVisualTalkActivity(
        context: Context,
        playInfo: PlayInfoBean?,
        sn: String,
        channelNo: String,
        token: String,
        uuid: String,
        isSupportTalkEncrypt: Boolean,
        isDoorAccessPreview: Int,
        userName: String
    )

    fun enableLHTS(): Boolean

    /**
     * 异常消息推送跳转
     */
    fun addPushListener(pushListener: PlayEventListener)

    /**
     * This undoes addPushListener, so a listener added for a page should be removed with the same
     * instance when that page goes away.
     */
    fun removePushListener(pushListener: PlayEventListener)

    /**
     * pathFun receives two Int values and may return null for a path.
     */
    fun getDefaultCustomPlayerScreenShotProvider(pathFun: (Int, Int) -> String?): IPlayerScreenshotProvider?

    fun receiveCallInfo(context: Context, hashMap: java.util.HashMap<String, Any?>?)

    /**
     * The map may be null, like the one passed to receiveCallInfo.
     */
    fun receiveCallTalkInfo(context: Context, hashMap: java.util.HashMap<String, Any?>?)

    /**
     * This reads back what saveCurrentResolution stores. Both entities are nullable on each side.
     */
    fun getSavedResolution(deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?): ResolutionEntity?

    fun controlSmartPssPTZ(devSn: String, channel: String, optCmd: String, optValue: String)

    fun controlNormalPTZ(deviceEntity: DeviceEntity, channelEntity: ChannelEntity, operation: SMBPTZOperation)

    fun ptzLockAction(devSn: String, channelNum: Int, isLock: Boolean): Boolean

    /**
     * The annotation makes BusinessException a checked exception for Java callers. Kotlin callers
     * get no such prompt but must still catch it.
     */
    @Throws(BusinessException::class)
    fun switchResolutionMode(deviceId: String, channelId: String, mode: String, hasLiveResolution: Boolean): Boolean

    fun initPlayerAdapter()

    fun isSplitScreenModeEnable(): Boolean

    /**
     * A third overload of the preview page, taking only the device with no channel, message or
     * preload results.
     */
    fun goPreviewActivity(context: Context, deviceEntity: DeviceEntity, isMultiList: Boolean)

    fun goWechatMiniProgram(context: Context, path: String, param: String, appChannelId: String, isDebugMode: Boolean)
    fun initDownloadManager()

    /**
     * This pairs with initDownloadManager, which is called before any download runs.
     */
    fun stopUserDownloadTasks()

    fun updateDevPwd(deviceId: String, pwd: String)

    /**
     * 资源点授权查看
     */
    fun getSharerPermission(deviceId: String, channelNum: String, name: String): Boolean

    fun getDownAudioConfigFilePath():String

    fun getUpAudioConfigFilePath():String

    fun getCustomEncryptPwd(deviceEntity: DeviceEntity):String?

    fun isAllowTalkFunction():Boolean

    /**
     * The flag picks which set of record paths comes back.
     */
    fun getRecordPaths(isDav: Boolean):Array<String>

    fun setAutoPlayWith4GEnable(context: Context, autoPlay: Boolean)

    /**
     * This reads the value written by setAutoPlayWith4GEnable, and both take a Context for their
     * storage.
     */
    fun isAutoPlayWith4GEnable(context: Context): Boolean

    /**
     * The default discards both the key and the metadata, so nothing is logged unless an
     * implementation overrides it.
     */
    fun logPlayBack(businessKey:String, metadata: MutableMap<String, String>) {
    }

    fun logMultiPreviewLoadStartFromHome() {
    }

    /**
     * The result is nullable, so callers must tell null apart from an empty list.
     */
    fun getDevicePwdList(deviceId: String): ArrayList<String>?

    fun isDeviceDoorAccess(deviceId: String, isLocalDev: Boolean): Boolean?

    fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntities: List<ChannelEntity>,
        startIndex: Int,
        isMultiList: Boolean
    )

    fun goHuaXiaoAlarmActivity(context: Context, deviceEntity: DeviceEntity)

    /**
     * The preload result map is passed through in the same form goPreviewActivity and nvrPlayAll
     * take it.
     */
    fun goDeviceMonitorArea(
        context: Context,
        deviceId: String,
        channelId: String,
        resultMap: Map<PreloadChannelInfo, UILessPlayResult>
    )

    fun hasPreviewPermission(deviceEntity: DeviceEntity): Boolean

    /**
     * As a suspend function it can only be called from a coroutine. The read of the same switch
     * below is a plain call.
     */
    suspend fun openAudioSettingSwitch(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        open: Boolean
    ):Boolean

    fun getOpenAudioSettingSwitchStatus(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Boolean

    fun removeTempData(key: String)

    /**
     * The stored value comes back as Any?, so callers cast it to the type they saved with
     * saveTempData. A missing key and a stored null cannot be told apart.
     */
    fun getTempData(key: String):Any?

    fun saveTempData(key: String, data: Any?)

    fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ):Boolean

    /**
     * Same as setDeviceMessageNotify with an extra flag for double-camera devices.
     */
    fun setDeviceMessageNotifys(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean,
        isDoubleCamera: Boolean
    ):Boolean

    fun getGroupColumnCount():Int

    /**
     * This reads the per-channel notify state written by the two setters above.
     */
    fun getDeviceMessageNotify(
        deviceId: String,
        channelId: String
    ):Boolean

    /**
     * This overload locates the device by IP and port instead of by entities or ids.
     */
    fun getCustomScreenShotFilePath(
        ip: String,
        devPort: Int,
        channelId: String,
        isIpAdd: Boolean
    ):String?

    fun getCustomScreenShotFilePath(deviceId: String, channelId: String):String?

    fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String,
        pwd: String
    ): VerifyPasswordResult?

    fun saveDoubleCameraPlayMode(
        deviceSN: String,
        syncPlayMode: SyncPlayMode
    )

    /**
     * This reads what saveDoubleCameraPlayMode stored for the same serial. The result is nullable
     * for a serial that has nothing stored.
     */
    fun getDoubleCameraPlayMode(
        deviceSN: String
    ):SyncPlayMode?

    val savedSplitScreenSpanCount: Int

    /**
     * This writes the value exposed by savedSplitScreenSpanCount.
     */
    fun saveSplitScreenSpanCount(spanCount: Int)

    fun getAudioNoiseReductionEntity(deviceId: String, channelId: String):AudioNoiseReductionEntity?

    fun updateAudioNoiseReductionEntity(
        deviceId: String,
        channelNum: String,
        audioNoiseReductionEntity: AudioNoiseReductionEntity
    )

    /**
     * start and limit page through the result between beginTime and endTime. The list is nullable.
     */
    fun getLocalPictures(
        deviceId: String,
        channelId: String,
        beginTime: String,
        endTime: String,
        start: Int,
        limit: Int,
        type: String
    ):List<EventCoverEntity>?

    fun saveCurrentResolution(
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        resolutionEntity: ResolutionEntity?
    )

    fun isRenderPrivateData(deviceId: String?, channelId: String?):Boolean

    fun setDeviceTopBottomReverseConfig(deviceSN: String, reverse: Boolean) {
    }

    fun getDeviceTopBottomReverseConfig(deviceSN: String): Boolean {
        // The default reports no reverse, and the default setter above keeps nothing, so without
        // an override this is always false.
        return false
    }

    fun getChannelAudioUserOn(deviceEntity: DeviceEntity, channelEntity: ChannelEntity):Boolean

    /**
     * This writes the per-channel audio state read by getChannelAudioUserOn.
     */
    fun saveChannelAudioUserOn(deviceEntity: DeviceEntity, channelEntity: ChannelEntity, open: Boolean)

    fun showCloudStorageUpgradeServerDialog(activity: FragmentActivity)

    fun getDecryptBitmap(deviceId: String, originUrl: String): Bitmap?

    @WorkerThread
    fun modifyNvrChannelPassword(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        newPwd: String
    ): Boolean {
        // The default reports failure without touching the channel.
        return false
    }

    @WorkerThread
    fun repairNvrChannelPasswordAndWaitOnline(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        newPwd: String,
        retryCount: Int,
        intervalMs: Long
    ): Boolean {
        // The default returns false at once, ignoring retryCount and intervalMs, so no retries or
        // waits take place.
        return false
    }

    fun nvrPlayAll(context: Context, deviceId: String, deviceEntity: DeviceEntity,resultMap: Map<PreloadChannelInfo, UILessPlayResult>)


    /**
     * cb takes no arguments, so it carries no success or failure result back.
     */
    fun bindMiniProgram(context: Context, playInfoBean: PlayInfoBean, macAddress:String, isFullScreen: Boolean, packageName: String, cb: () -> Unit)

    /**
     * The flag marks a blocking call that must not run on the main thread.
     */
    @WorkerThread
    fun setSubsystemArmMode(deviceId: String, subsystemId: Int, subsystemName: String, subsystemArmMode: String): Boolean

    fun goAIMotionZone(context: Context, devSn: String, channelNo: String, tipContent: String)

    /**
     * The query is bounded both by the time range and by the alarm id range, and count caps the
     * number of results.
     */
    fun getDCloudDeviceAlarmMessageSimple(
        deviceId: String,
        channelId: String,
        multiFlag: Int,
        beginTime: String,
        endTime: String,
        beginAlarmId: Long,
        endAlarmId: Long,
        count: Int,
        alarmType: String,
        deviceCatalog: String,
        isSort: Boolean
    ): List<EventCoverEntity>?

    fun goLocalFilePage(context: Context, isOnLineDev: Boolean,isVTH: Boolean)

    fun goMessageHandleActivity(context: Context, imei: String, extra: Int)

    /**
     * set takes a callback in a single slot, while add and remove below manage a callback among
     * others. The same instance must be passed to remove.
     */
    fun setNetSDKCallback(listener: DeviceEventCallback)

    fun addNetSDKCallback(listener: DeviceEventCallback)

    fun removeNetSDKCallback(listener: DeviceEventCallback)
    /**
     * This is a duration in a Long. Its unit is not stated here.
     */
    fun playWhenInvisibleTimeout(): Long

    /**
     * The default does nothing with the JSON, so the device is left as it was.
     */
    fun assemblePlayInfo(deviceEntity: DeviceEntity, playInfoJson: String) {
    }

    fun isEnableNvrHdSdMode(): Boolean {
        // The default setter below stores nothing, so without an override this stays true.
        return true
    }

    fun setEnableNvrHdSdMode(enable: Boolean) {
    }

    fun getPlayInfoJson(
        deviceId: String,
        playInfo: String,
        playTokenKey: String
    ): String?

    fun setCameraPrivacyStatus(
        deviceId: String, channelId: String,
        enableType: String, enable: String
    ): String

    /**
     * @param inputPSW 用户输入密码，无则不传
     */
    fun notifyPlayKeyUpdate(
        keyErrorType: PlayKeyErrorType, inputPSW: String?,
        deviceEntity: DeviceEntity
    )

    /**
     * The default ignores the status change.
     */
    fun notifyPlayPrivacyModeChange(
        status: String,
        deviceId: String,
        channelId: String
    ) {
    }

    fun isOverSeaStyle(): Boolean

    fun getNvrStreamManualSet(channelEntity: ChannelEntity): Int {
        // The default reports 0, and markNvrStreamManualSet stores nothing by default, so marking
        // has no visible effect without an override.
        return 0
    }
    fun markNvrStreamManualSet(channelEntity: ChannelEntity) {
    }
    fun playPageVisibleAction(isVisible: Boolean)
    fun isPlayWhenInvisibleEnable(): Boolean
    /**
     * The cache feature is off by default, the switch reads off, and the switch setter keeps
     * nothing, so all three must be overridden together.
     */
    fun isPlaybackRecordCacheEnable(): Boolean {
        return false
    }
    fun isPlaybackRecordCacheSwitchOn(): Boolean {
        return false
    }
    fun setPlaybackRecordCacheSwitchOn(isOn: Boolean) {
    }
    fun cancelConvert()

    fun needCheckSettingSwitchWhenOpenAudio(): Boolean

    /**
     * This call blocks. Every argument except accessSource is nullable.
     */
    @WorkerThread
    fun openDoor(channelId: String?, deviceId: String?, accessSource: Int, type: String?): Boolean

    @WorkerThread
    fun clearAlarmMessage(
        deviceId: String?,
        index: Int
    ): Boolean

    /**
     * A null result means the bytes could not be decrypted, as with encryptScreenShotImage, so
     * callers of both sides must handle null.
     */
    fun decryptScreenShotImage(bytes: ByteArray): ByteArray?

    fun encryptScreenShotImage(bytes: ByteArray): ByteArray?

    fun playResumeAction()

    /**
     * This takes a list of string values.
     */
    fun dispatchVK(value: List<String>)

    /**
     * Ends a route that was opened from the play side (the cloud storage pages) when none of its
     * own pages is left to return to: the top page closes.
     */
    fun finishRoute() {
        // The safe call means nothing happens when the stack has no top page. Otherwise only that
        // single page is finished.
        com.galtedex.core.base.ActivityStack.getInstance().topActivity?.finish()
    }

    /** A play-side event of the given type, posted on the flow event bus. */
    class PlayEvent(val type: Int) : com.fendarel.RouterEvent() {
        /**
         * The type value must be one of the constants below for receivers to tell talk start from
         * talk end.
         */
        companion object {
            const val ON_PLAY_TALK_START = 1
            const val ON_PLAY_TALK_END = 2
        }
    }
}
