/*
 * A plain mutable holder with no behaviour of its own. Every field has a default, so an instance
 * can be created empty and filled in field by field. Nullable fields start as null, and most
 * String fields start as an empty string.
 */
package com.ralrevel.bean

class DeviceModelProxy {
    var areaIndex: Int? = null
    var isAuth: Boolean = false
    /**
     * Unlike sn below, di and dt are nullable and start as null, so readers must handle null here.
     */
    var di: String?=null
    var dt: String?=null
    var error: Throwable?=null
    var bluetoothDeviceType:String?=null
    var bluetoothDeviceModel:String?=null
    var isRegCodeEnable: Boolean = false
    var inputPassword: Boolean=false
    var enablePubNet: String? = null
    var bluetoothMac: String?=null
    var roomNum: String?=null
    var roomNumShow: String?=null
    var roomMode: Int?=null
    var wifiConfigModeOptional: Boolean = false
    var canBeUpgrade: Int?=null
    var support:Boolean=false
    var port: Int? = null
    /**
     * The type is inferred as Int from the literal 0.
     */
    var devBusType = 0
    var devUserName: String?=null
    var sn: String = ""
    var wiFiType: Int = 0
    var deviceEntity: DeviceEntity?=null
    /**
     * type and sid are nullable but start as "", so both null and empty can occur.
     */
    var type: String? = ""
    var originScCode: String = ""
    var sid: String? = ""
    var qrPassword: String = ""
    /**
     * The type is inferred as String; it starts empty rather than null.
     */
    var deviceLoginCode = ""
    var catalog: String = ""
    var deviceType: String = ""
    var ncCode: String = ""
    var deviceCodeModel: String = ""
    var deviceModelName: String = ""
    var wifiConfigMode: String = ""
    var wifiTransferMode: String = ""
    var addProcess: String = ""
    var ability: String = ""
    //设备类型，1:视频监控  2:可视对讲
    var selDevType = 1
    /**
     * The default of -1 marks the value as not yet assigned.
     */
    var addType = -1

    //设备初始化状态,-1:设备未初始化, 其它:已经初始化完成
    var deviceInitState = -1

    var PreWifiSSID: String="" // 上次添加的wifi名字

    var stepOneImage: String = ""
    var stepTwoImage: String = ""
    var resultImage: String = ""
    var deviceName: String = ""
    var brand: String = ""
    var ip: String?=null
    var bindStatus: String = ""
    var boundInfo: String = ""
    var email: String?=null
    var status: String?=null
    var deviceImage: String = ""
    var sourceType:String?=null
    /**
     * Both are inferred non-null Strings that start empty.
     */
    var valueWifi = ""
    var valuePassword = ""
}
