/*
 * Holds one device row of the share screens as plain mutable fields, with no logic beyond reading,
 * writing and one copy. Many alias accessors read or write the same field as the primary ones, so
 * a write through any name shows through all of them. deviceSn backs four getters,
 * deviceModelImageJson four, shareConfigJson five and shareTitles three. Being Serializable, the
 * item can travel between screens as a whole.
 */
package app.state;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One device of the share lists: the device (serial number, name, kind, model, hwid, model
 * images), its state (online, PaaS, status), how it is shared (the share titles shown as its
 * permissions, the share config and abilities, how many users share it and may) and whether it is
 * selected. The screens read some fields under other names; those getters are listed last.
 */
public class DeviceItem implements Serializable {
    private String deviceSn;
    private String deviceName;
    private int deviceType;
    private String deviceCatalog;
    private String deviceModel;
    private String hwid;
    private String sourceType;
    private String deviceModelImageJson;
    private boolean online;
    private boolean paasDevice;
    private int deviceStatus;
    /**
     * A plain flag; nothing here clears it, so an item reused in a new list keeps its last
     * selection.
     */
    private boolean selected;
    /**
     * sharedUserCount and shareTotalUserCount are independent ints, and nothing here keeps the
     * first at or below the second.
     */
    private int sharedUserCount;
    private int shareTotalUserCount;
    /**
     * Starts as an empty list, so getPermissions and getSelectedPermit work before any setter
     * runs. setShareTitles, setSelectedPermit and setPermissionTags each store the caller's own
     * list, not a copy.
     */
    private List<String> shareTitles = new ArrayList<>();
    private String shareConfigJson;
    private String shareAbilities;
    private String arcAuth;
    private String functions;
    private boolean manager;
    private int accessType;
    /**
     * Serializing this item succeeds only if every element put here is itself Serializable.
     */
    private List<?> channelList;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeviceModelImageJson() {
        return deviceModelImageJson;
    }

    public void setDeviceModelImageJson(String deviceModelImageJson) {
        this.deviceModelImageJson = deviceModelImageJson;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isPaasDevice() {
        return paasDevice;
    }

    public void setPaasDevice(boolean paasDevice) {
        this.paasDevice = paasDevice;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSharedUserCount() {
        return sharedUserCount;
    }

    public void setSharedUserCount(int sharedUserCount) {
        this.sharedUserCount = sharedUserCount;
    }

    public int getShareTotalUserCount() {
        return shareTotalUserCount;
    }

    public void setShareTotalUserCount(int shareTotalUserCount) {
        this.shareTotalUserCount = shareTotalUserCount;
    }

    public List<String> getShareTitles() {
        return shareTitles;
    }

    public void setShareTitles(List<String> shareTitles) {
        this.shareTitles = shareTitles;
    }

    public String getShareConfigJson() {
        return shareConfigJson;
    }

    public void setShareConfigJson(String shareConfigJson) {
        this.shareConfigJson = shareConfigJson;
    }

    public String getShareAbilities() {
        return shareAbilities;
    }

    public void setShareAbilities(String shareAbilities) {
        this.shareAbilities = shareAbilities;
    }

    public String getArcAuth() {
        return arcAuth;
    }

    public void setArcAuth(String arcAuth) {
        this.arcAuth = arcAuth;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    /**
     * Named getManager rather than isManager; setAdmin writes the same field.
     */
    public boolean getManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    // The same fields under the names other screens read and write them.

    public void setDeviceSN(String deviceSn) {
        // Writes the same field as setDeviceSn, so either setter changes what all four
        // serial-number getters return.
        this.deviceSn = deviceSn;
    }

    public String getDeviceSN() {
        return deviceSn;
    }

    /**
     * Returns the serial number; the item keeps no separate id.
     */
    public String getDeviceId() {
        return deviceSn;
    }

    public String getSerialNumber() {
        return deviceSn;
    }

    public String getName() {
        return deviceName;
    }

    public String getHwId() {
        return hwid;
    }

    /**
     * Returns the int device type, not a path, and getDeviceTypeCode returns the same value.
     */
    public int getIconPath() {
        return deviceType;
    }

    public boolean getDeviceOnline() {
        return online;
    }

    public boolean getIsPaasDevice() {
        return paasDevice;
    }

    /**
     * getModelImages, getModelInfo and getModelDetail all return the one model image JSON string.
     */
    public String getModelImages() {
        return deviceModelImageJson;
    }

    public String getModelInfo() {
        return deviceModelImageJson;
    }

    public List<String> getPermissions() {
        return shareTitles;
    }

    /**
     * getShareJson, getShareInfo, getPermissionJson and getPermission all read shareConfigJson,
     * and setPermissionJson and setPermission overwrite it. An alarm hub's permission JSON and a
     * share config therefore cannot both be kept on one item.
     */
    public String getShareJson() {
        return shareConfigJson;
    }

    public String getShareInfo() {
        return shareConfigJson;
    }

    public String getPermissionJson() {
        return shareConfigJson;
    }

    public String getModelDetail() {
        return deviceModelImageJson;
    }

    public int getAccessType() {
        return accessType;
    }

    /**
     * The same field as getShareTotalUserCount and getMaxShareCount.
     */
    public int getMaxShareNum() {
        return shareTotalUserCount;
    }

    public ArrayList<String> getSelectedPermit() {
        // Returns a fresh copy, so edits to it do not reach this item, unlike getPermissions,
        // which returns the stored list. If a setter stored null, building the copy throws
        // NullPointerException.
        return new ArrayList<>(shareTitles);
    }

    public void setSelectedPermit(List<String> selectedPermit) {
        this.shareTitles = selectedPermit;
    }

    public void setAdmin(boolean admin) {
        this.manager = admin;
    }

    public void setPermissionJson(String permissionJson) {
        this.shareConfigJson = permissionJson;
    }

    public void setPermissionTags(List<String> permissionTags) {
        this.shareTitles = permissionTags;
    }

    /**
     * getSharedCount and getShareCount both read sharedUserCount.
     */
    public int getSharedCount() {
        return sharedUserCount;
    }

    public int getShareCount() {
        return sharedUserCount;
    }

    public int getMaxShareCount() {
        return shareTotalUserCount;
    }

    /** The type code (11 alarm hub, ...) that the presenter keeps as the device type. */
    public int getDeviceTypeCode() {
        return deviceType;
    }

    /**
     * Writes the same field as setDeviceType.
     */
    public void setDeviceTypeCode(int deviceTypeCode) {
        this.deviceType = deviceTypeCode;
    }

    /** An alarm hub's permission JSON, kept as its share config. */
    public String getPermission() {
        return shareConfigJson;
    }

    public void setPermission(String permission) {
        this.shareConfigJson = permission;
    }

    /** The channel list the batch share result hands on (added; no request fills it). */
    public List<?> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<?> channelList) {
        this.channelList = channelList;
    }
}
