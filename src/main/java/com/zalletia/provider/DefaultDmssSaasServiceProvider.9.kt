package com.zalletia.provider

import com.mm.android.mobilecommon.entity.arc.ArcExternalInputBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean
import com.mm.android.mobilecommon.entity.arc.ButtonElement
import com.mm.android.mobilecommon.entity.arc.SMSMode
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.unifiedapimodule.saas.ISaasService

// SaaS service overrides that this provider does not support; apart from uninit,
// each one throws NotImplementedError.
class DefaultDmssSaasServiceProvider : ISaasService {

    /**
     * The class holds no state, so there is nothing to release here. Calling this any number of
     * times, before or after any other member, has no effect.
     */
    override fun uninit() {
    }

    override fun thirdRingTypeQuery(deviceId: String?, timeOut: Int): Int {
        TODO("Not yet implemented")
    }

    override fun timeZoneConfigByDay(
        sourceType: String?,
        deviceId: String?,
        areaIndex: String?,
        timezone: String?,
        beginSumTime: String?,
        endSumTime: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun timeZoneConfigByWeek(
        sourceType: String?,
        deviceId: String?,
        areaIndex: String?,
        timezone: String?,
        beginSumTime: String?,
        endSumTime: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun transferEncrypt(content: String?, sn: String?): String {
        TODO("Not yet implemented")
    }

    override fun transferGetEnable(deviceSn: String?, channelId: String?, type: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun transferSetEnable(
        deviceSn: String?,
        channelId: String?,
        type: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun turnCollection(
        sn: String?,
        chan: Int,
        index: Int,
        speed: List<String>?,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun unRelateDeviceBySn(sn: String?, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun unbindDeviceBackup(deviceId: String?, deviceType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun unbindDeviceByPwd(orgCode: String?, deviceSn: String?, devUser: String?) {
        TODO("Not yet implemented")
    }

    override fun unbindEmailOrPhone(info: UniAccountUniversalInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun unbindThirdAccount(
        type: UniAccountUniversalInfo.ThirdAccountType?,
        authCode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmButton(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        buttonElement: MutableList<ButtonElement>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmLedIndicator(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmLinkageSingle(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmLinkageVideo(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmLinkageVideoChannel(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        recordChannels: MutableList<Any?>?,
        devChannelId: Int,
        linkDevSn: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAlarmType(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        alarmType: String?,
        arcType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateAntiMispress(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        antiMispress: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateArcPartSOS(req: UpdateSmartDevReq?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateArcPhone(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        index: Int,
        mobile: String?,
        smsEventType: MutableList<String>?,
        callEventType: MutableList<String>?,
        smsMode: SMSMode?,
        times: Int,
        filterEnable: Boolean,
        filterInterval: Int,
        stopLinkageAfterDisarm: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateArcTimeDefence(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        arcTimeDefenceBean: ArcTimeDefenceBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateArmingWithoutPassword(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateBeepIndication(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateButtonLinkageVideoChannel(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        partInfo: ArcPartInfo?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateByPassMode(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        mode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateCardEnable(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateChannelIntensityCheck(
        deviceId: String?,
        sn: String?,
        channel: Int,
        state: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateChannelLinkVideo(
        deviceId: String?,
        sn: String?,
        channel: Int,
        recordChannel: MutableList<Int>?,
        linkDevSn: String?,
        devChannelId: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateChimeState(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        lockState: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateClientPushConfig(
        appKey: String?,
        clientPushId: String?,
        language: String?,
        timeFormat: String?,
        sound: String?,
        status: Int,
        timezoneOffset: Int,
        receiveTime: MutableList<String>?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateCryptEnable(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        encryption: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateDefenceSwitch24H(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateDoorExternalInput(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        arcPartInfo: ArcPartInfo?,
        bean: ArcExternalInputBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateEnableStatus(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        status: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateEnterAndExitDelayedTime(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enterTime: Int,
        exitTime: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateExternalDetectorAccess(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateExternalInput(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        bean: ArcExternalInputBean?,
        arcType: String?,
        alarmTypeChange: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateExternalPowerTest(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateExternalTamper(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        externalSensorType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateFaultDetCfg(
        deviceId: String?,
        faultCfgCatalog: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateGlassBreakExternalInput(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        arcPartInfo: ArcPartInfo?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateHomeModeStartSwitch(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateHomeModeSwitch(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputAlarmType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        alarmType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputChannelArea(
        deviceId: String?,
        sn: String?,
        channel: Int,
        area: List<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputChannelDisableState(
        deviceId: String?,
        sn: String?,
        channel: Int,
        state: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputChannelName(
        deviceId: String?,
        sn: String?,
        channel: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputChannelSideState(
        deviceId: String?,
        sn: String?,
        channel: Int,
        state: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputContactType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        externalSensorType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputControlAuth(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        controlAreaNum: List<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputControlMode(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        controlMode: String?,
        type: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputControlType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        controlType: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputDelayedTime(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        entryDelay: Int,
        exitDelay: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputDetectorType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        externalSensorInputType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputForceDeploy(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        profile: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputHomeMode(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        enable: Boolean,
        delayEnable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputHomeModeDelay(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        enable: Boolean,
        delayEnable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputLineTail(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        termination: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputPulseCountPeriod(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        externalSensorPeriod: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputPulsesNumber(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        externalSensorTimes: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputResistanceValue(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        resistance: List<String>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputStandType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        defenceAreaType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateInputType(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        inputType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLedBrightLevel(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        brightLevel: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLedBrightness(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        ledBrightness: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLedIndication(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLockConditions(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        number: Int,
        times: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLockState(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        lockState: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateLoginInfo(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        name: String?,
        pwd: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateMicrowave(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        partInfo: ArcPartInfo?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateMicrowaveDetectedEnable(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOperationMode(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        mode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputAllocateArea(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        areaNumber: List<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputDeviceName(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

}
