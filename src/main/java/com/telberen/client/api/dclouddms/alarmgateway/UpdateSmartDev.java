/*
 * Builds one request that can change many settings of a single smart device, from delays and
 * sirens to sensors, Wi-Fi and test modes. A caller sets only the fields to change; build()
 * serializes data with Gson and passes it with the endpoint path and a fixed version to the
 * inherited buildSaasApi, and createResponse() supplies a Response that maps a boolean result.
 * Null scalars are left out by Gson, but the RequestData constructor pre-creates every list and
 * nested object, so those appear in the body, empty or not.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateSmartDev extends NewSaasApiRequest {

    /**
     * Every scalar field here is boxed, so an unset value stays null and Gson omits it; this lets
     * one class carry a partial update of any subset of settings.
     */
    public static class RequestData {
        public Boolean alarmDelayEnable; //（更新数值）防区布防延时开关
        public Integer alarmDisableDelay; //（更新数值）防区撤防延时时长
        public Integer alarmEnableDelay; //（更新数值）防区布防延时时长
        public List<ButtonElement> button; //（更新数值） 遥控器按键
        public String alarmTone; // 报警音调
        public String alarmType; // 防区类型
        public String antiMispress; // 防误触
        public Boolean armingWithoutPassword; // 无密码布防
        public String authUserId;
        public Integer blockState; // 屏蔽状态
        public Boolean cardReaderEnable; // 读卡器模块开关
        public String devPassword;
        public String devUser;
        public String deviceId;
        public Boolean doorSensorEnable; // 门磁防拆开关
        public List<Integer> doorSensorSirenLinkage; // 门磁防拆警号绑定
        public Integer encryption; // 加密
        public Integer exPowerCheck; //外接电源下电检测
        /**
         * Per-sensor entries, separate from the flat externalSensor fields further down; when both
         * are set, both forms are sent side by side.
         */
        public List<ExternalSensorElement> externalSensor;
        /**
         * Gson rejects NaN and infinite doubles by default, so setting this or either temperature
         * limit to such a value makes toJson in build() throw.
         */
        public Double electricEnergy; // 外接电量
        public String externalSensorType; // 外部传感器类型
        public Boolean externalWifiEnable; //（更新数值）外接WIFI 天线使能开关
        public Integer externalWifiPriority; //（更新数值）Wifi 连接切换优先级
        public Integer heartbeatInterval; //（更新数值） 心跳间隔
        public Integer heartbeatOfflineTimes; //（更新数值） 心跳确认离线次数
        public String inputType; //（更新数值）输入(开关)类型
        public Integer intensity; // 信号强度
        public String ledBrightnessLevel; //（更新数值） 设备指示灯亮度等级
        public Boolean ledEnable; //（更新数值） 设备指示灯使能开关
        public Integer loginFailLockTime; // 本地登录错误锁定时间
        public Integer lockState; // 锁定状态
        public Boolean lockLoginEnable; // 登录锁定开关
        public Integer lockLoginTimes; // 登录错误锁定次数
        public Integer maxAlarmTimes; //（更新数值）最大报警次数
        /**
         * Created empty by the constructor, so it is sent as {} even while enable stays null.
         */
        public MicrowaveDetected microwaveDetected; //（更新数值）微波侦测传感器开关
        public MovementDetected movementDetected; //（更新数值） 智能移动侦测开关
        public String name; // 设备名称
        public String operationMode; // 操作模式
        public Integer outputMode; //（更新数值）发送输出开关状态的模式
        public Integer outputPulseDuration; //（更新数值）输出脉冲时间
        public Integer outputStatus; //（更新数值）输出开关
        public String sensorType; // 传感器类型
        public Integer smartDevBeepVolume; //（更新数值）音量类型
        public Boolean smartDevListAlarmLedIndication; //（更新数值） 打开或者关闭 SmartDevList 遥控器的LED 指示灯使能开关
        public Boolean smartDevListBeepIndication; //（更新数值）打开或者关闭 SmartDevList 遥控器的蜂鸣器使能开关
        public Integer smartDevListDuration; //（更新数值）智能设备响铃时间
        public Boolean smartDevListEnable; //（更新数值）智能设备防区信息关联的开关项目
        public Boolean smartDevListExtAlarmEnable; //（更新数值）增益使能开关
        public Boolean smartDevListLedIndication; //（更新数值） 打开或者关闭 SmartDevList 遥控器的LED 指示灯使能开关
        public Integer smartDevListPowerState; //（更新数值）遥控器电量状态
        public Boolean smartDevListRecordEnable; // 智能设备报警联动录像使能开关
        public List<Integer> smartDevListRecordChannels; // 录像通道选择
        public Integer smartDevListRssi;
        public Integer smartDevListSensitivity; //（更新数值）灵敏度
        public List<Integer> smartDevListSubSystems;
        public Boolean smartDevListSosEnable; //（更新数值）遥控器sos使能开关
        public Integer smartDevListVolume; //（更新数值）遥控器音量设置
        public Boolean smartDevListVolumeTest; //（更新数值）音量测试
        public Integer snapshotNumber; //（更新数值）抓拍图片区域选择
        public String snapshotResolutionName; //（更新数值）抓拍机主码流分辨率
        public Integer snapshotTest; //（更新数值）抓图测试
        public Integer snapshotTimes; //（更新数值）抓拍次数
        public Integer roomId; // 房间ID
        public String status; // 设备状态
        public String sn; // 序列号
        public Integer shortAddr;
        public String tamper; // 防拆
        public Boolean testEnable; //（更新数值）遥控器测试使能开关
        public String testFunctionType; //（更新数值）遥控器测试类型
        public Integer transmission; // 发射
        public Integer triggerAlarmInterval; // 触发报警间隔
        public Double overTemperatureAlarmLowerLimit; //（更新数值）超过温度 超出下线告警
        public Double overTemperatureAlarmUpperLimit; //（更新数值）超过温度 超出上线告警
        public String userId;
        public List<String> alarmArmProfile; //（更新数值）报警防区布撤防模式选择
        public Boolean chime; //（更新数值） 门铃开关
        public String wifiInfoPassword; //（更新数值） wifi连接密码
        public String wifiInfoSid; //（更新数值）wifi sid
        public Boolean wifiInfoSyncEnable; //（更新数值） 同步状态开关
        public Integer wifiTest;
        public Boolean overTemperatureAlarmEnable; //（更新数值） 超过温度告警开关
        public Integer relayEnable; //（更新数值） 报警触发联动继电器开关
        public Integer relayIndex; //（更新数值） 继电器号
        public Boolean externalSensorEnable; //（更新数值） 外部传感器开关
        public Integer externalSensorPeriod; //（更新数值） 外部传感器报警时长
        public Boolean externalSensorFullDayAlarm; //（更新数值）外部传感器24小时防区报警开关
        public List<Integer> externalSensorSirenLinkage; //（更新数值）外部传感器报警警号选择
        public String externalSensorInputType; //（更新数值）输入(开关)类型
        public Integer externalSensorTimes; //（更新数值） 报警触发次数
        public Integer externalSensorSensitivity; //（更新数值） 信号灵敏度
        public Integer externalSensorStatus; //（更新数值）信号状态
        public Boolean wirelessDevConfigFullDayAlarm; // 无线设备防区full day alarm
        public List<Integer> wirelessDevConfigBellEnable; // wireless bellEnable
        /**
         * rfhdTest, remoteControl and externalPowerSupply are pre-created as well and each
         * serialize as {} until a field inside them is set.
         */
        public RfhdTest rfhdTest;
        public RemoteControl remoteControl;
        public DeviceLinkage deviceLinkage; // 智能传感器联动设备
        public ExternalPowerSupply externalPowerSupply;
        public Boolean tiltSensorEnable;
        public List<Integer> tiltSensorSirenLinkage;
        public Integer tiltSensorTiltAngle;
        public Integer tiltSensorTiltAlarmDelay;
        public Boolean shockSensorEnable;
        public List<Integer> shockSensorSirenLinkage;
        public Integer shockSensorSensitivity;
        public Boolean shockSensorIgnoreSimpleImpact;
        public MaskDetected maskDetected;
        public SensitivityTestParam sensitivityTestParam;

        /**
         * Pre-creates every list and nested object so callers can add to them without null checks.
         * As a result they are always sent: with nothing set, the body already holds entries such
         * as "button":[] and "microwaveDetected":{}. Assign null to one to leave it out, because
         * Gson drops only null fields.
         */
        public RequestData() {
            button = new ArrayList<>();
            microwaveDetected = new MicrowaveDetected();
            doorSensorSirenLinkage = new ArrayList<>();
            externalSensor = new ArrayList<>();
            movementDetected = new MovementDetected();
            externalSensorSirenLinkage = new ArrayList<>();
            alarmArmProfile = new ArrayList<>();
            remoteControl = new RemoteControl();
            smartDevListSubSystems = new ArrayList<>();
            wirelessDevConfigBellEnable = new ArrayList<>();
            rfhdTest = new RfhdTest();
            externalPowerSupply = new ExternalPowerSupply();
            tiltSensorSirenLinkage = new ArrayList<>();
            shockSensorSirenLinkage = new ArrayList<>();
            deviceLinkage = new DeviceLinkage();
            smartDevListRecordChannels = new ArrayList<>();
            maskDetected = new MaskDetected();
            sensitivityTestParam = new SensitivityTestParam();
        }

        public static class MicrowaveDetected {
            public Boolean enable;

            public MicrowaveDetected() {
            }
        }

        /**
         * Its constructor fills every sub-object, so a new element with nothing set still
         * serializes with areaNumber and externalSensorSirenLinkage as [], tamperInfo as {},
         * keyswitchInfo as {"controlAreaNum":[],"controlType":0}, and unionInfo holding an info
         * object with empty lists and an empty deviceLinkage.
         */
        public static class ExternalSensorElement {
            public List<Integer> areaNumber;
            public String alarmType;
            public UnionInfo unionInfo;
            public KeyswitchInfo keyswitchInfo;
            public TamperInfo tamperInfo;
            public Boolean externalSensorEnable;
            public Boolean externalSensorFullDayAlarm;
            public List<Integer> externalSensorSirenLinkage;
            public String externalSensorInputType;
            public Integer externalSensorTimes;
            public Integer externalSensorSensitivity;
            public Integer externalSensorStatus;
            public String externalSensorType;
            public Integer externalSensorPeriod;

            public ExternalSensorElement() {
                externalSensorSirenLinkage = new ArrayList<>();
                unionInfo = new UnionInfo();
                keyswitchInfo = new KeyswitchInfo();
                tamperInfo = new TamperInfo();
                areaNumber = new ArrayList<>();
            }

            public static class UnionInfo {
                public Boolean enable;
                public Info info;

                public UnionInfo() {
                    info = new Info();
                }

                public static class Info {
                    public List<Integer> sirenLinkage;
                    public Boolean recordEnable;
                    public List<Integer> recordChannels;
                    public Boolean fullDayAlarm;
                    public DeviceLinkage deviceLinkage;
                    public List<ArmingInfoElement> armingInfo;
                    public Integer entryDelay;
                    public Integer exitDelay;

                    public Info() {
                        deviceLinkage = new DeviceLinkage();
                        recordChannels = new ArrayList<>();
                        sirenLinkage = new ArrayList<>();
                        armingInfo = new ArrayList<>();
                    }

                    /**
                     * Declared inside Info, this class is the one the deviceLinkage field above
                     * refers to, shadowing RequestData.DeviceLinkage; both carry deviceId and
                     * channelId, so the JSON shape is the same.
                     */
                    public static class DeviceLinkage {
                        public String deviceId;
                        public Integer channelId;
                    }

                    /**
                     * No constructor and only boxed fields, so a new ArmingInfoElement with
                     * nothing set serializes as {}.
                     */
                    public static class ArmingInfoElement {
                        public Boolean enable;
                        public Boolean delayEnable;
                        public String type;
                    }
                }
            }

            public static class KeyswitchInfo {
                public List<Integer> controlAreaNum;
                public String controlMode;
                /**
                 * Primitive int, so unlike the fields around it, it is never omitted: an unset
                 * value is sent as 0.
                 */
                public int controlType;

                public KeyswitchInfo() {
                    controlAreaNum = new ArrayList<>();
                }
            }

            public static class TamperInfo {
                public Boolean enable;
                public String type;
            }
        }

        /**
         * Field names start with capitals and new Gson() keeps names as written, so Enable set to
         * true with siren 1 goes out as {"Enable":true,"SirenLinkage":[1]}; renaming these fields
         * changes the JSON keys.
         */
        public static class ButtonElement {
            public Boolean Enable;
            public List<Integer> SirenLinkage;
            public String Type;

            public ButtonElement() {
                SirenLinkage = new ArrayList<>();
            }
        }

        /**
         * RequestData-level linkage, pre-created empty by the constructor, so it is sent as {}
         * until deviceId or channelId is set.
         */
        public static class DeviceLinkage {
            public String deviceId;
            public Integer channelId;
        }

        public static class ExternalPowerSupply {
            public Integer supplyMode;

            public ExternalPowerSupply() {
            }
        }

        /**
         * An untouched movementDetected is sent as {"sirenLinkage":[]}, because enable is null and
         * dropped while the list is not.
         */
        public static class MovementDetected {
            public Boolean enable;
            public List<Integer> sirenLinkage;

            public MovementDetected() {
                sirenLinkage = new ArrayList<>();
            }
        }

        /**
         * state is boxed and sirenLinkage starts empty, so an untouched maskDetected goes out as
         * {"sirenLinkage":[]}.
         */
        public static class MaskDetected {
            public Integer state;
            public List<Integer> sirenLinkage;

            public MaskDetected() {
                sirenLinkage = new ArrayList<>();
            }
        }

        /**
         * No constructor here, but the RequestData constructor still creates one, so remoteControl
         * is {} unless operationMode is set.
         */
        public static class RemoteControl {
            public String operationMode;
        }

        public static class RfhdTest {
            public Integer signalStrengthLevel;
            public Integer state; // 状态

            public RfhdTest() {
            }
        }

        /**
         * Also created by the RequestData constructor and sent as {} while window stays null.
         */
        public static class SensitivityTestParam {
            public Integer window;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null for a fresh
                // Response; callers should test data before reading result.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        /**
         * False both when the reply says false and when the key is absent.
         */
        public boolean result;
    }

    public RequestData data = new RequestData();

    public UpdateSmartDev() {
        super();
    }

    @Override
    public boolean build() {
        // The Gson string is computed at this call, so changes made to data after build() returns
        // are not in that body unless build() runs again.
        return buildSaasApi("alarmhub/deviceOperate/updateSmartDev", new Gson().toJson(data), "225212");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateSmartDev.Response();
    }
}
