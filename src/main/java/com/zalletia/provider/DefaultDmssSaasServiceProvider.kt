/*
 * Answers ISaasService calls by building cloud requests and turning the replies into the app's
 * mobilecommon beans. Many working overrides send a typed request through
 * CivilClient.requestWithTimeOut; others go through NetworkAdapter, NetClient.execute, the lazily
 * created SassService, DeviceCloudApi or config2.DeviceApi. Replies are reshaped either by copying
 * fields one by one or by a Gson round trip (serialise to a JSON tree, read back as the target
 * class) that matches fields by their JSON names. Calls wrapped in saas rethrow care's
 * BusinessException as mobilecommon's, a null reply or null reply data usually becomes a
 * mobilecommon BusinessException with code 9, and several overrides throw a BusinessException with
 * a fixed message without sending anything. The one piece of state is the sassService instance,
 * shared by every call that reaches it, and no call order is needed.
 */
package com.zalletia.provider

import com.google.gson.Gson
import config2.DeviceCloudApi
import com.mm.android.mobilecommon.cloud.bean.AccountState
import com.mm.android.mobilecommon.entity.AppUpgradeInfoV2
import com.mm.android.mobilecommon.entity.AppUpgradeParams
import com.mm.android.mobilecommon.entity.CheckAccountOwnerInfo
import com.mm.android.mobilecommon.entity.DetectRegion
import com.mm.android.mobilecommon.entity.DeviceNvrInfoBean
import com.mm.android.mobilecommon.entity.FamilyInfo
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity
import com.mm.android.mobilecommon.entity.UniPublicLiveInfo
import com.mm.android.mobilecommon.entity.UploadRingRequest
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo
import com.mm.android.mobilecommon.entity.arc.ArcCardBean
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean
import com.mm.android.mobilecommon.entity.arc.ArcUserBean
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.arc.SMSMode
import com.mm.android.mobilecommon.entity.arc.SceneBeanInfo
import com.mm.android.mobilecommon.entity.arc.mode.AuthorityStatusBean
import com.mm.android.mobilecommon.entity.cloud.AlarmConfigList
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.DeviceStatusInfo
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo
import com.mm.android.mobilecommon.entity.message.ApplyPermissionBean
import com.mm.android.mobilecommon.entity.preset.CollectionResultBean
import com.mm.android.mobilecommon.entity.preset.CruisePresetListElement
import com.mm.android.mobilecommon.entity.preset.ResultBean
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig
import com.mm.android.mobilecommon.entity.share.ShareInfo
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.unifiedapimodule.saas.ISaasService
import com.mm.android.mobilecommon.entity.AddApResult
import com.mm.android.mobilecommon.entity.ApGuardPlanInfo
import com.mm.android.mobilecommon.entity.DeviceNvrInfoCommon
import com.mm.android.mobilecommon.entity.LinkageInfo
import com.mm.android.mobilecommon.entity.RecReqParams
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.RecordUrl
import com.mm.android.mobilecommon.entity.ReportStrategyOrderInfo
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import com.mm.android.mobilecommon.entity.cloud.ApAlarmMessage
import com.mm.android.mobilecommon.entity.cloud.ApLinkageMessage
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.DHDeviceLite
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import com.mm.android.mobilecommon.entity.device.VTOInfo
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo
import com.mm.android.mobilecommon.entity.order.WechatPayOrderInfo
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import com.mm.android.mobilecommon.entity.things.UpgradeInfo
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo
import java.util.ArrayList
import com.mm.android.mobilecommon.entity.AreaCodeBean
import com.mm.android.mobilecommon.entity.CollectionPointInfo
import com.mm.android.mobilecommon.entity.ColorTempInfo
import com.mm.android.mobilecommon.entity.CommonRegionDetectionBean
import com.mm.android.mobilecommon.entity.DeviceNetworkInfo
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo
import com.mm.android.mobilecommon.entity.NiceDayDeviceInfo
import com.mm.android.mobilecommon.entity.StrategyInfo
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxAreaStatus
import com.mm.android.mobilecommon.entity.alarmbox.ArcSIAProtocolBean
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.arc.ArcParWithCardInfo
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean
import com.mm.android.mobilecommon.entity.arc.CMSInfo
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
import com.mm.android.mobilecommon.entity.user.UserCompanyInfo
import com.mm.android.mobilecommon.eventbus.event.AccountBindingEvent
import com.mm.android.sassmodule.CivilClient
import com.mm.android.sassmodule.SassService
import com.mm.android.sassmodule.repo.entities.PtzControlReq
import com.mm.android.sassmodule.repo.network.NetClient
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.util.LinkedList
import org.json.JSONArray
import com.mm.android.mobilecommon.entity.DeviceSensitivityInfo
import com.mm.android.mobilecommon.entity.FillLightLightConfigModel
import com.mm.android.mobilecommon.entity.GearInfo
import com.mm.android.mobilecommon.entity.GreyReleaseBean
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.MaintainServiceInfo
import com.mm.android.mobilecommon.entity.RelateDeviceInfo
import com.mm.android.mobilecommon.entity.ReportStrategyDetailInfo
import com.mm.android.mobilecommon.entity.ReportStrategyListInfo
import com.mm.android.mobilecommon.entity.ResponseMapInfo
import com.mm.android.mobilecommon.entity.ServerInfo
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo
import com.mm.android.mobilecommon.entity.UploadInfo
import com.mm.android.mobilecommon.entity.alarmbox.AlarmBoxFaultBean
import com.mm.android.mobilecommon.entity.alarmbox.LinkWarnBean
import com.mm.android.mobilecommon.entity.arc.IndexInfo
import com.mm.android.mobilecommon.entity.arc.SceneListBean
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
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo
import android.content.Context
import com.mm.android.mobilecommon.entity.DeviceAlarmThreshold
import com.mm.android.mobilecommon.entity.GetVideoMessageInfoWrap
import com.mm.android.mobilecommon.entity.InitSmdResponse
import com.mm.android.mobilecommon.entity.Terminal
import com.mm.android.mobilecommon.entity.TerminalWithValidation
import com.mm.android.mobilecommon.entity.arc.ArcManuTestBean
import com.mm.android.mobilecommon.entity.arc.ArcWifiConnectResult
import com.mm.android.mobilecommon.entity.arc.SystemCheckInfo
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity
import com.mm.android.mobilecommon.entity.cloud.VtoCallRecord
import com.mm.android.mobilecommon.entity.cloud.VtoDeviceEntity
import com.mm.android.mobilecommon.entity.cloud.VtoDoorRecord
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixDurationBean
import com.mm.android.mobilecommon.entity.velderix.VeldeRixModeInfo
import com.mm.android.mobilecommon.entity.velderix.LinkageVeldeRixParamBean
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo
import com.mm.android.mobilecommon.entity.message.UnreadMsgNum
import com.mm.android.mobilecommon.entity.preset.CruiseInfo
import com.mm.android.mobilecommon.entity.solarIpc.SolarIpcElectricity
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig
import com.mm.android.mobilecommon.entity.user.UniLoginInfo
import com.mm.android.mobilecommon.entity.user.UserSiteInfo
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import java.util.HashMap
import android.util.SparseBooleanArray
import com.mm.android.mobilecommon.entity.DeviceUnbindAuthCode
import com.mm.android.mobilecommon.entity.DeviceUnbindInfo
import com.mm.android.mobilecommon.entity.NiceDayVideoInfo
import com.mm.android.mobilecommon.entity.PIRAreaInfo
import com.mm.android.mobilecommon.entity.QueryRecordTypeParam
import com.mm.android.mobilecommon.entity.QueryRecordTypeResp
import com.mm.android.mobilecommon.entity.ReportStatisticDataInfo
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo
import com.mm.android.mobilecommon.entity.SummerTimeInfo
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo
import com.mm.android.mobilecommon.entity.doorbell.QueryRingNumInfo
import com.mm.android.mobilecommon.entity.velderix.VeldeRixPresetModeBean
import com.mm.android.mobilecommon.entity.message.AlarmFilterInfo
import com.mm.android.mobilecommon.entity.message.UniNoticeMessageInfo
import com.mm.android.mobilecommon.entity.user.QueryThirdAccountInfoResponse
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightDurationElementBean
import com.mm.android.mobilecommon.entity.whitelight.WhiteLightModeElementBean
import android.text.TextUtils
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam
import com.telberen.client.api.dclouduser.room.UnBindVTO
import com.telberen.client.api.deviceuseroperate.ddns.GetDDNSStatus
import com.telberen.client.api.deviceuseroperate.ddns.SetDDNSStatus
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq
import com.mm.android.mobilecommon.entity.wifi.ScanWifiInfoElement
import com.lorreno.opensdk.api.bean.setDeviceWakeupParam
import com.mm.android.mobilecommon.entity.SingleChannelStorage
import com.mm.android.mobilecommon.entity.SubscribeFullBean
import com.mm.android.mobilecommon.entity.arc.ArcMusicRes
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessTempPwdBean
import com.mm.android.mobilecommon.entity.user.ThirdLoginUserInfo
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.mobilecommon.entity.arc.ArcExternalInputBean
import com.mm.android.mobilecommon.entity.arc.ButtonElement
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq
import com.mm.android.mobilecommon.entity.UploadImageInfo
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult
import com.mm.android.mobilecommon.entity.user.NoDisturbInfo
import com.mm.android.mobilecommon.entity.user.UploadImageBean
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo
import com.mm.android.mobilecommon.entity.wifi.WifiConfig

// ISaasService overrides for device, alarm, share, account and preset operations;
// most of them are not implemented yet and throw NotImplementedError.
class DefaultDmssSaasServiceProvider : ISaasService {
    /** The SaaS service, which sends the SaaS requests that it holds; the members below that it sends call it. */
    private val sassService by lazy { SassService() }

    /** A SaaS call, its failure (care's BusinessException) rethrown under this module's name, which the callers catch. */
    private inline fun <T> saas(call: () -> T): T = try {
        // Runs the wrapped call unchanged. Because saas is inline, the lambda body is compiled
        // into each caller, so a return written inside it leaves the calling method. Only care's
        // BusinessException is caught here; any other Throwable from the call reaches the caller
        // as it was thrown.
        call()
    } catch (e: com.mm.android.care.common.exception.BusinessException) {
        // The care exception's errorCode and errorDescription are copied into a new mobilecommon
        // BusinessException, so callers that catch the mobilecommon type see the same code and
        // text.
        throw com.mm.android.mobilecommon.exception.BusinessException(e.errorCode, e.errorDescription)
    }

    override fun applyForDeviceReset(
        deviceSn: String?,
        inputDMSSPwd: String?,
        newPd: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun aiDetectionQuery(
        deviceId: String?,
        devName: String?,
        devPassword: String?,
        timeOut15sec: Int
    ): DetectRegion {
        return DetectRegion()
    }

    override fun aiDetectionConfig(
        deviceId: String?,
        devName: String?,
        devPassword: String?,
        detectRegion: DetectRegion?,
        timeOut15sec: Int
    ): Boolean {
        return false
    }

    /**
     * Lists the doors linked to a bell. The bell id sent in the request is the deviceId argument,
     * and each entry in the reply's infos comes back as a DoorInfo.
     */
    override fun LinkageByBellIdGet(deviceId: String?, timeOut: Int): List<DoorInfo> {
        // The tree's request for it (device.doorbell.LinkageByBellIdGet) through the SaaS client; the
        // doors under DoorInfo's names. No data is a business error (9).
        val request = com.telberen.client.api.device.doorbell.LinkageByBellIdGet().apply { data.bellId = deviceId }
        // A null response and a response whose data is null both fall to the elvis branch. An
        // empty infos list still passes that branch and produces an empty result.
        val data = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.device.doorbell.LinkageByBellIdGet.Response>(request, timeOut) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // Each entry is serialised to a JsonElement and read back as DoorInfo, so only fields
        // whose JSON names agree are carried over. A field present in the reply under another name
        // is lost. Two Gson instances are built for each door.
        return data.infos.map { Gson().fromJson(Gson().toJsonTree(it), DoorInfo::class.java) }
    }

    override fun OpenAccessControl(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        doorIndex: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun GetAlarmConfigList(list: MutableList<AlarmConfigList>?, timeout: Int) {
        TODO("Not yet implemented")
    }

    override fun createPublicLive(
        deviceId: String?,
        channelId: String?,
        publicTime: Long,
        timeout: Int
    ): UniPublicLiveInfo {
        TODO("Not yet implemented")
    }

    override fun cancelAddCard(deviceEntity: DeviceEntity?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcAddNewCard(deviceId: String?, userId: String?, timeout: Int): ArcCardBean {
        TODO("Not yet implemented")
    }

    override fun commitAppeal(
        deviceId: String?,
        deviceImageUrl: String?,
        buyImageUrl: String?,
        smallDeviceImageUrl: String?,
        smallBuyImageUrl: String?,
        applyEmail: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun clearUpFamilyFaces(timeOut: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun bindThirdAccount(
        authCode: String?,
        thirdType: String?,
        country: String?,
        identityToken: String?,
        timeout: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun controlLocationPTZ(sn: String?, name: String?, chan: Int, index: Int, value: Double, timeout: Int)  {
        TODO("Not yet implemented")
    }

    override fun arcPartTestFunction(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        testType: String?,
        state: Boolean,
        window: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcAddNewCardBindUser(
        deviceEntity: DeviceEntity?,
        id: String?,
        card: MutableList<String>?,
        group: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun arcPartVolumeTestFunction(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        testType: String?,
        state: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addCardToUser(
        sn: String?,
        id: String?,
        arcUsername: String?,
        arcPassword: String?,
        arcUserBean: ArcUserBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * mapTo fills a fresh ArrayList, so the caller gets a mutable list. Each ring goes through the
     * same Gson JSON-tree round trip as LinkageByBellIdGet, so fields are matched by JSON name.
     * Exceptions other than care's BusinessException pass through saas as thrown.
     */
    override fun bellMusicQuery(deviceId: String?, timeOut: Int): MutableList<RingsInfo> {
        // The bell's rings as the SaaS service reads them, the one in use checked.
        return saas { sassService.bellMusicQuery(deviceId, timeOut) }.mapTo(ArrayList()) { Gson().fromJson(Gson().toJsonTree(it), RingsInfo::class.java) }
    }

    override fun checkCollectionPointName(
        sn: String?,
        chan: Int,
        name: String?,
        index: Int,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun bindEmailOrPhone(info: UniAccountUniversalInfo?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun addOrUpdate(
        sn: String?,
        chan: Int,
        index: Int,
        action: String?,
        name: String?,
        presetList: MutableList<CruisePresetListElement>?,
        duration: Int,
        speed: String?,
        tourMethod: String?,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun bindDeviceBackup(deviceId: String?, code: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun accountUpGrade(
        account: String?,
        signature: String?,
        password: String?,
        country: String?,
        timeout: Int
    ): UniUserInfo {
        TODO("Not yet implemented")
    }

    override fun closeTour(
        sn: String?,
        chan: Int,
        index: Int,
        action: String?,
        name: String?,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun autoCalibrationConfig(
        deviceId: String?,
        channelId: Int,
        timeout: Int
    ): ResultBean {
        TODO("Not yet implemented")
    }

    override fun arcPartGetAccessoryStatus(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSN: String?,
        timeout: Int
    ): ArcGetAccessoryStatus {
        TODO("Not yet implemented")
    }

    override fun UpdateShareDevicePermisson(
        devUser: String?,
        devPassword: String?,
        deviceId: String?,
        channelId: String?,
        shareInfos: MutableList<ShareInfo>?,
        timeOut: Int
    ): String {
        TODO("Not yet implemented")
    }

    override fun clearElectricEnergy(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        partSn: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The cloud's bell music query (transfer.device.BellSoundQuery, through the SaaS client as the
     * SaaS service's bellMusicQuery sends its request): the rings and the selected ring's index; no
     * data is a business error (9).
     */
    override fun bellSoundQuery(
        deviceId: String?,
        channelId: String?,
        relateType: String?,
        timeOut: Int
    ): RingstoneConfig {
        // deviceId goes on the request envelope, while the channel and the relate type go in
        // data.content. The other transfer.* requests in this class use the same split.
        val request = com.telberen.client.api.transfer.device.BellSoundQuery()
        request.data.deviceId = deviceId
        request.data.content.chan = channelId
        request.data.content.relateType = relateType
        // The fully qualified CivilClient is the same class as the imported one. The Response type
        // argument fixes the type that requestWithTimeOut returns.
        val response = saas { com.mm.android.sassmodule.CivilClient.instance()
            .requestWithTimeOut<com.telberen.client.api.transfer.device.BellSoundQuery.Response>(request, timeOut) }
        // A null response or a response with null data is rejected with code 9 before any field is
        // read.
        val data = response?.data ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // The fields are copied one by one rather than through Gson, so RingstoneConfig's names do
        // not have to match the reply's.
        return RingstoneConfig().apply {
            ringIndex = data.ringIndex
            // One RingBean is built per ring, in reply order. For example, a reply holding rings
            // with index 0 and 1 and a ringIndex of 1 gives a two-element list with ringIndex 1.
            list = data.list.map { ring ->
                RingstoneConfig.RingBean().apply {
                    index = ring.index
                    name = ring.name
                    type = ring.type
                    state = ring.state
                    ringMode = ring.ringMode
                }
            }
        }
    }

    override fun addLocalDeviceToCloud(
        localDeviceToCloudEntity: LocalDeviceToCloudEntity?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun connectToWifi(
        deviceEntity: DeviceEntity?,
        partSN: String?,
        wifiSsid: String?,
        wifiPassword: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addFamilyFace(pic: String?, name: String?, timeOut: Int): FamilyInfo.FamilyElement {
        TODO("Not yet implemented")
    }

    override fun changeAlarmStatus(
        devName: String,
        devPassword: String,
        deviceId: String,
        alarmEnable: Boolean,
        profileEnable: Boolean,
        currentProfile: String,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addPartOutputChannel(
        deviceId: String?,
        sn: String?,
        channel: Int,
        area: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmDeleteShare(
        deviceId: String?,
        deviceName: String?,
        companyId: Long,
        companyName: String?,
        companyEmail: String?,
        openUserId: String?,
        beSharedEmail: String?,
        uuid: Long,
        shareStatus: Boolean,
        areaCode: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun cancellation(info: UniAccountUniversalInfo?, timeout: Int): AccountCancellationInfo {
        TODO("Not yet implemented")
    }

    override fun addPartInputChannel(
        deviceId: String?,
        sn: String?,
        channel: Int,
        area: Int,
        name: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun bindDevice(
        sn: String?,
        userName: String?,
        password: String?,
        deviceNvrInfo: MutableList<DeviceNvrInfoBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addSound(
        deviceId: String?,
        channelId: String?,
        request: UploadRingRequest?,
        timeOut: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addSceneMode(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        bean: SceneBeanInfo?,
        partSn: String?,
        type: Int,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addArcTimeDefence(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        arcTimeDefenceBean: ArcTimeDefenceBean?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addApDevice(deviceId: String?, apId: String?, apType: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun abilityEnableConfig(
        deviceId: String?,
        channelId: String?,
        info: AbilityStatusInfo?,
        timeOut: Int
    ): Boolean {
        // Only deviceId, channelId and info reach config2.DeviceApi. No saas wrap applies, so
        // whatever that API throws reaches the caller as thrown.
        return config2.DeviceApi.configDeviceAbilityEnable(deviceId, channelId, info)
    }

    override fun abilityEnableQuery(
        deviceId: String?,
        deviceTypeList: MutableList<String>?,
        channelTypeList: MutableMap<String, List<String>>?,
        timeOut: Int
    ): AbilityStatusInfo? {
        // The device-level type list and the per-channel type map go straight to
        // config2.DeviceApi. Its nullable result is returned as is, so a null from the API reaches
        // the caller.
        return config2.DeviceApi.queryDeviceAbilityEnable(deviceId, deviceTypeList, channelTypeList)
    }

    override fun createArcNewPhone(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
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

    override fun addUser(
        deviceEntity: DeviceEntity?,
        arcUsername: String?,
        arcPassword: String?,
        holdingCode: String?,
        authorityList: MutableList<String>?,
        areaRoomBeans: MutableList<Int>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addNewArcUser(
        deviceEntity: DeviceEntity?,
        arcUsername: String?,
        arcPassword: String?,
        holdingCode: String?,
        authorityStatusBeans: MutableList<AuthorityStatusBean>?,
        areaRoomBeans: MutableList<AreaRoomBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun addFeedback(
        content: String?,
        createBy: String?,
        country: String?,
        email: String?,
        model: String?,
        picUrls: String?,
        system: String?,
        version: String?,
        deviceModel: String?,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun addShareDevice(
        devUser: String?,
        devPassword: String?,
        deviceId: String?,
        channelId: String?,
        shareInfos: MutableList<ShareInfo>?,
        timeOut: Int,
        manager: Boolean
    ): String {
        TODO("Not yet implemented")
    }

    override fun batchDelChnShare(
        deviceId: String?,
        targetOpenUserId: String?,
        channelIdList: MutableList<String>?
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Selects the ring at index through SassService and returns SassService's own Boolean. Care's
     * BusinessException comes out as mobilecommon's.
     */
    override fun bellMusicConfig(deviceId: String?, index: Int, timeOut: Int): Boolean {
        // The bell's ring in use, set by the SaaS service.
        return saas { sassService.bellMusicConfig(deviceId, index, timeOut) }
    }

    override fun bindUserAccount(
        account: String?,
        areaCode: String?,
        validCode: String?
    ): String {
        TODO("Not yet implemented")
    }

    override fun checkValideCode(info: UniAccountUniversalInfo?, timeout: Int): String {
        TODO("Not yet implemented")
    }

    override fun checkDMSSAccountPwd(inputDMSSPwd: String?, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkAppUpgrade(params: AppUpgradeParams?): AppUpgradeInfoV2 {
        TODO("Not yet implemented")
    }

    override fun checkAccountState(
        account: ArrayList<String>?,
        areaCode: ArrayList<String>?,
        appVersion: String?,
        defaultTimeout: Int
    ): List<AccountState> {
        TODO("Not yet implemented")
    }

    override fun checkAccountOwner(
        account: String?,
        areaCode: String?,
        appVersion: String?,
        defaultTimeout: Int
    ): CheckAccountOwnerInfo {
        TODO("Not yet implemented")
    }

    override fun confirmApplyPermission(
        msgId: String?,
        ownerId: String?,
        companyId: String?,
        authType: String?,
        isagree: Boolean,
        remainHours: String?,
        reason: String?,
        deviceId: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmEPayApplayPermission(
        companyId: String?,
        msgId: String?,
        hours: String?,
        deviceId: String?,
        agree: Boolean,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmForShare(
        msgId: String?,
        reason: String?,
        isagree: Boolean,
        deviceId: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun confirmReverseShareDevice(
        msgId: Long,
        applyId: String?,
        companyId: Long,
        companyEmail: String?,
        depositPeriod: Int,
        depositEndTime: Long,
        hostingFlag: Int,
        deviceList: MutableList<ApplyPermissionBean>?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun createNewAreaRoom(
        deviceId: String?,
        devUser: String?,
        devPassword: String?,
        roomName: String?,
        timeout: Int
    ): Int {
        TODO("Not yet implemented")
    }

    override fun configSoundVolumeSize(
        deviceId: String?,
        chan: String?,
        type: String?,
        value: String?,
        timeout: Int
    ): Boolean {
        // A channel's sound level of the type set (transfer.doorbell.SoundVolumeSizeConfig): any answer is the level set.
        val request = com.telberen.client.api.transfer.doorbell.SoundVolumeSizeConfig().apply {
            // deviceId goes on the envelope, and the channel, type and value go in data.content
            // exactly as given, nulls included. chan is null when setSoundVolumeSize delegates
            // here.
            data.deviceId = deviceId; data.content.chan = chan; data.content.type = type; data.content.value = value
        }
        // The response body is never read. A non-null response leads to the return of true, and a
        // null response throws code 9, so this method never returns false.
        saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.transfer.doorbell.SoundVolumeSizeConfig.Response>(request, timeout) }
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        return true
    }

    override fun checkImageValidCode(
        codeId: String?,
        code: String?,
        uasage: String?,
        timeout: Int
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun checkEncryptionPassword(
        deviceId: String?,
        password: String?,
        timeout: Int
    ): VerifyEncryptInfo {
        TODO("Not yet implemented")
    }

    override fun checkCancellation(timeout: Int): AccountCancellationInfo {
        TODO("Not yet implemented")
    }

    override fun checkDeviceStatus(deviceId: String?): DeviceStatusInfo {
        TODO("Not yet implemented")
    }

    override fun checkUserNickname(userId: String?, timeout: Int): Int {
        TODO("Not yet implemented")
    }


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

    /**
     * Each area is serialised to a JSON string and parsed as an AreaRoomBean, which is a string
     * round trip rather than the tree round trip used elsewhere. The ArrayList copy gives the
     * caller the mutable type the interface names. The credentials and the timeout are passed to
     * NetworkAdapter unchanged.
     */
    override fun getArcAreaRoomInfo(deviceId: String, devUser: String, devPassword: String, timeout: Int): ArrayList<AreaRoomBean> {
        // The device's areas as the cloud lists them (NetworkAdapter, as the DCloud service asks).
        return ArrayList(saas { NetworkAdapter.getInstance().getArcAreaRoomInfo(deviceId, devUser, devPassword, timeout) }
            .map { Gson().fromJson(Gson().toJson(it), AreaRoomBean::class.java) })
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

    /**
     * Unbinds the VTO from the account. userEmail may be null and is sent as is.
     */
    override fun deleteVTO(deviceId: String, userEmail: String?, type: String, timeout: Int): Boolean {
        // The tree's request for it, sent as the DCloud service sends its dclouduser requests.
        val request = UnBindVTO().apply { data.deviceId = deviceId; data.userEmail = userEmail; data.type = type }
        // This call is not wrapped in saas. runCatching turns every exception, care's
        // BusinessException included, into false, and a null response also gives false, so a
        // failed send never throws here.
        return runCatching { CivilClient.instance().requestWithTimeOut<UnBindVTO.Response>(request, timeout) != null }.getOrDefault(false)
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

    /**
     * The device's share info from the device cloud's share query (the one the share screens send);
     * no data is a business error (9), as the arc device service answers it.
     */
    override fun deviceShareGet(deviceId: String, channelId: String, timeout: Int): DeviceShareInfo {
        // Only deviceId reaches DeviceCloudApi, so every channel of a device gets the same share
        // info. No saas wrap applies to this call.
        return DeviceCloudApi.getDeviceShareInfo(deviceId)
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
    }

    /**
     * Reads the device's upgrade details from NetworkAdapter; timeOut is not passed on. A null
     * reply throws code 9, and care's BusinessException comes out as mobilecommon's.
     */
    override fun deviceVersionGet(deviceId: String, timeOut: Int): UpgradeInfo {
        // The cloud's upgrade details of the device (NetworkAdapter), under UpgradeInfo's names.
        val info = saas { NetworkAdapter.getInstance().getDeviceUpgradeInfo(deviceId) } ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // Builds a map under UpgradeInfo's JSON names and lets Gson fill the bean from it. version
        // becomes currentVersion, lastVersion becomes upgradeVersion, upgradeVersionUrl becomes
        // upgradeUrl and lastVersionDesc becomes upgradeDescription, while canBeUpgrade keeps its
        // name.
        return Gson().fromJson(Gson().toJsonTree(mapOf("canBeUpgrade" to info.canBeUpgrade, "currentVersion" to info.version,
            "upgradeVersion" to info.lastVersion, "upgradeUrl" to info.upgradeVersionUrl, "upgradeDescription" to info.lastVersionDesc)), UpgradeInfo::class.java)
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

    /**
     *
     *Description :ISaasService 的具体实现
     */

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

    /**
     * The cloud request for the account's Bluetooth cards is not in the tree (no API, path or bean
     * answers it), so the card screen keeps the card it was opened with.
     */
    override fun getBlueCardInfo(timeout: Int): LinkedList<BlueCardInfo>? {
        throw com.mm.android.mobilecommon.exception.BusinessException("bluetooth card list: no cloud request in the tree")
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
        // The tree holds this query's beans (smbcommonandroid GetChannelUpgradeInfoParam/Resp) but no request
        // path that sends them, so it answers a failed request, as the provider's other calls without a request do.
        throw com.mm.android.mobilecommon.exception.BusinessException("channel upgrade info: no cloud request in the tree")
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

    /**
     * Reads a channel's detection regions and returns them as a JSON string of polygons, the
     * format that setCommonRegionDetection parses back. Every path that does not throw returns a
     * bean. Nothing here is wrapped in saas, so care's BusinessException from NetworkAdapter is
     * not converted.
     */
    override fun getCommonRegionDetection(
        deviceId: String?,
        channelId: Int,
        type: String?,
        timeout: Int
    ): CommonRegionDetectionBean? {

        // The bean is built first so that a failed or missing response still produces a bean
        // carrying the requested channel and type.
        val commonRegionDetectionBean = CommonRegionDetectionBean()

        // A null deviceId and a null type become empty strings, and the channel number is sent as
        // its decimal string. The timeout is not passed to NetworkAdapter.
        val getDetectionRegionResp = NetworkAdapter.getInstance()
            .getDetectionRegion(deviceId ?: "", channelId.toString(), type ?: "")

        commonRegionDetectionBean.apply {
            this.channelId = channelId
            this.type = type
            // listOf<String>().toString() is "[]", the same text an empty JSONArray prints. A
            // reply with no regions therefore reads as an empty polygon list to
            // setCommonRegionDetection's parser.
            this.region = listOf<String>().toString()
        }

        // A null response, or one whose success is false, leaves the defaults set above: region
        // "[]" and the requested type. regionName is not touched on that path.
        getDetectionRegionResp?.let {
            if (it.success) {
                // Each region becomes a JSON array of [x, y] point pairs
                val regionArray = JSONArray()
                // When data or regionInfo is null, nothing is added and region stays "[]".
                it.data?.regionInfo?.forEach {
                    val pointsArray = JSONArray()
                    it.region.forEach {
                        val pointJSON = JSONArray()
                        // Each point is written as a two-element array with x first and y second.
                        pointJSON.put(it.x)
                        pointJSON.put(it.y)
                        pointsArray.put(pointJSON)
                    }
                    regionArray.put(pointsArray)
                }

                // For example, region A with points (10,20) and (30,40) and region B with point
                // (5,5) give "[[[10,20],[30,40]],[[5,5]]]". The polygons follow the order of the
                // reply.
                commonRegionDetectionBean.region = regionArray.toString()
                // This overwrites the requested type with the reply's type, which is null when
                // data is null.
                commonRegionDetectionBean.type = it.data?.type
                // Names are listed in the same order as the polygons, so entry i of regionName
                // labels polygon i of region. A missing regionInfo gives an empty list.
                commonRegionDetectionBean.regionName =
                    it.data?.regionInfo?.map { it.regionName }?.toList()
                        ?: listOf<String>()

            }
        }

        return commonRegionDetectionBean
    }

    override fun getCommonRegionDetectionPaaS(
        deviceId: String?,
        channelId: Int,
        type: String?,
        timeout: Int
    ): CommonRegionDetectionBean? {
        // Sends the same NetworkAdapter query as getCommonRegionDetection with the same arguments,
        // so both return the same bean for the same input.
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
        // The tree's request for it, sent through the SaaS client as the bell sound query is; each
        // table entry under DDNSConfig's names (the set request's name, protocol, hostName, keepAlive).
        val request = GetDDNSStatus().apply { data.deviceId = deviceId; data.devName = devName; data.devPassword = devPassword }
        // the client's failure under this module's name, which the DDNS view model catches
        val data = saas { CivilClient.instance().requestWithTimeOut<GetDDNSStatus.Response>(request, timeout) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // A null table gives an empty list rather than an error. Each entry's Boolean enable
        // becomes 1 or 0 and keepAlive is widened to Long, and setDDNSStatus reverses both with
        // enable == 1 and keepTime.toInt(). deviceId is stamped on every entry so that
        // setDDNSStatus can take the device from the config alone.
        return ArrayList((data.table ?: emptyList()).map {
            DDNSConfig(it.protocol, it.name, if (it.enable) 1 else 0, it.address, it.port, it.hostName, it.userName, it.password, it.keepAlive.toLong())
                .apply { this.deviceId = deviceId }
        })
    }

    override fun getDDNSStatusPass(deviceId: String?): ArrayList<DDNSConfig> {
        throw com.mm.android.mobilecommon.exception.BusinessException("PaaS device DDNS: no cloud request in the tree")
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

    /** Whether the cloud gives the ability (enableType) of the device, or of its channel, as "on". */
    override fun getDeviceCameraStatus(
        deviceId: String?,
        channelId: String?,
        enableType: String?,
        timeout: Int
    ): Boolean {
        // A null id, channel or enable type becomes an empty string before NetworkAdapter sees it.
        val resp = saas { NetworkAdapter.getInstance().getDeviceCameraStatus(deviceId ?: "", channelId ?: "", enableType ?: "") }
        // The comparison ignores case and puts "on" first, so a null data or status gives false
        // instead of an exception. "ON" and "On" give true; "off" or any other text gives false.
        return "on".equals(resp.data?.status, ignoreCase = true)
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



    /**
     * The cloud request for a device's offline push state is not in the tree (no API, path or
     * bean answers it), so the query ends as a failed request, which its callers show.
     */
    override fun getDeviceOfflineState(deviceId: String, channelId: String, timeout: Int): String {
        throw com.mm.android.mobilecommon.exception.BusinessException("device offline state: no cloud request in the tree")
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
        // The tree gives no SaaS request that lists a recorder's linked channels (only the PaaS platform's
        // channel list, which the settings ask for PaaS devices alone), so it answers a failed request.
        throw com.mm.android.mobilecommon.exception.BusinessException("linked channels: no cloud request in the tree")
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

    /**
     * The device's PTZ step level (GetPTZStepLevelConfigParam, sent beside the move's path; the
     * request names no channel): "" when the cloud holds none, a refusal a failed query.
     */
    override fun getPTZStepLevel(deviceSn: String, channelNum: String): String {
        // Only deviceSn goes into the parameter. channelNum is not sent, so every channel of the
        // device reads the same level.
        val param = com.talberel.autonet.dhcorecommon.bean.GetPTZStepLevelConfigParam(deviceSn)
        // NetClient.execute hands the API object to the lambda, and saas converts care's
        // BusinessException. A refused request comes back as resp with success false rather than
        // as an exception.
        val resp = saas { NetClient.execute { api -> api.getPTZStepLevelConfig(param) } }
        // A refusal throws with the reply's errMsg as the message, not with a numeric code.
        if (!resp.success) throw com.mm.android.mobilecommon.exception.BusinessException(resp.errMsg)
        // A successful reply with null data or a null stepLevel yields "".
        return resp.data?.stepLevel.orEmpty()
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

    /**
     * No saas wrap applies, so care's BusinessException from NetworkAdapter reaches the caller
     * unconverted. A null response, null data or null presetList gives an empty ArrayList. pageNum
     * and pageSize are passed on unchanged; the timeout is not. Each PresetInfo is built from
     * type, index, position, url, presetFunction and name, passed in that order.
     */
    override fun getPresetList(
        sn: String,
        chan: Int,
        pageNum: Int,
        pageSize: Int,
        timeout: Int
    ): ArrayList<PresetInfo> {
        // The tree's request for it, as the cloud live view's preset list sends it (NetworkAdapter),
        // each entry under PresetInfo's names; a failed request gives none.
        return ArrayList(NetworkAdapter.getInstance().getPresetList(sn, chan, pageNum, pageSize)?.data?.presetList.orEmpty()
            .map { PresetInfo(it.type, it.index, it.position, it.url, it.presetFunction, it.name) })
    }

    override fun getPriority(deviceId: String, devUser: String, devPassword: String, timeout: Int): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * sn fills both the envelope's deviceId and content.sn, and the channel goes in as the given
     * string.
     */
    override fun getPrivacyModeScheduleTime(
        sn: String,
        channelId: String,
        timeout: Int
    ): TimeSectionWithoutChannelIdInfo {
        // The privacy (closed camera) plan of a channel: the tree's transfer.device.CloseCameraPlanQuery
        // through the SaaS client, its rules as the schedule's time slices. No data is a business error (9).
        val request = com.telberen.client.api.transfer.device.CloseCameraPlanQuery().apply { data.deviceId = sn; data.content.sn = sn; data.content.chan = channelId }
        // The caller's timeout goes to CivilClient unchanged, and care's BusinessException comes
        // out as mobilecommon's.
        val data = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.transfer.device.CloseCameraPlanQuery.Response>(request, timeout) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // A null rules list gives an empty schedule. Each rule becomes TimeSlice(period,
        // beginTime, endTime), the same three fields that setPrivacyModeScheduleTime writes back
        // from each slice.
        return TimeSectionWithoutChannelIdInfo().apply { rules = data.rules.orEmpty().map { com.mm.android.mobilecommon.entity.TimeSlice(it.period, it.beginTime, it.endTime) } }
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

    /**
     * The cloud's work mode query (transfer.device.WorkModeGet, through the SaaS client): the
     * device's mode and the modes it offers; no data is a business error (9).
     */
    override fun getSolarIpcWorkMode(device: Device?, timeout: Int): SolarWorkMode {
        val request = com.telberen.client.api.transfer.device.WorkModeGet()
        // A null device, or a device without cloudDevice, sends a null deviceId; the request is
        // sent either way.
        request.data.deviceId = device?.cloudDevice?.sn
        val response = saas { com.mm.android.sassmodule.CivilClient.instance()
            .requestWithTimeOut<com.telberen.client.api.transfer.device.WorkModeGet.Response>(request, timeout) }
        val data = response?.data ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        return SolarWorkMode().apply {
            mode = data.mode
            // A null modes list becomes an empty ArrayList, so callers can iterate it without a
            // null check.
            modes = data.modes ?: ArrayList()
        }
    }

    /**
     * Passes a null channel. querySoundVolumeSize already maps a null value to "", so this elvis
     * only covers that method's nullable return type.
     */
    override fun getSoundVolumeSize(deviceId: String?, type: String?, timeout: Int): String {
        // A device's sound level of the type (the alarm sound's decibel threshold): the SaaS
        // request of that name (transfer.doorbell.SoundVolumeSizeQuery), without a channel.
        return querySoundVolumeSize(deviceId, null, type, timeout) ?: ""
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
        // The tree's cruise query, sent through the SaaS client: the channel's cruises, each with its
        // presets (the collection points and their stay times), numbered in the device's order.
        val request = com.telberen.client.api.transfer.media.CruiseQuery().apply { data.deviceId = sn; data.content.channels.add(chan) }
        // saasRequest throws code 9 on a null response, and the elvis throws the same code when
        // data is null.
        val data = saasRequest<com.telberen.client.api.transfer.media.CruiseQuery.Response>(request, timeout).data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // The reply may hold several channels. Only the first entry whose channelId equals chan is
        // used; a missing entry or a null cruisePlan gives an empty list.
        val plans = data.channels.firstOrNull { it.channelId == chan }?.cruisePlan.orEmpty()
        // mapIndexed numbers the cruises from 0 in reply order, so two plans give CruiseInfo ids 0
        // and 1.
        return ArrayList(plans.mapIndexed { i, plan ->
            val presets = ArrayList(plan.collection.map { PresetInfo(name = it.name, duration = it.stayTime) })
            // A null cruiseName becomes "". presetCount equals the number of collection points,
            // for example 3 for a plan with three. Each point becomes a PresetInfo built with only
            // name and duration; the rest stay at PresetInfo's defaults.
            CruiseInfo(i, plan.cruiseName ?: "", presetCount = presets.size, presets = presets)
        })
    }

    /** The channel's switch of an ability (the siren screen's linkDevAlarm): the ability status query's. */
    override fun getTransferEnable(
        deviceId: String,
        channelId: String,
        ability: String,
        timeout: Int
    ): Boolean {
        // Reuses getDeviceCameraStatus with ability as the enable type, so the same rules apply:
        // null ids become "" and only a status of "on", in any case, gives true.
        return getDeviceCameraStatus(deviceId, channelId, ability, timeout)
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

    /**
     * Returns SassService's Boolean unchanged; care's BusinessException comes out as
     * mobilecommon's.
     */
    override fun getWifiNetEnable(deviceId: String, timeout: Int): Boolean {
        // The device's Wi-Fi switch comes with its Wi-Fi list, as the SaaS service reads it.
        return saas { sassService.getWifiNetEnable(deviceId, timeout) }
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
     * Keeps nothing from the context. sassService is created lazily on its first use instead.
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
        // The tree's request for it (device.doorbell.LinkageByDoorIdGet) through the SaaS client, as
        // LinkageByBellIdGet is sent; each linked bell's id is the chime's SN. No data is a business error (9).
        val request = com.telberen.client.api.device.doorbell.LinkageByDoorIdGet().apply { data.doorId = deviceId }
        // deviceId is sent as doorId, and the caller's timeOut goes to CivilClient as is.
        val data = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.device.doorbell.LinkageByDoorIdGet.Response>(request, timeOut) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // Each entry becomes a RelateChimeInfo through a one-key map, so only bellSN is set. An
        // empty infos list gives an empty result.
        return data.infos.map { Gson().fromJson(Gson().toJsonTree(mapOf("bellSN" to it.bellId)), RelateChimeInfo::class.java) }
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

    /**
     * Renames a channel when channelId is non-empty and the device otherwise; deviceType and
     * timeout take no part. The channel path calls NetworkAdapter without saas, so care's
     * BusinessException is not converted there. On that path a null response gives false, and a
     * null deviceId or name becomes "".
     */
    override fun modifyDeviceName(deviceId: String?, deviceType: String?, channelId: String?, name: String?, timeout: Int): Boolean {
        // A channel as the play screen's channel rename sends it; else the device, by the same request's name.
        if (!channelId.isNullOrEmpty()) return NetworkAdapter.getInstance().changeChannelNameUnion(deviceId ?: "", channelId, name ?: "", null)?.success == true
        // The device path sends ChangeChannelNameUnionParam with an empty list and returns the
        // reply's success flag. runCatching turns any exception into false. A channelId that is
        // null or "" takes this path.
        return runCatching { NetClient.execute { it.changeChannelNameUnion(ChangeChannelNameUnionParam(deviceId, name, emptyList<Any>())) }.success }.getOrDefault(false)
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

    /**
     * Keeps only the serial, channel, h, v, z, duration, operation, streamAddr and timeout, and
     * calls the shorter ptzControl. That method returns true once NetworkAdapter accepts the call
     * without throwing. The entity, index, description and step flags are dropped.
     */
    override fun ptzControl(deviceEntity: DeviceEntity?, deviceSn: String?, channelNum: String?, h: Double, v: Double, z: Double, duration: Long, operation: String?, streamAddr: String?, index: Int, operationDes: String?, isDoStepMove: Boolean, step: Int, isStopAction: Boolean, timeout: Int): Boolean =
        ptzControl(deviceSn, channelNum, h, v, z, duration, operation, streamAddr, timeout)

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
        // A channel's sound level of the type (transfer.doorbell.SoundVolumeSizeQuery). No data is a business error (9).
        val request = com.telberen.client.api.transfer.doorbell.SoundVolumeSizeQuery().apply { data.deviceId = deviceId; data.content.chan = chan; data.content.type = type }
        // The channel may be null, which is how getSoundVolumeSize calls this method.
        val response = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.transfer.doorbell.SoundVolumeSizeQuery.Response>(request, timeout) }
        // A null response or null data throws code 9, and a reply with a null value gives "".
        // Every path that returns therefore returns a non-null string, despite the nullable type.
        return (response?.data ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)).value ?: ""
    }

    override fun queryThirdAccountInfo(queryType: String?, type: String?, areaCode: String?, account: String?, userId: String?, timeout: Int): QueryThirdAccountInfoResponse? {
        TODO("Not yet implemented")
    }

    override fun queryTimeZoneInfo(deviceId: String?, sourceType: String?, timeout: Int): SummerTimeInfo? {
        // The tree's query of a device's time zone (its answer carries the day and the week rule), under SummerTimeInfo's names.
        val request = com.telberen.client.api.device.time.TimeZoneQueryByDay().apply { data.deviceId = deviceId }
        // Only deviceId goes into the request; sourceType is not sent.
        val info = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.device.time.TimeZoneQueryByDay.Response>(request, timeout) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // Reply fields spelled with Sun are renamed to SummerTimeInfo's Sum names: beginSunTime
        // becomes beginSumTime, and the two week fields change the same way. mode, areaIndex and
        // timeZone keep their names. Gson then fills the bean from the map by name.
        return Gson().fromJson(Gson().toJsonTree(mapOf("mode" to info.mode, "beginSumTime" to info.beginSunTime, "endSumTime" to info.endSunTime,
            "beginWeekSumTime" to info.beginWeekSunTime, "endWeekSumTime" to info.endWeekSunTime, "areaIndex" to info.areaIndex,
            "timeZone" to info.timeZone)), SummerTimeInfo::class.java)
    }

    override fun queryWhiteLightMode(sn: String, chan: String, types: MutableList<String>?, timeout: Int): MutableList<WhiteLightModeElementBean>? {
        TODO("Not yet implemented")
    }

    override fun queryWhiteLightTime(sn: String?, chan: Int, lightType: String?, types: MutableList<String>?, timeout: Int): MutableList<WhiteLightDurationElementBean>? {
        TODO("Not yet implemented")
    }

    /**
     * Implements ISaasService. In this file, only the detection-region setters reach the network,
     * through NetworkAdapter.getInstance().
     */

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

    /**
     * Sends one reset request per channel and reports the first channel the cloud refused. A null
     * or empty chan sends nothing and returns code 200.
     */
    override fun resetPtz(sn: String?, chan: MutableList<Int>?, timeout: Int): ResultBean? {
        // One reset request a channel (ControlResetPTZParam, sent beside the move's path); 200 when
        // the cloud took them all, as the PTZ screens read it, else the cloud's code.
        val refused = chan.orEmpty().map {
            // The channel number goes first, as its decimal string, followed by the serial; a null
            // sn is passed as null.
            val param = com.talberel.autonet.smbcommonandroid.bean.ControlResetPTZParam(it.toString(), sn)
            // map is eager, so every channel's request is sent, in order, before firstOrNull looks
            // for a refusal. A refused channel does not stop the later ones, but an exception
            // thrown by one request stops the rest.
            saas { NetClient.execute { api -> api.controlResetPtz(param) } }
        }.firstOrNull { !it.success }
        // With no refusal the code is 200 and desc is null. Otherwise the first refused channel
        // decides: its code string parsed as an Int, or -1 when it is null or not numeric, with
        // its errMsg as desc. For example, channels [1, 2] where only 2 is refused with "5001"
        // give code 5001.
        return ResultBean().apply { code = if (refused == null) 200 else refused.code?.toIntOrNull() ?: -1; desc = refused?.errMsg }
    }

    override fun resetRecordSecretKey(sn: String?, password: String?, validCode: String?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Returns SassService's Boolean unchanged; a null deviceSN is passed on as is.
     */
    override fun restartDevice(deviceSN: String?, timeout: Int): Boolean {
        // Sent by the SaaS service: any answer is a restart begun.
        return saas { sassService.restartDevice(deviceSN, timeout) }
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
     * Parses the region JSON that getCommonRegionDetection produces, pairs each polygon with its
     * name and sends them. The result is true only for a non-null response with success set.
     */
    override fun setCommonRegionDetection(deviceId: String?, channelId: Int, type: String?, regionName: MutableList<String>?, region: String?, timeout: Int): Boolean {
        // Parse the region JSON (an array of polygons, each an array of [x, y] points) into RegionInfoBeans.
        val regions = ArrayList<SetDetectionRegionParam.RegionInfoBean>()
        // A null or empty region skips parsing, so an empty region list is sent.
        if (!TextUtils.isEmpty(region)) {
            // Text that is not a JSON array makes the JSONArray constructor throw JSONException,
            // which reaches the caller.
            val root = JSONArray(region)
            for (i in 0 until root.length()) {
                // optJSONArray returns null when element i is not an array, and the !! then throws
                // NullPointerException.
                val polyArr = root.optJSONArray(i)!!
                val polyBean = SetDetectionRegionParam.RegionInfoBean()
                val pts = ArrayList<SetDetectionRegionParam.RegionInfoBean.RegionBean>()
                for (j in 0 until polyArr.length()) {
                    // getJSONArray throws JSONException when a point is not itself an array.
                    val pt = polyArr.getJSONArray(j)
                    // Points with fewer than two numbers are dropped, and numbers past the second
                    // are ignored. For example, [[10,20],[30],[40,50,60]] keeps (10,20) and
                    // (40,50).
                    if (pt.length() >= 2) {
                        val rb = SetDetectionRegionParam.RegionInfoBean.RegionBean()
                        // optInt gives 0 for an entry that is not numeric and truncates a
                        // fractional one, for example 12.7 to 12.
                        rb.x = pt.optInt(0)
                        rb.y = pt.optInt(1)
                        pts.add(rb)
                    }
                }
                polyBean.region = pts
                // The name at the polygon's own index labels it, and a null regionName gives every
                // polygon "". A non-null list shorter than the number of polygons makes get(i)
                // throw IndexOutOfBoundsException.
                polyBean.regionName = regionName?.get(i).orEmpty()
                regions.add(polyBean)
            }
        }

        // No saas wrap applies. A null deviceId or type becomes "", channelId is sent as its
        // decimal string, the fifth and sixth arguments are null and an empty list, and the
        // timeout is not passed.
        val resp = NetworkAdapter.getInstance().setDetectionRegion(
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
     * Sends the same request as setCommonRegionDetection with the same arguments, so both behave
     * identically.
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

    /**
     * A null ddnsConfig returns false before anything is sent. Otherwise the method returns true
     * or throws.
     */
    override fun setDDNSStatus(devName: String?, devPassword: String?, ddnsConfig: DDNSConfig?, timeout: Int): Boolean {
        // The entry as getDDNSStatus reads it back; the device is the config's (the view model sets it).
        val config = ddnsConfig ?: return false
        val request = SetDDNSStatus().apply {
            data.deviceId = config.deviceId; data.devName = devName; data.devPassword = devPassword
            // Maps the config back to the request's names: alias to name, username to userName,
            // domain to hostName and type to protocol. enable == 1 turns on; any other value turns
            // off. keepTime is narrowed to Int.
            data.name = config.alias; data.enable = config.enable == 1; data.userName = config.username
            data.password = config.password; data.address = config.address; data.hostName = config.domain
            data.protocol = config.type; data.keepAlive = config.keepTime.toInt()
        }
        // The reply body is not read. A non-null response leads to true, a null one throws code 9,
        // and care's BusinessException comes out as mobilecommon's.
        saas { CivilClient.instance().requestWithTimeOut<SetDDNSStatus.Response>(request, timeout) }
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        return true
    }

    override fun setDDNSStatusPass(deviceId: String?, ddnsConfig: DDNSConfig?, originalDDNSConfigList: ArrayList<DDNSConfig>?): Boolean {
        throw com.mm.android.mobilecommon.exception.BusinessException("PaaS device DDNS: no cloud request in the tree")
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

    /** Turns the ability on or off; true when the cloud took it. */
    override fun setDeviceCameraStatus(deviceId: String?, channelId: String?, enableType: String?, enable: Boolean, timeout: Int): Boolean {
        // Null arguments become "". The result is true only when the response is non-null and its
        // success flag is true.
        return saas { NetworkAdapter.getInstance().setDeviceCameraStatus(deviceId ?: "", channelId ?: "", enableType ?: "", enable) }?.success == true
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

    /**
     * ISaasService 实现类
     */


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
        electricity: String?,
        timeout: Int
    ): Boolean {
        // The cloud request that turns a device's sleep on or off (with its battery threshold, which
        // the settings screen's sleep switch leaves out) is not in the tree (the doorbell's snooze,
        // setSleepyMode, is another request), so the change ends as a failed request, which the
        // screens show.
        throw com.mm.android.mobilecommon.exception.BusinessException("device sleep: no cloud request in the tree")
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
        // The cloud request that sets a work mode is not in the tree (its parameter bean stands, no
        // API sends it), so the change ends as a failed request, which the work mode screen shows.
        throw com.mm.android.mobilecommon.exception.BusinessException("device work mode: no cloud request in the tree")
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

    /** The device's PTZ step level set (SetPTZStepLevelConfigParam, as getPTZStepLevel): whether the cloud took it. */
    override fun setPTZStepLevel(deviceSn: String, channelNum: String, stepLevel: String): Boolean {
        // The serial and the step level go into the parameter; channelNum does not, which matches
        // getPTZStepLevel.
        val param = com.talberel.autonet.dhcorecommon.bean.SetPTZStepLevelConfigParam(deviceSn, stepLevel)
        // Returns the reply's success flag. Unlike getPTZStepLevel, a refusal gives false here
        // rather than an exception.
        return saas { NetClient.execute { api -> api.setPTZStepLevelConfig(param) } }.success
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
        // The channel's privacy plan saved (transfer.device.CloseCameraPlanConfig): any answer is the plan set.
        val request = com.telberen.client.api.transfer.device.CloseCameraPlanConfig().apply {
            // sn is both the envelope's deviceId and content.sn, mirroring
            // getPrivacyModeScheduleTime.
            data.deviceId = sn; data.content.sn = sn; data.content.chan = channelId
            // mapTo appends to the rules list the request already holds. Each slice's period,
            // beginTime and endTime become one RulesElement, in order, and an empty rules list
            // sends an empty plan.
            timeSectionWithoutChannelIdInfo.rules.mapTo(data.content.rules) {
                com.telberen.client.api.transfer.device.CloseCameraPlanConfig.RequestData.Content.RulesElement().apply { period = it.period; beginTime = it.beginTime; endTime = it.endTime }
            }
        }
        // A null response throws code 9, and any non-null response leads to the return of true
        // below.
        saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.transfer.device.CloseCameraPlanConfig.Response>(request, timeout) }
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        return true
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

    /**
     * Delegates to configSoundVolumeSize with a null channel, so the result is true or an
     * exception and never false.
     */
    override fun setSoundVolumeSize(deviceId: String, type: String, value: String, timeout: Int): Boolean {
        // The device's sound level of the type set (transfer.doorbell.SoundVolumeSizeConfig), without a channel.
        return configSoundVolumeSize(deviceId, null, type, value, timeout)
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

    /**
     * Passes null for SassService's two extra arguments and returns its Boolean unchanged.
     */
    override fun setWifiNetEnable(deviceId: String, wifiEnable: Boolean, timeout: Int): Boolean {
        // WifiOpen or WifiClose, sent by the SaaS service
        return saas { sassService.setWifiNetEnable(deviceId, wifiEnable, null, null, timeout) }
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
        // The tree's request for it (transfer.device.StorageCapacityGet) through the SaaS client,
        // read as the device set API reads a device's storage: total and used bytes, the type as
        // the status. No data is a business error (9).
        val request = com.telberen.client.api.transfer.device.StorageCapacityGet().apply { data.deviceId = deviceId }
        // The request carries only deviceId, and timeOut goes to CivilClient unchanged.
        val data = saas { CivilClient.instance().requestWithTimeOut<com.telberen.client.api.transfer.device.StorageCapacityGet.Response>(request, timeOut) }?.data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // totalBytes and usedBytes become totalSpace and usedSpace, and the type string becomes
        // status, or "" when it is null. Gson then fills SingleChannelStorage from the map by
        // name.
        return Gson().fromJson(Gson().toJsonTree(mapOf("totalSpace" to data.totalBytes, "usedSpace" to data.usedBytes, "status" to (data.type ?: ""))),
            SingleChannelStorage::class.java)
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
     * Passes every switch, map and flag to DeviceCloudApi.setSubscription in the order they
     * arrive. The timeout is not part of that call and no saas wrap applies, so its Boolean and
     * any exception reach the caller as given.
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
        // The device cloud's subscription setting, whose query subscriptionQuery sends.
        return DeviceCloudApi.setSubscription(userId, deviceId, deviceMessageSwitch, channelMessageSwitch, messageSwitch, openApiMsgSwitch,
            deviceMsgPushSwitch, channelMsgPushSwitch, channelId, pushMap, faceMap, firstInvoke, operationType, deviceMsgPushTime)
    }

    override fun subscriptionQuery(
        userId: String,
        deviceId: String,
        channelId: String,
        queryType: String,
        timeout: Int
    ): SubscribeFullBean {
        // Sends userId, deviceId, channelId and queryType as given and returns DeviceCloudApi's
        // result unchanged, with no saas wrap.
        return DeviceCloudApi.querySubscription(userId, deviceId, channelId, queryType)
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

    // SaaS service overrides that this provider does not support; apart from uninit,
    // each one throws NotImplementedError.

    override fun uninit() {
    }

    override fun thirdRingTypeQuery(deviceId: String?, timeOut: Int): Int {
        TODO("Not yet implemented")
    }

    /**
     * sourceType is not passed to SassService; deviceId, areaIndex, timezone, the two summer-time
     * bounds and the timeout go on in that order.
     */
    override fun timeZoneConfigByDay(
        sourceType: String?,
        deviceId: String?,
        areaIndex: String?,
        timezone: String?,
        beginSumTime: String?,
        endSumTime: String?,
        timeout: Int
    ): Boolean {
        // care's SaaS service sends it (device.time.TimeZoneConfigByDay); its failure under this module's name
        return saas { sassService.timeZoneConfigByDay(deviceId, areaIndex, timezone, beginSumTime, endSumTime, timeout) }
    }

    /**
     * sourceType is not passed on here either; the remaining arguments go to SassService's week
     * variant in the same order as in timeZoneConfigByDay.
     */
    override fun timeZoneConfigByWeek(
        sourceType: String?,
        deviceId: String?,
        areaIndex: String?,
        timezone: String?,
        beginSumTime: String?,
        endSumTime: String?,
        timeout: Int
    ): Boolean {
        // care's SaaS service sends it (device.time.TimeZoneConfigByWeek); its failure under this module's name
        return saas { sassService.timeZoneConfigByWeek(deviceId, areaIndex, timezone, beginSumTime, endSumTime, timeout) }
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

    // Device, output, upgrade, user and wifi operations of the SaaS service, not yet implemented.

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
        // The tree's request for it, sent through the SaaS client as the restart is: any answer is
        // an upgrade begun.
        val request = com.telberen.client.api.transfer.upgrade.UpgradeExcute().apply { data.deviceId = deviceId; data.content.packageUrl = packageUrl }
        // saasRequest throws code 9 on a null response, and the reply is otherwise discarded. The
        // true below means only that a non-null reply came back.
        saasRequest<com.telberen.client.api.transfer.upgrade.UpgradeExcute.Response>(request, timeOut)
        return true
    }

    override fun upgradeNvrPercentGet(deviceId: String?, channelSN: String?): UpgradeStatusInfo {
        TODO("Not yet implemented")
    }

    override fun upgradePercentGet(deviceId: String?, timeOut: Int): UpgradeStatusInfo {
        // The progress of that upgrade, as the cloud gives it (status, percent, version).
        val request = com.telberen.client.api.transfer.upgrade.UpgradePercentGet().apply { data.deviceId = deviceId }
        // A null response, checked inside saasRequest, and null data both give code 9.
        val data = saasRequest<com.telberen.client.api.transfer.upgrade.UpgradePercentGet.Response>(request, timeOut).data
            ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)
        // status, percent and version are copied as they are, and no other UpgradeStatusInfo field
        // is set.
        return UpgradeStatusInfo().apply { status = data.status; percent = data.percent; version = data.version }
    }

    /** A request through the SaaS client, its failure under this module's name (saas). */
    private fun <T : com.telberen.client.TelberenResponse> saasRequest(request: com.telberen.client.TelberenRequest, timeout: Int): T =
        saas { CivilClient.instance().requestWithTimeOut<T>(request, timeout) } ?: throw com.mm.android.mobilecommon.exception.BusinessException(9)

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

    /**
     * Unbinds the device from the account through the cloud's unbind (the one that the site page's
     * stop service sends); true when the cloud took it. No device id sends nothing and gives false.
     */
    override fun userDeviceUnbind(
        deviceId: String?,
        deviceType: String?,
        deleteCloud: String?,
        timeOut: Int
    ): Boolean {
        // A null deviceId becomes an empty list through listOfNotNull. deviceType, deleteCloud and
        // timeOut are not sent, and the Boolean is NetworkAdapter's answer.
        return saas { NetworkAdapter.getInstance().unbindDevices(listOfNotNull(deviceId)) }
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

    /**
     * Converts SassService's reply to CurWifiInfo by a Gson JSON-tree round trip, so fields are
     * matched by their JSON names.
     */
    override fun wifiCurrentConnectionInfo(deviceId: String?, timeOut: Int): CurWifiInfo {
        // The tree's transfer.wifi requests, sent and read by the SaaS service (sassmodule.SassService).
        return Gson().fromJson(Gson().toJsonTree(saas { sassService.wifiCurrentConnectionInfo(deviceId, timeOut) }), CurWifiInfo::class.java)
    }

    override fun wifiInfos(deviceId: String?, timeOut: Int): WifiConfig {
        // Uses the same JSON-tree round trip into WifiConfig, with care's BusinessException coming
        // out as mobilecommon's.
        return Gson().fromJson(Gson().toJsonTree(saas { sassService.wifiInfos(deviceId, timeOut) }), WifiConfig::class.java)
    }

    override fun wifiOperate(
        deviceId: String?,
        ssid: String?,
        bssid: String?,
        link: String?,
        password: String?,
        timeOut: Int
    ): Boolean {
        // Passes ssid, bssid, link and password straight to SassService and returns its Boolean.
        return saas { sassService.wifiOperate(deviceId, ssid, bssid, link, password, timeOut) }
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
        // The tree's request for it, as the cloud live view's add dialog sends it (NetworkAdapter,
        // with the dormant flag); 10000 when the cloud took it, as the PTZ screens read it.
        val resp = NetworkAdapter.getInstance().addPresetInfo(sn ?: "", chan, name ?: "", url ?: "", dormant, true)
        // The code is 10000 when the response is non-null with success true. Otherwise it is the
        // reply's code parsed as an Int, or -1 for a null response, a null code or a non-numeric
        // one. No saas wrap applies here, and the last argument to addPresetInfo is true on every
        // call.
        return CollectionResultBean().apply { code = if (resp?.success == true) 10000 else resp?.code?.toIntOrNull() ?: -1 }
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
        // A relayed device's fill light modes: the tree reads them only from the device itself (the device
        // SDK's lighting caps and configs) and gives no cloud request for them, so it answers a failed request.
        throw com.mm.android.mobilecommon.exception.BusinessException("fill light config: no cloud request in the tree")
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
        // The tree's move request (NetworkAdapter's, as the cloud live view's PTZ sends it): the
        // direction's operation code for the duration.
        saas { NetworkAdapter.getInstance().controlMovePtz(PtzControlReq(deviceSn ?: "", channelNum ?: "", operation ?: "", duration)) }
        // Returns true whenever controlMovePtz does not throw, because its reply is not read. h,
        // v, z, streamAddr and timeout are not sent, and a null serial, channel or operation
        // becomes "".
        return true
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
        // The cloud request that sets a device's timed wake-up is not in the tree (its parameter bean
        // stands, no API sends it), so the change ends as a failed request, which the screen shows.
        throw com.mm.android.mobilecommon.exception.BusinessException("device wake-up: no cloud request in the tree")
    }
}
