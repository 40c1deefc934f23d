/*
 * Holds four request values as Strings: channelId, deviceId, multiFlag and nowDate. It renders
 * them in two forms: getUrlEncodedParam gives newline-separated key=value lines, and toString
 * gives a one-line brace form for reading.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Get message date parameters
 * Notes: The parameters are converted into key-value format, that is, key and value are connected with =, and each set of key-value pairs is separated by line breaks.
 */
@Keep
public class GetUserMessageDateParam implements Serializable {
    public String channelId;
    public String deviceId;
    public String multiFlag;
    public String nowDate;
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    public String getMultiFlag() {
        return multiFlag;
    }

    public void setMultiFlag(String multiFlag) {
        this.multiFlag = multiFlag;
    }


    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    /**
     * Each pair ends with a newline, the last one included, and values are appended as they are,
     * so an unset field is written as the text null. For example, c1, d1, 1 and n give
     * channelId=c1\ndeviceId=d1\nmultiFlag=1\nnowDate=n\n.
     */
    public String getUrlEncodedParam(){
        StringBuffer r = new StringBuffer();
        r.append("channelId="+channelId);
        r.append("\n");
        r.append("deviceId="+deviceId);
        r.append("\n");
        r.append("multiFlag="+multiFlag);
        r.append("\n");
        r.append("nowDate="+nowDate);
        r.append("\n");
        return r.toString();
    }

    @Override
    public String toString() {
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("channelId" + ":" + channelId + ",");
        r.append("deviceId" + ":" + deviceId + ",");
        r.append("multiFlag" + ":" + multiFlag + ",");
        r.append("nowDate" + ":" + nowDate);
        r.append("}");
        return r.toString();
    }

    public GetUserMessageDateParam() {
        //default constructor
    }

    /**
     * All four arguments are Strings in field order, so position alone decides which key each
     * value lands under in getUrlEncodedParam.
     */
    public GetUserMessageDateParam( String channelId, String deviceId, String multiFlag, String nowDate) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.multiFlag = multiFlag;
        this.nowDate = nowDate;
    }

}
