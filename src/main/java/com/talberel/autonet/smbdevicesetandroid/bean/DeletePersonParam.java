/*
 * Request holder listing person identifiers to delete from one channel of a device. The ids list
 * is kept by reference as passed, so edits to that list after construction change this request.
 * toString renders the list through listToString, while getUrlEncodedParam uses the list's own
 * toString.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeletePersonParam implements Serializable {

    public DeletePersonParam(String deviceId, String channelId, List<String> ids) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.ids = ids;
    }

    public DeletePersonParam() {
    }

    public String deviceId;
    public String channelId;
    public List<String> ids;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Produces e.g. {deviceId:d1,channelId:c1,ids:[p1,p2]}, with a null or empty ids list shown as
     * [].
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("channelId:");
        stringBuffer.append(channelId);
        stringBuffer.append(",");
        stringBuffer.append("ids:");
        stringBuffer.append(listToString(ids));
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * For a non-empty list, appends each element's toString plus a comma, then trims the last
     * comma, so two elements p1 and p2 give [p1,p2]. Every element must be non-null because each
     * one is dereferenced.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        list.forEach(item -> {
            stringBuffer.append(item.toString());
            stringBuffer.append(",");
        });
        stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
        stringBuffer.append("]");

        return stringBuffer.toString();
    }

    /**
     * The ids line appends the list object directly, so a null list prints null and a non-empty
     * one uses the list implementation's own format, which may differ from listToString.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=");
        stringBuffer.append(channelId);
        stringBuffer.append("\n");
        stringBuffer.append("ids=");
        stringBuffer.append(ids);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
