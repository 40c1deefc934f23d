/*
 * Pairs a device id with a list of String index values and renders them as text. toString sends
 * the list through listToString, which gives [a,b] with no spaces and [] for null or empty.
 * getUrlEncodedParam uses the List's own toString, so the two forms can differ for the same data.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbQueryAutoAddDeviceChannelParam implements Serializable {

    public String deviceId;
    public List<String> index;

    /**
     * Raw List parameter: elements are not type-checked when assigned to List<String> index, and
     * the list is stored by reference.
     */
    public SmbQueryAutoAddDeviceChannelParam(String deviceId, List index) {
        this.deviceId = deviceId;
        this.index = index;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getIndex() {
        return index;
    }

    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId").append("=").append(deviceId).append("\n");
        // A null index writes index=null here, while toString would show [] for the same state.
        builder.append("index").append("=").append(index).append("\n");
        return builder.toString();
    }

    /**
     * Joins each element's toString with commas inside brackets; elements must be non-null.
     * Example: a list of "1" and "2" gives [1,2].
     */
    public String listToString(List list) {
        String retStr = "[]";
        if (list == null || list.size() == 0) {
            return retStr;
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("[");
        for (Object bean : list) {
            strBuf.append(bean.toString());
            strBuf.append(",");
        }
        // drop the trailing separator
        strBuf.delete(strBuf.length() - 1, strBuf.length());
        // Only reached with at least one element, so the delete before it has just removed the
        // final comma.
        strBuf.append("]");
        return strBuf.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIndex(List index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId + ","
                + "index:" + listToString(index) + "}";
    }

    public SmbQueryAutoAddDeviceChannelParam() {
    }
}
