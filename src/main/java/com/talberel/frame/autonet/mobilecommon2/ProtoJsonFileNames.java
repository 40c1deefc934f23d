/*
 * Holds a flat set of public string constants, each giving a JSON file name as a base name with a
 * .json extension and no directory part. The class has no methods and no changing state, so
 * nothing has to be called or set up first, and code reads the fields directly. Each field is a
 * static final String set from a literal, which makes it a compile-time constant that the Java
 * compiler copies into every class reading it. A changed value therefore reaches those classes
 * only after they are recompiled. Most values repeat the field name in mixed case, but several do
 * not, as noted at each one.
 */
package com.talberel.frame.autonet.mobilecommon2;

/**
 * Carries no instance state; the implicit public constructor remains, but an instance adds nothing
 * because every member is static.
 */
public class ProtoJsonFileNames {
    /**
     * This value, GETDEVICELISTBYSITE_JSON and GETBRIDGESDEVICELISTBYSITE_JSON are three different
     * file names, so one cannot stand in for another.
     */
    public static final String GETNETWORKDEVICELISTBYSITE_JSON = "GetNetworkDeviceListBySite.json";
    public static final String GETLCTOKENWITHLOGIN_JSON = "GetLcTokenWithLogin.json";
    public static final String ADDSMARTDEV_JSON = "AddSmartDev.json";
    public static final String STARTSEARCHDEVICE_JSON = "StartSearchDevice.json";
    public static final String WAKEUPDEVICE_JSON = "WakeUpDevice.json";
    public static final String SETDEVICERESOLUTION_JSON = "SetDeviceResolution.json";
    /**
     * A different file from GETLOCALRECORDS_JSON below; the ByUtcTime suffix is part of the name.
     */
    public static final String GETLOCALRECORDSBYUTCTIME_JSON = "GetLocalRecordsByUtcTime.json";
    public static final String GETLOCALRECORDS_JSON = "GetLocalRecords.json";
    public static final String GETDEVICECAMERASTATUS_JSON = "GetDeviceCameraStatus.json";
    public static final String SETDEVICECAMERASTATUS_JSON = "SetDeviceCameraStatus.json";
    public static final String GETP2PINFO_JSON = "GetP2PInfo.json";
    public static final String GETDEVICEBYSN_JSON = "GetDeviceBySn.json";
    public static final String GETRESOLUTION_JSON = "GetResolution.json";
    public static final String GETDEVICEOPERATEPERMISSION_JSON = "GetDeviceOperatePermission.json";
    public static final String GETDEVICELISTBYSITE_JSON = "GetDeviceListBySite.json";
    public static final String GETBRIDGESDEVICELISTBYSITE_JSON = "GetBridgesDeviceListBySite.json";
    public static final String GETPLAYTOKENKEY_JSON = "GetPlayTokenKey.json";
    public static final String CHECKPRESETNAME_JSON = "CheckPresetName.json";
    public static final String ADDPRESETINFO_JSON = "AddPresetInfo.json";
    public static final String UPDATEPRESETINFO_JSON = "UpdatePresetInfo.json";
    /**
     * The value does not follow the field name: the field reads PRESETPOINTTURN while the string
     * is ValneVexTurn.json. A search for the file name will not turn up this field by its own
     * name, and renaming the field leaves the string unchanged.
     */
    public static final String PRESETPOINTTURN_JSON = "ValneVexTurn.json";
    public static final String SETTALKMODE_JSON = "SetTalkMode.json";
    public static final String SETSIAALARMCENTER_JSON = "SetSIAAlarmCenter.json";
    /**
     * QueryGreyList.json and GETGREYLIST_JSON's GetGreyList.json are two separate names, told
     * apart only by the leading verb.
     */
    public static final String QUERYGREYLIST_JSON = "QueryGreyList.json";
    /**
     * The V2 suffix belongs to the file name itself; no unsuffixed BindDevice constant exists in
     * this class.
     */
    public static final String BINDDEVICEV2_JSON = "BindDeviceV2.json";
    public static final String UNBINDDEVICES_JSON = "UnbindDevices.json";
    public static final String SENDCREATEIOTTUNNELMSG_JSON = "SendCreateIotTunnelMsg.json";
    public static final String INITANDADDACCESSORY_JSON = "InitAndAddAccessory.json";
    public static final String GETPRESETLIST_JSON = "GetPresetList.json";
    public static final String GETCHANNELLISTPIC_JSON = "GetChannelListPic.json";
    public static final String GETDETECTIONREGION_JSON = "GetDetectionRegion.json";
    public static final String GETLIGHTGLOBALINFOATTENUATIONMODEAREAARMMODE_JSON = "GetLightGlobalInfoAttenuationModeAreaArmMode.json";
    public static final String ARCADDAREA_JSON = "ArcAddArea.json";
    public static final String UPDATEAREAARMMODE_JSON = "UpdateAreaArmMode.json";
    public static final String SETATTENUATIONMODE_JSON = "SetAttenuationMode.json";
    public static final String UPDATELIGHTGLOBAL_JSON = "UpdateLightGlobal.json";
    public static final String SETDETECTIONREGION_JSON = "SetDetectionRegion.json";
    public static final String GETCMSINFO_JSON = "GetCMSInfo.json";
    public static final String UPDATECMSINFO_JSON = "UpdateCMSInfo.json";
    public static final String UPDATECHASSISINTRUSION_JSON = "UpdateChassisIntrusion.json";
    public static final String GETCHASSISINTRUSION_JSON = "GetChassisIntrusion.json";
    public static final String SETALARMOUT_JSON = "SetAlarmOut.json";
    public static final String SETDEVICESIRENSTOP_JSON = "SetDeviceSirenStop.json";
    /**
     * Differs from ARCSEARCHSPECIFICDEVICE_JSON only by the trailing New, so the two constants
     * name separate files.
     */
    public static final String ARCSEARCHSPECIFICDEVICENEW_JSON = "ArcSearchSpecificDeviceNew.json";
    public static final String ARCGETAVAILABLEDEVICES_JSON = "ArcGetAvailableDevices.json";
    public static final String ANALYSISDEVICEQRCODE_JSON = "AnalysisDeviceQrCode.json";
    public static final String ARCADDWIRELESSDEVICE_JSON = "ArcAddWirelessDevice.json";
    public static final String ARCSTARTSEARCHSPECIFICDEVICE_JSON = "ArcStartSearchSpecificDevice.json";
    public static final String ARCSTOPSEARCHSPECIFICDEVICE_JSON = "ArcStopSearchSpecificDevice.json";
    public static final String ARCSEARCHSPECIFICDEVICE_JSON = "ArcSearchSpecificDevice.json";
    /**
     * Unlike most values, this one starts with a lowercase letter. Java string comparison is
     * case-sensitive, so "getCanUpgradeDeviceList.json".equals("GetCanUpgradeDeviceList.json") is
     * false, and a case-sensitive file system treats the two as different files.
     */
    public static final String GETCANUPGRADEDEVICELIST_JSON = "getCanUpgradeDeviceList.json";
    public static final String GETDEVPERSONALMESSAGELIST_JSON = "GetDevPersonalMessageList.json";
    public static final String GETNEWMESSAGECOUNT_JSON = "GetNewMessageCount.json";
    public static final String GETDEVICEUPGRADEINFO_JSON = "GetDeviceUpgradeInfo.json";
    public static final String CREATEIOTTUNNEL_JSON = "CreateIotTunnel.json";
    public static final String GETLIMITFREESERVICEPACKAGEINFO_JSON = "GetLimitFreeServicePackageInfo.json";
    /**
     * Also starts lowercase, so receiveFreeChargeService.json would not match
     * ReceiveFreeChargeService.json in a case-sensitive comparison.
     */
    public static final String RECEIVEFREECHARGESERVICE_JSON = "receiveFreeChargeService.json";
    public static final String GETALLAREAROOMINFO_JSON = "GetAllAreaRoomInfo.json";
    public static final String SONSAVERESETPWDRECORD_JSON = "SonSaveResetPwdRecord.json";
    public static final String CONFIGZOOMFOCUS_JSON = "ConfigZoomFocus.json";
    public static final String CONFIGDEVICEABILITY_JSON = "ConfigDeviceAbility.json";
    public static final String GETGREYLIST_JSON = "GetGreyList.json";
    public static final String GETALLALARMHUBDEVICE_JSON = "GetAllAlarmHubDevice.json";
    /**
     * Starts lowercase like the two values above, while the neighbouring Son-prefixed values start
     * with a capital S.
     */
    public static final String FINDSONSEARCHEDDEVICELIST_JSON = "findSonSearchedDeviceList.json";
    public static final String QUERYDEVICEPWDRESETTIME_JSON = "QueryDevicePwdResetTime.json";
    public static final String DELETEAREA_JSON = "DeleteArea.json";
    public static final String UPLOADOPERATELOG_JSON = "UploadOperateLog.json";
    public static final String REUPDATEWLAN_JSON = "ReUpdateWlan.json";
    public static final String CHECKPARTDIC_JSON = "CheckPartDic.json";
    public static final String SONRESETPWDRECORDSTATUS_JSON = "SonResetPwdRecordStatus.json";
    public static final String NOTICEMARKREAD_JSON = "NoticeMarkRead.json";
    public static final String EVENTTRACKING_JSON = "EventTracking.json";
    public static final String STARTSITESEARCHDEVICE_JSON = "StartSiteSearchDevice.json";
    public static final String GETITAUTHCODE_JSON = "GetItAuthCode.json";
    public static final String DEVICECOUNTBYSITEID_JSON = "DeviceCountBySiteId.json";
    public static final String QUERYUSERATTRIBUTECONFIG_JSON = "QueryUserAttributeConfig.json";
    public static final String SETUSERATTRIBUTECONFIG_JSON = "SetUserAttributeConfig.json";
    /**
     * The value repeats the field's spelling letter for letter, Souce included, so changing the
     * spelling in either place changes which name is matched.
     */
    public static final String SONCHECKDEVICESOUCE_JSON = "SonCheckDeviceSouce.json";
    public static final String UPDATEFAULTDETCFG_JSON = "UpdateFaultDetCfg.json";
    public static final String GETFAULTDETCFG_JSON = "GetFaultDetCfg.json";
    public static final String CONTROLMOVEPTZ_JSON = "ControlMovePtz.json";
    public static final String REVOKESITEAPPROVAL_JSON = "RevokeSiteApproval.json";
    public static final String GETOPSSITEDEVICEPAGE_JSON = "GetOpsSiteDevicePage.json";
    /**
     * DeviceUnbindOnline.json and DEVICEUNBINDAUTHCODE_JSON's DeviceUnbindAuthCode.json share a
     * prefix but are separate file names.
     */
    public static final String DEVICEUNBINDONLINE_JSON = "DeviceUnbindOnline.json";
    public static final String DEVICEUNBINDAUTHCODE_JSON = "DeviceUnbindAuthCode.json";
    public static final String GETSMARTDEVINFO_JSON = "GetSmartDevInfo.json";
    public static final String GETVIDEOS_JSON = "GetVideos.json";
    public static final String GETCOMBINEDALARMOUTSTATE_JSON = "GetCombinedAlarmOutState.json";
    public static final String GETDEVICEUPGRADENUMBYSITE_JSON = "GetDeviceUpgradeNumBySite.json";
    public static final String GETDEVICEQUANTITYSTATISTICS_JSON = "GetDeviceQuantityStatistics.json";
    public static final String GETAPPUPGRADE_JSON = "GetAppUpgrade.json";
    public static final String VTOOPENDOOR_JSON = "VtoOpenDoor.json";
    public static final String SETDEVICESIRENSTART_JSON = "SetDeviceSirenStart.json";
    public static final String GETSIAALARMCENTER_JSON = "GetSIAAlarmCenter.json";
    public static final String GETSECURITYCODEFROMDESIGNER_JSON = "GetSecurityCodeFromDesigner.json";
    public static final String GETABNORMALMESSAGECOUNT_JSON = "GetAbnormalMessageCount.json";
    public static final String CONFIGSCENECORRECTION_JSON = "ConfigSceneCorrection.json";
    public static final String CONTROLPTZ_JSON = "ControlPtz.json";
    public static final String QUERYDEVICEABILITY_JSON = "QueryDeviceAbility.json";
    /**
     * The all-caps field hides a capital B in the value, QueryUnBindDeviceInfo.json, whereas
     * UNBINDDEVICES_JSON holds UnbindDevices.json with a lowercase b. Rebuilding a name from the
     * field name would get the case of one of them wrong.
     */
    public static final String QUERYUNBINDDEVICEINFO_JSON = "QueryUnBindDeviceInfo.json";

    /**
     * GetCountryCodeByIP.json keeps IP fully capitalised, so a lowercase p would be a different
     * string.
     */
    public static final String GETCOUNTRYCODEBYIP_JSON = "GetCountryCodeByIP.json";

    public static final String GETSIMPLESITELIST_JSON = "GetSimpleSiteList.json";
    public static final String GETSITELIST_JSON = "GetSiteList.json";
    public static final String GETSITEBYSITEID_JSON = "GetSiteBySiteId.json";
    public static final String DELETESITE_JSON = "DeleteSite.json";
    /**
     * GetSpecificIpcInfo.json writes Ipc with only the first letter capitalised, unlike the IP in
     * GETCOUNTRYCODEBYIP_JSON.
     */
    public static final String GETSPECIFICIPCINFO_JSON = "GetSpecificIpcInfo.json";

    public static final String CANCELSHARE_JSON = "CancelShare.json";

    public static final String CANCELTRUSTEESHIP_JSON = "CancelTrusteeship.json";
    public static final String CANCELTHIRDLEND_JSON = "CancelThirdLend.json";
    public static final String CHANGECHANNELNAMEUNION_JSON = "ChangeChannelNameUnion.json";
    /**
     * The value writes Alarmhub with a lowercase h, while GETALLALARMHUBDEVICE_JSON holds
     * GetAllAlarmHubDevice.json with a capital H. A case-sensitive lookup has to use each exactly
     * as written.
     */
    public static final String GETALARMHUBLISTBYSITE_JSON = "GetAlarmhubListBySite.json";

    /**
     * A separate file from CANCELSHARE_JSON; the V1 suffix is part of the name.
     */
    public static final String CANCELSHAREV1_JSON = "CancelShareV1.json";
    public static final String GETSITEENABLE_JSON = "GetSiteEnable.json";

    public static final String GETPOSTER_JSON = "GetPoster.json";
    /**
     * EventGetConfig.json puts the Event prefix ahead of Get, unlike most values here, which begin
     * with a verb such as Get. The field name follows the same order.
     */
    public static final String EVENTGETCONFIG_JSON = "EventGetConfig.json";
    public static final String GETAPPNOTICEINFO_JSON = "GetAppNoticeInfo.json";
}
