/*
 * Carries a device id, a detection type, a list of channel ids, a list of detection sub-types and
 * a remark. getUrlEncodedParam writes the two lists with their own toString, while toString runs
 * them through listToString. As a result, null lists read "null" in the first form and "[]" in the
 * second. Both renderers and the constructor use the order deviceId, detectionType, channelIds,
 * detectionSubType, remark.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class ServiceDetectionParam implements Serializable {

    // 设备id
    public String deviceId;
    // 诊断类型
    public String detectionType;
    // 异常通道的id（数组）
    public List<String> channelIds;
    // 诊断细项（数组）
    public List<String> detectionSubType;
    // 异常描述
    public String remark;

    public List<String> getChannelIds() {
        return channelIds;
    }

    public List<String> getDetectionSubType() {
        return detectionSubType;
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
     * For a JDK ArrayList holding "c1" and "c2", the channel line reads "channelIds=[c1, c2]". A
     * null detectionSubType reads "detectionSubType=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("detectionType=");
        builder.append(detectionType);
        builder.append("\n");
        builder.append("channelIds=");
        builder.append(channelIds);
        builder.append("\n");
        builder.append("detectionSubType=");
        builder.append(detectionSubType);
        builder.append("\n");
        builder.append("remark=");
        builder.append(remark);
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Returns "[]" for null or empty input. Otherwise it joins the elements' toString with commas
     * and then deletes the final comma, so ["c1","c2"] becomes "[c1,c2]". A null element would
     * throw when toString is called on it.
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
     * Stores the raw list reference as given, with no element type check.
     */
    public void setChannelIds(List channelIds) {
        this.channelIds = channelIds;
    }

    /**
     * Same as setChannelIds: the caller's list is kept, not copied.
     */
    public void setDetectionSubType(List detectionSubType) {
        this.detectionSubType = detectionSubType;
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
        builder.append("detectionType:").append(detectionType).append(",");
        // Both lists go through listToString, so this form never prints "null" for a missing list.
        builder.append("channelIds:").append(listToString(channelIds)).append(",");
        builder.append("detectionSubType:").append(listToString(detectionSubType)).append(",");
        builder.append("remark:").append(remark);
        builder.append("}");
        return builder.toString();
    }


    public ServiceDetectionParam() {
    }

    /**
     * The two List parameters are adjacent and both raw, so passing them in the wrong order
     * compiles silently.
     */
    public ServiceDetectionParam(String deviceId, String detectionType, List channelIds, List detectionSubType, String remark) {
        this.deviceId = deviceId;
        this.detectionType = detectionType;
        this.channelIds = channelIds;
        this.detectionSubType = detectionSubType;
        this.remark = remark;
    }
}
