/*
 * Names the page or feature a receiver should open, using an action string, an optional Bundle of
 * parameters and optional Intent flags. Both payload fields can be replaced through setters after
 * construction. Unlike most events beside it, this class defines no notifyEvent method.
 */
package com.mm.android.mobilecommon.eventbus.event.flutter;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

// Flutter跳转传参
public class FlutterExEvent extends BaseEvent {

    //AP详情路由
    public static final String AP_DETAILS = "apDetails";
    //报警时间路由
    public static final String ALARM_TIME = "alarmTime";
    //webView详情路由
    public static final String WEB_BRIDGE_DETAILS = "webBridgeDetails";
    //门锁借用详情页面
    public static final String DEVICE_BORROW_DETAILS = "deviceBorrowDetails";

    public static final String TRUSTEESHIP_DETAILS_PAGE = "TrusteeshipDetailsPage";//托管详情

    public static final String PERSONAL_MESSAGE_DETAIL = "personalMessageDetail";//个人中心详情

    /**
     * These values are PascalCase, while others in this class are camelCase ("apDetails") or
     * snake_case ("gateway_add_ipc"). Receivers compare the full string, so use the constant
     * rather than retyping a name.
     */
    public static final String BATCH_DEVICE_TRUSTEESHIP_PAGE = "BatchDeviceTrusteeshipPage";
    public static final String BATCH_ADD_DEVICE_PAGE = "BatchAddDevicePage";
    public static final String BATCH_ADD_HY_DEVICE_PAGE = "BatchAddHYDevicePage";
    public static final String SERVICE_PROVIDER_LIST_PAGE = "ServiceProviderListPage";//服务商列表页面

    public static final String DEVICE_NETWORK_DEBUG_PAGE = "networkDebugPage";//网络调试页面

    public static final String HUB_RING_TONE_SETTING_PAGE = "hubRingToneSettingPage";//传感器铃声设置

    public static final String AC_DETAILS = "acDetails";

    public static final String SWITCH_DETAILS = "switchDetails";

    //设备通道
    public static final String DEVICE_CHANNEL ="deviceChannel";

    //转让工具
    public static final String DEVICE_TRANSFER_TOOL = "deviceTransferTool";

    //设备休眠设置
    public static final String DEVICE_SNOOZE_SETTING = "deviceSettingSleep";

    //监听二级设备语言变化
    public static final String DEVICE_LANGUAGE = "deviceLanguage";

    //网关关联ipc设备
    public static final String GATEWAY_ADD_IPC = "gateway_add_ipc";

    //网关关联ipc设备详情页面
    public static final String GATEWAY_IPC_DEVICE_DETAIL_PAGE = "gateway_ipc_device_detail_page";

    //网关设置警号类型
    public static final String GATEWAY_ALARM_TYPE = "gatewayAlarmType";

    //网关报警设备当个声音录制页面
    public static final String GATEWAY_ALARM_VOICE = "gatewayAlarmVoicePage";
    //网关报警多设备多段声音录制页面和播放页面
    public static final String GATEWAY_ALARM_OPERATION = "gatewayAlarmOperation";
    //我的页面跳转到网关报警页面
    public static final String GATEWAY_ALARM_OPERATION_FROM_MY = "gatewayAlarmOperationFromMy";
    //网关配网TalkSeverPage
    public static final String GATEWAY_TALK_SEVER = "gatewayTalkSever";

    //网关选择PIRCamera
    public static final String PIR_ADD_CAMERA ="pirAddCamera";

    //护理列表页面
    public static final String GATEWAY_CARE_PAGE = "GatewayCarePage";

    //护理observation
    public static final String GATEWAY_CARE_OVERVIEW_PAGE = "GatewayCareOverviewPage";

    //护理IPC消息home Page
    public static final String GATEWAY_CARE_MESSAGE_HOME_PAGE = "alarmMessageHome";
    //护理IPC消息detail Page
    public static final String GATEWAY_CARE_MESSAGE_DETAIL_PAGE = "alarmMessageDetail";
    //护理非IPC消息detail Page
    public static final String GATEWAY_CARE_PIR_MESSAGE_DETAIL_PAGE = "alarmPIRMessageDetail";

    //掩码开关
    public static final String MASK_ALARM = "maskAlarm";

    //移动侦测开关
    public static final String MOVE_ALARM = "move_alarm";


    /**
     * Snake_case values such as this one and MOVE_ALARM sit among camelCase ones, so a receiver
     * matching by string must use them exactly as written.
     */
    public static final String EXTERNAL_TAMPER_SETTING = "external_tamper_setting";  //开关防拆设置

    public static final String EXTERNAL_SUPPLY_SETTING = "external_supply_setting";  //外部断电设置

    public static final String WIRELESS_EXTERNAL_INPUT = "wirelessExternalInput";//外部信号设置配置界面

    public static final String EXTERNAL_DETECTOR_SETTING = "externalDetectorSetting";//门磁设备

    public static final String GLASS_BREAK_EXTERNAL_DETECTOR_SETTING = "glassBreakExternalDetectorSetting";//玻璃破碎

    public static final String TILT_DETECTOR_SETTING = "tiltDetectorSetting";//倾斜探测器

    public static final String SHOCK_DETECTOR_SETTING = "shockDetectorSetting";//震动探测器

    public static final String MAIN_POWER_DETECTOR_TIME = "mainPowerDetectorTime";//供电时长

    /**
     * The value "timeTest" differs from the constant name, so searching by name and searching by
     * value find different text.
     */
    public static final String TIME_TEST_PAGE = "timeTest";//FullTime 测试界面

    //新版配网流程页面跳转，第一步页面
    public static final String ADD_ACCESSORY_FIRST_STEP = "AddAccessoryFirstStep";
    //新版配网流程页面跳转，第三步页面
    public static final String ADD_ACCESSORY_THIRD_STEP = "AddAccessoryThirdStep";
    //Arc消息外部页面通知
    public static final String ARC_NOTIFICATION = "ArcNotification";

    //选择Hub页面
    public static final String ADD_ACCESSORY_SELECT_HUB = "AddAccessorySelectHub";

    //Hub对应的蓝牙配网页面
    public static final String ARC_RELAY_PRO_AP_BLUE = "ArcRelayProApBlue";

    //触发去扫码配网
    public static final String ARC_RELAY_PRO_SEARCH="ArcRelayProSearch";

    /**
     * Parameters for the target page. It is null when the single-argument constructor is used, so
     * receivers must check it before reading.
     */
    private Bundle bundle;

    /**
     * Boxed so that null can mean no flags were given, which a primitive int could not tell apart
     * from 0.
     */
    private Integer intentFlags;

    /**
     * Leaves both bundle and intentFlags null.
     */
    public FlutterExEvent(String action) {
        super(action);
    }


    /**
     * Keeps the caller's Bundle reference, not a copy; intentFlags stays null.
     */
    public FlutterExEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    /**
     * Passing null for intentFlags gives the same state as the two-argument constructor.
     */
    public FlutterExEvent(String action, Bundle bundle, Integer intentFlags) {
        super(action);
        this.bundle = bundle;
        this.intentFlags = intentFlags;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns null unless flags were set by the constructor or the setter. Unboxing the result
     * straight into an int would then throw a NullPointerException.
     */
    public Integer getIntentFlags() {
        return intentFlags;
    }

    /**
     * Replaces the whole Bundle rather than merging keys into the existing one.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Accepts null, which clears flags set earlier.
     */
    public void setIntentFlags(Integer intentFlags) {
        this.intentFlags = intentFlags;
    }
}
