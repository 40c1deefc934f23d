package com.zalletia.flutter_plugin;

public class FlutterPageUrl {
    public static final String PARAM_KEY = "params";
    /**
     * Opened by FlutterBus for the flutterHttp code; Main_PAGE below is opened for
     * natavetoFlutter.
     */
    public static final String Natave_PAGE = "httpsPage";
    public static final String Main_PAGE = "mainPage";
    public static final String NATIVE_PAGE_URL = "native://test1";
    /**
     * A full URL, even though it is opened with openPageFromFlutterBus like the bare-name pages
     * that follow it.
     */
    public static final String TIME_TEST_PAGE = "ecloud://flutterPage/timeTestPage";
    //网络调试
    public static final String DEVICE_NETWORK_DEBUG_PAGE = "networkDebugPage";
    public static final String DOOR_ALARM_SETTING_PAGE = "doorAlarmSettingPage";
    public static final String EXTERNAL_DETECTOR_SETTING_PAGE = "externalDetectorSettingPage";
    //碰撞设置
    public static final String SHOCK_DETECTOR_SETTING_PAGE = "shockDetectorSettingPage";
    //倾斜设置
    public static final String TILT_DETECTOR_SETTING_PAGE = "tiltDetectorSettingPage";
    //蓝牙卡
    public static final String BLUETOOTH_CARD = "deviceModule_bluetooth_card";
    //玻璃破碎外部探测设置
    public static final String GLASS_BREAK_EXTERNAL_DETECTOR_SETTING_PAGE = "glassBreakExternalDetectorSettingPage";
    //设备通道
    public static final String DEVICE_CHANNEL_PAGE = "deviceChannelPage";
    /**
     * Opened for gatewayAlarmOperation. GATEWAY_ALARM_OPERATION_GATEWAY below is opened for
     * gatewayAlarmOperationFromMy with the same parameters.
     */
    public static final String GATEWAY_ALARM_OPERATION_PAGE = "gatewayAlarmOperationPage";

    public static final String GATEWAY_ALARM_OPERATION_GATEWAY = "gatewayAlarmOperationGateway";
    //无线外部输入
    public static final String WIRELESS_EXTERNAL_INPUT_PAGE = "wirelessExternalInputPage";
    //位移报警
    public static final String MOVE_ALARM_PAGE = "moveAlarmPage";
    //外部电源供应
    public static final String EXTERNAL_POWER_SUPPLY_PAGE = "externalPowerSupplyPage";
    //无线外部防拆
    public static final String WIRELESS_EXTERNAL_ANTIDEMOLITION_PAGE = "wirelessExternalAntidemolitionPage";
    //添加ipc
    public static final String ADD_IPC_PAGE = "addIpcPage";
    //ipc详情
    public static final String IPC_DEVICE_DETAIL_PAGE = "ipcDeviceDetailPage";
    //免打扰设置
    public static final String DEVICE_SNOOZE_SETTING_PAGE = "deviceSettingSleep";
    //设备转移
    public static final String DEVICE_TRANSFER_PAGE = "deviceTransferTool";
    //PIR添加camera
    public static final String PIR_ADD_CAMERA = "pirAddCamera";
    //主机铃声设置
    public static final String HUB_RING_TONE_SETTING_PAGE = "hubRingToneSettingPage";
    // 主电断电计时
    public static final String MAIN_POWER_DETECTOR_TIME = "mainPowerDetectorTime";
    // 设备语言
    public static final String DEVICE_LANGUAGE = "deviceLanguage";
    // 配件报警语音
    public static final String GATEWAY_ALARM_VOICE_PAGE = "gatewayAlarmVoicePage";
    //搜索ArcRelayPro
    public static final String ARC_RELAY_PRO_SEARCH = "ecloud://flutterPage/RelayProSearchAndAddPage";
    //ArcRelayPro绑定 类蓝牙
    public static final String ARC_RELAY_PRO_AP_BLUE = "ecloud://flutterPage/AlarmAddDevicesTipPage";
    //批量添加hy底盘
    public static final String BATCH_ADD_HY_DEVICE_PAGE = "ecloud://flutterPage/BatchAddDevicesSelectBusPage";
    // 添加配件第一步 select accessory
    public static final String ADD_ACCESSORY_FIRST_STEP_PAGE = "ecloud://flutterPage/AddAccessoryFirstStepPage";

    // 添加配件第二步 select hub
    public static final String ADD_ACCESSORY_SELECT_HUB_PAGE = "ecloud://flutterPage/AddAccessorySelectHubPage";
    // 添加配件第三步 make connect
    public static final String ADD_ACCESSORY_THIRD_STEP_PAGE = "ecloud://flutterPage/AddAccessoryThirdStepPage";
}
