/*
 * Sends an update of one smart device's settings and reads back whether the update succeeded. A
 * caller fills the mutable data object. Then build serializes it with Gson into a JSON string and
 * passes that, with an endpoint path and a code string, to the inherited buildSaasApi, returning
 * its Boolean result. createResponse gives the framework a Response, whose parseData maps the
 * returned JSON object onto ResponseData. data must be filled before build runs, because the JSON
 * text is produced at that moment and later edits to data are not in it.
 */
package com.mm.android.sassmodule

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.NewSaasApiRequest
import com.telberen.client.SaasApiResponse
import org.json.JSONObject

//修改智能设备信息
class UpdateSmartDev4Care : NewSaasApiRequest() {

    @JvmField
    var data = RequestData()

    /**
     * Returns whatever buildSaasApi reports, so a false here comes from the inherited builder, not
     * from this class.
     */
    override fun build(): Boolean {
        // Gson's default settings leave out properties whose value is null, so the update carries
        // only the scalar fields a caller set. Lists start empty rather than null and are always
        // written; for example, an untouched smartDevListRecordChannels goes out as []. Nested
        // objects such as movementDetected or externalPowerSupply are always written too, possibly
        // as {}.
        return buildSaasApi("alarmhub/deviceOperate/updateSmartDev", Gson().toJson(data),"224578")
    }

    override fun createResponse(): TelberenResponse {
        // A new Response is created on each call, so parsed data never carries over between
        // requests.
        return Response()
    }

    /**
     * Property names here become the JSON keys exactly as written, because Gson uses field names
     * and no alternate names are declared. Renaming a property therefore changes the wire format.
     */
    class RequestData {
        @JvmField
        var deviceId: String? = null   //关联主机Id
        @JvmField
        var operateUserName: String? = null   //操作用户名
        /**
         * A nullable boxed Int lets null mean "leave out of the JSON", which a plain Int
         * defaulting to 0 could not express.
         */
        var shortAddr: Int? = null     //设备短地址
        var authUserId: String? = null  //当前设备关联主机上登录的用户Id
        var name: String? = null        //设备名称
        @JvmField
        var sn: String? = null          //设备Sn
        var sensorType: String? = null   //设备类型
        var status: String? = null       //设备型号
        var userId: String? = null     //标识非admin子用户安防平台用户的id。
        var devUser: String? = null     //设备用户名
        var devPassword: String? = null   //设备密码
        var heartbeatInterval: Int? = null   //心跳间隔
        var heartbeatOfflineTimes: Int? = null  //心跳离线次数
        var chime: Boolean? = null      //门铃(alarmhub-small)
        var roomId: Int? = null         //房间Id
        var encryption: Int? = null     //加密
        var inputType: String? = null   //输入类型
        var alarmType: String? = null    //传感器触发告警类型
        var antiMispress: String? = null
        var triggerAlarmInterval: Int? = null  //触发告警间隔
        var loginFailLockTime: Int? = null    //登录锁定时间（分）
        var smartDevListDuration: Int? = null   //smartDevListDuration 声音信号持续时间
        var smartDevListEnable: Boolean? = null  //当前设备开启或关闭
        var smartDevListRssi: Int? = null    //iot信号强度
        var electricEnergy: Double? = null    //电量
        var smartDevListLedIndication: Boolean? = null   //LED闪烁指示功能开启或关闭
        var smartDevListBeepIndication: Boolean? = null  //设备播放提示音功能开启或关闭
        var smartDevListRecordEnable: Boolean? = null   //联动录像开启或关闭
        /**
         * Unlike the nullable scalars, this list is never null, so a caller cannot omit it from
         * the payload, only send it empty. The same holds for every list property below.
         */
        var smartDevListRecordChannels = mutableListOf<Int>()
        var smartDevListAlarmLedIndication: Boolean? = null    //LED闪烁指示的触发条件
        var smartDevListPowerState: Int? = null  //供电状态
        var smartDevListSosEnable: Boolean? = null
        var smartDevListSubSystems = mutableListOf<Int>()
        var smartDevListExtAlarmEnable: Boolean? = null //smartDevListExtAlarmEnable 是否开启外部报警功能
        var smartDevListVolumeTest: Boolean? = null  //smartDevListVolumeTest 音量测试
        var smartDevListVolume: Int? = null   //smartDevListVolume 声音音量
        var smartDevListSensitivity: Int? = null  //smartDevListSensitivity 设置灵敏度
        var smartDevBeepVolume: Int? = null   //smartDevBeepVolume 声音音量
        var alarmTone: String? = null    //警报模式
        var snapshotTimes: Int? = null    //抓拍图片数量
        var snapshotNumber: Int? = null    //已抓拍图片的数量
        var snapshotResolutionName: String? = null  //触发时抓拍分辨率
        var snapshotTest: Int? = null    //抓拍测试
        var relayIndex: Int? = null    //继电器编号
        var relayEnable: Int? = null   //手动控制继电器
        @JvmField
        var outputStatus: Int? = null   //继电器状态
        var outputMode: Int? = null    //继电器模式
        var outputPulseDuration: Int? = null  //继电器脉冲持续时长
        var operationMode: String? = null
        var lockState: Int? = null    //锁开关状态
        var blockState: Int? = null  //阻止状态
        var exPowerCheck: Int? = null   //外接电源检测
        var intensity: Int? = null     //警报音大小
        var testEnable: Boolean? = null
        var testFunctionType: String? = null  //警报音测试
        var wifiInfoSid: String? = null       //wifi名称
        var wifiInfoPassword: String? = null   //wifi密码
        var wifiInfoSyncEnable: Boolean? = null    //无线同步至锁开关使能位
        var externalWifiPriority: Int? = null //        WIFI连接方式
        var externalWifiEnable: Boolean? = null     //外部wifi使能位
        var wifiTest: Int? = null      //wifi测试
        var tamper: String? = null    //防拆
        var cardReaderEnable: Boolean? = null     //门禁卡使能位
        var bypassMode: String? = null   //传感器旁路模式
        var bypassMode2: String? = null
        var alarmDelayEnable: Boolean? = null  //启用/禁用延迟报警
        var alarmArmProfile = mutableListOf<String>()  // 关联主机的布撤防文件
        var alarmEnableDelay: Int? = null    //延迟报警启用时间
        var alarmDisableDelay: Int? = null  //延迟报警禁用时间
        var armingWithoutPassword: Boolean? = null   //不用密码布撤防
        var lockLoginEnable: Boolean? = null   //是否启用登录锁定
        var lockLoginTimes: Int? = null   //锁定登录的次数
        var ledEnable: Boolean? = null
        var ledBrightnessLevel: String? = null
        var overTemperatureAlarmEnable: Boolean? = null
        var overTemperatureAlarmLowerLimit: Double? = null
        var overTemperatureAlarmUpperLimit: Double? = null

        //lockDoorSensor2
        var doorSensorEnable: Boolean? = null //门传感器使能
        var doorSensorSirenLinkage = mutableListOf<Int>()
        var tiltSensorEnable: Boolean? = null //侧翻传感器使能
        var tiltSensorSirenLinkage = mutableListOf<Int>() //侧翻传感器关联响铃
        var tiltSensorTiltAngle: Int? = null //倾斜角度
        var tiltSensorTiltAlarmDelay: Int? = null //倾斜报警延迟时间
        var shockSensorEnable: Boolean? = null //震动传感器使能
        var shockSensorSensitivity: Int? = null //震动传感器灵敏度(高中低)
        var shockSensorIgnoreSimpleImpact: Boolean? = null //是否忽视单冲
        var shockSensorSirenLinkage = mutableListOf<Int>() //震动传感器关联响铃
        //lockDoorSensor2 end

        var movementDetected = MovementDetected()
        var externalSensorEnable: Boolean? = null //是否启用外部传感器
        var externalSensorFullDayAlarm: Boolean? = null //是否启用全天警報
        var externalSensorPeriod: Int? = null //外部传感器的有效时间
        var externalSensorTimes: Int? = null //触发警报时播放声音的次数
        var externalSensorInputType: String? = null //外部传感器类型
        var externalSensorStatus: Int? = null//外部传感器状态，1为打开，0为关闭
        var externalSensorSensitivity: Int? = null//灵敏度
        var externalSensor = mutableListOf<ExternalSensor>()
        var externalSensorType: String? = null//外部传感器模式
        var externalSensorSirenLinkage = mutableListOf<Int>()
        var externalSensorUnionInfoDefenceAreaType: String? = null//防区类型
        var externalSensorUnionInfo24HDefenceStatus: Int? = null //24小时防护类型使能状态
        var externalSensorUnionInfoEnable: Boolean? = null//布撤防使能状态
        var externalSensorUnionInfoArmingAtHome: Boolean? = null//在家布防
        var externalSensorUnionInfoArmingAtHomeDelayEnable: Boolean? = null//启用在家布/撤防延迟设置
        var externalSensorUnionInfoEntryDelay: Int? = null//离家延迟（秒） 取值 0- 65535
        var externalSensorUnionInfoExitDelay: Int? = null//在家延迟（秒） 取值 0- 65535
        var externalSensorUnionInfoRecordEnable: Boolean? = null//启用子系统的绑定录制通道功能
        var externalSensorUnionInfoRecordChannels = mutableListOf<Int>()
        var externalSensorAreaNumber = mutableListOf<Int>()//传感器的防区号
        var externalSensorUnionInfoSirenLinkage = mutableListOf<Int>()
        /**
         * Reuses the record-channel element type from GetSmartDevInfo4Care's response, so values
         * read from that response can be put back here without conversion. Any change to that type
         * also changes this payload.
         */
        var externalSensorRecordChannelsInfo = mutableListOf<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo>()
        var externalSensorKeyswitchInfoControlType: Int? = null //类型 1:T0用以控制布防 0:T0用以控制旁路
        var externalSensorKeyswitchInfoControlMode: String? = null //工作模式
        var externalSensorKeyswitchInfoControlAreaNum = mutableListOf<Int>()//防区号
        var externalSensor2Enable: Boolean? = null
        var externalSensor2AreaNumber = mutableListOf<Int>()//传感器的防区号
        var externalSensor2InputType: String? = null  //传感器类型
        var externalSensor2Type: String? = null //传感器模式
        var externalSensor2Times: Int? = null //息灯时间
        var externalSensor2Period: Int? = null //延迟时间
        var externalSensor2Sensitivity: Int? = null//灵敏度
        var externalSensor2UnionInfoDefenceAreaType: String? = null//防区类型
        var externalSensor2UnionInfo24HDefenceStatus: Int? = null //24小时防护类型使能状态
        var externalSensor2UnionInfoEnable: Boolean? = null//布撤防使能状态
        var externalSensor2UnionInfoArmingAtHome: Boolean? = null//在家布防
        var externalSensor2UnionInfoArmingAtHomeDelayEnable: Boolean? = null//启用在家布/撤防延迟设置
        var externalSensor2UnionInfoEntryDelay: Int? = null//离家延迟（秒） 取值 0- 65535
        var externalSensor2UnionInfoExitDelay: Int? = null//在家延迟（秒） 取值 0- 65535
        var externalSensor2UnionInfoRecordEnable: Boolean? = null//启用子系统的绑定录制通道功能
        var externalSensor2UnionInfoRecordChannels = mutableListOf<Int>()
        var externalSensor2RecordChannelsInfo = mutableListOf<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo>()
        var externalSensor2UnionInfoSirenLinkage = mutableListOf<Int>()
        var externalSensor2KeyswitchInfoControlType: Int? = null //类型 1:T0用以控制布防 0:T0用以控制旁路
        var externalSensor2KeyswitchInfoControlMode: String? = null //工作模式
        var externalSensor2KeyswitchInfoControlAreaNum = mutableListOf<Int>()
        /**
         * Always present. With supplyMode left null it serializes as an empty object.
         */
        var externalPowerSupply = ExternalPowerSupply()
        var wirelessDevConfigBellEnable = mutableListOf<Int>()
        var wirelessDevConfigFullDayAlarm: Boolean? = null
        /**
         * Each element is written with the capitalized keys of ButtonElement.
         */
        var button = mutableListOf<ButtonElement>()
        /**
         * Shares its element type with GetSmartDevInfo4Care's response, like
         * externalSensorRecordChannelsInfo.
         */
        var deviceLinkageForCare = mutableListOf<GetSmartDevInfo4Care.ResponseData.ResultsElement.DeviceLinkageForCareInfo>()
        /**
         * Always written. When untouched it appears as an empty object, since both of its fields
         * default to null.
         */
        var deviceLinkage = DeviceLinkage()


        /**
         * Both fields default to null, so an instance nobody filled in serializes as {}.
         */
        class DeviceLinkage{
            var deviceId: String? = null
            var channelId: Int? = null
        }

        /**
         * The capitalized property names are kept as they are in the JSON, giving the keys Type,
         * Enable and SirenLinkage rather than lower-case forms.
         */
        class ButtonElement{
            var Type: String? = null //锁开关输入类型
            var Enable: Boolean? = null //使能
            var SirenLinkage = mutableListOf<Int>()
        }

        /**
         * Per-sensor settings group. Its tamperInfo is always present, so it is written even when
         * its own fields are null, and externalSensorSirenLinkage defaults to an empty list.
         */
        class ExternalSensorElement {
            var bypassMode: String? = null
            var alarmType: String? = null
            var externalSensorEnable: Boolean? = null
            var externalSensorStatus: Int? = null
            var externalSensorSensitivity: Int? = null
            var externalSensorType: String? = null
            var externalSensorSirenLinkage = mutableListOf<Int>()
            var externalSensorFullDayAlarm: Boolean? = null //是否启用全天警報
            var externalSensorPeriod: Int? = null //外部传感器的有效时间
            var externalSensorTimes: Int? = null //触发警报时播放声音的次数
            var externalSensorInputType: String? = null //外部传感器类型
            /**
             * Defaults to an instance with null fields, which serializes as {}.
             */
            var tamperInfo = TamperInfo()

            class TamperInfo{
                var enable: Boolean? = null
                var type: String? = null
            }
        }

        /**
         * When untouched it serializes as {"sirenLinkage":[]}: enable is null and omitted, while
         * the list is always written.
         */
        class MovementDetected{
            var enable: Boolean? = null
            var sirenLinkage = mutableListOf<Int>()
        }

        /**
         * Element type of the externalSensor list. An element with bypassMode unset serializes as
         * {}.
         */
        class ExternalSensor {
            var bypassMode: String? = null
        }

        class ExternalPowerSupply{
            var supplyMode: Int? = null
        }
    }

    /**
     * Holds the parsed outcome of the update in data, which stays null until parseData succeeds.
     */
    class Response : SaasApiResponse() {

        @JvmField
        var data: ResponseData? = null

        /**
         * Converts the org.json object back to text and lets Gson map it onto ResponseData. For
         * example, {"result":true} yields result true. A body without result leaves it at false,
         * because Gson builds the object through its no-argument constructor. Unknown keys are
         * ignored.
         */
        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                data = gson.fromJson(json.toString(),ResponseData::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }

    class ResponseData{
        /**
         * Defaults to false, so a missing result key, or a JSON null for it, reads as failure.
         */
        @JvmField
        var result = false
    }
}
