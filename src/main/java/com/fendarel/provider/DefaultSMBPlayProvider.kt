/*
 * Supplies a default play provider where most operations are no-ops or return fixed values, and a
 * few delegate to the base provider or to other providers reached through the router factory. It
 * keeps two in-memory maps: one for arbitrary temporary data and one caching audio noise reduction
 * settings per device channel. Both maps live for as long as the instance does and are cleared
 * only by the logout callback, which works only after init has registered this object with the
 * login provider. The split-screen span count and the mobile-data autoplay flag are persisted
 * through the storage utility. Navigation helpers either open the multi-window preview route, show
 * a toast, or launch the album.
 */
package com.fendarel.provider

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import app.constants.AccessSourceHolder
import app.constants.DeviceCommands
import app.constants.MediaType
import app.constants.PathKeys
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.mm.android.mobilecommon.exception.BusinessException
import com.fendarel.RouterProviders
import com.fendarel.api.IPlay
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
import com.ralrevel.common.StringIds
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.utils.DeviceHelper
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.MediaFileManager
import com.galtedex.core.utils.storage.StorageUtils as SpStorage
import flags.BuildFlags
import devicecallback.DeviceEventCallback
import logging.AppLogger
import push.PlayEventListener
import user.login.UserLoginListener
import java.util.Collections

/**
 * Declared open so subclasses can override individual defaults. It implements the login listener
 * itself, so it can reset its cached state when a user logs out.
 */
open class DefaultSMBPlayProvider : BaseProvider(), IPlay, UserLoginListener {

    /**
     * 临时数据的map集合，用户登出的时必须要清空
     */
    private val tempDataMap: HashMap<String, Any?> = HashMap()

    /**
     * 音频降噪存储的map集合，用户退出登陆的时候需要全部删除
     */
    private val audioNoiseReductionInfoMap: HashMap<String, AudioNoiseReductionEntity> = HashMap()

    override fun iniBusiness() {}

    /**
     * The base init must run before this object registers as a user callback. Without that
     * registration, onUserLogout is never called and both maps would keep the previous user's
     * entries.
     */
    override fun init(context: Context) {
        super.init(context)
        RouterProviders.factoryApi.getLoginProvider().addUserCallback(this)
    }

    /**
     * The navigation and binding entry points from here down are intentionally empty in this
     * default, so calling them opens nothing.
     */
    override fun goWechatMiniProgram(
        context: Context,
        deviceId: String,
        channelId: String,
        url: String,
        isPreview: Boolean) {}

    override fun goPreviewActivity(context: Context, deviceEntity: DeviceEntity, isUiless: Boolean
    ) {
    }

    override fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity,
        isUiless: Boolean,
        tempMessage: MessageEntity?,
        locPath: String,
        playSchedulingInfoMap: Map<PreloadChannelInfo, UILessPlayResult>) {
    }


    override fun goVisualTalkActivity(
        context: Context,
        playInfo: PlayInfoBean?,
        userId: String,
        chn: String,
        messageType: String,
        flag: String,
        polled: Boolean,
        from: Int,
        eventTypeId: String) {
    }

    override fun goDeviceMonitorArea(
        context: Context,
        deviceId: String,
        channelId: String,
        playSchedulingInfoMap: Map<PreloadChannelInfo, UILessPlayResult>) {
    }

    override fun bindMiniProgram(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        isPreview: Boolean,
        entrance: String,
        callback: () -> Unit
    ) {
    }

    /**
     * Passes straight through to the base implementation, so the base behaviour applies unchanged.
     */
    override fun assemblePlayInfo(
        deviceEntity: DeviceEntity,
        devChnModel: String) {
        super.assemblePlayInfo(deviceEntity, devChnModel)
    }

    /**
     * The listener and callback registration methods store nothing here, so registering a listener
     * through this provider has no effect.
     */
    override fun removePushListener(msgDispatcher: PlayEventListener) {}

    override fun addPushListener(msgDispatcher: PlayEventListener) {}

    override fun removeNetSDKCallback(callback: DeviceEventCallback) {}

    override fun addNetSDKCallback(callBack: DeviceEventCallback) {}

    override fun setNetSDKCallback(callBack: DeviceEventCallback) {}

    override fun resumePlayActivity(context: Context) {}

    override fun goPlaybackActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        isUiless: Boolean,
    ) {
    }

    override fun logPlayBack(username: String, params: MutableMap<String, String>) {
        super.logPlayBack(username, params)
    }

    /**
     * Returns an empty string for every input, whatever device id, play info or token key is
     * passed.
     */
    override fun getPlayInfoJson(deviceId: String, playInfo: String, playTokenKey: String): String {
        return ""
    }

    override fun enableLHTS() = true

    /**
     * The storage key depends on login state. With user id "u1" it reads
     * "u1_split_screen_span_count", and when logged out it reads "split_screen_span_count". If no
     * value has been saved, the result is 0.
     */
    override val savedSplitScreenSpanCount: Int
        get() {
            return SpStorage.get(RouterProviders.factoryApi.getLoginProvider().run {
                if (isLogin()) "${getUserId()}_split_screen_span_count" else "split_screen_span_count"
            }, 0)
        }

    /**
     * Builds the key exactly as the getter does, and the two must stay in sync. A count saved
     * while logged out is stored under the shared key, so it is not visible after login.
     */
    override fun saveSplitScreenSpanCount(count: Int) {
        SpStorage.put(RouterProviders.factoryApi.getLoginProvider().run {
            if (isLogin()) "${getUserId()}_split_screen_span_count" else "split_screen_span_count"
        }, count)
    }

    override fun initDownloadManager() {}

    /**
     * Opens the multi-window preview only if at least one channel is not offline. The group id and
     * the device are passed as route extras.
     */
    override fun nvrPlayAll(
        context: Context,
        groupId: String,
        deviceEntity: DeviceEntity,
        playSchedulingInfoMap: Map<PreloadChannelInfo, UILessPlayResult>) {
        // A device with an empty channel list makes any() false, so it takes the toast branch like
        // an all-offline device.
        if (deviceEntity.deviceChannels.any { !it.isOffline() }) {
            ARouter.getInstance().build("/play/multiWindowPreview")
                .withString("play_multi_window_current_group_id", groupId)
                .withParcelable("play_multi_window_select_device", deviceEntity).navigation()
        } else {
            // The toast is shown only when the context is a BaseActivity. Any other context gets
            // no feedback at all.
            if (context is BaseActivity<*>) {
                context.toast(StringIds.noOnlineChannelTip)
            }
        }
    }

    /**
     * Ignores the code and type and always returns the same generic talk-failure string.
     */
    override fun getTalkFailedTips(context: Context, code: String, type: Int): String {
        return context?.getString(StringIds.talkFailedTip) ?: ""
    }

    /**
     * Both screenshot byte transforms return null, so no encrypted or decrypted bytes are
     * produced.
     */
    override fun decryptScreenShotImage(bytes: ByteArray): ByteArray? = null

    override fun encryptScreenShotImage(bytes: ByteArray): ByteArray? = null

    override fun displayImage(imageUrl: String, view: ImageView?, dev: String, chn: String) {

    }

    override fun displayImageCallback(
        imageUrl: String,
        view: ImageView,
        dev: String,
        chn: String,
        callback: (Bitmap) -> Unit
    ) {
    }

    /**
     * Returns null, so no talk object is created for any device.
     */
    override fun startTalk(deviceId: String?) = null

    override fun updateDevPwd(did: String, pwd: String) {}

    /**
     * The notification setters and the getter below all return false, whatever device, channel or
     * alarm type is passed.
     */
    override fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean,
    ): Boolean {
        return false
    }

    override fun setDeviceMessageNotifys(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean,
        isDoubleCamera: Boolean,
    ): Boolean {
        return false
    }

    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return false
    }

    /**
     * Stored under a fixed key that does not include a user id, so the flag is shared across
     * accounts. It defaults to false when never set.
     */
    override fun isAutoPlayWith4GEnable(context: Context) = SpStorage.get("smb_home_play_without_wifi", false)

    override fun setAutoPlayWith4GEnable(context: Context, enable: Boolean) {
        SpStorage.put("smb_home_play_without_wifi", enable)
    }

    override fun getDefaultCustomPlayerScreenShotProvider(getDevicePlayEntity: (Int, Int) -> String?) = null

    /**
     * The isDav flag does not affect the result. The movie paths for the default path key are
     * always returned.
     */
    override fun getRecordPaths(isDav: Boolean): Array<String> {
        return MediaFileManager.getInstance().getMovieFilePaths(PathKeys.DEFAULT)
    }

    override fun getSnapPath(): String {
        return MediaFileManager.getInstance().getPicturePath(PathKeys.DEFAULT)
    }

    /**
     * A null device or channel id is replaced with an empty string before the multi-window
     * provider resolves the path.
     */
    override fun getCustomScreenShotFilePath(deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity): String? {
       return RouterProviders.factoryApi.getMultiWindowPlay().getScreenShotFilePath(deviceEntity.deviceId
            ?: "", currentChannelEntity.id ?: "")
    }

    override fun generateRTPlayCamera(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Camera? = null

    override fun generateRTPlayCameras(channelEntities: List<ChannelEntity>): MutableList<Camera> = Collections.emptyList()

    override fun cancelConvert() {}

    /**
     * Always reports a failed verification, whatever the key error type, user name or password.
     */
    override fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String,
        pwd: String): VerifyPasswordResult {
        return VerifyPasswordResult(false)
    }

    override fun controlSmartPssPTZ(
        operation: String,
        rate: String,
        ruleType: String,
        channelId: String) {}

    override fun logMultiPreviewLoadStartFromHome() {
        super.logMultiPreviewLoadStartFromHome()
    }

    override fun controlNormalPTZ(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        operation: SMBPTZOperation,
    ) {
    }

    /**
     * Returns a new empty list on every call, so callers always get no stored passwords.
     */
    override fun getDevicePwdList(deviceId: String): ArrayList<String> = arrayListOf()

    /**
     * Entries are keyed as device id, "+", channel id, so device "D1" and channel "3" give "D1+3".
     * A later update for the same pair overwrites the earlier entry. The getter checks this map
     * first, so an updated entry takes priority over the device data.
     */
    override fun updateAudioNoiseReductionEntity(deviceId: String, channelId: String,
        audioNoiseReductionEntity: AudioNoiseReductionEntity) {
        AppLogger.debug("SMBPlay", "updateAudioNoiseReductionEntity deviceId=$deviceId channelId=$channelId audioNoiseReductionEntity=$audioNoiseReductionEntity")
        audioNoiseReductionInfoMap["$deviceId+$channelId"] = audioNoiseReductionEntity
    }

    /**
     * Tries the cache first. On a miss it finds the device, looks for the channel whose id
     * matches, and reads that channel's noise reduction entity. It returns null if the device, the
     * channel list or the entity is missing.
     */
    override fun getAudioNoiseReductionEntity(deviceId: String, channelId: String): AudioNoiseReductionEntity? {
        AppLogger.debug("SMBPlay", "getAudioNoiseReductionEntity deviceId=$deviceId channelId=$channelId")
        val key = "$deviceId+$channelId"
        // containsKey is used rather than a null check, so any key present in the map is returned
        // straight away without a device lookup.
        if (audioNoiseReductionInfoMap.containsKey(key)) {
           return audioNoiseReductionInfoMap[key]
        }
        var audioNoiseReductionEntity:AudioNoiseReductionEntity? = null
        val device = DeviceHelper.findDevice(deviceId, true)
        if (device != null) {
             audioNoiseReductionEntity = device.deviceChannels?.find { it.id == channelId }?.audioNoiseReduction
        }

        // Only non-null results are cached, so a channel without settings is looked up again on
        // the next call.
        if (audioNoiseReductionEntity != null) {
            audioNoiseReductionInfoMap[key] = audioNoiseReductionEntity
        }
        AppLogger.debug("SMBPlay", "getAudioNoiseReductionEntity result=$audioNoiseReductionEntity")
        return audioNoiseReductionEntity
    }

    override fun getP2PPort(deviceId: String?, connectType: Int, p2pMode: Int): Int {
        return super.getP2PPort(deviceId, connectType, p2pMode)
    }

    /**
     * The code and type are ignored, and every failure maps to the same generic play-failure
     * string.
     */
    override fun getStrByPlayCode(context: Context, code: String?, type: Int?): String {
        val string = context.resources.getString(StringIds.playFailedTip)
        return string
    }

    /**
     * A stored null and a missing key both come back as null, so callers cannot tell them apart.
     */
    override fun getTempData(key: String): Any? {
        return tempDataMap[key]
    }

    override fun saveTempData(key: String, data: Any?) {
        tempDataMap[key] = data
    }

    override fun removeTempData(key: String) {
        tempDataMap.remove(key)
    }

    override fun onUserLogin() {
    }

    /**
     * Clears both maps so the next user never sees the previous user's temporary data or cached
     * noise reduction settings.
     */
    override fun onUserLogout() {
        tempDataMap.clear()
        audioNoiseReductionInfoMap.clear()
    }

    /**
     * Grants sharer permission for every device, channel and name.
     */
    override fun getSharerPermission(deviceId: String, channelNum: String, name: String): Boolean {
        return true
    }

    override fun getOpenAudioSettingSwitchStatus(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Boolean {
        return false
    }

    override fun getChannelAudioUserOn(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Boolean {
        return false
    }

    override suspend fun openAudioSettingSwitch(deviceEntity: DeviceEntity, channelEntity: ChannelEntity, open: Boolean): Boolean {
        return false
    }

    override fun saveChannelAudioUserOn(deviceEntity: DeviceEntity, channelEntity: ChannelEntity, isOn: Boolean) {
    }

    override fun receiveCallInfo(context: Context, map: HashMap<String, Any?>?) {
    }

    override fun receiveCallTalkInfo(context: Context, map: HashMap<String, Any?>?) {
    }

    /**
     * The return type allows null, but this default always answers false.
     */
    override fun isDeviceDoorAccess(deviceId: String, isLocalDev: Boolean): Boolean? {
        return false
    }

    /**
     * Overseas builds show one column per group row and other builds show two, following
     * isOverSeaStyle.
     */
    override fun getGroupColumnCount(): Int {
        return if (isOverSeaStyle()) 1 else 2
    }

    override fun isHomePreloadEnable(): Boolean {
        return true
    }

    override fun getDoubleCameraPlayMode(deviceSN: String): SyncPlayMode? {
        return null
    }

    override fun saveDoubleCameraPlayMode(deviceSN: String, playMode: SyncPlayMode) {

    }

    override fun isEnableNvrHdSdMode(): Boolean {
        return super.isEnableNvrHdSdMode()
    }

    override fun setEnableNvrHdSdMode(enable: Boolean) {
        super.setEnableNvrHdSdMode(enable)
    }

    override fun isAllowTalkFunction(): Boolean {
        return true
    }

    override fun getCustomEncryptPwd(deviceEntity: DeviceEntity): String? {
        return null
    }

    override fun getDecryptBitmap(deviceId: String, originUrl: String): Bitmap? {
        return null
    }

    /**
     * The passed device list is not used. The list comes entirely from the home provider.
     */
    override fun getAllPlayInfo(allPlayDevices: List<DeviceEntity>): MutableList<PlayInfoBean> {
        return RouterProviders.factoryApi.getHomeProvider().getAllPlayInfo()
    }

    override fun getDeviceTopBottomReverseConfig(deviceId: String): Boolean {
        return super.getDeviceTopBottomReverseConfig(deviceId)
    }

    override fun setDeviceTopBottomReverseConfig(deviceId: String, isReverse: Boolean) {
        super.setDeviceTopBottomReverseConfig(deviceId, isReverse)
    }

    override fun goAIMotionZone(context: Context, deviceId: String, channelId: String, cameraStatus: String,) {
    }

    override fun getSavedResolution(
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?
    ): ResolutionEntity? {
        return null
    }

    override fun saveCurrentResolution(
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        resolutionEntity: ResolutionEntity?
    ) {
    }

    override fun getDCloudDeviceAlarmMessageSimple(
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
        isSort: Boolean): List<EventCoverEntity>? {
        return null
    }

    override fun goPlaybackActivity(
        context: Context,
        channelList: List<ChannelEntity>,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        channelIndex: Int,
        isUiless: Boolean
    ) {

    }

    override fun goVideoMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        position: Int,
        msgData: MessageEntity?,
        isInfraredLightAlarm: Boolean
    ) {
    }

    override fun goDoorMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        position: Int,
        item: IDeviceEntity?
    ) {
    }

    override fun goMessageHandleActivity(context: Context, msgId: String, deviceType: Int) {
    }

    /**
     * Stream background switching is off, fast preview is on, and PTZ lock always reports false.
     */
    override fun isStreamChangeBGEnable() = false

    override fun isFastPreviewEnable() = true

    override fun ptzLockAction(devSn: String, channelNum: Int, isLock: Boolean) = false

    override fun doActionBeforeRecord(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        devSn: String,
        taskId: String,
        deviceSn: String
    ) {

    }

    override fun getNvrStreamManualSet(channelEntity: ChannelEntity): Int {
        return super.getNvrStreamManualSet(channelEntity)
    }

    @WorkerThread
    override fun modifyNvrChannelPassword(
        devEntity: DeviceEntity,
        chnEntity: ChannelEntity,
        password: String): Boolean {
        return super.modifyNvrChannelPassword(devEntity, chnEntity, password)
    }

    @WorkerThread
    override fun repairNvrChannelPasswordAndWaitOnline(
        devEntity: DeviceEntity,
        chnEntity: ChannelEntity,
        password: String,
        socketTimeoutMillis: Int,
        loginTimeoutMillis: Long): Boolean {
        return super.repairNvrChannelPasswordAndWaitOnline(
            devEntity,
            chnEntity,
            password,
            socketTimeoutMillis,
            loginTimeoutMillis,
        )
    }

    override fun markNvrStreamManualSet(channelEntity: ChannelEntity) {
        super.markNvrStreamManualSet(channelEntity)
    }

    @Throws(BusinessException::class)
    override fun switchResolutionMode(
        deviceId: String,
        channelId: String,
        mode: String,
        hasLiveResolution: Boolean): Boolean {
        return false
    }

    override fun setSubsystemArmMode(
        deviceId: String,
        subsystemId: Int,
        subsystemName: String,
        subsystemArmMode: String): Boolean {
        return false
    }

    override fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String,
    ): String {
        return ""
    }

    override fun getDownAudioConfigFilePath(): String {
        return ""
    }

    override fun getUpAudioConfigFilePath(): String {
        return ""
    }

    /**
     * Both style flags read the same build flag, so split-screen mode is enabled exactly when the
     * overseas style, and therefore the one-column group layout, is active.
     */
    override fun isOverSeaStyle() = BuildFlags.isOverseas()

    override fun isSplitScreenModeEnable() = BuildFlags.isOverseas()

    override fun isRenderPrivateData(deviceId: String?, channelId: String?): Boolean {
        return false
    }

    /**
     * Returns 30000 milliseconds, which is 30 seconds.
     */
    override fun playWhenInvisibleTimeout() = 30000L

    override fun playPageVisibleAction(isVisibled: Boolean) {}

    override fun setPlaybackRecordCacheSwitchOn(on: Boolean) {
        super.setPlaybackRecordCacheSwitchOn(on)
    }

    override fun isPlaybackRecordCacheSwitchOn(): Boolean {
        return super.isPlaybackRecordCacheSwitchOn()
    }

    override fun isPlaybackRecordCacheEnable(): Boolean {
        return super.isPlaybackRecordCacheEnable()
    }

    /**
     * Play-when-invisible is disabled, so the timeout above applies only if a subclass enables it.
     */
    override fun isPlayWhenInvisibleEnable() = false

    override fun playResumeAction() {}

    override fun goPreviewActivity(context: Context, deviceEntity: DeviceEntity, channelList: List<ChannelEntity>, chnPos: Int, isUiless: Boolean) {
    }

    /**
     * This overload with the login flag is also a no-op, so neither login callback changes any
     * state here.
     */
    override fun onUserLogin(isDhLogin: Boolean) {}

    override fun notifyPlayPrivacyModeChange(id: String, chn: String, type: String) {
        super.notifyPlayPrivacyModeChange(id, chn, type)
    }

    /**
     * The ids are non-null here, so they are passed to the multi-window provider as they are, with
     * no substitution.
     */
    override fun getCustomScreenShotFilePath(deviceId: String, channelId: String): String? =
        RouterProviders.factoryApi.getMultiWindowPlay().getScreenShotFilePath(deviceId, channelId)

    /**
     * This IP and port based overload always returns null, so no custom path is produced for it.
     */
    override fun getCustomScreenShotFilePath(
        ip: String,
        devPort: Int,
        channelId: String,
        isIpAdd: Boolean,
    ) = null

    override fun doActionAfterSnap(isRecording: Boolean, path: String) {
        // 默认实现无操作
    }

    override fun stopUserDownloadTasks() {}

    override fun dispatchVK(allPlayDevices: List<String>) {}

    /**
     * Every code and type maps to the NORMAL local device state.
     */
    override fun localDevPlayState(code: String, type: Int?) = SMBPlayConstant.LOCAL_DEV_TYPE.NORMAL

    override fun decryptCoverImage(imagePath: String?, chn: String?, token: ByteArray): ByteArray {
        return super.decryptCoverImage(imagePath, chn, token)
    }

    override fun showCloudStorageUpgradeServerDialog(activity: FragmentActivity) {}

    /**
     * The preload time is a fixed value of 15.
     */
    override fun homePreloadTime() = 15L

    override fun getLocalPictures(deviceId: String, channelId: String, beginTime: String,
                                     endTime: String, start: Int, limit: Int, type: String): List<EventCoverEntity>? {
        return null
    }
    override fun needCheckSettingSwitchWhenOpenAudio()= false

    override fun clearAlarmMessage(deviceId: String?, index: Int) = false

    override fun openDoor(
        channelId: String?,
        deviceId: String?,
        accessSource: Int,
        type: String?): Boolean = false

    override fun notifyPlayKeyUpdate(keyErrorType: PlayKeyErrorType, pskOrPwd: String?, deviceEntity: DeviceEntity) {}

    override fun goHistoryDeviceCloudRecordActivity(context: Context) {}

    override fun goHuaXiaoAlarmActivity(context: Context, entity: DeviceEntity) {}

    override fun goHuaXiaoImeiActivity(context: Context) {}

    /**
     * A video request opens the album on the movie type and anything else opens it on the picture
     * type. The fromPlay flag does not affect where it goes.
     */
    override fun goLocalFilePage(context: Context, isVideo: Boolean, fromPlay: Boolean) {
        RouterProviders.factoryApi.getAlbumProvider()
            .launchAlbum(context, if (isVideo) MediaType.movieType else MediaType.pictureType)
    }

    /**
     * Only devices with the share access source whose share status is not "owner" are checked.
     * Owned devices and devices from any other access source always get preview permission.
     */
    override fun hasPreviewPermission(deviceEntity: DeviceEntity): Boolean {
        // Devices shared to this user need the preview permission from the sharer
        if (deviceEntity.accessSource == AccessSourceHolder.getShareAccessSource() && deviceEntity.shareStatus != "owner") {
            // If deviceStatus, receiveShare or sharePermission is null, the comparison with true
            // fails and preview is denied. Permission is granted only when the list contains the
            // real-time command.
            return deviceEntity.deviceStatus?.receiveShare?.sharePermission
                ?.contains(DeviceCommands.realCommand) == true
        }
        return true
    }

    /**
     * No player adapter is set up in this default.
     */
    override fun initPlayerAdapter() {}
}
