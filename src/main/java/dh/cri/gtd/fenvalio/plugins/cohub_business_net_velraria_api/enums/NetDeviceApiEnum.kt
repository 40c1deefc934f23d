/*
 * Lists the named device operations this plugin API can address, each constant carrying the exact
 * operation string in apiName. Code that needs that string must read apiName, because for many
 * entries it differs from the constant's own name in spelling, case or wording. Entries are
 * grouped by area: NVR channels and sessions, snapshots and preview, audio, network and Wi-Fi,
 * storage and recording, BLE provisioning, access control, PTZ, PoE switch, detection, low-rate
 * WPAN and alarm subsystem. The enum holds nothing beyond these strings. values() and ordinal
 * follow declaration order, so inserting an entry shifts the ordinal of every entry after it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * 设备api命名
 */
enum class NetDeviceApiEnum(val apiName:String) {
    /**
     * The first four constants are PascalCase and the later ones upper snake case; the style of a
     * constant name has no effect on the apiName it carries.
     */
    GetDeviceChannelNum("getDeviceChannelNum"),//获取设备通道数
    NvrGetAllChannels("nvrGetAllChannels"),//获取通道列表
    NvrBindChannels("nvrBindChannels"),//绑定通道
    NvrUnbindChannels("nvrUnbindChannels"),//解绑通道
    /**
     * Binding by group is its own string, nvrBindChannelsByGroup, separate from nvrBindChannels,
     * so the two constants are not interchangeable.
     */
    NVR_BIND_CHANNELS_BY_GROUP("nvrBindChannelsByGroup"),// nvr通过所属组细化到通道 ，进行绑定/异常更换
    /**
     * The constant has an NVR_ prefix, but its string, getAllNetInterfaces, has no nvr prefix.
     */
    NVR_GET_ALL_NETINTERFACES("getAllNetInterfaces"),
    MODIFY_IP_WITHIN_SESSION("modifyIpWithinSession"),//局域网开启修改IP
    /**
     * Login and logout are two separate strings, and nothing in this enum ties one to the other.
     */
    TTLV_LOGIN("ttlvLogin"),
    TTLV_LOGOUT("ttlvLogout"),

    /**
     * The two IP-change operations, modifyIpWithinSession and modifyIpByNvr, are distinct strings,
     * so choosing the wrong constant sends a different operation.
     */
    INIT_BY_NVR("initByNvr"),//设备初始化
    MODIFY_IP_BY_NVR("modifyIpByNvr"),//局域网内微调IP

    GET_SUPPORT_WEB("getSupportWeb"), //直出获取设备是否是基于H5网页
    GET_WEB_VERSION("getWebVersion"),//获取设备版本信息


    /**
     * Subscribe, unsubscribe and manual capture are three independent strings; unsubscribeSnapPic
     * is the counterpart of subscribeSnapPic.
     */
    SUBSCRIBE_SNAP_PIC("subscribeSnapPic"),//订阅Alarm抓图上报
    UNSUBSCRIBE_SNAP_PIC("unsubscribeSnapPic"),//告警抓图计划取消
    MANUAL_SNAP_PIC("manualSnapPic"),//手动抓图

    GET_DEVICE_VENDOR("getDeviceVendor"),//获取对接协议
    GET_SIP_CONFIG("getSipConfig"),
    SET_SIP_CONFIG("setSipConfig"),

    GET_RTSP_OVER_TLS_ENABLE("getRtspOverTlsEnable"),
    SET_RTSP_OVER_TLS_ENABLE("setRtspOverTlsEnable"),

    GET_VIDEO_STANDARD("getVideoStandard"),
    SET_VIDEO_STANDARD("setVideoStandard"),

    START_PREVIEW("startPreview"),//开始 实时预览 进行ACK
    STOP_PREVIEW("stopPreview"),//停止 实时预览 进行ACK

    GET_AUDIO_ACQUISITION_ENABLE("getAudioAcquisitionEnable"),//获取麦克风启动开关接口信息
    SET_AUDIO_ACQUISITION_ENABLE("setAudioAcquisitionEnable"),//设置麦克风启动开关接口信息

    GET_AUDIO_INTERPHONE_VOLUME("getAudioInterphoneVolume"),//获取麦克风音量接口信息(远程)
    SET_AUDIO_INTERPHONE_VOLUME("setAudioInterphoneVolume"),//设置麦克风音量接口信息（远程）

    GET_AUDIO_OUTPUT_VOLUME("getAudioOutputVolume"),//获取外扬器音量接口信息(远程)
    SET_AUDIO_OUTPUT_VOLUME("setAudioOutputVolume"),//设置外扬器音量接口信息（远程）

    GET_AUDIO_CODE_STREAM_CONFIG("getAudioCodeStreamConfig"),//获取麦克风编码配置接口信息
    SET_AUDIO_CODE_STREAM_CONFIG("setAudioCodeStreamConfig"),//设置麦克风编码配置接口信息

    GET_AUDIO_CAPS("getAudioCaps"),//获取音频开关信息

    GET_NET_APP_CAPS("getNetAppCaps"),//获取网络APP能力

    GET_UPNP_CONFIG("getUpnpConfig"),//获取UPNP配置
    SET_UPNP_CONFIG("setUpnpConfig"),//设置UPNP配置

    GET_DDNS_CONFIG("getDdnsConfig"),//获取DDNS配置
    SET_DDNS_CONFIG("setDdnsConfig"),//设置DDNS配置

    GET_AUDIO_INPUT_CAPS("getAudioInputCaps"), //知悉本地语音输入状态
    GET_AUDIO_OUTPUT_CAPS("getAudioOutputCaps"), //知悉本地语音输出状态

    GET_REMOTE_AUDIO_INPUT_CAPS("getRemoteAudioInputCaps"), //知悉远程语音输入状态
    GET_REMOTE_AUDIO_OUTPUT_CAPS("getRemoteAudioOutputCaps"), //知悉远程语音输出状态

    GET_REMOTE_AUDIO_INPUT_VOLUME("getRemoteAudioInputVolume"),//获取远程语音输入音量
    SET_REMOTE_AUDIO_INPUT_VOLUME("setRemoteAudioInputVolume"), //设置远程语音输入音量

    GET_REMOTE_AUDIO_OUTPUT_VOLUME("getRemoteAudioOutputVolume"),//获取远程语音输出音量
    SET_REMOTE_AUDIO_OUTPUT_VOLUME("setRemoteAudioOutputVolume"), //设置远程语音输出音量

    GET_NATIONAL_ACCESS_CONFIG("getNationalAccessConfig"),//获取国标接入信息
    SET_NATIONAL_ACCESS_CONFIG("setNationalAccessConfig"), //设置国标接入信息
    /**
     * Unlike SET_NATIONAL_ACCESS_CONFIG, this entry has a Channel segment in both its constant and
     * its string, and its constant name mixes upper and title case.
     */
    SET_NATIONAL_ACCESS_Channel_CONFIG("setNationalAccessChannelConfig"),//设置模拟通道国标接入配置

    /**
     * Device upgrade has start, send and stop strings; the PoE switch's tsStartUpgrade and
     * tsStopUpgrade further down are separate and have no send step.
     */
    START_UPGRADE("startUpgrade"),
    SEND_UPGRADE("sendUpgrade"),
    STOP_UPGRADE("stopUpgrade"),

    GET_FLIP_CAPS("getFlipCaps"),//获取摄像头水平反转能力
    GET_FLIP_ENABLE("getFlipEnable"),//获取摄像头水平反转能力使能
    SET_FLIP_ENABLE("setFlipEnable"),//设置摄像头水平反转能力使能

    GET_BACK_LIGHT_CAPS("getBackLightCaps"),//获取背光补偿功能能力集
    GET_BACK_LIGHT_CONFIG("getBackLightConfig"),//获取背光补偿参数
    SET_BACK_LIGHT_CONFIG("setBackLightConfig"),//设置背光补偿参数

    GET_COUNTRY_CODE_CAPS("getCountryCodeCaps"),//获取国家码的能力
    GET_COUNTRY_CODE("getCountryCode"),//获取当前国家码
    SET_COUNTRY_CODE("setCountryCode"),//设置国家码

    GET_WIFI_INFO("getWifiInfo"),//查询熟知AP信息
    SET_WIFI_INFO("setWifiInfo"),//配置上网设备接入的网络
    /**
     * The constant says WIZARD_INFO, but the string is setWizardConfig.
     */
    SET_WIZARD_INFO("setWizardConfig"),//设置配网开关
    /**
     * getWifiConfigCaps here and getDeviceWifiConfigCaps under GET_DEVICE_WIFI_CONFIG_CAPS are
     * different strings despite having the same description.
     */
    GET_WIFI_CONFIG_CAPS("getWifiConfigCaps"),// 获取设备Wi-Fi能力
    GET_AP_WIFI_CONNECT_STATE("getApWifiConnectState"),//获取WiFi连接状态

    GET_WAN_TYPE_CAPS("getWanTypeCaps"),// 获取网络连接方式
    GET_WAN_NUMBER("getWanNumber"),//获取WAN数量信息
    GET_WAN_INFOS("getWanInfos"),//获取WAN详情信息
    SET_WAN_INFOS("setWanInfos"),//设置WAN详情信息

    GET_NIGHT_CONFIG("getNightConfig"), //获取夜晚增强画质信息
    SET_NIGHT_CONFIG("setNightConfig"),//设置夜晚增强画质信息

    GET_STORAGE_PARTITION("getStoragePartition"),//获取存储分区信息
    CLEAR_STORAGE("clearStorage"),//格式化存储信息

    GET_RECORD_INFO("getRecordInfo"),//获取录像信息
    SET_RECORD_INFO("setRecordInfo"),//设置录像信息

    GET_RECORD_INFO_BY_CHANNEL("getRecordInfoByChannel"),//按通道获取录像信息
    SET_RECORD_INFO_BY_CHANNEL("setRecordInfoByChannel"),//按通道设置录像信息

    GET_NORMAL_RECORD_ENABLE("getNormalRecordEnable"),//获取常规录像开关信息
    SET_NORMAL_RECORD_ENABLE("setNormalRecordEnable"),//配置常规录像开关

    GET_ALARM_RECORD_ENABLE("getAlarmRecordEnable"),//获取事件录像开关信息
    SET_ALARM_RECORD_ENABLE("setAlarmRecordEnable"),//配置事件录像开关

    SET_WORK_DIRECTORY_GROUP("setWorkDirectoryGroup"),
    GET_ALARM_RECORD_CAPS("getAlarmRecordCaps"),//获取事件录像能力集
    GET_FORMAT_SUPPORT_CAPS("getFormatSupportCaps"),//获取存储能力集

    GET_STORAGE_FORMAT_PROGRESS("getStorageFormatProgress"),//获取格式化进度
    GET_STORAGE_STATE("getStorageState"),//获取存储状态
    GET_STORAGE_MANAGE("getStorageManage"),//获取存储管理

    GET_CHANNEL_TITLE("getChannelTitle"),//title通道H列表查询
    SET_CHANNEL_TITLE("setChannelTitle"),//title通道设置

    GET_CONFIG_MGR_MEMBERS("getConfigMgrMembers"),//获取设备多能力集
    DEV_MULTI_CONFIG("devMultiConfig"),//设置设备多能力集
    SET_DEVICE_ACCESS("setDeviceAccess"),//恢复网络APP出厂配置

    /**
     * The BLE provisioning entries run from startScanBleDevice to initBleDevice; FETCH_BLE_SC and
     * FETCH_BLE_SC_AND_AUTH are distinct operations, not one operation with a flag.
     */
    START_SCAN_BLE_DEVICE("startScanBleDevice"),//进入设备配网模式
    STOP_SCAN_BLE_DEVICE("stopScanBleDevice"),//退出配网模式
    CONFIG_WIFI_OF_BLE_DEVICE("configWifiOfBleDevice"),//配置设备WIFI信息
    FETCH_BLE_ACTIVATION_INFO("fetchBleActivationInfo"),//配网状态获取
    FETCH_BLE_SC("fetchBleSc"),//激活配网
    CHECK_BLE_DEVICE_PERMISSION("checkBleDevicePermission"),//检测是否是正式设备
    FETCH_BLE_SC_AND_AUTH("fetchBleScAndAuth"),//激活配网并获取加密Key
    ENABLE_SOFTAP("enableSoftAP"),//开启softAP
    INIT_BLE_DEVICE("initBleDevice"),//激活并设置安全码

    /**
     * These four Lite access-control strings are snake_case, unlike the camelCase strings
     * elsewhere, so they cannot be derived from a camelCase naming rule.
     */
    SET_ACCESS_CONTROL_CFG_OF_LITE("set_access_control_cfg_of_lite"),//设置门禁常规配置信息（Lite系列门禁）
    GET_ACCESS_CONTROL_CFG_OF_LITE("get_access_control_cfg_of_lite"),//单门禁门禁常规配置信息获取
    SET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE("set_access_control_text_display_cfg_of_lite"),//设置门禁文字显示配置信息（Lite系列门禁）
    GET_ACCESS_CONTROL_TEXT_DISPLAY_CFG_OF_LITE("get_access_control_text_display_cfg_of_lite"),//单门禁文字显示配置信息获取

    GET_FACE_SNAPSHOT("getFaceSnapshot"),//单人脸抓拍配置获取
    SET_FACE_SNAPSHOT("setFaceSnapshot"),//单人脸抓拍配置设置
    GET_FACE_ANTIFAKE_STRATEGY_CONFIG("getFaceAntifakeStrategyConfig"),//人脸防假策略配置获取
    SET_FACE_ANTIFAKE_STRATEGY_CONFIG("setFaceAntifakeStrategyConfig"),//人脸防假策略配置设置

    GET_MODIFY_GROUP_CONFIG("getModifyGroupConfig"),//授权组配置获取
    SET_MODIFY_GROUP_CONFIG("setModifyGroupConfig"),//授权组配置设置

    GET_VIDEO_ANALYSE_RULE_CONFIG("getVideoAnalyseRuleConfig"),//获取设备智能规则配置
    SET_VIDEO_ANALYSE_RULE_CONFIG("setVideoAnalyseRuleConfig"),//设备设置智能配置
    GET_AC_CAPS_CONFIG("getACCapsConfig"),//门禁能力获取配置信息
    GET_STORE_INFORMATION("getStoreInformation"),//获取设备登录的信息通道号、IP、端口、用户等

    GET_DEVICE_SYSTEM_LANGUAGE("getDeviceSystemLanguage"),//获取设备系统语言
    SET_DEVICE_SYSTEM_LANGUAGE("setDeviceSystemLanguage"),//设置设备系统语言
    GET_DEVICE_LANGUAGE_SUPPORT("getDeviceLanguageSupport"),//设备获取支持的语言

    //ptz能力集接口
    GET_PTZ_OSD_CAPS_CONFIG("getMitaRiaCapsConfig"),
    /**
     * The PTZ caps constant just above carries a string that shares no words with its constant
     * name; this lock OSD trio follows the usual caps, get, set pattern.
     */
    GET_PTZ_LOCK_OSD_CAPS("getPtzLockOsdCaps"),
    GET_PTZ_LOCK_OSD_ENABLE("getPtzLockOsdEnable"),
    SET_PTZ_LOCK_OSD_ENABLE("setPtzLockOsdEnable"),

    GET_WIFI_FREQUENCY("getWifiFrequency"),// 获取设备支持Wi-Fi频段

    //PoE交换机接口
    TS_MODIFY_PASSWORD("tsModifyPassword"), //修改用户密码
    /**
     * PoE switch strings mostly start with ts, some with tsp and the contact pair with neither, so
     * a prefix cannot reliably pick out the switch operations.
     */
    TS_GET_PORT_PANEL("tsGetPortPanel"), //获取端口面貌信息
    TS_GET_PORT_LIST("tsGetPortList"), //获取端口列表
    TS_GET_DEVICE_CAPS("tsGetDeviceCaps"), //获取设备能力
    TS_GET_PORT_CAPS("tsGetPortCaps"), //获取端口能力
    TS_GET_POE_CAPS("tsGetPoeCaps"), //获取PoE能力
    TS_GET_DEVICE_POE_PROPS("tsGetDevicePoeProps"), //获取设备PoE属性
    TS_GET_DEVICE_BASIC_PROPS("tsGetDeviceBasicProps"), //获取设备基础属性
    TS_SET_DEVICE_ALIAS("tsSetDeviceAlias"), //修改设备别名
    TS_GET_POE_PORT_CFG("tsGetPoePortCfg"), //获取PoE端口配置信息
    TS_BATCH_SET_PORT_CFG("tsBatchSetPortCfg"), //批量设置端口配置
    TS_BATCH_SET_POE_PORT_CFG("tsBatchSetPoePortCfg"), //批量设置PoE端口配置
    /**
     * TS_SET_PORT_CFG sends tspSetPortInfo, not a Cfg string, and the next entry writes PoE with a
     * capital E, unlike tsGetPoePortCfg.
     */
    TS_SET_PORT_CFG("tspSetPortInfo"), //设置端口信息配置
    TS_SET_POE_PORT_CFG("tspSetPoEPortCfg"), //单端口配置PoE
    /**
     * The contact pair sends getContact and setContact with no ts prefix.
     */
    TS_GET_CONTACT_CFG("getContact"), //获取联系人
    TS_SET_CONTACT_CFG("setContact"), //添加或修改联系人
    TS_GET_VLAN_CAPS("tsGetVlanCaps"), //获取VLAN能力
    TS_GET_IF_VLAN_CAPS("tspGetIFVlanCaps"), //获取设备接口支持的能力集
    TS_GET_VLAN_INTERFACE_INFO("tspGetVlanInterfaceInfo"), //获取VLAN接口信息
    TS_MODIFY_IF_IP("tspModifyIFIP"), //设置接口上面的IP及子网 掩码
    TS_ADD_IF_VLAN("tspAddIFVlan"), //设置接口VLAN聚合
    TS_DELETE_IF_VLAN("tspDeleteIFVlan"), //删除接口VLAN聚合
    TS_GET_STATIC_ROUTE_CAPS("tspGetStaticRouteCaps"), //获取静态路由能力
    TS_MOD_STATIC_ROUTE_INFO("tspModStaticRouteInfo"), //修改静态路由信息
    TS_GET_STATIC_ROUTE_INFO("tspGetStaticRouteInfo"), //获取静态路由信息
    TS_ADD_STATIC_ROUTE_INFO("tspAddStaticRouteInfo"), //添加静态路由信息
    TS_DEL_STATIC_ROUTE_INFO("tspDelStaticRouteInfo"), //删除静态路由信息
    TS_GET_DEVICE_VLAN_INFO("tsGetDeviceVlanInfo"), //获取设备VLAN隔离接口
    TS_ADD_VLAN_GROUP("tsAddVlanGroup"), //添加VLAN分组
    TS_DELETE_VLAN_GROUP("tsDeleteVlanGroup"), //删除VLAN分组
    TS_GET_PORT_VLAN_LIST("tsGetPortVlanList"), //获取端口VLAN信息
    TS_BATCH_SET_PORT_VLAN_INFO("tsBatchSetPortVlanInfo"), //设置端口PVID及VLAN列表
    TS_SET_VLAN_DESCRIPTION("tsSetVlanDescription"), //修改端口VLAN描述
    /**
     * Device reboot, port reboot and factory reset are three separate strings; TS_RESET_DEVICE is
     * not a reboot.
     */
    TS_REBOOT_DEVICE("tsRebootDevice"), //PoE交换机重启
    TS_REBOOT_PORT("tsRebootPort"), //PoE交换机端口重启
    TS_GET_OPPOSITE_DEVICE_INFO_LIST("tsGetOppositeDeviceInfoList"), //获取LLDP领居设备信息
    TS_RESET_DEVICE("tsResetDevice"), //恢复出厂设置
    TS_SET_LOAD_BALANCE_MODE("tsSetLoadBalanceMode"), //设置端口负载均衡模式
    TS_MODIFY_AGGR_GROUP("tsModifyAggrGroup"), //修改端口聚合组
    TS_GET_LOAD_BALANCE_MODE("tsGetLoadBalanceMode"), //获取端口负载均衡模式
    TS_GET_AGGREGATION_GROUP_INFO("tsGetAggregationGroupInfo"), //获取端口聚合组信息
    TS_GET_AGGR_CAPS("tsGetAggrCaps"), //获取端口聚合组能力集信息
    TS_DELETE_AGGR_GROUP("tsDeleteAggrGroup"), //删除端口聚合组
    TS_CREATE_AGGR_GROUP("tsCreateAggrGroup"), //设置端口聚合组
    TS_START_UPGRADE("tsStartUpgrade"), //开始PoE交换机升级
    TS_STOP_UPGRADE("tsStopUpgrade"), //停止PoE交换机升级
    TS_GET_UPGRADE_STATUS("tsGetUpgradeStatus"), //获取PoE交换机升级状态
    TS_GET_VERSION_INFO("tsGetVersionInfo"), //获取PoE交换机版本信息

    //检测
    GET_DEVICE_AUDIO_DETECT_CAPS("getDeviceAudioDetectCaps"),
    /**
     * Audio, motion and smart motion detection each have a caps query and a config getter, with
     * matching setters below; their strings differ only in the middle word.
     */
    GET_DEVICE_AUDIO_DETECT_CONFIG_INFO("getDeviceAudioDetectConfigInfo"),
    GET_DEVICE_MOTION_DETECT_CAPS("getDeviceMotionDetectCaps"),
    GET_DEVICE_MOTION_DETECT_CONFIG_INFO("getDeviceMotionDetectConfigInfo"),
    GET_DEVICE_SMART_MOTION_DETECT_CAPS("getDeviceSmartMotionDetectCaps"),
    GET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO("getDeviceSmartMotionDetectConfigInfo"),

    SET_DEVICE_AUDIO_DETECT_CONFIG_INFO("setDeviceAudioDetectConfigInfo"),
    SET_DEVICE_MOTION_DETECT_CONFIG_INFO("setDeviceMotionDetectConfigInfo"),
    SET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO("setDeviceSmartMotionDetectConfigInfo"),

    /**
     * The string getMotionDetectionAlarmSoundList does not follow the getDevice pattern of the
     * constants around it.
     */
    GET_DEVICE_MOTION_DETECT_ALARM_SOUND("getMotionDetectionAlarmSoundList"),//联动声音列表

    //灯和语音
    GET_DEVICE_VOICE_AND_LIGHT_CAPS("getVoiceAndLightCaps"),//获取A声音和灯相关能力
    GET_DEVICE_WIFI_CONFIG_CAPS("getDeviceWifiConfigCaps"),//获取设备Wi-Fi能力
    GET_DEVICE_WIFI_LIST("getDeviceWifiList"),//获取设备周围的Wi-Fi
    SET_DEVICE_WIFI_CONFIG("setDeviceWifiConfig"),//设置设备Wi-Fi

    GET_HOTSPOT_NAME("getHotspotName"),//获取热点信息
    SET_HOTSPOT_NAME("setHotspotName"),//重置热点（wifi探测）

    //以下为低功耗设备 lowRate涉及
    GET_PFM_STATUS_INFO("getPfmStatusInfo"),//获取低功耗的硬件信息的状态集合


    /**
     * Low-rate WPAN add, accessory list and remove are split up, with LOW_RATE_WPAN_REMOVE
     * declared after the logic-device pair.
     */
    LOW_RATE_WPAN_ADD("lowRateWPANAdd"),//低功耗单点登录关联低功耗设备中
    LOW_RATE_WPAN_GET_ACCESSORY_INFO("lowRateWPANGetAccessoryInfo"),//获取低功耗配件信息列表


    LOGIC_DEVICE_MANAGER_GET_CAMERA_ALL("logicDeviceManagerGetCameraAll"),//查询所有设备通道
    LOGIC_DEVICE_MANAGER_ADD_CAMERA("logicDeviceManagerAddCamera"),//逻辑配置
    LOW_RATE_WPAN_REMOVE("lowRateWPANRemove"),//低功耗入网设备信息

    /**
     * The constants say alarm subsystem, while the strings use a different stem, so searching by
     * the constant name will not find the string.
     */
    ALARM_SUB_SYSTEM_GET_CONFIG("renteRexGetConfig"),//获取报警子系统配置
    ALARM_SUB_SYSTEM_SET_CONFIG("renteRexSetConfig"),//设置报警子系统配置
}
