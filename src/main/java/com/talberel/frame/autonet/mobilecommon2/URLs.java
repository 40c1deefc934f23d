/*
 * Holds the request paths the app uses, as public static final String constants, one per endpoint,
 * with no methods, no mutable state and no call order to follow. Some paths begin with "/gateway/"
 * and a leading slash, and the rest begin directly with a service segment such as "device/",
 * "alarmhub/" or "dcloud-deviceoperate/" and have no leading slash. Each value is a compile-time
 * constant, so javac copies it into every class that reads it, and a changed path takes effect
 * only once those classes are recompiled as well.
 */
package com.talberel.frame.autonet.mobilecommon2;

/**
 * The class has only static constants and Java gives it an implicit public no-argument
 * constructor, so an instance, if one is made, carries no fields of its own.
 */
public class URLs {

    /**
     * This path has the "/gateway/alarmhub" form, while GETALLAREAROOMINFO_JSON below reaches the
     * same "alarmhub/queryInfo" segment without the slash or the "/gateway" prefix. When editing,
     * keep each constant's exact form, since appending "/gateway/x" to a base string gives a
     * different result than appending "x".
     */
    public static final String CHECKPARTDIC_JSON = "/gateway/alarmhub/queryInfo/checkPartDic";

    /**
     * GETGREYLIST_JSON further down is a separate relative path, "us/app/v1/greyList", so the two
     * grey-list constants are not interchangeable.
     */
    public static final String QUERYGREYLIST_JSON = "/gateway/us/app/v1/config/list";

    public static final String UPLOADOPERATELOG_JSON = "/gateway/dcloud-audit/log-manage/log-insert";

    public static final String GETALLAREAROOMINFO_JSON = "alarmhub/queryInfo/getAllAreaRoomInfo";

    /**
     * SETDETECTIONREGION_JSON has this same "/gateway/dcloud-deviceoperate/alarm/v1" prefix and
     * differs only in its last segment.
     */
    public static final String GETDETECTIONREGION_JSON = "/gateway/dcloud-deviceoperate/alarm/v1/getDetectionRegion";

    public static final String GETDEVICEOPERATEPERMISSION_JSON = "/gateway/device/device/getDeviceOperatePermissionList";

    public static final String SETDETECTIONREGION_JSON = "/gateway/dcloud-deviceoperate/alarm/v1/setDetectionRegion";

    public static final String GETPOSTER_JSON = "device/dataUser/getPoster";

    public static final String GETFAULTDETCFG_JSON = "alarmhub/queryInfo/getMpFaultDetCfg";

    public static final String GETCHANNELLISTPIC_JSON = "device/device/getChannelPicList";

    public static final String UNBINDDEVICES_JSON = "/gateway/alarmopt/device/unbindDevices";

    public static final String INITANDADDACCESSORY_JSON = "/gateway/alarmhub/deviceOperate/initAndAddAccessory";

    public static final String REUPDATEWLAN_JSON = "alarmhub/deviceOperate/reUpdateWlan";

    public static final String GETDEVICEBYSN_JSON = "device/device/getDeviceInfo";

    /**
     * SENDCREATEIOTTUNNELMSG_JSON shares the "dcloud-device/deviceConfig/v1" prefix with this path
     * and ends in "sendCreateIotTunnelMsg" instead.
     */
    public static final String CREATEIOTTUNNEL_JSON = "dcloud-device/deviceConfig/v1/createIotTunnelServer";

    public static final String SENDCREATEIOTTUNNELMSG_JSON = "dcloud-device/deviceConfig/v1/sendCreateIotTunnelMsg";

    public static final String GETOPSSITEDEVICEPAGE_JSON = "device/v1/device/query/getOpsSiteDevicePage";

    public static final String GETDEVICEQUANTITYSTATISTICS_JSON = "device/v1/device/query/getDeviceQuantityStatistics";

    /**
     * The three constants from here on share the "device/v1/son" prefix. The constant
     * SONCHECKDEVICESOUCE_JSON keeps its spelling, while its path ends in "checkDeviceSource".
     */
    public static final String SONSAVERESETPWDRECORD_JSON = "device/v1/son/saveResetPasswordRecord";

    public static final String SONCHECKDEVICESOUCE_JSON = "device/v1/son/checkDeviceSource";

    public static final String SONRESETPWDRECORDSTATUS_JSON = "device/v1/son/queryResetPasswordRecordStatus";

    /**
     * The path here ends in "site/approval/cancel" under "dcloud-deviceShare".
     * REVOKESITEAPPROVAL_JSON differs from it only in the last segment, "revoke".
     */
    public static final String CANCELTRUSTEESHIP_JSON = "dcloud-deviceShare/site/approval/cancel";

    public static final String REVOKESITEAPPROVAL_JSON = "dcloud-deviceShare/site/approval/revoke";

    /**
     * This path ends in "cancelLendDeviceReverse" under "device/shareDevice/v1". CANCELSHARE_JSON
     * ("device/b2c/cancelShareArcFromB") and CANCELTHIRDLEND_JSON are separate paths, so changing
     * one leaves the others as they are.
     */
    public static final String CANCELSHAREV1_JSON = "device/shareDevice/v1/cancelLendDeviceReverse";

    public static final String CANCELTHIRDLEND_JSON = "device/thirdService/deviceShare/v1/cancelLendByDeviceId";

    public static final String GETSIMPLESITELIST_JSON = "device/site/v2/getSimpleSiteList";

    public static final String GETDEVICELISTBYSITE_JSON = "device/site/v1/getDeviceListBySiteId";

    public static final String ANALYSISDEVICEQRCODE_JSON = "device/device/analysisDeviceQrCode";

    public static final String CONTROLMOVEPTZ_JSON = "dcloud-deviceoperate/ptz/v1/controlMovePTZ";

    public static final String DEVICEUNBINDAUTHCODE_JSON = "device/v1/device/appealUnbind/authorizationCode";

    public static final String DEVICEUNBINDONLINE_JSON = "device/v1/device/appealUnbind/deviceOnline";

    public static final String GETALARMHUBLISTBYSITE_JSON = "device/site/getDeviceListBySiteIdForAlarmHub";

    public static final String GETALLALARMHUBDEVICE_JSON = "dcloud-device/action/getAlarmHubDeviceList";

    public static final String DEVICECOUNTBYSITEID_JSON = "device/device/deviceCountBySiteId";

    /**
     * QUERYDEVICEABILITY_JSON pairs with this path under "dcloud-deviceoperate/status/v1", one
     * segment for config and one for query.
     */
    public static final String CONFIGDEVICEABILITY_JSON = "dcloud-deviceoperate/status/v1/configDeviceAbility";

    public static final String QUERYDEVICEABILITY_JSON = "dcloud-deviceoperate/status/v1/queryDeviceAbility";

    public static final String CONFIGZOOMFOCUS_JSON = "dcloud-deviceoperate/image/v1/setZoomFocus";

    public static final String SETSIAALARMCENTER_JSON = "alarmhub/deviceOperate/setMpSIAAlarmCenter";

    public static final String SETTALKMODE_JSON = "alarmhub/deviceOperate/setTalkBackMode";

    public static final String CHANGECHANNELNAMEUNION_JSON = "dcloud-device/action/modifyDeviceName";

    public static final String GETSMARTDEVINFO_JSON = "alarmhub/deviceOperate/getSmartDevInfo";

    /**
     * Deleting and adding areas (ARCADDAREA_JSON) use the "/gateway/alarmhub/areaOperate" form,
     * while the other "alarmhub/deviceOperate" paths here are relative.
     */
    public static final String DELETEAREA_JSON = "/gateway/alarmhub/areaOperate/deleteArea";

    public static final String NOTICEMARKREAD_JSON = "us/systemNotice/v1/markRead";

    public static final String GETAPPNOTICEINFO_JSON = "us/systemNotice/v1/getNotice";

    public static final String GETCMSINFO_JSON = "alarmhub/queryInfo/getMpCMSInfo";

    public static final String ARCADDAREA_JSON = "/gateway/alarmhub/areaOperate/addArea";

    /**
     * The getter below ends in "getPaaSResolution", not "getResolution", so its path can't be made
     * by swapping "set" for "get" in this one.
     */
    public static final String SETDEVICERESOLUTION_JSON = "dcloud-deviceoperate/action/v1/setResolution";

    public static final String GETRESOLUTION_JSON = "dcloud-deviceoperate/action/v1/getPaaSResolution";

    public static final String ARCGETAVAILABLEDEVICES_JSON = "/gateway/alarmhub/accessory/getAvailableDevices";

    public static final String ARCADDWIRELESSDEVICE_JSON = "/gateway/alarmhub/accessory/addWirelessDevice";

    /**
     * The four paths from here on sit under "/gateway/alarmhub/queryInfo". The "New" variant is a
     * distinct endpoint, and the start and stop paths differ from each other only in their first
     * word.
     */
    public static final String ARCSEARCHSPECIFICDEVICE_JSON = "/gateway/alarmhub/queryInfo/searchSpecificDevice";

    public static final String ARCSEARCHSPECIFICDEVICENEW_JSON = "/gateway/alarmhub/queryInfo/searchSpecificDeviceNew";

    public static final String ARCSTARTSEARCHSPECIFICDEVICE_JSON = "/gateway/alarmhub/queryInfo/startSearchSpecificDevice";

    public static final String ARCSTOPSEARCHSPECIFICDEVICE_JSON = "/gateway/alarmhub/queryInfo/stopSearchSpecificDevice";

    public static final String WAKEUPDEVICE_JSON = "dcloud-deviceoperate/action/v1/activeDevice";

    /**
     * This path shares the "device/lorreno" prefix with GETLOCALRECORDS_JSON and CONTROLPTZ_JSON.
     */
    public static final String GETLCTOKENWITHLOGIN_JSON = "device/lorreno/getToken";

    public static final String GETPLAYTOKENKEY_JSON = "openapi/getPlayTokenKey";

    public static final String GETP2PINFO_JSON = "dcloud-device/action/p2p/info";

    public static final String GETITAUTHCODE_JSON = "membership/member/getItAuthCode";

    /**
     * Even with its long name, this constant is one query path under "alarmhub/queryInfo".
     */
    public static final String GETLIGHTGLOBALINFOATTENUATIONMODEAREAARMMODE_JSON = "alarmhub/queryInfo/getLightGlobalInfoAttenuationModeAreaArmMode";

    public static final String SETATTENUATIONMODE_JSON= "alarmhub/deviceOperate/setMpAttenuationMode";

    public static final String UPDATEAREAARMMODE_JSON = "alarmhub/deviceOperate/updateMpAreaArmMode";

    public static final String UPDATEFAULTDETCFG_JSON = "alarmhub/deviceOperate/updateMpFaultDetCfg";

    public static final String UPDATECMSINFO_JSON = "alarmhub/deviceOperate/updateMpCMSInfo";

    public static final String GETSIAALARMCENTER_JSON = "alarmhub/queryInfo/getMpSIAAlarmCenter";

    public static final String UPDATECHASSISINTRUSION_JSON = "alarmhub/deviceOperate/updateMpChassisIntrusion";

    public static final String UPDATELIGHTGLOBAL_JSON = "alarmhub/deviceOperate/updateMpLightGlobal";

    public static final String GETCHASSISINTRUSION_JSON = "alarmhub/queryInfo/getMpChassisIntrusion";

    public static final String CONFIGSCENECORRECTION_JSON = "dcloud-deviceoperate/image/v1/configSceneCorrection";

    public static final String ADDSMARTDEV_JSON = "alarmhub/deviceOperate/addSmartDev";

    public static final String GETDEVPERSONALMESSAGELIST_JSON = "device/devPersonnelMessage/getDevPersonalMessageList";

    public static final String GETBRIDGESDEVICELISTBYSITE_JSON = "switch/site/getBridgesListBySiteId";

    public static final String GETSPECIFICIPCINFO_JSON = "device/site/getSpecificIpcInfo";

    public static final String GETVIDEOS_JSON = "device/dataUser/getVideos";

    public static final String BINDDEVICEV2_JSON = "device/openapi/bindDeviceV2";

    public static final String GETSITEBYSITEID_JSON = "device/site/getSiteBySiteId";

    public static final String GETDEVICECAMERASTATUS_JSON = "device/ability/getDeviceCameraStatus";

    public static final String SETDEVICECAMERASTATUS_JSON = "device/ability/setDeviceCameraStatus";

    /**
     * Start and stop for the siren share the "dcloud-deviceoperate/siren/v1" prefix and differ
     * only in their last segment.
     */
    public static final String SETDEVICESIRENSTART_JSON = "dcloud-deviceoperate/siren/v1/setDeviceSirenStart";

    public static final String SETDEVICESIRENSTOP_JSON = "dcloud-deviceoperate/siren/v1/setDeviceSirenStop";

    public static final String GETLIMITFREESERVICEPACKAGEINFO_JSON = "messagecenter/system/getLimitFreeServicePackageMessage";

    public static final String CANCELSHARE_JSON = "device/b2c/cancelShareArcFromB";

    public static final String GETAPPUPGRADE_JSON = "us/app/v1/getUpgradeByAccount";

    public static final String GETDEVICEUPGRADENUMBYSITE_JSON = "device/deviceStatus/v1/queryUpgradingDeviceNum";

    /**
     * The getter uses the "alarm/v1" segment and SETALARMOUT_JSON uses "action/v1", so the get and
     * set paths for alarm out are not mirrored.
     */
    public static final String GETCOMBINEDALARMOUTSTATE_JSON = "/gateway/dcloud-deviceoperate/alarm/v1/getCombinedAlarmOutState";

    public static final String GETSITEENABLE_JSON = "device/site/v1/getSiteAbility";

    public static final String RECEIVEFREECHARGESERVICE_JSON = "trade/owner/receiveFreeChargeService";

    /**
     * Here the version "v3" comes after the method segment, while most paths in this class put
     * "v1" or "v2" before it.
     */
    public static final String GETNEWMESSAGECOUNT_JSON = "messagecenter/message/getAllMessage/v3";

    public static final String SETALARMOUT_JSON = "/gateway/dcloud-deviceoperate/action/v1/setAlarmOut";

    /**
     * The five preset paths from here on share "dcloud-deviceoperate/preset/v2".
     */
    public static final String PRESETPOINTTURN_JSON = "dcloud-deviceoperate/preset/v2/turn";

    public static final String UPDATEPRESETINFO_JSON = "dcloud-deviceoperate/preset/v2/updatePreset";

    public static final String ADDPRESETINFO_JSON = "dcloud-deviceoperate/preset/v2/addPreset";

    public static final String GETPRESETLIST_JSON = "dcloud-deviceoperate/preset/v2/getPresetList";

    public static final String CHECKPRESETNAME_JSON = "dcloud-deviceoperate/preset/v2/checkName";

    /**
     * Two local-record paths exist: this one under "device/lorreno" and the next under
     * "dcloud-deviceoperate/record/v1", ending "queryLocalRecords".
     */
    public static final String GETLOCALRECORDS_JSON = "device/lorreno/pageVideotapeRecords";

    public static final String GETLOCALRECORDSBYUTCTIME_JSON = "dcloud-deviceoperate/record/v1/queryLocalRecords";

    public static final String DELETESITE_JSON = "/gateway/device/site/deleteSite";

    /**
     * GETSIMPLESITELIST_JSON uses the same "device/site/v2" prefix, and GETSITEENABLE_JSON uses
     * "device/site/v1".
     */
    public static final String GETSITELIST_JSON = "device/site/v2/getSiteList";

    /**
     * This path has no version segment, while the upgradable-device list below uses "v2" under
     * "device/deviceStatus".
     */
    public static final String GETDEVICEUPGRADEINFO_JSON = "device/deviceStatus/deviceVersion";

    public static final String GETCANUPGRADEDEVICELIST_JSON = "device/deviceStatus/v2/getCanUpgradeDeviceList";

    /**
     * This PTZ path sits under "device/lorreno". CONTROLMOVEPTZ_JSON is a separate constant under
     * "dcloud-deviceoperate/ptz/v1", so changing one leaves the other as it was.
     */
    public static final String CONTROLPTZ_JSON = "device/lorreno/controlPTZ";

    public static final String GETGREYLIST_JSON = "us/app/v1/greyList";

    public static final String VTOOPENDOOR_JSON = "/gateway/dcloud-intercom/device/config/openDoor";

    public static final String GETCOUNTRYCODEBYIP_JSON = "membership/v1/regist/getCountryCodeByIP";

    public static final String GETABNORMALMESSAGECOUNT_JSON = "device/abnormal/abnormalStatistic";

    public static final String QUERYDEVICEPWDRESETTIME_JSON = "device/operation/queryDevicePasswordResetTimes";

    /**
     * The three batch-add search paths share "switch/iot/batchAddDevice/care". The site-level
     * start is a separate endpoint from the plain start.
     */
    public static final String FINDSONSEARCHEDDEVICELIST_JSON = "switch/iot/batchAddDevice/care/findSearchedDeviceList";

    public static final String STARTSITESEARCHDEVICE_JSON = "switch/iot/batchAddDevice/care/startSiteSearchDevice";

    public static final String STARTSEARCHDEVICE_JSON = "switch/iot/batchAddDevice/care/startSearchDevice";

    /**
     * The event getConfig and tracking paths share "dos-event-api/v1/event".
     */
    public static final String EVENTGETCONFIG_JSON = "dos-event-api/v1/event/getConfig";

    public static final String EVENTTRACKING_JSON = "dos-event-api/v1/event/tracking";

    /**
     * The matching setter ends in "updateOrAdd" under the same "membership/userAttributeConfig"
     * prefix.
     */
    public static final String QUERYUSERATTRIBUTECONFIG_JSON = "membership/userAttributeConfig/query";

    public static final String SETUSERATTRIBUTECONFIG_JSON = "membership/userAttributeConfig/updateOrAdd";

    public static final String GETNETWORKDEVICELISTBYSITE_JSON = "switch/site/getNetworkDeviceListBySiteId";

    public static final String QUERYUNBINDDEVICEINFO_JSON = "dcloud-device/device/unBindDeviceInfo";

    /**
     * This is the one path here under the "auth/v1/oauth" prefix.
     */
    public static final String GETSECURITYCODEFROMDESIGNER_JSON = "auth/v1/oauth/getSecurityCodeFromDesigner";

}
