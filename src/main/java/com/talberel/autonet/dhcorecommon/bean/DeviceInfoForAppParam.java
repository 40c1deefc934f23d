/*
 * Holds a device id and ten int flags, and renders them as text in two ways. toString() gives a
 * brace-delimited listing, and getUrlEncodedParam() gives newline-separated key=value lines. Both
 * use the same fixed field order as the declarations and the all-fields constructor. No method
 * validates the id or limits the flag values.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The androidx Keep annotation stops release builds that shrink code from removing or renaming
 * this class, so its field names stay as written.
 */
@Keep
public class DeviceInfoForAppParam implements Serializable {

    public String deviceId;
    /**
     * The flags are primitive ints, so any flag that is not set is sent as 0 by both toString()
     * and getUrlEncodedParam().
     */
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

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",withChannel:" + withChannel +
                ",withTrusteeship:" + withTrusteeship +
                ",withUpgrade:" + withUpgrade +
                ",withChannelCover:" + withChannelCover +
                ",withAuth:" + withAuth +
                ",withTransfer:" + withTransfer +
                ",withPermission:" + withPermission +
                ",withIot:" + withIot +
                ",withDetection:" + withDetection +
                ",withService:" + withService +
                '}';
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Appends one line per field in declaration order, each one key=value followed by a newline,
     * so the result ends with a newline. Values are concatenated as they stand, so a null deviceId
     * appears as deviceId=null. For example, deviceId "d1" with withChannel 1 and all other flags
     * 0 starts with deviceId=d1, then withChannel=1, then withTrusteeship=0. A new field must be
     * added here, in toString() and in the constructor to stay in step.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId" + "=" + deviceId + "\n");
        stringBuffer.append("withChannel" + "=" + withChannel + "\n");
        stringBuffer.append("withTrusteeship" + "=" + withTrusteeship + "\n");
        stringBuffer.append("withUpgrade" + "=" + withUpgrade + "\n");
        stringBuffer.append("withChannelCover" + "=" + withChannelCover + "\n");
        stringBuffer.append("withAuth" + "=" + withAuth + "\n");
        stringBuffer.append("withTransfer" + "=" + withTransfer + "\n");
        stringBuffer.append("withPermission" + "=" + withPermission + "\n");
        stringBuffer.append("withIot" + "=" + withIot + "\n");
        stringBuffer.append("withDetection" + "=" + withDetection + "\n");
        stringBuffer.append("withService" + "=" + withService + "\n");
        return stringBuffer.toString();
    }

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

    /**
     * Arguments follow the declaration order and are assigned directly, with no range checks on
     * the flags.
     */
    public DeviceInfoForAppParam(String deviceId, int withChannel, int withTrusteeship, int withUpgrade,
                                 int withChannelCover, int withAuth, int withTransfer, int withPermission,
                                 int withIot, int withDetection, int withService) {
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

    /**
     * Leaves deviceId null and every flag 0 until set through the public fields or the setters.
     */
    public DeviceInfoForAppParam() {
    }
}
