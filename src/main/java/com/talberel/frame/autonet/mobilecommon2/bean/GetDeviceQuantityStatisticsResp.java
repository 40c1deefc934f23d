/*
 * Holds one device-count statistics reply: an outer object with a code, a success flag, a message
 * and a DataBean of eight per-category integer counts. Both levels are mutable holders with public
 * fields, getters and setters, a no-argument constructor and an all-fields constructor. Each has a
 * toString that renders a brace-wrapped name:value listing, and the outer one embeds the inner
 * one's rendering. Nothing here checks that the category counts add up to allDeviceQuantity; each
 * value is stored exactly as given.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceQuantityStatisticsResp implements Serializable {

    /**
     * Nested counts object; it is Serializable like the outer class, so serializing the reply can
     * also write this object instead of failing on it.
     */
    public static class DataBean implements Serializable {
        /* 所有设备的数量 */
        public int allDeviceQuantity;
        /* 门禁数量 */
        public int accessControlQuantity;
        /* 摄像机数量 */
        public int cameraDeviceQuantity;
        /* 报警设备数量 */
        public int alarmDeviceQuantity;
        /* 网络设备数量 */
        public int networkDeviceQuantity;
        /* 录像设备数量 */
        public int videoRecordDeviceQuantity;
        /* 可视对讲设备数量 */
        public int videoIntercomDeviceQuantity;
        /* 其他设备数量 */
        public int otherDeviceQuantity;

        /**
         * Arguments are positional and do not follow the field declaration order: total, camera,
         * video record, alarm, network, video intercom, other, then access control last. For
         * example, new DataBean(10, 4, 2, 1, 1, 1, 0, 1) sets cameraDeviceQuantity to 4 and
         * accessControlQuantity to 1, so a caller who follows the field order would silently swap
         * counts.
         */
        public DataBean(int allDeviceQuantity, int cameraDeviceQuantity, int videoRecordDeviceQuantity, int alarmDeviceQuantity, int networkDeviceQuantity, int videoIntercomDeviceQuantity, int otherDeviceQuantity, int accessControlQuantity) {
            this.allDeviceQuantity = allDeviceQuantity;
            this.cameraDeviceQuantity = cameraDeviceQuantity;
            this.videoRecordDeviceQuantity = videoRecordDeviceQuantity;
            this.alarmDeviceQuantity = alarmDeviceQuantity;
            this.networkDeviceQuantity = networkDeviceQuantity;
            this.videoIntercomDeviceQuantity = videoIntercomDeviceQuantity;
            this.otherDeviceQuantity = otherDeviceQuantity;
            this.accessControlQuantity = accessControlQuantity;
        }

        /**
         * Leaves every count at the int default of 0 until setters or direct field writes fill it.
         */
        public DataBean() {
        }

        public int getAccessControlQuantity() {
            return accessControlQuantity;
        }

        public int getAlarmDeviceQuantity() {
            return alarmDeviceQuantity;
        }

        public int getAllDeviceQuantity() {
            return allDeviceQuantity;
        }

        public int getCameraDeviceQuantity() {
            return cameraDeviceQuantity;
        }

        public int getNetworkDeviceQuantity() {
            return networkDeviceQuantity;
        }

        public int getOtherDeviceQuantity() {
            return otherDeviceQuantity;
        }

        public int getVideoIntercomDeviceQuantity() {
            return videoIntercomDeviceQuantity;
        }

        public int getVideoRecordDeviceQuantity() {
            return videoRecordDeviceQuantity;
        }

        public void setAccessControlQuantity(int accessControlQuantity) {
            this.accessControlQuantity = accessControlQuantity;
        }

        public void setAlarmDeviceQuantity(int alarmDeviceQuantity) {
            this.alarmDeviceQuantity = alarmDeviceQuantity;
        }

        public void setAllDeviceQuantity(int allDeviceQuantity) {
            this.allDeviceQuantity = allDeviceQuantity;
        }

        public void setCameraDeviceQuantity(int cameraDeviceQuantity) {
            this.cameraDeviceQuantity = cameraDeviceQuantity;
        }

        public void setNetworkDeviceQuantity(int networkDeviceQuantity) {
            this.networkDeviceQuantity = networkDeviceQuantity;
        }

        public void setOtherDeviceQuantity(int otherDeviceQuantity) {
            this.otherDeviceQuantity = otherDeviceQuantity;
        }

        public void setVideoIntercomDeviceQuantity(int videoIntercomDeviceQuantity) {
            this.videoIntercomDeviceQuantity = videoIntercomDeviceQuantity;
        }

        public void setVideoRecordDeviceQuantity(int videoRecordDeviceQuantity) {
            this.videoRecordDeviceQuantity = videoRecordDeviceQuantity;
        }

        @Override
        public String toString() {
            // Lists the counts in constructor order, not field order, e.g.
            // {allDeviceQuantity:10,cameraDeviceQuantity:4,...,accessControlQuantity:1}; the
            // trailing empty string adds nothing.
            return "{" + "allDeviceQuantity:" + (allDeviceQuantity) + "," + "cameraDeviceQuantity:" + (cameraDeviceQuantity) + "," + "videoRecordDeviceQuantity:" + (videoRecordDeviceQuantity) + "," + "alarmDeviceQuantity:" + (alarmDeviceQuantity) + "," + "networkDeviceQuantity:" + (networkDeviceQuantity) + "," + "videoIntercomDeviceQuantity:" + (videoIntercomDeviceQuantity) + "," + "otherDeviceQuantity:" + (otherDeviceQuantity) + "," + "accessControlQuantity:" + (accessControlQuantity) + "" + "}";
        }
    }

    /* 详细信息码 */
    public String code;
    /* 具体的信息 */
    public DataBean data;
    /* 获取的具体信息 */
    public String msg;
    /* 是否成功 */
    public boolean success;

    /**
     * Parameters run code, success, msg, data, which differs from the field order code, data, msg,
     * success.
     */
    public GetDeviceQuantityStatisticsResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    /**
     * The strings and data start as null, and success starts as false.
     */
    public GetDeviceQuantityStatisticsResp() {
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
        // data is concatenated through its own toString, so the counts appear nested inside the
        // outer braces; a null data or msg prints as the word null rather than throwing.
        return "{" + "code:" + (code) + "," + "success:" + (success) + "," + "msg:" + (msg) + "," + "data:" + (data) + "" + "}";
    }
}
