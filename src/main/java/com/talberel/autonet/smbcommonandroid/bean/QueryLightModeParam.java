/*
 * Carries the parameters for looking up light or linkage modes: a device id, a channel id and a
 * list of type strings. getUrlEncodedParam gives newline-ended key=value lines. toString gives a
 * brace form with the types list rendered by listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class QueryLightModeParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 布防区域的通道ID
     */
    public String channelId;
    /**
     * 要查询的灯或联动的类型
     */
    public List<String> types;

    /**
     * Stores the raw types list by reference; getTypes returns it typed as List<String>.
     */
    public QueryLightModeParam(String deviceId, String channelId, List types) {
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
     * types is appended through the List's own toString. With an ArrayList of a and b this reads
     * "types=[a, b]" here, but "types:[a,b]" in toString. A null list prints "types=null" here but
     * "types:[]" in toString.
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("channelId=");
        paramStringBuilder.append(channelId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("types=");
        paramStringBuilder.append(types);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }
    /**
     * Returns "[]" for null or empty. Otherwise it joins each element's toString with commas,
     * removes the trailing comma and adds the closing bracket. A null element throws
     * NullPointerException.
     */
    public String listToString(List list) {

        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");

        Iterator it = list.iterator();
        while (it.hasNext()) {
            buffer.append(it.next().toString());
            buffer.append(",");
        }
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
        return buffer.toString();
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

    /**
     * Values d1, 2 and types a and b print "{deviceId:d1,channelId:2,types:[a,b]}".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append(",");

        buffer.append("channelId:");
        buffer.append(channelId);
        buffer.append(",");

        buffer.append("types:");
        buffer.append(listToString(types));
        buffer.append("}");
        return buffer.toString();
    }

    public QueryLightModeParam() {
    }

}
