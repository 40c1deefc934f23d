/*
 * Carries four string request values (deviceId, targetUser, targetOpenUserId and permission), set
 * through the constructor, the setters or the public fields directly. toString renders them as one
 * brace-wrapped key:value line, and getUrlEncodedParam renders them as newline-separated key=value
 * pairs.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateDeviceTheSharerInfoParam implements Serializable {
    public String deviceId;
    public String targetUser;
    public String targetOpenUserId;
    public String permission;

    public UpdateDeviceTheSharerInfoParam() {
    }

    /**
     * Stores the arguments in the order given; all four are strings, so swapping targetUser and
     * targetOpenUserId still compiles.
     */
    public UpdateDeviceTheSharerInfoParam(String deviceId, String targetUser, String targetOpenUserId, String permission) {
        this.deviceId = deviceId;
        this.targetUser = targetUser;
        this.targetOpenUserId = targetOpenUserId;
        this.permission = permission;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public void setTargetOpenUserId(String targetOpenUserId) {
        this.targetOpenUserId = targetOpenUserId;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getTargetUser() {
        return this.targetUser;
    }

    public String getTargetOpenUserId() {
        return this.targetOpenUserId;
    }

    public String getPermission() {
        return this.permission;
    }

    @Override
    public String toString() {
        return "{" + 
            "deviceId:" + this.deviceId + ',' + 
            "targetUser:" + this.targetUser + ',' + 
            "targetOpenUserId:" + this.targetOpenUserId + ',' + 
            "permission:" + this.permission + 
        '}';
    }

    /**
     * Writes the four pairs in declaration order, each ending in a newline, with values inserted
     * as they are; a null permission yields the line permission=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + this.deviceId + "\n" + 
            "targetUser=" + this.targetUser + "\n" + 
            "targetOpenUserId=" + this.targetOpenUserId + "\n" + 
            "permission=" + this.permission + "\n" + 
        "";
    }
}
