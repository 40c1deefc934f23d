/*
 * Holds a response made of a success flag, a String code, a message and a data payload with two
 * lists of timestamped samples: bandwidth readings and time-delay readings. Each class is a
 * mutable holder with public fields, getters, setters, an all-arguments constructor and an empty
 * constructor, and each implements Serializable. toString works downward: the outer object prints
 * data, DataBean prints both lists through listToString, and that helper calls each sample's own
 * toString. Nothing links the two lists to each other, and each sample carries its own timestamp.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceUpStreamWithDelayResp implements Serializable {

    public boolean success;
    public String code;
    public String msg;
    public DataBean data;

    /**
     * Stores the arguments as given, with no null checks; data is kept by reference, so later
     * changes to that DataBean show through getData().
     */
    public GetDeviceUpStreamWithDelayResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // String concatenation prints a null code, msg or data as the word null, and a non-null
        // data is rendered by DataBean.toString(). Keys and string values are unquoted, so the
        // result is not JSON.
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",msg:" + msg +
                ",data:" + data +
                "}";
    }

    /**
     * Leaves success false and code, msg and data null until setters or direct field writes fill
     * them.
     */
    public GetDeviceUpStreamWithDelayResp() {
    }

    /**
     * Payload with two independent lists; either may be null, and toString prints a null list and
     * an empty list the same way.
     */
    public static class DataBean implements Serializable {
        public List<DeviceBrandWidthVOSBean> deviceBrandWidthVOS;
        public List<DeviceTimeDelayVOSBean> deviceTimeDelayVOS;

        /**
         * Keeps both list references without copying, so the caller and this bean share the same
         * lists.
         */
        public DataBean(List<DeviceBrandWidthVOSBean> deviceBrandWidthVOS, List<DeviceTimeDelayVOSBean> deviceTimeDelayVOS) {
            this.deviceBrandWidthVOS = deviceBrandWidthVOS;
            this.deviceTimeDelayVOS = deviceTimeDelayVOS;
        }

        public List<DeviceBrandWidthVOSBean> getDeviceBrandWidthVOS() {
            return deviceBrandWidthVOS;
        }

        public List<DeviceTimeDelayVOSBean> getDeviceTimeDelayVOS() {
            return deviceTimeDelayVOS;
        }

        public void setDeviceBrandWidthVOS(List<DeviceBrandWidthVOSBean> deviceBrandWidthVOS) {
            this.deviceBrandWidthVOS = deviceBrandWidthVOS;
        }

        public void setDeviceTimeDelayVOS(List<DeviceTimeDelayVOSBean> deviceTimeDelayVOS) {
            this.deviceTimeDelayVOS = deviceTimeDelayVOS;
        }

        @Override
        public String toString() {
            // Example: one bandwidth sample (bandWidth 10, utcBandWidthTime 1000) and a null delay
            // list give
            // {deviceBrandWidthVOS:[{bandWidth:10,utcBandWidthTime:1000}],deviceTimeDelayVOS:[]}.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("deviceBrandWidthVOS:");
            stringBuilder.append(listToString(deviceBrandWidthVOS));
            stringBuilder.append(",");
            stringBuilder.append("deviceTimeDelayVOS:");
            stringBuilder.append(listToString(deviceTimeDelayVOS));
            stringBuilder.append("}");
            return stringBuilder.toString();
        }

        public DataBean() {
        }

        /**
         * One bandwidth reading paired with its own timestamp; the code attaches no unit to either
         * value.
         */
        public static class DeviceBrandWidthVOSBean implements Serializable {
            public int bandWidth;
            public long utcBandWidthTime;

            public DeviceBrandWidthVOSBean(int bandWidth, long utcBandWidthTime) {
                this.bandWidth = bandWidth;
                this.utcBandWidthTime = utcBandWidthTime;
            }

            public int getBandWidth() {
                return bandWidth;
            }

            public long getUtcBandWidthTime() {
                return utcBandWidthTime;
            }

            public void setBandWidth(int bandWidth) {
                this.bandWidth = bandWidth;
            }

            public void setUtcBandWidthTime(long utcBandWidthTime) {
                this.utcBandWidthTime = utcBandWidthTime;
            }

            @Override
            public String toString() {
                return "{" +
                        "bandWidth:" + bandWidth +
                        ",utcBandWidthTime:" + utcBandWidthTime +
                        "}";
            }

            public DeviceBrandWidthVOSBean() {
            }
        }

        /**
         * One delay reading with its own timestamp, shaped like the bandwidth sample but held in a
         * separate list.
         */
        public static class DeviceTimeDelayVOSBean implements Serializable {
            public int timeDelay;
            public long utcTimeDelayTime;

            public DeviceTimeDelayVOSBean(int timeDelay, long utcTimeDelayTime) {
                this.timeDelay = timeDelay;
                this.utcTimeDelayTime = utcTimeDelayTime;
            }

            public int getTimeDelay() {
                return timeDelay;
            }

            public long getUtcTimeDelayTime() {
                return utcTimeDelayTime;
            }

            public void setTimeDelay(int timeDelay) {
                this.timeDelay = timeDelay;
            }

            public void setUtcTimeDelayTime(long utcTimeDelayTime) {
                this.utcTimeDelayTime = utcTimeDelayTime;
            }

            @Override
            public String toString() {
                return "{" +
                        "timeDelay:" + timeDelay +
                        ",utcTimeDelayTime:" + utcTimeDelayTime +
                        "}";
            }

            public DeviceTimeDelayVOSBean() {
            }
        }

        /**
         * Renders a list as [a,b,...] using each element's toString(), and a null or empty list
         * yields []. Elements must be non-null, because toString() is called on each one directly.
         * The raw List parameter lets this one helper serve both sample lists.
         */
        public String listToString(List list) {
            // This early return matters: without it an empty list would leave only [ in the
            // buffer, the later deletion would remove that bracket, and the result would be ].
            if (null == list || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            // Every element is followed by a comma, so after the loop the buffer ends in exactly
            // one extra comma; for items {a} and {b} it holds [{a},{b}, before the deletion.
            for (Object item : list) {
                stringBuffer.append(item.toString());
                stringBuffer.append(",");
            }

            // drop the trailing separator
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            stringBuffer.append("]");
            return stringBuffer.toString();
        }
    }
}
