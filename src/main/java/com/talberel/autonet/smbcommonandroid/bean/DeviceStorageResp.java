/*
 * Models the reply to a device storage query. The outer object carries the status code, success
 * flag and message. A nested DataBean holds the total and used byte counts, a storage type string
 * and two integer fields. Both levels expose public fields plus getters and setters. Both toString
 * methods produce unquoted key:value text in braces, and the outer one embeds the DataBean's text
 * or null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取设备存储信息
 */
@Keep
public class DeviceStorageResp implements Serializable {

    /**
     * {"code":"200","success":true,"data":{"totalBytes":3616857825280,"usedBytes":2839133855744,"type":"SD","remainLifeTime":0,"vendor":0},"msg":null}
     */

    public String code;
    public boolean success;
    /**
     * May be null, as in the sample reply; toString then prints msg:null.
     */
    public String msg;
    /**
     * Null after the no-arg constructor; toString prints data:null in that case.
     */
    public DataBean data;

    public DeviceStorageResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {return code;}

    public DataBean getData() {return data;}

    public String getMsg() {return msg;}

    public boolean getSuccess() {return success;}

    public void setCode(String code) {this.code = code;}

    public void setData(DataBean data) {this.data = data;}

    public void setMsg(String msg) {this.msg = msg;}

    public void setSuccess(boolean success) {this.success = success;}

    @Override
    public String toString() {
        StringBuilder sbCodeSuccessMsgData = new StringBuilder();
        sbCodeSuccessMsgData.append("{");
        sbCodeSuccessMsgData.append("code:").append(code).append(",");
        sbCodeSuccessMsgData.append("success:").append(success).append(",");
        sbCodeSuccessMsgData.append("msg:").append(msg).append(",");
        sbCodeSuccessMsgData.append("data:").append(data).append("}");
        return sbCodeSuccessMsgData.toString();
    }

    public DeviceStorageResp() {
    }


    /**
     * Serializable, so the outer reply can be serialized with data set without throwing
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * A boxed Long, so it can be null. The sample's 3616857825280 is above the int limit of
         * 2147483647, so it needs a 64-bit type. Unboxing a null value into a long throws
         * NullPointerException.
         */
        public Long totalBytes;
        /**
         * Same type and null rule as totalBytes; nothing here checks that it stays at or below
         * totalBytes.
         */
        public Long usedBytes;
        /**
         * Free text, such as the sample's SD; no set of allowed values is enforced here.
         */
        public String type;
        /**
         * Primitive int, like vendor, so an unset value reads 0 and can't be told apart from an
         * explicit 0 like the sample's.
         */
        public int remainLifeTime;
        public int vendor;

        public DataBean(Long totalBytes, Long usedBytes, String type, int remainLifeTime, int vendor) {
            this.totalBytes = totalBytes;
            this.usedBytes = usedBytes;
            this.type = type;
            this.remainLifeTime = remainLifeTime;
            this.vendor = vendor;
        }

        public int getRemainLifeTime() {return remainLifeTime;}

        public Long getTotalBytes() {return totalBytes;}

        public String getType() {return type;}

        public Long getUsedBytes() {return usedBytes;}

        public int getVendor() {return vendor;}

        public void setRemainLifeTime(int remainLifeTime) {this.remainLifeTime = remainLifeTime;}

        public void setTotalBytes(Long totalBytes) {this.totalBytes = totalBytes;}

        public void setType(String type) {this.type = type;}

        public void setUsedBytes(Long usedBytes) {this.usedBytes = usedBytes;}

        public void setVendor(int vendor) {this.vendor = vendor;}

        @Override
        public String toString() {
            // Boxed nulls print as null, so a DataBean from the no-arg constructor gives
            // {totalBytes:null,usedBytes:null,type:null,remainLifeTime:0,vendor:0}.
            StringBuilder sbTotalBytesUsedBytesTypeRemainLifeTimeVendor = new StringBuilder();
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("{");
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("totalBytes:").append(totalBytes).append(",");
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("usedBytes:").append(usedBytes).append(",");
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("type:").append(type).append(",");
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("remainLifeTime:").append(remainLifeTime).append(",");
            sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.append("vendor:").append(vendor).append("}");
            return sbTotalBytesUsedBytesTypeRemainLifeTimeVendor.toString();
        }

        public DataBean() {
        }
    }
}
