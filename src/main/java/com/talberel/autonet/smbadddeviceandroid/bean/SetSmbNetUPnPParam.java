/*
 * Holds the values sent for one device request: a device id, two flags, a mode string and a list
 * of SmbUpnpBean entries. It is built either with the all-fields constructor or with the empty
 * constructor followed by setters, and every field is also public for direct access. There are two
 * text forms: getUrlEncodedParam writes one key=value pair per line, and toString writes a single
 * brace-wrapped key:value line that prints the list through listToString.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName SetSmbNetUPnPParam
 */
@Keep
public class SetSmbNetUPnPParam implements Serializable {
    public String deviceId;

    public boolean enable;

    /**
     * The list is kept by reference, so later changes the caller makes to it are seen here and in
     * both text forms.
     */
    public List<SmbUpnpBean> mapTable;

    public String mode;

    public boolean startDeviceDiscover;

    public SetSmbNetUPnPParam(String deviceId, boolean enable, boolean startDeviceDiscover, String mode, List<SmbUpnpBean> mapTable) {
        this.deviceId = deviceId;
        this.enable = enable;
        this.startDeviceDiscover = startDeviceDiscover;
        this.mode = mode;
        this.mapTable = mapTable;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean getEnable() {
        return this.enable;
    }

    public List<SmbUpnpBean> getMapTable() {
        return this.mapTable;
    }

    public String getMode() {
        return this.mode;
    }

    public boolean getStartDeviceDiscover() {
        return this.startDeviceDiscover;
    }

    /**
     * Values are appended as they are, with no escaping, and a null becomes "null"; every pair,
     * the last one included, ends in a newline; mapTable is printed with the list's own toString
     * rather than with listToString.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId").append("=").append(deviceId).append("\n");
        sb.append("enable").append("=").append(enable).append("\n");
        sb.append("startDeviceDiscover").append("=").append(startDeviceDiscover).append("\n");
        sb.append("mode").append("=").append(mode).append("\n");
        sb.append("mapTable").append("=").append(mapTable).append("\n");

        return sb.toString();
    }

    /**
     * Returns "[]" for null or empty input; otherwise it puts each element's toString result in
     * brackets, separated by commas, so two elements that print A and B give "[A,B]".
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // A null element throws NullPointerException here, because toString is called on it
        // directly.
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMapTable(List<SmbUpnpBean> mapTable) {
        this.mapTable = mapTable;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStartDeviceDiscover(boolean startDeviceDiscover) {
        this.startDeviceDiscover = startDeviceDiscover;
    }

    @Override
    public String toString() {
        // With deviceId "d1", enable true, startDeviceDiscover false, mode null and an empty list,
        // the result is {deviceId:d1,enable:true,startDeviceDiscover:false,mode:null,mapTable:[]};
        // values are written without quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("deviceId").append(":").append(deviceId).append(",");
        sb.append("enable").append(":").append(enable).append(",");
        sb.append("startDeviceDiscover").append(":").append(startDeviceDiscover).append(",");
        sb.append("mode").append(":").append(mode).append(",");
        sb.append("mapTable").append(":").append(listToString(mapTable)).append("");
        sb.append("}");
        return sb.toString();
    }

    public SetSmbNetUPnPParam() {}
}
