/*
 * Models the reply to an alarm-out state query. A numeric code, a description and a success flag
 * wrap a DataBean, which holds a sub-device id, its state text and a list of output channels, each
 * an id and a name. Every field is public and mutable, and the getters and setters read and write
 * those same fields. toString nests the levels: the outer text embeds DataBean's, which renders
 * the channel list through listToString, so each channel's own toString appears inside brackets.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAlarmOutStateResp implements Serializable {
    /**
     * An int here, unlike the String codes of the other reply beans in this package; it stays 0
     * when the no-argument constructor is used.
     */
    public int code;
    public String desc;
    public boolean success;
    /**
     * Null until set; toString then prints data:null, because string concatenation turns a null
     * reference into that text.
     */
    public DataBean data;

    public GetAlarmOutStateResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{"
                + "code:" + code + ","
                + "desc:" + desc + ","
                + "success:" + success + ","
                + "data:" + data + ""
                + "}";
    }

    public GetAlarmOutStateResp() {}

    public static class DataBean implements Serializable {
        public String subDeviceId;
        public String state;
        /**
         * Holds the list it is given rather than a copy, so later changes to the caller's list
         * show up here and in toString.
         */
        public List<AlarmOutStateInfosBean> alarmOutStateInfos;

        /**
         * Takes a raw List, so element types are not checked on assignment. An element of another
         * type only fails when it is read through the typed getter as an AlarmOutStateInfosBean.
         */
        public DataBean(String subDeviceId, String state, List alarmOutStateInfos) {
            this.subDeviceId = subDeviceId;
            this.state = state;
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public List<AlarmOutStateInfosBean> getAlarmOutStateInfos() {
            return alarmOutStateInfos;
        }

        public String getState() {
            return state;
        }

        public String getSubDeviceId() {
            return subDeviceId;
        }

        /**
         * Renders a list as bracketed, comma-joined text. A null or empty list gives []; otherwise
         * each element's toString is appended with a trailing comma, so channels X and Y give
         * [X,Y]. Each element must be non-null, since toString is called on it directly.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setAlarmOutStateInfos(List alarmOutStateInfos) {
            this.alarmOutStateInfos = alarmOutStateInfos;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSubDeviceId(String subDeviceId) {
            this.subDeviceId = subDeviceId;
        }

        @Override
        public String toString() {
            // Routes the channel list through listToString, so a null list still shows as []
            // rather than null.
            return "{"
                    + "subDeviceId:" + subDeviceId + ","
                    + "state:" + state + ","
                    + "alarmOutStateInfos:" + listToString(alarmOutStateInfos) + ""
                    + "}";
        }

        public DataBean() {}

        /**
         * One alarm-out channel, pairing a channel id with its name; both are plain strings.
         */
        public static class AlarmOutStateInfosBean implements Serializable {
            public String alarmOutChannelId;
            public String alarmOutChannelName;

            public AlarmOutStateInfosBean(String alarmOutChannelId, String alarmOutChannelName) {
                this.alarmOutChannelId = alarmOutChannelId;
                this.alarmOutChannelName = alarmOutChannelName;
            }

            public String getAlarmOutChannelId() {
                return alarmOutChannelId;
            }

            public String getAlarmOutChannelName() {
                return alarmOutChannelName;
            }

            public void setAlarmOutChannelId(String alarmOutChannelId) {
                this.alarmOutChannelId = alarmOutChannelId;
            }

            public void setAlarmOutChannelName(String alarmOutChannelName) {
                this.alarmOutChannelName = alarmOutChannelName;
            }

            @Override
            public String toString() {
                // Channel id 1 with name Door gives
                // {alarmOutChannelId:1,alarmOutChannelName:Door}.
                return "{"
                        + "alarmOutChannelId:" + alarmOutChannelId + ","
                        + "alarmOutChannelName:" + alarmOutChannelName + ""
                        + "}";
            }

            public AlarmOutStateInfosBean() {}
        }
    }
}
