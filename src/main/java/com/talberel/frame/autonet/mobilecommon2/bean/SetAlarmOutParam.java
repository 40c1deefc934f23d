/*
 * Holds a device id, an alarm output id, a sub-device id and a nested info bean carrying one
 * integer Mode. It renders them as newline-terminated name=value lines or as brace-wrapped text.
 * In both forms the nested bean's own toString supplies its text, so the info part appears as
 * {Mode:n} inside the outer output.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetAlarmOutParam implements Serializable {
    public String alarmOutId;

    public String deviceId;

    public InfoBean info;

    public String subDeviceId;

    public SetAlarmOutParam() {
    }

    /**
     * Parameter order is deviceId, alarmOutId, subDeviceId, info, unlike the declaration order.
     * info is kept by reference, so later changes to that InfoBean show up here.
     */
    public SetAlarmOutParam(String deviceId, String alarmOutId, String subDeviceId, InfoBean info) {
        this.deviceId = deviceId;
        this.alarmOutId = alarmOutId;
        this.subDeviceId = subDeviceId;
        this.info = info;
    }

    public String getAlarmOutId() {
        return this.alarmOutId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public InfoBean getInfo() {
        return this.info;
    }

    public String getSubDeviceId() {
        return this.subDeviceId;
    }

    /**
     * The info line embeds InfoBean.toString, so Mode 2 gives info={Mode:2} and a null info gives
     * info=null. Each of the four lines ends with a newline.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "alarmOutId=" + alarmOutId + "\n" +
                "subDeviceId=" + subDeviceId + "\n" +
                "info=" + info + "\n";
    }

    public void setAlarmOutId(String alarmOutId) {
        this.alarmOutId = alarmOutId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    @Override
    public String toString() {
        return "{"
                + "deviceId:" + deviceId
                + ",alarmOutId:" + alarmOutId
                + ",subDeviceId:" + subDeviceId
                + ",info:" + info
                + "}";
    }

    public static class InfoBean implements Serializable {
        /**
         * Mode is a primitive int with a capitalised field name, and getMode and setMode read and
         * write it. It reads 0 when never set.
         */
        public int Mode;

        public InfoBean() {
        }

        public InfoBean(int Mode) {
            this.Mode = Mode;
        }

        public int getMode() {
            return this.Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }

        @Override
        public String toString() {
            return "{"
                    + "Mode:" + Mode
                    + "}";
        }
    }

}
