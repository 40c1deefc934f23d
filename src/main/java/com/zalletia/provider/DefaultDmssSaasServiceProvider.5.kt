package com.zalletia.provider

import android.content.Context
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon
import com.mm.android.mobilecommon.entity.GetVideoMessageInfoWrap
import com.mm.android.mobilecommon.entity.InitSmdResponse
import com.mm.android.mobilecommon.entity.Terminal
import com.mm.android.mobilecommon.entity.TerminalWithValidation
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.arc.ArcManuTestBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcWifiConnectResult
import com.mm.android.mobilecommon.entity.arc.SystemCheckInfo
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity
import com.mm.android.mobilecommon.entity.cloud.VtoCallRecord
import com.mm.android.mobilecommon.entity.cloud.VtoDeviceEntity
import com.mm.android.mobilecommon.entity.cloud.VtoDoorRecord
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixDurationBean
import com.mm.android.mobilecommon.entity.velderix.VeldeRixModeInfo
import com.mm.android.mobilecommon.entity.velderix.LinkageVeldeRixParamBean
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo
import com.mm.android.mobilecommon.entity.message.UnreadMsgNum
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.solarIpc.SolarIpcElectricity
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniLoginInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.entity.user.UserSiteInfo
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.unifiedapimodule.saas.ISaasService
import java.util.HashMap

/**
 * Implements ISaasService without declaring any field, so no call can leave state behind for a
 * later one.
 */
class DefaultDmssSaasServiceProvider : ISaasService {

    override fun getSmartDevAndRoomInfo(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): List<ArcPartInfo> {
        TODO("Not yet implemented")
    }

    override fun getSmokeSensitivity(
        deviceId: String,
        timeOut15sec: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun getSnapPicTestResult(
        deviceId: String,
        channel: Int,
        partSn: String,
        timeout: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun getSolarIPCPowerInfo(device: Device?, timeout: Int): SolarIpcElectricity {
        TODO("Not yet implemented")
    }

    override fun getSolarIpcSimSignalStrength(device: Device?, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getSolarIpcWorkMode(device: Device?, timeout: Int): SolarWorkMode {
        TODO("Not yet implemented")
    }

    override fun getSoundVolumeSize(deviceId: String?, type: String?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getSystemIntegrityCheck(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): SystemCheckInfo {
        TODO("Not yet implemented")
    }

    override fun getSystemLedIndicatorCheck(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getSystemMessageDetail(msgId: Long, timeOut: Int): UniSystemMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getSystemMessageList(
        msgId: Long,
        count: Int,
        timeOut: Int
    ): List<UniSystemMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getSystemMessagePop(timeOut: Int): List<UniSystemMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getTemperature(type: String, deviceId: String, timeOut: Int): String {
        TODO("Not yet implemented")
    }

    override fun getTemperatureOrHumidity(
        type: String,
        deviceId: String,
        timeOut: Int
    ): DeviceAlarmThreshold {
        TODO("Not yet implemented")
    }

    override fun getTerminalList(): List<Terminal> {
        TODO("Not yet implemented")
    }

    override fun getTerminalListAndValidationFlag(): List<TerminalWithValidation> {
        TODO("Not yet implemented")
    }

    override fun getTimeZoneByCode(code: String): TimeZoneEntity {
        TODO("Not yet implemented")
    }

    override fun getTimeZoneList(): List<TimeZoneEntity> {
        TODO("Not yet implemented")
    }

    override fun getTitleByTimeZone(timeZone: String): String {
        TODO("Not yet implemented")
    }

    override fun getToken(timeout: Int): UniLoginInfo {
        TODO("Not yet implemented")
    }

    override fun getTokenAndLogin(
        areaCode: String,
        originPassWord: String,
        verifyCode: String,
        timeout: Int
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun getTour(sn: String, chan: Int, index: Int, timeout: Int): CruiseInfo {
        TODO("Not yet implemented")
    }

    override fun getTourList(sn: String, chan: Int, timeout: Int): List<CruiseInfo> {
        TODO("Not yet implemented")
    }

    override fun getTransferEnable(
        deviceId: String,
        channelId: String,
        ability: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getUPnPStatus(
        deviceId: String,
        deviceName: String,
        devicePassword: String,
        timeout: Int
    ): UPnPResult {
        TODO("Not yet implemented")
    }

    override fun getUPnPStatusPass(deviceId: String): UPnPResult {
        TODO("Not yet implemented")
    }

    override fun getUnbindDeviceInfo(
        deviceId: String,
        appVersion: String,
        timeout: Int
    ): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun getUniApAlarmMessage(
        deviceId: String,
        apId: String,
        beginTime: String,
        endTime: String,
        beginAlarmId: Long,
        endAlarmId: Long,
        count: Int,
        timeOut: Int
    ): List<UniAlarmMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getUniApLinkageMessage(
        deviceId: String,
        apId: String,
        alarmId: Long,
        timeOut: Int
    ): List<UniLinkageMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getUnreadMsgTotal(): UnreadMsgNum {
        TODO("Not yet implemented")
    }

    override fun getUpdatePlatformInfo(
        selectCountry: String,
        appVersion: String,
        timeOut15sec: Int
    ): UpdatePlatformInfo {
        TODO("Not yet implemented")
    }

    override fun getUserInfo(timeout: Int): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun getUserLatestMessage(
        msgType: List<String>,
        timeOut: Int
    ): HashMap<String, UniPushCenterMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getUserPushMessageDetail(msgId: Long, timeOut: Int): UniUserPushMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getUserPushMessageList(
        msgId: Long,
        count: Int,
        timeOut: Int
    ): List<UniUserPushMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getVTOList(type: String, timeout: Int): DeviceAndChannelEntityList {
        TODO("Not yet implemented")
    }

    override fun getValidCode(
        info: UniAccountUniversalInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getVideoFrameRate(deviceId: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getVideoFrameRateNew(deviceId: String, channelId: Int, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getVideoMessage(
        deviceEntity: DeviceEntity,
        channelNum: Int,
        startTime: String,
        endTime: String,
        timeout: Int
    ): GetVideoMessageInfoWrap {
        TODO("Not yet implemented")
    }

    override fun getVideoMessageDetail(msgId: Long, timeOut: Int): VideoMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getVideoMessageList(
        msgId: Long,
        deviceId: String,
        channelId: String,
        count: Int,
        timeOut: Int
    ): List<VideoMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getVideoPlaySizeConfig(
        deviceIds: String,
        timeout: Int
    ): List<DeviceStreamConfig> {
        TODO("Not yet implemented")
    }

    override fun getVtoCallHistory(
        pageIndex: Int,
        siteId: String
    ): List<VtoCallRecord> {
        TODO("Not yet implemented")
    }

    override fun getVtoDoorHistory(
        pageIndex: Int,
        siteId: String
    ): List<VtoDoorRecord> {
        TODO("Not yet implemented")
    }

    override fun getVtoListBySite(siteId: String, pageIndex: Int): List<VtoDeviceEntity> {
        TODO("Not yet implemented")
    }

    override fun getWhiteLightScheduleTime(
        sn: String,
        channelId: String,
        types: List<String?>?,
        timeout: Int
    ): TimeSectionWithoutChannelIdInfo {
        TODO("Not yet implemented")
    }

    override fun getWifiCheckAddr(timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getWifiConnectResult(
        deviceEntity: DeviceEntity,
        partSN: String,
        arcPartInfo: ArcPartInfo,
        timeout: Int
    ): ArcWifiConnectResult {
        TODO("Not yet implemented")
    }

    override fun getWifiNetEnable(deviceId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun handleInstallerApply(applyId: Long, result: Int, reason: String?) {
        TODO("Not yet implemented")
    }

    override fun highSetting(
        sn: String?,
        userName: String?,
        password: String?,
        channelPassword: String?,
        deviceNvrInfo: DeviceNvrInfoCommon?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun imageCheckAndUnbind(
        deviceId: String,
        sn: String,
        channelId: String,
        timeout: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The context is neither used nor kept. Calling this more than once, or never, changes nothing
     * for the other members.
     */
    override fun init(context: Context) {

    }

    override fun initDevice(
        sn: String?,
        userName: String?,
        password: String?,
        deviceNvrInfo: DeviceNvrInfoCommon?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun initEnvironment(environment: String?) {
        TODO("Not yet implemented")
    }

    override fun initTelberenClient(
        httpUrl: String?,
        mqttUrl: String?,
        licenseId: String?,
        licenseKey: String?,
        mqttClientId: String?,
        mqttUserName: String?,
        mqttUserPassword: String?,
        timeout: Int
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Returns at once for any devId, null included. No connection is opened and nothing is
     * recorded for the device.
     */
    override fun initLongConn(devId: String?) {
    }

    override fun initSmdRecordSearch(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): InitSmdResponse {
        TODO("Not yet implemented")
    }

    override fun irisControl(
        entity: DeviceEntity?,
        operation: String?,
        channelId: Int,
        step: Int,
        arg: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun veldeRixCustomModeInfoConfig(
        deviceId: String?,
        channelId: Int,
        mode: String?,
        name: String?,
        veldeRixModeInfo: VeldeRixModeInfo?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun veldeRixCustomModeInfoQuery(
        deviceId: String?,
        channelId: Int,
        mode: String?,
        timeout: Int
    ): VeldeRixModeInfo {
        TODO("Not yet implemented")
    }

    override fun veldeRixDurationConfig(
        deviceId: String?,
        channelId: Int,
        lightType: String?,
        type: String?,
        duration: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun veldeRixDurationQuery(
        deviceId: String?,
        channelId: Int,
        lightType: String?,
        type: List<String?>?,
        timeout: Int
    ): List<VeldeRixDurationBean> {
        TODO("Not yet implemented")
    }

    override fun linkageAdd(
        deviceId: String,
        list: List<String>,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun linkageByDoorIdGet(
        deviceId: String,
        timeOut: Int
    ): List<RelateChimeInfo> {
        TODO("Not yet implemented")
    }

    override fun linkageConfig(
        deviceId: String?,
        chan: Int,
        list: List<LinkageVeldeRixParamBean?>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun linkageDelete(
        deviceId: String,
        list: List<String?>?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun linkageQuery(
        deviceId: String?,
        chan: Int,
        type: List<String?>?,
        timeout: Int
    ): List<LinkageVeldeRixParamBean> {
        TODO("Not yet implemented")
    }

    override fun linkedBellTestRing(
        index: Int,
        list: List<String>,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun listDeviceDetailsByIds(deviceSn: String, timeout: Int): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun loadSitesForApp(userIdentity: Int, companyId: String): List<UserSiteInfo> {
        TODO("Not yet implemented")
    }

    override fun login(timezoneOffset: Int, longitude: Double,
                       latitude: Double, isDImou: Boolean, timeout: Int): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun logout(clientPushId: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun manualTest(
        deviceId: String,
        devUser: String,
        devPassword: String,
        channel: Int,
        centerIndex: Int,
        timeout: Int
    ): ArcManuTestBean {
        TODO("Not yet implemented")
    }

}
