/*
 * Carries device and channel IDs, begin and end time strings, a filterByChannel flag, an int
 * count, an orderAsc flag and an unbindQueryAccount string as a mutable bean with public fields,
 * getters and setters. getUrlEncodedParam and toString render all eight values in constructor
 * order, with numbers and booleans converted by string concatenation.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CloudRecordsQueryParam implements Serializable  {
    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备通道号
     */
    public String channelId;

    /**
     * 开始时间
     */
    public String beginTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 是否按通道查询
     */
    public boolean filterByChannel;

    /**
     * 查询条数
     */
    public int count;

    /**
     * 是否升序
     */
    public boolean orderAsc;

    /**
     * 解绑查询账号
     */
    public String unbindQueryAccount;

    /**
     * Eight positional arguments mix strings, booleans and an int; beginTime and endTime are both
     * strings, so passing them in swapped order still compiles.
     */
    public CloudRecordsQueryParam(String deviceId, String channelId, String beginTime, String endTime, boolean filterByChannel, int count, boolean orderAsc, String unbindQueryAccount) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.filterByChannel = filterByChannel;
        // count is stored as given, so zero or negative values pass through unchecked.
        this.count = count;
        this.orderAsc = orderAsc;
        this.unbindQueryAccount = unbindQueryAccount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCount() {
        return count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getFilterByChannel() {
        return filterByChannel;
    }

    public boolean getOrderAsc() {
        return orderAsc;
    }

    public String getUnbindQueryAccount() {
        return unbindQueryAccount;
    }

    public String getUrlEncodedParam(){
        String param = "";
        // e.g. count 20, orderAsc false and filterByChannel true print count=20, orderAsc=false
        // and filterByChannel=true, each on its own newline-terminated line, and a null
        // unbindQueryAccount prints unbindQueryAccount=null.
        param += "deviceId=" + deviceId + "\n" +
        "channelId=" + channelId + "\n" +
        "beginTime=" + beginTime + "\n" +
        "endTime=" + endTime + "\n" +
        "filterByChannel=" + filterByChannel + "\n" +
        "count=" + count + "\n" +
        "orderAsc=" + orderAsc + "\n" +
        "unbindQueryAccount=" + unbindQueryAccount + "\n";
        return param;
    }

    /**
     * Setter "beginTime"
     * 开始时间
     * @param beginTime 开始时间
     */
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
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
     * Setter "count"
     * 查询条数
     * @param count 查询条数
     */
    public void setCount(int count) {
        this.count = count;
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
     * Setter "endTime"
     * 结束时间
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
     * Setter "orderAsc"
     * 是否升序
     * @param orderAsc 是否升序
     */
    public void setOrderAsc(boolean orderAsc) {
        this.orderAsc = orderAsc;
    }

    /**
     * Setter "unbindQueryAccount"
     * 解绑查询账号
     * @param unbindQueryAccount 解绑查询账号
     */
    public void setUnbindQueryAccount(String unbindQueryAccount) {
        this.unbindQueryAccount = unbindQueryAccount;
    }

    @Override
    public String toString() {
        String param = "{";
        // Follows the order of getUrlEncodedParam inside braces with unquoted values, e.g.
        // {...,count:20,orderAsc:false,unbindQueryAccount:null}.
        param += "deviceId:" + deviceId +
        ",channelId:" + channelId +
        ",beginTime:" + beginTime +
        ",endTime:" + endTime +
        ",filterByChannel:" + filterByChannel +
        ",count:" + count +
        ",orderAsc:" + orderAsc +
        ",unbindQueryAccount:" + unbindQueryAccount;
        param += "}";
        return param;
    }

    /**
     * A fresh instance has null strings, count 0 and both flags false until they are set.
     */
    public CloudRecordsQueryParam() {}
}
