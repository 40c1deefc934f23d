/*
 * Holds the request values for setting occlusion regions on one device channel: a device id, a
 * channel id, a mode string, a list of region entries and a list of Boolean flags. Callers fill it
 * through either constructor or the setters, then read it back through the getters or render it as
 * text. getUrlEncodedParam and toString both render the same five fields, but only toString passes
 * the lists through listToString, so the two forms print list contents differently.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import com.entity.RegionInfoBean;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetOcclusionRegionParam implements Serializable {
    /**
     * deviceId : 设备Id
     * channelId : 通道Id
     * type : 模式 id由query图像属性获取
     * regionInfo : 遮挡区域详细信息 List<RegionInfo>
     * encodeBlend : 是否有效 List<>
     */

    public String deviceId;
    public String channelId;
    public String type;
    /**
     * Nothing in the class checks that regionInfo and encodeBlend have matching sizes; each list
     * is stored as the reference the caller passed.
     */
    public List<RegionInfoBean> regionInfo;
    public List<Boolean> encodeBlend;

    public SetOcclusionRegionParam(String deviceId, String channelId, String type, List<RegionInfoBean> regionInfo, List<Boolean> encodeBlend) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.type = type;
        this.regionInfo = regionInfo;
        this.encodeBlend = encodeBlend;
    }

    public SetOcclusionRegionParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Boolean> getEncodeBlend() {
        return encodeBlend;
    }

    public List<RegionInfoBean> getRegionInfo() {
        return regionInfo;
    }

    public String getType() {
        return type;
    }

    /**
     * Builds one name=value line per field, each ending in a newline, in declaration order. Values
     * go in as they are with no escaping, a null field prints as null, and the lists use their own
     * toString, e.g. encodeBlend holding true and false prints through the list implementation's
     * format.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("channelId=" + channelId + "\n");
        temp.append("type=" + type + "\n");
        temp.append("regionInfo=" + regionInfo + "\n");
        temp.append("encodeBlend=" + encodeBlend + "\n");
        return temp.toString();
    }

    /**
     * Joins element strings with commas and no spaces inside square brackets, and returns "[]" for
     * a null or empty list. For example, two elements printing {a} and {b} give "[{a},{b}]". A
     * null element throws NullPointerException at o.toString().
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEncodeBlend(List<Boolean> encodeBlend) {
        this.encodeBlend = encodeBlend;
    }

    public void setRegionInfo(List<RegionInfoBean> regionInfo) {
        this.regionInfo = regionInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        // Puts the fields in braces as name:value pairs separated by commas. A null scalar prints
        // as null, while a null list prints as [] through listToString.
        temp.append("deviceId:" + deviceId + "," + "channelId:" + channelId + "," + "type:" + type + "," + "regionInfo:" + listToString(regionInfo) + "," + "encodeBlend:" + listToString(encodeBlend));
        temp.append("}");
        return temp.toString();
    }

}
