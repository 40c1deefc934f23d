package com.zalletia.provider

import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo
import com.mm.android.mobilecommon.entity.CollectionPointInfo
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.RecReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.StrategyInfo
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean
import com.mm.android.mobilecommon.entity.arc.CMSInfo
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPasswordBean
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.solarIpc.DeviceEventReportConfig
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.wifi.ScanWifiInfoElement
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import com.mm.android.unifiedapimodule.saas.ISaasService

import java.util.ArrayList

import org.json.JSONArray

/**
 * Implements ISaasService. In this file, only the detection-region setters reach the network,
 * through NetworkAdapter.instance.
 */
class DefaultDmssSaasServiceProvider : ISaasService {

    override fun rainBrushMoveContinue(deviceEntity: DeviceEntity?, channelNum: Int, intervalTime: Int, timeOut15sec: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun rainBrushMoveOnce(deviceEntity: DeviceEntity?, channelNum: Int, timeOut15sec: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun rainBrushStopMove(deviceEntity: DeviceEntity?, channelNum: Int, timeOut15sec: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun reNameTerminal(terminalId: String?, terminalName: String?, extra: String?): Boolean? {
        TODO("Not yet implemented")
    }

    override fun reUpdateWlan(deviceId: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun readAllEvent() {
        TODO("Not yet implemented")
    }

    override fun readOneEvent(eventId: String?, eventSource: String?) {
        TODO("Not yet implemented")
    }

    override fun recoverSDCard(device: Device?, index: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun register(info: UniAccountUniversalInfo?, country: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun rejectReverseShareDevice(ownerEmail: String?, messageStatus: String?, applyId: String?, msgId: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun relateDevice(deviceId: String?, channelId: String?, relatedId: String?, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun remoteOpenDoor(deviceEntity: DeviceEntity?, doorIndex: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun remoteUpgradeExecute(deviceId: String?, remoteId: String?, packageUrl: String?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun remoteUpgradePercentGet(deviceId: String?, remoteId: String?, timeOut: Int): UpgradeStatusInfo? {
        TODO("Not yet implemented")
    }

    override fun renameCollection(deviceId: String?, channelId: String?, oldName: String?, newName: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun resetPtz(sn: String?, chan: MutableList<Int>?, timeout: Int): ResultBean? {
        TODO("Not yet implemented")
    }

    override fun resetRecordSecretKey(sn: String?, password: String?, validCode: String?): Boolean {
        TODO("Not yet implemented")
    }

    override fun restartDevice(deviceSN: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun saveDoorAccessTempPassword(tempPasswordBean: DoorAccessTempPasswordBean?, timeout: Int): Int {
        TODO("Not yet implemented")
    }

    override fun saveVideoPlaySizeIndex(streamConfigReq: DeviceStreamConfigReq?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun scanWifiInfo(deviceEntity: DeviceEntity?, partSN: String?, timeout: Int): MutableList<ScanWifiInfoElement>? {
        TODO("Not yet implemented")
    }

    override fun searchGoodsTestingRecord(recReqParams: RecReqParams?, searchType: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun searchRecordBySNDMV(recReqParams: RecReqParams?, page: Int, channelId: String?, pageSize: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun searchRecordByVSTQ(recReqParams: RecReqParams?, order: String?, page: Int, channelId: String?, pageSize: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun searchSmartRecord(recReqParams: RecReqParams?, searchType: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun searchSmdRecord(recReqParams: RecReqParams?, searchType: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun searchSmdRecordOver(deviceId: String?, channelId: String?, sessionId: String?, startTime: Long, endTime: Long, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun searchSpecificRecord(recReqParams: RecReqParams?, searchType: Int, timeout: Int): MutableList<RecordInfo>? {
        TODO("Not yet implemented")
    }

    override fun secretKeyAddModify(sn: String?, password: String?, accessToken: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun secretKeyDelete(deviceId: String?, token: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAkSk(accessKey: String?, secretKey: String?) {
        TODO("Not yet implemented")
    }

    override fun setAllAreaArmMode(deviceId: String?, devUser: String?, devPassword: String?, profile: String?, mode: String?, armOperate: String?, roomId: MutableList<Int>?, timeout: Int): ArcSetModeBean {
        TODO("Not yet implemented")
    }

    override fun setApEnable(deviceSN: String?, apSN: String?, type: String?, status: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setApLinkage(deviceSn: String?, apSn: String?, linkage: LinkageInfo?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setApPlan(deviceId: String?, apId: String?, apGuardPlanInfo: ApGuardPlanInfo?, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcCaptureInfo(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, arcPartInfo: ArcPartInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcSIMNetWork(deviceId: String?, devUser: String?, devPassword: String?, arcSIMNetWorkBean: ArcSIMNetWorkBean?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcShareInfo(deviceId: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcSoundSet(deviceId: String?, devUser: String?, devPassword: String?, enable: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcWifiInfo(deviceId: String?, devUser: String?, devPassword: String?, partSN: String?, arcPartInfo: ArcPartInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcWifiNetWork(deviceId: String?, devUser: String?, devPassword: String?, ssid: String?, keys: List<String>?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setArcWiredNetWork(deviceId: String?, devUser: String?, devPassword: String?, arcWiredNetWorkBean: ArcWiredNetWorkBean?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAttenuationCheck(deviceId: String?, devUser: String?, devPassword: String?, enable: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setAuth(account: String?, password: String?) {
        TODO("Not yet implemented")
    }

    override fun setAuthMd5(account: String?, md5Password: String?) {
        TODO("Not yet implemented")
    }

    override fun setBlockState(deviceId: String?, devUser: String?, devPassword: String?, partSn: String?, blockState: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setBreakConfirm(id: String?, appraise: String?, userName: String?, userAccount: String?, solved: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setBreakStar(id: String?, appraise: String?, userName: String?, userAccount: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setCMSInfo(deviceId: String?, devUser: String?, devPassword: String?, cmsInfo: CMSInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setCenterInfo(deviceId: String?, list: MutableList<ArcSIAProtocolBean>?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setClientPushConfig(appKey: String?, clientPushId: String?, language: String?, timeFormat: String?, sound: String?, timezoneOffset: Int, timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setCollection(deviceId: String?, channelId: String?, info: CollectionPointInfo?, stayTime: Int, bCruise: Boolean, cruiseName: String?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun setColorTemp(deviceId: String?, channelId: String?, colorTemperature: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Either string argument may be null: deviceId and type are sent as empty strings. A null or
     * empty region still sends a request, with an empty region list.
     */
    override fun setCommonRegionDetection(deviceId: String?, channelId: Int, type: String?, regionName: MutableList<String>?, region: String?, timeout: Int): Boolean {
        // Parse the region JSON (an array of polygons, each an array of [x, y] points) into RegionInfoBeans.
        val regions = ArrayList<SetDetectionRegionParam.RegionInfoBean>()
        // TextUtils.isEmpty treats both null and "" as empty, so JSONArray is never built from
        // either. Malformed non-empty text makes the JSONArray constructor throw JSONException,
        // which escapes this method.
        if (!TextUtils.isEmpty(region)) {
            val root = JSONArray(region)
            for (i in 0 until root.length()) {
                // Each top-level element must itself be an array. optJSONArray returns null for
                // anything else, and the !! then throws NullPointerException instead of skipping
                // that element.
                val polyArr = root.optJSONArray(i)!!
                val polyBean = SetDetectionRegionParam.RegionInfoBean()
                val pts = ArrayList<SetDetectionRegionParam.RegionInfoBean.RegionBean>()
                // Unlike the outer loop, getJSONArray throws JSONException when a point is not an
                // array. One bad point aborts the whole call rather than being dropped.
                for (j in 0 until polyArr.length()) {
                    val pt = polyArr.getJSONArray(j)
                    // Points with fewer than two values are skipped, and values beyond the first
                    // two are ignored. For example, [[[10,20],[30,40,99],[50]]] yields one polygon
                    // with points (10,20) and (30,40).
                    if (pt.length() >= 2) {
                        val rb = SetDetectionRegionParam.RegionInfoBean.RegionBean()
                        // optInt returns 0 for a value that is not numeric. A point like ["a","b"]
                        // is therefore kept as (0,0) rather than rejected.
                        rb.x = pt.optInt(0)
                        rb.y = pt.optInt(1)
                        pts.add(rb)
                    }
                }
                // A polygon whose points were all skipped is still added, with an empty point
                // list. The number of polygons sent therefore always equals the length of the
                // top-level array.
                polyBean.region = pts
                // Names are matched to polygons by position: polygon i takes regionName[i]. If
                // regionName is non-null, it must have at least as many entries as the polygons,
                // otherwise get(i) throws IndexOutOfBoundsException. A null list gives every
                // polygon an empty name. For example, two polygons with names ["door", "yard"] are
                // named "door" and "yard" in that order.
                polyBean.regionName = regionName?.get(i).orEmpty()
                regions.add(polyBean)
            }
        }

        // The Int channel is sent in decimal string form, for example 3 becomes "3". The fifth and
        // sixth arguments are always null and an empty list here.
        val resp = NetworkAdapter.instance.setDetectionRegion(
            deviceId.orEmpty(),
            channelId.toString(),
            type.orEmpty(),
            regions,
            null,
            ArrayList(),
        )
        // A missing or unsuccessful response counts as failure.
        return resp?.success == true
    }

    /**
     * This delegates unchanged, so the PaaS variant sends exactly the same request and obeys the
     * same parsing rules and exceptions.
     */
    override fun setCommonRegionDetectionPaaS(
        deviceId: String?,
        channelId: Int,
        type: String?,
        regionName: MutableList<String>?,
        region: String?,
        timeout: Int,
    ): Boolean =
        setCommonRegionDetection(deviceId, channelId, type, regionName, region, timeout)

    override fun setCommonSwitchConfig(deviceId: String?, devUser: String?, devPassword: String?, onOff: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDDNSStatus(devName: String?, devPassword: String?, ddnsConfig: DDNSConfig?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDDNSStatusPass(deviceId: String?, ddnsConfig: DDNSConfig?, originalDDNSConfigList: ArrayList<DDNSConfig>?): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDefaultCard(cardId: Long, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDefenceScheduleTime(deviceId: String?, lightTimeSectionInfo: LightTimeSectionInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDefenceScheduleTimePaaS(deviceId: String?, lightTimeSectionInfo: LightTimeSectionInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDevCloudStrategyEnable(deviceId: String?, channelId: String?, enable: Boolean, type: StrategyInfo.StrategyType?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceCameraStatus(deviceId: String?, channelId: String?, enableType: String?, enable: Boolean, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceEventReportConfig(deviceId: String?, config: DeviceEventReportConfig?, sourceType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceOfflineState(deviceId: String?, channelId: String?, onOff: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceSensitiveCombine(deviceId: String?, devUser: String?, devPassword: String?, sensity: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceSensitiveCombinePaaS(deviceId: String?, channelId: String?, type: String?, sensity: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun setDeviceSensitiveCombineV2(deviceId: String?, channelId: String?, type: String?, sensity: Int, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }
}
