/*
 * Holds only a list of device ids. getUrlEncodedParam and toString render that one list
 * differently, as explained at each method.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class RestartDeviceParam implements Serializable {

    public List<String> deviceIds;

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Appends the list's own toString, e.g. "deviceIds=[d1, d2]\n" for a JDK ArrayList, or
     * "deviceIds=null\n" when unset.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceIds=");
        builder.append(deviceIds);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns "[]" for null or empty input, and otherwise "[d1,d2]" once the trailing comma is
     * deleted. Each element must be non-null, since toString is called on it.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer b = new StringBuffer();
        b.append("[");
        for (Object o : list) {
            b.append(o.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        b.delete(b.length() - 1, b.length());
        b.append("]");
        return b.toString();
    }

    /**
     * Stores the caller's list reference, unchecked and uncopied.
     */
    public void setDeviceIds(List deviceIds) {
        this.deviceIds = deviceIds;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // Uses listToString, so a null list shows as {deviceIds:[]}.
        builder.append("deviceIds:").append(listToString(deviceIds));
        builder.append("}");
        return builder.toString();
    }


    public RestartDeviceParam() {
    }

    public RestartDeviceParam(List deviceIds) {
        this.deviceIds = deviceIds;
    }
}
