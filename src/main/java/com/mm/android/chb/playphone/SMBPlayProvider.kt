/*
 * Connects an SMB-side play entry point to the device play module. It converts SMB device and
 * channel entities into the play module's Device objects and into lists of channel sqlIds, then
 * opens preview, playback and multi-window pages by handing ARouter a Bundle of parameters. It
 * also passes PTZ commands, resolution and stream-type choices, audio and privacy switches, and
 * password checks on to the SDK and to the cloud providers. Events travel the other way: NetSDK
 * message callbacks arrive in invoke and EventBus events arrive in the onMessageEvent handlers,
 * and both become calls on the registered DeviceEventCallback. setNetSDKCallback must run before
 * any event arrives. playPageVisibleAction(true) must run before any method that uses previewModel
 * or ptzDispatcher, because both are lateinit, are created there, and are released when the page
 * becomes invisible.
 */
package com.mm.android.chb.playphone

import constants.AccessSourceType
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.company.NetSDK.CB_fMessageCallBack
import com.company.NetSDK.DEV_PLAY_RESULT
import com.company.NetSDK.INetSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mm.android.chb.playmodule.dipatcher.PTZDispatcher
import com.mm.android.chb.playmodule.helper.PlayHelper
import com.mm.android.chb.playmodule.helper.WindowInfo
import com.mm.android.chb.playmodule.manager.PlayWindowController
import com.mm.android.chb.playmodule.mvp.model.DevicePlayControlModel
import com.mm.android.chb.playmodule.mvp.model.PlayControlModel
import com.mm.android.chb.playmodule.mvp.presenter.MediaFileExporter
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.care.common.dmss.AppDefine
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.dmss.event.VKEvent
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.NetworkChange
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.login.LoginManager
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.mm.db.ChannelManager
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.mobilecommon.utils.EncryptUtil
import com.mm.android.mobilecommon.utils.MD5Helper
import com.mm.android.mobilecommon.utils.P2PLoginHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.unifiedapimodule.ProviderManager
import com.mm.easy4IpApi.Easy4IpComponentApi
import com.fendarel.AppRouter
import com.fendarel.provider.DefaultSMBPlayProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.ChannelInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.common.isCameraOrDoorDevice
import com.ralrevel.constant.SMBPlayConstant
import ui.util.findActivity
import com.galtedex.core.utils.DateFormatter
import com.galtedex.core.utils.storage.MmkvCacheHelper
import play.ui.PlayControlView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import devicecallback.DeviceEventCallback
import config2.DeviceCloudApi
import res.AnimIds
import res.R2
import logger2.NorveBexLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TimeZone

/**
 * SMB 播放入口。
 */
@Route(path = "/device_play/module/provider")
class SMBPlayProvider : DefaultSMBPlayProvider(), CB_fMessageCallBack {
    /**
     * One preview window slot. For a dual-lens device, sqlId holds the first channel and subSqlId
     * the second, so the pair shares one slot and is expanded into two ids later.
     */
    private data class PreviewChannelTemp(val sqlId: Int, val subSqlId: Int? = null, val isDoubleCamera: Boolean = false)

    /**
     * Assigned only through setNetSDKCallback or addNetSDKCallback. invoke and every event handler
     * read it, so an event that arrives before registration throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playEventCallBack: DeviceEventCallback
    /**
     * Replaced by a fresh DevicePlayControlModel each time the page becomes visible. It holds the
     * cloud and local stream type per channel sqlId, and the device passwords set through
     * updateDevPwd.
     */
    private lateinit var previewModel: PlayControlModel
    /**
     * Rebuilt together with previewModel on every visible call and released on the invisible call.
     * controlNormalPTZ depends on it.
     */
    private lateinit var ptzDispatcher: PTZDispatcher<PlayControlView, PlayControlModel>
    /**
     * Kept in memory only and keyed by device SN. saveDoubleCameraPlayMode fills it and
     * onUserLogout empties it, so the modes do not carry over to the next account.
     */
    private val doubleCameraPlayModeMap = HashMap<String, SyncPlayMode>()

    /**
     * Maps the SMB direction strings "0" to "7" onto the eight PTZ directions. Any other string,
     * including the "10" stop code that controlNormalPTZ checks, becomes unknow.
     */
    private fun getPTZTypeBySMBStr(operation: String?) = when (operation) {
        "0" -> PTZDispatcher.PtzOperationType.up
        "1" -> PTZDispatcher.PtzOperationType.down
        "2" -> PTZDispatcher.PtzOperationType.left
        "3" -> PTZDispatcher.PtzOperationType.right
        "4" -> PTZDispatcher.PtzOperationType.leftUp
        "5" -> PTZDispatcher.PtzOperationType.leftDown
        "6" -> PTZDispatcher.PtzOperationType.rightUp
        "7" -> PTZDispatcher.PtzOperationType.rightDown
        else -> PTZDispatcher.PtzOperationType.unknow
    }

    /**
     * 获取预览的通道的sqlId
     * @return [Pair] first: 当前通道在预览列表中的index second: 预览sqlId列表
     */
    private fun getPreviewChannelIds(
        dmssDevice: DeviceEntity,
        currentChannel: ChannelEntity
    ): Pair<Int, List<Int>> {
        // Ordered preview slots, built in the order that the home provider lists its video
        // devices.
        val previewList = arrayListOf<PreviewChannelTemp>()
        // Holds "deviceId-isCloudDevice-isFromCloud" keys, so a dual-lens device listed twice from
        // the same source gives only one pair.
        val filterDuplicateList = mutableSetOf<String>()

        // Only camera or door devices take part. Other video devices are left out of the preview
        // list entirely.
        AppRouter.getHomeProvider()
            .getAllVideoDevices()
            .filter { it.isCameraOrDoorDevice() }
            .forEach { device ->
                if (!device.isDoubleCamera()) {
                    // A single-lens device gets one slot per channel, and duplicates are not
                    // checked here.
                    device.deviceChannels
                        .forEach { previewList.add(PreviewChannelTemp(sqlId = it.sqlId)) }
                    return@forEach
                }

                //已经处理过的双目设备跳过
                val filterKey = "${device.deviceId}-isCloudDevice-${device.isFromCloud}"
                // Skips a dual-lens device whose key was already seen, or one with no deviceId.
                // For example, device "X" from the cloud gives the key "X-isCloudDevice-true".
                if (filterDuplicateList.contains(filterKey) || device.deviceId.isNullOrEmpty()) {
                    return@forEach
                }
                //双头模式只有2个通道, 将双目的2个通道配对
                if (device.deviceChannels.size == 2) {
                    previewList.add(
                        PreviewChannelTemp(
                            device.deviceChannels[0].sqlId,
                            device.deviceChannels[1].sqlId,
                            true
                        )
                    )
                }
                // The key is recorded even when the device does not have exactly two channels, and
                // such a device adds no slot at all.
                filterDuplicateList.add(filterKey)
            }

        // The current channel matches on either the main or the sub sqlId. If nothing matches,
        // index falls back to 0, so the window is centered on the head of the list.
        var index =
            previewList.indexOfFirst { it.sqlId == currentChannel.sqlId || it.subSqlId == currentChannel.sqlId }
        if (index == -1) {
            index = 0
        }

        val channelIdList = arrayListOf<Int>()
        // Trace: single device A has sqlIds 5 and 6, dual device B has 7 and 8, and the current
        // channel is 8. The slots are [5], [6], [7+8], so index is 2. Three slots is within the
        // 250 cap, so all are kept and the id list becomes [5,6,7,8].
        getCenteredArray<PreviewChannelTemp>(previewList.toTypedArray(), index)?.forEachIndexed { i, it ->
            if (it.isDoubleCamera) {
                channelIdList.add(it.sqlId)
                it.subSqlId?.run { channelIdList.add(this) }
            } else {
                channelIdList.add(it.sqlId)
            }

            // Here index becomes a position among the centered slots, and a paired slot counts
            // once even though it adds two ids. In the trace above, the result is 2 with the list
            // [5,6,7,8].
            if (it.sqlId == currentChannel.sqlId || it.subSqlId == currentChannel.sqlId) {
                index = i
            }
        }
        // Callers cast the second value to ArrayList, which holds because channelIdList is built
        // with arrayListOf.
        return index to channelIdList
    }

    private fun initPlaySdk() {
        // Starts the play component with the signed-in account's user name and password, so it has
        // to run after login. initPlayerAdapter calls it.
        val accountProvider = ProviderManager.getAccountProvider()

        //初始化播放组件
        ProviderManager.getAppProvider().initPlaySdk(
            accountProvider.loginUserName,
            accountProvider.loginPassword
        )
    }

    private fun isLocalDev(device: DeviceEntity): Boolean {
        // Platform values 0 and 1 count as local. controlNormalPTZ uses the complementary test (2
        // or more) to mark a device as P2P.
        return device.platForm < 2
    }

    private fun smbDeviceToDevice(
        smbDevice: DeviceEntity, openToken: String?, streamAddr: String?, sourceType: String?
    ): Device {
        val mbpDevice = Device()
        // Requires deviceEntityEx and its dId to be non-null, otherwise the !! throws. A dId of at
        // least 1,000,000 marks the device as coming from the cloud.
        val isFromCloud = smbDevice.deviceEntityEx?.dId!! >= 1_000_000
        mbpDevice.isFromCloud = isFromCloud

        val cloudDevice = com.mm.android.mobilecommon.entity.cloud.DeviceEntity();
        cloudDevice.sn = smbDevice.deviceId;
        cloudDevice.setPaasToken(openToken)
        cloudDevice.setStreamAddr(streamAddr)
        cloudDevice.ability = smbDevice.ability;
        cloudDevice.sourceType = sourceType
        cloudDevice.devPlatform = smbDevice.platForm;
        // The cloud entity, with its token, stream address and ability data, is attached only for
        // cloud devices. For local devices mbpDevice.cloudDevice keeps whatever Device() set.
        if (isFromCloud) {
            mbpDevice.cloudDevice = cloudDevice
        }
        mbpDevice.id = smbDevice.deviceEntityEx?.dId!!
        mbpDevice.deviceType = smbDevice.deviceEntityEx?.deviceType!!
        mbpDevice.port = smbDevice.devPort
        // The ip field carries the SMB deviceId, and startPreviewByCloud later reads it back as
        // the device SN.
        mbpDevice.ip = smbDevice.deviceId
        mbpDevice.userName = smbDevice.deviceEntityEx?.userName
        mbpDevice.passWord = smbDevice.deviceEntityEx?.pwd

        return mbpDevice
    }

    private fun startPlay(context: Context, bundle: Bundle, type: Int) {
        // Every launch through this helper forces the settings entry on and the "none" flag off,
        // whatever the caller put in the bundle.
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        ProviderManager.getDMSSPlayCompatibleProvider().startPlay(bundle, type, context);
    }

    private fun startPreviewByCloud(context: Context, mbpDevice: Device, fromNvrPlayAll: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("previewType", "cloud")
        bundle.putString("deviceSN", mbpDevice.ip);
        bundle.putString("devSN", mbpDevice.ip);
        bundle.putString("deviceId", mbpDevice.id.toString())
        bundle.putSerializable("device", mbpDevice);
        bundle.putBoolean("play_hide_0_channel", true);
        // A single window is used when the device has at most one channel, or when the cloud
        // ability list contains MultiFlag.
        if (mbpDevice.channelCount <= 1 || mbpDevice.cloudDevice.hasAbility("MultiFlag")) {
            bundle.putBoolean("play_with_single_window", true)
        }
        bundle.putBoolean("from_home_multi_play", fromNvrPlayAll)

        startPlay(context, bundle, AppDefine.PlayType.preview.ordinal)
    }

    private fun startPreviewByLocal(context: Context, mbpDevice: Device, fromNvrPlayAll: Boolean = false) {
        // Local preview passes the ids of the device's normal channels as gIds. With zero or one
        // channel it asks for a single window.
        val channels = ChannelManager.instance().getNormalChannelsByDid(mbpDevice.id)
        val bundle = Bundle()
        val chIdArray = arrayListOf<Int>()
        channels.forEach { channel -> chIdArray.add(channel.id) }
        if (chIdArray.size <= 1) {
            bundle.putBoolean("play_with_single_window", true)
        }
        bundle.putIntegerArrayList("gIds", chIdArray)
        bundle.putBoolean("from_home_multi_play", fromNvrPlayAll)
        bundle.putSerializable("device", mbpDevice)

        startPlay(context, bundle, AppDefine.PlayType.preview.ordinal)
    }

    override fun assemblePlayInfo(deviceEntity: DeviceEntity, playInfoJson: String) {
        // An empty JSON string leaves the entity untouched.
        if (playInfoJson.length == 0) return
        try {
            val object2 = JSONObject(playInfoJson)
            deviceEntity.dmssUserName = object2.optString("devLoginName")
            val loginTokenPasswd = ProviderManager.getAccountProvider().loginPassword;
            // The device password in the JSON is decrypted with the current account's login
            // password before it is stored on the entity.
            val dmssPasswd =
                Easy4IpComponentApi.getInstance().decryptDevPassword(loginTokenPasswd, object2.optString("devLoginPassword"))
            deviceEntity.dmssPasssword = dmssPasswd
            deviceEntity.devPort = object2.optString("streamPort")
            deviceEntity.paasToken = object2.optString("userToken")
            deviceEntity.salt = object2.optString("salt")
            deviceEntity.streamInfoJson = object2.optString("streamInfo")
            deviceEntity.encryptMode = object2.optInt("encryptMode")
            // org.json's optString returns an empty string for a missing key, not null. A missing
            // streamInfo therefore makes the nested JSONObject throw, and the catch ends the
            // method. Fields assigned earlier keep their new values.
            deviceEntity.streamAddr = if (deviceEntity.streamInfoJson != null) JSONObject(
                deviceEntity.streamInfoJson
            ).optString("streamAddr") else null
            // getString throws when streamPort is absent, and that exception is swallowed by the
            // catch below. devPort keeps the optString value set above.
            deviceEntity.devPort = object2.getString("streamPort")
        } catch (e: Throwable) {

        }
    }

    override fun controlNormalPTZ(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        operation: SMBPTZOperation
    ) {
        super.controlNormalPTZ(smbDeviceEntity, smbChannelEntity, operation)
        // The SMB code "10" means stop. It is passed to the dispatcher as 1, and every other code
        // is passed as 0.
        val stop = "10" == operation.operation
        val windowInfo = WindowInfo()
        windowInfo.deviceSn = operation.deviceId
        windowInfo.channelId = operation.channelId

        val mbpDevice = smbDeviceToDevice(smbDeviceEntity, operation.token, operation.streamAddr, operation.sourceType)
        windowInfo.device = mbpDevice
        // The channel id string must be numeric, or toInt throws NumberFormatException. The same
        // number is used as both the main and the sub channel.
        windowInfo.channelNum = operation.channelId.toInt()
        windowInfo.subChannelNum = operation.channelId.toInt()
        var isP2PDev = smbDeviceEntity.platForm >= 2
        var isP2PTransferDev = false;
        // A cloud P2P device with no stream address is switched to P2P transfer, but only when a
        // cached login handle exists and is non-zero. Without one it stays on the plain P2P path.
        if (isP2PDev && mbpDevice.isFromCloud && TextUtils.isEmpty(mbpDevice.cloudDevice.streamAddr)) {
            //无内网流地址的P2P设备需要走P2P传输数据
            val loginHandleInfo = LoginModule.instance().getLoginHandleInCache(mbpDevice)
            if (loginHandleInfo != null && loginHandleInfo.handle != 0L) {
                isP2PDev = false
                isP2PTransferDev = true
            }
        }
        // This throws if playPageVisibleAction(true) has not yet created ptzDispatcher.
        ptzDispatcher.dispatchPtzControl(0, getPTZTypeBySMBStr(operation.operation), isP2PDev, if (stop) 1 else 0, false, isP2PTransferDev, windowInfo)
    }

    override fun decryptScreenShotImage(bytes: ByteArray): ByteArray? {
        // A failed decryption prints the stack trace and returns null instead of throwing, so
        // callers must handle null.
        val decrypt = try {
            EncryptUtil.decrypt(bytes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return decrypt
    }

    override fun dispatchVK(allPlayDevices: List<String>) {
        allPlayDevices.forEach {
            // Queues one VK task per device string, in list order.
            ProviderManager.getDMSSMainProvider().addVKTask(it)
        }
    }

    override fun doActionAfterSnap(isRecord: Boolean, path: String) {
        val paths = arrayOf(path)
        if (isRecord) {
            // For a recording, the snapshot path is turned into the video path by replacing ".jpg"
            // with ".mp4". For example, "x/a.jpg" becomes "x/a.mp4". Every occurrence of ".jpg" in
            // the path is replaced.
            MediaFileExporter.exportVideoAsync(getAPPContext(), arrayListOf(paths[0].replace(".jpg", ".mp4")))
        } else {
            MediaFileExporter.exportImageAsync(getAPPContext(), isRecord, paths.toList())
        }
    }

    override fun doActionBeforeRecord(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        openToken: String,
        streamAddr: String,
        sourceType: String
    ) {
        val mbpDevice = smbDeviceToDevice(smbDeviceEntity, openToken, streamAddr, sourceType)
        // Gets a login handle for the converted device, asks for a key frame on that channel, and
        // then releases the login by device id. The release must follow MakeKeyFrame, because the
        // handle is not valid after it.
        val device = LoginModule.instance().getLoginHandle(mbpDevice)
        val handler = device.handle
        val id = smbChannelEntity.id
        // The channel id must be a non-null numeric string. A null id fails at !!, and a
        // non-numeric id fails in parseInt.
        INetSDK.MakeKeyFrame(handler, id?.let { Integer.parseInt(it) }!!, 0)
        LoginManager.instance().release(mbpDevice.id.toString())
    }

    override fun enableLHTS(): Boolean {
        return ProviderManager.getDMSSMainProvider().enableLHTS()
    }

    override fun encryptScreenShotImage(bytes: ByteArray): ByteArray? {
        return EncryptUtil.encrypt(bytes)
    }

    override fun generateRTPlayCamera(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Camera? {
        // Builds preview parameters for only this channel's sqlId and returns the first camera, or
        // null when none are built.
        val buildPlayParams = PlayHelper.buildPreviewPlayParams(getAPPContext(), 0, null, listOf(channelEntity.sqlId))
        val cameras = buildPlayParams?.cameras
        if (cameras.isNullOrEmpty()) {
            return null
        }
        return cameras[0]
    }

    override fun generateRTPlayCameras(channelEntities: List<ChannelEntity>): MutableList<Camera> {
        val channelIds = ArrayList<Int>(channelEntities.size)
        channelEntities.forEach { channelEntity -> channelIds.add(channelEntity.sqlId) }
        val params = PlayHelper.buildPreviewPlayParams(getAPPContext(), 0, null, channelIds)?.cameras
        // Null build parameters give an empty list rather than null.
        if (params == null) {
            return Collections.emptyList()
        }
        return params
    }

    override fun getAllPlayInfo(allPlayDevices: List<DeviceEntity>): MutableList<PlayInfoBean> {
        val playInfoList = arrayListOf<PlayInfoBean>()
        allPlayDevices.forEach {
            // Each channel of a single-lens device becomes its own PlayInfoBean. The flag joins
            // the device id and channel id with a literal "$", so device "D1" channel "0" gives
            // "D1$0".
            if (!it.isDoubleCamera) {
                //单目通道独立添加
                it.deviceChannels.forEach { cl ->
                    val info = PlayInfoBean()
                    info.deviceId = it.deviceId
                    info.channelId = cl.sqlId
                    info.chooseDeviceFlag = "${it.deviceId}$${cl.id}"
                    playInfoList.add(info)
                }
            } else {
                /**
                 * 双目设备将2个通道合并到同一个播放窗口
                 */
                val info = PlayInfoBean()
                info.deviceId = it.deviceId
                // A dual-lens device gives one bean. Only with exactly two channels does the bean
                // get the first sqlId as main and the second as secondChannel; otherwise it
                // carries only the deviceId.
                if (it.deviceChannels.size == 2) {
                    info.channelId = it.deviceChannels[0].sqlId //第一个通道为主通道sqlid
                    //关联副通道
                    val subInfo = ChannelInfo()
                    subInfo.deviceId = it.deviceId
                    subInfo.channelId = it.deviceChannels[1].sqlId//第二个通道为副通道sqlid
                    info!!.secondChannel = subInfo
                }
                playInfoList.add(info)
            }
        }
        return playInfoList;
    }

    /**
     * 以index为中心截取最多size个元素, index越界时返回null
     */
    fun <T> getCenteredArray(arr: Array<T>, index: Int, size: Int = MAX_SIZE_PLAY_WINDOW_IN_PREVIEW): Array<T>? {
        // Example with 300 elements, size 250 and index 10: half=125, start=-115, end=135. The
        // start is shifted to 0 and the end to 250, giving elements [0,250).
        if (index < 0 || index >= arr.size) {
            return null
        }
        // An array no longer than size is returned as it is, not copied.
        if (arr.size <= size) {
            return arr
        }
        val half = size / 2
        var start = index - half
        // When size is odd, the extra element goes after index. With size 5 and index 2 in 10
        // elements, start=0 and end=5.
        var end = index + half + size % 2
        if (start < 0) {
            end += -start
            start = 0
        }
        // Example with index 290 of 300: start=165 and end=415. The end is clamped to 300 and
        // start moves back 115 to 50, so exactly size elements are returned.
        if (end > arr.size) {
            start -= end - arr.size
            end = arr.size
            if (start < 0) {
                start = 0
            }
        }
        return arr.copyOfRange(start, end)
    }

    override fun getCustomEncryptPwd(deviceEntity: DeviceEntity): String? {
        // Reads the stored free-stream password of the device with this SN from the account's
        // DeviceDao. It returns null when no such device is stored.
        return DeviceDao.getInstance(
            context,
            ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getDeviceBySN(deviceEntity.getSn())?.cloudFreePwd
    }

    override fun getCustomScreenShotFilePath(
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity
    ): String? {
        val defaultPath = AppRouter.getCoverProvider().getPath(
            deviceEntity.sn,
            currentChannelEntity.channelId
        )
        // A cover file that already exists on disk wins over any computed path.
        if (File(defaultPath ?: "").exists()) {
            return defaultPath
        }

        val isFromCloud = deviceEntity.isFromCloud
        // The IP-type check applies only to local devices, and it prefers
        // deviceEntityEx.deviceType over addDeviceType. Cloud devices always pass false.
        val ipIsIPType = if (!isFromCloud) CommonHelper.isIPType(deviceEntity.deviceEntityEx?.deviceType ?: deviceEntity.addDeviceType) else false
        var curretPath: String? = null;
        if (deviceEntity.isDoubleCamera() && currentChannelEntity.id == "1") {
            // 双目设备的通道1使用通道0的封面路径并加后缀_1
            val baseFov0Path = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(deviceEntity.deviceId, 0, deviceEntity.fromCloud(), ipIsIPType, deviceEntity.devPort)
            if (baseFov0Path != null) {
                // Inserts "_1" before the last dot of the channel-0 path. For example,
                // "c/cover.jpg" becomes "c/cover_1.jpg".
                val pathPrefix = baseFov0Path.substring(0, baseFov0Path.lastIndexOf("."));
                val pathPostfix = baseFov0Path.substring(baseFov0Path.lastIndexOf("."));
                val path = pathPrefix + "_1" + pathPostfix;
                curretPath = path;
            }
        } else {
            // A channel id that is not a number falls back to channel 0.
            curretPath = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
                    deviceEntity.deviceId, currentChannelEntity.id?.toIntOrNull() ?: 0, deviceEntity.fromCloud(), ipIsIPType, deviceEntity.devPort
            )
        }
        NorveBexLogger.instance.debug("SMBPlay", "getCustomScreenShotFilePath path=${curretPath}");
        return curretPath
    }

    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return false;
    }

    override fun getDoubleCameraPlayMode(deviceSN: String): SyncPlayMode? {
        return doubleCameraPlayModeMap[deviceSN]
    }

    override fun getOpenAudioSettingSwitchStatus(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity
    ): Boolean {

        val device = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, false)
        // The channel is matched by comparing its number, as a string, with the SMB channel id.
        // With no match, or with no cloud device, the method returns false without querying.
        val channel = device.channelList?.firstOrNull { it.num.toString() == channelEntity.id }
        val abilities = arrayListOf<String>()
        if (device.cloudDevice != null && channel?.channelEntity != null) {
            // If neither the device nor the channel reports AudioEncodeControl or V2, only AECV3
            // is queried, from the device first and then the channel. If neither has AECV3 the
            // list stays empty and the result is false.
            if (!device.cloudDevice.hasAbility("AudioEncodeControl") && !device.cloudDevice.hasAbility("AudioEncodeControlV2")
                    && channel.channelEntity?.hasAbility("AudioEncodeControl")?.not() == true
                    && channel.channelEntity?.hasAbility("AudioEncodeControlV2")?.not() == true) {
                if (device.cloudDevice.hasAbility("AECV3")) {
                    abilities.add("aecv3")
                } else if (channel.channelEntity?.hasAbility("AECV3") == true) {
                    abilities.add("aecv3")
                }
            } else {
                abilities.add("audioEncodeControl")
            }
            // Dual-eye devices are always queried on channel 0, whatever channel was opened.
            val channelNum = if (device.cloudDevice.isDualEye()) 0 else channel.channelEntity.num
            val ableMap = hashMapOf<String, List<String>?>()
            ableMap[channelNum.toString()] = abilities
            try {
                val response = ProviderManager.getSassProvider().abilityEnableQuery(
                    device.cloudDevice.sn, null, ableMap, 15000
                )
                val capsMap = response.channelArray.get(channelNum) ?: hashMapOf<String, String>()
                // True only when the last queried ability reads "off" in any letter case. For
                // example, a channel with capsMap["aecv3"]="OFF" gives true. A BusinessException
                // from the 15-second query gives false.
                return abilities.isNotEmpty() && "off".equals(capsMap[abilities.last()], true)
            } catch (e: BusinessException) {
                return false
            }
        }

        return false
    }

    override fun getRecordPaths(isDav: Boolean): Array<String> {
        return ProviderManager.getDMSSMainProvider().getRecordPath("common", isDav)
    }

    override fun getSavedResolution(
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?
    ): ResolutionEntity? {
        // channelEntity must be non-null. An empty resolution list gives null. An imageSize of -1
        // marks stream-type mode, which is read from previewModel; any other value reads a cached
        // JSON resolution.
        channelEntity!!.resolutions.firstOrNull()?.let {
            if (it.imageSize != -1) {
                // For device "ABC" and channel "2" the key is "play-resolution-ABC-2", the same
                // key that saveCurrentResolution writes.
                val key = "play-resolution-${deviceEntity!!.deviceId}-${channelEntity.id}"
                var memory = MmkvCacheHelper.get(key, "")
                if (memory.isNotEmpty()) {
                    return Gson().fromJson(
                        memory,
                        object : TypeToken<ResolutionEntity>() {}.type
                    ) as ResolutionEntity
                }
            } else {
                var streamTypeFromSDK = if (deviceEntity!!.isFromCloud) {
                    previewModel.getCloudStreamType(channelEntity.sqlId)
                } else {
                    previewModel.getLocalStreamType(channelEntity.sqlId)
                }
                // A negative stream type from the model means nothing was saved, so the method
                // falls through to null.
                if (streamTypeFromSDK > -1) {
                    return ResolutionEntity(streamType = streamTypeFromSDK, imageSize = -1)
                }
            }
        }

        return null
    }

    override fun getSnapPath(): String {
        return ProviderManager.getDMSSMainProvider().getSnapPath("common")
    }

    override fun getStrByPlayCode(context: Context, code: String?, type: Int?): String {
        // A null code is treated as empty. Only the password-error and locked-user states get
        // their own texts, and every other state uses the parent's string.
        return when (localDevPlayState(code.orEmpty(), type)) {
            SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR -> {
                context.resources.getString(
                    R2.string.password_err_can_input
                )
            }
            SMBPlayConstant.LOCAL_DEV_TYPE.USR_LOCKED -> {
                context.resources.getString(
                    R2.string.password_err_to_much
                )
            }
            else -> super.getStrByPlayCode(context, code, type)
        }
    }

    override fun goDoorMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        item: IDeviceEntity?
    ) {
        // Any entity that is not a DeviceEntity is ignored, and nothing opens.
        if (item !is DeviceEntity) return
        val bundle = Bundle()

        // 把SMB部分的Device转换成MBP的Device
        val mbpDevice: Device =
            DataBridgeUtil.getInstance.transformSMBDevice(item, true)
        bundle.putSerializable("device", mbpDevice)
        bundle.putBoolean("from_home_page", true)
        val bundle2 = Bundle()
        // The play bundle is nested inside a second bundle under index_params, together with an
        // index_type, for the container activity.
        bundle2.putInt("index_type", 14)
        bundle2.putBundle("index_params", bundle)
        ARouter.getInstance()
            .build("/MainModule/activity/ContainActivity")
            .with(bundle2)
            .withTransition(AnimIds.enter, AnimIds.exit)
            .navigation(context)
    }

    override fun goLocalFilePage(
        context: Context,
        isRecord: Boolean,
        isFromPlayPage: Boolean
    ) {
        val activity = findActivity(context)
        ProviderManager.getDMSSCompatibleProvider()
            .goLocalFilePage(activity, isRecord, isFromPlayPage)
    }

    override fun goPlaybackActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        isLandscape: Boolean
    ) {
        super.goPlaybackActivity(
            context,
            deviceEntity,
            channelEntity,
            isLandscape
        )

        // The centered preview list is computed for the playback page, so it can offer the
        // neighbouring channels next to the one being played.
        var playIndexPair = getPreviewChannelIds(deviceEntity, channelEntity)
        var previewSqlIds = playIndexPair.second

        val bundle = Bundle()
        bundle.putInt("channelId", channelEntity.sqlId)
        bundle.putString("deviceSN", deviceEntity.sn)
        if (deviceEntity.isFromCloud) {
            bundle.putString("previewType", "cloud")
        }


        // gIds holds only the current channel, while preview_gIds holds the whole centered list
        // and play_with_max_index points into it.
        val chIdArray = arrayListOf<Int>()
        chIdArray.add(channelEntity.sqlId)
        bundle.putIntegerArrayList("gIds", chIdArray)
        bundle.putIntegerArrayList("preview_gIds", previewSqlIds as ArrayList<Int>)
        bundle.putInt("play_with_max_index", playIndexPair.first)
        bundle.putInt("playbackType", -1)
        bundle.putInt("key_play_default_index", 1)

        val date = Date()
        // The playback range covers the current day, from TimeUtils' begin date to its end date
        // for now.
        bundle.putSerializable("startTime", TimeUtils.getBeginDate(date))
        bundle.putSerializable("endTime", TimeUtils.getEndDate(date))
        bundle.putBoolean("from_playactivity", true);
        bundle.putBoolean("from_new_message_playback_activity", true);
        bundle.putString("data_form_param", "preview_nav")

        bundle.putBoolean("isLandscape", isLandscape);
        bundle.putBoolean("show_empty_window", false);

        ARouter.getInstance()
            .build("/DMSSPlayModule/activity/ PlayActivity")
            .withBundle("play_param", bundle)
            .withInt("play_type", AppDefine.PlayType.preview.ordinal)
            .navigation(context)
    }

    override fun goPreviewActivity(
        context: Context, deviceEntity: DeviceEntity, currentChannelEntity: ChannelEntity,
        isLandscape: Boolean, msgEntity: MessageEntity?, currentGroupId: String, preloadData: Map<PreloadChannelInfo, UILessPlayResult>
    ) {
        super.goPreviewActivity(context, deviceEntity, currentChannelEntity, isLandscape, null, currentGroupId, preloadData)
        // first is the current channel's position among the centered slots, and second is the flat
        // list of sqlIds that opens in a single window.
        val buildPlayInfo: Pair<Int, List<Int>> = getPreviewChannelIds(deviceEntity, currentChannelEntity)
        val intList: Int = buildPlayInfo.first
        val playIds: List<Int> = buildPlayInfo.second

        val bundle: Bundle = Bundle()
        bundle.putIntegerArrayList("gIds", playIds as ArrayList<Int>)
        bundle.putBoolean("play_show_settings", true)
        bundle.putBoolean("play_with_single_window", true)
        bundle.putInt("play_with_max_index", intList)
        bundle.putBoolean("isLandscape", isLandscape)

        ARouter.getInstance()
            .build("/DMSSPlayModule/activity/ PlayActivity")
            .withBundle("play_param", bundle)
            .withInt("play_type", AppDefine.PlayType.preview.ordinal)
            .withTransition(AnimIds.enter, AnimIds.exit)
            .navigation(context)
    }

    override fun goVideoMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        msgEntity: MessageEntity?,
        isLandscape: Boolean
    ) {
        val chIdArray = arrayListOf<Int>()
        // Each bean adds its main channel, then its second channel only when that id is positive.
        // selectIndex is passed on unchanged, so it counts beans, not ids.
        devList.forEach { bean ->
            chIdArray.add(bean.channelId)
            if (bean.secondChannel != null && bean.secondChannel.channelId > 0) {
                chIdArray.add(bean.secondChannel.channelId)
            }
        }
        val bundle = Bundle()
        bundle.putIntegerArrayList("gIds", chIdArray)
        bundle.putBoolean("play_show_settings", true)
        bundle.putBoolean("play_with_single_window", true)
        bundle.putInt("play_with_max_index", selectIndex)

        val bundle2 = Bundle()
        bundle2.putInt("index_type", 0)
        bundle2.putBundle("index_params", bundle)
        ARouter.getInstance()
            .build("/MainModule/activity/ContainActivity")
            .with(bundle2)
            .withTransition(AnimIds.enter, AnimIds.exit)
            .navigation(context)
    }

    override fun hasPreviewPermission(deviceEntity: DeviceEntity): Boolean {
        return if (deviceEntity.isFromCloud) {
            // A cloud device shared with this account by a non-owner may preview only if its
            // sharePermission contains "realtime". Missing status or permission data gives false.
            // Owned and local devices always pass.
            if (deviceEntity.accessSource == AccessSourceType.SHARE.value && deviceEntity.shareStatus != "owner") {
                val receiveShare = deviceEntity.deviceStatus?.receiveShare
                val sharePermission = receiveShare?.sharePermission
                sharePermission?.contains("realtime") == true
            } else {
                true
            }
        } else {
            //本地设备全部赋权
            true
        }
    }

    override fun initPlayerAdapter() {
        initPlaySdk()
    }

    override fun invoke(nMessageId: Int, loginHandle: Long, pMessage: Any?, pchDVRIP: String?, nDVRPort: Int): Boolean {
        // Fails fast when no callback has been registered yet
        playEventCallBack
        // Only DEV_PLAY_RESULT messages are handled. Anything else returns false, leaving it
        // unconsumed.
        if (pMessage !is DEV_PLAY_RESULT) {
            return false
        }

        val hPlayHandler = pMessage.lPlayHandle

        when (nMessageId) {
            // Both of these ids report stopDoorTalkEvent with the default code but return false,
            // so the message is not marked as consumed.
            12291, 12299 -> {
                playEventCallBack.onAlarmReceived(SMBPlayConstant.stopDoorTalkEvent, hPlayHandler, SMBPlayConstant.eventCodeDefault.toString())
            }
            12295 -> {
                var eventCode = SMBPlayConstant.eventCodeDefault.toString()
                // Result codes without a mapping keep the generic eventCodeDefault.
                when (pMessage.dwResultCode) {
                    // For example, a result code of 16 reports previewRealplayFailedEvent with
                    // eventCode2.
                    1 -> {
                        eventCode = SMBPlayConstant.eventCode1.toString()
                    }
                    16 -> {
                        eventCode = SMBPlayConstant.eventCode2.toString()
                    }
                    1001 -> {
                        eventCode = SMBPlayConstant.eventCode3.toString()
                    }
                }
                playEventCallBack.onAlarmReceived(SMBPlayConstant.previewRealplayFailedEvent, hPlayHandler, eventCode)
                return true
            }
            // This id is consumed without telling the callback. Ids not listed return false.
            12296 -> {
                return true;
            }
        }
        return false
    }

    override fun isAllowTalkFunction(): Boolean {
        // Talk is allowed everywhere except where CountryHelper identifies Oman.
        return !CountryHelper.isOman(context)
    }

    /**
     * 快速预览开关
     */
    override fun isFastPreviewEnable(): Boolean {
        return ProviderManager.getDMSSMainProvider().isFastPreviewEnable()
    }

    override fun isPlayWhenInvisibleEnable(): Boolean {
        return ProviderManager.getDMSSMainProvider().isPlayWhenInvisibleEnalbe()
    }

    /**
     * 获取是否背景流开关
     */
    override fun isStreamChangeBGEnable(): Boolean {
        return ProviderManager.getDMSSMainProvider().isStreamChangeBGEnable()
    }

    override fun localDevPlayState(
        code: String,
        type: Int?
    ): SMBPlayConstant.LOCAL_DEV_TYPE {
        // With type 3, a numeric code of 0 is NORMAL, and password-error and user-locked codes
        // follow P2PLoginHelper. Every other number is ABNORMAL. A non-numeric code skips this
        // block.
        if (type == 3) {
            code?.toIntOrNull()?.let {
                val codeInt = Integer.parseInt(code)
                return when {
                    codeInt == 0 -> SMBPlayConstant.LOCAL_DEV_TYPE.NORMAL
                    P2PLoginHelper.isDevPwdErrorWithoutUnlock(codeInt) -> SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR
                    P2PLoginHelper.isUserLockedError(codeInt) -> SMBPlayConstant.LOCAL_DEV_TYPE.USR_LOCKED
                    else -> SMBPlayConstant.LOCAL_DEV_TYPE.ABNORMAL
                }
            }
        }
        // With type 13, only the numeric code 101 maps to PWD_ERR. All other cases fall through to
        // the parent.
        if (type == 13) {
            if (code?.toIntOrNull() != null && Integer.parseInt(code) == 101) {
                return SMBPlayConstant.LOCAL_DEV_TYPE.PWD_ERR
            }
        }
        return super.localDevPlayState(code, type)
    }

    override fun needCheckSettingSwitchWhenOpenAudio(): Boolean {
        return true
    }

    override fun nvrPlayAll(
        context: Context,
        groupId: String,
        deviceEntity: DeviceEntity,
        preloadData: Map<PreloadChannelInfo, UILessPlayResult>
    ) {
        // The converted device is started through the cloud or the local path depending on the
        // entity's origin, and it is flagged as coming from multi-play.
        val mbpDevice = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, false);
        if (deviceEntity.isFromCloud) {
            startPreviewByCloud(context, mbpDevice,true)
        } else {
            startPreviewByLocal(context, mbpDevice,true)
        }
    }

    override suspend fun openAudioSettingSwitch(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        open: Boolean
    ): Boolean {
        val device = DataBridgeUtil.getInstance.transformSMBDevice(deviceEntity, false)
        val channel = device.channelList?.firstOrNull { it.num.toString() == channelEntity.id }
        val abilities = arrayListOf<String>()
        if (device.cloudDevice != null && channel?.channelEntity != null) {
            // Selection mirrors the query in getOpenAudioSettingSwitchStatus: the audio-encode
            // abilities take precedence, and AECV3 is used otherwise.
            if (device.cloudDevice.hasAbility("AudioEncodeControl") || device.cloudDevice.hasAbility("AudioEncodeControlV2")
                    || channel.channelEntity?.hasAbility("AudioEncodeControl")  == true
                    || channel.channelEntity?.hasAbility("AudioEncodeControlV2")  == true) {
                abilities.add("audioEncodeControl")
            } else {
                if (device.cloudDevice.hasAbility("AECV3")) {
                    abilities.add("aecv3")
                } else if (channel.channelEntity?.hasAbility("AECV3") == true) {
                    abilities.add("aecv3")
                }
            }

            val ablity = AbilityStatusInfo()
            val valueMap = SparseArray<HashMap<String, String>>()
            val msgMap = HashMap<String, String>()
            abilities.forEach {
                // Every selected ability gets the same value, "on" or "off". With no ability
                // selected an empty map is still sent.
                msgMap[it] = if (open) "on" else "off"
            }

            // This config call keys by the channel's own number, including for dual-eye devices,
            // with 0 when the number is null.
            valueMap.put(
                channel.channelEntity?.num ?: 0,
                msgMap
            )
            ablity.channelArray = valueMap
            // Any exception from the 30-second config call returns false.
            return try {
                ProviderManager.getSassProvider().abilityEnableConfig(
                    device.cloudDevice.sn, channel.channelEntity?.num.toString(), ablity,
                    30000
                )
            } catch (e: java.lang.Exception) {
                false
            }
        }
        return false
    }

    override fun playPageVisibleAction(isVisible: Boolean) {
        // Becoming visible sets this as the SDK message callback and registers with EventBus only
        // once. It also builds a new model and dispatcher, which the methods above depend on.
        if (isVisible) {
            INetSDK.SetDVRMessCallBack(this)
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            //ptz 控制器
            val playControlModel = DevicePlayControlModel()
            previewModel = playControlModel
            // The dispatcher and its window controller share the same DevicePlayControlModel that
            // is stored in previewModel.
            ptzDispatcher = PTZDispatcher(
                null, previewModel,
                null,
                PlayWindowController<PlayControlView, DevicePlayControlModel>(null, null, null, playControlModel),
                null
            )
        } else {
            // Calling this before a visible call throws, because previewModel and ptzDispatcher
            // are still uninitialized.
            INetSDK.SetDVRMessCallBack(null)
            previewModel.releaseAll()
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            ptzDispatcher.release()
        }
    }

    override fun playResumeAction() {
        super.playResumeAction()
        // Restores the SDK message callback on resume, because the SDK holds a single callback
        // that another page may have replaced.
        INetSDK.SetDVRMessCallBack(this)
    }

    override fun playWhenInvisibleTimeout(): Long {
        return ProviderManager.getDMSSMainProvider().playWhenInvisibleTimeout()
    }

    override fun saveCurrentResolution(
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        resolutionEntity: ResolutionEntity?
    ) {
        super.saveCurrentResolution(deviceEntity, channelEntity, resolutionEntity)
        // resolutionEntity and deviceEntity must be non-null. Any imageSize other than -1 is
        // cached as JSON. A dual-lens device writes the same value under every channel's key so
        // that both lenses stay in step.
        if (resolutionEntity!!.imageSize != -1) {
            if (!deviceEntity!!.isDoubleCamera()) {
                val gsonStr = Gson().toJson(resolutionEntity)
                val key = "play-resolution-${deviceEntity.deviceId}-${channelEntity!!.id}"
                MmkvCacheHelper.put(key, gsonStr)
            } else {
                deviceEntity.deviceChannels.forEach {
                    val gsonStr = Gson().toJson(resolutionEntity)
                    val key = "play-resolution-${deviceEntity.deviceId}-${it.id}"
                    MmkvCacheHelper.put(key, gsonStr)
                }
            }
        } else {
            // Stream-type mode stores the type in the model by sqlId, in the cloud or the local
            // table according to the device's origin, and for every channel of a dual-lens device.
            if (deviceEntity!!.isFromCloud) {
                if (!deviceEntity.isDoubleCamera()) {
                    previewModel.setCloudStreamType(channelEntity!!.sqlId, resolutionEntity.streamType)
                } else {
                    deviceEntity.deviceChannels.forEach {
                        previewModel.setCloudStreamType(it.sqlId, resolutionEntity.streamType)
                    }
                }
            } else {
                if (!deviceEntity.isDoubleCamera()) {
                    previewModel.setLocalStreamType(channelEntity!!.sqlId, resolutionEntity.streamType)
                } else {
                    deviceEntity.deviceChannels.forEach {
                        previewModel.setLocalStreamType(it.sqlId, resolutionEntity.streamType)
                    }
                }
            }
        }
    }

    override fun saveDoubleCameraPlayMode(deviceSN: String, playMode: SyncPlayMode) {
        super.saveDoubleCameraPlayMode(deviceSN, playMode)
        // Overwrites any earlier mode for the same SN. getDoubleCameraPlayMode returns null for an
        // SN never saved.
        doubleCameraPlayModeMap[deviceSN] = playMode
    }

    override fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        // Only "true" or "false" parse, in any letter case. Anything else, including null from
        // parsing, is sent as false.
        val statusBoolean = enable.toBooleanStrictOrNull()
        // Success is reported as the string "true" and failure as an empty string.
        return if (ProviderManager.getSassProvider().setDeviceCameraStatus(
                deviceId, channelId, enableType, statusBoolean ?: false,
                30000
            )
        ) {
            "true"
        } else {
            ""
        }
    }

    override fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ): Boolean {
        return false;
    }

    override fun setNetSDKCallback(callBack: DeviceEventCallback) {
        // A later call replaces the earlier callback, so only the latest one receives SDK and
        // EventBus events.
        playEventCallBack = callBack
    }

    /** The play pages register their device event callback by adding it: it is the one that the SDK's messages reach. */
    override fun addNetSDKCallback(callBack: DeviceEventCallback) = setNetSDKCallback(callBack)

    @Throws(BusinessException::class)
    override fun switchResolutionMode(
        deviceId: String,
        channelId: String,
        mode: String,
        hasLiveResolution: Boolean
    ): Boolean {
        // Any BusinessException from the cloud call reaches the caller.
        return DeviceCloudApi.setDeviceResolution(deviceId!!, channelId, mode!!)
    }

    override fun updateDevPwd(did: String, pwd: String) {
        // did must be a decimal integer string, and previewModel must already exist.
        previewModel.setDevicePassword(did.toInt(), pwd)
    }

    override fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String,
        pwd: String
    ): VerifyPasswordResult {
        // Local devices are accepted without a remote check, and the password is returned as
        // entered.
        if (isLocalDev(deviceEntity)) {
            return VerifyPasswordResult(true, false, pwd = pwd)
        } else {
            // A custom password is saved for the SN in the account's DeviceDao and returned as an
            // MD5Helper PSK, with the second flag true.
            if (keyErrorType == PlayKeyErrorType.CUSTOM_PWD) {
                DeviceDao.getInstance(
                    ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)
                ).updateVideoEncryPwd(deviceEntity.sn, pwd);
                return VerifyPasswordResult(true, true, MD5Helper.encryptPsk(pwd))
            } else if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                var pubKey = ""
                try {
                    //获取公钥
                    pubKey = DeviceCloudApi.getPublicKey()
                } catch (e: java.lang.Exception) {
                }
                val encryUserName: String = StringUtils.encryptByPublicKey(userName, pubKey)
                val encryPassword: String = StringUtils.encryptByPublicKey(pwd, pubKey)
                val result = ProviderManager.getSassProvider().verifyPasswordPaas(
                    deviceEntity.deviceId, encryUserName, encryPassword, 15000
                )
                return VerifyPasswordResult(result, false, pwd = pwd)
            } else {
                // Other platforms send RTSP auth values derived from each credential and the
                // deviceId, and the check has a 15-second timeout.
                val rtspAuthPassword = StringUtils.getRTSPAuthPassword(pwd, deviceEntity.deviceId)
                val rtspAuthUsername = StringUtils.getRTSPAuthPassword(userName, deviceEntity.deviceId)
                val ret = ProviderManager.getSassProvider().verifyPassword(
                    deviceEntity.deviceId,
                    rtspAuthUsername,
                    rtspAuthPassword,
                    15000
                )
                return VerifyPasswordResult(ret, false, pwd = pwd)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VKEvent?) {
        // Empty VK values and "getcapsbutclosed" are ignored. Any other VK is reported as a logout
        // of that device id.
        if (event?.getVk() == "" || "getcapsbutclosed" == event?.getVk()) return;
        playEventCallBack.onDeviceLogout(event?.getDid().toString(), event?.getVk().orEmpty());
    }

    override fun onUserLogin() {
        super.onUserLogin()
    }

    override fun onUserLogout() {
        super.onUserLogout()
        // The parent's logout handling runs first, then the dual-lens play modes are dropped.
        doubleCameraPlayModeMap.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent?) {
        // Event codes are matched case-insensitively, except the network-disconnect code below.
        val eventCode = event?.getCode()
        if (event is DMSSCommonEvent) {
            // The changed password travels as an onDeviceLogin call with the numeric device id
            // turned into a string.
            if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equals(eventCode, ignoreCase = true)) {
                val bundle = event.getBundle()
                val deviceId = bundle.getInt("deviceId")
                val password = bundle.getString("devPassword", "")
                //设备密码丢给SMB
                playEventCallBack.onDeviceLogin(deviceId.toString(), password)
            } else if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equals(eventCode, ignoreCase = true)) {
                val offlineTime: String = event.getBundle().getString("offline_time", "")
                val deviceId: String = event.getBundle().getString("deviceId", "")
                val channelId = event.getBundle().getString("channel_id", null)
                val online: String = event.getBundle().getString("isOnlineStr", "")
                val alarmPartSN: String = event.getBundle().getString("alarmPartSN", "")
                // Only whole-device events are forwarded; an event carrying an alarmPartSN, or
                // with an empty deviceId, is dropped.
                if(alarmPartSN.isEmpty() && deviceId.isNotEmpty()) {
                    // The offline time arrives in compact UTC form (yyyyMMddTHHmmssZ). An empty
                    // value gives a timestamp of 0 and an empty display string.
                    val offlineDate: Date? = if(offlineTime.isNotEmpty()) SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(offlineTime) else null
                    val formatStr = offlineDate?.let { DateFormatter.formatTime(it.time) }
                    val formatTmp = offlineDate?.time ?: 0L
                    // Only an all-digit channel id is converted, so "3" becomes 3 while "A1" or an
                    // empty string becomes null, meaning the whole device.
                    val intChannelId = if(channelId?.isNotEmpty() == true && TextUtils.isDigitsOnly(channelId)) channelId.toInt() else null
                    playEventCallBack.onOnlineStatusChanged(deviceId, intChannelId, java.lang.Boolean.parseBoolean(online), formatTmp, formatStr ?: "")
                }
            } else if(DMSSCommonEvent.PRIVACY_MODE_UPDATE.equals(eventCode, ignoreCase = true)) {
                val status: String = event.getBundle()?.getString("privacy_mode_status", "") ?: "";
                // "closeCamera" means privacy on and "openCamera" means privacy off. Any other
                // status is dropped.
                val isOpen = if(status == "closeCamera") true else if(status == "openCamera") false else null;
                val deviceSN = event.getBundle()?.getString("devSN", "") ?: ""
                // A missing or non-numeric channelNum becomes -1, which is passed on as null for
                // the whole device.
                val channelNum = event.getBundle()?.getString("channelNum")?.let { try { return@let it.toInt() } catch (exception: Exception) { return@let -1 } } ?: -1;
                if(isOpen != null && deviceSN.length > 0) {
                    playEventCallBack.onPrivateModeChanged(deviceSN, if(channelNum != -1) channelNum else null, isOpen);
                }
            } else if(DMSSCommonEvent.PUSH_DEVICE_SHARE_CANCEL_OR_DELETED.equals(eventCode, ignoreCase = true)) {
                val deviceSN = event.getBundle()?.getString("devSN", "") ?: ""
                if (deviceSN.length > 0) {
                    playEventCallBack.onDeviceRemoved(deviceSN);
                }
            }
        } else if (event is DeviceManagerCommonEvent) {
            // The action string is matched case-insensitively, and the values are passed on as
            // they are, including nulls.
            if ("mofify_channel_name_action".equals(eventCode, true)) {
                val bundle = event.getBundle()
                val deviceSN = bundle.getString("deviceId")
                val channelNum = bundle.getString("channelNum")
                val channelName = bundle.getString("channelName");
                playEventCallBack.onDeviceRenamed(deviceSN, channelNum, channelName);
            }
        } else if(event is NetworkChange) {
            // Connect is matched ignoring case, while disconnect needs an exact match.
            if("CODE_NETWORK_CONNECT".equals(event.getCode(), true)) {
                NorveBexLogger.instance.debug("SMBPlay", "NetworkChange CODE_NETWORK_CONNECT");
                playEventCallBack.onNetworkChanged(true)
            } else if("CODE_NETWORK_DISCONNECT" == event.getCode()) {
                NorveBexLogger.instance.debug("SMBPlay", "NetworkChange CODE_NETWORK_DISCONNECT");
                playEventCallBack.onNetworkChanged(false)
            }
        }
    }

    override fun getCustomScreenShotFilePath(deviceId: String, channelId: String): String? {
        val router = AppRouter;
        val defaultPath = router.getCoverProvider().getPath(
                deviceId,
                channelId
        )
        if (File(defaultPath ?: "").exists()) {
            return defaultPath
        }

        // The device is looked up among all home devices by deviceId. If it is not found, the
        // result is null even though no cover file exists.
        val currentDevice = router.getHomeProvider().getAllDevices().firstOrNull { it.deviceId == deviceId }
        if(currentDevice != null) {
            val currentChannel = currentDevice.deviceChannels.firstOrNull { it.id == channelId };
            // Same channel-1 rule as the entity overload. A null base path leaves this branch and
            // ends in the null return.
            if(currentDevice.isDoubleCamera() && currentChannel?.id == "1") {
                // 双目设备的通道1使用通道0的封面路径并加后缀_1
                val baseFov0Path = ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(currentDevice.deviceId, 0, currentDevice.fromCloud(), CommonHelper.isIPType(currentDevice.addDeviceType), currentDevice.devPort)
                if (baseFov0Path != null) {
                    val pathPrefix = baseFov0Path.substring(0, baseFov0Path.lastIndexOf("."));
                    val pathPostfix = baseFov0Path.substring(baseFov0Path.lastIndexOf("."));
                    val path = pathPrefix + "_1" + pathPostfix;
                    return path;
                }
            } else {
                return ProviderManager.getDMSSPlayCompatibleProvider().getCoverPath(
                        currentDevice.deviceId, currentChannel?.id?.toIntOrNull() ?: 0, currentDevice.fromCloud(), CommonHelper.isIPType(currentDevice.addDeviceType),  currentDevice.devPort );
            }
        }
        // Reached when the device is unknown, or when the dual-lens base path is null.
        return null;
    }

    companion object {
        /**
         * Default cap on how many preview slots getCenteredArray keeps around the current channel.
         */
        const val MAX_SIZE_PLAY_WINDOW_IN_PREVIEW = 250
    }
}
