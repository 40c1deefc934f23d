/*
 * Holds a request payload made of one nested DataBean, which carries a device id, a fault config
 * catalog string, an on/off flag and a delay value of any type. The outer class only stores that
 * bean and prints it. Both getUrlEncodedParam and toString embed DataBean.toString through string
 * concatenation, so the nested format decides what both return. An unset data field prints as the
 * word null in either form.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateFaultDetCfgParam implements Serializable {
    public UpdateFaultDetCfgParam() {
    }

    public UpdateFaultDetCfgParam(DataBean data) {
        this.data = data;
    }

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns one "data=" line ended by a newline, for example
     * "data={deviceId:d1,faultCfgCatalog:c,enable:true,delayTime:5}\n"; the bean text is inserted
     * exactly as toString produces it.
     */
    public String getUrlEncodedParam() {
        return new StringBuilder()
                .append("data=" + data + "\n")
                .toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("data:" + data);
        sb.append("}");
        return sb.toString();
    }

    public static class DataBean implements Serializable {
        public DataBean() {
        }

        /**
         * No argument is checked, so null strings and a null delay are stored and later printed as
         * "null".
         */
        public DataBean(String deviceId, String faultCfgCatalog, boolean enable, Object delayTime) {
            this.deviceId = deviceId;
            this.faultCfgCatalog = faultCfgCatalog;
            this.enable = enable;
            this.delayTime = delayTime;
        }

        /**
         * Typed as Object, so any value is accepted and printed through its own toString, for
         * example an Integer 5 prints as 5.
         */
        public Object delayTime;

        public Object getDelayTime() {
            return delayTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean getEnable() {
            return enable;
        }

        public String getFaultCfgCatalog() {
            return faultCfgCatalog;
        }

        public void setDelayTime(Object delayTime) {
            this.delayTime = delayTime;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setFaultCfgCatalog(String faultCfgCatalog) {
            this.faultCfgCatalog = faultCfgCatalog;
        }

        /**
         * Example: new DataBean("d1", "c", true, 5) gives
         * {deviceId:d1,faultCfgCatalog:c,enable:true,delayTime:5}.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("deviceId:" + deviceId);
            sb.append(",faultCfgCatalog:" + faultCfgCatalog);
            sb.append(",enable:" + enable);
            sb.append(",delayTime:" + delayTime);
            sb.append("}");
            return sb.toString();
        }

        public String deviceId;
        public String faultCfgCatalog;
        /**
         * Defaults to false when the bean comes from the no-argument constructor and setEnable is
         * never called.
         */
        public boolean enable;//开关


    }

}
