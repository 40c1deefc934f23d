/*
 * Request bean bundling a list of RecordsBean entries, each holding one plate number, with an int
 * listType and a deviceId. getUrlEncodedParam writes the three fields as name=value lines using
 * the list's own toString. toString formats records through listToString and each
 * RecordsBean.toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 批量增加黑白名单列表
 */
@Keep
public class ItcV1AddListParam implements Serializable {
    /**
     * The raw-list constructor and setter store whatever list is passed. toString expects its
     * elements to be non-null.
     */
    public List<RecordsBean> records;
    /**
     * 名单类型
     */
    public int listType;
    public String deviceId;


    /**
     * Arguments are records, listType and deviceId. listType is an int and starts at 0 when the
     * no-argument constructor is used.
     */
    public ItcV1AddListParam(List records, int listType, String deviceId) {
        this.records = records;
        this.listType = listType;
        this.deviceId = deviceId;
    }

    public ItcV1AddListParam() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getListType() {
        return this.listType;
    }

    public List<RecordsBean> getRecords() {
        return this.records;
    }

    /**
     * records is appended with List.toString, so two records A and B in an ArrayList give
     * records=[{plateNumber:A}, {plateNumber:B}] with a space after the comma.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("records")
                .append("=")
                .append(this.records)
                .append("\n");
        builder.append("listType")
                .append("=")
                .append(this.listType)
                .append("\n");
        builder.append("deviceId")
                .append("=")
                .append(this.deviceId)
                .append("\n");
        return builder.toString();
    }

    /**
     * Null or empty gives []. Otherwise the same two records give
     * [{plateNumber:A},{plateNumber:B}] with no space.
     */
    public String listToString(List list) {
        if (list == null) {
            return "[]";
        }
        if (list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setRecords(List records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "{" +
                "records" + ":" + this.listToString(this.records) + "," +
                "listType" + ":" + this.listType + "," +
                "deviceId" + ":" + this.deviceId +
                "}";
    }

    /**
     * A single-field entry. A null plateNumber prints as {plateNumber:null}.
     */
    public static class RecordsBean implements Serializable {
        public String plateNumber;


        public RecordsBean(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public RecordsBean() {
        }

        public String getPlateNumber() {
            return this.plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        @Override
        public String toString() {
            return "{" +
                    "plateNumber" + ":" + this.plateNumber +
                    "}";
        }
    }
}
