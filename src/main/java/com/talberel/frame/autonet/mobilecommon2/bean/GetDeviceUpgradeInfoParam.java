/*
 * Carries the device IDs for an upgrade-info query and offers two renderings: getUrlEncodedParam
 * writes a deviceIds=value line, and toString uses listToString for a compact bracketed form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceUpgradeInfoParam implements Serializable {

    /* 要查询的设备ID列表 */
    public List<String> deviceIds;

    public GetDeviceUpgradeInfoParam(List deviceIds) {
        this.deviceIds = deviceIds;
    }

    public GetDeviceUpgradeInfoParam() {
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Appends the list through StringBuilder.append(Object), which uses the List's own toString,
     * so ["a","b"] gives deviceIds=[a, b] plus a newline and a null list gives deviceIds=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder ret = new StringBuilder();

        ret.append("deviceIds=");
        ret.append(deviceIds);
        ret.append("\n");

        return ret.toString();
    }

    /**
     * Returns [] for a null or empty list; otherwise ["a","b"] becomes [a,b, and the final comma
     * is deleted before the closing bracket, giving [a,b].
     */
    public String listToString(List list) {
        if (null == list || list.size() == 0) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString()).append(",");
        }
        // drop the trailing separator
        buffer.delete(buffer.length() - 1, buffer.length()).append("]");

        return buffer.toString();
    }

    public void setDeviceIds(List deviceIds) {
        this.deviceIds = deviceIds;
    }

    @Override
    public String toString() {
        return "{" + "deviceIds:" + (listToString(deviceIds)) + "" + "}";
    }
}
