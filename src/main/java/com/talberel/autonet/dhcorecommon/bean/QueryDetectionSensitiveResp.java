/*
 * Holds a detection-sensitivity query result: a code and a desc, plus a DataBean with region row
 * and column counts, a stall number, and region, sensitivity and threshold strings. Values are
 * read through the getters or the public fields. The outer toString concatenates data, which calls
 * DataBean.toString to print all six values in a single brace form.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <调用SDK事件对应服务响应string结构>
 */
@Keep
public class QueryDetectionSensitiveResp implements Serializable {

    /**
     * This response stores code as a String, while the plan query responses use Number, so it has
     * to be compared as text.
     */
    public String code;

    public String desc;

    public DataBean data;

    public QueryDetectionSensitiveResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // A null data prints as "null" rather than throwing.
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    /** 响应数据 **/
    public static class DataBean implements Serializable {

        /**
         * The three int fields default to 0 when the no-arg constructor is used, so an unset count
         * or stall cannot be told apart from an explicit 0.
         */
        public int regionColumnNums;

        public int stall;

        public int regionRowNums;

        /**
         * The region text is stored next to its row and column counts, and nothing in this class
         * parses it or checks it against them.
         */
        public String region;

        public String sensitive;

        public String threshold;

        /**
         * The parameter order is columns, stall, rows. All three are ints, so swapping two of them
         * still compiles and silently stores the wrong values.
         */
        public DataBean(int regionColumnNums, int stall, int regionRowNums, String region, String sensitive, String threshold) {
            this.regionColumnNums = regionColumnNums;
            this.stall = stall;
            this.regionRowNums = regionRowNums;
            this.region = region;
            this.sensitive = sensitive;
            this.threshold = threshold;
        }

        public String getRegion() {
            return region;
        }

        public int getRegionColumnNums() {
            return regionColumnNums;
        }

        public int getRegionRowNums() {
            return regionRowNums;
        }

        public String getSensitive() {
            return sensitive;
        }

        public int getStall() {
            return stall;
        }

        public String getThreshold() {
            return threshold;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setRegionColumnNums(int regionColumnNums) {
            this.regionColumnNums = regionColumnNums;
        }

        public void setRegionRowNums(int regionRowNums) {
            this.regionRowNums = regionRowNums;
        }

        public void setSensitive(String sensitive) {
            this.sensitive = sensitive;
        }

        public void setStall(int stall) {
            this.stall = stall;
        }

        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        @Override
        public String toString() {
            // Prints the ints in decimal and the strings as stored, with null shown as "null".
            return "{regionColumnNums:" + this.regionColumnNums + ",stall:" + this.stall + ",regionRowNums:" + this.regionRowNums + ",region:" + this.region + ",sensitive:" + this.sensitive + ",threshold:" + this.threshold + "}";
        }

        /**
         * Leaves the ints at 0 and the strings null.
         */
        public DataBean() {}
    }

    /**
     * Leaves code, desc and data null.
     */
    public QueryDetectionSensitiveResp () {}
}
