package com.zalletia.provider

import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import com.mm.android.mobilecommon.entity.GearInfo
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo
import com.mm.android.mobilecommon.entity.UploadImageInfo
import com.mm.android.mobilecommon.entity.arc.ArcExternalInputBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcUserBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams
import com.mm.android.mobilecommon.entity.preset.CollectionResultBean
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.share.ShareInfo
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo
import com.mm.android.mobilecommon.entity.user.NoDisturbInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.entity.user.UploadImageBean
import com.mm.android.mobilecommon.entity.user.UserSiteInfo
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.entity.wifi.WifiConfig
import com.mm.android.unifiedapimodule.saas.ISaasService

// Device, output, upgrade, user and wifi operations of the SaaS service, not yet implemented.
class DefaultDmssSaasServiceProvider : ISaasService {

    override fun updateOutputMode(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        mode: Int,
        pulseDuration: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputPermanentDeactivation(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        state: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputSideLine(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        bypassMode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputState(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        state: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputStatus(
        deviceId: String?,
        sn: String?,
        channel: Int,
        state: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputType(
        deviceId: String?,
        partSn: String?,
        channel: Int,
        outputType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePartChannelAlarmLinkage(
        deviceId: String?,
        sn: String?,
        channel: Int,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePartChannelChime(
        deviceId: String?,
        sn: String?,
        channel: Int,
        chime: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePartChannelLinkageVideo(
        deviceId: String?,
        sn: String?,
        channel: Int,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePartLedIndicator(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePhoneConfig(phoneConfig: String?, timeOut15sec: Int): String {
        TODO("Not yet implemented")
    }

    override fun updateProtectLickWarning(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePublicLive(
        deviceId: String?,
        channelId: String?,
        publicTime: Long,
        timeout: Int
    ): UniPublicLiveInfo {
        TODO("Not yet implemented")
    }

    override fun updateSensitivity(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        sensitivity: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateSensorType(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        sensorType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateSingleExternalInput(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        arcPartInfo: ArcPartInfo?,
        bean: ArcExternalInputBean?,
        alarmTypeChange: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateSubSystems(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        id: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateTalkSeverEnable(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateTargetName(
        deviceId: String?,
        fromUserId: String?,
        targetUserId: String?,
        remarkName: String?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateUserIcon(pic: String?, timeout: Int): UniUserInfo.UserIcon {
        TODO("Not yet implemented")
    }

    override fun updateVolume(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        volume: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun upgradeChnExecute(
        deviceId: String?,
        packageUrl: String?,
        channelSN: String?
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun upgradeExecute(
        deviceId: String?,
        packageUrl: String?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun upgradeNvrPercentGet(deviceId: String?, channelSN: String?): UpgradeStatusInfo {
        TODO("Not yet implemented")
    }

    override fun upgradePercentGet(deviceId: String?, timeOut: Int): UpgradeStatusInfo {
        TODO("Not yet implemented")
    }

    override fun uploadImage(deviceId: String?, pic: String?, timeout: Int): UploadImageBean {
        TODO("Not yet implemented")
    }

    override fun uploadImageForFeedback(pic: String?, userId: String?, timeout: Int): UploadImageInfo {
        TODO("Not yet implemented")
    }

    override fun userDeviceBind(
        siteId: Long,
        deviceId: String?,
        code: String?,
        deviceKey: String?,
        imeiCode: String?,
        longitude: String?,
        latitude: String?,
        deviceUsername: String?,
        devicePassword: String?,
        requestId: String?,
        timeout: Int
    ): DeviceBindResult {
        TODO("Not yet implemented")
    }

    override fun userDeviceInfoToBindGet(
        deviceId: String?,
        deviceCodeModel: String?,
        deviceModelName: String?,
        imeiCode: String?,
        requestId: String?,
        timeout: Int
    ): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun userDeviceUnbind(
        deviceId: String?,
        deviceType: String?,
        deleteCloud: String?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun userDisturbUpdate(noDisturb: NoDisturbInfo?): Boolean {
        TODO("Not yet implemented")
    }

    override fun userSitesByCompanyId(userIdentity: Int, companyId: String?): List<UserSiteInfo> {
        TODO("Not yet implemented")
    }

    override fun verifyPassword(
        deviceId: String?,
        username: String?,
        password: String?,
        timeout: Int
    ): Boolean {
        return true
    }

    override fun verifyPasswordPaas(
        deviceId: String?,
        username: String?,
        password: String?,
        timeout: Int
    ): Boolean {
        return true
    }

    override fun vtoBusyLineReply(mDeviceEntity: DeviceEntity?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun vtoOpenDoor(deviceId: String?, channelId: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun wakeUpDevice(device: Device?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun wifiCurrentConnectionInfo(deviceId: String?, timeOut: Int): CurWifiInfo {
        TODO("Not yet implemented")
    }

    override fun wifiInfos(deviceId: String?, timeOut: Int): WifiConfig {
        TODO("Not yet implemented")
    }

    override fun wifiOperate(
        deviceId: String?,
        ssid: String?,
        bssid: String?,
        link: String?,
        password: String?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun wifiTest(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        wifiTest: Int,
        arcPartInfo: ArcPartInfo?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun OpenAccessControl(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        doorIndex: Int,
        roomId: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addPreset(
        sn: String?,
        name: String?,
        url: String?,
        chan: Int,
        dormant: Boolean,
        timeout: Int
    ): CollectionResultBean {
        TODO("Not yet implemented")
    }

    override fun bellMusicConfig(
        deviceId: String?,
        channelId: String?,
        index: Int,
        relateType: String?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteNvrChannels(
        devName: String?,
        devPassword: String?,
        deviceId: String?,
        uniqueChannel: Int,
        connectMode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteShareDevice(
        deviceId: String?,
        channelId: String?,
        shareInfos: List<ShareInfo>?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getDeviceLatestAlarmMessage(
        list: List<UniChannelLatestMessageParams>?,
        operationType: String?,
        timeOut: Int
    ): List<UniChannelLatestMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceNetworkInfo(deviceId: String?, hasMac: Boolean, timeout: Int): DeviceNetworkInfo {
        TODO("Not yet implemented")
    }

    override fun getGear(
        deviceId: String?,
        types: List<String>?,
        timeout: Int
    ): List<GearInfo> {
        TODO("Not yet implemented")
    }

    override fun getPassFillLightConfigData(
        deviceId: String?,
        channelId: String?,
        timeout: Int
    ): FillLightLightConfigModel {
        TODO("Not yet implemented")
    }

    override fun getSolarIpcWorkMode(deviceIp: String?, timeout: Int): SolarWorkMode {
        TODO("Not yet implemented")
    }

    override fun modifyArcUser(
        deviceEntity: DeviceEntity?,
        userId: String?,
        arcUsername: String?,
        arcPassword: String?,
        holdingCode: String?,
        authorityStatusBeans: List<String>?,
        areaRoomBeans: List<Int>?,
        cards: List<String>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyPassword(
        oldPassword: String?,
        newPassword: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyUser(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        arcUserBean: ArcUserBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun ptzControl(
        deviceSn: String?,
        channelNum: String?,
        h: Double,
        v: Double,
        z: Double,
        duration: Long,
        operation: String?,
        streamAddr: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setClientPushConfig(
        online: Boolean,
        appKey: String?,
        clientPushId: String?,
        language: String?,
        timeFormat: String?,
        sound: String?,
        timezoneOffset: Int,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceWakeupParam(
        deviceId: String?,
        workMode: String?,
        periodicWakeup: List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>?,
        dayInterval: String?,
        nightInterval: String?,
        mode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setGear(
        deviceId: String?,
        channelId: String?,
        type: String?,
        value: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun setPassFillLightConfigData(
        deviceId: String?,
        channelId: String?,
        selectSchemaMode: Int,
        selectSchemaOperation: Int,
        timeOut15sec: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun thirdAccountBindEmailOrPhone(
        account: String?,
        type: String?,
        thirdType: String?,
        thirdId: String?,
        areaCode: String?,
        password: String?,
        timeout: Int,
        code: String?,
        country: String?
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun turnCollection(
        deviceId: String?,
        channelId: String?,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun unbindThirdAccount(thirdId: String?, thirdType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateArcTimeDefence(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        enable: Boolean,
        profileId: Int,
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
        enable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputMode(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        outputMode: Int,
        outputPulseDuration: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateOutputType(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        externalSensorType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updatePreset(
        sn: String?,
        name: String?,
        chan: Int,
        index: Int,
        dormant: Boolean,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun updateProtectLickWarning(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        enable: Boolean,
        disarmLinkageAlarmBellEnable: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun updateSubSystems(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        id: List<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun userDeviceBind(
        deviceId: String?,
        code: String?,
        deviceKey: String?,
        imeiCode: String?,
        longitude: String?,
        latitude: String?,
        deviceUsername: String?,
        devicePassword: String?,
        requestId: String?,
        sourceType: String?,
        deviceSafeCode: String?,
        timeout: Int
    ): DeviceBindResult {
        TODO("Not yet implemented")
    }

    override fun setDeviceWakeupParam(
        deviceId: String?,
        workMode: String?,
        enableWakeUp: Boolean,
        periodicWakeup: List<setDeviceWakeupParam.RequestData.PeriodicWakeupElement>?,
        dayInterval: String?,
        nightInterval: String?,
        mode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }
}
