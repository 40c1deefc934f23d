/*
 * Holds the request fields for removing channel shares: one device id, one target open user id and
 * a list of channel ids. The fields can be set directly, through the full constructor or through
 * setters, and the getters return the same references. getUrlEncodedParam writes the fields as
 * newline-terminated key=value lines, while toString builds a brace form whose list part comes
 * from listToString. @Keep keeps code shrinking from removing or renaming the class.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BatchDelChnShareParam implements Serializable {
    public String deviceId;
    public String targetOpenUserId;
    public List<String> channelIdList;

    /**
     * The list arrives as a raw List and is stored by reference, so later changes to the caller's
     * list show up in this object.
     */
    public BatchDelChnShareParam(String deviceId, String targetOpenUserId, List channelIdList) {
        this.deviceId = deviceId;
        this.targetOpenUserId = targetOpenUserId;
        this.channelIdList = channelIdList;
    }

    public BatchDelChnShareParam() {
    }

    public List<String> getChannelIdList() {
        return channelIdList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTargetOpenUserId() {
        return targetOpenUserId;
    }

    public String getUrlEncodedParam() {
        // The list is printed by its own toString rather than by listToString, and a null list
        // prints as channelIdList=null.
        return "deviceId=" + deviceId + "\n"
                + "targetOpenUserId=" + targetOpenUserId + "\n"
                + "channelIdList=" + channelIdList + "\n";
    }



    // 实现 List 到 String 的转换
    public String listToString(List list) {
        // A null list and an empty list both give [], so the output cannot tell them apart, and a
        // null element would throw NullPointerException at obj.toString().
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer strRet = new StringBuffer();
        strRet.append("[");
        for (Object obj : list) {
            strRet.append(obj.toString());
            strRet.append(",");
        }
        // This removes the comma left after the last element, so ids a and b go from [a,b, to
        // [a,b] before the closing bracket. The check above guarantees there is at least one
        // character to remove.
        strRet.delete(strRet.length()-1, strRet.length());
        strRet.append("]");
        return strRet.toString();
    }

    public void setChannelIdList(List channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTargetOpenUserId(String targetOpenUserId) {
        this.targetOpenUserId = targetOpenUserId;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + ","
                + "targetOpenUserId:" + targetOpenUserId + ","
                + "channelIdList:" + listToString(channelIdList)
                + "}";
    }
}
