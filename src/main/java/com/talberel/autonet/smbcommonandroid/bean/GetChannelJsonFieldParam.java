/*
 * Holds a device id, a channel id and a list of type names for a channel-level request.
 * getUrlEncodedParam and toString render the types list differently, so the two texts can disagree
 * for the same object.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Description：获取设备能力集信息通道级接口参数类
 */
@Keep
public class GetChannelJsonFieldParam implements Serializable {
    public String deviceId;
    public String channelId;
    /**
     * Assigned from a raw List, so non-String elements are not rejected when the list is set.
     */
    public List<String> types;

    public GetChannelJsonFieldParam(String deviceId, String channelId, List types) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.types = types;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Appends types through the list's own toString, not listToString. An ArrayList of a and b
     * gives types=[a, b], with a space, and a null list gives types=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "channelId=" + channelId + "\n" +
                "types=" + types + "\n";
    }

    /**
     * Used only by toString. Null or empty gives [], and a and b give [a,b], with no space. Each
     * element must be non-null, since toString is called on it.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (Object obj : list) {
            stringBuffer.append(obj.toString());
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTypes(List types) {
        this.types = types;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "channelId:" + channelId + ","
                + "types:" + listToString(types) + ""
                + "}";
    }

    public GetChannelJsonFieldParam() {}
}
