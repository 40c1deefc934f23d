/*
 * Holds a serializable envelope with code, msg and success that wraps a DataBean of readings. The
 * DataBean has two String fields, type and chargingStatus, and six int fields. Each class can be
 * built by constructor or setters. toString on the envelope calls DataBean.toString to print every
 * reading.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLowPowerDeviceElectricInfoResp implements Serializable {
    /**
     * Held as a String. Nothing here parses or compares it.
     */
    public String code;

    public String msg;

    public boolean success;

    /**
     * May be null, and toString then prints data:null.
     */
    public DataBean data;

    public GetLowPowerDeviceElectricInfoResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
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

    public String toString() {
        return "{code:" + this.code + ",msg:" + this.msg + ",success:" + this.success + ",data:" + this.data + "}";
    }

    public GetLowPowerDeviceElectricInfoResp() {}

    /**
     * All six numeric readings are primitive ints, so an instance built with the no-argument
     * constructor reports 0 for each rather than an absent value.
     */
    public static class DataBean implements Serializable {
        /**
         * type and chargingStatus are free text with no checked set of values.
         */
        public String type;

        /**
         * electric, alkElec and litElec are stored as given, with no range check, so negatives or
         * values above 100 pass through unchanged.
         */
        public int electric;

        public int alkElec;

        public int litElec;

        /**
         * The three remain-time fields are likewise unchecked ints, and this class fixes no unit
         * for them.
         */
        public int eleRemainTime;

        public int alkRemainTime;

        public int litRemainTime;

        public String chargingStatus;

        /**
         * Arguments follow field order: type, the three readings, the three remain times, then
         * chargingStatus. Swapping two int arguments compiles silently, because they share a type.
         */
        public DataBean(String type, int electric, int alkElec, int litElec, int eleRemainTime, int alkRemainTime, int litRemainTime, String chargingStatus) {
            this.type = type;
            this.electric = electric;
            this.alkElec = alkElec;
            this.litElec = litElec;
            this.eleRemainTime = eleRemainTime;
            this.alkRemainTime = alkRemainTime;
            this.litRemainTime = litRemainTime;
            this.chargingStatus = chargingStatus;
        }

        public int getAlkElec() {
            return this.alkElec;
        }

        public int getAlkRemainTime() {
            return this.alkRemainTime;
        }

        public String getChargingStatus() {
            return this.chargingStatus;
        }

        public int getEleRemainTime() {
            return this.eleRemainTime;
        }

        public int getElectric() {
            return this.electric;
        }

        public int getLitElec() {
            return this.litElec;
        }

        public int getLitRemainTime() {
            return this.litRemainTime;
        }

        public String getType() {
            return this.type;
        }

        public void setAlkElec(int alkElec) {
            this.alkElec = alkElec;
        }

        public void setAlkRemainTime(int alkRemainTime) {
            this.alkRemainTime = alkRemainTime;
        }

        public void setChargingStatus(String chargingStatus) {
            this.chargingStatus = chargingStatus;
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

        /**
         * Prints all eight fields in declaration order. The ints always show a number, while the
         * two Strings show null when unset.
         */
        public String toString() {
            return "{type:" + this.type + ",electric:" + this.electric + ",alkElec:" + this.alkElec + ",litElec:" + this.litElec + ",eleRemainTime:" + this.eleRemainTime + ",alkRemainTime:" + this.alkRemainTime + ",litRemainTime:" + this.litRemainTime + ",chargingStatus:" + this.chargingStatus + "}";
        }

        public DataBean() {}
    }
}
