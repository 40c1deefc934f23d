/*
 * Describes one query to the alarmhub/queryInfo/getSmartDevInfo endpoint and turns its reply into
 * the app's accessory entities. A caller fills data, then build serializes it to JSON and passes
 * it with the path to buildSaasApi; createResponse supplies a Response whose parseData reads the
 * reply into ResponseData with Gson. ResponseData holds the raw results list and offers two
 * conversions: toAlarmPart makes one AlarmPartEntity per kept result, while toArcPartInfo builds a
 * single ArcPartInfo from the first kept result. Both drop results whose model is ARK30K-W2 and
 * reshape each result's flat externalSensor and externalSensor2 fields into a two-entry list of
 * ExternalSensorBean objects.
 */
package com.mm.android.sassmodule

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telberen.client.TelberenResponse
import com.telberen.client.NewSaasApiRequest
import com.telberen.client.SaasApiResponse
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.arc.ArcPartInfo
import com.mm.android.care.common.entity.arc.ArmingInfo
import com.mm.android.care.common.entity.arc.ButtonElement
import com.mm.android.care.common.entity.arc.ExternalPowerSupply
import com.mm.android.care.common.entity.arc.ExternalSensorBean
import com.mm.android.care.common.entity.arc.MovementDetected
import com.mm.android.care.common.entity.cloud.AlarmPartEntity
import org.json.JSONObject
import java.io.Serializable

class GetSmartDevInfo4Care : NewSaasApiRequest() {

    /**
     * Read only inside build, where it is turned into a JSON string on the spot, so it must be
     * filled before build is called; later changes do not reach a body already built.
     */
    var data = RequestData()

    /**
     * Gson with default settings leaves out null properties, so any RequestData field still null
     * is absent from the body rather than sent as null; with only deviceId set, the body holds
     * just the deviceId key. The Boolean returned is whatever buildSaasApi reports.
     */
    override fun build(): Boolean {
        return buildSaasApi(
            "alarmhub/queryInfo/getSmartDevInfo",
            Gson().toJson(data),
            "224544"
        );
    }

    /**
     * Reply type for this request; data stays null until parseData succeeds.
     */
    class Response : SaasApiResponse() {
        var data: ResponseData? = null

        /**
         * Re-parses the org.json object's text with a plain Gson. Only JsonParseException is
         * caught, which also covers Gson's syntax errors; on that path the trace is printed and
         * data keeps its previous value, null for a fresh Response, so readers must null-check
         * data before calling its conversions.
         */
        override fun parseData(json: JSONObject) {
            val gson = Gson()
            try {
                data = gson.fromJson(json.toString(), ResponseData::class.java) as ResponseData
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Every field is nullable and starts null, so a caller sets only the identifiers it has and
     * build omits the rest.
     */
    class RequestData {
        var deviceId: String? = null
        var roomId: Int? = null
        var sn: String? = null
        var devUser: String? = null
        var devPassword: String? = null
    }

    /**
     * Gson builds this through its no-arg constructor, so cardAmount stays 0 and results stays an
     * empty list when the reply lacks those keys. Both conversions read from results only and
     * never change it.
     */
    class ResponseData {
        var cardAmount = 0
        var results: List<ResultsElement> = ArrayList()
        /**
         * Keeps every result except those whose model equals ARK30K-W2 ignoring case; the nullable
         * equals extension returns false for a null model, so results without a model are kept.
         * Output order follows results, and an empty or fully filtered list gives an empty list.
         */
        fun toAlarmPart(): List<AlarmPartEntity> {
            return results
                .filter { !it.model.equals("ARK30K-W2", true) }
                .map {
                    // Copies the element into a new AlarmPartEntity by writing it to JSON and
                    // reading it back through the Gsoner instance, so same-named fields carry
                    // over; the assignments below set the fields whose names or shapes differ.
                    // Inside this apply, bare names resolve to the entity and it is still the
                    // ResultsElement.
                    Gsoner.getInstance().fromJson(Gsoner.getInstance().toJson(it), AlarmPartEntity::class.java).apply {
                        // The this@ResponseData label is needed because inside apply a bare
                        // cardAmount would read the entity's own field; every entity gets the same
                        // reply-wide count.
                        cardAmount = this@ResponseData.cardAmount
                        maxPreRecordTime = it.accessoryCaps.maxPreRecordTime
                        mainFormat = it.accessoryCaps.resolutionType.mainFormat
                        extraFormat = it.accessoryCaps.resolutionType.extraFormat

                        // Here it shadows the outer element and is one ResolutionTypeInfoElement;
                        // each becomes a map with three keys, and a null resolutionType becomes an
                        // empty string, e.g. width 1920, height 1080, no type gives resolutionType
                        // "", width 1920, height 1080.
                        resolutionTypeInfo =
                            it.accessoryCaps.resolutionTypeInfo.map {
                                mapOf(
                                    "resolutionType" to (it.resolutionType ?: ""),
                                    "width" to it.width,
                                    "height" to it.height
                                )
                            }

                        // Index 0 always describes the first external sensor and index 1 the
                        // second. Both beans copy the same indexInfoIndex, indexInfoType and
                        // externalSensorAlarmType, since ResultsElement has no second-sensor
                        // version of those fields.
                        externalSensorList = ArrayList<ExternalSensorBean>().apply {
                            add(
                                ExternalSensorBean().apply {
                                    externalSensorEnable =
                                        it.externalSensorEnable
                                    externalSensorInputType =
                                        it.externalSensorInputType
                                    externalSensorStatus =
                                        it.externalSensorStatus
                                    externalSensorType =
                                        it.externalSensorType
                                    externalSensorPeriod = it.externalSensorPeriod
                                    externalSensorTimes = it.externalSensorTimes
                                    externalSensorSensitivity = it.externalSensorSensitivity
                                    externalSensorFullDayAlarm =
                                        it.externalSensorFullDayDefenceStatus
                                    externalSensorSirenLinkage =
                                        it.externalSensorSirenLinkage
                                    indexInfoIndex = it.indexInfoIndex
                                    indexInfoType = it.indexInfoType
                                    alarmType = it.externalSensorAlarmType
                                    // Writes into the tamperInfo object the bean already holds
                                    // rather than assigning a new one; it inside this block is
                                    // still the ResultsElement.
                                    tamperInfo.apply {
                                        enable = it.externalSensorTamperEnable
                                        type = it.externalSensorTamperType
                                        status = it.externalSensorTamperStatus
                                    }
                                }
                            )
                            add(
                                ExternalSensorBean().apply {
                                    externalSensorEnable =
                                        it.externalSensor2Enable
                                    externalSensorInputType =
                                        it.externalSensor2InputType
                                    externalSensorStatus =
                                        it.externalSensor2Status
                                    externalSensorType =
                                        it.externalSensor2Type
                                    externalSensorPeriod = it.externalSensor2Period
                                    externalSensorTimes = it.externalSensor2Times
                                    externalSensorSensitivity = it.externalSensor2Sensitivity
                                    externalSensorFullDayAlarm =
                                        it.externalSensor2FullDayDefenceStatus
                                    externalSensorSirenLinkage =
                                        it.externalSensor2SirenLinkage
                                    indexInfoIndex = it.indexInfoIndex
                                    indexInfoType = it.indexInfoType
                                    alarmType = it.externalSensorAlarmType
                                    tamperInfo.apply {
                                        enable = it.externalSensor2TamperEnable
                                        type = it.externalSensor2TamperType
                                        status = it.externalSensor2TamperStatus
                                    }
                                }
                            )

                        }
                        // tamper is copied as the raw string from the reply, null when absent.
                        tamper = it.tamper

                        isFullDayAlarm = it.fullDayAlarm
                    }
                }
        }
        
        /**
         * Takes the first element after the same ARK30K-W2 filter, so first() throws
         * NoSuchElementException when results is empty or holds only that model. Every kept result
         * is mapped before first() picks one, so the returned value always comes from the earliest
         * kept result.
         */
        fun toArcPartInfo(): ArcPartInfo {
            return results
                .filter { !it.model.equals("ARK30K-W2", true) }
                .map {
                    // Same JSON round trip as toAlarmPart, but into ArcPartInfo; sensorCaps then
                    // holds the whole accessoryCaps object as JSON text, not as an object.
                    Gsoner.getInstance().fromJson(Gsoner.getInstance().toJson(it), ArcPartInfo::class.java).apply {
                        sensorCaps = Gsoner.getInstance().toJson(it.accessoryCaps)
                        // Beyond the fields toAlarmPart sets, this bean also carries the area
                        // numbers, the keyswitch settings and the union settings of the first
                        // sensor.
                        val externalSensorBean = ExternalSensorBean()
                        externalSensorBean.apply {
                            externalSensorEnable = it.externalSensorEnable
                            externalSensorInputType=
                                it.externalSensorInputType
                            externalSensorStatus =
                                it.externalSensorStatus
                            externalSensorType =
                                it.externalSensorType
                            externalSensorPeriod = it.externalSensorPeriod
                            externalSensorTimes = it.externalSensorTimes
                            externalSensorSensitivity = it.externalSensorSensitivity
                            externalSensorFullDayAlarm =
                                it.externalSensorFullDayDefenceStatus
                            externalSensorSirenLinkage =
                                it.externalSensorSirenLinkage
                            indexInfoIndex = it.indexInfoIndex
                            indexInfoType = it.indexInfoType
                            alarmType = it.externalSensorAlarmType
                            tamperInfo.apply {
                                enable = it.externalSensorTamperEnable
                                type = it.externalSensorTamperType
                                status = it.externalSensorTamperStatus
                            }

                            areaNumber = it.externalSensorAreaNumber
                            // controlAreaNum is copied as the list object itself; a null control
                            // type becomes 0.
                            keyswitchInfo.apply {
                                controlAreaNum = it.externalSensorKeyswitchInfoControlAreaNum
                                // An absent control mode becomes an empty string.
                                controlMode = it.externalSensorKeyswitchInfoControlMode ?: ""
                                controlType = it.externalSensorKeyswitchInfoControlType ?: 0
                            }
                            // Comparing the nullable Boolean with == true turns both null and
                            // false into false, so an absent union flag reads as disabled.
                            unionInfo.apply {
                                enable = it.externalSensorUnionInfoEnable == true

                                // Assumes armingInfo already holds an element at index 0 that is
                                // an ArmingInfo; an empty list throws IndexOutOfBoundsException
                                // and another element type throws ClassCastException.
                                info.apply {
                                    (this.armingInfo[0] as ArmingInfo).enable =
                                        it.externalSensorUnionInfoArmingAtHome == true
                                    (this.armingInfo[0] as ArmingInfo).delayEnable =
                                        it.externalSensorUnionInfoArmingAtHomeDelayEnable == true
                                    // Only the exact value 1 counts as on: 1 gives true, while 0,
                                    // 2 or null give false.
                                    fullDayAlarm =
                                        it.externalSensorUnionInfo24HDefenceStatus == 1
                                    recordEnable = it.externalSensorUnionInfoRecordEnable == true
                                    recordChannels = it.externalSensorUnionInfoRecordChannels
                                    recordChannelsInfo = it.externalSensorRecordChannelsInfo
                                    // Missing entry and exit delays become 0; the record channel
                                    // and siren lists are assigned as the same list objects held
                                    // by the ResultsElement.
                                    entryDelay = it.externalSensorUnionInfoEntryDelay ?: 0
                                    exitDelay = it.externalSensorUnionInfoExitDelay ?: 0
                                    sirenLinkage = it.externalSensorUnionInfoSirenLinkage
                                }
                            }
                        }

                        // Mirrors the first bean field for field from the externalSensor2
                        // properties, except alarmType and the index fields, which are shared with
                        // the first sensor.
                        val externalSensor2Bean = ExternalSensorBean()
                        externalSensor2Bean.apply {
                            externalSensorEnable = it.externalSensor2Enable
                            externalSensorInputType =
                                it.externalSensor2InputType
                            externalSensorStatus =
                                it.externalSensor2Status
                            externalSensorType =
                                it.externalSensor2Type
                            externalSensorPeriod = it.externalSensor2Period
                            externalSensorTimes = it.externalSensor2Times
                            externalSensorSensitivity = it.externalSensor2Sensitivity
                            externalSensorFullDayAlarm =
                                it.externalSensor2FullDayDefenceStatus
                            externalSensorSirenLinkage =
                                it.externalSensor2SirenLinkage
                            indexInfoIndex = it.indexInfoIndex
                            indexInfoType = it.indexInfoType
                            alarmType = it.externalSensorAlarmType
                            tamperInfo.apply {
                                enable = it.externalSensor2TamperEnable
                                type = it.externalSensor2TamperType
                                status = it.externalSensor2TamperStatus
                            }

                            areaNumber = it.externalSensor2AreaNumber
                            keyswitchInfo.apply {
                                controlAreaNum = it.externalSensor2KeyswitchInfoControlAreaNum
                                controlMode = it.externalSensor2KeyswitchInfoControlMode ?: ""
                                controlType = it.externalSensor2KeyswitchInfoControlType ?: 0
                            }
                            unionInfo.apply {
                                enable = it.externalSensor2UnionInfoEnable == true

                                info.apply {
                                    (this.armingInfo[0] as ArmingInfo).enable =
                                        it.externalSensor2UnionInfoArmingAtHome == true
                                    (this.armingInfo[0] as ArmingInfo).delayEnable =
                                        it.externalSensor2UnionInfoArmingAtHomeDelayEnable == true
                                    fullDayAlarm = it.externalSensor2UnionInfo24HDefenceStatus == 1
                                    recordEnable =
                                        it.externalSensor2UnionInfoRecordEnable == true
                                    recordChannels =
                                        it.externalSensor2UnionInfoRecordChannels
                                    recordChannelsInfo = it.externalSensor2RecordChannelsInfo
                                    entryDelay = it.externalSensor2UnionInfoEntryDelay ?: 0
                                    exitDelay = it.externalSensor2UnionInfoExitDelay ?: 0
                                    sirenLinkage = it.externalSensor2UnionInfoSirenLinkage
                                }
                            }
                        }
                        tamper = it.tamper

                        // Same order as in toAlarmPart: first sensor at index 0, second at index
                        // 1.
                        externalSensorList = ArrayList<ExternalSensorBean>().apply {
                            add(externalSensorBean)
                            add(externalSensor2Bean)
                        }

                        fullDayAlarm = it.fullDayAlarm

                        // A fresh ExternalPowerSupply is built with only supplyMode set from the
                        // reply; any other field keeps ExternalPowerSupply's own default.
                        externalPowerSupply = ExternalPowerSupply().apply {
                            supplyMode = it.externalPowerSupplyMode
                        }

                        // Only enable and the siren linkage list are taken from the reply.
                        movementDetected = MovementDetected().apply {
                            enable = it.movementDetectedEnable
                            sirenLinkage = it.movementDetectedSirenLinkage
                        }

                        // recordEnable takes the reply's record2Enable, not its recordEnable, and
                        // recordChannelsInfos receives the reply's recordChannelsInfo list object.
                        recordEnable = it.record2Enable
                        recordChannelsInfos = it.recordChannelsInfo


                        // Here it shadows the outer element and is the nested
                        // ResultsElement.ButtonElement, while the ButtonElement being built is the
                        // imported entity class; each reply button becomes one entity button in
                        // the same order.
                        buttonElements =
                            it.button.map {
                                ButtonElement().apply {
                                    enable = it.Enable
                                    type = it.Type
                                    sirenLinkage = it.SirenLinkage
                                }
                            }

                    }
                }.first()
        }


        /**
         * Flat mirror of one device object in the reply; Gson matches JSON keys to these property
         * names exactly. Gson uses the no-arg constructor, so each initializer here is the value
         * kept when the reply lacks that key.
         */
        class ResultsElement {
            var alarmLedIndication = false
            var alarmState = 0
            var alarmTone: String? = null
            var ambientTemperature = 0.0
            var antiMispress = 0
            var armingWithoutPassword = false
            var batteryPercent = 0
            var beepIndication = false
            var beepVolume = 0
            var blockState = 0
            var cardReaderEnable = false
            var chime = false
            var bellEnable: MutableList<Int> = mutableListOf()
            var button: MutableList<ButtonElement> = mutableListOf()
            var defenceAreaType: String? = null
            var delayEnable = false
            var disableDelay = 0
            var doorSensorEnable = false
            var doorState: String? = null
            var duration = 0
            var electricCurrent = 0.0
            var electricEnergy = 0.0
            var enable: Boolean = false
            var enableDelay = 0
            var encryption = 0
            var exPowerCheck = 0
            var exPowerState = 0
            var extAlarmEnable = false
            var externalAlarm = 0
            var externalPowerSupplyMode = 0
            var externalSensor2Enable = false
            var externalSensor2FullDayDefenceStatus = false
            var externalSensor2KeyswitchInfoControlMode: String? = null
            var externalSensor2KeyswitchInfoControlType: Int? = null
            var externalSensor2Status = 0
            var externalSensor2TamperEnable = false
            var externalSensor2TamperStatus = 0
            var externalSensor2UnionInfo24HDefenceStatus: Int? = null
            var externalSensor2UnionInfoArmingAtHome: Boolean? = null
            var externalSensor2UnionInfoArmingAtHomeDelayEnable: Boolean? = null
            var externalSensor2UnionInfoEnable: Boolean? = null
            var externalSensor2UnionInfoEntryDelay: Int? = null
            var externalSensor2UnionInfoExitDelay: Int? = null
            var externalSensor2UnionInfoRecordEnable: Boolean? = null
            var externalSensorEnable = false
            var externalSensorFullDayDefenceStatus = false
            var externalSensorKeyswitchInfoControlMode: String? = null
            var externalSensorKeyswitchInfoControlType: Int? = null
            var externalSensorPeriod = 0
            var externalSensorSensitivity = 0
            var externalSensorStatus = 0
            var externalSensorTamperEnable = false
            var externalSensorTamperStatus = 0
            var externalSensorTimes = 0
            var externalSensorUnionInfo24HDefenceStatus: Int? = null
            var externalSensorUnionInfoArmingAtHome: Boolean? = null
            var externalSensorUnionInfoArmingAtHomeDelayEnable: Boolean? = null
            var externalSensorUnionInfoEnable: Boolean? = null
            var externalSensorUnionInfoEntryDelay: Int? = null
            var externalSensorUnionInfoExitDelay: Int? = null
            var externalSensorUnionInfoRecordEnable: Boolean? = null
            var externalWifiEnable = false
            var externalWifiPriority = 0
            var faultInfoCount = 0
            var fullDayAlarm = false
            var heartbeatInterval = 0
            var heartbeatOfflineTimes = 0
            var indexInfoIndex = 0
            var inputType: String? = null
            var inputVoltage = 0.0
            var intensity: Int = 0
            var ledBrightnessLevel = 0
            var ledEnable = false
            var ledIndication = false
            var lockLoginEnable = false
            var lockLoginTimes = 0
            var lockState = 0
            var lockStatus: String? = null
            var loginFailLockTime = 0
            var mac: Int = 0
            var model: String? = null
            var movementDetectedEnable = false
            var name: String? = null
            var online = 0
            var operationMode: String? = null
            var outputMode = 0
            var outputPulseDuration = 0
            var outputStatus = 0
            var overTemperatureAlarmEnable = false
            var overTemperatureAlarmLowerLimit = 0.0
            var overTemperatureAlarmUpperLimit = 0.0
            var power = 0.0
            var powerState = 0
            var record2Enable = false
            var recordEnable = false
            var relayEnable = 0
            var relayIndex = 0
            var rssi = 0
            var sensitivity = 0
            var sensorFailure: Int = 0
            var sensorType: String? = null
            var shockSensorEnable = false
            var shockSensorIgnoreSimpleImpact = false
            var shockSensorSensitivity: Int = 0
            var shortAddr: Int = 0
            var signal = 0
            var smartDevStatus: String? = null
            var sn: String? = null
            var snapshotNumber = 0
            var snapshotResolutionName: String? = null
            var snapshotTimes = 0
            var sosEnable = false
            var status: String? = null
            var tamper: String? = null
            var temperature = 0.0
            var testEnable = false
            var testFunctionType: String? = null
            var tiltSensorEnable = false
            var tiltSensorTiltAlarmDelay = 0
            var tiltSensorTiltAngle = 0
            var triggerAlarmInterval = 0
            var type: String? = null
            var version: String? = null
            var viaTrace = false
            var volt = 0.0
            var volume = 0
            var volumeTest = false
            var wifiInfoPassword: String? = null
            var wifiInfoSid: String? = null
            var wifiInfoSyncEnable = false
            /**
             * Unlike the mutable lists below, this default is a read-only list holding -1; the
             * second sensor's matching default is a mutable list holding the same value.
             */
            var externalSensorSirenLinkage = listOf(-1)
            var indexInfoType = "Device"
            var externalSensorAlarmType = "Intrusion"
            var doorSensorSirenLinkage: MutableList<Int> = arrayListOf()
            var tiltSensorSirenLinkage: MutableList<Int> = arrayListOf()
            var shockSensorSirenLinkage: MutableList<Int> = arrayListOf()
            var faultInfoDetail: MutableList<Int> = arrayListOf()
            var movementDetectedSirenLinkage: MutableList<Int> = arrayListOf()
            var alarmType: String = "Intrusion"
            var externalSensorInputType: String = "Sensor"
            var subSystems: MutableList<Int> = arrayListOf()
            var externalSensorType = "NO"
            var armProfile: MutableList<String> = arrayListOf()
            var accessoryCaps = AccessoryCaps()
            var areaNumber: MutableList<Int> = arrayListOf()
            var recordChannels: MutableList<Int> = arrayListOf()
            var externalSensorTamperType: String = "NO"
            var externalSensor2TamperType: String = "NO"
            var externalSensorAreaNumber: MutableList<Int> = arrayListOf()
            var externalSensorUnionInfoRecordChannels: MutableList<Int> = arrayListOf()
            var externalSensorRecordChannelsInfo: MutableList<RecordChannelsInfo> = arrayListOf()
            var externalSensorUnionInfoSirenLinkage: MutableList<Int> = arrayListOf()
            var externalSensorKeyswitchInfoControlAreaNum: MutableList<Int> = arrayListOf()
            var externalSensor2AreaNumber: MutableList<Int> = arrayListOf()
            var externalSensor2UnionInfoRecordChannels: MutableList<Int> = arrayListOf()
            var externalSensor2RecordChannelsInfo:MutableList<RecordChannelsInfo> = arrayListOf()
            var externalSensor2UnionInfoSirenLinkage: MutableList<Int> = arrayListOf()
            var externalSensor2KeyswitchInfoControlAreaNum: MutableList<Int> = arrayListOf()
            var externalSensor2InputType: String = "Sensor"
            var externalSensor2Type: String = "NO"
            /**
             * These defaults apply only to the second sensor; the first sensor's period, times and
             * sensitivity default to 0 when the reply omits them.
             */
            var externalSensor2Period: Int = 5
            var externalSensor2Times: Int = 5
            var externalSensor2Sensitivity: Int = 100
            var externalSensor2SirenLinkage: MutableList<Int> = mutableListOf(-1)

            var recordChannelsInfo: MutableList<RecordChannelsInfo> = mutableListOf()

            /**
             * The capitalized property names match the reply's key spelling, because Gson names
             * keys after fields unless told otherwise.
             */
            class ButtonElement {
                var Enable = false
                var Type: String? = null
                var SirenLinkage: MutableList<Int> = mutableListOf()
            }

            /**
             * toArcPartInfo serializes this whole object into sensorCaps, while toAlarmPart reads
             * only maxPreRecordTime, resolutionType and resolutionTypeInfo from it.
             */
            class AccessoryCaps {
                var maxPreRecordTime = 0
                var resolutionTypeInfo: MutableList<ResolutionTypeInfoElement> = ArrayList()
                var resolutionType: ResolutionType = ResolutionType()
                var supOperationMode: ArrayList<String> = ArrayList()
                var supportExternalSensor = false
                var supportAlarmTone = false
                var supportSensitivityConfig = false
                var supportOverTemperatureAlarm = false
                var supportWifiInfo = false
                var supportExternalWifi = false
                var supportSensitivityTest = false
                var supportBeepOnDelay = false
                var supportChime = false
                var supportNotViaRepeater = false
                var supportExternalSensorFeatures=SupportExternalSensorFeatures()

                /**
                 * One resolution entry; a missing type stays null here and toAlarmPart turns it
                 * into an empty string.
                 */
                class ResolutionTypeInfoElement {
                    var height = 0
                    var resolutionType: String? = null
                    var width = 0
                }

                /**
                 * Format name lists that toAlarmPart copies to mainFormat and extraFormat as the
                 * same list objects.
                 */
                class ResolutionType {
                    var mainFormat: MutableList<String> = ArrayList()
                    var extraFormat: MutableList<String> = ArrayList()
                }

                /**
                 * supAreaNumber and supUnionInfo default to true, so a reply that omits them is
                 * read as supporting those features; the list fields default to empty.
                 */
                class SupportExternalSensorFeatures {
                    var supInputType: ArrayList<String> = ArrayList()
                    var supAreaNumber:Boolean=true
                    var supKeyswitchInfo:ArrayList<String> = ArrayList()
                    var supUnionInfo:Boolean=true
                    var sensorType:ArrayList<String> =ArrayList()

                }
            }


            /**
             * A data class with no no-arg constructor, so Gson creates it without running the
             * constructor; a missing key leaves the matching non-null property holding null, which
             * only shows when the property is read.
             */
            data class RecordChannelsInfo(
                val DeviceID: String,
                val ChannelID: String,
                val ChannelName: String
            ):Serializable


            /**
             * Holds four string identifiers; as a data class its equality and hashing use all four
             * values, and Serializable lets it be passed where Java serialization is required.
             */
            data class DeviceLinkageForCareInfo(
                val deviceId: String,
                val channelId: String,
                val linkageType: String,
                val accessoryChannel: String
            ):Serializable


        }
    }
    /**
     * Supplies the reply type for this request; its parseData fills Response.data.
     */
    override fun createResponse(): TelberenResponse? {
        return Response()
    }

}
