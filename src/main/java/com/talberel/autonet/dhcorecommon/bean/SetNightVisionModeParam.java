/*
 * Holds the values of a request that sets a night vision mode for one channel of a device: a mode
 * string, the channel and device ids, and a ModesExBean. The ModesExBean groups three nested
 * beans, FullColorBean, InfraredBean and IntelligentBean, and each of these has its own mode
 * string and int whiteLightValue. Callers fill it either through the full constructor or through
 * the no-argument constructor plus setters, then read it back as text through getUrlEncodedParam
 * or toString. Both text forms reach the nested beans only through their toString methods, so the
 * nesting appears as braces inside the outer text. No field is checked or defaulted anywhere.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetNightVisionModeParam implements Serializable {
    public String mode; //夜视模式
    public String channelId; //通道编号
    public String deviceId;
    public ModesExBean modesEx; // modesEx对象

    public SetNightVisionModeParam(String mode, String channelId, String deviceId, ModesExBean modesEx) {
        this.mode = mode;
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.modesEx = modesEx;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMode() {
        return mode;
    }

    public ModesExBean getModesEx() {
        return modesEx;
    }

    /**
     * Builds one name=value line per field, each ending in a newline, by plain string
     * concatenation. Values are written as they are, a null field prints as null, and modesEx
     * prints through ModesExBean.toString. For example, mode "auto", channel "0", device "d1" and
     * a ModesExBean holding only FullColor("on", 50) give mode=auto, channelId=0, deviceId=d1 and
     * modesEx={FullColor:{mode:on,whiteLightValue:50},Infrared:null,Intelligent:null}, each on its
     * own line.
     */
    public String getUrlEncodedParam() {
        return "mode=" + this.mode
                + "\n" + "channelId=" + this.channelId
                + "\n" + "deviceId=" + this.deviceId
                + "\n" + "modesEx=" + this.modesEx
                + "\n";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setModesEx(ModesExBean modesEx) {
        this.modesEx = modesEx;
    }

    /**
     * Gives the same four fields as getUrlEncodedParam, but as one brace-wrapped, comma-separated
     * line of name:value pairs, again with nulls printed as null.
     */
    @Override
    public String toString() {
        return "{"
                + "mode:" + mode
                + "," + "channelId:" + channelId
                + "," + "deviceId:" + deviceId
                + "," + "modesEx:" + modesEx
                + "}";
    }

    /**
     * Leaves every field null, so both text forms print null until the setters run.
     */
    public SetNightVisionModeParam() {}

    /**
     * Groups the three per-mode settings; any of the three may be null, and toString then prints
     * null in its place.
     */
    public static class ModesExBean implements Serializable {
        public FullColorBean FullColor;
        public InfraredBean Infrared;
        public IntelligentBean Intelligent;


        public ModesExBean(FullColorBean FullColor, InfraredBean Infrared, IntelligentBean Intelligent) {
            this.FullColor = FullColor;
            this.Infrared = Infrared;
            this.Intelligent = Intelligent;
        }

        public FullColorBean getFullColor() {
            return FullColor;
        }

        public InfraredBean getInfrared() {
            return Infrared;
        }

        public IntelligentBean getIntelligent() {
            return Intelligent;
        }

        public void setFullColor(FullColorBean FullColor) {
            this.FullColor = FullColor;
        }

        public void setInfrared(InfraredBean Infrared) {
            this.Infrared = Infrared;
        }

        public void setIntelligent(IntelligentBean Intelligent) {
            this.Intelligent = Intelligent;
        }

        @Override
        public String toString() {
            return "{"
                    + "FullColor:" + FullColor
                    + "," + "Infrared:" + Infrared
                    + "," + "Intelligent:" + Intelligent
                    + "}";
        }

        public ModesExBean() {}
    }

    /**
     * Settings for the full colour mode: a mode string and an int brightness in whiteLightValue,
     * which nothing here range-checks.
     */
    public static class FullColorBean implements Serializable {

        public String mode; // 模式
        public int whiteLightValue; // 亮度

        public FullColorBean(String mode, int whiteLightValue) {
            this.mode = mode;
            this.whiteLightValue = whiteLightValue;
        }

        public String getMode() {
            return mode;
        }

        public int getWhiteLightValue() {
            return whiteLightValue;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setWhiteLightValue(int whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{"
                    + "mode:" + mode
                    + "," + "whiteLightValue:" + whiteLightValue
                    + "}";
        }

        /**
         * Without arguments, mode starts as null and whiteLightValue as 0, and toString shows
         * exactly those.
         */
        public FullColorBean() {}
    }

    /**
     * Same shape and printing as FullColorBean, kept as a separate type for the infrared mode.
     */
    public static class InfraredBean implements Serializable {

        public String mode; // 模式
        public int whiteLightValue; // 亮度

        public InfraredBean(String mode, int whiteLightValue) {
            this.mode = mode;
            this.whiteLightValue = whiteLightValue;
        }

        public String getMode() {
            return mode;
        }

        public int getWhiteLightValue() {
            return whiteLightValue;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setWhiteLightValue(int whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{"
                    + "mode:" + mode
                    + "," + "whiteLightValue:" + whiteLightValue
                    + "}";
        }

        public InfraredBean() {}
    }

    /**
     * Same shape and printing as FullColorBean, kept as a separate type for the intelligent mode.
     */
    public static class IntelligentBean implements Serializable {

        public String mode; // 模式
        public int whiteLightValue; // 亮度

        public IntelligentBean(String mode, int whiteLightValue) {
            this.mode = mode;
            this.whiteLightValue = whiteLightValue;
        }

        public String getMode() {
            return mode;
        }

        public int getWhiteLightValue() {
            return whiteLightValue;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setWhiteLightValue(int whiteLightValue) {
            this.whiteLightValue = whiteLightValue;
        }

        @Override
        public String toString() {
            return "{"
                    + "mode:" + mode
                    + "," + "whiteLightValue:" + whiteLightValue
                    + "}";
        }

        public IntelligentBean() {}
    }
}
