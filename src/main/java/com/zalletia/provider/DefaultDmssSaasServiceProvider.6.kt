package com.zalletia.provider

import android.util.SparseBooleanArray
import com.mm.android.mobilecommon.entity.DeviceUnbindAuthCode
import com.mm.android.mobilecommon.entity.DeviceUnbindInfo
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity
import com.mm.android.mobilecommon.entity.NiceDayVideoInfo
import com.mm.android.mobilecommon.entity.PIRAreaInfo
import com.mm.android.mobilecommon.entity.QueryRecordTypeParam
import com.mm.android.mobilecommon.entity.QueryRecordTypeResp
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.ReportStatisticDataInfo
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.StrategyInfo
import com.mm.android.mobilecommon.entity.SummerTimeInfo
import com.mm.android.mobilecommon.entity.arc.ArcCardBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcUserBean
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.arc.SceneBeanInfo
import com.mm.android.mobilecommon.entity.arc.mode.AuthorityStatusBean
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo
import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixPresetModeBean
import com.mm.android.mobilecommon.entity.message.AlarmFilterInfo
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.message.UniNoticeMessageInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.things.UpgradeInfo
import com.mm.android.mobilecommon.entity.user.QueryThirdAccountInfoResponse
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean
import com.mm.android.unifiedapimodule.saas.ISaasService

class DefaultDmssSaasServiceProvider: ISaasService {

    override fun manualTestResult(deviceId: String?, devUser: String?, devPassword: String?, channel: Int, testId: Int, centerIndex: Int, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun modeConfig(deviceId: String?, chan: Int, mode: String?, name: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modeQuery(deviceId: String?, chan: Int, timeout: Int): VeldeRixPresetModeBean? {
        TODO("Not yet implemented")
    }

    override fun modifyAPDevice(deviceId: String?, apId: String?, apName: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcPartAlarmDuration(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, duration: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcPartBeepVolume(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, volume: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcPartLauncherPower(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, rssi: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcPartName(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, name: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcPartVolumeAndState(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, volume: Int, state: Boolean, tone: String?, beepVolume: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyArcUser(deviceEntity: DeviceEntity?, userId: String?, arcUsername: String?, arcPassword: String?, holdingCode: String?, authorityStatusBeans: MutableList<AuthorityStatusBean>?, areaRoomBeans: MutableList<AreaRoomBean>?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyCardInfoName(id: Long, cardName: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyCards(deviceId: String?, devUser: String?, devPassword: String?, arcUserBean: ArcUserBean?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyCountry(country: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyDeviceName(deviceId: String?, deviceType: String?, channelId: String?, name: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyDeviceNameBackup(deviceId: String?, name: String?, channelId: String?, deviceType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyFrameReverseStatus(deviceId: String?, channelId: String?, direction: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyLocalDeviceFromCloud(localDeviceToCloudEntity: LocalDeviceToCloudEntity?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyPassword(account: String?, type: Int, oldPassword: String?, newPassword: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifySceneMode(deviceId: String?, devUser: String?, devPassword: String?, bean: SceneBeanInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifySceneModeEnable(deviceId: String?, devUser: String?, devPassword: String?, sceneId: String?, enable: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyTalkSirenVoice(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, volume: Int, state: Boolean, beepVolume: Int, arcPartInfo: ArcPartInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyUser(deviceId: String?, devUser: String?, devPassword: String?, userInfo: ArcCardBean.UserInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun modifyUserNickname(nickname: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun motionDetectSensitiveSet(deviceSN: String?, channelNum: String?, stall: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun msgStatusDeal(msgId: Int, messageStatus: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun multiDeposit(deviceEntityList: MutableList<DeviceEntity>?, account: String?, operateType: String?, functions: String?, endTime: String?, hostingFlag: Int, timeout: Int): String? {
        TODO("Not yet implemented")
    }

    override fun musicVolumeSizeConfig(deviceId: String?, volume: Int, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun musicVolumeSizeQuery(deviceId: String?, timeOut: Int): Int {
        TODO("Not yet implemented")
    }

    override fun newUpdateAreaRoom(deviceId: String?, devUser: String?, devPassword: String?, areaRoomBeans: MutableList<AreaRoomBean>?, entity: AlarmPartEntity?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun nvrSensitiveConfig(deviceId: String?, channelId: String?, sensitivity: Int, type: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun nvrSensitiveQuery(deviceId: String?, channelId: String?, type: String?, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun nvrTimePlanConfig(deviceId: String?, lightTimeSectionInfo: LightTimeSectionInfo?, channelId: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun nvrTimePlanQuery(deviceId: String?, channelId: Int): LightTimeSectionInfo? {
        TODO("Not yet implemented")
    }

    override fun obtainDevFreeCloudStrategy(deviceId: String?, channelId: String?, strategyId: Long, type: StrategyInfo.StrategyType?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun openDoor(devName: String?, devPassword: String?, deviceId: String?, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun openTour(sn: String?, chan: Int, index: Int, action: String?, name: String?, timeout: Int): ResultBean? {
        TODO("Not yet implemented")
    }

    override fun openVthDoor(devName: String?, channel: Int, devPassword: String?, doorIndex: Int, deviceId: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun operateAdvertisement(id: Long, isChecked: Boolean, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun orderBindDev(orderId: String?, deviceId: String?, channelId: String?, type: String?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun pairedDevice(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, shortIndex: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun panoLocationToPtz(deviceId: String?, panoX: Int, panoY: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun passwordModify(deviceId: String?, username: String?, oldPassword: String?, newPassword: String?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun pirRadiusGet(deviceId: String?, timeOut: Int): PIRAreaInfo? {
        TODO("Not yet implemented")
    }

    override fun pirRadiusSet(deviceId: String?, progress: Int, state: SparseBooleanArray?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun postPTZStepMove(deviceSn: String?, channelNum: String?, direction: String?, steps: MutableList<Int>?, streamAddr: String?, index: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun prefabricationGotoPreset(cloudDevice: DeviceEntity?, channelNum: Int, index: Int, timeOut15sec: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun ptzControl(deviceEntity: DeviceEntity?, deviceSn: String?, channelNum: String?, h: Double, v: Double, z: Double, duration: Long, operation: String?, streamAddr: String?, index: Int, operationDes: String?, isDoStepMove: Boolean, step: Int, isStopAction: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun ptzControlWithProxy(deviceSn: String?, channelNum: String?, h: Double, v: Double, z: Double, duration: Long, operation: String?, streamAddr: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun queryApUpgradeInfo(deviceSn: String?, apSn: String?, timeout: Int): UpgradeInfo? {
        TODO("Not yet implemented")
    }

    override fun queryCloudRecordMask(devSncode: String?, chnl: String?, year: Int, month: Int, type: RecordInfo.RecordEventType?, timeout: Int): BooleanArray? {
        TODO("Not yet implemented")
    }

    override fun queryCompressedRecords(deviceId: String?, channelId: String?, timeOut: Int): MutableList<NiceDayVideoInfo>? {
        TODO("Not yet implemented")
    }

    override fun queryCruiseWaitTime(sn: String?, chan: Int, timeout: Int): MutableList<Int>? {
        TODO("Not yet implemented")
    }

    override fun queryDeviceRecordMask(devSncode: String?, chnl: String?, year: Int, month: Int, type: RecordInfo.RecordEventType?, timeout: Int): BooleanArray? {
        TODO("Not yet implemented")
    }

    override fun queryDeviceUnbindAuthCode(snCode: String?): DeviceUnbindAuthCode? {
        TODO("Not yet implemented")
    }

    override fun queryDeviceUnbindRecord(): MutableList<DeviceUnbindInfo>? {
        TODO("Not yet implemented")
    }

    override fun queryDoorBellRefList(doorBellId: String?, smallBellId: String?, timeout: Int): MutableList<DoorBellRefInfo>? {
        TODO("Not yet implemented")
    }

    override fun queryEventMessageList(filterInfo: AlarmFilterInfo?): MutableList<UniAlarmMessageInfo>? {
        TODO("Not yet implemented")
    }

    override fun queryNoticeDetail(msgId: Long): UniNoticeMessageInfo? {
        TODO("Not yet implemented")
    }

    override fun queryNotificationMsgList(lastMsgId: Long, pageSize: Int, pageNum: Int): MutableList<UniNoticeMessageInfo>? {
        TODO("Not yet implemented")
    }

    override fun queryOrderInfoByOrderId(orderId: String?, type: String?, timeOut: Int): String? {
        TODO("Not yet implemented")
    }

    override fun queryRecordTypes(param: QueryRecordTypeParam?): MutableList<QueryRecordTypeResp>? {
        TODO("Not yet implemented")
    }

    override fun queryReportStatisticData(deviceId: String, channelId: String, unit: String, timeList: MutableList<String>?, timeOut: Int): ReportStatisticDataInfo? {
        TODO("Not yet implemented")
    }

    override fun queryRingNumInfo(smallBellId: String?, timeout: Int): QueryRingNumInfo? {
        TODO("Not yet implemented")
    }

    override fun querySiren(deviceId: String?, clientLocalTime: String?, timeout: Int): SoundCameraStatusInfo? {
        TODO("Not yet implemented")
    }

    override fun querySirenLightsStatus(deviceId: String?, clientLocalTime: String?, timeout: Int): SoundCameraStatusInfo? {
        TODO("Not yet implemented")
    }

    override fun querySoundVolumeSize(deviceId: String?, chan: String?, type: String?, timeout: Int): String? {
        TODO("Not yet implemented")
    }

    override fun queryThirdAccountInfo(queryType: String?, type: String?, areaCode: String?, account: String?, userId: String?, timeout: Int): QueryThirdAccountInfoResponse? {
        TODO("Not yet implemented")
    }

    override fun queryTimeZoneInfo(deviceId: String?, sourceType: String?, timeout: Int): SummerTimeInfo? {
        TODO("Not yet implemented")
    }

    override fun queryWhiteLightMode(sn: String, chan: String, types: MutableList<String>?, timeout: Int): MutableList<WhiteLightModeElementBean>? {
        TODO("Not yet implemented")
    }

    override fun queryWhiteLightTime(sn: String?, chan: Int, lightType: String?, types: MutableList<String>?, timeout: Int): MutableList<WhiteLightDurationElementBean>? {
        TODO("Not yet implemented")
    }
}
