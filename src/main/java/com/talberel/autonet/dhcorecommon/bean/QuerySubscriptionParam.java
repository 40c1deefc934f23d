/*
 * Carries the four string keys of a subscription status query (device, user, channel, query type).
 * getUrlEncodedParam renders them as newline-terminated key=value pairs, and toString renders them
 * as a brace-wrapped summary.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <pre>
 *
 *     desc   : 订阅状态查询参数Param
 * </pre>
 */
@Keep
public class QuerySubscriptionParam implements Serializable {

    public String deviceId;
    public String userId;
    public String channelId;
    public String queryType;

    /**
     * All four parameters are strings, so argument order is the only guard against mixing up the
     * ids.
     */
    public QuerySubscriptionParam(String deviceId, String userId, String channelId, String queryType) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.channelId = channelId;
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

    /**
     * For deviceId "d1", userId "u1", channelId "0" and queryType "all" this returns
     * "deviceId=d1\nuserId=u1\nchannelId=0\nqueryType=all\n"; values are inserted unescaped, so a
     * value containing a newline or '=' changes the layout.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "userId=" + userId + "\n" +
                "channelId=" + channelId + "\n" +
                "queryType=" + queryType + "\n";
    }

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                "," + "userId:" + userId +
                "," + "channelId:" + channelId +
                "," + "queryType:" + queryType +
                "}";
    }

    public QuerySubscriptionParam() {
    }
}
