/*
 * Represents the reply to a share-removal request as a long code, a description and a DataBean.
 * DataBean declares no fields and so holds no values. The outer toString therefore always ends
 * with either {} or null for the data part.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeleteShareDeviceResp implements Serializable {
    public long code;
    public String desc;
    public DataBean data;

    public DeleteShareDeviceResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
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
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("code:" + code + ",");
        stringBuilder.append("desc:" + desc + ",");
        stringBuilder.append("data:" + data);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    public DeleteShareDeviceResp() {}

    /**
     * Has only the implicit no-argument constructor, since it declares no other.
     */
    public static class DataBean implements Serializable {

        /**
         * With no fields the output is always "{}", so the outer toString ends in data:{} when
         * data is set and in data:null when it is not.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");

            stringBuilder.append("}");

            return stringBuilder.toString();
        }
    }
}
