/*
 * Carries a device ID, alarm ID, cloud token string and integer multiView value as a mutable bean
 * with public fields, getters and setters. It renders them as newline-terminated key=value text or
 * as a braced key:value summary, in constructor order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloudRecordQueryByAlarmParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 报警ID
     */
    public String alarmId;

    /**
     * 令牌
     */
    public String cloudToken;

    /**
     * 是否多通道
     */
    public int multiView;

    /**
     * Three string parameters come before the int, so swapping deviceId, alarmId or cloudToken
     * still compiles; multiView is stored as any int, with no restriction to 0 or 1.
     */
    public CloudRecordQueryByAlarmParam(String deviceId, String alarmId, String cloudToken, int multiView) {
        this.deviceId = deviceId;
        this.alarmId = alarmId;
        this.cloudToken = cloudToken;
        this.multiView = multiView;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getMultiView() {
        return multiView;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // e.g. "d1", "a7", "t", 1 gives four lines, deviceId=d1, alarmId=a7, cloudToken=t and
        // multiView=1, each ending in a newline.
        param += "deviceId=" + deviceId + "\n" +
        "alarmId=" + alarmId + "\n" +
        "cloudToken=" + cloudToken + "\n" +
        "multiView=" + multiView + "\n";
        return param;
    }

    /**
     * Setter "alarmId"
     * 报警ID
     * @param alarmId 报警ID
     */
    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    /**
     * Setter "cloudToken"
     * 令牌
     * @param cloudToken 令牌
     */
    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    /**
     * Setter "deviceId"
     * 设备ID
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Setter "multiView"
     * 是否多通道
     * @param multiView 是否多通道
     */
    public void setMultiView(int multiView) {
        this.multiView = multiView;
    }

    @Override
    public String toString() {
        String param = "{";
        param += "deviceId:" + deviceId +
        ",alarmId:" + alarmId +
        ",cloudToken:" + cloudToken +
        ",multiView:" + multiView;
        param += "}";
        return param;
    }

    /**
     * Leaves the strings null and multiView 0.
     */
    public CloudRecordQueryByAlarmParam() {}
}
