/*
 * Carries a device id, a sub-device id, an alarm output id and a nested InfoBean that holds one
 * int named Mode. getUrlEncodedParam and toString both embed the InfoBean through its toString, so
 * one change to InfoBean's format affects both outputs. Mode defaults to 0 unless set.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetAlarmOutParam implements Serializable {

    // 设备id
    public String deviceId;
    // 子设备id
    public String subDeviceId;
    // 报警输出口的id
    public String alarmOutId;
    // 报警输出口的状态
    public InfoBean info;

    public String getAlarmOutId() {
        return alarmOutId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    /**
     * The info line embeds InfoBean.toString. For example, Mode 1 gives "info={Mode:1}", and an
     * unset info gives "info=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(deviceId);
        builder.append("\n");
        builder.append("subDeviceId=");
        builder.append(subDeviceId);
        builder.append("\n");
        builder.append("alarmOutId=");
        builder.append(alarmOutId);
        builder.append("\n");
        builder.append("info=");
        builder.append(info);
        builder.append("\n");
        return builder.toString();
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

    @NonNull
    @Override
    public String toString() {
        // Produces e.g. {deviceId:d1,subDeviceId:s1,alarmOutId:o1,info:{Mode:1}}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("deviceId:").append(deviceId).append(",");
        builder.append("subDeviceId:").append(subDeviceId).append(",");
        builder.append("alarmOutId:").append(alarmOutId).append(",");
        builder.append("info:").append(info);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Holds only the int field Mode, keeping its capitalised name. Its toString gives "{Mode:0}"
     * when Mode was never set.
     */
    public static class InfoBean implements Serializable {
        // 模式
        public int Mode;

        public int getMode() {
            return Mode;
        }

        public void setMode(int Mode) {
            this.Mode = Mode;
        }

        @NonNull
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("Mode:").append(Mode);
            builder.append("}");
            return builder.toString();
        }


        public InfoBean() {
        }

        public InfoBean(int Mode) {
            this.Mode = Mode;
        }
    }

    public SetAlarmOutParam() {
    }

    /**
     * The first three arguments are all Strings, in the order deviceId, subDeviceId, alarmOutId,
     * so a swap is not caught by the compiler.
     */
    public SetAlarmOutParam(String deviceId, String subDeviceId, String alarmOutId, InfoBean info) {
        this.deviceId = deviceId;
        this.subDeviceId = subDeviceId;
        this.alarmOutId = alarmOutId;
        this.info = info;
    }
}
