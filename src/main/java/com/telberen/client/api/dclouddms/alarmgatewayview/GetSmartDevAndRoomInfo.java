/*
 * Lists a gateway's sub-devices together with their room data, addressed by a URL path through
 * NewSaasApiRequest. build serializes RequestData with Gson and passes it with api number 223535
 * to buildSaasApi; createResponse returns a Response whose parseData maps the reply onto
 * ResponseData, one ResultsElement per entry with its nested AccessoryCaps flags.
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
 * @desc api#223535 获取子设备及房间信息<br>
 *       URL : alarmhub/queryInfo/getSmartDevAndRoomInfo <br>
 */
public class GetSmartDevAndRoomInfo extends NewSaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson creates ResultsElement through its no-argument constructor, so keys absent
                // from the reply leave the initialized empty lists and the AccessoryCaps object in
                // place, while missing numbers read as 0 and missing booleans as false.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A reply that fails to parse is only logged here; data then stays null and no
                // error reaches the caller through this method.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List <ResultsElement> results = new ArrayList <ResultsElement>();


        public static class ResultsElement {
            public String tamper; // 防拆状态
            public double volt; // 子设备电池电压(V)
            public String alarmType; // 报警类型
             public boolean ledEnable; // 可视子设备LED工作模式，true:有灯光  false:无灯光
            public String model; // 设备型号
            public String defenceAreaType; // 防区类型/警报事件触发分类类型
             public String status;  // 子设备当前状态
            public boolean viaTrace; // 是否autoTrace自动发现的设备
             public int duration; // 警笛持续鸣响的时间(s)
            public String doorState; // 门磁开合状态
            public List <Integer> bellEnable = new ArrayList <Integer>();
            public String type; // 子设备类型
            public String sn;  // 子设备的SN
            public boolean beepIndication; // 警笛提示 true开启 false关闭
            public double ambientTemperature; // 环境温度
            public int powerState; // 供电状态
            public int shortAddr; // 子设备短地址
            public int externalAlarm; // 旁路模式种类，其值为0，1，2;其中：0为无影响，1为终止旁路，2为终止整个分区
            public boolean extAlarmEnable; // 是否启用外部报警器 true开启 false关闭
            public int intensity; // 信号强度
            public String name; // 子设备名称
            /**
             * areaNumber and areaName further down are two separate lists filled from their own
             * keys in the order the reply gives; nothing here checks that they line up.
             */
            public List <Integer> areaNumber = new ArrayList <Integer>(); // 子设备所属分区
            public int exPowerCheck; // 外部电源检测
             public boolean enable; // 是否启用该子设备，true启用 false不启用
             public boolean sosEnable;  // 子设备sos是否启用
             public String lockStatus; // 防区锁定状态 unlock(未锁定) lock(锁定)
            public int alarmState; // 触发警报状态
             public int exPowerState; // 外部电源状态
             public boolean testEnable; // 是否启用自检测
            public List <Integer> recordChannels = new ArrayList <Integer>(); // 子设备关联录像通道
             public int signal; // 子模块信号强度
           public List <Integer> subSystems = new ArrayList <Integer>(); // 子设备所属系统：1为系统1，2为系统2
            public List <String> armProfile = new ArrayList <String>(); // 布防轮廓属性
            public boolean fullDayAlarm; // 是否开启全天候布防
             public int mac; // 子设备MAC地址
             public int heartbeatInterval; // 心跳间隔
            /**
             * Initialized so a reply without "accessoryCaps" still gives an object whose flags all
             * read false.
             */
            public AccessoryCaps accessoryCaps = new AccessoryCaps();
            public boolean recordEnable; // 录像功能是否开启
            public String version; // 子设备版本
            public int batteryPercent; // 子设备电池剩余电量百分比
             public String inputType; // 输入类型
            public int heartbeatOfflineTimes; // 心跳离线次数
             public boolean alarmLedIndication; // 是否启用报警灯提示
         public String smartDevStatus; // 智能插座/开关/模块的开关状态
            public String sensorType; // 传感器类型
             public int sensitivity;  // 子设备灵敏度
            public boolean ledIndication; // 指示灯提示 true开启 false关闭
            public int beepVolume; // 提示音音量
            public boolean delayEnable; // 是否启用进入或退出延时
            public int disableDelay; // 退出延时时间(s)
            public int enableDelay; // 进入延时时间(s)
            public int online; // 在线状态
            public int relayEnable; // 继电器是否启用
            public int relayIndex; // 继电器序号
            public int rssi; // 子模块信号强度
            public double temperature; // 温度
            public String testFunctionType; // 测量功能类型
            public int volume; // 音量
            public boolean volumeTest; // 音量测试
            public List <String> areaName = new ArrayList <String>(); // 子设备所属分区名称

            /**
             * Each flag is a plain boolean, so a capability missing from the reply cannot be told
             * apart from one reported as false.
             */
            public static class AccessoryCaps {
                  public boolean supportSensitivityTest; // 设备是否支持灵敏度测试
                  public boolean supportNotViaRepeater; // 转发器是否忽略报警信息
                  public boolean supportExternalSensor; // 支持外部传感器配置
                  public boolean supportAlarmTone; // 是否支持设置报警声音
                  public boolean supportOverTemperatureAlarm; // 是否支持过温报警
                  public boolean supportWifiInfo; // 是否支持Wifi信息
                  public boolean supportBeepOnDelay; // 是否支持延时提示音设置
                  public boolean supportExternalWifi; // 是否支持外部Wifi
                  public boolean supportChime; // 是否支持门铃
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson omits null fields by default, so leaving roomId or sn unset drops that key from the
        // request instead of sending a null or 0.
        String bizContent = new Gson().toJson(data);
        // The first argument is the URL path given in the class header rather than a dotted method
        // id; the result of buildSaasApi is returned unchanged.
        return buildSaasApi("alarmhub/queryInfo/getSmartDevAndRoomInfo", bizContent, "223535");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备Id
        public String sn; // 子设备sn
        public String devUser; // 设备用户名
         public String devPassword;  // 设备密码
        /**
         * Boxed Integer so that an unset room can stay null and be left out of the JSON, where an
         * int would always be sent, as 0 when unset.
         */
        public Integer roomId; // 房间Id
    }
}
