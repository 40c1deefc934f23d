/*
 * Defines string constants that identify screens by URI, each made of the ecloud scheme, the
 * flutterPage host and a screen name as the path. They are compile-time constants, so their values
 * are copied into every place that uses them, and a change takes effect only where that code is
 * recompiled. Some names share one value, so code comparing routes as strings cannot tell those
 * names apart.
 */
package com.zalletia.frame

object FlutterRoutes {

    const val PAGE_DEVICE_HOME = "ecloud://flutterPage/DeviceHomePageScreen"
    const val PAGE_MOVE_DEVICE_SITE = "ecloud://flutterPage/MoveDeviceSiteWidget"
    const val PAGE_TRANSFER_DEVICE = "ecloud://flutterPage/TransferDeviceWidget"
    const val PAGE_AC = "ecloud://flutterPage/ACDetailWidget"
    const val PAGE_AP = "ecloud://flutterPage/APDetailPage"
    const val PAGE_SWITCH = "ecloud://flutterPage/NewSwitchDetailWidget"
    /**
     * Holds the same string as PAGE_SWITCH_SON, so both names denote one route and must be edited
     * together to stay equal.
     */
    const val PAGE_SWITCHDEVICE_ADDSON_LIST = "ecloud://flutterPage/SwitchDeviceADDSonScreen"
    /**
     * Equal to PAGE_SWITCH_SON_SETTING_DIALOG, so each switch sub-device route here carries one
     * value under two names.
     */
    const val PAGE_SWITCHDEVICE_ADDSONSETTING_DIALOG = "ecloud://flutterPage/SwitchDeviceADDSonSettingDialogScreen"
    const val PAGE_SWITCH_SON = "ecloud://flutterPage/SwitchDeviceADDSonScreen"
    const val PAGE_SWITCH_SON_SETTING_DIALOG = "ecloud://flutterPage/SwitchDeviceADDSonSettingDialogScreen"
    const val PAGE_BRIDGE = "ecloud://flutterPage/BridgeDetailWidget"
    const val PAGE_STA = "ecloud://flutterPage/BridgeStaDeviceListScreen"
    const val PAGE_URL_SiteMoveDevice = "ecloud://flutterPage/SiteMoveDeviceScreen"
    const val PAGE_URL_SiteTransferScreen = "ecloud://flutterPage/SiteTransferScreen"
    const val PAGE_URL_SiteDeleteDevice = "ecloud://flutterPage/SiteDeleteDeviceScreen"
    const val PAGE_HOME_MINE = "ecloud://flutterPage/HomePageMineScreen"
    const val CARE_HOME_PAGE_STATISTIC = "ecloud://flutterPage/StatisticsIndexWidget"
    const val CARE_HOME_PAGE_MALFUNCTION = "ecloud://flutterPage/PendingTaskWidget"
    const val PAGE_MESSAGE_CENTER = "ecloud://flutterPage/MessageCenterPage"
    /**
     * Same value as PAGE_VTO further down, while PAGE_VTH names a different screen.
     */
    const val PAGE_DEVICE_VTO_DETAIL = "ecloud://flutterPage/VTODetailScreen"
    const val PAGE_DEVICE_IPC_DETAIL = "ecloud://flutterPage/IPCDetailScreen"
    const val PAGE_DEVICE_NVR_DETAIL = "ecloud://flutterPage/NVRDetailScreen"
    const val PAGE_DEVICE_NVR_CHANNEL_DETAIL = "ecloud://flutterPage/NVRChannelDetail"
    const val PAGE_DEVICE_PORT_SETTINGS = "ecloud://flutterPage/DevicePortSettingWidget"
    const val PAGE_INTELLIGENTVLANHOME  = "ecloud://flutterPage/IntelligentVlanHome"
    const val PAGE_NETWORKSCENEMATCHINGPREPAGE  = "ecloud://flutterPage/NetworkSceneMatchingPrePage"
    const val PAGE_DEVICE_UNKNOWN = "ecloud://flutterPage/UnrecognizedDeviceDetailScreen"
    const val PAGE_APPLY_FOR_PERMISSIONS = "ecloud://flutterPage/ApplyForAuthorizationEntryPage"
    const val PAGE_APPLY_FOR_SECURITY = "ecloud://flutterPage/ApplyForSecurityEntryPage"
    const val PAGE_APPLY_FOR_ENTRUST = "ecloud://flutterPage/ApplyForHostingPermissionPage"
    const val PAGE_APPLY_FOR_EXTEND = "ecloud://flutterPage/EntrustRenewalPage"
    /**
     * PAGE_APPLY_FOR_LEND and PAGE_DEVICE_SHARE both hold the ArcShareScreen route, so a string
     * check cannot tell one from the other.
     */
    const val PAGE_APPLY_FOR_LEND = "ecloud://flutterPage/ArcShareScreen"
    const val PAGE_DEVICE_SHARE = "ecloud://flutterPage/ArcShareScreen"
    const val PAGE_NEW_HOME = "ecloud://flutterPage/HomePageNewHomeScreen"
    const val PAGE_CHANNEL_DETAIL = "ecloud://flutterPage/DeviceChannelDetail"
    const val PAGE_PARTNER = "ecloud://flutterPage/PartnerTipWidget"
    const val PAGE_CREATE_NEW_SITE = "ecloud://flutterPage/HomePageAddSiteScreen"
    const val PAGE_TRANSFER = "ecloud://flutterPage/SiteTransferGuideScreen"
    const val PAGE_NETWORK_COUNTRY_CODE = "ecloud://flutterPage/SwitchCountryCodeSetPage"
    const val PAGE_NETWORK_REPORT = "ecloud://flutterPage/NetworkReportPage"
    const val PAGE_NETWORK_PORTAL = "ecloud://flutterPage/SwitchNetworkWholeConfigPage"
    const val PAGE_NETWORK_OPTIMIZE = "ecloud://flutterPage/SwitchNetworkOptimizationPage"
    const val PAGE_NETWORK_WIFI = "ecloud://flutterPage/WifiGroupScreen"
    const val PAGE_NETWORK_DETECT = "ecloud://flutterPage/SwitchDetectionHomePage"
    const val PAGE_NATTRAVERSAL = "ecloud://flutterPage/NatTraversalPage"
    const val PAGE_BATCH_UPGRADE = "ecloud://flutterPage/DeviceUpgradeBatchPage"
    /**
     * Repeats PAGE_HOME_MINE exactly, so these two names are one value.
     */
    const val PAGE_ACCOUNT = "ecloud://flutterPage/HomePageMineScreen"
    const val PAGE_BIND_COMPANY_LIST = "ecloud://flutterPage/BindCompanyListScreen"
    /**
     * The screen name starts in lower case; string equality is case-sensitive, so changing the
     * case yields a different route.
     */
    const val PAGE_ADD_DEVICE_BY_HOTSPOT = "ecloud://flutterPage/wifiSearchScreen"
    const val PAGE_COMPANY_MANAGER = "ecloud://flutterPage/CompanyManagerHomeScreen"
    const val PAGE_COMPANY_AUTH = "ecloud://flutterPage/CompanyCertifyScreen"
    /**
     * Unlike the others, this path has two segments after flutterPage, so splitting the route on
     * slashes gives tools and lan_config_tool_home_page separately.
     */
    const val PAGE_TOOL_HOME = "ecloud://flutterPage/tools/lan_config_tool_home_page"
    const val PAGE_ONE_CLICK_CHECK = "ecloud://flutterPage/HealthDetectionEntryPage"
    const val NETWORK_HOME_PAGE_TOPOLOGY_HELP = "ecloud://flutterPage/SwitchRootLLDPHelpScreen"
    const val NETWORK_HOME_PAGE_TOPOLOGY = "ecloud://flutterPage/TopologyDetails"
    const val NETWORK_HOME_PAGE_CONFIG = "ecloud://flutterPage/SwitchNetworkConfigHomePage"

    /**
     * Kept apart from PAGE_NEW_HOME, which names HomePageNewHomeScreen; each holds its own screen
     * name.
     */
    const val PAGE_OLD_HOME = "ecloud://flutterPage/HomePageScreen"

    const val PAGE_VTO = "ecloud://flutterPage/VTODetailScreen"
    const val PAGE_VTH = "ecloud://flutterPage/VTHDetailScreen"
    const val PAGE_VLAN_PLANNING = "ecloud://flutterPage/VlanPlanningListScreen"

    const val PAGE_ALARM_BOX_HOME = "ecloud://flutterPage/AlarmBoxArcHomeWidget"
    const val PAGE_ALARM_BOX_HOME_DETAIL = "ecloud://flutterPage/AlarmBoxDeviceDetailHomeWidget"

}
