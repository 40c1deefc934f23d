/*
 * Holds a device id, a channel id and a list of type strings, and renders them two ways.
 * getUrlEncodedParam writes newline-separated key=value lines, while toString writes a
 * brace-delimited line whose list part goes through listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetGearConfigParam implements Serializable{
    public String channelId;

    public String deviceId;

    public List<String> type;

    /**
     * Parameters come in the order deviceId, channelId, type, unlike the field declarations; type
     * is a raw List, so its element type is not checked here.
     */
    public GetGearConfigParam(String deviceId, String channelId, List type) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getType() {
        return type;
    }

    /**
     * The type list is printed with the list's own toString rather than listToString, so its
     * format depends on the List implementation, for example "[a, b]" for an ArrayList. A null
     * list prints as type=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\nchannelId=" + channelId + "\ntype=" + type + "\n";
    }

    /**
     * Gives "[]" for null or empty input, which also keeps the trailing-comma delete from removing
     * the opening bracket; elements must be non-null. For ["a","b"] it builds "[a,b," and then
     * trims it to "[a,b]".
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer __result = new StringBuffer();
        __result.append("[");
        for (Object elem : list) {
            __result.append(elem.toString());
            __result.append(",");
        }
        // drop the trailing separator
        __result.delete(__result.length() - 1, __result.length());
        __result.append("]");
        return __result.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(List type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("deviceId:");
        __sb.append(this.deviceId);
        __sb.append(",");
        __sb.append("channelId:");
        __sb.append(this.channelId);
        __sb.append(",");
        __sb.append("type:");
        __sb.append(this.listToString(this.type));
        __sb.append("}");
        return __sb.toString();
    }

    public GetGearConfigParam() {
    }
}
