/*
 * Turns a local device's integer settings into the string fields of a cloud record. The
 * constructor maps module, add type, stream and sound codes to fixed labels and builds a primary
 * key from the device value, an optional port and the module label. It passes the account name and
 * that key to SynchronizeLocalDeviceHelper.getEncryptStr to make did, and passes address, user and
 * password each with the key through getEncryptStrByDid. A no-arg constructor and setters let the
 * record be filled field by field.
 */
package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;

public class LocalDeviceToCloudEntity {
    private String accountUserName;// 当前账号的用户名
    private String moduleType;// 模块类型：CCTV（监控）、DOOR（门禁）、 ALARM（防越报警）
    private String did;// 由账号和序列号、模块类型等生成的加密值
    private String deviceAddType;// 添加方式：IP、QuickDDNS、P2P、P2POverSea 等
    private String deviceSN;
    private String deviceDdnsDomain;
    private String deviceIp;
    private String devicePort;
    private String deviceUser;
    private String devicePassword;
    private String deviceName;// 备注名称
    private String channelCount;// 通道个数
    private String previewType;// 主码流：StreamMain、辅码流：StreamExtra
    private String playbackType;// 主码流：StreamMain、辅码流：StreamExtra
    private String isSupportPreview;// 空字符串
    private String hasVTO;// 空字符串
    private String soundOnly;// false:非音柱设备，true:音柱设备
    private String roomName; // 房间ID
    private String showRoomName; // 房间名字
    private String extra;// 辅助字段

    /**
     * Module code 0 gives "CCTV", 1 "DOOR", 2 "ALARM", and any other code also falls back to
     * "CCTV".
     */
    public LocalDeviceToCloudEntity(String accountUserName, int deviceAddType, int moduleType, String deviceSN, String
                                            devicePort, String deviceUser, String devicePassword, String deviceName, int channelCount,
                                    int previewType, int playbackType, int soundOnly, String
                                            roomName, String showRoomName) {
        this.accountUserName = accountUserName;
        String moduleTypeStr = "";
        switch (moduleType) {
            case 0:
                moduleTypeStr = "CCTV";
                break;
            case 1:
                moduleTypeStr = "DOOR";
                break;
            case 2:
                moduleTypeStr = "ALARM";
                break;
            default:
                moduleTypeStr = "CCTV";
                break;
        }
        this.moduleType = moduleTypeStr;

        // For an add type outside 0 to 5 no case matches: did, deviceAddType, deviceSN,
        // deviceDdnsDomain, deviceIp and devicePort stay null, and the user and password below are
        // processed with this empty key.
        String primaryKey = "";
        switch (deviceAddType) {
            case 4:
                // The key joins serial and module label, e.g. serial "ABC" with module code 0
                // gives "ABC_CCTV".
                primaryKey = deviceSN + "_" + moduleTypeStr;
                did = SynchronizeLocalDeviceHelper.getEncryptStr(accountUserName, primaryKey);
                this.deviceAddType = "P2P";
                this.deviceSN = deviceSN;
                this.deviceDdnsDomain = "";
                this.deviceIp = "";
                this.devicePort = "";
                break;
            case 0:
            // Codes 0 and 5 both map to "P2POverSea", keeping the serial in plain form like the
            // P2P case.
            case 5:
                primaryKey = deviceSN + "_" + moduleTypeStr;
                did = SynchronizeLocalDeviceHelper.getEncryptStr(accountUserName, primaryKey);
                this.deviceAddType = "P2POverSea";
                this.deviceSN = deviceSN;
                this.deviceDdnsDomain = "";
                this.deviceIp = "";
                this.devicePort = "";
                break;
            case 3:
                // The port joins the key, e.g. "ABC_80_DOOR", so one deviceSN value on two ports
                // yields two distinct keys and dids.
                primaryKey = deviceSN + "_" + devicePort + "_" + moduleTypeStr;
                did = SynchronizeLocalDeviceHelper.getEncryptStr(accountUserName, primaryKey);
                this.deviceAddType = "IP";
                this.deviceSN = "";
                this.deviceDdnsDomain = "";
                // For this add type the deviceSN argument is stored, after processing, as
                // deviceIp, and deviceSN itself is emptied.
                this.deviceIp = SynchronizeLocalDeviceHelper.getEncryptStrByDid(primaryKey, deviceSN);
                this.devicePort = devicePort;
                break;
            case 1:
                primaryKey = deviceSN + "_" + moduleTypeStr;
                did = SynchronizeLocalDeviceHelper.getEncryptStr(accountUserName, primaryKey);
                this.deviceAddType = "QuickDDNS";
                this.deviceSN = "";
                // The deviceSN argument is stored, after processing, as the DDNS domain; code 2
                // below does the same and differs only in its add-type label.
                this.deviceDdnsDomain = SynchronizeLocalDeviceHelper.getEncryptStrByDid(primaryKey, deviceSN);
                this.deviceIp = "";
                this.devicePort = "";
                break;
            case 2:
                primaryKey = deviceSN + "_" + moduleTypeStr;
                did = SynchronizeLocalDeviceHelper.getEncryptStr(accountUserName, primaryKey);
                this.deviceAddType = "DahuaDDNS";
                this.deviceSN = "";
                this.deviceDdnsDomain = SynchronizeLocalDeviceHelper.getEncryptStrByDid(primaryKey, deviceSN);
                this.deviceIp = "";
                this.devicePort = "";
                break;
        }
        // Runs for every add type after the switch, so user and password are always processed with
        // the same key that produced did.
        this.deviceUser = SynchronizeLocalDeviceHelper.getEncryptStrByDid(primaryKey, deviceUser);
        this.devicePassword = SynchronizeLocalDeviceHelper.getEncryptStrByDid(primaryKey, devicePassword);
        this.deviceName = deviceName;
        // Stored as text, e.g. 4 becomes "4".
        this.channelCount = channelCount + "";

        // Preview code 0 gives "StreamMain" and 1 "StreamExtra"; any other code leaves previewType
        // null.
        switch (previewType) {
            case 0:
                this.previewType = "StreamMain";
                break;
            case 1:
                this.previewType = "StreamExtra";
                break;
        }
        // Playback codes start at 1, unlike preview: 1 gives "StreamMain", 2 "StreamExtra", and 0
        // or any other code leaves playbackType null.
        switch (playbackType) {
            case 1:
                this.playbackType = "StreamMain";
                break;
            case 2:
                this.playbackType = "StreamExtra";
                break;
        }
        this.isSupportPreview = "";
        this.hasVTO = "";
        // 1 gives "true" and 0 "false"; any other code leaves soundOnly null.
        switch (soundOnly) {
            case 1:
                this.soundOnly = "true";
                break;
            case 0:
                this.soundOnly = "false";
                break;
        }
        this.roomName = roomName;
        this.showRoomName = showRoomName;
        this.extra = "";
    }

    /**
     * Leaves every field null, so callers fill the record through the setters below.
     */
    public LocalDeviceToCloudEntity() {
        super();
    }

    public String getChannelCount() {
        return channelCount;
    }

    public String getDeviceAddType() {
        return deviceAddType;
    }

    public String getDeviceDdnsDomain() {
        return deviceDdnsDomain;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public String getDid() {
        return did;
    }

    public String getExtra() {
        return extra;
    }

    public String getHasVTO() {
        return hasVTO;
    }

    public String getIsSupportPreview() {
        return isSupportPreview;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPlaybackType() {
        return playbackType;
    }

    public String getPreviewType() {
        return previewType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShowRoomName() {
        return showRoomName;
    }

    public String getSoundOnly() {
        return soundOnly;
    }

    public void setChannelCount(String channelCount) {
        this.channelCount = channelCount;
    }

    public void setDeviceAddType(String deviceAddType) {
        this.deviceAddType = deviceAddType;
    }

    public void setDeviceDdnsDomain(String deviceDdnsDomain) {
        this.deviceDdnsDomain = deviceDdnsDomain;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHasVTO(String hasVTO) {
        this.hasVTO = hasVTO;
    }

    public void setIsSupportPreview(String isSupportPreview) {
        this.isSupportPreview = isSupportPreview;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public void setPreviewType(String previewType) {
        this.previewType = previewType;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShowRoomName(String showRoomName) {
        this.showRoomName = showRoomName;
    }

    public void setSoundOnly(String soundOnly) {
        this.soundOnly = soundOnly;
    }


}
