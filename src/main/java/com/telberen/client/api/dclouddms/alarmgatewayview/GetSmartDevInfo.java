/*
 * Fetches the full settings and state of a gateway's sub-devices through the URL path
 * alarmhub/queryInfo/getSmartDevInfo. build serializes RequestData with Gson and passes it with
 * api number 225212 to buildSaasApi; createResponse returns a Response whose parseData maps the
 * reply onto ResponseData. Each ResultsElement carries flat fields plus nested objects for
 * accessory capabilities, external sensors with their keyswitch, tamper and dual-tamper settings,
 * buttons, camera and detector states, so one Gson pass fills the whole tree.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @desc api#225212 获取子设备信息<br>
 *       URL : alarmhub/queryInfo/getSmartDevInfo <br>
 */
public class GetSmartDevInfo extends NewSaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            // A new Gson per call with default settings has no field naming policy, so every JSON
            // key must equal the Java field name, including case.
            Gson gson = new Gson();
            try {
                // Every nested class has a no-argument constructor, so Gson runs the field
                // initializers first; keys missing from the reply leave empty lists and default
                // nested objects rather than null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only JsonParseException is caught; a reply whose types do not match, for example
                // text where an int is declared, ends here with data left null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Holds every entry of the reply's results array in order, and stays empty when the key is
         * absent.
         */
        public List <ResultsElement> results = new ArrayList <ResultsElement>();
        /**
         * Reads as 0 when the reply omits it.
         */
        public int cardAmount; // 已配置卡数量

    /**
     * RfhdTest, CameraInfo and the other helper classes below are declared inside this class, so
     * their full names are ResponseData.ResultsElement followed by the helper's name.
     */
    public static class ResultsElement {
             public boolean enable; // 是否启用该子设备，true启用 false不启用
                 public String inputType; // 输入类型
              public boolean viaTrace; // 是否autoTrace自动发现的设备
            public int externalSensorPeriod; // 外部传感器周期
                 public double power; // 设备的功率(W)
           /**
            * shockSensorSirenLinkage, tiltSensorSirenLinkage, doorSensorSirenLinkage and
            * externalSensorSirenLinkage are separate integer lists, one per trigger source, and
            * each stays empty when the reply omits it.
            */
           public List <Integer> shockSensorSirenLinkage = new ArrayList <Integer>(); // 震动传感器联动的警笛
                public boolean beepIndication; // 警笛提示 true开启 false关闭
            public int mac; // 子设备MAC地址
               public List <Integer> subSystems = new ArrayList <Integer>(); // 子设备所属系统：1为系统1，2为系统2
               public boolean extAlarmEnable; // 是否启用外部报警器 true开启 false关闭
                public int intensity; // 信号强度
            public List <String> armProfile = new ArrayList <String>(); // 布防轮廓属性
              public boolean testEnable; // 是否启用自检测
                public String testFunctionType; // 该产品支持的测量功能，VALUE为支持数值测量，NONE为无数值测量
               public boolean sosEnable;  // 子设备sos是否启用
              public String version; // 子设备版本
                public int externalSensorSensitivity; // 外部传感器的灵敏度等级
                 public int signal; // 子模块信号强度
            public AccessoryCaps accessoryCaps = new AccessoryCaps();
                 public String defenceAreaType; // 防区类型/警报事件触发分类类型
                public int alarmState; // 触发警报状态
              /**
               * A per-sensor list that repeats many of the flat externalSensor fields of this
               * class; Gson fills the list and the flat fields independently from their own keys.
               */
              public List <ExternalSensorElement> externalSensor = new ArrayList <ExternalSensorElement>();
             public boolean tiltSensorEnable; // 倾斜传感器是否启用
              public boolean externalSensorEnable; // 是否开启了外部传感器
             public boolean ledIndication; // 指示灯提示 true开启 false关闭
                 public double volt; // 子设备电池电压(V)
          public String lockStatus; // 防区锁定状态 unlock(未锁定) lock(锁定)
          public String externalSensorType; // 外部传感器类型
                public String alarmType; // 报警类型
                public double ambientTemperature; // 环境温度
            public boolean fullDayAlarm; // 是否开启全天候布防
              public List <Integer> tiltSensorSirenLinkage = new ArrayList <Integer>(); // 倾斜传感器联动的警笛
                 public int powerState; // 供电状态
                public int shortAddr; // 子设备短地址
               public int heartbeatInterval; // 心跳间隔
         public double electricCurrent; // 设备的当前电流(A)
                 public int relayIndex; // 继电器序号
              public boolean recordEnable; // 录像功能是否开启
              public boolean lockLoginEnable; // 是否启用登录锁定
                 public int exPowerCheck; // 外部电源检测
                 public int heartbeatOfflineTimes; // 心跳离线次数
                 public int duration; // 警笛持续鸣响的时间(s)
              public boolean chime; // 是否开启门铃
         public double temperature; // 温度
           public List <Integer> bellEnable = new ArrayList <Integer>();
             public int tiltSensorTiltAlarmDelay; // 倾斜告警延迟
               public List <Integer> areaNumber = new ArrayList <Integer>(); // 子设备所属分区
                public String doorState; // 门磁/锁开关状态 UNDEFENCED(未定义) OPEN(开) CLOSE(关)
          public DeviceLinkage deviceLinkage = new DeviceLinkage();
              public String status; // 子设备当前状态
             public String name; // 子设备名称
             public String smartDevStatus; // 智能插座/开关/模块的开关状态
             public String sn; // 子设备的SN
             public boolean externalWifiEnable; // 是否启用外部Wifi
         /**
          * movementDetected, microwaveDetected and maskDetected are each preset to an object with
          * enable false or state 0 and an empty siren list, so they read as off when the reply
          * omits them.
          */
         public MovementDetected movementDetected = new MovementDetected();
                public boolean shockSensorEnable; // 是否开启震动传感器
                public boolean cardReaderEnable; // 是否启用刷卡
               public List <Integer> recordChannels = new ArrayList <Integer>(); // 子设备关联录像通道
           public String externalSensorInputType; // 外部传感器线路输入方式
            public int lockLoginTimes; // 登录失败锁定次数
             public int externalAlarm; // 旁路模式种类，其值为0，1，2;其中：0为无影响，1为终止旁路，2为终止整个分区
             public MicrowaveDetected microwaveDetected = new MicrowaveDetected();
          /**
           * When the reply has no cameraInfo block, sn and version stay null and status reads 0;
           * status here is an int, unlike the String status of this class.
           */
          public CameraInfo cameraInfo = new CameraInfo();
             public String operationMode; // 操作模式
               /**
                * Empty unless the reply has a "button" array; see ButtonElement for its
                * capitalized keys.
                */
               public List <ButtonElement> button = new ArrayList <ButtonElement>();
             public int externalWifiPriority; // 外部Wifi优先级
                public String type; // 子设备类型
                public double overTemperatureAlarmUpperLimit; // 过温报警上限
                public int exPowerState; // 外部电源状态
            public int loginFailLockTime; // 登录失败锁定时间
             public int sensitivity;  // 子设备灵敏度
          public int externalSensorTimes; // 外部传感器次数
           /**
            * Initialized so supplyMode reads 0 when the reply has no externalPowerSupply block.
            */
           public ExternalPowerSupply externalPowerSupply = new ExternalPowerSupply();
              public String tamper; // 防拆状态
               public boolean alarmLedIndication; // 是否启用报警灯提示
                public int disableDelay; // 退出延时时间(s)
               public List <Integer> doorSensorSirenLinkage = new ArrayList <Integer>(); // 门磁联动的警笛
                 public int indexInfoIndex; // 记录索引
                 public String indexInfoType; // 记录类型
           public List <Integer> externalSensorSirenLinkage = new ArrayList <Integer>(); // 外部传感器联动的警笛
             public double overTemperatureAlarmLowerLimit; // 过温报警下限
                 public int triggerAlarmInterval; // 触发报警时间间隔
               public MaskDetected maskDetected = new MaskDetected();
               /**
                * Holds the integers as sent; faultInfoCount is a separate field and nothing here
                * checks that it equals the list size.
                */
               public List <Integer> faultInfoDetail = new ArrayList <Integer>();
              public boolean doorSensorEnable; // 是否启用门磁
                 /**
                  * Boxed Boolean, unlike most flags here, so a missing key stays null and can be
                  * told apart from false.
                  */
                 public Boolean externalSensorFullDayAlarm; // 外部传感器是否开启全天候布防
            public String alarmTone; // 报警声音
            public int antiMispress; // 防误按
            public boolean armingWithoutPassword; // 是否免密码布防
            public int batteryPercent; // 子设备电池剩余电量百分比
            public int beepVolume; // 提示音音量
            public int blockState; // 阻止状态
            public boolean delayEnable; // 是否启用进入或退出延时
            public double electricEnergy; // 设备的当前电能(kW·h)
            public int enableDelay; // 进入延时时间(s)
            public int encryption; // 加密
            public int externalSensorStatus; // 外部传感器状态
            public int faultInfoCount; // 故障信息数量
            public double inputVoltage; // 输入电压
            public int ledBrightnessLevel; // 亮度等级
            public boolean ledEnable; // LED是否启用
            public int lockState; // 锁定状态
            public int maxAlarmTimes; // 最大报警次数
            public String model; // 设备型号
            public int online; // 在线状态
            public int outputMode; // 输出模式
            public int outputPulseDuration; // 输出脉冲时长
            public int outputStatus; // 输出状态
            public boolean overTemperatureAlarmEnable; // 是否启用过温报警
            public int relayEnable; // 继电器是否启用
            public int rssi; // 子模块信号强度
            public int sensorFailure; // 传感器故障
            public String sensorType; // 传感器类型
            public boolean shockSensorIgnoreSimpleImpact; // 是否过滤简单的震动干扰
            public int shockSensorSensitivity; // 震动传感器灵敏度
            public int snapshotNumber; // 抓图张数
            public String snapshotResolutionName; // 抓图分辨率名称
            public int snapshotTimes; // 抓图次数
            public int tiltSensorTiltAngle; // 倾斜角度
            public int transmission; // 传输方式
            public int volume; // 音量
            public boolean volumeTest; // 音量测试
            public String wifiInfoPassword; // Wifi密码
            public String wifiInfoSid; // Wifi名字
            public boolean wifiInfoSyncEnable; // Wifi信息是否同步
            /**
             * Initialized here, so a reply without this block gives state and signalStrengthLevel
             * of 0.
             */
            public RfhdTest rfhdTest = new RfhdTest();
            public RemoteControl remoteControl = new RemoteControl();

        public static class RfhdTest {
            public int signalStrengthLevel; // 信号等级
             public int state;  // 测试状态
        }

        /*
         * 摄像机工作状态
         */
        public static class CameraInfo {
             public String sn; // 序列号
            public String version; // 版本号
             public int status; // 子设备在线状态
        }

        /*
         * 遮蔽探测器
         */
        public static class MaskDetected {
            public int state; // 侦测的状态
             public List <Integer> sirenLinkage = new ArrayList <Integer>(); // 遮蔽探测器与警号的关联
        }

        /*
         * 微波设备
         */
        public static class MicrowaveDetected {
             public boolean enable; // 是否开启
        }

        /*
         * 外部供电信息 
         */
        public static class ExternalPowerSupply {
              public int supplyMode; // 供电方式
        }

        /*
         * 设备触发后关联存储设备
         */
        public static class DeviceLinkage {
             public String deviceId; // 设备序列号
             public int channelId; // 子通道号
        }

        /*
         * 运动侦测
         */
        public static class MovementDetected {
            public boolean enable; // 侦测是否有效
             public List <Integer> sirenLinkage = new ArrayList <Integer>(); // 侦测设备与警号的关联
        }

        public static class AccessoryCaps {
            /**
             * Each entry pairs a resolution name with its width and height, while resolutionType
             * below lists names only, split into main and extra formats.
             */
            public List <ResolutionTypeInfoElement> resolutionTypeInfo = new ArrayList <ResolutionTypeInfoElement>();
        /**
         * Initialized with two empty lists, so mainFormat and extraFormat are empty rather than
         * null when the reply omits resolutionType.
         */
        public ResolutionType resolutionType = new ResolutionType();
              public boolean supportSensitivityTest; // 设备是否支持灵敏度测试
              public boolean supportNotViaRepeater; // 转发器是否忽略报警信息
              public boolean supportExternalSensor; // 支持外部传感器配置
              public boolean supportAlarmTone; // 是否支持设置报警声音
              public boolean supportExternalWifi; // 是否支持外部Wifi
            public List <String> supOperationMode = new ArrayList <String>(); // 控制方式
              public boolean supportBeepOnDelay; // 是否支持延时提示音设置
            public boolean supportIgnoreSensitivityConfig; // 是否支持忽略灵敏度配置
           /**
            * Initialized so a reply without this block still gives empty sensor-type, keyswitch
            * and input-type lists with both flags false.
            */
           public SupportExternalSensorFeatures supportExternalSensorFeatures = new SupportExternalSensorFeatures();
              public boolean supportOverTemperatureAlarm; // 是否支持过温报警
              public int maxPreRecordTime; // 最大预录时间
              public boolean supportWifiInfo; // 是否支持Wifi信息
              public boolean supportChime; // 是否支持门铃

            public static class SupportExternalSensorFeatures {
                public List <String> sensorType = new ArrayList <String>(); // 支持的传感器类型
                public List <String> supKeyswitchInfo = new ArrayList <String>(); // 钥匙开关支持"FULL"（全布防）、"HALF"（半布防）
                public List <String> supInputType = new ArrayList <String>(); // 支持的传感器报警输入方式
                    public boolean supAreaNumber; // 是否支持防区编号配置
                    public boolean supUnionInfo; // 是否支持双防拆
            }

            public static class ResolutionType {
                public List <String> extraFormat = new ArrayList <String>(); // 子分辨率
                    public List <String> mainFormat = new ArrayList <String>(); // 主分辨率
            }

            /**
             * Width and height are plain ints, so an entry missing either reads as 0.
             */
            public static class ResolutionTypeInfoElement {
                public String resolutionType; // 分辨率名称
                    public int width; // 宽
                 public int height; // 高
            }
        }

        /**
         * Carries its own operationMode string, separate from the flat operationMode field of
         * ResultsElement; Gson fills each from its own key.
         */
        public static class RemoteControl {
            public String operationMode; // 操作模式
        }

        /**
         * Most numeric and flag settings here are boxed Integer or Boolean, so a setting the reply
         * omits reads as null, whereas most flat externalSensor fields of ResultsElement read as 0
         * or false.
         */
        public static class ExternalSensorElement {
            public Boolean externalSensorEnable; // 是否启用外部传感器
            public Boolean externalSensorFullDayAlarm; // 是否开启全天候布防
            public String externalSensorType; // 外部传感器类型
            public Integer externalSensorTimes; // 外部传感器次数
            public String externalSensorInputType; // 外部传感器线路输入方式 enum[UNKNOWN,NORMALLY_CLOSED,NORMALLY_OPEN,UNSHIELDED,SHIELDED]
            public List <Integer> externalSensorSirenLinkage = new ArrayList <Integer>();
            public String indexInfoType; // 记录类型
            /**
             * A plain int, so an element without it reads as 0.
             */
            public int indexInfoIndex; // 记录索引
            public String alarmType; // 报警类型
            public Integer externalSensorSensitivity; // 外部传感器灵敏度
            public List <Integer> areaNumber = new ArrayList <Integer>();
              /**
               * Initialized like tamperInfo and unionInfo below, so a reply that omits these
               * blocks still gives empty objects.
               */
              public KeyswitchInfo keyswitchInfo = new KeyswitchInfo();

            public Integer externalSensorPeriod; // 外部传感器周期
            public TamperInfo tamperInfo = new TamperInfo();

            public Integer externalSensorStatus; // 传感器状态
            public UnionInfo unionInfo = new UnionInfo();

            public static class UnionInfo {
                    /**
                     * Boxed, so an absent enable flag stays null while info is still an empty Info
                     * object.
                     */
                    public Boolean enable; // 是否启用双防拆
                       public Info info = new Info();

                public static class Info {
                       public boolean recordEnable; // 录像功能是否开启
                       /**
                        * sirenLinkage and recordChannels start empty, and entryDelay and exitDelay
                        * read 0 when the reply omits them.
                        */
                       public List <Integer> sirenLinkage = new ArrayList <Integer>();
                           public int entryDelay; // 进入延时
                        public List <ArmingInfoElement> armingInfo = new ArrayList <ArmingInfoElement>();
                        public boolean fullDayAlarm; // 是否开启全天候布防
                     public DeviceLinkage deviceLinkage = new DeviceLinkage();
                          public int exitDelay; // 退出延时
                       public List <Integer> recordChannels = new ArrayList <Integer>(); // 关联录像通道

                    /**
                     * A separate class from the DeviceLinkage of ResultsElement, though both hold
                     * a device id and a channel id.
                     */
                    public static class DeviceLinkage {
                               public String deviceId; // 关联设备序列号
                                public int channelId; // 通道id
                    }

                    public static class ArmingInfoElement {
                            public boolean delayEnable; // 进入或退出是否开启延时
                            public String type; // 双防拆布撤防状态
                             public boolean enable; // 双防拆布撤防状态是否启用
                    }
                }
            }

            public static class KeyswitchInfo {
                 public List <Integer> controlAreaNum = new ArrayList <Integer>();
                    public String controlMode; // 钥匙布撤防操作模式 Network(联动布撤防)；Local(本地布撤防)
                    public int controlType; // 布防方式“1”为全布防，“2”为半布防
            }

            public static class TamperInfo {
                    public String type; // 双防拆类型
                    public int status; // 报警触发状态，0未触发，1触发
                    public boolean enable; // 是否启用
            }
        }

        /**
         * The field names start with capitals, so Gson expects the keys "Type", "Enable" and
         * "SirenLinkage" in exactly that case.
         */
        public static class ButtonElement {
            public String Type; // 按钮类型
             public boolean Enable; // 是否启用
           public List <Integer> SirenLinkage = new ArrayList <Integer>(); // 按钮联动的警笛
        }
    }
    }

    /**
     * build serializes whatever this holds at the moment it is called, so the fields must be set
     * first.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson drops null fields by default; with only deviceId set to "GW1", the body is
        // {"deviceId":"GW1"}.
        String bizContent = new Gson().toJson(data);
        // Returns the result of buildSaasApi unchanged; the path and api number 225212 match the
        // class header.
        return buildSaasApi("alarmhub/queryInfo/getSmartDevInfo", bizContent, "225212");
    }

    @Override
    public TelberenResponse createResponse() {
        // A fresh Response per call, so each parse starts with data null.
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备Id
        public String sn; // 子设备sn
        public String devUser; // 设备用户名
        public String devPassword; // 设备密码
        /**
         * Integer rather than int so an unset room id is omitted from the JSON instead of being
         * sent as 0.
         */
        public Integer roomId; // 房间Id
    }
}
