/*
 * Holds a device record of 57 public fields, mostly strings with a few int and boolean values, and
 * has no logic beyond plain access. It is filled either through the all-fields constructor or
 * through the empty constructor plus setters; each getter returns its field and each setter
 * assigns it without checks. The class is Serializable but declares no serialVersionUID, so the
 * JVM derives one from the class structure; adding, removing or retyping a field makes earlier
 * serialized forms fail to read back with InvalidClassException.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * @ClassName SmbBindDeviceBean
 */
@Keep
public class SmbBindDeviceBean implements Serializable {
    /**
     * Like every reference field here, this stays null when the object comes from the empty
     * constructor and nothing assigns it.
     */
    public String ability;

    public String accessSource;

    /**
     * This is an int, so an unset value reads as 0 and cannot be told apart from an explicit 0;
     * SmbBindDeviceParam carries the same name as a String, so values moving between the two types
     * must be converted.
     */
    public int addingState;

    public int alarmDefenceStatus;

    public String bindStatus;

    public String canBeUpgrade;

    /**
     * Kept as text, so parse it before any numeric use; Integer.parseInt throws
     * NumberFormatException on null or on content that is not digits.
     */
    public String channelNum;

    public String companyId;

    public String devIp;

    public String devMac;

    /**
     * The port is held as a String, whereas streamPort below is an int; no code here links the
     * two.
     */
    public String devPort;

    public String devSubType;

    public String devType;

    public String devUpdateTime;

    public String deviceCatalog;

    public String deviceCode;

    /**
     * Nothing here ties deviceId, deviceCode and hwId together or checks them; each is an
     * independent string.
     */
    public String deviceId;

    public String deviceModel;

    public String deviceThroughAbility;

    public String deviceType;

    /**
     * Defaults to 0 when unset, like the other int fields addingState, alarmDefenceStatus,
     * encryptMode, signalIntensity, streamPort, supportAsyncCheck and weChatAppletStatus.
     */
    public int deviceWorkStatus;

    public String electric;

    public int encryptMode;

    public String gbCode;

    public String gbStreamModel;

    public String hwId;

    public String illuminance;

    public String isForcedUpgrade;

    /**
     * Stored as text, not as a number or time type; nothing here parses or compares it.
     */
    public String lastStatusTimestamp;

    public String lastVersion;

    public String name;

    public String netType;

    /**
     * A String rather than a boolean, so any comparison must match the exact text the value holds.
     */
    public String onlineStatus;

    public String platForm;

    public String playInfo;

    public String playToken;

    public String productId;

    public String resolutions;

    public String safeCode;

    /**
     * An int, while wifiIntensity and simSigStrength are Strings; reading them together needs a
     * conversion.
     */
    public int signalIntensity;

    public String simSigStrength;

    public String simType;

    public String sourceType;

    public String storeId;

    /**
     * An int, so an unset port reads as 0.
     */
    public int streamPort;

    /**
     * Defaults to false when unset, as do wifiConfigModeOptional and wifiLinkEnable, the other
     * boolean fields.
     */
    public boolean support4G;

    public int supportAsyncCheck;

    public String syncStatus;

    public String type;

    public String version;

    public int weChatAppletStatus;

    public String wifiConfigMode;

    public boolean wifiConfigModeOptional;

    public String wifiIntensity;

    public boolean wifiLinkEnable;

    /**
     * Raw text that may hold any characters; nothing here trims or escapes it.
     */
    public String wifiSsid;

    public String wifiTransferMode;

    /**
     * Assigns each of the 57 arguments to the field of the same name, with no checks and no
     * copying. The argument order does not follow the field order above: it starts ability,
     * bindStatus, deviceCatalog, companyId. Many neighbouring arguments share a type, so swapping
     * two of them, such as deviceType and channelNum or wifiConfigModeOptional and wifiLinkEnable,
     * still compiles and stores the values in each other's fields.
     */
    public SmbBindDeviceBean(String ability, String bindStatus, String deviceCatalog, String companyId, String storeId, String onlineStatus, boolean support4G, String type, String devIp, String devPort, String platForm, String devMac, String accessSource, String lastStatusTimestamp, String wifiConfigMode, boolean wifiConfigModeOptional, boolean wifiLinkEnable, String wifiTransferMode, String deviceId, String deviceCode, String deviceType, String channelNum, String name, String electric, String deviceModel, String netType, String safeCode, String isForcedUpgrade, String canBeUpgrade, String sourceType, String hwId, int addingState, int alarmDefenceStatus, int deviceWorkStatus, String devSubType, String devType, String simType, String simSigStrength, String devUpdateTime, int encryptMode, String resolutions, String syncStatus, String wifiIntensity, String deviceThroughAbility, String version, String lastVersion, int supportAsyncCheck, int streamPort, String gbCode, String gbStreamModel, String productId, String playToken, String playInfo, int weChatAppletStatus, String illuminance, int signalIntensity, String wifiSsid) {
        this.ability = ability;
        this.bindStatus = bindStatus;
        this.deviceCatalog = deviceCatalog;
        this.companyId = companyId;
        this.storeId = storeId;
        this.onlineStatus = onlineStatus;
        this.support4G = support4G;
        this.type = type;
        this.devIp = devIp;
        this.devPort = devPort;
        this.platForm = platForm;
        this.devMac = devMac;
        this.accessSource = accessSource;
        this.lastStatusTimestamp = lastStatusTimestamp;
        this.wifiConfigMode = wifiConfigMode;
        this.wifiConfigModeOptional = wifiConfigModeOptional;
        this.wifiLinkEnable = wifiLinkEnable;
        this.wifiTransferMode = wifiTransferMode;
        this.deviceId = deviceId;
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
        this.channelNum = channelNum;
        this.name = name;
        this.electric = electric;
        this.deviceModel = deviceModel;
        this.netType = netType;
        this.safeCode = safeCode;
        this.isForcedUpgrade = isForcedUpgrade;
        this.canBeUpgrade = canBeUpgrade;
        this.sourceType = sourceType;
        this.hwId = hwId;
        // From here on, int arguments are mixed in among the strings (encryptMode,
        // supportAsyncCheck, streamPort, weChatAppletStatus, signalIntensity); the compiler
        // catches a swap between an int and a String but not one between two Strings.
        this.addingState = addingState;
        this.alarmDefenceStatus = alarmDefenceStatus;
        this.deviceWorkStatus = deviceWorkStatus;
        this.devSubType = devSubType;
        this.devType = devType;
        this.simType = simType;
        this.simSigStrength = simSigStrength;
        this.devUpdateTime = devUpdateTime;
        this.encryptMode = encryptMode;
        this.resolutions = resolutions;
        this.syncStatus = syncStatus;
        this.wifiIntensity = wifiIntensity;
        this.deviceThroughAbility = deviceThroughAbility;
        this.version = version;
        this.lastVersion = lastVersion;
        this.supportAsyncCheck = supportAsyncCheck;
        this.streamPort = streamPort;
        this.gbCode = gbCode;
        this.gbStreamModel = gbStreamModel;
        this.productId = productId;
        this.playToken = playToken;
        this.playInfo = playInfo;
        this.weChatAppletStatus = weChatAppletStatus;
        this.illuminance = illuminance;
        this.signalIntensity = signalIntensity;
        this.wifiSsid = wifiSsid;
    }

    /**
     * Getters return the field itself: for String fields that is the stored reference, and for an
     * object built with the empty constructor they return null, 0 or false.
     */
    public String getAbility() {
        return ability;
    }

    public String getAccessSource() {
        return accessSource;
    }

    public int getAddingState() {
        return addingState;
    }

    public int getAlarmDefenceStatus() {
        return alarmDefenceStatus;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getCanBeUpgrade() {
        return canBeUpgrade;
    }

    public String getChannelNum() {
        return channelNum;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDevIp() {
        return devIp;
    }

    public String getDevMac() {
        return devMac;
    }

    public String getDevPort() {
        return devPort;
    }

    public String getDevSubType() {
        return devSubType;
    }

    public String getDevType() {
        return devType;
    }

    public String getDevUpdateTime() {
        return devUpdateTime;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceThroughAbility() {
        return deviceThroughAbility;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDeviceWorkStatus() {
        return deviceWorkStatus;
    }

    public String getElectric() {
        return electric;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public String getGbCode() {
        return this.gbCode;
    }

    public String getGbStreamModel() {
        return gbStreamModel;
    }

    public String getHwId() {
        return hwId;
    }

    public String getIlluminance() {
        return illuminance;
    }

    public String getIsForcedUpgrade() {
        return isForcedUpgrade;
    }

    public String getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public String getName() {
        return this.name;
    }

    public String getNetType() {
        return netType;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public String getPlayToken() {
        return playToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getResolutions() {
        return resolutions;
    }

    public String getSafeCode() {
        return safeCode;
    }

    public int getSignalIntensity() {
        return signalIntensity;
    }

    public String getSimSigStrength() {
        return simSigStrength;
    }

    public String getSimType() {
        return simType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getStreamPort() {
        return streamPort;
    }

    /**
     * Boolean getters use the get prefix, not is, so code that looks up a method named isSupport4G
     * will not find one.
     */
    public boolean getSupport4G() {
        return support4G;
    }

    public int getSupportAsyncCheck() {
        return supportAsyncCheck;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public int getWeChatAppletStatus() {
        return weChatAppletStatus;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    /**
     * Returns the flag as stored; false is also what an object reports when this flag was never
     * set.
     */
    public boolean getWifiConfigModeOptional() {
        return wifiConfigModeOptional;
    }

    public String getWifiIntensity() {
        return wifiIntensity;
    }

    public boolean getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    /**
     * Setters assign without validation, so empty or unusual values are stored as given; because
     * the fields are public, callers can also write them directly and skip the setters.
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAccessSource(String accessSource) {
        this.accessSource = accessSource;
    }

    /**
     * Any int is accepted, negative ones included; nothing maps it to a set of known states.
     */
    public void setAddingState(int addingState) {
        this.addingState = addingState;
    }

    public void setAlarmDefenceStatus(int alarmDefenceStatus) {
        this.alarmDefenceStatus = alarmDefenceStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCanBeUpgrade(String canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDevIp(String devIp) {
        this.devIp = devIp;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevPort(String devPort) {
        this.devPort = devPort;
    }

    public void setDevSubType(String devSubType) {
        this.devSubType = devSubType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setDevUpdateTime(String devUpdateTime) {
        this.devUpdateTime = devUpdateTime;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceThroughAbility(String deviceThroughAbility) {
        this.deviceThroughAbility = deviceThroughAbility;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * As with the other int setters, the value is taken as is; a 0 here cannot later be told apart
     * from a value that was never set.
     */
    public void setDeviceWorkStatus(int deviceWorkStatus) {
        this.deviceWorkStatus = deviceWorkStatus;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public void setGbCode(String gbCode) {
        this.gbCode = gbCode;
    }

    public void setGbStreamModel(String gbStreamModel) {
        this.gbStreamModel = gbStreamModel;
    }

    public void setHwId(String hwId) {
        this.hwId = hwId;
    }

    public void setIlluminance(String illuminance) {
        this.illuminance = illuminance;
    }

    public void setIsForcedUpgrade(String isForcedUpgrade) {
        this.isForcedUpgrade = isForcedUpgrade;
    }

    /**
     * Takes the value as a String, so a numeric time must be converted before it is passed in.
     */
    public void setLastStatusTimestamp(String lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResolutions(String resolutions) {
        this.resolutions = resolutions;
    }

    public void setSafeCode(String safeCode) {
        this.safeCode = safeCode;
    }

    /**
     * Stored as given; no clamping to a range happens here.
     */
    public void setSignalIntensity(int signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public void setSimSigStrength(String simSigStrength) {
        this.simSigStrength = simSigStrength;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setSupport4G(boolean support4G) {
        this.support4G = support4G;
    }

    public void setSupportAsyncCheck(int supportAsyncCheck) {
        this.supportAsyncCheck = supportAsyncCheck;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWeChatAppletStatus(int weChatAppletStatus) {
        this.weChatAppletStatus = weChatAppletStatus;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public void setWifiIntensity(String wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiLinkEnable(boolean wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    /**
     * Stored as given; an empty string and null stay distinct.
     */
    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * Leaves every reference field null, every int 0 and every boolean false, so callers using it
     * must fill what they need through the setters or the public fields.
     */
    public SmbBindDeviceBean() {}
}
