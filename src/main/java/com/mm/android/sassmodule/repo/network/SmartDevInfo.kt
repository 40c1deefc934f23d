/*
 * Holds device information as a tree of plain mutable objects: a SmartDevInfo carries a device id,
 * a card count and a list of ResultsElement entries, and each entry describes one attached device
 * with its state, its settings and a nested AccessoryCaps capability block. No type here has
 * methods beyond what Kotlin generates, so all behaviour lies in field defaults. Nested objects
 * and lists are created eagerly with non-null types. Callers set fields directly and read them
 * back, and nothing checks ranges or keeps related fields consistent with one another.
 */
package com.mm.android.sassmodule.repo.network

import java.io.Serializable
import java.util.ArrayList

class SmartDevInfo {
    var deviceId: String? = null
    var cardAmount: Int = 0
    /**
     * Starts empty, so it can be iterated without a null check. Nothing ties cardAmount to the
     * size of this list, so the two must be kept in step by whoever fills them.
     */
    var results: MutableList<ResultsElement> = mutableListOf()
    /**
     * A nested class, not an inner class, so it holds no reference to an enclosing SmartDevInfo
     * and can be built on its own as SmartDevInfo.ResultsElement().
     */
    class ResultsElement {
        var model: String? = null
        var type: String? = null
        var name: String? = null
        var enable = false
        var smartDevStatus: String? = null
        var mac = 0
        var shortAddr = 0
        var status: String? = null
        var tamper: String? = null
        var sensitivity = 0
        var alarmTone: String? = null
        var beepIndication = false
        var beepVolume = 0
        var duration = 0
        var volume = 0
        var encryption = 0
        var viaTrace = false
        var rssi = 0
        var powerState = 0
        var sensorType: String? = null
        var sensorFailure = 0
        var online = 0
        var snapshotResolutionName: String? = null
        var snapshotNumber = 0
        var triggerAlarmInterval = 0
        var snapshotTimes = 0
        var testFunctionType: String? = null
        var armingWithoutPassword = false
        var heartbeatInterval = 0
        var heartbeatOfflineTimes = 0
        var operationMode: String? = null
        var alarmState = 0

        // 外接传感器
        var externalSensorEnable = false
        // The first external sensor starts with period, times and sensitivity at 0. The second
        // sensor starts these at 5, 5 and 100, so code that relies on defaults gets different
        // values for the two inputs.
        var externalSensorAlarmType = "Intrusion"
        var externalSensorType = "NO"
        var externalSensorPeriod: Int = 0
        var externalSensorTimes: Int = 0
        var externalSensorSensitivity: Int = 0
        // Declared as a read-only List although it starts as a one-element list holding -1. Kotlin
        // code cannot append through this type, so changes must assign a whole new list.
        var externalSensorSirenLinkage: List<Int> = mutableListOf(-1)
        var externalSensorFullDayDefenceStatus: Boolean = false
        var externalSensorTamperStatus = 0
        var externalSensorStatus = 0
        var intensity = 0
        var externalSensorInputType = "Sensor"
        var externalSensorTamperType = "NO"
        var externalSensorTamperEnable: Boolean = false
        var externalSensorAreaNumber: MutableList<Int> = mutableListOf()
        // These nullable Boolean and Int fields start as null rather than false or 0. A reader can
        // therefore tell a value that was never set from an explicit false or zero, and every
        // consumer must handle null.
        var externalSensorUnionInfoEnable: Boolean? = null
        var externalSensorUnionInfoRecordEnable: Boolean? = null
        var externalSensorUnionInfoRecordChannels: MutableList<Int> = mutableListOf()
        // Holds RecordChannelsInfo values, which compare by value, so duplicates can be found with
        // equals or distinct().
        var externalSensorRecordChannelsInfo: MutableList<RecordChannelsInfo> = mutableListOf()
        var externalSensorUnionInfoSirenLinkage: MutableList<Int> = mutableListOf()
        var externalSensorUnionInfoEntryDelay: Int? = null
        var externalSensorUnionInfoExitDelay: Int? = null
        var externalSensorUnionInfoArmingAtHome: Boolean? = null
        var externalSensorUnionInfo24HDefenceStatus: Int? = null
        var externalSensorUnionInfoArmingAtHomeDelayEnable: Boolean? = null
        var externalSensorKeyswitchInfoControlType: Int? = null
        var externalSensorKeyswitchInfoControlAreaNum: MutableList<Int> = mutableListOf()
        var externalSensorKeyswitchInfoControlMode: String? = null
        // 外接传感器2
        var externalSensor2Enable: Boolean = false
        var externalSensor2InputType = "Sensor"
        var externalSensor2Type = "NO"
        var externalSensor2Period: Int = 5
        var externalSensor2Times: Int = 5
        var externalSensor2Sensitivity: Int = 100
        var externalSensor2SirenLinkage: List<Int> = mutableListOf(-1)
        var externalSensor2FullDayDefenceStatus: Boolean = false
        var externalSensor2TamperStatus = 0
        var externalSensor2Status = 0
        var externalSensor2TamperType = "NO"
        var externalSensor2TamperEnable: Boolean = false
        var externalSensor2AreaNumber: MutableList<Int> = mutableListOf()
        var externalSensor2UnionInfoEnable: Boolean? = null
        var externalSensor2UnionInfoRecordEnable: Boolean? = null
        var externalSensor2UnionInfoRecordChannels: MutableList<Int> = mutableListOf()
        var externalSensor2RecordChannelsInfo: MutableList<RecordChannelsInfo> = mutableListOf()
        var externalSensor2UnionInfoSirenLinkage: MutableList<Int> = mutableListOf()
        var externalSensor2UnionInfoEntryDelay: Int? = null
        var externalSensor2UnionInfoExitDelay: Int? = null
        var externalSensor2UnionInfoArmingAtHome: Boolean? = null
        var externalSensor2UnionInfo24HDefenceStatus: Int? = null
        var externalSensor2UnionInfoArmingAtHomeDelayEnable: Boolean? = null
        var externalSensor2KeyswitchInfoControlType: Int? = null
        var externalSensor2KeyswitchInfoControlAreaNum: MutableList<Int> = mutableListOf()
        var externalSensor2KeyswitchInfoControlMode: String? = null
        // 按钮
        var button: MutableList<ButtonElement> = mutableListOf()

        var externalPowerSupplyMode = 0
        var exPowerState = 0
        var exPowerCheck = 0
        var externalWifiEnable = false
        var externalWifiPriority = 0
        var recordEnable = false
        var record2Enable = false
        // Unlike the per-sensor channel lists, this is a read-only List that starts as
        // emptyList(). It has to be replaced as a whole rather than appended to.
        var recordChannelsInfo: List<RecordChannelsInfo> = emptyList()
        var alarmLedIndication = false
        var ledIndication = false
        var movementDetectedEnable = false
        var movementDetectedSirenLinkage: MutableList<Int> = mutableListOf()
        var fullDayAlarm = false
        var tiltSensorEnable = false
        var tiltSensorTiltAngle = 0
        var tiltSensorTiltAlarmDelay = 0
        var tiltSensorSirenLinkage: MutableList<Int> = mutableListOf()
        var shockSensorEnable = false
        var shockSensorIgnoreSimpleImpact = false
        var shockSensorSensitivity = 0
        var shockSensorSirenLinkage: MutableList<Int> = mutableListOf()
        var externalAlarm = 0
        var extAlarmEnable = false
        var disableDelay = 0
        var bellEnable: MutableList<Int> = mutableListOf()
        var doorState: String? = null
        var doorSensorSirenLinkage: MutableList<Int> = mutableListOf()
        var doorSensorEnable = false
        // The temperature limits both default to 0.0, and nothing enforces that the upper limit is
        // above the lower one.
        var temperature = 0.0
        var overTemperatureAlarmEnable = false
        var overTemperatureAlarmUpperLimit = 0.0
        var overTemperatureAlarmLowerLimit = 0.0
        var wifiInfoPassword: String? = null
        var wifiInfoSid: String? = null
        var wifiInfoSyncEnable = false
        var faultInfoDetail: MutableList<Int> = mutableListOf()
        var faultInfoCount = 0
        var delayEnable = false
        var enableDelay = 0
        var defenceAreaType: String? = null
        var alarmType = "Intrusion"
        var antiMispress = 0
        var blockState = 0
        var subSystems: MutableList<Int> = mutableListOf()
        var chime = false
        var volumeTest = false
        var sosEnable = false
        var outputMode = 0
        var outputPulseDuration = 0
        // Starts at -1, while the other Int state fields here start at 0.
        var outputStatus = -1
        var armProfile: List<String> = mutableListOf()
        // Created per element, so changing one device's capabilities never affects another
        // ResultsElement.
        var accessoryCaps = AccessoryCaps()
        var areaNumber: MutableList<Int> = mutableListOf()

        var relayEnable = 0
        var relayIndex = 0
        var ledEnable = false
        var ledBrightnessLevel = 0

        var sn: String? = null
        var version: String? = null
        var batteryPercent = 0
        var volt = 0.0
        var power = 0.0
        var electricEnergy = 0.0
        var electricCurrent = 0.0
        var inputType: String? = null
        var inputVoltage = 0.0
        var lockState = 0
        var lockStatus: String? = null
        var lockLoginEnable = false
        var lockLoginTimes = 0
        var loginFailLockTime = 0
        var cardReaderEnable = false
        // A fresh element reports index type "Device" with index 0 until these fields are set.
        var indexInfoType = "Device"
        var indexInfoIndex = 0
        var ambientTemperature = 0.0
        var signal = 0

        var testEnable = false

        // Every support flag defaults to false, so an unfilled caps object reports no optional
        // features. In contrast, two flags in SupportExternalSensorFeatures default to true.
        class AccessoryCaps {
            var maxPreRecordTime = 0
            var supportAlarmTone = false
            var supportChime = false
            var supportBeepOnDelay = false
            var supportWifiInfo = false
            var supportOverTemperatureAlarm = false
            var supportSensitivityConfig = false
            var supportSensitivityTest = false
            var supportExternalWifi = false
            var supportNotViaRepeater: String = ""
            var supportExternalSensor = false
            /**
             * Both format lists inside start empty, as does resolutionTypeInfo below, so callers
             * must cope with having no resolutions at all.
             */
            var resolutionType = ResolutionType()
            var resolutionTypeInfo: MutableList<ResolutionTypeInfoElement> = mutableListOf()
            /**
             * Typed as ArrayList rather than MutableList, so any replacement value must itself be
             * an ArrayList.
             */
            var supOperationMode: ArrayList<String> = ArrayList()
            var supportExternalSensorFeatures = SupportExternalSensorFeatures()
            class ResolutionType {
                var mainFormat: MutableList<String> = mutableListOf()
                var extraFormat: MutableList<String> = mutableListOf()
            }

            class ResolutionTypeInfoElement {
                var resolutionType: String? = null
                var height = 0
                var width = 0
            }

            class SupportExternalSensorFeatures {
                var supInputType: ArrayList<String> = ArrayList()
                /**
                 * supAreaNumber and supUnionInfo default to true, so a fresh features object
                 * claims both capabilities until they are set to false.
                 */
                var supAreaNumber: Boolean = true
                var supKeyswitchInfo: ArrayList<String> = ArrayList()
                var supUnionInfo: Boolean = true
                var sensorType: ArrayList<String> = ArrayList()
            }


        }

        // One entry in the button list. Its property names are capitalized and must be used as
        // they stand.
        class ButtonElement {
            var Enable: Boolean = false
            var Type: String? = null
            var SirenLinkage: MutableList<Int> = mutableListOf()
        }

        // This is the only data class and the only Serializable type here; the classes that
        // enclose it do not implement Serializable. Its three properties are vals, so a changed
        // value is made with copy(). Equality and hashCode cover all three fields.
        data class RecordChannelsInfo(val DeviceID: String, val ChannelID: Int, val ChannelName: String) : Serializable
    }
}
