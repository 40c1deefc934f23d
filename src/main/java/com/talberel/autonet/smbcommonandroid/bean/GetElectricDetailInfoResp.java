/*
 * Holds a response made of a success flag, a String code, a message and a payload of twelve
 * readings. The payload has six int fields followed by six String fields, and the String ones are
 * kept as text with no parsing or checks here. The outer toString inlines the payload's toString,
 * which gives one flat brace-wrapped line. Both classes are mutable Serializable holders with
 * public fields, accessors, and both empty and all-arguments constructors.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetElectricDetailInfoResp implements Serializable {
    public String code;
    public String msg;
    public boolean success;
    public DataBean data;

    /**
     * The arguments run code, msg, success, data; they are stored as given, with no checks.
     */
    public GetElectricDetailInfoResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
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
        // A null data prints as null; otherwise the payload's twelve fields are inlined between
        // the braces.
        return "{" +
                "code:" + code +
                ",msg:" + msg +
                ",success:" + success +
                ",data:" + data +
                "}";
    }

    public GetElectricDetailInfoResp() {
    }

    /**
     * Built with the empty constructor, the int fields read 0 and the String fields read null, so
     * 0 cannot be told apart from a value that was never set.
     */
    public static class DataBean implements Serializable {
        public int alkElec;
        public int alkRemainTime;
        public int eleRemainTime;
        public int electric;
        public int litElec;
        public int litRemainTime;
        /**
         * These six fields are held as Strings, unlike the ints above, and no numeric conversion
         * is done on them here.
         */
        public String batteryHealth;
        public String chargingRate;
        public String disChargingRate;
        public String batteryTemperature;
        public String type;
        public String chargingStatus;

        /**
         * Twelve positional arguments, six ints and then six Strings. Neighbouring parameters
         * share a type, so a swapped pair compiles and lands in the wrong field; call sites must
         * follow this exact order.
         */
        public DataBean(int alkElec, int alkRemainTime, int eleRemainTime, int electric, int litElec, int litRemainTime, String batteryHealth, String chargingRate, String disChargingRate, String batteryTemperature, String type, String chargingStatus) {
            this.alkElec = alkElec;
            this.alkRemainTime = alkRemainTime;
            this.eleRemainTime = eleRemainTime;
            this.electric = electric;
            this.litElec = litElec;
            this.litRemainTime = litRemainTime;
            this.batteryHealth = batteryHealth;
            this.chargingRate = chargingRate;
            this.disChargingRate = disChargingRate;
            this.batteryTemperature = batteryTemperature;
            this.type = type;
            this.chargingStatus = chargingStatus;
        }

        public int getAlkElec() {
            return alkElec;
        }

        public int getAlkRemainTime() {
            return alkRemainTime;
        }

        public String getBatteryHealth() {
            return batteryHealth;
        }

        public String getBatteryTemperature() {
            return batteryTemperature;
        }

        public String getChargingRate() {
            return chargingRate;
        }

        public String getChargingStatus() {
            return chargingStatus;
        }

        public String getDisChargingRate() {
            return disChargingRate;
        }

        public int getEleRemainTime() {
            return eleRemainTime;
        }

        public int getElectric() {
            return electric;
        }

        public int getLitElec() {
            return litElec;
        }

        public int getLitRemainTime() {
            return litRemainTime;
        }

        public String getType() {
            return type;
        }

        public void setAlkElec(int alkElec) {
            this.alkElec = alkElec;
        }

        public void setAlkRemainTime(int alkRemainTime) {
            this.alkRemainTime = alkRemainTime;
        }

        public void setBatteryHealth(String batteryHealth) {
            this.batteryHealth = batteryHealth;
        }

        public void setBatteryTemperature(String batteryTemperature) {
            this.batteryTemperature = batteryTemperature;
        }

        public void setChargingRate(String chargingRate) {
            this.chargingRate = chargingRate;
        }

        public void setChargingStatus(String chargingStatus) {
            this.chargingStatus = chargingStatus;
        }

        public void setDisChargingRate(String disChargingRate) {
            this.disChargingRate = disChargingRate;
        }

        public void setEleRemainTime(int eleRemainTime) {
            this.eleRemainTime = eleRemainTime;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }

        public void setLitElec(int litElec) {
            this.litElec = litElec;
        }

        public void setLitRemainTime(int litRemainTime) {
            this.litRemainTime = litRemainTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints all twelve fields in declaration order; an empty-constructed bean gives
            // {alkElec:0,alkRemainTime:0,...,chargingStatus:null}.
            return "{" +
                    "alkElec:" + alkElec +
                    ",alkRemainTime:" + alkRemainTime +
                    ",eleRemainTime:" + eleRemainTime +
                    ",electric:" + electric +
                    ",litElec:" + litElec +
                    ",litRemainTime:" + litRemainTime +
                    ",batteryHealth:" + batteryHealth +
                    ",chargingRate:" + chargingRate +
                    ",disChargingRate:" + disChargingRate +
                    ",batteryTemperature:" + batteryTemperature +
                    ",type:" + type +
                    ",chargingStatus:" + chargingStatus +
                    "}";
        }

        public DataBean() {
        }
    }
}
