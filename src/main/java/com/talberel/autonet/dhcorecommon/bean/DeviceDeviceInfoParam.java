/*
 * Holds a device id and ten int fields whose names begin with "with". The ints are stored and
 * returned without any range check. The all-argument constructor takes them in declaration order,
 * so callers must keep that order. getUrlEncodedParam and toString list them in the same order.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceDeviceInfoParam implements Serializable {
    public String deviceId;
    public int withChannel;
    public int withTrusteeship;
    public int withUpgrade;
    public int withChannelCover;
    public int withAuth;
    public int withTransfer;
    public int withPermission;
    public int withIot;
    public int withDetection;
    public int withService;

    /**
     * Ten of the eleven arguments are adjacent ints, so the compiler does not catch two of them
     * being swapped. The assignments mirror the parameter order exactly.
     */
    public DeviceDeviceInfoParam(String deviceId, int withChannel, int withTrusteeship, int withUpgrade, int withChannelCover, int withAuth, int withTransfer, int withPermission, int withIot, int withDetection, int withService) {
        this.deviceId = deviceId;
        this.withChannel = withChannel;
        this.withTrusteeship = withTrusteeship;
        this.withUpgrade = withUpgrade;
        this.withChannelCover = withChannelCover;
        this.withAuth = withAuth;
        this.withTransfer = withTransfer;
        this.withPermission = withPermission;
        this.withIot = withIot;
        this.withDetection = withDetection;
        this.withService = withService;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 以 name=value 的形式逐行列出全部参数
     */
    public String getUrlEncodedParam() {
        // Writes eleven lines, deviceId first and then the ten ints in declaration order, each as
        // name=value plus a newline. For example, withChannel set to 1 gives withChannel=1.
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=" + deviceId + "\n");
        builder.append("withChannel=" + withChannel + "\n");
        builder.append("withTrusteeship=" + withTrusteeship + "\n");
        builder.append("withUpgrade=" + withUpgrade + "\n");
        builder.append("withChannelCover=" + withChannelCover + "\n");
        builder.append("withAuth=" + withAuth + "\n");
        builder.append("withTransfer=" + withTransfer + "\n");
        builder.append("withPermission=" + withPermission + "\n");
        builder.append("withIot=" + withIot + "\n");
        builder.append("withDetection=" + withDetection + "\n");
        builder.append("withService=" + withService + "\n");
        return builder.toString();
    }

    /**
     * The getters and setters from here on run in alphabetical order, not declaration order. Only
     * the constructor and the two text methods follow declaration order.
     */
    public int getWithAuth() {
        return withAuth;
    }

    public int getWithChannel() {
        return withChannel;
    }

    public int getWithChannelCover() {
        return withChannelCover;
    }

    public int getWithDetection() {
        return withDetection;
    }

    public int getWithIot() {
        return withIot;
    }

    public int getWithPermission() {
        return withPermission;
    }

    public int getWithService() {
        return withService;
    }

    public int getWithTransfer() {
        return withTransfer;
    }

    public int getWithTrusteeship() {
        return withTrusteeship;
    }

    public int getWithUpgrade() {
        return withUpgrade;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWithAuth(int withAuth) {
        this.withAuth = withAuth;
    }

    public void setWithChannel(int withChannel) {
        this.withChannel = withChannel;
    }

    public void setWithChannelCover(int withChannelCover) {
        this.withChannelCover = withChannelCover;
    }

    public void setWithDetection(int withDetection) {
        this.withDetection = withDetection;
    }

    public void setWithIot(int withIot) {
        this.withIot = withIot;
    }

    public void setWithPermission(int withPermission) {
        this.withPermission = withPermission;
    }

    public void setWithService(int withService) {
        this.withService = withService;
    }

    public void setWithTransfer(int withTransfer) {
        this.withTransfer = withTransfer;
    }

    public void setWithTrusteeship(int withTrusteeship) {
        this.withTrusteeship = withTrusteeship;
    }

    public void setWithUpgrade(int withUpgrade) {
        this.withUpgrade = withUpgrade;
    }

    @Override
    public String toString() {
        // Uses the same order as getUrlEncodedParam but joins with commas inside braces. A bean
        // with only deviceId d set reads {deviceId:d,withChannel:0,...,withService:0}.
        return "{deviceId:" + this.deviceId + ",withChannel:" + this.withChannel + ",withTrusteeship:" + this.withTrusteeship + ",withUpgrade:" + this.withUpgrade + ",withChannelCover:" + this.withChannelCover + ",withAuth:" + this.withAuth + ",withTransfer:" + this.withTransfer + ",withPermission:" + this.withPermission + ",withIot:" + this.withIot + ",withDetection:" + this.withDetection + ",withService:" + this.withService + "}";
    }

    /**
     * Leaves deviceId null and every int at 0, which is what toString and getUrlEncodedParam then
     * print.
     */
    public DeviceDeviceInfoParam() {
    }
}
