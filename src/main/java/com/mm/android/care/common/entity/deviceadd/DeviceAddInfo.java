/*
 * Holds the cloud's pre-binding answer for one device, mostly as text fields that plain accessors
 * read and write with no checks. Callers get yes/no answers from two derived tests:
 * isDeviceInServer reads deviceExist and isP2PDev reads accessType. The two enums give the fixed
 * names that status and configMode text are compared against. Channels sit in a public list next
 * to the private fields. Nothing here validates or converts values, so every string reaches
 * callers exactly as set, null included.
 */
package com.mm.android.care.common.entity.deviceadd;

import java.util.List;

/**
 * A device about to be added, as the cloud reports it before binding: whether it exists and who
 * bound it, its kind and model, how it connects and plays, its versions and its channels; ability,
 * caps and status are those of com.talberel.care.entitydefine.DeviceAddInfo.
 */
public class DeviceAddInfo extends com.talberel.care.entitydefine.DeviceAddInfo {
    /**
     * Public and null until assigned; unlike the other fields it has no accessor, so callers read
     * and replace the list directly.
     */
    public List<Channel> channels;
    /**
     * Kept as text; only isDeviceInServer interprets it.
     */
    private String deviceExist;
    /**
     * The binding state and the bound account are plain text; this class draws no conclusion from
     * them.
     */
    private String bindStatus;
    private String bindAcount;
    private String deviceSn;
    /**
     * Kept as text; only isP2PDev interprets it.
     */
    private String accessType;
    private String brand;
    private String family;
    private String type;
    private String deviceModel;
    /**
     * modelName, deviceModel, type, family and catalog are separate fields with no link between
     * them; setting one leaves the others as they were.
     */
    private String modelName;
    private String catalog;
    private String sourceType;
    private String hwid;
    /**
     * The channel count as reported; nothing here checks it against the size of channels, so the
     * two can differ.
     */
    private int channelNum;
    /**
     * The three ports are kept as strings, so a blank or non-numeric value passes through
     * unchanged and any parsing is left to the reader.
     */
    private String port;
    private String rtspPort;
    private String p2pPort;
    /**
     * The TLS, tracking and deposit flags are strings, not booleans; this class attaches no
     * meaning to their values.
     */
    private String tlsEnable;
    private String trackFollowStatus;
    /**
     * Held as one string; this class neither splits it nor maps it to ConfigMode values.
     */
    private String configMode;
    private String wifiTransferMode;
    /**
     * The address text for a setup video, returned unchanged; null until set.
     */
    private String watchSetupVideoUrl;
    private String depositSupport;
    private String streamAddr;
    private String streamInfo;
    private String playInfo;
    /**
     * The tokens, safe code and salt are stored as the cloud's text and returned as they are;
     * nothing here encodes or checks them.
     */
    private String paasToken;
    private String playToken;
    private String playTokenKey;
    /**
     * An int flag, while isCanBeUpgrade is a boolean; it reads 0 until set, and this class gives
     * no meaning to any value.
     */
    private int isForcedUpgrade;
    private boolean isCanBeUpgrade;
    /**
     * The current and upgrade versions are free text; no comparison between them is done here.
     */
    private String deviceVersion;
    private String deviceUpgradeVersion;
    /**
     * Holds model image data as one JSON string; this class does not parse it.
     */
    private String deviceModelImageJson;
    private String netType;
    /**
     * Signal strength kept as text, not as a number.
     */
    private String simIntensity;
    private String deviceSafeCode;
    private String salt;
    /**
     * The stream size as an int, 0 until set; each deviceadd Channel carries a field of the same
     * name.
     */
    private int videoPlayStreamSize;
    private String productName;
    /**
     * The front, back and wired URLs are plain strings returned as set.
     */
    private String frontUrl;
    private String backUrl;
    private String wiredUrl;
    /**
     * sid and deviceType are strings with no link to the type field or to Status.
     */
    private String sid;
    private String deviceType;
    /**
     * Plain booleans that read false until set, unlike the string flags above.
     */
    private boolean deviceRegistered;
    private boolean supportLocalAdd;

    /** The device's state as the cloud reports it; its name() is the status text. */
    public enum Status {
        /**
         * Constant names are lower case, so Status.online.name() yields "online"; valueOf on text
         * in another case throws IllegalArgumentException.
         */
        online, offline, sleep, upgrading
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getBindAcount() {
        return bindAcount;
    }

    public void setBindAcount(String bindAcount) {
        this.bindAcount = bindAcount;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(String rtspPort) {
        this.rtspPort = rtspPort;
    }

    public String getP2pPort() {
        return p2pPort;
    }

    public void setP2pPort(String p2pPort) {
        this.p2pPort = p2pPort;
    }

    public String getTlsEnable() {
        return tlsEnable;
    }

    public void setTlsEnable(String tlsEnable) {
        this.tlsEnable = tlsEnable;
    }

    public String getTrackFollowStatus() {
        return trackFollowStatus;
    }

    public void setTrackFollowStatus(String trackFollowStatus) {
        this.trackFollowStatus = trackFollowStatus;
    }

    public String getConfigMode() {
        return configMode;
    }

    public void setConfigMode(String configMode) {
        this.configMode = configMode;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    public String getWatchSetupVideoUrl() {
        return watchSetupVideoUrl;
    }

    public void setWatchSetupVideoUrl(String watchSetupVideoUrl) {
        this.watchSetupVideoUrl = watchSetupVideoUrl;
    }

    public String getDepositSupport() {
        return depositSupport;
    }

    public void setDepositSupport(String depositSupport) {
        this.depositSupport = depositSupport;
    }

    public String getStreamAddr() {
        return streamAddr;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public String getStreamInfo() {
        return streamInfo;
    }

    public void setStreamInfo(String streamInfo) {
        this.streamInfo = streamInfo;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public String getPaasToken() {
        return paasToken;
    }

    public void setPaasToken(String paasToken) {
        this.paasToken = paasToken;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getPlayTokenKey() {
        return playTokenKey;
    }

    public void setPlayTokenKey(String playTokenKey) {
        this.playTokenKey = playTokenKey;
    }

    public int getIsForcedUpgrade() {
        return isForcedUpgrade;
    }

    public void setIsForcedUpgrade(int isForcedUpgrade) {
        this.isForcedUpgrade = isForcedUpgrade;
    }

    /**
     * Reads the boolean field directly; it returns false until setIsCanBeUpgrade(true) is called.
     */
    public boolean getIsCanBeUpgrade() {
        return isCanBeUpgrade;
    }

    public void setIsCanBeUpgrade(boolean isCanBeUpgrade) {
        this.isCanBeUpgrade = isCanBeUpgrade;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceUpgradeVersion() {
        return deviceUpgradeVersion;
    }

    public void setDeviceUpgradeVersion(String deviceUpgradeVersion) {
        this.deviceUpgradeVersion = deviceUpgradeVersion;
    }

    public String getDeviceModelImageJson() {
        return deviceModelImageJson;
    }

    public void setDeviceModelImageJson(String deviceModelImageJson) {
        this.deviceModelImageJson = deviceModelImageJson;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getSimIntensity() {
        return simIntensity;
    }

    public void setSimIntensity(String simIntensity) {
        this.simIntensity = simIntensity;
    }

    public String getDeviceSafeCode() {
        return deviceSafeCode;
    }

    public void setDeviceSafeCode(String deviceSafeCode) {
        this.deviceSafeCode = deviceSafeCode;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    /** The ways a device can be put on Wi-Fi; configMode lists them by name. */
    public enum ConfigMode {
        /**
         * valueOf("SmartConfig") finds the first constant; matching is case-sensitive, so
         * "smartconfig" would throw IllegalArgumentException.
         */
        SmartConfig, LAN, SoundWave
    }

    /** Whether the cloud knows the device (deviceExist is "exist"). */
    public boolean isDeviceInServer() {
        // Calling equalsIgnoreCase on the literal keeps a null deviceExist from throwing: null
        // gives false, "Exist" or "EXIST" gives true, and any other text gives false.
        return "exist".equalsIgnoreCase(deviceExist);
    }

    /** Whether the device connects through P2P (accessType "P2P"). */
    public boolean isP2PDev() {
        // The same null-safe, case-blind test: "p2p" gives true, while null or any other text
        // gives false.
        return "P2P".equalsIgnoreCase(accessType);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getWiredUrl() {
        return wiredUrl;
    }

    public void setWiredUrl(String wiredUrl) {
        this.wiredUrl = wiredUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isDeviceRegistered() {
        return deviceRegistered;
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        this.deviceRegistered = deviceRegistered;
    }

    public boolean isSupportLocalAdd() {
        return supportLocalAdd;
    }

    public void setSupportLocalAdd(boolean supportLocalAdd) {
        this.supportLocalAdd = supportLocalAdd;
    }
}
