/*
 * Carries four strings, deviceId, channelId, sn and queryType, in a public, mutable, Serializable
 * object. Every value is passed through as given, with no parsing or checks. getUrlEncodedParam
 * and toString list the four fields in the same fixed order and differ only in separators.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 描述：入参类
 */
@Keep
public class QueryCommonTimeParam implements Serializable{

    /**
     * @param deviceId    设备 Id
     * @param channelId   通道 Id
     * @param sn          此次请求的流水号
     * @param queryType   查询类型
     */

    public String deviceId;
    public String channelId;
    public String sn;
    public String queryType;


    public QueryCommonTimeParam(String deviceId, String channelId, String sn, String queryType) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sn = sn;
        this.queryType = queryType;
    }


    public String getChannelId() {
        return channelId;
    }


    public String getDeviceId() {
        return deviceId;
    }


    public String getQueryType() {
        return queryType;
    }


    public String getSn() {
        return sn;
    }


    /**
     * With deviceId "d1", channelId "c1", sn "42" and queryType "q" this gives
     * "deviceId=d1\nchannelId=c1\nsn=42\nqueryType=q\n". The last line also ends in a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channelId=");
        sB.append(channelId);
        sB.append("\n");
        sB.append("sn=");
        sB.append(sn);
        sB.append("\n");
        sB.append("queryType=");
        sB.append(queryType);
        sB.append("\n");
        return sB.toString();
    }


    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }


    public void setSn(String sn) {
        this.sn = sn;
    }


    /**
     * The same values in brace form: "{deviceId:d1,channelId:c1,sn:42,queryType:q}", with null
     * fields shown as "null".
     */
    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channelId:");
        sB.append(channelId);
        sB.append(",");
        sB.append("sn:");
        sB.append(sn);
        sB.append(",");
        sB.append("queryType:");
        sB.append(queryType);
        sB.append("}");
        return sB.toString();
    }


    /**
     * All four fields stay null until they are set.
     */
    public QueryCommonTimeParam() {
    }
}
