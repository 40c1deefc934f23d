/*
 * Holds a reply listing shared devices. The reply has a string code, a string desc and a list of
 * per-device DataBean records, each with identity, catalog, online flag, status and share counts.
 * Instances are built either through the field-wise constructor or empty and then filled through
 * setters or the public fields. toString renders the reply in a brace form and hands the list to
 * listToString, which calls each DataBean's toString, so the whole tree prints as one nested line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Keep tells code shrinking to leave the class and its members in place under their own names.
 */
@Keep
public class GetShareDeviceListResp implements Serializable {

    public String code;
    /**
     * Elements are expected to be DataBean, but the constructor and setData take a raw List, so
     * the element type is not checked when the list is stored.
     */
    public List<DataBean> data;
    public String desc;

    /**
     * Stores the three references as given and does not copy the list, so later changes to the
     * caller's list show up here.
     */
    public GetShareDeviceListResp(String code, String desc, List data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Joins the elements as [a,b,c] using each element's toString, and returns "[]" for a null or
     * empty list. For two elements x and y the loop builds "[x,y,", and the trailing comma is then
     * cut, giving "[x,y]". A null element throws NullPointerException at the toString call.
     */
    public String listToString(List list) {
        // The early return is needed because with no elements the later delete would remove the
        // opening bracket instead of a comma, and the result would be just "]".
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        Iterator it = list.iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Output looks like {code:0,desc:ok,data:[{...}]}. A null code or desc prints as the text
     * null, while a null list prints as [].
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("code:").append(this.code);
        sb.append(",desc:").append(this.desc);
        sb.append(",data:").append(listToString(this.data));
        sb.append("}");
        return sb.toString();
    }

    /**
     * Leaves every field at its default: null references, false and zero.
     */
    public GetShareDeviceListResp() {
    }

    /**
     * One shared device, whose fields are public and mirrored by getters and setters.
     */
    public static class DataBean implements Serializable {

        public String deviceCatalog;
        public String deviceId;
        public String deviceModel;
        public String deviceName;
        public boolean deviceOnline;
        public int deviceStatus;
        public String hwId;
        public boolean isPaasDevice;
        public int shareTotalUserCount;
        public int sharedUserCount;
        public String sourceType;

        /**
         * The parameter order differs from the field declaration order, so callers must pass
         * deviceId and deviceName first and deviceStatus last. Swapping two String or two int
         * arguments compiles without complaint.
         */
        public DataBean(String deviceId, String deviceName, String deviceCatalog, boolean deviceOnline,
                        int sharedUserCount, int shareTotalUserCount, boolean isPaasDevice, String hwId,
                        String sourceType, String deviceModel, int deviceStatus) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.deviceCatalog = deviceCatalog;
            this.deviceOnline = deviceOnline;
            this.sharedUserCount = sharedUserCount;
            this.shareTotalUserCount = shareTotalUserCount;
            this.isPaasDevice = isPaasDevice;
            this.hwId = hwId;
            this.sourceType = sourceType;
            this.deviceModel = deviceModel;
            this.deviceStatus = deviceStatus;
        }

        public String getDeviceCatalog() {
            return this.deviceCatalog;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getDeviceModel() {
            return this.deviceModel;
        }

        public String getDeviceName() {
            return this.deviceName;
        }

        public boolean getDeviceOnline() {
            return this.deviceOnline;
        }

        public int getDeviceStatus() {
            return this.deviceStatus;
        }

        public String getHwId() {
            return this.hwId;
        }

        public boolean getIsPaasDevice() {
            return this.isPaasDevice;
        }

        public int getShareTotalUserCount() {
            return this.shareTotalUserCount;
        }

        public int getSharedUserCount() {
            return this.sharedUserCount;
        }

        public String getSourceType() {
            return this.sourceType;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceOnline(boolean deviceOnline) {
            this.deviceOnline = deviceOnline;
        }

        public void setDeviceStatus(int deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setIsPaasDevice(boolean isPaasDevice) {
            this.isPaasDevice = isPaasDevice;
        }

        public void setShareTotalUserCount(int shareTotalUserCount) {
            this.shareTotalUserCount = shareTotalUserCount;
        }

        public void setSharedUserCount(int sharedUserCount) {
            this.sharedUserCount = sharedUserCount;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Fields print in constructor order, not declaration order. Booleans print as true or
         * false, and ints print in decimal.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("deviceId:").append(this.deviceId);
            sb.append(",deviceName:").append(this.deviceName);
            sb.append(",deviceCatalog:").append(this.deviceCatalog);
            sb.append(",deviceOnline:").append(this.deviceOnline);
            sb.append(",sharedUserCount:").append(this.sharedUserCount);
            sb.append(",shareTotalUserCount:").append(this.shareTotalUserCount);
            sb.append(",isPaasDevice:").append(this.isPaasDevice);
            sb.append(",hwId:").append(this.hwId);
            sb.append(",sourceType:").append(this.sourceType);
            sb.append(",deviceModel:").append(this.deviceModel);
            sb.append(",deviceStatus:").append(this.deviceStatus);
            sb.append("}");
            return sb.toString();
        }

        public DataBean() {
        }
    }
}
