package com.zalletia.provider

import com.mm.android.mobilecommon.entity.AddApResult
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.RecReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.RecordUrl
import com.mm.android.mobilecommon.entity.ReportStrategyOrderInfo
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import com.mm.android.mobilecommon.entity.cloud.ApAlarmMessage
import com.mm.android.mobilecommon.entity.cloud.ApLinkageMessage
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.DHDeviceLite
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo
import com.mm.android.mobilecommon.entity.order.WechatPayOrderInfo
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.things.UpgradeInfo
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.unifiedapimodule.saas.ISaasService
import java.util.ArrayList

class DefaultDmssSaasServiceProvider : ISaasService {

    override fun getAddApInfo(deviceId: String, partSN: String, timeout: Int): ArcPartUpgrade {
        TODO("Not yet implemented")
    }

    override fun getAddApResult(deviceId: String, apId: String, timeout: Int): AddApResult {
        TODO("Not yet implemented")
    }

    override fun getAlarmInputs(deviceId: String, devName: String, devPassword: String, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getAlarmPartsByRoomId(deviceId: String, devUser: String, devPassword: String, roomId: Int?, timeout: Int): MutableList<AlarmPartEntity> {
        TODO("Not yet implemented")
    }

    override fun getAlarmRecordByRecordId(recReqParams: RecReqParams, timeout: Int): RecordInfo {
        TODO("Not yet implemented")
    }

    override fun getAlarmStatus(deviceEntities: MutableList<DeviceEntity>, timeout: Int): MutableList<VTHDefenceStatusInfo> {
        TODO("Not yet implemented")
    }

    override fun getAlarmTypeList(deviceId: String, timeout: Int): MutableList<Int> {
        TODO("Not yet implemented")
    }

    override fun getAllVTOInfo(devName: String, devPassword: String, deviceId: String, timeout: Int): MutableList<VTOInfo> {
        TODO("Not yet implemented")
    }

    override fun getApAlarmMessage(deviceId: String, apId: String, beginTime: String, endTime: String, alarmId: Long, count: Int, timeout: Int): MutableList<ApAlarmMessage> {
        TODO("Not yet implemented")
    }

    override fun getApEnable(deviceId: String, apId: String, type: String, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun getApLinkageMessage(deviceId: String, apId: String, alarmId: Long, timeout: Int): MutableList<ApLinkageMessage> {
        TODO("Not yet implemented")
    }

    override fun getApLinkages(deviceId: String, apId: String, timeOut: Int): MutableList<LinkageInfo> {
        TODO("Not yet implemented")
    }

    override fun getApPlan(deviceId: String, apId: String, timeOut: Int): ApGuardPlanInfo {
        TODO("Not yet implemented")
    }

    override fun getApUpgradeProgress(parentSN: String, apSN: String, timeout: Int): UpgradeStatusInfo {
        TODO("Not yet implemented")
    }

    override fun getAppUpgradeInfo(appType: String, currentVersion: String, timeout: Int): AppUpgradeInfo {
        TODO("Not yet implemented")
    }

    override fun getArcAreaRoomInfo(deviceId: String, devUser: String, devPassword: String, timeout: Int): ArrayList<AreaRoomBean> {
        TODO("Not yet implemented")
    }

    override fun createReportStrategyOrder(reportId: String, strategyId: Long, num: Int, thirdPay: String, timeOut: Int): ReportStrategyOrderInfo {
        TODO("Not yet implemented")
    }

    override fun createWechatPayOrder(id: Long, type: String, num: Int, timeOut: Int): WechatPayOrderInfo {
        TODO("Not yet implemented")
    }

    override fun dealWithUnbindMessage(status: Boolean, uuid: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun delApLinkages(deviceSn: String, apSn: String, linkages: MutableList<LinkageInfo>, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun delPreset(sn: String, chan: Int, index: Int, timeout: Int): ResultBean {
        TODO("Not yet implemented")
    }

    override fun delPresetList(sn: String, chan: Int, index: MutableList<Int>, timeout: Int): ResultBean {
        TODO("Not yet implemented")
    }

    override fun delPublicLive(deviceId: String, channelId: String, timeout: Int): UniPublicLiveInfo {
        TODO("Not yet implemented")
    }

    override fun delTour(sn: String, chan: Int, index: Int, action: String, name: String, timeout: Int): ResultBean {
        TODO("Not yet implemented")
    }

    override fun deleteApAlarmMessage(deviceId: String, apId: String, alarmIds: MutableList<Long>, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteApDevice(deviceSN: String, apSN: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteArcPart(deviceId: String, devUser: String, devPassword: String, partSN: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteArcPhone(deviceId: String, devUser: String, devPassword: String, index: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteArcTimeDefence(deviceId: String, devUser: String, devPassword: String, scenseId: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteArcUser(deviceEntity: DeviceEntity, userId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteAreaRoom(deviceId: String, devUser: String, devPassword: String, roomId: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteCardInfo(id: Long, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteCloudRecordBatch(channelId: String, beginTime: Long, endTime: Long, deviceId: String, type: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteCloudRecords(recordIds: MutableList<RecordInfo>, deviceSnCode: String, index: String, type: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteCollection(deviceId: String, channelId: String, names: MutableList<String>, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteDevice(deviceId: String, devUser: String, devPassword: String, partSN: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteDeviceAlarmMessage(deviceId: String, channelId: String, alarmIds: MutableList<Long>, timeOut: Int, beginTime: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteDeviceAlarmMessageByTime(deviceId: String, channelId: String, beginTime: String, endTime: String, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteFamilyFace(id: String, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteLocalDeviceFromCloud(did: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteNvrChannels(devName: String, devPassword: String, deviceId: String, uniqueChannel: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deletePartInputChannel(deviceId: String, sn: String, channel: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deletePartOutputChannel(deviceId: String, sn: String, channel: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteSceneMode(deviceId: String, devUser: String, devPassword: String, sceneId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteShareDevice(deviceId: String, functions: String, account: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteSound(type: Device.RelateType, deviceId: String, channelId: String, index: Int, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteTerminal(terminalIds: MutableList<String>, code: String): Boolean? {
        TODO("Not yet implemented")
    }

    override fun deleteUniApAlarmMessage(deviceId: String, apId: String, alarmIds: MutableList<Long>, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteUniApAlarmMessageByTime(deviceId: String, apId: String, beginTime: String, endTime: String, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteVTO(deviceId: String, userEmail: String, type: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteVideoMessage(msgIds: MutableList<Long>, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun deviceBasicListPageGet(reqResult: ArrayList<Boolean>, bindId: Long, limit: Int, type: String, needApInfo: String, timeout: Int): MutableList<DHDeviceLite> {
        TODO("Not yet implemented")
    }

    override fun deviceDetailsInfoGetByDeviceId(deviceId: String, timeout: Int): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun deviceDetailsInfoGetByDeviceIds(deviceLites: MutableList<DHDeviceLite>, timeout: Int): DeviceAndChannelEntityList {
        TODO("Not yet implemented")
    }

    override fun deviceOnline(deviceId: String, timeout: Int): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun deviceOnlineOpen(deviceId: String, timeout: Int): DeviceAddInfo {
        TODO("Not yet implemented")
    }

    override fun deviceShareGet(deviceId: String, channelId: String, timeout: Int): DeviceShareInfo {
        TODO("Not yet implemented")
    }

    override fun deviceVersionGet(deviceId: String, timeOut: Int): UpgradeInfo {
        TODO("Not yet implemented")
    }

    override fun dhcp(sn: String, userName: String, password: String, deviceNvrInfo: DeviceNvrInfoCommon, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun editNvrChannels(devName: String, devPassword: String, deviceId: String, uniqueChannel: Int, userName: String, pwd: String, port: Int, ip: String, connectionState: String, channel: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun emergencyAlarm(deviceId: String, devUser: String, devPassword: String, nickName: String, alarmType: String, alarmBellEnable: Boolean, gps: MutableList<Double>, supAlarmType: Boolean, gpsSupport: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun exchangeEmailOrPhone(oldInfo: UniAccountUniversalInfo, newInfo: UniAccountUniversalInfo, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun executeApUpgrade(parentSN: String, apSN: String, packageUrl: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun exportAccountInfo(info: UniAccountUniversalInfo, defaultTimeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun exportDeviceLog(email: String, count: Int, deviceId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun fixBallPosition(entity: DeviceEntity, sn: String, channel: Int, devUser: String, devPassword: String, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun forgetPassword(info: UniAccountUniversalInfo, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun frameReverseStatus(deviceId: String, channelId: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun frameReverseStatusConfig(deviceId: String, channelId: String, direction: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun frameReverseStatusQuery(deviceId: String, channelId: String): String {
        TODO("Not yet implemented")
    }

    override fun gatewayMessageGetPermission(deviceId: String): MutableList<Int> {
        TODO("Not yet implemented")
    }

    override fun gatewayMessageModifyPermission(deviceId: String, eventTypes: MutableList<Int>): Boolean {
        TODO("Not yet implemented")
    }

    override fun generateRecordUrlById(deviceId: String, recordId: Long, type: String, region: String, recordPath: String, timeout: Int): RecordUrl {
        TODO("Not yet implemented")
    }

    override fun getAccessControlVtoNum(deviceId: String, devUser: String, devPassword: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getAccessControllerConfig(deviceId: String): Int {
        TODO("Not yet implemented")
    }

}
