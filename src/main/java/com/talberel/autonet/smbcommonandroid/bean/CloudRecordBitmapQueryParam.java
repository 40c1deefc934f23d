/*
 * Carries a device ID, channel ID, integer year and month, a filterByChannel flag and an
 * unbindQueryAccount string as a mutable bean. getUrlEncodedParam and toString turn the six fields
 * into text in constructor order. String concatenation converts the numbers and the boolean, so
 * they print as digits and as true or false.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloudRecordBitmapQueryParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备通道号
     */
    public String channelId;

    /**
     * 查询年份
     */
    public int year;

    /**
     * 查询月份
     */
    public int month;

    /**
     * 是否按通道查询
     */
    public boolean filterByChannel;

    /**
     * 解绑查询账号
     */
    public String unbindQueryAccount;

    /**
     * Year and month are stored as given, with no range check, so a month outside 1 to 12 or a
     * zero year passes through unchanged.
     */
    public CloudRecordBitmapQueryParam(String deviceId, String channelId, int year, int month, boolean filterByChannel, String unbindQueryAccount) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.year = year;
        this.month = month;
        this.filterByChannel = filterByChannel;
        this.unbindQueryAccount = unbindQueryAccount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getFilterByChannel() {
        return filterByChannel;
    }

    public int getMonth() {
        return month;
    }

    public String getUnbindQueryAccount() {
        return unbindQueryAccount;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // e.g. month 5 prints month=5, filterByChannel true prints filterByChannel=true and a null
        // unbindQueryAccount prints unbindQueryAccount=null; each of the six lines ends in a
        // newline.
        param += "deviceId=" + deviceId + "\n" +
        "channelId=" + channelId + "\n" +
        "year=" + year + "\n" +
        "month=" + month + "\n" +
        "filterByChannel=" + filterByChannel + "\n" +
        "unbindQueryAccount=" + unbindQueryAccount + "\n";
        return param;
    }

    public int getYear() {
        return year;
    }

    /**
     * Setter "channelId"
     * 设备通道号
     * @param channelId 设备通道号
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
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
     * Setter "filterByChannel"
     * 是否按通道查询
     * @param filterByChannel 是否按通道查询
     */
    public void setFilterByChannel(boolean filterByChannel) {
        this.filterByChannel = filterByChannel;
    }

    /**
     * Setter "month"
     * 查询月份
     * @param month 查询月份
     */
    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Setter "unbindQueryAccount"
     * 解绑查询账号
     * @param unbindQueryAccount 解绑查询账号
     */
    public void setUnbindQueryAccount(String unbindQueryAccount) {
        this.unbindQueryAccount = unbindQueryAccount;
    }

    /**
     * Setter "year"
     * 查询年份
     * @param year 查询年份
     */
    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        String param = "{";
        // Uses the same order as getUrlEncodedParam, but with colons and commas inside braces,
        // e.g. {...,month:5,filterByChannel:true,...}.
        param += "deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",year:" + year +
        ",month:" + month +
        ",filterByChannel:" + filterByChannel +
        ",unbindQueryAccount:" + unbindQueryAccount;
        param += "}";
        return param;
    }

    /**
     * A fresh instance has null strings, year and month 0 and filterByChannel false, and both
     * renderings print those defaults.
     */
    public CloudRecordBitmapQueryParam() {}
}
