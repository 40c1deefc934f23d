package com.zalletia.provider

import android.util.Pair
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.mobilecommon.entity.CollectionPointInfo
import com.mm.android.mobilecommon.entity.ColorTempInfo
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.NiceDayDeviceInfo
import com.mm.android.mobilecommon.entity.RecReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.StrategyInfo
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxAreaStatus
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.mobilecommon.entity.arc.ArcCardBean
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.arc.ArcParWithCardInfo
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean
import com.mm.android.mobilecommon.entity.arc.ArcUserBean
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean
import com.mm.android.mobilecommon.entity.arc.CMSInfo
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.entity.device.DCloudDeviceLite
import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo
import com.mm.android.mobilecommon.entity.device.VTOLock
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo
import com.mm.android.mobilecommon.entity.message.BreakMsgBean
import com.mm.android.mobilecommon.entity.message.MultiDepositDetailBean
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo
import com.mm.android.mobilecommon.entity.share.CompanyInfo
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.entity.things.UpgradeInfo
import com.mm.android.mobilecommon.entity.user.UserCompanyInfo
import com.mm.android.mobilecommon.eventbus.event.AccountBindingEvent
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.mm.android.unifiedapimodule.saas.ISaasService
import java.util.ArrayList
import java.util.LinkedList
import org.json.JSONArray

/**
 *
 *Description :ISaasService 的具体实现
 */
class DefaultDmssSaasServiceProvider : ISaasService{

    override fun getArcDeviceInfo(
        arcDeviceReq: ArcDeviceReq?,
        timeout: Int
    ): ArcDeviceInfo {
        TODO("Not yet implemented")
    }

    override fun getArcDeviceInfoListWithGatewayParts(
        arcDeviceIds: MutableList<ArcDeviceReq>?,
        timeout: Int
    ): MutableList<ArcDeviceInfo> {
        TODO("Not yet implemented")
    }

    override fun getArcPartInfo(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        timeout: Int
    ): ArcPartInfo {
        TODO("Not yet implemented")
    }

    override fun getArcPartInfos(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): MutableList<ArcPartInfo> {
        TODO("Not yet implemented")
    }

    override fun getArcPhoneList(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): ArrayList<ArcPhoneBean> {
        TODO("Not yet implemented")
    }

    override fun getArcSIMNetWork(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): ArcSIMNetWorkBean {
        TODO("Not yet implemented")
    }

    override fun getArcShareInfo(deviceId: String?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getArcSoundSet(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getArcTimeDefence(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): ArrayList<ArcTimeDefenceBean> {
        TODO("Not yet implemented")
    }

    override fun getArcUserManagerList(
        deviceEntity: DeviceEntity?,
        timeout: Int
    ): MutableList<ArcUserBean> {
        TODO("Not yet implemented")
    }

    override fun getArcWifiNetWork(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): MutableList<ArcWifiNetWorkBean> {
        TODO("Not yet implemented")
    }

    override fun getArcWiredNetWork(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): ArcWiredNetWorkBean {
        TODO("Not yet implemented")
    }

    override fun getAreaAlarPartListWithCard(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        roomId: Int?,
        timeout: Int
    ): ArcParWithCardInfo {
        TODO("Not yet implemented")
    }

    override fun getAreasStatusList(deviceId: String?, timeout: Int): List<AlarmBoxAreaStatus> {
        TODO("Not yet implemented")
    }

    override fun getAttenuationCheck(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getBindUserAccount(): AccountBindingEvent? {
        TODO("Not yet implemented")
    }

    override fun getBlueCardInfo(timeout: Int): LinkedList<BlueCardInfo>? {
        TODO("Not yet implemented")
    }

    override fun getBreakDetail(id: String?, timeout: Int): BreakMsgBean {
        TODO("Not yet implemented")
    }

    override fun getBreakMessage(
        pageSize: String?,
        pageNum: String?,
        userAccount: String?,
        timeout: Int
    ): BreakMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getCMSInfo(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): CMSInfo {
        TODO("Not yet implemented")
    }

    override fun getCalibrationState(deviceSn: String?, channelNum: Int): String? {
        TODO("Not yet implemented")
    }

    override fun getCardList(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): MutableList<ArcCardBean>? {
        TODO("Not yet implemented")
    }

    override fun getCardListByUserId(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        id: String?,
        timeout: Int
    ): MutableList<String> {
        TODO("Not yet implemented")
    }

    override fun getCenterInfo(
        deviceId: String?,
        centerIndexes: Int,
        timeout: Int
    ): MutableList<ArcSIAProtocolBean> {
        TODO("Not yet implemented")
    }

    override fun getChannelInfo(
        channel: Int,
        devName: String?,
        devPassword: String?,
        deviceId: String?,
        timeout: Int
    ): MutableList<VTOLock> {
        TODO("Not yet implemented")
    }

    override fun getChannelUpgradeInfo(deviceId: String?, channelNum: Int): UpgradeInfo {
        TODO("Not yet implemented")
    }

    override fun getClientPushConfig(
        appKey: String?,
        clientPushId: String?,
        timeOut: Int
    ): UniPushConfigInfo? {
        TODO("Not yet implemented")
    }

    override fun getCloudRecords(recReqParams: RecReqParams?, timeout: Int): List<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun getCollection(deviceId: String?, channelId: String?, timeout: Int): List<CollectionPointInfo>? {
        TODO("Not yet implemented")
    }

    override fun getColorTempList(
        deviceId: String?,
        channelId: String?,
        timeout: Int
    ): ColorTempInfo {
        TODO("Not yet implemented")
    }

    override fun getCommonRegionDetection(
        deviceId: String?,
        channelId: Int,
        type: String?,
        timeout: Int
    ): CommonRegionDetectionBean? {

        // The bean is built before the network call so that a result is always returned. This
        // method never returns null despite the nullable return type. Callers get the defaults
        // below when the call fails.
        val commonRegionDetectionBean = CommonRegionDetectionBean()

        // A null deviceId or type is sent as an empty string. channelId is sent as its decimal
        // text, for example 3 becomes "3". The timeout argument is not passed to this request.
        val getDetectionRegionResp = NetworkAdapter.getInstance()
            .getDetectionRegion(deviceId ?: "", channelId.toString(), type ?: "")

        // These are the values a caller sees when the response is null or not successful: the
        // requested channelId and type, and an empty region.
        commonRegionDetectionBean.apply {
            this.channelId = channelId
            this.type = type
            // An empty Kotlin list prints as "[]". That is the same text an empty JSONArray
            // produces, so callers can parse region as JSON on both the failure and success paths.
            this.region = listOf<String>().toString()
        }

        // A null response or success == false skips the whole block and keeps the defaults from
        // above. No error is raised to the caller.
        getDetectionRegionResp?.let {
            if (it.success) {
                // Each region becomes a JSON array of [x, y] point pairs
                val regionArray = JSONArray()
                // With integer coordinates, two regions with points (1,2),(3,4) and (5,6),(7,8)
                // give [[[1,2],[3,4]],[[5,6],[7,8]]]. If data or regionInfo is null, nothing is
                // added and region ends up "[]", the same as the default set above.
                it.data?.regionInfo?.forEach {
                    val pointsArray = JSONArray()
                    // Each nested lambda shadows `it`. Here `it` is one region's point, the outer
                    // `it` is a region, and the outermost is the response. Renaming one without
                    // the others would read the wrong object.
                    it.region.forEach {
                        val pointJSON = JSONArray()
                        pointJSON.put(it.x)
                        pointJSON.put(it.y)
                        pointsArray.put(pointJSON)
                    }
                    // Each region adds one entry even when it has no points (it becomes "[]").
                    // This keeps the outer array's indexes aligned with regionName below.
                    regionArray.put(pointsArray)
                }

                // region holds JSON text rather than a structured list. Readers must parse it as
                // an array of regions, each an array of [x, y] pairs.
                commonRegionDetectionBean.region = regionArray.toString()
                // On success the server's type replaces the caller's type. If data is null, type
                // becomes null even when the caller passed one.
                commonRegionDetectionBean.type = it.data?.type
                // Region names come from the same regionInfo list in the same order, so
                // regionName[i] labels the i-th array in region. When data or regionInfo is null
                // on a successful response, the names fall back to an empty list, matching the
                // "[]" region. On a failed or null response this line is never reached, so
                // regionName is left as the bean's own default.
                commonRegionDetectionBean.regionName =
                    it.data?.regionInfo?.map { it.regionName }?.toList()
                        ?: listOf<String>()

            }
        }

        // The same bean instance is returned on every path, filled in only as far as the response
        // allowed.
        return commonRegionDetectionBean
    }

    override fun getCommonRegionDetectionPaaS(
        deviceId: String?,
        channelId: Int,
        type: String?,
        timeout: Int
    ): CommonRegionDetectionBean? {
        // The PaaS variant uses the same request and mapping, so both return the same result for
        // the same arguments.
        return getCommonRegionDetection(deviceId, channelId, type, timeout)
    }

    override fun getCommonSwitchConfig(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        timeout: Int
    ): String? {
        TODO("Not yet implemented")
    }

    override fun getCompanyById(companyId: String?): UserCompanyInfo? {
        TODO("Not yet implemented")
    }

    override fun getCompanyInfo(companyId: String?, timeout: Int): CompanyInfo? {
        TODO("Not yet implemented")
    }

    override fun getCompressedStrategyDeviceList(timeOut: Int): List<NiceDayDeviceInfo>? {
        TODO("Not yet implemented")
    }

    override fun getCountries(): Pair<List<AreaCodeBean>?, List<String>?>? {
        TODO("Not yet implemented")
    }

    override fun getDDNSStatus(
        deviceId: String?,
        devName: String?,
        devPassword: String?,
        timeout: Int
    ): ArrayList<DDNSConfig> {
        TODO("Not yet implemented")
    }

    override fun getDDNSStatusPass(deviceId: String?): ArrayList<DDNSConfig> {
        TODO("Not yet implemented")
    }

    override fun getDefenceScheduleTime(deviceId: String?, timeOut: Int): LightTimeSectionInfo {
        TODO("Not yet implemented")
    }

    override fun getDefenceScheduleTimePaaS(
        deviceId: String?,
        channelId: Int,
        timeOut: Int
    ): LightTimeSectionInfo {
        TODO("Not yet implemented")
    }

    override fun getDelayTimeConfig(deviceId: String?, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun getDepositDetail(msgId: String?, timeout: Int): MultiDepositDetailBean? {
        TODO("Not yet implemented")
    }

    override fun getDepositedList(ownerEmail: String?, timeout: Int): List<String> {
        TODO("Not yet implemented")
    }

    override fun getDevCloudStrategyList(
        deviceId: String?,
        channelId: String?,
        type: MutableList<String>?,
        timeout: Int
    ): MutableList<StrategyInfo>? {
        TODO("Not yet implemented")
    }

    override fun getDevCurrentCloudStrategy(
        deviceId: String?,
        channelId: String?,
        type: MutableList<String>?,
        timeout: Int
    ): MutableList<StrategyInfo>? {
        TODO("Not yet implemented")
    }

    override fun getDeviceAlarmMessage(
        deviceId: String?,
        s: String?,
        multiFlag: Int,
        beginTime: String?,
        endTime: String?,
        beginAlarmId: Long,
        endAlarmId: Long,
        count: Int,
        timeOut: Int,
        alarmType: String?,
        deviceCatalog: String?
    ): List<UniAlarmMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceAlarmMessageByAlarmId(
        deviceSN: String?,
        index: String?,
        alarmId: Long,
        type: String?,
        timeout: Int
    ): UniAlarmMessageInfo {
        TODO("Not yet implemented")
    }

    override fun getDeviceAppLog(deviceId: String?, timeout: Int): List<DeviceAppLogInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceCameraStatus(
        deviceId: String?,
        channelId: String?,
        enableType: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getDeviceChnLinkNum(timeout: Int): List<LinkageInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceDetail(
        tempDCloudLites: MutableList<DCloudDeviceLite>?,
        timeout: Int
    ): DeviceAndChannelEntityList {
        TODO("Not yet implemented")
    }

    override fun getDeviceEventReportConfig(
        deviceId: String?,
        channelId: String?,
        sourceType: String?,
        timeout: Int
    ): DeviceEventReportConfig {
        TODO("Not yet implemented")
    }

    override fun getDeviceLanguage(deviceId: String?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun getDeviceLatestAlarmMessage(
        list: MutableList<UniChannelLatestMessageParams>?,
        timeOut: Int
    ): MutableList<UniChannelLatestMessageInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceList(
        reqResult: ArrayList<Boolean>?,
        bindId: String?,
        timeout: Int
    ): MutableList<DCloudDeviceLite> {
        TODO("Not yet implemented")
    }

    override fun getDeviceListCombine(
        bindId: String?,
        timeout: Int
    ): DeviceAndChannelEntityList {
        TODO("Not yet implemented")
    }

    override fun getDeviceLog(count: Int, deviceId: String?, timeout: Int): List<DeviceLogInfo> {
        TODO("Not yet implemented")
    }

    override fun getDeviceNetworkInfo(deviceId: String?, timeout: Int): DeviceNetworkInfo {
        TODO("Not yet implemented")
    }
}
