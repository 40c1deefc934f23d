/*
 * Carries the parameters for a light-duration query on one device channel: a device id, a channel
 * id, a light type and a list of LightDurationBean entries, each holding one type string.
 * getUrlEncodedParam renders the fields as newline-ended key=value lines. toString renders a brace
 * form, formatting the list with listToString and each entry with LightDurationBean.toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class QueryLightDurationParam implements Serializable {

    /**
     * 设备ID
     */
    public String deviceId;
    /**
     * 布防区域的通道ID
     */
    public String channelId;

    /**
     * 灯的类型
     */
    public String lightType;

    /**
     * 灯的使能和联动,该参数值为{@link LightDurationBean}数组
     */
    public List<LightDurationBean> lightDuration;

    /**
     * Stores every argument by reference; the raw lightDuration list is returned typed as
     * List<LightDurationBean>.
     */
    public QueryLightDurationParam(String deviceId, String channelId, String lightType, List lightDuration) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.lightType = lightType;
        this.lightDuration = lightDuration;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<LightDurationBean> getLightDuration() {
        return lightDuration;
    }

    public String getLightType() {
        return lightType;
    }

    /**
     * lightDuration is appended through the List's own toString, not listToString, so its text
     * follows the list class. Null fields print as null. With only deviceId "d1" set, the first
     * line is "deviceId=d1\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder paramStringBuilder = new StringBuilder();
        paramStringBuilder.append("deviceId=");
        paramStringBuilder.append(deviceId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("channelId=");
        paramStringBuilder.append(channelId);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("lightType=");
        paramStringBuilder.append(lightType);
        paramStringBuilder.append("\n");

        paramStringBuilder.append("lightDuration=");
        paramStringBuilder.append(lightDuration);
        paramStringBuilder.append("\n");
        return paramStringBuilder.toString();
    }

    /**
     * Walks the list with an explicit Iterator, appending each element's toString and a comma,
     * then drops the trailing comma. Null or empty gives "[]", and a null element throws
     * NullPointerException. Entries of type A and B give "[{type:A},{type:B}]".
     */
    public String listToString(List list) {

        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");

        Iterator it = list.iterator();
        while (it.hasNext()) {
            buffer.append(it.next().toString());
            buffer.append(",");
        }
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
        return buffer.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLightDuration(List lightDuration) {
        this.lightDuration = lightDuration;
    }

    public void setLightType(String lightType) {
        this.lightType = lightType;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");

        buffer.append("deviceId:");
        buffer.append(deviceId);
        buffer.append(",");

        buffer.append("channelId:");
        buffer.append(channelId);
        buffer.append(",");

        buffer.append("lightType:");
        buffer.append(lightType);
        buffer.append(",");

        buffer.append("lightDuration:");
        buffer.append(listToString(lightDuration));
        buffer.append("}");
        return buffer.toString();
    }

    public QueryLightDurationParam() {
    }

    /**
     * Holds one type string. toString wraps it as "{type:value}" and prints "{type:null}" when
     * unset.
     */
    public static class LightDurationBean implements Serializable {

        /**
         * 灯的类型
         */
        public String type;

        public LightDurationBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer("{");

            buffer.append("type:");
            buffer.append(type);
            buffer.append("}");
            return buffer.toString();
        }

        public LightDurationBean() {
        }
    }

}
