package com.zalletia.provider

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.SingleChannelStorage
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.SubscribeFullBean
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.mobilecommon.entity.arc.ArcMusicRes
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.entity.user.ThirdLoginUserInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniLoginInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.unifiedapimodule.saas.ISaasService

/**
 * ISaasService 实现类
 */
internal class DefaultDmssSaasServiceProvider : ISaasService {


    override fun setDeviceSensitivity(
        deviceId: String,
        channelId: String,
        type: String,
        gear: String,
        sensitivity: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceSleepParam(
        device: Device,
        enable: Boolean,
        electricity: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceWakeupParam(
        device: Device,
        periodicWakeup: List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>,
        dayInterval: String,
        nightInterval: String,
        mode: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceWorkMode(device: Device, mode: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceWorkModeDetail(
        deviceId: String,
        channelId: String,
        solarWorkMode: SolarWorkMode,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDoorAccessTempPwd(
        deviceId: String,
        channelId: String,
        tempPwdList: List<DoorAccessTempPwdBean>,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun setDoorBellRef(
        list: MutableList<DoorBellRefInfo>,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setElectronMultiplierStatus(
        deviceSn: String,
        channelNum: String,
        isOpen: Boolean
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setGear(deviceId: String, type: String, value: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setHeartKeep(
        deviceId: String,
        devUser: String,
        devPassword: String,
        heartbeatInterval: Int,
        heartbeatOfflineTimes: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setHeartbeatTime(deviceId: String, heartbeatTime: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Keeps neither url nor port, so repeated calls have no effect and never throw.
     */
    override fun setHost(url: String, port: Int) {

    }

    override fun setIntelligentDetectionState(
        deviceId: String,
        channelId: Int,
        detectionStatus: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setLightTime(deviceId: String, index: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setLinkageScheduleTime(
        sn: String,
        intellentMode: String,
        type: String,
        lightTimeSectionInfo: LightTimeSectionInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setMotionDetectRegionNew(
        deviceSN: String,
        channelNum: String,
        sourceType: String,
        region: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setMotionDetectStallNew(
        deviceSN: String,
        channelNum: String,
        stall: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setNewWGStartPair(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSN: String,
        type: String,
        senseMethod: String,
        model: String,
        roomBean: AreaRoomBean?,
        deviceName: String,
        deviceIdentification: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setNormalRecordingScheduleTime(
        sn: String,
        lightTimeSectionInfo: LightTimeSectionInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setNvrWhiteLightScheduleTime(
        deviceId: String,
        channelId: String,
        type: String,
        lightTimeSectionInfo: TimeSectionWithoutChannelIdInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setOneAreaArmMode(
        deviceId: String,
        devUser: String,
        devPassword: String,
        profile: String,
        mode: String,
        armOperate: String,
        roomId: MutableList<Int>,
        timeout: Int
    ): ArcSetModeBean {
        TODO("Not yet implemented")
    }

    override fun setPTZStepLevel(deviceSn: String, channelNum: String, stepLevel: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun setPassFillLightConfigData(
        deviceId: String,
        selectSchemaMode: Int,
        selectSchemaOperation: Int,
        timeOut15sec: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setPriority(
        deviceId: String,
        devUser: String,
        devPassword: String,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setPrivacyModeScheduleTime(
        sn: String,
        channelId: String,
        timeSectionWithoutChannelIdInfo: TimeSectionWithoutChannelIdInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setPushRemindSwitch(
        deviceSn: String,
        channelId: String,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setRingNum(
        smallBellId: String,
        bellIndex: Int,
        bellName: String,
        ringNumber: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSIAProtocol(
        deviceId: String,
        devUser: String,
        devPassword: String,
        arcSIAProtocolBeans: MutableList<ArcSIAProtocolBean>,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setScheduleTime(
        deviceId: String,
        mlightTimeSectionInfo: LightTimeSectionInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSearchLightWorkMode(deviceId: String, index: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSessionId(accessToken: String) {
        TODO("Not yet implemented")
    }

    override fun setSmokeSensitivity(
        gear: String,
        deviceId: String,
        timeOut15sec: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSoundVolumeSize(deviceId: String, type: String, value: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSystemIntegrityCheck(
        deviceId: String,
        devUser: String,
        devPassword: String,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSystemLedIndicator(
        deviceId: String,
        devUser: String,
        devPassword: String,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setSystemStatusCheckArmingWithFault(
        deviceId: String,
        devUser: String,
        devPassword: String,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setTalkMode(
        deviceId: String,
        mode: String,
        channel: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setTempSwitchEnable(
        type: String,
        deviceId: String,
        enable: Boolean,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setTemperatureAlarm(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSN: String,
        arcPartInfo: ArcPartInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setTemperatureOrHumidity(
        value: Int,
        type: String,
        deviceId: String,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setTerminalBindConfigure(
        validationFlag: Boolean?,
        checkCode: String,
        msgCodeType: String,
        terminalId: String
    ): Boolean? {
        TODO("Not yet implemented")
    }

    override fun setTransSubscribe(
        appDeviceId: String,
        infoCode: String,
        channel: String,
        topic: String,
        subscribeId: String,
        infoId: String,
        timeout: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun setUPnPStatus(
        deviceId: String,
        deviceName: String,
        devicePassword: String,
        enable: Boolean,
        uPnPConfigList: MutableList<UPnPConfig>,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setUPnPStatusPass(deviceId: String, uPnPResult: UPnPResult): Boolean {
        TODO("Not yet implemented")
    }

    override fun setVideoFrameRate(
        deviceId: String,
        videoStandard: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setVideoFrameRateNew(
        deviceId: String,
        channelId: Int,
        videoStandard: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWGCancelPair(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSN: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWGStartPair(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSN: String,
        type: String,
        senseMethod: String,
        model: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWhiteLightMode(
        sn: String,
        chan: String,
        type: String,
        value: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWhiteLightScheduleTime(
        sn: String,
        channelId: String,
        type: String,
        lightTimeSectionInfo: TimeSectionWithoutChannelIdInfo,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWhiteLightTime(
        sn: String,
        chan: Int,
        lightType: String,
        value: String,
        timeout: Int,
        customization: Boolean
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setWifiNetEnable(deviceId: String, wifiEnable: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setZoomFocus(deviceSn: String, channelNum: String, type: String, zoomFocus: Double, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun snapShotTest(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSN: String,
        snapshotTest: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun startChannelSiren(
        deviceId: String,
        clientLocalTime: String,
        channelIds: MutableList<Int>,
        timeout: Int
    ): SoundCameraStatusInfo {
        TODO("Not yet implemented")
    }

    override fun startPanoScan(deviceId: String, secretKey: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun startSiren(deviceId: String, clientLocalTime: String, timeout: Int): SoundCameraStatusInfo {
        TODO("Not yet implemented")
    }

    override fun stopChannelSiren(deviceId: String, channelIds: MutableList<Int>, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun stopDeviceAlarmSound(deviceSn: String, timeout: Int):Boolean {
        TODO("Not yet implemented")
    }

    override fun stopPanoScan(deviceId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun stopSiren(deviceId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun storageCapacityGet(deviceId: String, timeOut: Int): SingleChannelStorage {
        TODO("Not yet implemented")
    }

    override fun storageFormat(deviceId: String, channelId: Int, timeOut: Int): String {
        TODO("Not yet implemented")
    }

    override fun subscribeDeviceErrorCheck(
        deviceId: String,
        devUser: String,
        devPassword: String,
        deviceCatalog: String,
        ability: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The switches, push map, face map, firstInvoke and operationType are all ignored, so the
     * result depends on none of them.
     */
    override fun subscriptionOperation(
        userId: String,
        deviceId: String,
        deviceMessageSwitch: String,
        channelMessageSwitch: String,
        messageSwitch: String,
        openApiMsgSwitch: String,
        deviceMsgPushSwitch: String,
        channelMsgPushSwitch: String,
        channelId: String,
        pushMap: Map<String, List<Int>>,
        faceMap: Map<Int, List<FaceDBInfo>>,
        firstInvoke: Int,
        operationType: String,
        deviceMsgPushTime: String,
        timeout: Int
    ): Boolean {
        // Always reports false, even for empty maps or blank ids.
        return false
    }

    override fun subscriptionQuery(
        userId: String,
        deviceId: String,
        channelId: String,
        queryType: String,
        timeout: Int
    ): SubscribeFullBean {
        TODO("Not yet implemented")
    }

    override fun talkSirenDeleteMusic(
        deviceId: String,
        chan: String,
        relateType: String,
        index: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun talkSirenGetMusic(
        deviceId: String,
        chan: String,
        relateType: String,
        timeout: Int
    ): ArcMusicRes {
        TODO("Not yet implemented")
    }

    override fun testMsgCall(
        deviceId: String,
        devUser: String,
        devPassword: String,
        index: Int,
        testType: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun thirdAccountAuth(
        type: UniAccountUniversalInfo.ThirdAccountType,
        authCode: String,
        timeout: Int
    ): UniLoginInfo{
        TODO("Not yet implemented")
    }

    override fun thirdAccountBindEmailOrPhone(
        info: UniAccountUniversalInfo,
        timeout: Int
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun thirdAccountLogin(
        authCode: String,
        thirdType: String,
        country: String,
        identityToken: String,
        timeout: Int,
        code: String,
    ): ThirdLoginUserInfo {
        TODO("Not yet implemented")
    }

    override fun thirdLogin(thirdId: String, thirdType: String, timeout: Int): Boolean? {
        TODO("Not yet implemented")
    }

    override fun thirdRingTypeNotify(
        deviceId: String,
        type: Int,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }


}
