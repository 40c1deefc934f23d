/*
 * Wraps the list of device ids for a batch upgrade-information query. It renders the list either
 * as a single deviceIds= line or as brace-delimited text built by listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 批量获取设备升级信息接口
 */

@Keep
public class DeviceVersionListParam implements Serializable {

    /**
     * {"deviceIds":["980000126","705804703"]}
     */

    public List<String> deviceIds;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * up here. The raw List type means element types are not checked when it is passed in.
     */
    public DeviceVersionListParam(List deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {return deviceIds;}

    public String getUrlEncodedParam() {
        StringBuilder sbDeviceIds = new StringBuilder();
        // Appends the list through its own toString, so the format comes from the list class, and
        // a null list yields deviceIds=null. toString goes through listToString instead.
        sbDeviceIds.append("deviceIds").append("=").append(deviceIds).append("\n");
        return sbDeviceIds.toString();
    }

    /**
     * Returns [] for null or empty input. Otherwise it appends each element's toString plus a
     * comma and then deletes the last comma, so ["1","2"] gives [1,2]. A null element throws
     * NullPointerException.
     */
    public String listToString(List list) {
        if(list == null || list.size() == 0){
            return "[]";
        }

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (Object object : list){
            stringBuffer.append(object.toString()).append(",");
        }
        stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public void setDeviceIds(List deviceIds) {this.deviceIds = deviceIds;}

    @Override
    public String toString() {
        StringBuilder sbDeviceIds = new StringBuilder();
        sbDeviceIds.append("{");
        sbDeviceIds.append("deviceIds:").append(listToString(deviceIds)).append("}");
        return sbDeviceIds.toString();
    }

    public DeviceVersionListParam() {
    }
}
