/*
 * Holds one shared-device record as a plain mutable bean with fourteen public fields. Callers may
 * read or write the fields directly or through the matching getters and setters, which only read
 * or assign. Nothing is validated, so any mix of nulls and zeros is accepted and kept as given.
 * Serializable lets whole instances go through Java serialization, and @Keep tells the Android
 * shrinker to keep the class and its members, so code that looks them up by name still finds them.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceShare implements Serializable {

    /**
     * Leaves every String field null and every numeric field 0. An instance built this way and
     * then filled through setters or direct field writes ends up the same as one built with the
     * full constructor.
     */
    public DeviceShare() {

    }

    /**
     * Parameters follow the alphabetical order of the field names. Nine are Strings and four are
     * ints, so two swapped neighbours of the same type still compile and land in the wrong fields
     * without any error.
     */
    public DeviceShare(String channelId, String channelName, int channelType, int devSubType, int devType, String deviceCatalog, String deviceId, String deviceName, long expireTime, int fromCompanyId, String fromUser, String fromUserId, String fromUserTelephone, String permissions) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelType = channelType;
        this.devSubType = devSubType;
        this.devType = devType;
        this.deviceCatalog = deviceCatalog;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.expireTime = expireTime;
        this.fromCompanyId = fromCompanyId;
        this.fromUser = fromUser;
        this.fromUserId = fromUserId;
        this.fromUserTelephone = fromUserTelephone;
        this.permissions = permissions;
    }

    /**
     * The fields are public as well as exposed through accessors, so writes can bypass the
     * setters; both paths use the same storage.
     */
    public String channelId;
    public String channelName;
    public int channelType;
    public int devSubType;
    public int devType;
    public String deviceCatalog;
    public String deviceId;
    public String deviceName;
    /**
     * expireTime is the only long field, so values beyond int range are stored without truncation.
     */
    public long expireTime;
    public int fromCompanyId;
    public String fromUser;
    public String fromUserId;
    public String fromUserTelephone;
    /**
     * permissions is a single String, not a list; any inner structure is left to the code that
     * reads it.
     */
    public String permissions;

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public int getChannelType() {
        return this.channelType;
    }

    public int getDevSubType() {
        return this.devSubType;
    }

    public int getDevType() {
        return this.devType;
    }

    public String getDeviceCatalog() {
        return this.deviceCatalog;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getFromCompanyId() {
        return this.fromCompanyId;
    }

    public String getFromUser() {
        return this.fromUser;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public String getFromUserTelephone() {
        return this.fromUserTelephone;
    }

    public String getPermissions() {
        return this.permissions;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDevSubType(int devSubType) {
        this.devSubType = devSubType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFromCompanyId(int fromCompanyId) {
        this.fromCompanyId = fromCompanyId;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserTelephone(String fromUserTelephone) {
        this.fromUserTelephone = fromUserTelephone;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }
}
