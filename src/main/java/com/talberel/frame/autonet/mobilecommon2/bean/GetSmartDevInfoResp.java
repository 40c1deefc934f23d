/*
 * Models a smart-device information reply as a tree of plain beans: the envelope holds a DataBean,
 * whose results list holds ResultsBean entries, and each entry may point to button, channel and
 * capability beans. Every class offers public fields, an empty constructor, an all-fields
 * constructor, and getters and setters that read or assign fields directly with no checks or
 * copies. All classes implement Serializable, so the tree can pass through Java serialization as
 * long as the lists put into it are serializable too. Each toString prints brace-wrapped key:value
 * text, and a listToString helper repeated in several classes turns lists into bracketed text.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation stops code shrinking at build time from removing this class. Java
 * serialization needs every object reachable from an instance to be Serializable. None of the
 * classes here declares serialVersionUID, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field therefore makes streams written before that change fail to
 * deserialize.
 */
@Keep
public class GetSmartDevInfoResp implements Serializable{
    /**
     * The envelope fields are public, so callers may bypass the getters and setters below. code
     * and errMsg are strings and data is a reference, and all three are null on an instance built
     * with the empty constructor. success is a primitive and reads false until something sets it,
     * so an unset flag and an explicit false look the same.
     */
    public String code;
    public DataBean data;
    public String errMsg;
    public boolean success;

    /**
     * Stores each argument as given, in the order code, data, errMsg, success. data keeps the
     * caller's own DataBean object, so later changes made through either reference show up in both
     * places. No argument is checked: null code, data or errMsg is accepted and later prints as
     * null.
     */
    public GetSmartDevInfoResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Leaves every reference field null and success false, so an empty instance can be created
     * first and then filled through the setters or the public fields.
     */
    public GetSmartDevInfoResp() {}

    /**
     * Returns the stored String itself. A response built empty keeps returning null here until
     * setCode or a direct field write fills it.
     */
    public String getCode() {
        return code;
    }

    /**
     * Hands out the live DataBean, not a copy, so edits to the returned object change this
     * response. It returns null when no data was set.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Reads the primitive flag with a get prefix rather than is. The field cannot be null, so
     * callers never need a null check, but they also cannot tell a missing value from false.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * Envelope setters overwrite the field unconditionally, accept null and do nothing else.
     * Setting data to null therefore also drops everything that toString would have printed
     * beneath it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Joins the four fields in a fixed order with no quoting. Java string concatenation writes
        // a null reference as the text null and calls toString on a non-null data, so the nested
        // beans print inline. For code "0", data null, errMsg null and success true the result is
        // {code:0,data:null,errMsg:null,success:true}. A JSON parser cannot read this back,
        // because keys and strings carry no quotes.
        return "{" +
                "code:" + code +
                ",data:" + data +
                ",errMsg:" + errMsg +
                ",success:" + success +
                "}";
    }

    /**
     * Payload of the response: two scalar fields plus the results list that holds the per-entry
     * ResultsBean objects. It is a static nested class, so it needs no outer instance and can be
     * built or deserialized on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * cardAmount is a primitive int that reads 0 when never set, while authType is a String
         * reference that stays null. toString shows these two defaults as 0 and null.
         */
        public int cardAmount;
        public String authType;

        public String getAuthType() {
            return authType;
        }

        public int getCardAmount() {
            return cardAmount;
        }

        /**
         * Returns the live list typed as a list of ResultsBean. The element type is checked only
         * when an element is read through this type. A wrong element stored through the raw-typed
         * setter therefore fails there with ClassCastException, not at the moment it is stored.
         */
        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Declared after the getters that use it. Java allows this because a field is visible
         * across the whole class body whatever its position.
         */
        public List<ResultsBean> results;

        /**
         * Takes results as a raw List, so the compiler accepts a list of any element type here
         * with only an unchecked warning. Callers must pass ResultsBean elements to keep
         * getResults usable. Arguments go in the order cardAmount, authType, results, and the list
         * is stored by reference.
         */
        public DataBean(int cardAmount, String authType, List results) {
            this.cardAmount = cardAmount;
            this.authType = authType;
            this.results = results;
        }

        /**
         * Leaves cardAmount at 0 and both references null. toString still works on such an
         * instance, because listToString turns a null list into [].
         */
        public DataBean() {}

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setCardAmount(int cardAmount) {
            this.cardAmount = cardAmount;
        }

        /**
         * Follows the same raw-List rule as the constructor: the list is stored by reference with
         * no element checks and replaces any earlier list entirely.
         */
        public void setResults(List results) {
            this.results = results;
        }

        /**
         * Renders a list as its elements' toString values inside square brackets, separated by
         * commas with no spaces. For a list holding 3 and 7 the buffer grows as [ then [3, then
         * [3,7, and the trailing comma is then removed before the closing bracket is added, giving
         * [3,7].
         */
        public String listToString(List param) {
            // Null and empty lists both return [], so the printed text cannot tell an absent list
            // from an empty one. Returning early also matters for the comma removal below: on a
            // buffer holding only the opening bracket it would delete the bracket and return just
            // ].
            if (param == null || param.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            // Each element is dereferenced to call toString, so every element must be non-null; a
            // null entry throws NullPointerException and the enclosing toString fails with it.
            // Nested beans add their own brace-wrapped text here, and boxed numbers add their
            // decimal digits.
            for (Object info: param) {
                result.append(info.toString());
                result.append(",");
            }
            // Drops the comma written after the last element. The guard above ensures at least one
            // element, and the loop adds a comma after each one, so at this point the buffer ends
            // with a comma.
            result.delete(result.length() - 1,result.length());
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            // Builds the payload text and sends results through listToString, so each ResultsBean
            // prints its full field set inside the brackets. With cardAmount 2, authType null and
            // an empty results list the output is {cardAmount:2,authType:null,results:[]}.
            return "{" +
                    "cardAmount:" + cardAmount +
                    ",authType:" + authType +
                    ",results:" + listToString(results) +
                    "}";
        }

        /**
         * One entry of the results list, holding a flat set of device fields. Flags use the boxed
         * Boolean type and stay null when unset, while counters and states use primitive int or
         * double and default to 0 or 0.0. Code that unboxes a Boolean getter's result into boolean
         * must check for null first, or it throws NullPointerException.
         */
        public static class ResultsBean implements Serializable {

            /**
             * All-fields constructor that takes every value by position, in the same order as the
             * field declarations below. Many neighbouring parameters share a type, such as runs of
             * int, Boolean or List. Swapping two of them at a call site still compiles and
             * silently stores values in the wrong fields. The list parameters are raw, so their
             * element types are not checked either.
             */
            public ResultsBean(List bellEnable,
                               int loginFailLockTime,
                               Boolean delayEnable,
                               String defenceAreaType,
                               String doorState,
                               Boolean recordEnable,
                               String wifiInfoSid,
                               int powerState,
                               int heartbeatOfflineTimes,
                               List button,
                               double overTemperatureAlarmLowerLimit,
                               int snapshotNumber,
                               String operationMode,
                               int relayEnable,
                               Boolean extAlarmEnable,
                               String snapshotResolutionName,
                               Boolean ledEnable,
                               Boolean testEnable,
                               double temperature,
                               int alarmState,
                               double volt,
                               int batteryPercent,
                               int externalPowerSupplyMode,
                               int externalSensorStatus,
                               int externalSensor2Status,
                               Boolean alarmLedIndication,
                               List externalSensorSirenLinkage,
                               int encryption,
                               String indexInfoType,
                               int outputMode,
                               String externalSensorAlarmType,
                               String wifiInfoPassword,
                               List doorSensorSirenLinkage,
                               Boolean doorSensorEnable,
                               List tiltSensorSirenLinkage,
                               int tiltSensorTiltAlarmDelay,
                               Boolean ledIndication,
                               String smartDevStatus,
                               int tiltSensorTiltAngle,
                               int lockState,
                               int outputPulseDuration,
                               Boolean tiltSensorEnable,
                               String sn,
                               int sensitivity,
                               Boolean cardReaderEnable,
                               double electricEnergy,
                               List shockSensorSirenLinkage,
                               Boolean shockSensorIgnoreSimpleImpact,
                               Boolean viaTrace,
                               int shockSensorSensitivity,
                               Boolean shockSensorEnable,
                               Boolean beepIndication,
                               Boolean volumeTest,
                               Boolean fullDayAlarm,
                               String testFunctionType,
                               List faultInfoDetail,
                               int blockState,
                               int relayIndex,
                               int indexInfoIndex,
                               int externalSensorPeriod,
                               double power,
                               int duration,
                               double electricCurrent,
                               int triggerAlarmInterval,
                               Boolean movementDetectedEnable,
                               List movementDetectedSirenLinkage,
                               String alarmType,
                               Boolean armingWithoutPassword,
                               String lockStatus,
                               String externalSensorInputType,
                               int externalSensorTimes,
                               List subSystems,
                               int shortAddr,
                               int outputStatus,
                               String externalSensorType,
                               int externalSensorSensitivity,
                               String name,
                               int faultInfoCount,
                               List armProfile,
                               String sensorType,
                               double inputVoltage,
                               int snapshotTimes,
                               String version,
                               String model,
                               double overTemperatureAlarmUpperLimit,
                               int antiMispress,
                               Boolean overTemperatureAlarmEnable,
                               int enableDelay,
                               int sensorFailure,
                               Boolean wifiInfoSyncEnable,
                               AccessoryCapsBean accessoryCaps,
                               Boolean externalWifiEnable,
                               Boolean enable,
                               int rssi,
                               String alarmTone,
                               int externalWifiPriority,
                               List areaNumber,
                               Boolean lockLoginEnable,
                               String inputType,
                               int volume,
                               int ledBrightnessLevel,
                               double ambientTemperature,
                               int exPowerCheck,
                               int beepVolume,
                               int mac,
                               String type,
                               int intensity,
                               String tamper,
                               int disableDelay,
                               Boolean chime,
                               String status,
                               Boolean externalSensorEnable,
                               int exPowerState,
                               int online,
                               int heartbeatInterval,
                               List recordChannels,
                               int lockLoginTimes,
                               int externalAlarm,
                               Boolean sosEnable,
                               int signal,
                               Boolean externalSensorTamperEnable,
                               String externalSensorTamperType,
                               int externalSensorTamperStatus,
                               Boolean externalSensor2TamperEnable,
                               String externalSensor2TamperType,
                               int externalSensor2TamperStatus,
                               List externalSensorAreaNumber,
                               Boolean externalSensorUnionInfoEnable,
                               int externalSensorUnionInfo24HDefenceStatus,
                               Boolean externalSensorUnionInfoRecordEnable,
                               List externalSensorUnionInfoRecordChannels,
                               List externalSensorRecordChannelsInfo,
                               int externalSensorUnionInfoEntryDelay,
                               int externalSensorUnionInfoExitDelay,
                               List externalSensorUnionInfoSirenLinkage,
                               Boolean externalSensorUnionInfoArmingAtHome,
                               Boolean externalSensorUnionInfoArmingAtHomeDelayEnable,
                               List externalSensorKeyswitchInfoControlAreaNum,
                               String externalSensorKeyswitchInfoControlMode,
                               int externalSensorKeyswitchInfoControlType,
                               List externalSensor2AreaNumber,
                               Boolean externalSensor2UnionInfoEnable,
                               int externalSensor2UnionInfo24HDefenceStatus,
                               Boolean externalSensor2UnionInfoRecordEnable,
                               List externalSensor2UnionInfoRecordChannels,
                               List externalSensor2RecordChannelsInfo,
                               int externalSensor2UnionInfoEntryDelay,
                               int externalSensor2UnionInfoExitDelay,
                               List externalSensor2UnionInfoSirenLinkage,
                               Boolean externalSensor2UnionInfoArmingAtHome,
                               Boolean externalSensor2UnionInfoArmingAtHomeDelayEnable,
                               List externalSensor2KeyswitchInfoControlAreaNum,
                               String externalSensor2KeyswitchInfoControlMode,
                               int externalSensor2KeyswitchInfoControlType,
                               Boolean externalSensorFullDayDefenceStatus,
                               Boolean externalSensor2Enable,
                               String externalSensor2InputType,
                               String externalSensor2Type,
                               int externalSensor2Period,
                               int externalSensor2Times,
                               int externalSensor2Sensitivity,
                               Boolean externalSensor2FullDayDefenceStatus,
                               List externalSensor2SirenLinkage,
                               Boolean record2Enable,
                               List recordChannelsInfo) {
                // These assignments copy references only. Each list and the accessoryCaps object
                // stay shared with the caller, so changing the caller's list afterwards changes
                // what this entry reports and prints.
                this.bellEnable = bellEnable;
                this.loginFailLockTime = loginFailLockTime;
                this.delayEnable = delayEnable;
                this.defenceAreaType = defenceAreaType;
                this.doorState = doorState;
                this.recordEnable = recordEnable;
                this.wifiInfoSid = wifiInfoSid;
                this.powerState = powerState;
                this.heartbeatOfflineTimes = heartbeatOfflineTimes;
                this.button = button;
                this.overTemperatureAlarmLowerLimit = overTemperatureAlarmLowerLimit;
                this.snapshotNumber = snapshotNumber;
                this.operationMode = operationMode;
                this.relayEnable = relayEnable;
                this.extAlarmEnable = extAlarmEnable;
                this.snapshotResolutionName = snapshotResolutionName;
                this.ledEnable = ledEnable;
                this.testEnable = testEnable;
                this.temperature = temperature;
                this.alarmState = alarmState;
                this.volt = volt;
                this.batteryPercent = batteryPercent;
                this.externalPowerSupplyMode = externalPowerSupplyMode;
                this.externalSensorStatus = externalSensorStatus;
                this.externalSensor2Status = externalSensor2Status;
                this.alarmLedIndication = alarmLedIndication;
                this.externalSensorSirenLinkage = externalSensorSirenLinkage;
                this.encryption = encryption;
                this.indexInfoType = indexInfoType;
                this.outputMode = outputMode;
                this.externalSensorAlarmType = externalSensorAlarmType;
                this.wifiInfoPassword = wifiInfoPassword;
                this.doorSensorSirenLinkage = doorSensorSirenLinkage;
                this.doorSensorEnable = doorSensorEnable;
                this.tiltSensorSirenLinkage = tiltSensorSirenLinkage;
                this.tiltSensorTiltAlarmDelay = tiltSensorTiltAlarmDelay;
                this.ledIndication = ledIndication;
                this.smartDevStatus = smartDevStatus;
                this.tiltSensorTiltAngle = tiltSensorTiltAngle;
                this.lockState = lockState;
                this.outputPulseDuration = outputPulseDuration;
                this.tiltSensorEnable = tiltSensorEnable;
                this.sn = sn;
                this.sensitivity = sensitivity;
                this.cardReaderEnable = cardReaderEnable;
                this.electricEnergy = electricEnergy;
                this.shockSensorSirenLinkage = shockSensorSirenLinkage;
                this.shockSensorIgnoreSimpleImpact = shockSensorIgnoreSimpleImpact;
                this.viaTrace = viaTrace;
                this.shockSensorSensitivity = shockSensorSensitivity;
                this.shockSensorEnable = shockSensorEnable;
                this.beepIndication = beepIndication;
                this.volumeTest = volumeTest;
                this.fullDayAlarm = fullDayAlarm;
                this.testFunctionType = testFunctionType;
                this.faultInfoDetail = faultInfoDetail;
                this.blockState = blockState;
                this.relayIndex = relayIndex;
                this.indexInfoIndex = indexInfoIndex;
                this.externalSensorPeriod = externalSensorPeriod;
                this.power = power;
                this.duration = duration;
                this.electricCurrent = electricCurrent;
                this.triggerAlarmInterval = triggerAlarmInterval;
                this.movementDetectedEnable = movementDetectedEnable;
                this.movementDetectedSirenLinkage = movementDetectedSirenLinkage;
                this.alarmType = alarmType;
                this.armingWithoutPassword = armingWithoutPassword;
                this.lockStatus = lockStatus;
                this.externalSensorInputType = externalSensorInputType;
                this.externalSensorTimes = externalSensorTimes;
                this.subSystems = subSystems;
                this.shortAddr = shortAddr;
                this.outputStatus = outputStatus;
                this.externalSensorType = externalSensorType;
                this.externalSensorSensitivity = externalSensorSensitivity;
                this.name = name;
                this.faultInfoCount = faultInfoCount;
                this.armProfile = armProfile;
                this.sensorType = sensorType;
                this.inputVoltage = inputVoltage;
                this.snapshotTimes = snapshotTimes;
                this.version = version;
                this.model = model;
                this.overTemperatureAlarmUpperLimit = overTemperatureAlarmUpperLimit;
                this.antiMispress = antiMispress;
                this.overTemperatureAlarmEnable = overTemperatureAlarmEnable;
                this.enableDelay = enableDelay;
                this.sensorFailure = sensorFailure;
                this.wifiInfoSyncEnable = wifiInfoSyncEnable;
                this.accessoryCaps = accessoryCaps;
                this.externalWifiEnable = externalWifiEnable;
                this.enable = enable;
                this.rssi = rssi;
                this.alarmTone = alarmTone;
                this.externalWifiPriority = externalWifiPriority;
                this.areaNumber = areaNumber;
                this.lockLoginEnable = lockLoginEnable;
                this.inputType = inputType;
                this.volume = volume;
                this.ledBrightnessLevel = ledBrightnessLevel;
                this.ambientTemperature = ambientTemperature;
                this.exPowerCheck = exPowerCheck;
                this.beepVolume = beepVolume;
                this.mac = mac;
                this.type = type;
                this.intensity = intensity;
                this.tamper = tamper;
                this.disableDelay = disableDelay;
                this.chime = chime;
                this.status = status;
                this.externalSensorEnable = externalSensorEnable;
                this.exPowerState = exPowerState;
                this.online = online;
                this.heartbeatInterval = heartbeatInterval;
                this.recordChannels = recordChannels;
                this.lockLoginTimes = lockLoginTimes;
                this.externalAlarm = externalAlarm;
                this.sosEnable = sosEnable;
                this.signal = signal;
                this.externalSensorTamperEnable = externalSensorTamperEnable;
                this.externalSensorTamperType = externalSensorTamperType;
                this.externalSensorTamperStatus = externalSensorTamperStatus;
                this.externalSensor2TamperEnable = externalSensor2TamperEnable;
                this.externalSensor2TamperType = externalSensor2TamperType;
                this.externalSensor2TamperStatus = externalSensor2TamperStatus;
                this.externalSensorAreaNumber = externalSensorAreaNumber;
                this.externalSensorUnionInfoEnable = externalSensorUnionInfoEnable;
                this.externalSensorUnionInfo24HDefenceStatus = externalSensorUnionInfo24HDefenceStatus;
                this.externalSensorUnionInfoRecordEnable = externalSensorUnionInfoRecordEnable;
                this.externalSensorUnionInfoRecordChannels = externalSensorUnionInfoRecordChannels;
                this.externalSensorRecordChannelsInfo = externalSensorRecordChannelsInfo;
                this.externalSensorUnionInfoEntryDelay = externalSensorUnionInfoEntryDelay;
                this.externalSensorUnionInfoExitDelay = externalSensorUnionInfoExitDelay;
                this.externalSensorUnionInfoSirenLinkage = externalSensorUnionInfoSirenLinkage;
                this.externalSensorUnionInfoArmingAtHome = externalSensorUnionInfoArmingAtHome;
                this.externalSensorUnionInfoArmingAtHomeDelayEnable = externalSensorUnionInfoArmingAtHomeDelayEnable;
                this.externalSensorKeyswitchInfoControlAreaNum = externalSensorKeyswitchInfoControlAreaNum;
                this.externalSensorKeyswitchInfoControlMode = externalSensorKeyswitchInfoControlMode;
                this.externalSensorKeyswitchInfoControlType = externalSensorKeyswitchInfoControlType;
                this.externalSensor2AreaNumber = externalSensor2AreaNumber;
                this.externalSensor2UnionInfoEnable = externalSensor2UnionInfoEnable;
                this.externalSensor2UnionInfo24HDefenceStatus = externalSensor2UnionInfo24HDefenceStatus;
                this.externalSensor2UnionInfoRecordEnable = externalSensor2UnionInfoRecordEnable;
                this.externalSensor2UnionInfoRecordChannels = externalSensor2UnionInfoRecordChannels;
                this.externalSensor2RecordChannelsInfo = externalSensor2RecordChannelsInfo;
                this.externalSensor2UnionInfoEntryDelay = externalSensor2UnionInfoEntryDelay;
                this.externalSensor2UnionInfoExitDelay = externalSensor2UnionInfoExitDelay;
                this.externalSensor2UnionInfoSirenLinkage = externalSensor2UnionInfoSirenLinkage;
                this.externalSensor2UnionInfoArmingAtHome = externalSensor2UnionInfoArmingAtHome;
                this.externalSensor2UnionInfoArmingAtHomeDelayEnable = externalSensor2UnionInfoArmingAtHomeDelayEnable;
                this.externalSensor2KeyswitchInfoControlAreaNum = externalSensor2KeyswitchInfoControlAreaNum;
                this.externalSensor2KeyswitchInfoControlMode = externalSensor2KeyswitchInfoControlMode;
                this.externalSensor2KeyswitchInfoControlType = externalSensor2KeyswitchInfoControlType;
                this.externalSensorFullDayDefenceStatus = externalSensorFullDayDefenceStatus;
                this.externalSensor2Enable = externalSensor2Enable;
                this.externalSensor2InputType = externalSensor2InputType;
                this.externalSensor2Type = externalSensor2Type;
                this.externalSensor2Period = externalSensor2Period;
                this.externalSensor2Times = externalSensor2Times;
                this.externalSensor2Sensitivity = externalSensor2Sensitivity;
                this.externalSensor2FullDayDefenceStatus = externalSensor2FullDayDefenceStatus;
                this.externalSensor2SirenLinkage = externalSensor2SirenLinkage;
                this.record2Enable = record2Enable;
                this.recordChannelsInfo = recordChannelsInfo;
            }

            /**
             * Leaves every Boolean, String, List and accessoryCaps field null and every primitive
             * at 0 or 0.0. toString still works on such an entry: listToString prints the null
             * lists as [], and concatenation prints the other null references as null.
             */
            public ResultsBean() {}

            public List<Integer> bellEnable;
            public int loginFailLockTime;
            public Boolean delayEnable;
            public String defenceAreaType;
            public String doorState;
            public Boolean recordEnable;
            public String wifiInfoSid;
            public int powerState;
            public int heartbeatOfflineTimes;
            /**
             * button holds ButtonBean objects, each with its own Enable flag, Type and
             * SirenLinkage list. toString prints them through listToString, which calls
             * ButtonBean.toString once per element.
             */
            public List<ButtonBean> button;
            public double overTemperatureAlarmLowerLimit;
            public int snapshotNumber;
            public String operationMode;
            /**
             * relayEnable is an int, unlike the many Boolean fields whose names also end in
             * Enable. It therefore defaults to 0 and prints as a number, not as true, false or
             * null.
             */
            public int relayEnable;
            public Boolean extAlarmEnable;
            public String snapshotResolutionName;
            public Boolean ledEnable;
            public Boolean testEnable;
            public double temperature;
            public int alarmState;
            public double volt;
            public int batteryPercent;
            public int externalPowerSupplyMode;
            /**
             * These two fields start a pattern that runs through this class: most externalSensor
             * fields have an externalSensor2 twin with the same suffix and the same type. Each
             * twin has its own setter and getter, so editing one field of a pair leaves the other
             * unchanged.
             */
            public int externalSensorStatus;
            public int externalSensor2Status;
            public Boolean alarmLedIndication;
            public List<Integer> externalSensorSirenLinkage;
            public int encryption;
            public String indexInfoType;
            public int outputMode;
            public String externalSensorAlarmType;
            public String wifiInfoPassword;
            public List<Integer> doorSensorSirenLinkage;
            public Boolean doorSensorEnable;
            public List<Integer> tiltSensorSirenLinkage;
            public int tiltSensorTiltAlarmDelay;
            public Boolean ledIndication;
            public String smartDevStatus;
            public int tiltSensorTiltAngle;
            /**
             * lockState is an int, while lockStatus further down is a String. They are separate
             * fields with separate setters, and nothing in this class keeps them consistent with
             * each other.
             */
            public int lockState;
            public int outputPulseDuration;
            public Boolean tiltSensorEnable;
            public String sn;
            public int sensitivity;
            public Boolean cardReaderEnable;
            public double electricEnergy;
            public List<Integer> shockSensorSirenLinkage;
            public Boolean shockSensorIgnoreSimpleImpact;
            public Boolean viaTrace;
            public int shockSensorSensitivity;
            public Boolean shockSensorEnable;
            public Boolean beepIndication;
            public Boolean volumeTest;
            public Boolean fullDayAlarm;
            public String testFunctionType;
            /**
             * faultInfoDetail is a list, while faultInfoCount below is a separate int. Nothing
             * here ties the count to the list's size, so the two can disagree.
             */
            public List<Integer> faultInfoDetail;
            public int blockState;
            public int relayIndex;
            public int indexInfoIndex;
            public int externalSensorPeriod;
            public double power;
            public int duration;
            public double electricCurrent;
            public int triggerAlarmInterval;
            public Boolean movementDetectedEnable;
            public List<Integer> movementDetectedSirenLinkage;
            public String alarmType;
            public Boolean armingWithoutPassword;
            public String lockStatus;
            public String externalSensorInputType;
            public int externalSensorTimes;
            public List<Integer> subSystems;
            public int shortAddr;
            public int outputStatus;
            public String externalSensorType;
            public int externalSensorSensitivity;
            public String name;
            public int faultInfoCount;
            /**
             * armProfile is the only list in this class typed with String elements, so its entries
             * print as plain text through listToString.
             */
            public List<String> armProfile;
            /**
             * sensorType here is a single String. SupportExternalSensorFeaturesBean declares a
             * field with the same name as a list of String, so values cannot be assigned directly
             * from one to the other.
             */
            public String sensorType;
            public double inputVoltage;
            public int snapshotTimes;
            public String version;
            public String model;
            public double overTemperatureAlarmUpperLimit;
            public int antiMispress;
            public Boolean overTemperatureAlarmEnable;
            public int enableDelay;
            public int sensorFailure;
            public Boolean wifiInfoSyncEnable;
            /**
             * The type is GetSmartDevInfoResp.AccessoryCapsBean, which is nested in the outer
             * class rather than in DataBean. The short name resolves because ResultsBean sits
             * lexically inside the outer class.
             */
            public AccessoryCapsBean accessoryCaps;
            public Boolean externalWifiEnable;
            public Boolean enable;
            public int rssi;
            public String alarmTone;
            public int externalWifiPriority;
            public List<Integer> areaNumber;
            public Boolean lockLoginEnable;
            public String inputType;
            public int volume;
            public int ledBrightnessLevel;
            public double ambientTemperature;
            public int exPowerCheck;
            public int beepVolume;
            public int mac;
            public String type;
            public int intensity;
            public String tamper;
            public int disableDelay;
            public Boolean chime;
            public String status;
            public Boolean externalSensorEnable;
            public int exPowerState;
            /**
             * online is an int rather than a Boolean, so it can hold more than two values and
             * reads 0 on an entry built empty.
             */
            public int online;
            public int heartbeatInterval;
            public List<Integer> recordChannels;
            public int lockLoginTimes;
            public int externalAlarm;
            public Boolean sosEnable;
            public int signal;
            /**
             * Tamper settings come in groups of three fields: Enable as Boolean, Type as String
             * and Status as int. The same group repeats with identical types for externalSensor
             * and externalSensor2.
             */
            public Boolean externalSensorTamperEnable;
            public String externalSensorTamperType;
            public int externalSensorTamperStatus;
            public Boolean externalSensor2TamperEnable;
            public String externalSensor2TamperType;
            public int externalSensor2TamperStatus;
            /**
             * Per-sensor group for externalSensor. The block that starts at
             * externalSensor2AreaNumber repeats every field here with the same suffix and type.
             * The one exception is the RecordChannelsInfo lists, which hold different element
             * classes.
             */
            public List<Integer> externalSensorAreaNumber;
            public Boolean externalSensorUnionInfoEnable;
            /**
             * The UnionInfo 24H defence status is an int, while the FullDayDefenceStatus fields
             * later in the class are Boolean. The two kinds read and print differently: one as a
             * number, the other as true, false or null.
             */
            public int externalSensorUnionInfo24HDefenceStatus;
            public Boolean externalSensorUnionInfoRecordEnable;
            public List<Integer> externalSensorUnionInfoRecordChannels;
            /**
             * Elements are ExternalSensorRecordChannelsInfoBean, whose ChannelID is a list of
             * Integer. The beans used for externalSensor2RecordChannelsInfo and recordChannelsInfo
             * hold a String ChannelID instead.
             */
            public List<ExternalSensorRecordChannelsInfoBean> externalSensorRecordChannelsInfo;
            public int externalSensorUnionInfoEntryDelay;
            public int externalSensorUnionInfoExitDelay;
            public List<Integer> externalSensorUnionInfoSirenLinkage;
            public Boolean externalSensorUnionInfoArmingAtHome;
            public Boolean externalSensorUnionInfoArmingAtHomeDelayEnable;
            public List<Integer> externalSensorKeyswitchInfoControlAreaNum;
            public String externalSensorKeyswitchInfoControlMode;
            public int externalSensorKeyswitchInfoControlType;
            public List<Integer> externalSensor2AreaNumber;
            public Boolean externalSensor2UnionInfoEnable;
            public int externalSensor2UnionInfo24HDefenceStatus;
            public Boolean externalSensor2UnionInfoRecordEnable;
            public List<Integer> externalSensor2UnionInfoRecordChannels;
            /**
             * Uses ExternalSensor2RecordChannelsInfoBean, a class separate from the one used by
             * externalSensorRecordChannelsInfo, even though its fields match
             * RecordChannelsInfoBean exactly.
             */
            public List<ExternalSensor2RecordChannelsInfoBean> externalSensor2RecordChannelsInfo;
            public int externalSensor2UnionInfoEntryDelay;
            public int externalSensor2UnionInfoExitDelay;
            public List<Integer> externalSensor2UnionInfoSirenLinkage;
            public Boolean externalSensor2UnionInfoArmingAtHome;
            public Boolean externalSensor2UnionInfoArmingAtHomeDelayEnable;
            public List<Integer> externalSensor2KeyswitchInfoControlAreaNum;
            public String externalSensor2KeyswitchInfoControlMode;
            public int externalSensor2KeyswitchInfoControlType;
            /**
             * The remaining externalSensor2 settings mirror the externalSensor fields declared
             * earlier with the same suffixes: Enable, InputType, Type, Period, Times, Sensitivity,
             * FullDayDefenceStatus and SirenLinkage, each with the same type.
             */
            public Boolean externalSensorFullDayDefenceStatus;
            public Boolean externalSensor2Enable;
            public String externalSensor2InputType;
            public String externalSensor2Type;
            public int externalSensor2Period;
            public int externalSensor2Times;
            public int externalSensor2Sensitivity;
            public Boolean externalSensor2FullDayDefenceStatus;
            public List<Integer> externalSensor2SirenLinkage;
            public Boolean record2Enable;
            /**
             * recordChannelsInfo holds RecordChannelsInfoBean elements, whose three fields are all
             * String.
             */
            public List<RecordChannelsInfoBean> recordChannelsInfo;

            /**
             * Getters return the field values directly. Lists and accessoryCaps come back as the
             * live objects, so callers that modify them change this entry, and any of these
             * references may be null.
             */
            public List<Integer> getBellEnable() {
                return bellEnable;
            }

            public int getLoginFailLockTime() {
                return loginFailLockTime;
            }

            /**
             * Boolean getters such as this one return null for unset values. Writing if
             * (entry.getDelayEnable()) unboxes the result and throws NullPointerException in that
             * case; comparing with Boolean.TRUE.equals treats null as false.
             */
            public Boolean getDelayEnable() {
                return delayEnable;
            }

            public String getDefenceAreaType() {
                return defenceAreaType;
            }

            public String getDoorState() {
                return doorState;
            }

            public Boolean getRecordEnable() {
                return recordEnable;
            }

            public String getWifiInfoSid() {
                return wifiInfoSid;
            }

            /**
             * Primitive getters like this one cannot signal absence. An entry built empty returns
             * 0, the same value as an explicit zero from the data.
             */
            public int getPowerState() {
                return powerState;
            }

            public int getHeartbeatOfflineTimes() {
                return heartbeatOfflineTimes;
            }

            /**
             * The typed return lets callers loop over ButtonBean values. An element of another
             * class stored through the raw setter makes that loop throw ClassCastException when
             * the element is read.
             */
            public List<ButtonBean> getButton() {
                return button;
            }

            public double getOverTemperatureAlarmLowerLimit() {
                return overTemperatureAlarmLowerLimit;
            }

            public int getSnapshotNumber() {
                return snapshotNumber;
            }

            public String getOperationMode() {
                return operationMode;
            }

            public int getRelayEnable() {
                return relayEnable;
            }

            public Boolean getExtAlarmEnable() {
                return extAlarmEnable;
            }

            public String getSnapshotResolutionName() {
                return snapshotResolutionName;
            }

            public Boolean getLedEnable() {
                return ledEnable;
            }

            public Boolean getTestEnable() {
                return testEnable;
            }

            /**
             * double getters return 0.0 for an empty entry. toString prints these fields with
             * Java's default double formatting, so a stored 21 appears as 21.0.
             */
            public double getTemperature() {
                return temperature;
            }

            public int getAlarmState() {
                return alarmState;
            }

            public double getVolt() {
                return volt;
            }

            public int getBatteryPercent() {
                return batteryPercent;
            }

            public int getExternalPowerSupplyMode() {
                return externalPowerSupplyMode;
            }

            public int getExternalSensorStatus() {
                return externalSensorStatus;
            }

            public int getExternalSensor2Status() {
                return externalSensor2Status;
            }

            public Boolean getAlarmLedIndication() {
                return alarmLedIndication;
            }

            public List<Integer> getExternalSensorSirenLinkage() {
                return externalSensorSirenLinkage;
            }

            public int getEncryption() {
                return encryption;
            }

            public String getIndexInfoType() {
                return indexInfoType;
            }

            public int getOutputMode() {
                return outputMode;
            }

            public String getExternalSensorAlarmType() {
                return externalSensorAlarmType;
            }

            public String getWifiInfoPassword() {
                return wifiInfoPassword;
            }

            public List<Integer> getDoorSensorSirenLinkage() {
                return doorSensorSirenLinkage;
            }

            public Boolean getDoorSensorEnable() {
                return doorSensorEnable;
            }

            public List<Integer> getTiltSensorSirenLinkage() {
                return tiltSensorSirenLinkage;
            }

            public int getTiltSensorTiltAlarmDelay() {
                return tiltSensorTiltAlarmDelay;
            }

            public Boolean getLedIndication() {
                return ledIndication;
            }

            public String getSmartDevStatus() {
                return smartDevStatus;
            }

            public int getTiltSensorTiltAngle() {
                return tiltSensorTiltAngle;
            }

            public int getLockState() {
                return lockState;
            }

            public int getOutputPulseDuration() {
                return outputPulseDuration;
            }

            public Boolean getTiltSensorEnable() {
                return tiltSensorEnable;
            }

            public String getSn() {
                return sn;
            }

            public int getSensitivity() {
                return sensitivity;
            }

            public Boolean getCardReaderEnable() {
                return cardReaderEnable;
            }

            public double getElectricEnergy() {
                return electricEnergy;
            }

            public List<Integer> getShockSensorSirenLinkage() {
                return shockSensorSirenLinkage;
            }

            public Boolean getShockSensorIgnoreSimpleImpact() {
                return shockSensorIgnoreSimpleImpact;
            }

            public Boolean getViaTrace() {
                return viaTrace;
            }

            public int getShockSensorSensitivity() {
                return shockSensorSensitivity;
            }

            public Boolean getShockSensorEnable() {
                return shockSensorEnable;
            }

            public Boolean getBeepIndication() {
                return beepIndication;
            }

            public Boolean getVolumeTest() {
                return volumeTest;
            }

            public Boolean getFullDayAlarm() {
                return fullDayAlarm;
            }

            public String getTestFunctionType() {
                return testFunctionType;
            }

            public List<Integer> getFaultInfoDetail() {
                return faultInfoDetail;
            }

            public int getBlockState() {
                return blockState;
            }

            public int getRelayIndex() {
                return relayIndex;
            }

            public int getIndexInfoIndex() {
                return indexInfoIndex;
            }

            public int getExternalSensorPeriod() {
                return externalSensorPeriod;
            }

            public double getPower() {
                return power;
            }

            public int getDuration() {
                return duration;
            }

            public double getElectricCurrent() {
                return electricCurrent;
            }

            public int getTriggerAlarmInterval() {
                return triggerAlarmInterval;
            }

            public Boolean getMovementDetectedEnable() {
                return movementDetectedEnable;
            }

            public List<Integer> getMovementDetectedSirenLinkage() {
                return movementDetectedSirenLinkage;
            }

            public String getAlarmType() {
                return alarmType;
            }

            public Boolean getArmingWithoutPassword() {
                return armingWithoutPassword;
            }

            public String getLockStatus() {
                return lockStatus;
            }

            public String getExternalSensorInputType() {
                return externalSensorInputType;
            }

            public int getExternalSensorTimes() {
                return externalSensorTimes;
            }

            public List<Integer> getSubSystems() {
                return subSystems;
            }

            public int getShortAddr() {
                return shortAddr;
            }

            public int getOutputStatus() {
                return outputStatus;
            }

            public String getExternalSensorType() {
                return externalSensorType;
            }

            public int getExternalSensorSensitivity() {
                return externalSensorSensitivity;
            }

            public String getName() {
                return name;
            }

            public int getFaultInfoCount() {
                return faultInfoCount;
            }

            public List<String> getArmProfile() {
                return armProfile;
            }

            public String getSensorType() {
                return sensorType;
            }

            public double getInputVoltage() {
                return inputVoltage;
            }

            public int getSnapshotTimes() {
                return snapshotTimes;
            }

            public String getVersion() {
                return version;
            }

            public String getModel() {
                return model;
            }

            public double getOverTemperatureAlarmUpperLimit() {
                return overTemperatureAlarmUpperLimit;
            }

            public int getAntiMispress() {
                return antiMispress;
            }

            public Boolean getOverTemperatureAlarmEnable() {
                return overTemperatureAlarmEnable;
            }

            public int getEnableDelay() {
                return enableDelay;
            }

            public int getSensorFailure() {
                return sensorFailure;
            }

            public Boolean getWifiInfoSyncEnable() {
                return wifiInfoSyncEnable;
            }

            /**
             * Returns the nested capabilities object or null, so callers must check for null
             * before reading its flags. toString prints null in that case instead of calling into
             * the object.
             */
            public AccessoryCapsBean getAccessoryCaps() {
                return accessoryCaps;
            }

            public Boolean getExternalWifiEnable() {
                return externalWifiEnable;
            }

            public Boolean getEnable() {
                return enable;
            }

            public int getRssi() {
                return rssi;
            }

            public String getAlarmTone() {
                return alarmTone;
            }

            public int getExternalWifiPriority() {
                return externalWifiPriority;
            }

            public List<Integer> getAreaNumber() {
                return areaNumber;
            }

            public Boolean getLockLoginEnable() {
                return lockLoginEnable;
            }

            public String getInputType() {
                return inputType;
            }

            public int getVolume() {
                return volume;
            }

            public int getLedBrightnessLevel() {
                return ledBrightnessLevel;
            }

            public double getAmbientTemperature() {
                return ambientTemperature;
            }

            public int getExPowerCheck() {
                return exPowerCheck;
            }

            public int getBeepVolume() {
                return beepVolume;
            }

            public int getMac() {
                return mac;
            }

            public String getType() {
                return type;
            }

            public int getIntensity() {
                return intensity;
            }

            public String getTamper() {
                return tamper;
            }

            public int getDisableDelay() {
                return disableDelay;
            }

            public Boolean getChime() {
                return chime;
            }

            public String getStatus() {
                return status;
            }

            public Boolean getExternalSensorEnable() {
                return externalSensorEnable;
            }

            public int getExPowerState() {
                return exPowerState;
            }

            public int getOnline() {
                return online;
            }

            public int getHeartbeatInterval() {
                return heartbeatInterval;
            }

            public List<Integer> getRecordChannels() {
                return recordChannels;
            }

            public int getLockLoginTimes() {
                return lockLoginTimes;
            }

            public int getExternalAlarm() {
                return externalAlarm;
            }

            public Boolean getSosEnable() {
                return sosEnable;
            }

            public int getSignal() {
                return signal;
            }

            public Boolean getExternalSensorTamperEnable() {
                return externalSensorTamperEnable;
            }

            public String getExternalSensorTamperType() {
                return externalSensorTamperType;
            }

            public int getExternalSensorTamperStatus() {
                return externalSensorTamperStatus;
            }

            public Boolean getExternalSensor2TamperEnable() {
                return externalSensor2TamperEnable;
            }

            public String getExternalSensor2TamperType() {
                return externalSensor2TamperType;
            }

            public int getExternalSensor2TamperStatus() {
                return externalSensor2TamperStatus;
            }

            public List<Integer> getExternalSensorAreaNumber() {
                return externalSensorAreaNumber;
            }

            public Boolean getExternalSensorUnionInfoEnable() {
                return externalSensorUnionInfoEnable;
            }

            public int getExternalSensorUnionInfo24HDefenceStatus() {
                return externalSensorUnionInfo24HDefenceStatus;
            }

            public Boolean getExternalSensorUnionInfoRecordEnable() {
                return externalSensorUnionInfoRecordEnable;
            }

            public List<Integer> getExternalSensorUnionInfoRecordChannels() {
                return externalSensorUnionInfoRecordChannels;
            }

            /**
             * This getter, getExternalSensor2RecordChannelsInfo and getRecordChannelsInfo return
             * lists with three different element classes. Code that handles them together must
             * treat each class separately or rely only on the common toString.
             */
            public List<ExternalSensorRecordChannelsInfoBean> getExternalSensorRecordChannelsInfo() {
                return externalSensorRecordChannelsInfo;
            }

            public int getExternalSensorUnionInfoEntryDelay() {
                return externalSensorUnionInfoEntryDelay;
            }

            public int getExternalSensorUnionInfoExitDelay() {
                return externalSensorUnionInfoExitDelay;
            }

            public List<Integer> getExternalSensorUnionInfoSirenLinkage() {
                return externalSensorUnionInfoSirenLinkage;
            }

            public Boolean getExternalSensorUnionInfoArmingAtHome() {
                return externalSensorUnionInfoArmingAtHome;
            }

            public Boolean getExternalSensorUnionInfoArmingAtHomeDelayEnable() {
                return externalSensorUnionInfoArmingAtHomeDelayEnable;
            }

            public List<Integer> getExternalSensorKeyswitchInfoControlAreaNum() {
                return externalSensorKeyswitchInfoControlAreaNum;
            }

            public String getExternalSensorKeyswitchInfoControlMode() {
                return externalSensorKeyswitchInfoControlMode;
            }

            public int getExternalSensorKeyswitchInfoControlType() {
                return externalSensorKeyswitchInfoControlType;
            }

            public List<Integer> getExternalSensor2AreaNumber() {
                return externalSensor2AreaNumber;
            }

            public Boolean getExternalSensor2UnionInfoEnable() {
                return externalSensor2UnionInfoEnable;
            }

            public int getExternalSensor2UnionInfo24HDefenceStatus() {
                return externalSensor2UnionInfo24HDefenceStatus;
            }

            public Boolean getExternalSensor2UnionInfoRecordEnable() {
                return externalSensor2UnionInfoRecordEnable;
            }

            public List<Integer> getExternalSensor2UnionInfoRecordChannels() {
                return externalSensor2UnionInfoRecordChannels;
            }

            public List<ExternalSensor2RecordChannelsInfoBean> getExternalSensor2RecordChannelsInfo() {
                return externalSensor2RecordChannelsInfo;
            }

            public int getExternalSensor2UnionInfoEntryDelay() {
                return externalSensor2UnionInfoEntryDelay;
            }

            public int getExternalSensor2UnionInfoExitDelay() {
                return externalSensor2UnionInfoExitDelay;
            }

            public List<Integer> getExternalSensor2UnionInfoSirenLinkage() {
                return externalSensor2UnionInfoSirenLinkage;
            }

            public Boolean getExternalSensor2UnionInfoArmingAtHome() {
                return externalSensor2UnionInfoArmingAtHome;
            }

            public Boolean getExternalSensor2UnionInfoArmingAtHomeDelayEnable() {
                return externalSensor2UnionInfoArmingAtHomeDelayEnable;
            }

            public List<Integer> getExternalSensor2KeyswitchInfoControlAreaNum() {
                return externalSensor2KeyswitchInfoControlAreaNum;
            }

            public String getExternalSensor2KeyswitchInfoControlMode() {
                return externalSensor2KeyswitchInfoControlMode;
            }

            public int getExternalSensor2KeyswitchInfoControlType() {
                return externalSensor2KeyswitchInfoControlType;
            }

            public Boolean getExternalSensorFullDayDefenceStatus() {
                return externalSensorFullDayDefenceStatus;
            }

            public Boolean getExternalSensor2Enable() {
                return externalSensor2Enable;
            }

            public String getExternalSensor2InputType() {
                return externalSensor2InputType;
            }

            public String getExternalSensor2Type() {
                return externalSensor2Type;
            }

            public int getExternalSensor2Period() {
                return externalSensor2Period;
            }

            public int getExternalSensor2Times() {
                return externalSensor2Times;
            }

            public int getExternalSensor2Sensitivity() {
                return externalSensor2Sensitivity;
            }

            public Boolean getExternalSensor2FullDayDefenceStatus() {
                return externalSensor2FullDayDefenceStatus;
            }

            public List<Integer> getExternalSensor2SirenLinkage() {
                return externalSensor2SirenLinkage;
            }

            public Boolean getRecord2Enable() {
                return record2Enable;
            }

            public List<RecordChannelsInfoBean> getRecordChannelsInfo() {
                return recordChannelsInfo;
            }

            /**
             * Setters take raw List parameters and assign them without element checks, so any list
             * compiles here. The declared element type is enforced only when the list is read
             * through the typed getter.
             */
            public void setBellEnable(List bellEnable) {
                this.bellEnable = bellEnable;
            }

            /**
             * Primitive setters accept any int, including negatives; no range is enforced anywhere
             * in this class.
             */
            public void setLoginFailLockTime(int loginFailLockTime) {
                this.loginFailLockTime = loginFailLockTime;
            }

            /**
             * Boolean setters accept null, which returns the flag to its unset state and makes the
             * getter return null again.
             */
            public void setDelayEnable(Boolean delayEnable) {
                this.delayEnable = delayEnable;
            }

            public void setDefenceAreaType(String defenceAreaType) {
                this.defenceAreaType = defenceAreaType;
            }

            public void setDoorState(String doorState) {
                this.doorState = doorState;
            }

            public void setRecordEnable(Boolean recordEnable) {
                this.recordEnable = recordEnable;
            }

            public void setWifiInfoSid(String wifiInfoSid) {
                this.wifiInfoSid = wifiInfoSid;
            }

            public void setPowerState(int powerState) {
                this.powerState = powerState;
            }

            public void setHeartbeatOfflineTimes(int heartbeatOfflineTimes) {
                this.heartbeatOfflineTimes = heartbeatOfflineTimes;
            }

            /**
             * Elements must be ButtonBean for getButton to be usable. toString alone would still
             * print any element class, because listToString only calls toString.
             */
            public void setButton(List button) {
                this.button = button;
            }

            public void setOverTemperatureAlarmLowerLimit(double overTemperatureAlarmLowerLimit) {
                this.overTemperatureAlarmLowerLimit = overTemperatureAlarmLowerLimit;
            }

            public void setSnapshotNumber(int snapshotNumber) {
                this.snapshotNumber = snapshotNumber;
            }

            public void setOperationMode(String operationMode) {
                this.operationMode = operationMode;
            }

            public void setRelayEnable(int relayEnable) {
                this.relayEnable = relayEnable;
            }

            public void setExtAlarmEnable(Boolean extAlarmEnable) {
                this.extAlarmEnable = extAlarmEnable;
            }

            public void setSnapshotResolutionName(String snapshotResolutionName) {
                this.snapshotResolutionName = snapshotResolutionName;
            }

            public void setLedEnable(Boolean ledEnable) {
                this.ledEnable = ledEnable;
            }

            public void setTestEnable(Boolean testEnable) {
                this.testEnable = testEnable;
            }

            public void setTemperature(double temperature) {
                this.temperature = temperature;
            }

            public void setAlarmState(int alarmState) {
                this.alarmState = alarmState;
            }

            public void setVolt(double volt) {
                this.volt = volt;
            }

            public void setBatteryPercent(int batteryPercent) {
                this.batteryPercent = batteryPercent;
            }

            public void setExternalPowerSupplyMode(int externalPowerSupplyMode) {
                this.externalPowerSupplyMode = externalPowerSupplyMode;
            }

            public void setExternalSensorStatus(int externalSensorStatus) {
                this.externalSensorStatus = externalSensorStatus;
            }

            public void setExternalSensor2Status(int externalSensor2Status) {
                this.externalSensor2Status = externalSensor2Status;
            }

            public void setAlarmLedIndication(Boolean alarmLedIndication) {
                this.alarmLedIndication = alarmLedIndication;
            }

            public void setExternalSensorSirenLinkage(List externalSensorSirenLinkage) {
                this.externalSensorSirenLinkage = externalSensorSirenLinkage;
            }

            public void setEncryption(int encryption) {
                this.encryption = encryption;
            }

            public void setIndexInfoType(String indexInfoType) {
                this.indexInfoType = indexInfoType;
            }

            public void setOutputMode(int outputMode) {
                this.outputMode = outputMode;
            }

            public void setExternalSensorAlarmType(String externalSensorAlarmType) {
                this.externalSensorAlarmType = externalSensorAlarmType;
            }

            public void setWifiInfoPassword(String wifiInfoPassword) {
                this.wifiInfoPassword = wifiInfoPassword;
            }

            public void setDoorSensorSirenLinkage(List doorSensorSirenLinkage) {
                this.doorSensorSirenLinkage = doorSensorSirenLinkage;
            }

            public void setDoorSensorEnable(Boolean doorSensorEnable) {
                this.doorSensorEnable = doorSensorEnable;
            }

            public void setTiltSensorSirenLinkage(List tiltSensorSirenLinkage) {
                this.tiltSensorSirenLinkage = tiltSensorSirenLinkage;
            }

            public void setTiltSensorTiltAlarmDelay(int tiltSensorTiltAlarmDelay) {
                this.tiltSensorTiltAlarmDelay = tiltSensorTiltAlarmDelay;
            }

            public void setLedIndication(Boolean ledIndication) {
                this.ledIndication = ledIndication;
            }

            public void setSmartDevStatus(String smartDevStatus) {
                this.smartDevStatus = smartDevStatus;
            }

            public void setTiltSensorTiltAngle(int tiltSensorTiltAngle) {
                this.tiltSensorTiltAngle = tiltSensorTiltAngle;
            }

            public void setLockState(int lockState) {
                this.lockState = lockState;
            }

            public void setOutputPulseDuration(int outputPulseDuration) {
                this.outputPulseDuration = outputPulseDuration;
            }

            public void setTiltSensorEnable(Boolean tiltSensorEnable) {
                this.tiltSensorEnable = tiltSensorEnable;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setSensitivity(int sensitivity) {
                this.sensitivity = sensitivity;
            }

            public void setCardReaderEnable(Boolean cardReaderEnable) {
                this.cardReaderEnable = cardReaderEnable;
            }

            public void setElectricEnergy(double electricEnergy) {
                this.electricEnergy = electricEnergy;
            }

            public void setShockSensorSirenLinkage(List shockSensorSirenLinkage) {
                this.shockSensorSirenLinkage = shockSensorSirenLinkage;
            }

            public void setShockSensorIgnoreSimpleImpact(Boolean shockSensorIgnoreSimpleImpact) {
                this.shockSensorIgnoreSimpleImpact = shockSensorIgnoreSimpleImpact;
            }

            public void setViaTrace(Boolean viaTrace) {
                this.viaTrace = viaTrace;
            }

            public void setShockSensorSensitivity(int shockSensorSensitivity) {
                this.shockSensorSensitivity = shockSensorSensitivity;
            }

            public void setShockSensorEnable(Boolean shockSensorEnable) {
                this.shockSensorEnable = shockSensorEnable;
            }

            public void setBeepIndication(Boolean beepIndication) {
                this.beepIndication = beepIndication;
            }

            public void setVolumeTest(Boolean volumeTest) {
                this.volumeTest = volumeTest;
            }

            public void setFullDayAlarm(Boolean fullDayAlarm) {
                this.fullDayAlarm = fullDayAlarm;
            }

            public void setTestFunctionType(String testFunctionType) {
                this.testFunctionType = testFunctionType;
            }

            public void setFaultInfoDetail(List faultInfoDetail) {
                this.faultInfoDetail = faultInfoDetail;
            }

            public void setBlockState(int blockState) {
                this.blockState = blockState;
            }

            public void setRelayIndex(int relayIndex) {
                this.relayIndex = relayIndex;
            }

            public void setIndexInfoIndex(int indexInfoIndex) {
                this.indexInfoIndex = indexInfoIndex;
            }

            public void setExternalSensorPeriod(int externalSensorPeriod) {
                this.externalSensorPeriod = externalSensorPeriod;
            }

            public void setPower(double power) {
                this.power = power;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setElectricCurrent(double electricCurrent) {
                this.electricCurrent = electricCurrent;
            }

            public void setTriggerAlarmInterval(int triggerAlarmInterval) {
                this.triggerAlarmInterval = triggerAlarmInterval;
            }

            public void setMovementDetectedEnable(Boolean movementDetectedEnable) {
                this.movementDetectedEnable = movementDetectedEnable;
            }

            public void setMovementDetectedSirenLinkage(List movementDetectedSirenLinkage) {
                this.movementDetectedSirenLinkage = movementDetectedSirenLinkage;
            }

            public void setAlarmType(String alarmType) {
                this.alarmType = alarmType;
            }

            public void setArmingWithoutPassword(Boolean armingWithoutPassword) {
                this.armingWithoutPassword = armingWithoutPassword;
            }

            public void setLockStatus(String lockStatus) {
                this.lockStatus = lockStatus;
            }

            public void setExternalSensorInputType(String externalSensorInputType) {
                this.externalSensorInputType = externalSensorInputType;
            }

            public void setExternalSensorTimes(int externalSensorTimes) {
                this.externalSensorTimes = externalSensorTimes;
            }

            public void setSubSystems(List subSystems) {
                this.subSystems = subSystems;
            }

            public void setShortAddr(int shortAddr) {
                this.shortAddr = shortAddr;
            }

            public void setOutputStatus(int outputStatus) {
                this.outputStatus = outputStatus;
            }

            public void setExternalSensorType(String externalSensorType) {
                this.externalSensorType = externalSensorType;
            }

            public void setExternalSensorSensitivity(int externalSensorSensitivity) {
                this.externalSensorSensitivity = externalSensorSensitivity;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setFaultInfoCount(int faultInfoCount) {
                this.faultInfoCount = faultInfoCount;
            }

            /**
             * getArmProfile's return type expects String elements. Any other element class stored
             * here raises ClassCastException when it is read through that getter.
             */
            public void setArmProfile(List armProfile) {
                this.armProfile = armProfile;
            }

            public void setSensorType(String sensorType) {
                this.sensorType = sensorType;
            }

            public void setInputVoltage(double inputVoltage) {
                this.inputVoltage = inputVoltage;
            }

            public void setSnapshotTimes(int snapshotTimes) {
                this.snapshotTimes = snapshotTimes;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setOverTemperatureAlarmUpperLimit(double overTemperatureAlarmUpperLimit) {
                this.overTemperatureAlarmUpperLimit = overTemperatureAlarmUpperLimit;
            }

            public void setAntiMispress(int antiMispress) {
                this.antiMispress = antiMispress;
            }

            public void setOverTemperatureAlarmEnable(Boolean overTemperatureAlarmEnable) {
                this.overTemperatureAlarmEnable = overTemperatureAlarmEnable;
            }

            public void setEnableDelay(int enableDelay) {
                this.enableDelay = enableDelay;
            }

            public void setSensorFailure(int sensorFailure) {
                this.sensorFailure = sensorFailure;
            }

            public void setWifiInfoSyncEnable(Boolean wifiInfoSyncEnable) {
                this.wifiInfoSyncEnable = wifiInfoSyncEnable;
            }

            /**
             * Replaces the whole capabilities object by reference. Nothing is merged from the
             * previous object.
             */
            public void setAccessoryCaps(AccessoryCapsBean accessoryCaps) {
                this.accessoryCaps = accessoryCaps;
            }

            public void setExternalWifiEnable(Boolean externalWifiEnable) {
                this.externalWifiEnable = externalWifiEnable;
            }

            public void setEnable(Boolean enable) {
                this.enable = enable;
            }

            public void setRssi(int rssi) {
                this.rssi = rssi;
            }

            public void setAlarmTone(String alarmTone) {
                this.alarmTone = alarmTone;
            }

            public void setExternalWifiPriority(int externalWifiPriority) {
                this.externalWifiPriority = externalWifiPriority;
            }

            public void setAreaNumber(List areaNumber) {
                this.areaNumber = areaNumber;
            }

            public void setLockLoginEnable(Boolean lockLoginEnable) {
                this.lockLoginEnable = lockLoginEnable;
            }

            public void setInputType(String inputType) {
                this.inputType = inputType;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public void setLedBrightnessLevel(int ledBrightnessLevel) {
                this.ledBrightnessLevel = ledBrightnessLevel;
            }

            public void setAmbientTemperature(double ambientTemperature) {
                this.ambientTemperature = ambientTemperature;
            }

            public void setExPowerCheck(int exPowerCheck) {
                this.exPowerCheck = exPowerCheck;
            }

            public void setBeepVolume(int beepVolume) {
                this.beepVolume = beepVolume;
            }

            public void setMac(int mac) {
                this.mac = mac;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setIntensity(int intensity) {
                this.intensity = intensity;
            }

            public void setTamper(String tamper) {
                this.tamper = tamper;
            }

            public void setDisableDelay(int disableDelay) {
                this.disableDelay = disableDelay;
            }

            public void setChime(Boolean chime) {
                this.chime = chime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setExternalSensorEnable(Boolean externalSensorEnable) {
                this.externalSensorEnable = externalSensorEnable;
            }

            public void setExPowerState(int exPowerState) {
                this.exPowerState = exPowerState;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setHeartbeatInterval(int heartbeatInterval) {
                this.heartbeatInterval = heartbeatInterval;
            }

            public void setRecordChannels(List recordChannels) {
                this.recordChannels = recordChannels;
            }

            public void setLockLoginTimes(int lockLoginTimes) {
                this.lockLoginTimes = lockLoginTimes;
            }

            public void setExternalAlarm(int externalAlarm) {
                this.externalAlarm = externalAlarm;
            }

            public void setSosEnable(Boolean sosEnable) {
                this.sosEnable = sosEnable;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }

            public void setExternalSensorTamperEnable(Boolean externalSensorTamperEnable) {
                this.externalSensorTamperEnable = externalSensorTamperEnable;
            }

            public void setExternalSensorTamperType(String externalSensorTamperType) {
                this.externalSensorTamperType = externalSensorTamperType;
            }

            public void setExternalSensorTamperStatus(int externalSensorTamperStatus) {
                this.externalSensorTamperStatus = externalSensorTamperStatus;
            }

            public void setExternalSensor2TamperEnable(Boolean externalSensor2TamperEnable) {
                this.externalSensor2TamperEnable = externalSensor2TamperEnable;
            }

            public void setExternalSensor2TamperType(String externalSensor2TamperType) {
                this.externalSensor2TamperType = externalSensor2TamperType;
            }

            public void setExternalSensor2TamperStatus(int externalSensor2TamperStatus) {
                this.externalSensor2TamperStatus = externalSensor2TamperStatus;
            }

            public void setExternalSensorAreaNumber(List externalSensorAreaNumber) {
                this.externalSensorAreaNumber = externalSensorAreaNumber;
            }

            public void setExternalSensorUnionInfoEnable(Boolean externalSensorUnionInfoEnable) {
                this.externalSensorUnionInfoEnable = externalSensorUnionInfoEnable;
            }

            public void setExternalSensorUnionInfo24HDefenceStatus(int externalSensorUnionInfo24HDefenceStatus) {
                this.externalSensorUnionInfo24HDefenceStatus = externalSensorUnionInfo24HDefenceStatus;
            }

            public void setExternalSensorUnionInfoRecordEnable(Boolean externalSensorUnionInfoRecordEnable) {
                this.externalSensorUnionInfoRecordEnable = externalSensorUnionInfoRecordEnable;
            }

            public void setExternalSensorUnionInfoRecordChannels(List externalSensorUnionInfoRecordChannels) {
                this.externalSensorUnionInfoRecordChannels = externalSensorUnionInfoRecordChannels;
            }

            public void setExternalSensorRecordChannelsInfo(List externalSensorRecordChannelsInfo) {
                this.externalSensorRecordChannelsInfo = externalSensorRecordChannelsInfo;
            }

            public void setExternalSensorUnionInfoEntryDelay(int externalSensorUnionInfoEntryDelay) {
                this.externalSensorUnionInfoEntryDelay = externalSensorUnionInfoEntryDelay;
            }

            public void setExternalSensorUnionInfoExitDelay(int externalSensorUnionInfoExitDelay) {
                this.externalSensorUnionInfoExitDelay = externalSensorUnionInfoExitDelay;
            }

            public void setExternalSensorUnionInfoSirenLinkage(List externalSensorUnionInfoSirenLinkage) {
                this.externalSensorUnionInfoSirenLinkage = externalSensorUnionInfoSirenLinkage;
            }

            public void setExternalSensorUnionInfoArmingAtHome(Boolean externalSensorUnionInfoArmingAtHome) {
                this.externalSensorUnionInfoArmingAtHome = externalSensorUnionInfoArmingAtHome;
            }

            public void setExternalSensorUnionInfoArmingAtHomeDelayEnable(Boolean externalSensorUnionInfoArmingAtHomeDelayEnable) {
                this.externalSensorUnionInfoArmingAtHomeDelayEnable = externalSensorUnionInfoArmingAtHomeDelayEnable;
            }

            public void setExternalSensorKeyswitchInfoControlAreaNum(List externalSensorKeyswitchInfoControlAreaNum) {
                this.externalSensorKeyswitchInfoControlAreaNum = externalSensorKeyswitchInfoControlAreaNum;
            }

            public void setExternalSensorKeyswitchInfoControlMode(String externalSensorKeyswitchInfoControlMode) {
                this.externalSensorKeyswitchInfoControlMode = externalSensorKeyswitchInfoControlMode;
            }

            public void setExternalSensorKeyswitchInfoControlType(int externalSensorKeyswitchInfoControlType) {
                this.externalSensorKeyswitchInfoControlType = externalSensorKeyswitchInfoControlType;
            }

            public void setExternalSensor2AreaNumber(List externalSensor2AreaNumber) {
                this.externalSensor2AreaNumber = externalSensor2AreaNumber;
            }

            public void setExternalSensor2UnionInfoEnable(Boolean externalSensor2UnionInfoEnable) {
                this.externalSensor2UnionInfoEnable = externalSensor2UnionInfoEnable;
            }

            public void setExternalSensor2UnionInfo24HDefenceStatus(int externalSensor2UnionInfo24HDefenceStatus) {
                this.externalSensor2UnionInfo24HDefenceStatus = externalSensor2UnionInfo24HDefenceStatus;
            }

            public void setExternalSensor2UnionInfoRecordEnable(Boolean externalSensor2UnionInfoRecordEnable) {
                this.externalSensor2UnionInfoRecordEnable = externalSensor2UnionInfoRecordEnable;
            }

            public void setExternalSensor2UnionInfoRecordChannels(List externalSensor2UnionInfoRecordChannels) {
                this.externalSensor2UnionInfoRecordChannels = externalSensor2UnionInfoRecordChannels;
            }

            public void setExternalSensor2RecordChannelsInfo(List externalSensor2RecordChannelsInfo) {
                this.externalSensor2RecordChannelsInfo = externalSensor2RecordChannelsInfo;
            }

            public void setExternalSensor2UnionInfoEntryDelay(int externalSensor2UnionInfoEntryDelay) {
                this.externalSensor2UnionInfoEntryDelay = externalSensor2UnionInfoEntryDelay;
            }

            public void setExternalSensor2UnionInfoExitDelay(int externalSensor2UnionInfoExitDelay) {
                this.externalSensor2UnionInfoExitDelay = externalSensor2UnionInfoExitDelay;
            }

            public void setExternalSensor2UnionInfoSirenLinkage(List externalSensor2UnionInfoSirenLinkage) {
                this.externalSensor2UnionInfoSirenLinkage = externalSensor2UnionInfoSirenLinkage;
            }

            public void setExternalSensor2UnionInfoArmingAtHome(Boolean externalSensor2UnionInfoArmingAtHome) {
                this.externalSensor2UnionInfoArmingAtHome = externalSensor2UnionInfoArmingAtHome;
            }

            public void setExternalSensor2UnionInfoArmingAtHomeDelayEnable(Boolean externalSensor2UnionInfoArmingAtHomeDelayEnable) {
                this.externalSensor2UnionInfoArmingAtHomeDelayEnable = externalSensor2UnionInfoArmingAtHomeDelayEnable;
            }

            public void setExternalSensor2KeyswitchInfoControlAreaNum(List externalSensor2KeyswitchInfoControlAreaNum) {
                this.externalSensor2KeyswitchInfoControlAreaNum = externalSensor2KeyswitchInfoControlAreaNum;
            }

            public void setExternalSensor2KeyswitchInfoControlMode(String externalSensor2KeyswitchInfoControlMode) {
                this.externalSensor2KeyswitchInfoControlMode = externalSensor2KeyswitchInfoControlMode;
            }

            public void setExternalSensor2KeyswitchInfoControlType(int externalSensor2KeyswitchInfoControlType) {
                this.externalSensor2KeyswitchInfoControlType = externalSensor2KeyswitchInfoControlType;
            }

            public void setExternalSensorFullDayDefenceStatus(Boolean externalSensorFullDayDefenceStatus) {
                this.externalSensorFullDayDefenceStatus = externalSensorFullDayDefenceStatus;
            }

            public void setExternalSensor2Enable(Boolean externalSensor2Enable) {
                this.externalSensor2Enable = externalSensor2Enable;
            }

            public void setExternalSensor2InputType(String externalSensor2InputType) {
                this.externalSensor2InputType = externalSensor2InputType;
            }

            public void setExternalSensor2Type(String externalSensor2Type) {
                this.externalSensor2Type = externalSensor2Type;
            }

            public void setExternalSensor2Period(int externalSensor2Period) {
                this.externalSensor2Period = externalSensor2Period;
            }

            public void setExternalSensor2Times(int externalSensor2Times) {
                this.externalSensor2Times = externalSensor2Times;
            }

            public void setExternalSensor2Sensitivity(int externalSensor2Sensitivity) {
                this.externalSensor2Sensitivity = externalSensor2Sensitivity;
            }

            public void setExternalSensor2FullDayDefenceStatus(Boolean externalSensor2FullDayDefenceStatus) {
                this.externalSensor2FullDayDefenceStatus = externalSensor2FullDayDefenceStatus;
            }

            public void setExternalSensor2SirenLinkage(List externalSensor2SirenLinkage) {
                this.externalSensor2SirenLinkage = externalSensor2SirenLinkage;
            }

            public void setRecord2Enable(Boolean record2Enable) {
                this.record2Enable = record2Enable;
            }

            /**
             * Replaces the channel list as a whole; nothing is merged with the channels stored
             * before.
             */
            public void setRecordChannelsInfo(List recordChannelsInfo) {
                this.recordChannelsInfo = recordChannelsInfo;
            }

            /**
             * A copy of DataBean's helper, and the method that toString below calls. For an
             * Integer list holding 1, 4 and 9 it returns [1,4,9], and for a null or empty list it
             * returns [].
             */
            public String listToString(List param) {
                if (param == null || param.size() == 0) {
                    return "[]";
                }
                StringBuffer result = new StringBuffer();
                result.append("[");
                for (Object info: param) {
                    // Nested beans and boxed numbers both pass through toString here. A ButtonBean
                    // element prints as its brace-wrapped text, an Integer as its decimal digits,
                    // and a null element throws NullPointerException.
                    result.append(info.toString());
                    result.append(",");
                }
                result.delete(result.length() - 1,result.length());
                result.append("]");
                return result.toString();
            }

            @Override
            public String toString() {
                // Prints every field in declaration order. Lists go through listToString, and
                // every other value is joined by plain concatenation, which writes null for unset
                // references and calls toString on accessoryCaps. An entry built with the empty
                // constructor prints {bellEnable:[],loginFailLockTime:0,delayEnable:null,… with
                // every list shown as []. The text grows with each nested element, so one entry
                // already yields a long string.
                return "{" +
                        "bellEnable:" + listToString(bellEnable) +
                        ",loginFailLockTime:" + loginFailLockTime +
                        ",delayEnable:" + delayEnable +
                        ",defenceAreaType:" + defenceAreaType +
                        ",doorState:" + doorState +
                        ",recordEnable:" + recordEnable +
                        ",wifiInfoSid:" + wifiInfoSid +
                        ",powerState:" + powerState +
                        ",heartbeatOfflineTimes:" + heartbeatOfflineTimes +
                        ",button:" + listToString(button) +
                        ",overTemperatureAlarmLowerLimit:" + overTemperatureAlarmLowerLimit +
                        ",snapshotNumber:" + snapshotNumber +
                        ",operationMode:" + operationMode +
                        ",relayEnable:" + relayEnable +
                        ",extAlarmEnable:" + extAlarmEnable +
                        ",snapshotResolutionName:" + snapshotResolutionName +
                        ",ledEnable:" + ledEnable +
                        ",testEnable:" + testEnable +
                        ",temperature:" + temperature +
                        ",alarmState:" + alarmState +
                        ",volt:" + volt +
                        ",batteryPercent:" + batteryPercent +
                        ",externalPowerSupplyMode:" + externalPowerSupplyMode +
                        ",externalSensorStatus:" + externalSensorStatus +
                        ",externalSensor2Status:" + externalSensor2Status +
                        ",alarmLedIndication:" + alarmLedIndication +
                        ",externalSensorSirenLinkage:" + listToString(externalSensorSirenLinkage) +
                        ",encryption:" + encryption +
                        ",indexInfoType:" + indexInfoType +
                        ",outputMode:" + outputMode +
                        ",externalSensorAlarmType:" + externalSensorAlarmType +
                        ",wifiInfoPassword:" + wifiInfoPassword +
                        ",doorSensorSirenLinkage:" + listToString(doorSensorSirenLinkage) +
                        ",doorSensorEnable:" + doorSensorEnable +
                        ",tiltSensorSirenLinkage:" + listToString(tiltSensorSirenLinkage) +
                        ",tiltSensorTiltAlarmDelay:" + tiltSensorTiltAlarmDelay +
                        ",ledIndication:" + ledIndication +
                        ",smartDevStatus:" + smartDevStatus +
                        ",tiltSensorTiltAngle:" + tiltSensorTiltAngle +
                        ",lockState:" + lockState +
                        ",outputPulseDuration:" + outputPulseDuration +
                        ",tiltSensorEnable:" + tiltSensorEnable +
                        ",sn:" + sn +
                        ",sensitivity:" + sensitivity +
                        ",cardReaderEnable:" + cardReaderEnable +
                        ",electricEnergy:" + electricEnergy +
                        ",shockSensorSirenLinkage:" + listToString(shockSensorSirenLinkage) +
                        ",shockSensorIgnoreSimpleImpact:" + shockSensorIgnoreSimpleImpact +
                        ",viaTrace:" + viaTrace +
                        ",shockSensorSensitivity:" + shockSensorSensitivity +
                        ",shockSensorEnable:" + shockSensorEnable +
                        ",beepIndication:" + beepIndication +
                        ",volumeTest:" + volumeTest +
                        ",fullDayAlarm:" + fullDayAlarm +
                        ",testFunctionType:" + testFunctionType +
                        ",faultInfoDetail:" + listToString(faultInfoDetail) +
                        ",blockState:" + blockState +
                        ",relayIndex:" + relayIndex +
                        ",indexInfoIndex:" + indexInfoIndex +
                        ",externalSensorPeriod:" + externalSensorPeriod +
                        ",power:" + power +
                        ",duration:" + duration +
                        ",electricCurrent:" + electricCurrent +
                        ",triggerAlarmInterval:" + triggerAlarmInterval +
                        ",movementDetectedEnable:" + movementDetectedEnable +
                        ",movementDetectedSirenLinkage:" + listToString(movementDetectedSirenLinkage) +
                        ",alarmType:" + alarmType +
                        ",armingWithoutPassword:" + armingWithoutPassword +
                        ",lockStatus:" + lockStatus +
                        ",externalSensorInputType:" + externalSensorInputType +
                        ",externalSensorTimes:" + externalSensorTimes +
                        ",subSystems:" + listToString(subSystems) +
                        ",shortAddr:" + shortAddr +
                        ",outputStatus:" + outputStatus +
                        ",externalSensorType:" + externalSensorType +
                        ",externalSensorSensitivity:" + externalSensorSensitivity +
                        ",name:" + name +
                        ",faultInfoCount:" + faultInfoCount +
                        ",armProfile:" + listToString(armProfile) +
                        ",sensorType:" + sensorType +
                        ",inputVoltage:" + inputVoltage +
                        ",snapshotTimes:" + snapshotTimes +
                        ",version:" + version +
                        ",model:" + model +
                        ",overTemperatureAlarmUpperLimit:" + overTemperatureAlarmUpperLimit +
                        ",antiMispress:" + antiMispress +
                        ",overTemperatureAlarmEnable:" + overTemperatureAlarmEnable +
                        ",enableDelay:" + enableDelay +
                        ",sensorFailure:" + sensorFailure +
                        ",wifiInfoSyncEnable:" + wifiInfoSyncEnable +
                        ",accessoryCaps:" + accessoryCaps +
                        ",externalWifiEnable:" + externalWifiEnable +
                        ",enable:" + enable +
                        ",rssi:" + rssi +
                        ",alarmTone:" + alarmTone +
                        ",externalWifiPriority:" + externalWifiPriority +
                        ",areaNumber:" + listToString(areaNumber) +
                        ",lockLoginEnable:" + lockLoginEnable +
                        ",inputType:" + inputType +
                        ",volume:" + volume +
                        ",ledBrightnessLevel:" + ledBrightnessLevel +
                        ",ambientTemperature:" + ambientTemperature +
                        ",exPowerCheck:" + exPowerCheck +
                        ",beepVolume:" + beepVolume +
                        ",mac:" + mac +
                        ",type:" + type +
                        ",intensity:" + intensity +
                        ",tamper:" + tamper +
                        ",disableDelay:" + disableDelay +
                        ",chime:" + chime +
                        ",status:" + status +
                        ",externalSensorEnable:" + externalSensorEnable +
                        ",exPowerState:" + exPowerState +
                        ",online:" + online +
                        ",heartbeatInterval:" + heartbeatInterval +
                        ",recordChannels:" + listToString(recordChannels) +
                        ",lockLoginTimes:" + lockLoginTimes +
                        ",externalAlarm:" + externalAlarm +
                        ",sosEnable:" + sosEnable +
                        ",signal:" + signal +
                        ",externalSensorTamperEnable:" + externalSensorTamperEnable +
                        ",externalSensorTamperType:" + externalSensorTamperType +
                        ",externalSensorTamperStatus:" + externalSensorTamperStatus +
                        ",externalSensor2TamperEnable:" + externalSensor2TamperEnable +
                        ",externalSensor2TamperType:" + externalSensor2TamperType +
                        ",externalSensor2TamperStatus:" + externalSensor2TamperStatus +
                        ",externalSensorAreaNumber:" + listToString(externalSensorAreaNumber) +
                        ",externalSensorUnionInfoEnable:" + externalSensorUnionInfoEnable +
                        ",externalSensorUnionInfo24HDefenceStatus:" + externalSensorUnionInfo24HDefenceStatus +
                        ",externalSensorUnionInfoRecordEnable:" + externalSensorUnionInfoRecordEnable +
                        ",externalSensorUnionInfoRecordChannels:" + listToString(externalSensorUnionInfoRecordChannels) +
                        ",externalSensorRecordChannelsInfo:" + listToString(externalSensorRecordChannelsInfo) +
                        ",externalSensorUnionInfoEntryDelay:" + externalSensorUnionInfoEntryDelay +
                        ",externalSensorUnionInfoExitDelay:" + externalSensorUnionInfoExitDelay +
                        ",externalSensorUnionInfoSirenLinkage:" + listToString(externalSensorUnionInfoSirenLinkage) +
                        ",externalSensorUnionInfoArmingAtHome:" + externalSensorUnionInfoArmingAtHome +
                        ",externalSensorUnionInfoArmingAtHomeDelayEnable:" + externalSensorUnionInfoArmingAtHomeDelayEnable +
                        ",externalSensorKeyswitchInfoControlAreaNum:" + listToString(externalSensorKeyswitchInfoControlAreaNum) +
                        ",externalSensorKeyswitchInfoControlMode:" + externalSensorKeyswitchInfoControlMode +
                        ",externalSensorKeyswitchInfoControlType:" + externalSensorKeyswitchInfoControlType +
                        ",externalSensor2AreaNumber:" + listToString(externalSensor2AreaNumber) +
                        ",externalSensor2UnionInfoEnable:" + externalSensor2UnionInfoEnable +
                        ",externalSensor2UnionInfo24HDefenceStatus:" + externalSensor2UnionInfo24HDefenceStatus +
                        ",externalSensor2UnionInfoRecordEnable:" + externalSensor2UnionInfoRecordEnable +
                        ",externalSensor2UnionInfoRecordChannels:" + listToString(externalSensor2UnionInfoRecordChannels) +
                        ",externalSensor2RecordChannelsInfo:" + listToString(externalSensor2RecordChannelsInfo) +
                        ",externalSensor2UnionInfoEntryDelay:" + externalSensor2UnionInfoEntryDelay +
                        ",externalSensor2UnionInfoExitDelay:" + externalSensor2UnionInfoExitDelay +
                        ",externalSensor2UnionInfoSirenLinkage:" + listToString(externalSensor2UnionInfoSirenLinkage) +
                        ",externalSensor2UnionInfoArmingAtHome:" + externalSensor2UnionInfoArmingAtHome +
                        ",externalSensor2UnionInfoArmingAtHomeDelayEnable:" + externalSensor2UnionInfoArmingAtHomeDelayEnable +
                        ",externalSensor2KeyswitchInfoControlAreaNum:" + listToString(externalSensor2KeyswitchInfoControlAreaNum) +
                        ",externalSensor2KeyswitchInfoControlMode:" + externalSensor2KeyswitchInfoControlMode +
                        ",externalSensor2KeyswitchInfoControlType:" + externalSensor2KeyswitchInfoControlType +
                        ",externalSensorFullDayDefenceStatus:" + externalSensorFullDayDefenceStatus +
                        ",externalSensor2Enable:" + externalSensor2Enable +
                        ",externalSensor2InputType:" + externalSensor2InputType +
                        ",externalSensor2Type:" + externalSensor2Type +
                        ",externalSensor2Period:" + externalSensor2Period +
                        ",externalSensor2Times:" + externalSensor2Times +
                        ",externalSensor2Sensitivity:" + externalSensor2Sensitivity +
                        ",externalSensor2FullDayDefenceStatus:" + externalSensor2FullDayDefenceStatus +
                        ",externalSensor2SirenLinkage:" + listToString(externalSensor2SirenLinkage) +
                        ",record2Enable:" + record2Enable +
                        ",recordChannelsInfo:" + listToString(recordChannelsInfo) +
                        "}";
            }

            /**
             * Leaf bean for one recordChannelsInfo element. It has three String fields with
             * capitalized names and no lists, so its toString needs no list helper.
             */
            public static class RecordChannelsInfoBean implements Serializable {
                public String DeviceID;
                public String ChannelID;
                public String ChannelName;

                /**
                 * Parameters are lower-case and the fields are capitalized, so these plain
                 * assignments reach the fields without a this. qualifier. If a parameter were
                 * renamed to match its field exactly, the assignment would write the parameter to
                 * itself and leave the field unchanged.
                 */
                public RecordChannelsInfoBean(String deviceID, String channelID, String channelName) {
                    DeviceID = deviceID;
                    ChannelID = channelID;
                    ChannelName = channelName;
                }

                /**
                 * Leaves all three strings null.
                 */
                public RecordChannelsInfoBean() {}

                public String getChannelID() {
                    return ChannelID;
                }

                public String getChannelName() {
                    return ChannelName;
                }

                public String getDeviceID() {
                    return DeviceID;
                }

                /**
                 * Setters write the capitalized fields directly and accept null.
                 */
                public void setChannelID(String channelID) {
                    ChannelID = channelID;
                }

                public void setChannelName(String channelName) {
                    ChannelName = channelName;
                }

                public void setDeviceID(String deviceID) {
                    DeviceID = deviceID;
                }

                @Override
                public String toString() {
                    // Prints the capitalized keys as declared. With DeviceID d1, ChannelID 2 and
                    // ChannelName null the result is {DeviceID:d1,ChannelID:2,ChannelName:null}.
                    return "{" +
                            "DeviceID:" + DeviceID +
                            ",ChannelID:" + ChannelID +
                            ",ChannelName:" + ChannelName +
                            "}";
                }
            }

            /**
             * Has the same three String fields and the same behaviour as RecordChannelsInfoBean,
             * but it is a distinct class. An instance of one stored in a list typed for the other
             * raises ClassCastException when that element is read through the typed getter.
             */
            public static class ExternalSensor2RecordChannelsInfoBean implements Serializable {
                public String DeviceID;
                public String ChannelID;
                public String ChannelName;

                /**
                 * Follows the same capitalization rule as the other channel bean: lower-case
                 * parameters feed capitalized fields.
                 */
                public ExternalSensor2RecordChannelsInfoBean(String deviceID, String channelID, String channelName) {
                    DeviceID = deviceID;
                    ChannelID = channelID;
                    ChannelName = channelName;
                }

                public ExternalSensor2RecordChannelsInfoBean() {}

                public String getChannelID() {
                    return ChannelID;
                }

                public String getChannelName() {
                    return ChannelName;
                }

                public String getDeviceID() {
                    return DeviceID;
                }

                public void setChannelID(String channelID) {
                    ChannelID = channelID;
                }

                public void setChannelName(String channelName) {
                    ChannelName = channelName;
                }

                public void setDeviceID(String deviceID) {
                    DeviceID = deviceID;
                }

                @Override
                public String toString() {
                    // Uses the same output format as RecordChannelsInfoBean, so the printed text
                    // alone does not show which of the two classes produced it.
                    return "{" +
                            "DeviceID:" + DeviceID +
                            ",ChannelID:" + ChannelID +
                            ",ChannelName:" + ChannelName +
                            "}";
                }
            }

            /**
             * Channel bean whose ChannelID is a list of Integer. Unlike its two String-only
             * siblings, this class carries its own listToString to print that list.
             */
            public static class ExternalSensorRecordChannelsInfoBean implements Serializable {
                public String DeviceID;
                public List<Integer> ChannelID;
                public String ChannelName;

                /**
                 * channelID arrives as a raw List and is stored by reference without element
                 * checks. getChannelID expects Integer elements.
                 */
                public ExternalSensorRecordChannelsInfoBean(String deviceID,
                                                            List channelID,
                                                            String channelName) {
                    DeviceID = deviceID;
                    ChannelID = channelID;
                    ChannelName = channelName;
                }

                public ExternalSensorRecordChannelsInfoBean() {}

                public List<Integer> getChannelID() {
                    return ChannelID;
                }

                public String getChannelName() {
                    return ChannelName;
                }

                public String getDeviceID() {
                    return DeviceID;
                }

                /**
                 * Replaces the whole ChannelID list. The raw parameter accepts any list at compile
                 * time.
                 */
                public void setChannelID(List channelID) {
                    ChannelID = channelID;
                }

                public void setChannelName(String channelName) {
                    ChannelName = channelName;
                }

                public void setDeviceID(String deviceID) {
                    DeviceID = deviceID;
                }

                /**
                 * Identical to the helper in DataBean; here it prints ChannelID, and a null or
                 * empty ChannelID shows as [].
                 */
                public String listToString(List param) {
                    if (param == null || param.size() == 0) {
                        return "[]";
                    }
                    StringBuffer result = new StringBuffer();
                    result.append("[");
                    for (Object info: param) {
                        result.append(info.toString());
                        result.append(",");
                    }
                    result.delete(result.length() - 1,result.length());
                    result.append("]");
                    return result.toString();
                }

                @Override
                public String toString() {
                    // With DeviceID d1, ChannelID holding 1 and 2, and ChannelName null, the text
                    // is {DeviceID:d1,ChannelID:[1,2],ChannelName:null}.
                    return "{" +
                            "DeviceID:" + DeviceID +
                            ",ChannelID:" + listToString(ChannelID) +
                            ",ChannelName:" + ChannelName +
                            "}";
                }
            }

            /**
             * Element type of ResultsBean.button. It holds an Enable flag, a Type string and a
             * SirenLinkage list of Integer, again with capitalized field names.
             */
            public static class ButtonBean implements Serializable {
                /**
                 * Enable is boxed, so it may be null and needs a null check before it is unboxed.
                 */
                public Boolean Enable;
                public String Type;
                public List<Integer> SirenLinkage;

                /**
                 * Arguments go in the order enable, type, sirenLinkage and are stored by
                 * reference. sirenLinkage is a raw list and is not checked.
                 */
                public ButtonBean(Boolean enable, String type, List sirenLinkage) {
                    Enable = enable;
                    Type = type;
                    SirenLinkage = sirenLinkage;
                }

                public ButtonBean() {}

                /**
                 * Returns this class's capitalized Enable field. It is unrelated to
                 * ResultsBean.getEnable, which reads that class's own lower-case enable field.
                 */
                public Boolean getEnable() {
                    return Enable;
                }

                public List<Integer> getSirenLinkage() {
                    return SirenLinkage;
                }

                public String getType() {
                    return Type;
                }

                public void setEnable(Boolean enable) {
                    Enable = enable;
                }

                public void setSirenLinkage(List sirenLinkage) {
                    SirenLinkage = sirenLinkage;
                }

                public void setType(String type) {
                    Type = type;
                }

                /**
                 * The same bracket-and-comma helper again, used here only for SirenLinkage: a list
                 * holding 2 prints as [2], and a null list prints as [].
                 */
                public String listToString(List param) {
                    if (param == null || param.size() == 0) {
                        return "[]";
                    }
                    StringBuffer result = new StringBuffer();
                    result.append("[");
                    for (Object info: param) {
                        result.append(info.toString());
                        result.append(",");
                    }
                    result.delete(result.length() - 1,result.length());
                    result.append("]");
                    return result.toString();
                }

                @Override
                public String toString() {
                    // For Enable true, Type null and an empty SirenLinkage the result is
                    // {Enable:true,Type:null,SirenLinkage:[]}. ResultsBean embeds this text once
                    // per button inside its button:[…] section.
                    return "{" +
                            "Enable:" + Enable +
                            ",Type:" + Type +
                            ",SirenLinkage:" + listToString(SirenLinkage) +
                            "}";
                }
            }
        }
    }

    /**
     * Capability set attached to a ResultsBean through accessoryCaps. It is nested directly in the
     * outer class, so its full name is GetSmartDevInfoResp.AccessoryCapsBean. It links to two more
     * outer-level beans, ResolutionTypeBean and SupportExternalSensorFeaturesBean, plus a list of
     * its own nested ResolutionTypeInfoBean.
     */
    public static class AccessoryCapsBean implements Serializable {
        public Boolean supportSensitivityTest;
        public Boolean supportWifiInfo;
        /**
         * maxPreRecordTime is a primitive int that defaults to 0. supportNotViaRepeater is a
         * String, unlike the other support fields, which are boxed Boolean, and its getter and
         * setter use String to match.
         */
        public int maxPreRecordTime;
        public String supportNotViaRepeater;
        public Boolean supportAlarmTone;
        public Boolean supportBeepOnDelay;
        public Boolean supportExternalWifi;
        public Boolean supportChime;
        public Boolean supportExternalSensor;
        public Boolean supportSensitivityConfig;
        public Boolean supportOverTemperatureAlarm;
        public ResolutionTypeBean resolutionType;
        /**
         * resolutionTypeInfo holds ResolutionTypeInfoBean elements and supOperationMode holds
         * strings; both print through listToString.
         */
        public List<ResolutionTypeInfoBean> resolutionTypeInfo;
        public List<String> supOperationMode;
        public SupportExternalSensorFeaturesBean supportExternalSensorFeatures;

        /**
         * The parameter order differs from the field order above: resolutionTypeInfo comes third,
         * and resolutionType comes twelfth, just before supportOverTemperatureAlarm. Callers must
         * follow this list, not the field declarations. Neighbouring Boolean parameters can be
         * swapped without a compile error.
         */
        public AccessoryCapsBean(Boolean supportSensitivityTest,
                                 Boolean supportWifiInfo,
                                 List resolutionTypeInfo,
                                 int maxPreRecordTime,
                                 String supportNotViaRepeater,
                                 Boolean supportAlarmTone,
                                 Boolean supportBeepOnDelay,
                                 Boolean supportExternalWifi,
                                 Boolean supportChime,
                                 Boolean supportExternalSensor,
                                 Boolean supportSensitivityConfig,
                                 ResolutionTypeBean resolutionType,
                                 Boolean supportOverTemperatureAlarm,
                                 List supOperationMode,
                                 SupportExternalSensorFeaturesBean supportExternalSensorFeatures) {
            this.supportSensitivityTest = supportSensitivityTest;
            this.supportWifiInfo = supportWifiInfo;
            this.resolutionTypeInfo = resolutionTypeInfo;
            this.maxPreRecordTime = maxPreRecordTime;
            this.supportNotViaRepeater = supportNotViaRepeater;
            this.supportAlarmTone = supportAlarmTone;
            this.supportBeepOnDelay = supportBeepOnDelay;
            this.supportExternalWifi = supportExternalWifi;
            this.supportChime = supportChime;
            this.supportExternalSensor = supportExternalSensor;
            this.supportSensitivityConfig = supportSensitivityConfig;
            this.resolutionType = resolutionType;
            this.supportOverTemperatureAlarm = supportOverTemperatureAlarm;
            this.supOperationMode = supOperationMode;
            this.supportExternalSensorFeatures = supportExternalSensorFeatures;
        }

        /**
         * Leaves every flag and reference null and maxPreRecordTime at 0.
         */
        public AccessoryCapsBean() {}

        /**
         * Getters and setters here are ordered alphabetically, not by field or constructor order.
         * Each one returns or replaces its field directly.
         */
        public int getMaxPreRecordTime() {
            return maxPreRecordTime;
        }

        /**
         * Returns the nested resolution bean or null. It is a single object, separate from the
         * resolutionTypeInfo list.
         */
        public ResolutionTypeBean getResolutionType() {
            return resolutionType;
        }

        public List<ResolutionTypeInfoBean> getResolutionTypeInfo() {
            return resolutionTypeInfo;
        }

        public List<String> getSupOperationMode() {
            return supOperationMode;
        }

        public Boolean getSupportAlarmTone() {
            return supportAlarmTone;
        }

        public Boolean getSupportBeepOnDelay() {
            return supportBeepOnDelay;
        }

        public Boolean getSupportChime() {
            return supportChime;
        }

        public Boolean getSupportExternalSensor() {
            return supportExternalSensor;
        }

        public SupportExternalSensorFeaturesBean getSupportExternalSensorFeatures() {
            return supportExternalSensorFeatures;
        }

        public Boolean getSupportExternalWifi() {
            return supportExternalWifi;
        }

        public String getSupportNotViaRepeater() {
            return supportNotViaRepeater;
        }

        public Boolean getSupportOverTemperatureAlarm() {
            return supportOverTemperatureAlarm;
        }

        public Boolean getSupportSensitivityConfig() {
            return supportSensitivityConfig;
        }

        public Boolean getSupportSensitivityTest() {
            return supportSensitivityTest;
        }

        public Boolean getSupportWifiInfo() {
            return supportWifiInfo;
        }

        public void setMaxPreRecordTime(int maxPreRecordTime) {
            this.maxPreRecordTime = maxPreRecordTime;
        }

        public void setResolutionType(ResolutionTypeBean resolutionType) {
            this.resolutionType = resolutionType;
        }

        /**
         * Stores the raw list by reference. getResolutionTypeInfo expects ResolutionTypeInfoBean
         * elements.
         */
        public void setResolutionTypeInfo(List resolutionTypeInfo) {
            this.resolutionTypeInfo = resolutionTypeInfo;
        }

        public void setSupOperationMode(List supOperationMode) {
            this.supOperationMode = supOperationMode;
        }

        public void setSupportAlarmTone(Boolean supportAlarmTone) {
            this.supportAlarmTone = supportAlarmTone;
        }

        public void setSupportBeepOnDelay(Boolean supportBeepOnDelay) {
            this.supportBeepOnDelay = supportBeepOnDelay;
        }

        public void setSupportChime(Boolean supportChime) {
            this.supportChime = supportChime;
        }

        public void setSupportExternalSensor(Boolean supportExternalSensor) {
            this.supportExternalSensor = supportExternalSensor;
        }

        public void setSupportExternalSensorFeatures(SupportExternalSensorFeaturesBean supportExternalSensorFeatures) {
            this.supportExternalSensorFeatures = supportExternalSensorFeatures;
        }

        public void setSupportExternalWifi(Boolean supportExternalWifi) {
            this.supportExternalWifi = supportExternalWifi;
        }

        public void setSupportNotViaRepeater(String supportNotViaRepeater) {
            this.supportNotViaRepeater = supportNotViaRepeater;
        }

        public void setSupportOverTemperatureAlarm(Boolean supportOverTemperatureAlarm) {
            this.supportOverTemperatureAlarm = supportOverTemperatureAlarm;
        }

        public void setSupportSensitivityConfig(Boolean supportSensitivityConfig) {
            this.supportSensitivityConfig = supportSensitivityConfig;
        }

        public void setSupportSensitivityTest(Boolean supportSensitivityTest) {
            this.supportSensitivityTest = supportSensitivityTest;
        }

        public void setSupportWifiInfo(Boolean supportWifiInfo) {
            this.supportWifiInfo = supportWifiInfo;
        }

        /**
         * Another copy of the list helper. It renders supOperationMode entries as bare strings and
         * resolutionTypeInfo entries through ResolutionTypeInfoBean.toString.
         */
        public String listToString(List param) {
            if (param == null || param.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object info: param) {
                result.append(info.toString());
                result.append(",");
            }
            result.delete(result.length() - 1,result.length());
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            // Prints fields in constructor order, not declaration order, so resolutionTypeInfo
            // appears third. resolutionType and supportExternalSensorFeatures print through their
            // own toString, or as null when unset. An empty instance prints
            // {supportSensitivityTest:null,supportWifiInfo:null,resolutionTypeInfo:[],maxPreRecordTime:0,…
            return "{" +
                    "supportSensitivityTest:" + supportSensitivityTest +
                    ",supportWifiInfo:" + supportWifiInfo +
                    ",resolutionTypeInfo:" + listToString(resolutionTypeInfo) +
                    ",maxPreRecordTime:" + maxPreRecordTime +
                    ",supportNotViaRepeater:" + supportNotViaRepeater +
                    ",supportAlarmTone:" + supportAlarmTone +
                    ",supportBeepOnDelay:" + supportBeepOnDelay +
                    ",supportExternalWifi:" + supportExternalWifi +
                    ",supportChime:" + supportChime +
                    ",supportExternalSensor:" + supportExternalSensor +
                    ",supportSensitivityConfig:" + supportSensitivityConfig +
                    ",resolutionType:" + resolutionType +
                    ",supportOverTemperatureAlarm:" + supportOverTemperatureAlarm +
                    ",supOperationMode:" + listToString(supOperationMode) +
                    ",supportExternalSensorFeatures:" + supportExternalSensorFeatures +
                    "}";
        }

        /**
         * Element of resolutionTypeInfo: two int dimensions and a String label named
         * resolutionType. That label shares its name with the ResolutionTypeBean field in the
         * enclosing class, but here it is a plain String.
         */
        public static class ResolutionTypeInfoBean implements Serializable {
            public int height;
            public String resolutionType;
            public int width;

            /**
             * Parameters run height, resolutionType, width, with the two int values on either side
             * of the String. Passing width first still compiles and swaps the two dimensions.
             */
            public ResolutionTypeInfoBean(int height, String resolutionType, int width) {
                this.height = height;
                this.resolutionType = resolutionType;
                this.width = width;
            }

            public ResolutionTypeInfoBean() {}

            public int getHeight() {
                return height;
            }

            public String getResolutionType() {
                return resolutionType;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setResolutionType(String resolutionType) {
                this.resolutionType = resolutionType;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public String toString() {
                // With height 720, resolutionType null and width 1280 the text is
                // {height:720,resolutionType:null,width:1280}.
                return "{" +
                        "height:" + height +
                        ",resolutionType:" + resolutionType +
                        ",width:" + width +
                        "}";
            }
        }
    }

    /**
     * External-sensor capabilities, referenced from
     * AccessoryCapsBean.supportExternalSensorFeatures. Three fields are lists of String, and two
     * are boxed Boolean flags that stay null when unset.
     */
    public static class SupportExternalSensorFeaturesBean implements Serializable {
        public List<String> supInputType;
        public Boolean supAreaNumber;
        public List<String> supKeyswitchInfo;
        public Boolean supUnionInfo;
        /**
         * sensorType is a list of String here, while ResultsBean.sensorType is a single String.
         */
        public List<String> sensorType;

        /**
         * Arguments run supInputType, supAreaNumber, supKeyswitchInfo, supUnionInfo, sensorType,
         * alternating lists and Boolean flags. All three lists are raw and stored by reference.
         */
        public SupportExternalSensorFeaturesBean(List supInputType,
                                                 Boolean supAreaNumber,
                                                 List supKeyswitchInfo,
                                                 Boolean supUnionInfo,
                                                 List sensorType) {
            this.supInputType = supInputType;
            this.supAreaNumber = supAreaNumber;
            this.supKeyswitchInfo = supKeyswitchInfo;
            this.supUnionInfo = supUnionInfo;
            this.sensorType = sensorType;
        }

        public SupportExternalSensorFeaturesBean() {}

        public List<String> getSensorType() {
            return sensorType;
        }

        public Boolean getSupAreaNumber() {
            return supAreaNumber;
        }

        public List<String> getSupInputType() {
            return supInputType;
        }

        public List<String> getSupKeyswitchInfo() {
            return supKeyswitchInfo;
        }

        public Boolean getSupUnionInfo() {
            return supUnionInfo;
        }

        public void setSensorType(List sensorType) {
            this.sensorType = sensorType;
        }

        public void setSupAreaNumber(Boolean supAreaNumber) {
            this.supAreaNumber = supAreaNumber;
        }

        public void setSupInputType(List supInputType) {
            this.supInputType = supInputType;
        }

        public void setSupKeyswitchInfo(List supKeyswitchInfo) {
            this.supKeyswitchInfo = supKeyswitchInfo;
        }

        public void setSupUnionInfo(Boolean supUnionInfo) {
            this.supUnionInfo = supUnionInfo;
        }

        /**
         * Same helper as elsewhere. All three lists here hold strings, so entries print unquoted,
         * and null or empty lists print as [].
         */
        public String listToString(List param) {
            if (param == null || param.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object info: param) {
                result.append(info.toString());
                result.append(",");
            }
            result.delete(result.length() - 1,result.length());
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            // Lists print through listToString and the two flags through concatenation. With
            // supInputType holding x and y, both flags null and the other lists empty, the output
            // is
            // {supInputType:[x,y],supAreaNumber:null,supKeyswitchInfo:[],supUnionInfo:null,sensorType:[]}.
            return "{" +
                    "supInputType:" + listToString(supInputType) +
                    ",supAreaNumber:" + supAreaNumber +
                    ",supKeyswitchInfo:" + listToString(supKeyswitchInfo) +
                    ",supUnionInfo:" + supUnionInfo +
                    ",sensorType:" + listToString(sensorType) +
                    "}";
        }
    }

    /**
     * Holds two string lists, mainFormat and extraFormat, and is stored in
     * AccessoryCapsBean.resolutionType. There it is a single object, unlike the resolutionTypeInfo
     * list beside it.
     */
    public static class ResolutionTypeBean implements Serializable {
        public List<String> mainFormat;
        public List<String> extraFormat;

        /**
         * Arguments run mainFormat then extraFormat. Both are raw lists of the same static type,
         * so swapping them compiles and exchanges the two.
         */
        public ResolutionTypeBean(List mainFormat,
                                  List extraFormat) {
            this.mainFormat = mainFormat;
            this.extraFormat = extraFormat;
        }

        public ResolutionTypeBean() {}

        public List<String> getExtraFormat() {
            return extraFormat;
        }

        public List<String> getMainFormat() {
            return mainFormat;
        }

        public void setExtraFormat(List extraFormat) {
            this.extraFormat = extraFormat;
        }

        public void setMainFormat(List mainFormat) {
            this.mainFormat = mainFormat;
        }

        /**
         * Last copy of the list helper, printing format strings comma-separated inside brackets.
         */
        public String listToString(List param) {
            if (param == null || param.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            for (Object info: param) {
                result.append(info.toString());
                result.append(",");
            }
            result.delete(result.length() - 1,result.length());
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            // For mainFormat holding x and extraFormat null the result is
            // {mainFormat:[x],extraFormat:[]}, since listToString prints a null list as [].
            return "{" +
                    "mainFormat:" + listToString(mainFormat) +
                    ",extraFormat:" + listToString(extraFormat) +
                    "}";
        }
    }
}
