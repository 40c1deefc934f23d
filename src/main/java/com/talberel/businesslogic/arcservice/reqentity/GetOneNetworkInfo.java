package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @desc 获取网络配置信息 (alarm hub path of dclouddms.alarmgatewayview.GetOneNetworkInfo)<br>
 */
public class GetOneNetworkInfo extends CivilApiRequest2 {

    /**
     * Parsed with Gson from the response object. When a JsonParseException is caught below, data
     * stays null, so callers must check it before reading fields.
     */
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson binds JSON keys to fields by exact name, so renaming a field silently drops
                // its value. A value whose JSON type cannot fit its field fails the whole object,
                // not just that field.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keys absent from the JSON keep the defaults set here: 0 or false for primitives, and the
     * empty lists and feature objects created below. An explicit JSON null still overwrites a list
     * or object with null.
     */
    public static class ResponseData {
        
        public String deviceId; // 设备id
        public String name; // 设备名称
        public String ethState; // 以太网状态 (UNPLUGGED)网线断开 (PLUGGED)网线连接 
        public String wifiState; // wifi网络状态 (DISABLE)未启用 (ING)已启用但未连接 (ED)已连接
        /**
         * wifiSignal counts bars from 0 to 4, while wifiIntensity is a 0 to 100 reading. They come
         * in as separate keys, and nothing here converts one into the other.
         */
        public int wifiSignal; // wifi连接信号强度 0~4
        public int wifiIntensity; // wifi信号强度 0~100
        public int cellulIntensity; // 移动信号强度 0~100
        public int cellulSignal;  // 移动网络信号格数 0~4 0无服务
        public int thirdGFlux; // 4G(或3G)流量余额(单位MB)
        /**
         * Minutes, unlike thirdGFlux in MB. For example, 90 means the quota resets in an hour and
         * a half.
         */
        public int thirdGfluxByTime; // 距流量重置时间(单位MIN)
        public String version; // 模组版本号
        public int powerType; // 供电类型 0:电池供电 1:市电供电
        public int batteryPercent; // 电池剩余电量百分比
        public List <String> authorityList = new ArrayList <String>(); // 权限列表, NETWORK_SET(网络设置权限), SYSTEM_MANAGER(系统管理权限), DEFENCE_AREA_CONFIG(防区设置权限), UPGRADE_DEVICE(产品升级权限)
        /**
         * This is an int, while the sub-device tamper below is a String. This key must therefore
         * carry a numeric value, or the whole response fails to parse.
         */
        public int tamper; // 防拆状态 (0x00)无防拆报警 (0x01)有防拆报警
        public List <String> protocolType = new ArrayList <String>(); // 协议类型
        public boolean userNumber; // 是否开启网关上传用户号码,false:关闭，true:开启
        public String cellularState; // 移动网络状态  (0)未连接 (1)有流量 (2)流量不足
        public MobileFeatures mobileFeatures = new MobileFeatures();
        public SpeakerFeatures speakerFeatures = new SpeakerFeatures();
        public List <SystemInfoListElement> systemInfoList = new ArrayList <SystemInfoListElement>(); // 子设备信息列表
        /**
         * When the module omits this key, the list stays empty rather than null.
         */
        public List <SimInfoElement> simInfo = new ArrayList <SimInfoElement>(); // 双SIM卡信息，模组不支持双sim卡 该字段不返回
        public List <String> supSensorType = new ArrayList <String>(); // 支持的传感器类型


        public static class SimInfoElement {
            public String status; // sim卡状态 UNTESTED(未测试)，NORMAL(正常)，ABNORMAL(异常)
            public String positionStatus; // sim卡槽状态 OCCUPIED(占用)，EMPTY(未占用)
            public int index; // sim卡槽位置 0主卡1副卡
            public String pinStatus; // sim卡PIN状态 ENABLED(已启用)，DISABLED(未启用)，LOCKED(被锁定)
            
        }

        public static class SystemInfoListElement {
            public List <String> armProfile = new ArrayList <String>(); // 布防轮廓属性
            public int shortAddr; // 子设备的短地址
            public boolean delayEnable; // 是否启用进入或退出延时
            public String type; // 子设备类型
            public String name; // 子设备名称
            public String lockStatus; // 防区锁定状态 unlock(未锁定) lock(锁定)
            public boolean recordEnable; // 录像功能是否开启
            public String doorState; // 门磁/锁开关状态 UNDEFENCED(未定义) OPEN(开) CLOSE(关)
            public String defenceAreaType; // 防区类型/警报事件触发分类类型
            public int duration; // 警笛持续鸣响的时间(s)
            public int externalAlarm; // 旁路模式种类，其值为0，1，2;其中：0为无影响，1为终止旁路，2为终止整个分区
            public int disableDelay; // 退出延时时间(s)
            public int enableDelay; // 进入延时时间(s)
            public boolean beepIndication; // 警笛提示 true开启 false关闭
            public boolean extAlarmEnable; // 是否启用外部报警器 true开启 false关闭
            public int signal; // 子模块信号强度
            public boolean ledIndication; // 指示灯提示 true开启 false关闭
            public String testFunctionType; // 本产品自身具备的测量功能，VALUE为具备，NONE为不具备
            public boolean testEnable; // 是否启用自检测
            public String version; // 子设备版本
            public double volt; // 子设备电池电压(V)
            public int batteryPercent; // 子设备电池剩余电量百分比
            public int intensity; // 信号强度
            public String sn; // 子设备序列号
            public String model; // 设备型号
            public boolean enable; // 是否启用该子设备，true启用 false不启用
            public int online; // 在线状态
            public int alarmState; // 触发警报状态
            public List <Integer> subSystems = new ArrayList <Integer>(); // 子设备所属系统：1为系统1，2为系统2
            public boolean sosEnable;  // 子设备sos是否启用
            public boolean fullDayAlarm; // 是否开启全天监控 true开启 false关闭
            public int rssi; // 子模块信号强度
            public int mac; // 子设备MAC地址
            public int sensitivity; // 子设备灵敏度
            public String tamper; // 防拆状态
            public double temperature; // 温度
            public double ambientTemperature; // 环境温度
            public int heartbeatInterval; // 心跳间隔
            public int heartbeatOfflineTimes; // 心跳离线次数
            public int volume; // 音量
            public boolean volumeTest; // 音量测试
            public List <Integer> recordChannels = new ArrayList <Integer>(); // 子设备关联录像通道
        }

        public static class MobileFeatures {
              public boolean support; // 是否支持移动网络  
              public boolean supAudioPlay; // 是否支持移动网络语音 
        }

        public static class SpeakerFeatures {
            public boolean support; // 是否支持扬声器
        }
    }

    /**
     * build() turns this object into the whole request body. Gson leaves out fields that are still
     * null, so unset credentials are not sent as empty values.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String bizContent = new Gson().toJson(data);
        return buildCivilApi("alarmhub/queryInfo/getOneNetworkInfo", bizContent);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
    }
}
