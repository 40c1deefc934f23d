package com.zalletia.provider

import com.mm.android.mobilecommon.entity.DeviceSensitivityInfo
import com.mm.android.mobilecommon.entity.FamilyInfo
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import com.mm.android.mobilecommon.entity.GearInfo
import com.mm.android.mobilecommon.entity.GreyReleaseBean
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity
import com.mm.android.mobilecommon.entity.MaintainServiceInfo
import com.mm.android.mobilecommon.entity.RecReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.RelateDeviceInfo
import com.mm.android.mobilecommon.entity.ReportStrategyDetailInfo
import com.mm.android.mobilecommon.entity.ReportStrategyListInfo
import com.mm.android.mobilecommon.entity.ResponseMapInfo
import com.mm.android.mobilecommon.entity.ServerInfo
import com.mm.android.mobilecommon.entity.StrategyInfo
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo
import com.mm.android.mobilecommon.entity.UploadInfo
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxFaultBean
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.mobilecommon.entity.alarmbox.LinkWarnBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.IndexInfo
import com.mm.android.mobilecommon.entity.arc.SceneBeanInfo
import com.mm.android.mobilecommon.entity.arc.SceneListBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.AscDoorChannel
import com.mm.android.mobilecommon.entity.device.OemDeviceMap
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessStatus
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdList
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo
import com.mm.android.mobilecommon.entity.preset.PresetInfo
import com.mm.android.mobilecommon.entity.solarIpc.SolarIPCStorage
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo
import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo
import com.mm.android.unifiedapimodule.saas.ISaasService

import java.util.ArrayList

class DefaultDmssSaasServiceProvider : ISaasService {


    override fun getDeviceOfflineState(deviceId: String, channelId: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getDeviceRecords(
        recReqParams: RecReqParams,
        timeout: Int
    ): MutableList<RecordInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceRecordsWithUTC(
        recReqParams: RecReqParams,
        timeout: Int
    ): MutableList<RecordInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceSdcardStatus(
        device: Device,
        index: String,
        timeout: Int
    ): SolarIPCStorage {
        TODO("Not yet implemented")
    }

    override fun getDeviceSensitiveCombine(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun getDeviceSensitiveCombinePaaS(
        deviceId: String,
        channelId: String,
        type: String,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun getDeviceSensitiveCombineV2(
        deviceId: String,
        channelId: String,
        type: String,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun getDeviceSensitivity(
        deviceId: String,
        channelId: String,
        type: String,
        timeout: Int
    ): DeviceSensitivityInfo {
        TODO("Not yet implemented")
    }

    override fun getDeviceStorage(
        device: Device,
        index: String,
        timeout: Int
    ): SolarIPCStorage {
        TODO("Not yet implemented")
    }

    override fun getDoorAccessTempPassword(
        data: DoorAccessTempPasswordBean,
        timeout: Int
    ): DoorAccessTempPasswordBean {
        TODO("Not yet implemented")
    }

    override fun getDoorAccessTempPwdList(
        deviceId: String,
        channelId: String,
        timeout: Int
    ): DoorAccessTempPwdList {
        TODO("Not yet implemented")
    }

    override fun getDoorCardRecords(
        devName: String,
        devPassword: String,
        deviceId: String,
        queryDate: String,
        offset: Long,
        timeout: Int
    ): ArrayList<DoorAccessCardRecordMessage> {
        TODO("Not yet implemented")
    }

    override fun getDoorParams(
        deviceEntity: DeviceEntity,
        timeout: Int
    ): MutableList<AscDoorChannel> {
        TODO("Not yet implemented")
    }

    override fun getDoorStatus(
        devName: String,
        devPassword: String,
        deviceId: String,
        timeout: Int
    ): DoorAccessStatus {
        TODO("Not yet implemented")
    }

    override fun getElectronMultiplierStatus(deviceSn: String, channelNum: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun getFaceLibrary(
        channelId: String,
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): FaceDBCloudInfo {
        TODO("Not yet implemented")
    }

    override fun getFamilyFaces(timeOut: Int): FamilyInfo {
        TODO("Not yet implemented")
    }

    override fun getFaultDetCfg(deviceId: String, timeout: Int): AlarmBoxFaultBean {
        TODO("Not yet implemented")
    }

    override fun getFileToken(type: UploadInfo.UploadType, size: Int, timeout: Int): UploadInfo {
        TODO("Not yet implemented")
    }

    override fun getFreeCloudStrategy(
        deviceId: String,
        channelId: String,
        type: MutableList<String>,
        timeout: Int
    ): MutableList<StrategyInfo> {
        TODO("Not yet implemented")
    }

    override fun getGear(
        deviceId: String,
        channelId: String,
        types: MutableList<String>,
        timeout: Int
    ): MutableList<GearInfo> {
        TODO("Not yet implemented")
    }

    override fun getGreyReleaseConfigs(
        selectCountry: String,
        appVersion: String,
        functionCodes: List<String?>,
        timeout: Int
    ): MutableList<GreyReleaseBean> {
        TODO("Not yet implemented")
    }

    override fun getHeartbeatTime(deviceId: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getHelpDocumentContent(
        language: String,
        helpType: String,
        searchKeyword: String,
        appVersion: String,
        timeOut15sec: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun getHelperSearchResult(
        language: String,
        keyWord: String,
        appVersion: String,
        timeOut15sec: Int
    ): MutableList<HelperSearchResultWrap> {
        TODO("Not yet implemented")
    }

    override fun getImageValidCode(
        width: Int,
        height: Int,
        timeout: Int
    ): UniImageValidCodeInfo {
        TODO("Not yet implemented")
    }

    override fun getIntelligentDetectionState(deviceId: String, channelId: Int, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getLightTime(deviceId: String, timeout: Int): ResponseMapInfo {
        TODO("Not yet implemented")
    }

    override fun getLinkChannels(
        deviceId: String,
        devName: String,
        devPassword: String,
        channel: Int,
        timeout: Int
    ): MutableList<Int> {
        TODO("Not yet implemented")
    }

    override fun getLinkageScheduleTime(
        sn: String,
        chan: List<Int>,
        intellentMode: String,
        type: String,
        timeout: Int
    ): LightTimeSectionInfo {
        TODO("Not yet implemented")
    }

    override fun getLinkedChannels(
        devName: String,
        devPassword: String,
        deviceId: String,
        timeout: Int
    ): MutableList<LinkedChanelBeans> {
        TODO("Not yet implemented")
    }

    override fun getListDeviceStorage(
        device: Device,
        timeout: Int
    ): MutableList<SolarIPCStorage> {
        TODO("Not yet implemented")
    }

    override fun getLocalDeviceFromCloud(timeout: Int): MutableList<LocalDeviceToCloudEntity> {
        TODO("Not yet implemented")
    }

    override fun getLoginHistory(count: Int, timeout: Int): MutableList<UniClientLoginInfo> {
        TODO("Not yet implemented")
    }

    override fun getMaintainServiceDatas(timeout: Int): MutableList<MaintainServiceInfo> {
        TODO("Not yet implemented")
    }

    override fun getMotionDetectParamNew(
        deviceSN: String,
        channelNum: String,
        sourceType: String,
        timeout: Int
    ): MotionRegionInfo {
        TODO("Not yet implemented")
    }

    override fun getNormalRecordingScheduleTime(
        sn: String,
        chan: List<Int>,
        timeout: Int
    ): LightTimeSectionInfo {
        TODO("Not yet implemented")
    }

    override fun getNoticeList(timeout: Int): UpdateAndAdInfo {
        TODO("Not yet implemented")
    }

    override fun getNvrWhiteLightScheduleTime(
        sn: String,
        chaannelid: String,
        types: MutableList<String>,
        timeout: Int
    ): TimeSectionWithoutChannelIdInfo {
        TODO("Not yet implemented")
    }

    override fun getOemDeviceMapping(timeout: Int): OemDeviceMap {
        TODO("Not yet implemented")
    }

    override fun getPTZStepLevel(deviceSn: String, channelNum: String): String {
        TODO("Not yet implemented")
    }

    override fun getPanoPictureUrl(deviceId: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getPanoScanProgress(deviceId: String, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getPassFillLightConfigData(
        deviceId: String,
        timeout: Int
    ): FillLightLightConfigModel {
        TODO("Not yet implemented")
    }

    override fun getPlayTokenKey(timeOut: Int): String {
        TODO("Not yet implemented")
    }

    override fun getPresetList(
        sn: String,
        chan: Int,
        pageNum: Int,
        pageSize: Int,
        timeout: Int
    ): ArrayList<PresetInfo> {
        TODO("Not yet implemented")
    }

    override fun getPriority(deviceId: String, devUser: String, devPassword: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun getPrivacyModeScheduleTime(
        sn: String,
        channelId: String,
        timeout: Int
    ): TimeSectionWithoutChannelIdInfo {
        TODO("Not yet implemented")
    }

    override fun getProtectLinkWaring(
        deviceId: String,
        devUser: String,
        devPassword: String,
        timeout: Int
    ): LinkWarnBean {
        TODO("Not yet implemented")
    }

    override fun getPublicLive(deviceId: String, channelId: String, timeout: Int): UniPublicLiveInfo {
        TODO("Not yet implemented")
    }

    override fun getPushRemindSwitch(deviceSn: String, channelId: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun getRecordByAlarmId(
        deviceId: String,
        alarmId: String,
        type: String,
        timeout: Int
    ): RecordInfo {
        TODO("Not yet implemented")
    }

    override fun getRecordByRecordId(
        recReqParams: RecReqParams,
        timeout: Int
    ): VideoMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getRegCode(cardId: Long, cardNo: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getRegisterInfo(info: UniAccountUniversalInfo): String {
        TODO("Not yet implemented")
    }

    override fun getRelateDeviceList(page: Int, perPage: Int, timeout: Int): MutableList<RelateDeviceInfo> {
        TODO("Not yet implemented")
    }

    override fun getRemoteOpenDoorRec(
        deviceEntity: DeviceEntity,
        queryDate: String,
        offset: Long,
        timeout: Int
    ): MutableList<DoorAccessCardRecordMessage> {
        TODO("Not yet implemented")
    }

    override fun getReportByDeviceId(deviceId: String, channelId: String, timeOut: Int): Long {
        TODO("Not yet implemented")
    }

    override fun getReportStrategyDetail(reportId: String, timeOut: Int): ReportStrategyDetailInfo {
        TODO("Not yet implemented")
    }

    override fun getReportStrategyList(
        strategyType: Int,
        timeOut: Int
    ): MutableList<ReportStrategyListInfo> {
        TODO("Not yet implemented")
    }

    override fun getResetSecurityCode(encryptStr: String, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getSIAProtocol(deviceId: String, devUser: String, devPassword: String, timeout: Int): MutableList<ArcSIAProtocolBean> {
        TODO("Not yet implemented")
    }

    override fun getSceneDetails(
        deviceId: String,
        devUser: String,
        devPassword: String,
        partSn: String,
        type: Int,
        arcPartInfo: ArcPartInfo,
        indexInfo: IndexInfo,
        timeout: Int
    ): SceneBeanInfo {
        TODO("Not yet implemented")
    }

    override fun getSceneModeDetails(
        deviceId: String,
        devUser: String,
        devPassword: String,
        sceneId: String,
        timeout: Int
    ): SceneBeanInfo {
        TODO("Not yet implemented")
    }

    override fun getSceneModeList(
        deviceId: String,
        devUser: String,
        devPassword: String,
        arcPartInfo: ArcPartInfo,
        typeList: MutableList<Int>,
        indexInfo: IndexInfo,
        timeout: Int
    ): MutableList<SceneListBean> {
        TODO("Not yet implemented")
    }

    override fun getSceneType(deviceId: String, specId: String, deviceCodeModel: String): String {
        TODO("Not yet implemented")
    }

    override fun getScheduleTime(
        deviceId: String,
        channels: MutableList<Int>,
        timeOut: Int
    ): LightTimeSectionInfo {
        TODO("Not yet implemented")
    }

    override fun getSearchLightWorkMode(deviceId: String, timeout: Int): ResponseMapInfo {
        TODO("Not yet implemented")
    }

    override fun getServerConfig(timeout: Int): MutableList<ServerInfo> {
        TODO("Not yet implemented")
    }

    override fun getShowEngineerRangList(
        ownerEmail: String,
        timeout: Int
    ): MutableList<ShowEngineerRankBean> {
        TODO("Not yet implemented")
    }

}
