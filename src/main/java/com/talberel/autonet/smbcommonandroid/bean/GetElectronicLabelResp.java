/*
 * Holds a response made of a success flag, a String code, a message and a payload of nine String
 * fields, one of them qrCodeContent. Both classes are mutable Serializable holders with public
 * fields, accessors, and both empty and all-arguments constructors. The outer toString inlines the
 * payload's toString, which prints the nine fields in declaration order.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetElectronicLabelResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * The parameter order here is code, success, msg, data, which differs from
     * GetElectricDetailInfoResp's code, msg, success, data, so call sites must match this
     * signature.
     */
    public GetElectronicLabelResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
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
        return "{" +
                "code:" + code +
                ",success:" + success +
                ",msg:" + msg +
                ",data:" + data +
                "}";
    }

    public GetElectronicLabelResp() {
    }

    /**
     * All nine fields are Strings, kept exactly as they were set; nothing here checks their format
     * or length.
     */
    public static class DataBean implements Serializable {
        public String SN;
        public String DT;
        public String SC;
        public String DN;
        public String PID;
        public String DI;
        public String PN;
        public String IMEI;
        public String qrCodeContent;

        /**
         * Nine String parameters in a row are matched by position only, so a swap compiles and
         * stores values in the wrong fields.
         */
        public DataBean(String SN, String DT, String SC, String DN, String PID, String DI, String PN, String IMEI, String qrCodeContent) {
            this.SN = SN;
            this.DT = DT;
            this.SC = SC;
            this.DN = DN;
            this.PID = PID;
            this.DI = DI;
            this.PN = PN;
            this.IMEI = IMEI;
            this.qrCodeContent = qrCodeContent;
        }

        public String getDI() {
            return DI;
        }

        public String getDN() {
            return DN;
        }

        public String getDT() {
            return DT;
        }

        public String getIMEI() {
            return IMEI;
        }

        public String getPID() {
            return PID;
        }

        public String getPN() {
            return PN;
        }

        public String getQrCodeContent() {
            return qrCodeContent;
        }

        public String getSC() {
            return SC;
        }

        public String getSN() {
            return SN;
        }

        public void setDI(String DI) {
            this.DI = DI;
        }

        public void setDN(String DN) {
            this.DN = DN;
        }

        public void setDT(String DT) {
            this.DT = DT;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public void setPN(String PN) {
            this.PN = PN;
        }

        public void setQrCodeContent(String qrCodeContent) {
            this.qrCodeContent = qrCodeContent;
        }

        public void setSC(String SC) {
            this.SC = SC;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        @Override
        public String toString() {
            // Keys use the field names as written, for example {SN:a,DT:null,...,qrCodeContent:q};
            // null fields print as null.
            return "{" +
                    "SN:" + SN +
                    ",DT:" + DT +
                    ",SC:" + SC +
                    ",DN:" + DN +
                    ",PID:" + PID +
                    ",DI:" + DI +
                    ",PN:" + PN +
                    ",IMEI:" + IMEI +
                    ",qrCodeContent:" + qrCodeContent +
                    "}";
        }

        public DataBean() {
        }
    }
}
