/*
 * Request parameter carrying a list of device IDs, with two different renderings: toString uses
 * the class's own listToString, while getUrlEncodedParam relies on the list's own toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceOperatePermissionParam implements Serializable {
    public List<String> deviceIdList;

    /**
     * A raw List is stored unchecked and by reference, so the caller's later changes to it show
     * through.
     */
    public GetDeviceOperatePermissionParam(List deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public GetDeviceOperatePermissionParam() {
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(List value) {
        this.deviceIdList = value;
    }

    /**
     * Joins element strings with commas and trims the trailing one; a null or empty list gives []
     * before the trim can reach the bracket. Elements must be non-null.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object item : list) {
            sb.append(item.toString() + ",");
        }
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{deviceIdList:" + listToString(deviceIdList));
        disStr += "}";
        return disStr;
    }

    public String getUrlEncodedParam() {
        String urlP = "";
        // Concatenates the List itself, so its own toString sets the format: an ArrayList of "a"
        // and "b" gives [a, b] with a space, unlike listToString's [a,b], and a null list gives
        // deviceIdList=null.
        urlP += "deviceIdList=" + deviceIdList + "\n";
        return urlP;
    }
}
