/*
 * Maps API names to handler instances and routes each method-channel call to the one matching its
 * name. registerAll fills the map by calling register, which keys each handler by its own
 * getApiName. dispatch then does a single lookup and hands over the raw JSON and the result
 * object. The map is only filled by registerAll, so that must run before any dispatch that should
 * reach a handler. Every argument passed to register is a single shared instance, so it serves all
 * requests for its name.
 */
package api.core

import app.netdevice.api2.FaceAntifakeStrategyGetApi
import app.netdevice.api2.FaceAntifakeStrategySetApi
import app.netdevice.api2.FaceSnapshotGetApi
import app.netdevice.api2.FaceSnapshotSetApi
import app.netdevice.api2.GetAcCapsApi
import app.netdevice.api2.GetAccessControlLiteApi
import app.netdevice.api2.GetDeviceLanguageApi
import app.netdevice.api2.GetTextDisplayLiteApi
import app.netdevice.api.VideoAnalyseRuleGetApi
import app.netdevice.api2.LanguageSupportGetApi
import app.netdevice.api2.ModifyGroupGetApi
import app.netdevice.api2.ModifyGroupSetApi
import app.netdevice.api2.SetAccessControlLiteApi
import app.netdevice.api2.SetDeviceLanguageApi
import app.netdevice.api2.SetTextDisplayLiteApi
import app.netdevice.api.VideoAnalyseRuleSetApi
import app.netdevice.api2.StoreInformationApi
import ble.api.CheckBlePermissionApi
import ble.api.EnableSoftApApi
import ble.api.FetchBleActivationInfoApi
import ble.api.FetchBleScAndAuthApi
import ble.api.FetchBleScApi
import ble.api.InitBleDeviceApi
import ble.api.StartScanBleApi
import ble.api.StopScanBleApi
import detection.AudioDetectConfigQuery
import device.config.GetAudioDetectCapsApi
import device.config.GetDeviceVoiceAndLightCapsApi
import device.ptz.PtzMultiOsdCapsApi
import device.config.GetMotionDetectCapsApi
import device.config.GetMotionDetectAlarmSoundApi
import device.config.MotionDetectConfigQuery
import device.config.SetDeviceAudioDetectConfigInfoApi
import device.config.SetDeviceMotionDetectConfigInfoApi
import device.config.SetSmartMotionDetectConfigApi
import device.config.SmartMotionDetectCapsQuery
import device.config.SmartMotionDetectConfigQuery
import fenriria.GetChannelTitleApi
import fenriria.GetDeviceChannelNumApi
import fenriria.UnsubscribeSnapPicApi
import fenriria.SetChannelTitleApi
import fenriria.ModifyDeviceNameApi
import fenriria.SubscribeSnapPicApi
import app.netdevice.api3.GetDeviceVendor
import fenriria.GetHttpsConfigApi
import fenriria.GetSupportWebApi
import app.netdevice.api3.GetWebVersion
import app.netdevice.api3.GetWifiFrequency
import app.netdevice.api3.ManualSnapPic
import wifi.api.GetDeviceWifiConfigCapsRequest
import wifi.api.GetDeviceWifiListRequest
import app.wifi.SetDeviceWifiConfigApi
import netdevice.image.GetBackLightCapsApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.ApiAddCameraImpl
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.ApiGetAccessoryInfoImpl
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.ApiSetHubAreaInfoImpl
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.CameraInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.HubAreaInfoApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.PairHubApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub.UnPairHubApi
import image.GetBackLightConfig
import netdevice.image.GetFlipCapsApi
import image.GetFlipEnable
import image.SetBackLightConfig
import image.SetFlipEnable
import io.flutter.plugin.common.MethodChannel
import app.netdevice.api3.InitApi
import app.device.api.InitByNvrApi
import app.netdevice.api3.InitByIpv6Api
import app.netdevice.api3.ModifyIpApi
import app.netdevice.api3.ModifyIpByIpv6Api
import device.api.GetAudioAcquisitionEnableApi
import device.api.GetAudioCapsApi
import device.api.GetAudioCodeStreamConfigApi
import device.api.GetAudioInterphoneVolumeApi
import device.api.GetAudioOutputVolumeApi
import device.api.GetInterphoneVolumeSupportApi
import device.api.GetOutputVolumeSupportApi
import app.netdevice.handlers.GetRemoteAudioOutputVolumeApi
import device.api.GetRemoteAudioInputVolumeApi
import device.api.GetRemoteAudioInputCapsApi
import device.api.GetRemoteAudioOutputCapsApi
import app.netdevice.handlers.GetRtspOverTlsEnableApi
import app.netdevice.handlers.GetVideoStandardApi
import app.netdevice.handlers.GetVideoStandardCapsApi
import device.api.SetAudioAcquisitionEnableApi
import app.netdevice.handlers.SetAudioCodeStreamConfigApi
import device.api.SetAudioInterphoneVolumeApi
import app.netdevice.handlers.SetAudioOutputVolumeApi
import app.netdevice.handlers.SetRemoteAudioInputVolumeApi
import app.netdevice.handlers.SetRemoteAudioOutputVolumeApi
import app.netdevice.handlers.SetRtspOverTlsEnableApi
import app.netdevice.handlers.SetVideoStandardApi
import app.netdevice.handlers.StartPreviewApi
import app.netdevice.handlers.StopPreviewApi
import netdevice.ModifyIpByNvrOperation
import netdevice.ModifyIpWithinSessionOperation
import app.netdevice.GetCloudAccessEnableHandler
import app.netdevice.GetDdnsConfigHandler
import app.netdevice.GetLldpEnableHandler
import app.netdevice.GetNationalAccessConfigHandler
import app.netdevice.GetNetAppCapsHandler
import app.netdevice.GetUpnpConfigHandler
import app.netdevice.SetCloudAccessEnableHandler
import app.netdevice.SetDdnsConfigHandler
import app.netdevice.SetDeviceAccessHandler
import app.netdevice.SetLldpEnableHandler
import app.netdevice.SetNationalAccessChannelConfigHandler
import app.netdevice.SetNationalAccessConfigHandler
import app.netdevice.SetUpnpConfigHandler
import app.pfm.api.GetPfmStatusApi
import app.pfm.api.SetHotspotNameApi
import app.pfm.api.GetHotspotNameApi
import device.api2.SetContactApi
import device.api2.GetContactApi
import app.netdevice.api.AddIfVlanApi
import app.netdevice.api.AddStaticRouteApi
import app.netdevice.api.AddVlanGroupApi
import app.netdevice.api.BatchSetPoePortCfgApi
import app.netdevice.api.BatchSetPortCfgApi
import app.netdevice.api.BatchSetPortVlanCfgApi
import app.netdevice.api.CreateAggrGroupApi
import app.netdevice.api.DelStaticRouteInfoApi
import app.netdevice.api.DeleteAggrGroupApi
import app.netdevice.api.DeleteIfVlanApi
import app.netdevice.api.DeleteVlanGroupApi
import app.netdevice.api.GetAggrCapsApi
import app.netdevice.api.GetIfVlanCapsApi
import app.netdevice.api.GetLoadBalanceModeApi
import app.netdevice.api.GetOppositeDeviceInfoListApi
import app.netdevice.api.GetPoeCapsApi
import app.netdevice.api.GetPoePortCfgApi
import app.netdevice.api.GetPortCapsApi
import app.netdevice.api.GetVlanInterfaceInfoApi
import app.netdevice.api.ModStaticRouteInfoApi
import app.netdevice.api.ModifyAggrGroupApi
import app.netdevice.api.ModifyIfIpApi
import app.netdevice.api.PortListApi
import app.netdevice.api.PortPanelApi
import app.netdevice.api.PortVlanListApi
import app.netdevice.api.RebootDeviceApi
import app.netdevice.api.RebootPortApi
import app.netdevice.api.ResetDeviceApi
import app.netdevice.api.SetDeviceAliasApi
import app.netdevice.api.SetLoadBalanceModeApi
import app.netdevice.api.SetPoePortCfgApi
import app.netdevice.api.SetPortInfoApi
import app.netdevice.api.SetVlanDescriptionApi
import app.netdevice.api.StartUpgradeApi
import app.netdevice.api.StaticRouteCapsApi
import app.netdevice.api.StaticRouteInfoApi
import app.netdevice.api.StopUpgradeApi
import app.netdevice.api.TsAggregationGroupInfoQuery
import app.netdevice.api.TsDeviceBasicPropsQuery
import app.netdevice.api.TsDeviceCapsQuery
import app.netdevice.api.TsDevicePoePropsQuery
import app.netdevice.api.TsDeviceVlanInfoQuery
import app.netdevice.api.UpgradeStatusApi
import app.netdevice.api.VersionInfoApi
import app.netdevice.api.VlanCapsApi
import app.light.nightconfig.GetNightConfigApi
import app.light.nightconfig.SetNightConfigApi
import nvr.api.GetAllNetInterfacesApi
import app.nvr.api.ModifyNvrNameApi
import nvr.api.NvrGetAllChannelsApi
import app.nvr.api.NvrBindChannelsApi
import app.nvr.api.NvrBindByGroupApi
import nvr.api.NvrUnbindChannelsApi
import app.device.password.ModifyPasswordApi
import netdevice.command.RebootDeviceApi as RebootCommandApi
import netdevice.command.RestoreFactorySettingApi
import netdevice.command.RestoreDefaultSettingApi
import app.netdevice.api4.ApiTSModifyPassword
import app.device.password.QueryResetPwdDescApi
import app.device.password.ResetPasswordApi
import deviceapi.LoginApi
import app.netdevice.DevMultiConfigApi
import app.netdevice.GetConfigMgrMembersApi
import search.ClearSearchDeviceCacheHandler
import search.GetAllSearchedDevicesHandler
import search.StartNvrSearchHandler
import search.StartSearchByIpHandler
import device.search.StartSearchApi
import search.StopNvrSearchHandler
import device.search.StopSearchApi
import search.SyncSearchDeviceCacheHandler
import app.device.sip.GetSipConfigApi
import app.device.sip.SetSipConfigApi
import deviceapi.LogoutApi
import deviceapi.TtlvLogoutApi
import deviceapi.TtlvLoginApi
import app.netdevice.api4.AutoFormatPartitionApi
import app.netdevice.api4.CheckStorageApi
import app.netdevice.api4.ClearStorageApi
import app.netdevice.api4.GetAlarmRecordCapsApi
import app.netdevice.api4.GetAlarmRecordEnableApi
import app.netdevice.api4.GetFormatSupportCapsApi
import app.netdevice.api4.GetNormalRecordEnableApi
import app.netdevice.api4.GetNvrStorageApi
import app.netdevice.api4.GetRecordInfoApi
import app.netdevice.api4.GetRecordInfoByChannelApi
import app.netdevice.api4.GetStorageFormatProgressApi
import net.velraria.storage.GetStorageManageApi
import app.netdevice.api4.GetStoragePartitionApi
import app.netdevice.api4.GetStorageStateApi
import net.velraria.storage.SetAlarmRecordEnableApi
import app.netdevice.api4.SetNormalRecordEnableApi
import app.netdevice.api4.SetRecordInfo
import app.netdevice.api4.SetRecordInfoByChannel
import app.netdevice.api4.SetWorkDirectoryGroup
import devicetime.GetDeviceTimeHandler
import devicetime.GetDeviceTimezoneHandler
import devicetime.GetDstConfigHandler
import devicetime.GetNtpConfigHandler
import devicetime.SetDeviceTimeHandler
import devicetime.SetDeviceTimezoneHandler
import devicetime.SetDstConfigHandler
import devicetime.SetNtpConfigHandler
import upgrade.GetDeviceLanguageHandler
import upgrade.GetDeviceVersionInfoHandler
import upgrade.SendUpgradeHandler
import upgrade.StartUpgradeHandler
import upgrade.StopUpgradeHandler
import device.ptz.PtzLockOsdEnableGetApi
import device.ptz.PtzLockOsdEnableSetApi
import device.ptz.PtzLockOsdCapsApi
import app.wan.GetWanInfosApi
import app.wan.GetWanNumberApi
import app.wan.GetWanTypeCapsApi
import app.wan.SetWanInfosApi
import api.handlers.GetApWifiConnectStateApi
import api.handlers.GetCountryCodeApi
import api.handlers.GetCountryCodeCapsApi
import api.handlers.GetWifiConfigCapsApi
import api.handlers.GetWifiInfoApi
import api.handlers.SetApWizardConfigApi
import api.handlers.SetCountryCodeApi
import api.handlers.SetWifiInfoApi

/**
 * Registry of all net-device APIs, keyed by their API name.
 * A later registration under the same name replaces the earlier one.
 */
object NetDeviceApiRegistry {

    /**
     * The key is read from the handler itself at registration time. The map's contents therefore
     * depend on what getApiName returns when registerAll runs.
     */
    private fun register(netDeviceApi: NetDeviceApi) {
        apis[netDeviceApi.getApiName()] = netDeviceApi
    }

    /**
     * mutableMapOf gives an insertion-ordered LinkedHashMap. Putting an existing key again
     * replaces the value but keeps the key's original position.
     */
    private val apis: MutableMap<String, NetDeviceApi> = mutableMapOf()

    /**
     * Forwards the request to the API registered under [apiName];
     * unknown names are answered with notImplemented.
     */
    fun dispatch(apiName: String, requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        // Unknown names reach no handler and are answered with notImplemented. Before
        // registerAll has run, every name is unknown.
        val netDeviceApi = apis[apiName]
        // This covers both an unknown name and a call made before registerAll has filled the map.
        if (netDeviceApi == null) {
            methodChannelResult.notImplemented()
            return
        }
        // The handler receives the untouched request JSON and is responsible for answering, or not
        // answering, methodChannelResult.
        netDeviceApi.handleRequest(requestJsonString, methodChannelResult)
    }

    /**
     * Calling this again re-puts the same instances under the same keys, as long as getApiName
     * returns the same names, so the map does not grow. Order only matters where two handlers
     * report the same name, since the later call wins.
     */
    fun registerAll() {
        // ── Device Login ──
        register(InitApi)
        register(InitByIpv6Api)
        register(InitByNvrApi)

        // ── Device Utils ──
        register(ModifyIpByNvrOperation)
        register(ModifyIpApi)
        register(ModifyIpByIpv6Api)
        register(ModifyPasswordApi)
        register(LoginApi)
        register(QueryResetPwdDescApi)
        register(ResetPasswordApi)
        // status
        register(LogoutApi)
        register(TtlvLoginApi)
        register(TtlvLogoutApi)

        // Device Time
        register(SetDeviceTimeHandler)
        register(SetDstConfigHandler)
        register(SetNtpConfigHandler)
        register(SetDeviceTimezoneHandler)

        // Network Devices
        register(NvrGetAllChannelsApi)
        register(NvrBindChannelsApi)
        register(NvrBindByGroupApi)
        register(NvrUnbindChannelsApi)
        register(GetAllNetInterfacesApi)
        register(GetLldpEnableHandler)
        register(SetLldpEnableHandler)
        register(GetCloudAccessEnableHandler)
        register(SetCloudAccessEnableHandler)
        register(GetDdnsConfigHandler)
        register(SetDdnsConfigHandler)
        register(GetUpnpConfigHandler)
        register(SetUpnpConfigHandler)
        register(GetNetAppCapsHandler)
        register(GetNationalAccessConfigHandler)
        register(SetNationalAccessConfigHandler)
        register(SetNationalAccessChannelConfigHandler)

        // Device Time 2
        register(GetDeviceTimezoneHandler)
        register(GetDstConfigHandler)
        register(GetNtpConfigHandler)

        // Device Details
        register(GetDeviceChannelNumApi)
        register(GetDeviceTimeHandler)
        register(ModifyDeviceNameApi)

        // The NVR rename handler is kept apart from ModifyDeviceNameApi above. Both stay in the
        // map only if their names differ.
        register(ModifyNvrNameApi)

        // The local reference lets the same storage-check instance be registered here and again in
        // the storage group. The second put writes the same value under the same key.
        val checkStorageApi = CheckStorageApi
        register(checkStorageApi)

        // These are the alarm and normal recording enable handlers and the record-info handlers,
        // both global and per channel, all as separate keys.
        register(GetAlarmRecordCapsApi)
        register(GetAlarmRecordEnableApi)
        register(SetAlarmRecordEnableApi)
        register(GetNormalRecordEnableApi)
        register(SetNormalRecordEnableApi)
        register(GetRecordInfoApi)
        register(SetRecordInfo)
        register(GetRecordInfoByChannelApi)
        register(SetRecordInfoByChannel)
        register(GetHttpsConfigApi)

        // Storage manage
        register(GetNvrStorageApi)
        register(AutoFormatPartitionApi)
        register(checkStorageApi)
        register(ClearStorageApi)
        register(GetStoragePartitionApi)
        register(GetStorageFormatProgressApi)
        register(GetFormatSupportCapsApi)
        register(GetStorageStateApi)
        register(GetStorageManageApi)

        // Set Work Directory
        register(SetWorkDirectoryGroup)

        // Search device
        register(StartSearchApi)
        register(StartSearchByIpHandler)
        register(StopSearchApi)
        register(GetAllSearchedDevicesHandler)
        register(SyncSearchDeviceCacheHandler)
        register(ClearSearchDeviceCacheHandler)
        register(StartNvrSearchHandler)
        register(StopNvrSearchHandler)

        // WAN
        register(GetWanInfosApi)
        register(GetWanNumberApi)
        register(GetWanTypeCapsApi)
        register(SetWanInfosApi)

        // WiFi
        register(GetCountryCodeCapsApi)
        register(GetCountryCodeApi)
        register(GetWifiInfoApi)
        register(GetWifiConfigCapsApi)
        register(SetCountryCodeApi)
        register(SetWifiInfoApi)
        register(SetApWizardConfigApi)
        register(GetApWifiConnectStateApi)

        // RTSP-over-TLS
        register(GetRtspOverTlsEnableApi)
        register(SetRtspOverTlsEnableApi)

        // Video Standard
        register(GetVideoStandardApi)
        register(SetVideoStandardApi)

        // Live Preview
        register(StartPreviewApi)
        register(StopPreviewApi)

        // Audio
        register(SetAudioAcquisitionEnableApi)
        register(GetAudioAcquisitionEnableApi)
        register(GetAudioCapsApi)
        register(SetAudioCodeStreamConfigApi)
        register(GetAudioCodeStreamConfigApi)
        register(GetAudioInterphoneVolumeApi)
        register(SetAudioInterphoneVolumeApi)
        register(GetAudioOutputVolumeApi)
        register(SetAudioOutputVolumeApi)

        // These are the capability queries and remote-audio volume handlers.
        register(GetInterphoneVolumeSupportApi)
        register(GetOutputVolumeSupportApi)
        register(GetRemoteAudioInputCapsApi)
        register(GetRemoteAudioOutputCapsApi)
        register(GetRemoteAudioInputVolumeApi)
        register(GetRemoteAudioOutputVolumeApi)
        register(SetRemoteAudioInputVolumeApi)
        register(SetRemoteAudioOutputVolumeApi)

        // SIP
        register(GetSipConfigApi)
        register(SetSipConfigApi)

        // image
        register(GetBackLightCapsApi)
        register(GetBackLightConfig)
        register(GetFlipCapsApi)
        register(GetFlipEnable)
        register(SetBackLightConfig)
        register(SetFlipEnable)

        // ── Net-Device Management ──
        register(RebootCommandApi)
        register(RestoreDefaultSettingApi)
        register(RestoreFactorySettingApi)
        register(ApiTSModifyPassword)

        // ── Config: Night ──
        register(GetNightConfigApi)
        register(SetNightConfigApi)

        // ── Device Info ──
        register(SubscribeSnapPicApi)
        register(UnsubscribeSnapPicApi)
        register(ManualSnapPic)
        register(GetSupportWebApi)
        register(GetWebVersion)
        // The local reference lets the vendor handler be registered here and again below. Both
        // calls put the same instance under one key.
        val getDeviceVendor = GetDeviceVendor
        register(getDeviceVendor)
        register(GetVideoStandardCapsApi)
        register(GetChannelTitleApi)
        register(SetChannelTitleApi)

        // ── Recordings ──
        register(GetConfigMgrMembersApi)
        register(DevMultiConfigApi)

        register(getDeviceVendor)
        register(SetDeviceAccessHandler)

        // ── Upgrade ──
        register(StartUpgradeHandler)
        register(SendUpgradeHandler)
        register(StopUpgradeHandler)
        // The same rule applies to GetDeviceLanguageApi in the access-control group.
        register(GetDeviceLanguageHandler)
        register(GetDeviceVersionInfoHandler)

        // This IP-modify variant is registered on its own, after the upgrade group.
        register(ModifyIpWithinSessionOperation)

        // ── Phone Bluetooth APIs ──
        register(StartScanBleApi)
        register(StopScanBleApi)
        register(FetchBleActivationInfoApi)
        register(FetchBleScApi)
        register(FetchBleScAndAuthApi)
        register(CheckBlePermissionApi)
        register(EnableSoftApApi)
        register(InitBleDeviceApi)

        // ── Access Control ──
        register(GetAccessControlLiteApi)
        register(SetAccessControlLiteApi)
        register(GetTextDisplayLiteApi)
        register(SetTextDisplayLiteApi)
        register(FaceSnapshotGetApi)
        register(FaceSnapshotSetApi)
        register(FaceAntifakeStrategyGetApi)
        register(FaceAntifakeStrategySetApi)
        register(VideoAnalyseRuleGetApi)
        register(VideoAnalyseRuleSetApi)
        register(ModifyGroupGetApi)
        register(ModifyGroupSetApi)
        register(StoreInformationApi)
        register(LanguageSupportGetApi)
        register(GetAcCapsApi)
        register(GetDeviceLanguageApi)
        register(SetDeviceLanguageApi)

        register(GetWifiFrequency)

        // ── Ports, PoE, VLAN and aggregation ──
        register(TsDeviceCapsQuery)
        register(GetPoeCapsApi)
        register(GetPortCapsApi)
        register(PortPanelApi)
        register(PortListApi)
        register(GetPoePortCfgApi)
        register(TsDevicePoePropsQuery)
        register(TsDeviceBasicPropsQuery)
        register(SetDeviceAliasApi)
        register(BatchSetPortCfgApi)
        register(BatchSetPoePortCfgApi)
        register(SetPoePortCfgApi)
        register(SetPortInfoApi)
        register(VlanCapsApi)
        register(GetIfVlanCapsApi)
        register(GetVlanInterfaceInfoApi)
        register(ModifyIfIpApi)
        register(AddIfVlanApi)
        register(DeleteIfVlanApi)
        register(TsDeviceVlanInfoQuery)
        register(AddVlanGroupApi)
        register(DeleteVlanGroupApi)
        register(PortVlanListApi)
        register(BatchSetPortVlanCfgApi)
        register(SetVlanDescriptionApi)
        register(GetOppositeDeviceInfoListApi)
        // This is the app.netdevice.api reboot handler, not the aliased command one registered
        // earlier.
        register(RebootDeviceApi)
        register(RebootPortApi)
        register(ResetDeviceApi)
        register(SetLoadBalanceModeApi)
        register(GetLoadBalanceModeApi)
        register(ModifyAggrGroupApi)
        register(TsAggregationGroupInfoQuery)
        register(GetAggrCapsApi)
        register(DeleteAggrGroupApi)
        register(CreateAggrGroupApi)

        // This is the second start/stop upgrade pair. Being registered later, it wins any name
        // clash with the upgrade handlers above.
        register(StartUpgradeApi)
        register(StopUpgradeApi)
        register(UpgradeStatusApi)
        register(VersionInfoApi)

        // ── Static Route ──
        register(StaticRouteCapsApi)
        register(ModStaticRouteInfoApi)
        register(StaticRouteInfoApi)
        register(AddStaticRouteApi)
        register(DelStaticRouteInfoApi)

        // Motion Detection
        register(SmartMotionDetectCapsQuery)
        register(MotionDetectConfigQuery)
        register(GetAudioDetectCapsApi)
        register(AudioDetectConfigQuery)
        register(SmartMotionDetectConfigQuery)
        register(SetSmartMotionDetectConfigApi)
        register(SetDeviceMotionDetectConfigInfoApi)
        register(GetMotionDetectCapsApi)
        register(GetMotionDetectAlarmSoundApi)
        register(SetDeviceAudioDetectConfigInfoApi)
        register(PtzMultiOsdCapsApi)
        register(GetDeviceVoiceAndLightCapsApi)

        // Wifi
        register(GetDeviceWifiConfigCapsRequest)
        register(GetDeviceWifiListRequest)
        register(SetDeviceWifiConfigApi)

        // ── Device Netstatus & Speed ──
        register(GetHotspotNameApi)
        register(SetHotspotNameApi)
        register(GetPfmStatusApi)
        register(SetContactApi)
        register(GetContactApi)

        // ── Device VLAN List ──
        register(PtzLockOsdCapsApi)
        register(PtzLockOsdEnableGetApi)
        register(PtzLockOsdEnableSetApi)

        // ── Hub Operations ──
        register(PairHubApi)
        register(ApiAddCameraImpl)
        register(ApiGetAccessoryInfoImpl)
        register(UnPairHubApi)
        register(CameraInfoApi)
        register(ApiSetHubAreaInfoImpl)
        register(HubAreaInfoApi)
    }
}
