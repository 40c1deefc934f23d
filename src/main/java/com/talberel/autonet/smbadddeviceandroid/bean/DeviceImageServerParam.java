/*
 * Holds a device type and a list of model names and renders them as text, with toString and
 * getUrlEncodedParam formatting the list differently.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceImageServerParam implements Serializable {
    public List<String> deviceModels;
    public String deviceType;

    /**
     * Takes deviceType before deviceModels, the reverse of the field order.
     */
    public DeviceImageServerParam(String deviceType, List<String> deviceModels) {
        this.deviceType = deviceType;
        this.deviceModels = deviceModels;
    }

    public List<String> getDeviceModels() {
        return deviceModels;
    }

    public String getDeviceType() {
        return deviceType;
    }
    /**
     * Uses the list's own toString, so for an ArrayList of "A1" and "B2" this yields
     * "deviceType=t\ndeviceModels=[A1, B2]\n", with a space after the comma, while toString gives
     * "[A1,B2]".
     */
    public String getUrlEncodedParam() {
        return "deviceType=" + deviceType + "\ndeviceModels=" + deviceModels + "\n";
    }

    public String listToString(List list) {
        if (list == null || list.size() == 0) return "[]";
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object s : list) {
            sb.append(s.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setDeviceModels(List<String> deviceModels) {
        this.deviceModels = deviceModels;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "{deviceType:" + deviceType + ",deviceModels:" + listToString(deviceModels) + "}";
    }

    public DeviceImageServerParam() {
    }
}
