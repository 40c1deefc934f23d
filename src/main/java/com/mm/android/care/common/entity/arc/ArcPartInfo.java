/*
 * Carries one alarm-hub accessory's reported state and settings in plain fields, nearly all
 * private with a getter that returns the stored value and a setter that replaces it, so callers
 * fill an instance field by field and read it back with no checks or conversion. The one computed
 * read is getArcCaps, which builds a SensorCaps from the sensorCaps JSON string through
 * Gsoner.getInstance(). Java serialization covers every field, as none is static or transient.
 */
package com.mm.android.care.common.entity.arc;

import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.SensorCaps;
import com.mm.android.mobilecommon.entity.arc.CameraInfo;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;

import java.io.Serializable;
import java.util.List;

/**
 * An accessory (part) of an alarm hub as the hub reports it: identity, area, state, the settings of
 * its kind (siren, keypad, lock, detector, external sensors, buttons) and its video linkage.
 */
public class ArcPartInfo implements Serializable {
    /**
     * Null until set, as is every String, List and nested-object field here; the class sets no
     * defaults.
     */
    private String name;
    private String model;
    private String sn;
    /**
     * Area numbers of the part, kept in the order they were set.
     */
    private List<Integer> areaNumber;
    /**
     * Held apart from areaNumber: nothing here keeps the two lists the same length or matches
     * their entries by position.
     */
    private List<String> areaName;
    /**
     * Subsystem numbers as given; like the other lists, no sorting or duplicate removal is done
     * here.
     */
    private List<Integer> subSystems;
    /**
     * Reads 0 when never set, which looks the same as a reported 0; this holds for every int field
     * in the class.
     */
    private int rssi;
    /**
     * Defaults to false when unset, like every boolean here, so an absent value and a reported
     * false look the same.
     */
    private boolean enable;
    private String type;
    private int shortAddr;
    private int mac;
    /**
     * The setter stores any int, so a value outside 0 to 100 passes through unchanged.
     */
    private int batteryPercent;
    /**
     * A String, kept apart from the int lockState; setting one never updates the other.
     */
    private String lockStatus;
    private String doorState;
    /**
     * An int rather than a boolean, so any int the hub reports is kept as is.
     */
    private int online;
    private int intensity;
    /**
     * Tamper state kept as a String, stored exactly as given.
     */
    private String tamper;
    /**
     * Stored independently of externalAlarm; setting the flag to false doesn't clear that value.
     */
    private boolean extAlarmEnable;
    private int externalAlarm;
    /**
     * ledIndication, beepIndication, alarmLedIndication and ledEnable are four separate booleans;
     * none is derived from another.
     */
    private boolean ledIndication;
    private boolean beepIndication;
    /**
     * Stored without range checks, as are volume and beepVolume; any int is accepted.
     */
    private int sensitivity;
    private int volume;
    private boolean volumeTest;
    /**
     * Never-set temperatures read 0.0, which can't be told from a real reading of zero.
     */
    private double temperature;
    private double ambientTemperature;
    private boolean sosEnable;
    /**
     * First of two area type strings; defenceAreaType2 further down is set and read on its own,
     * with no link to this one.
     */
    private String defenceAreaType;
    private int duration;
    /**
     * Two separate delay values with delayEnable as a third field; the class never combines them,
     * so callers decide how the flag applies.
     */
    private int enableDelay;
    private int disableDelay;
    /**
     * Has two readers, getFullDayAlarm and isFullDayAlarm, which both return this field.
     */
    private boolean fullDayAlarm;
    /**
     * A list of ints rather than a single flag.
     */
    private List<Integer> bellEnable;
    private String version;
    private boolean recordEnable;
    /**
     * Plain channel numbers; the public recordChannelsInfos at the end of the field list is a
     * separate list and isn't derived from this one.
     */
    private List<Integer> recordChannels;
    /**
     * testEnable and testFunctionType are stored apart; the type stays as set even when the flag
     * is false.
     */
    private boolean testEnable;
    private String testFunctionType;
    /**
     * heartbeatInterval and heartbeatOfflineTimes are stored as given; nothing here computes a
     * timeout from them.
     */
    private int heartbeatInterval;
    private int heartbeatOfflineTimes;
    private boolean delayEnable;
    /**
     * Arm profile names as strings, with no validation.
     */
    private List<String> armProfile;
    /**
     * Status as a String; no parsing or mapping to the int online field happens here.
     */
    private String smartDevStatus;
    /**
     * External power appears in exPowerState, exPowerCheck and the externalPowerSupply object;
     * each is stored on its own and none is filled from another.
     */
    private int exPowerState;
    private int beepVolume;
    private boolean alarmLedIndication;
    private int exPowerCheck;
    private boolean ledEnable;
    /**
     * An int, unlike the boolean enable flags around it, so getRelayEnable returns the number
     * stored.
     */
    private int relayEnable;
    private int relayIndex;
    private boolean viaTrace;
    /**
     * sensorType, alarmType and inputType are free strings stored as given; no value list is
     * checked.
     */
    private String sensorType;
    private String alarmType;
    private String inputType;
    private int ledBrightnessLevel;
    private int antiMispress;
    private String operationMode;
    /**
     * Int lock state, independent of the String lockStatus above.
     */
    private int lockState;
    /**
     * loginFailLockTime, lockLoginTimes and lockLoginEnable are three separate fields; the flag
     * doesn't reset the counts.
     */
    private int loginFailLockTime;
    private int lockLoginTimes;
    private boolean armingWithoutPassword;
    private boolean cardReaderEnable;
    private String alarmTone;
    private String snapshotResolutionName;
    /**
     * An int stored as given; the class doesn't map it to any scheme.
     */
    private int encryption;
    private boolean overTemperatureAlarmEnable;
    /**
     * The setters for the two limits store any pair, so nothing here ensures the lower limit is
     * below the upper one.
     */
    private double overTemperatureAlarmLowerLimit;
    private double overTemperatureAlarmUpperLimit;
    /**
     * snapshotNumber, snapshotTimes and triggerAlarmInterval are independent ints taken as given.
     */
    private int snapshotNumber;
    private int snapshotTimes;
    private int triggerAlarmInterval;
    /**
     * JSON text, the only stored form of the caps; getArcCaps parses it each time it's called.
     */
    private String sensorCaps;
    private boolean lockLoginEnable;
    private List<ButtonElement> buttonElements;
    private List<ExternalSensorBean> externalSensorList;
    private ExternalPowerSupply externalPowerSupply;
    private MovementDetected movementDetected;
    private String defenceAreaType2;
    /**
     * Int alarm state, separate from the String alarmType; neither updates the other.
     */
    private int alarmState;
    private boolean chime;
    /**
     * bypassMode, accessMethod and externalDevLink are strings stored as given, with no parsing
     * here.
     */
    private String bypassMode;
    private String accessMethod;
    private String externalDevLink;
    /**
     * Uses the mobilecommon CameraInfo type, not one from this module's arc package.
     */
    private CameraInfo cameraInfo;
    private boolean externalWifiEnable;
    /**
     * Stored as any int, with no range check.
     */
    private int externalWifiPriority;
    /**
     * The sync flag and the wifiInfoSid and wifiInfoPassword strings are separate fields; turning
     * the flag off doesn't clear the strings.
     */
    private boolean wifiInfoSyncEnable;
    private String wifiInfoSid;
    private String wifiInfoPassword;
    /**
     * Element type is the nested class of the GetSmartDevInfo4Care response, so its entries can be
     * put here without conversion.
     */
    private List<GetSmartDevInfo4Care.ResponseData.ResultsElement.DeviceLinkageForCareInfo> deviceLinkageForCareInfos;
    /**
     * The only public field, with no getter or setter, so callers read and write it directly.
     */
    public List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> recordChannelsInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set; editing the
     * returned list changes this part.
     */
    public List<Integer> getAreaNumber() {
        return areaNumber;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show up here.
     */
    public void setAreaNumber(List<Integer> areaNumber) {
        this.areaNumber = areaNumber;
    }

    public List<String> getAreaName() {
        return areaName;
    }

    public void setAreaName(List<String> areaName) {
        this.areaName = areaName;
    }

    public List<Integer> getSubSystems() {
        return subSystems;
    }

    public void setSubSystems(List<Integer> subSystems) {
        this.subSystems = subSystems;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Boolean readers here are named getX, with isFullDayAlarm the only is-prefixed one.
     */
    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(int shortAddr) {
        this.shortAddr = shortAddr;
    }

    public int getMac() {
        return mac;
    }

    public void setMac(int mac) {
        this.mac = mac;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getDoorState() {
        return doorState;
    }

    public void setDoorState(String doorState) {
        this.doorState = doorState;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public boolean getExtAlarmEnable() {
        return extAlarmEnable;
    }

    public void setExtAlarmEnable(boolean extAlarmEnable) {
        this.extAlarmEnable = extAlarmEnable;
    }

    public int getExternalAlarm() {
        return externalAlarm;
    }

    public void setExternalAlarm(int externalAlarm) {
        this.externalAlarm = externalAlarm;
    }

    public boolean getLedIndication() {
        return ledIndication;
    }

    public void setLedIndication(boolean ledIndication) {
        this.ledIndication = ledIndication;
    }

    public boolean getBeepIndication() {
        return beepIndication;
    }

    public void setBeepIndication(boolean beepIndication) {
        this.beepIndication = beepIndication;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean getVolumeTest() {
        return volumeTest;
    }

    public void setVolumeTest(boolean volumeTest) {
        this.volumeTest = volumeTest;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getAmbientTemperature() {
        return ambientTemperature;
    }

    public void setAmbientTemperature(double ambientTemperature) {
        this.ambientTemperature = ambientTemperature;
    }

    public boolean getSosEnable() {
        return sosEnable;
    }

    public void setSosEnable(boolean sosEnable) {
        this.sosEnable = sosEnable;
    }

    public String getDefenceAreaType() {
        return defenceAreaType;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    public int getDisableDelay() {
        return disableDelay;
    }

    public void setDisableDelay(int disableDelay) {
        this.disableDelay = disableDelay;
    }

    public boolean getFullDayAlarm() {
        return fullDayAlarm;
    }

    public void setFullDayAlarm(boolean fullDayAlarm) {
        this.fullDayAlarm = fullDayAlarm;
    }

    public List<Integer> getBellEnable() {
        return bellEnable;
    }

    public void setBellEnable(List<Integer> bellEnable) {
        this.bellEnable = bellEnable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public List<Integer> getRecordChannels() {
        return recordChannels;
    }

    public void setRecordChannels(List<Integer> recordChannels) {
        this.recordChannels = recordChannels;
    }

    public boolean getTestEnable() {
        return testEnable;
    }

    public void setTestEnable(boolean testEnable) {
        this.testEnable = testEnable;
    }

    public String getTestFunctionType() {
        return testFunctionType;
    }

    public void setTestFunctionType(String testFunctionType) {
        this.testFunctionType = testFunctionType;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public int getHeartbeatOfflineTimes() {
        return heartbeatOfflineTimes;
    }

    public void setHeartbeatOfflineTimes(int heartbeatOfflineTimes) {
        this.heartbeatOfflineTimes = heartbeatOfflineTimes;
    }

    public boolean getDelayEnable() {
        return delayEnable;
    }

    public void setDelayEnable(boolean delayEnable) {
        this.delayEnable = delayEnable;
    }

    public List<String> getArmProfile() {
        return armProfile;
    }

    public void setArmProfile(List<String> armProfile) {
        this.armProfile = armProfile;
    }

    public String getSmartDevStatus() {
        return smartDevStatus;
    }

    public void setSmartDevStatus(String smartDevStatus) {
        this.smartDevStatus = smartDevStatus;
    }

    public int getExPowerState() {
        return exPowerState;
    }

    public void setExPowerState(int exPowerState) {
        this.exPowerState = exPowerState;
    }

    public int getBeepVolume() {
        return beepVolume;
    }

    public void setBeepVolume(int beepVolume) {
        this.beepVolume = beepVolume;
    }

    public boolean getAlarmLedIndication() {
        return alarmLedIndication;
    }

    public void setAlarmLedIndication(boolean alarmLedIndication) {
        this.alarmLedIndication = alarmLedIndication;
    }

    public int getExPowerCheck() {
        return exPowerCheck;
    }

    public void setExPowerCheck(int exPowerCheck) {
        this.exPowerCheck = exPowerCheck;
    }

    public boolean getLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(boolean ledEnable) {
        this.ledEnable = ledEnable;
    }

    public int getRelayEnable() {
        return relayEnable;
    }

    public void setRelayEnable(int relayEnable) {
        this.relayEnable = relayEnable;
    }

    public int getRelayIndex() {
        return relayIndex;
    }

    public void setRelayIndex(int relayIndex) {
        this.relayIndex = relayIndex;
    }

    public boolean getViaTrace() {
        return viaTrace;
    }

    public void setViaTrace(boolean viaTrace) {
        this.viaTrace = viaTrace;
    }

    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public int getLedBrightnessLevel() {
        return ledBrightnessLevel;
    }

    public void setLedBrightnessLevel(int ledBrightnessLevel) {
        this.ledBrightnessLevel = ledBrightnessLevel;
    }

    public int getAntiMispress() {
        return antiMispress;
    }

    public void setAntiMispress(int antiMispress) {
        this.antiMispress = antiMispress;
    }

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getLoginFailLockTime() {
        return loginFailLockTime;
    }

    public void setLoginFailLockTime(int loginFailLockTime) {
        this.loginFailLockTime = loginFailLockTime;
    }

    public int getLockLoginTimes() {
        return lockLoginTimes;
    }

    public void setLockLoginTimes(int lockLoginTimes) {
        this.lockLoginTimes = lockLoginTimes;
    }

    public boolean getArmingWithoutPassword() {
        return armingWithoutPassword;
    }

    public void setArmingWithoutPassword(boolean armingWithoutPassword) {
        this.armingWithoutPassword = armingWithoutPassword;
    }

    public boolean getCardReaderEnable() {
        return cardReaderEnable;
    }

    public void setCardReaderEnable(boolean cardReaderEnable) {
        this.cardReaderEnable = cardReaderEnable;
    }

    public String getAlarmTone() {
        return alarmTone;
    }

    public void setAlarmTone(String alarmTone) {
        this.alarmTone = alarmTone;
    }

    public String getSnapshotResolutionName() {
        return snapshotResolutionName;
    }

    public void setSnapshotResolutionName(String snapshotResolutionName) {
        this.snapshotResolutionName = snapshotResolutionName;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public boolean getOverTemperatureAlarmEnable() {
        return overTemperatureAlarmEnable;
    }

    public void setOverTemperatureAlarmEnable(boolean overTemperatureAlarmEnable) {
        this.overTemperatureAlarmEnable = overTemperatureAlarmEnable;
    }

    public double getOverTemperatureAlarmLowerLimit() {
        return overTemperatureAlarmLowerLimit;
    }

    public void setOverTemperatureAlarmLowerLimit(double overTemperatureAlarmLowerLimit) {
        this.overTemperatureAlarmLowerLimit = overTemperatureAlarmLowerLimit;
    }

    public double getOverTemperatureAlarmUpperLimit() {
        return overTemperatureAlarmUpperLimit;
    }

    public void setOverTemperatureAlarmUpperLimit(double overTemperatureAlarmUpperLimit) {
        this.overTemperatureAlarmUpperLimit = overTemperatureAlarmUpperLimit;
    }

    public int getSnapshotNumber() {
        return snapshotNumber;
    }

    public void setSnapshotNumber(int snapshotNumber) {
        this.snapshotNumber = snapshotNumber;
    }

    public int getSnapshotTimes() {
        return snapshotTimes;
    }

    public void setSnapshotTimes(int snapshotTimes) {
        this.snapshotTimes = snapshotTimes;
    }

    public int getTriggerAlarmInterval() {
        return triggerAlarmInterval;
    }

    public void setTriggerAlarmInterval(int triggerAlarmInterval) {
        this.triggerAlarmInterval = triggerAlarmInterval;
    }

    /**
     * Returns the raw JSON string; getArcCaps gives the parsed object.
     */
    public String getSensorCaps() {
        return sensorCaps;
    }

    /**
     * Replaces the caps wholesale; the next getArcCaps call parses the new string.
     */
    public void setSensorCaps(String sensorCaps) {
        this.sensorCaps = sensorCaps;
    }

    public boolean getLockLoginEnable() {
        return lockLoginEnable;
    }

    public void setLockLoginEnable(boolean lockLoginEnable) {
        this.lockLoginEnable = lockLoginEnable;
    }

    public List<ButtonElement> getButtonElements() {
        return buttonElements;
    }

    public void setButtonElements(List<ButtonElement> buttonElements) {
        this.buttonElements = buttonElements;
    }

    public List<ExternalSensorBean> getExternalSensorList() {
        return externalSensorList;
    }

    public void setExternalSensorList(List<ExternalSensorBean> externalSensorList) {
        this.externalSensorList = externalSensorList;
    }

    public ExternalPowerSupply getExternalPowerSupply() {
        return externalPowerSupply;
    }

    public void setExternalPowerSupply(ExternalPowerSupply externalPowerSupply) {
        this.externalPowerSupply = externalPowerSupply;
    }

    public MovementDetected getMovementDetected() {
        return movementDetected;
    }

    public void setMovementDetected(MovementDetected movementDetected) {
        this.movementDetected = movementDetected;
    }

    public String getDefenceAreaType2() {
        return defenceAreaType2;
    }

    public void setDefenceAreaType2(String defenceAreaType2) {
        this.defenceAreaType2 = defenceAreaType2;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public boolean getChime() {
        return chime;
    }

    public void setChime(boolean chime) {
        this.chime = chime;
    }

    public String getBypassMode() {
        return bypassMode;
    }

    public void setBypassMode(String bypassMode) {
        this.bypassMode = bypassMode;
    }

    public String getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(String accessMethod) {
        this.accessMethod = accessMethod;
    }

    public String getExternalDevLink() {
        return externalDevLink;
    }

    public void setExternalDevLink(String externalDevLink) {
        this.externalDevLink = externalDevLink;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Stores the caller's object, not a copy.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public boolean getExternalWifiEnable() {
        return externalWifiEnable;
    }

    public void setExternalWifiEnable(boolean externalWifiEnable) {
        this.externalWifiEnable = externalWifiEnable;
    }

    public int getExternalWifiPriority() {
        return externalWifiPriority;
    }

    public void setExternalWifiPriority(int externalWifiPriority) {
        this.externalWifiPriority = externalWifiPriority;
    }

    public boolean getWifiInfoSyncEnable() {
        return wifiInfoSyncEnable;
    }

    public void setWifiInfoSyncEnable(boolean wifiInfoSyncEnable) {
        this.wifiInfoSyncEnable = wifiInfoSyncEnable;
    }

    public String getWifiInfoSid() {
        return wifiInfoSid;
    }

    public void setWifiInfoSid(String wifiInfoSid) {
        this.wifiInfoSid = wifiInfoSid;
    }

    public String getWifiInfoPassword() {
        return wifiInfoPassword;
    }

    public void setWifiInfoPassword(String wifiInfoPassword) {
        this.wifiInfoPassword = wifiInfoPassword;
    }

    /**
     * Returns the stored list, so adding or removing linkage entries through it changes this part.
     */
    public List<GetSmartDevInfo4Care.ResponseData.ResultsElement.DeviceLinkageForCareInfo> getDeviceLinkageForCareInfos() {
        return deviceLinkageForCareInfos;
    }

    /**
     * Keeps the caller's list as is, including null.
     */
    public void setDeviceLinkageForCareInfos(List<GetSmartDevInfo4Care.ResponseData.ResultsElement.DeviceLinkageForCareInfo> deviceLinkageForCareInfos) {
        this.deviceLinkageForCareInfos = deviceLinkageForCareInfos;
    }

    /**
     * Returns the same field as getFullDayAlarm; either reader sees a change made by
     * setFullDayAlarm.
     */
    public boolean isFullDayAlarm() {
        return fullDayAlarm;
    }

    /**
     * The accessory caps that sensorCaps holds as JSON, or null when there are none.
     */
    public SensorCaps getArcCaps() {
        // Nothing is cached: the string is parsed on every call and the result isn't kept, so
        // edits to the returned SensorCaps never reach sensorCaps; replace the JSON with
        // setSensorCaps to change the caps.
        return sensorCaps == null ? null : Gsoner.getInstance().fromJson(sensorCaps, SensorCaps.class);
    }
}
