/*
 * Carries a device id, a remark, a detection type and a list of channel ids. The field order
 * differs from the service detection parameters, and there is no sub-type list. Both renderers and
 * the constructor follow the order deviceId, remark, detectionType, channelIds.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class ServiceDetectionProcessParam implements Serializable {

    // 设备id
    public String deviceId;
    // 异常描述
    public String remark;
    // 诊断类型
    public String detectionType;
    // 异常通道的id（数组）
    public List<String> channelIds;

    public List<String> getChannelIds() {
        return channelIds;
    }

    public String getDetectionType() {
        return detectionType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Emits remark before detectionType. The channel list uses its own toString, e.g.
     * "channelIds=[c1, c2]", or "channelIds=null" when unset.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("remark=");
        builder.append(remark);
        builder.append("\n");
        builder.append("detectionType=");
        builder.append(detectionType);
        builder.append("\n");
        builder.append("channelIds=");
        builder.append(channelIds);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns "[]" for null or empty input, and otherwise "[c1,c2]" after the last comma is
     * removed. Elements must be non-null.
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
     * Keeps the caller's raw list reference, unchecked.
     */
    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    public void setDetectionType(String detectionType) {
        this.detectionType = detectionType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("remark:").append(remark).append(",");
        builder.append("detectionType:").append(detectionType).append(",");
        // Uses listToString, so an unset list appears as "channelIds:[]".
        builder.append("channelIds:").append(listToString(channelIds));
        builder.append("}");
        return builder.toString();
    }


    public ServiceDetectionProcessParam() {
    }

    /**
     * remark and detectionType are both Strings in positions two and three, so a swap compiles
     * silently.
     */
    public ServiceDetectionProcessParam(String deviceId, String remark, String detectionType, List channelIds) {
        this.deviceId = deviceId;
        this.remark = remark;
        this.detectionType = detectionType;
        this.channelIds = channelIds;
    }
}
