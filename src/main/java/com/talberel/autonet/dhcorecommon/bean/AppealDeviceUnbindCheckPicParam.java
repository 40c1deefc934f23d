/*
 * Holds the request data for a picture check: an outer wrapper with one nested DataBean that
 * carries deviceId, scanDeviceId, appealType and pic. Callers build the DataBean and pass it to
 * the wrapper's constructor or to setData. The wrapper is then read back as text through
 * getUrlEncodedParam or toString, and both embed the DataBean's own toString output. Both classes
 * implement Serializable, so the nested bean's fields are serialized along with the wrapper.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppealDeviceUnbindCheckPicParam implements Serializable {

    /**
     * data
     */
    public DataBean data;

    /**
     * 构造方法
     * @param data  data
     */
    public AppealDeviceUnbindCheckPicParam(DataBean data) {
        // Stores the given reference as is; a null data is accepted and later prints as null in
        // both text forms.
        this.data = data;
    }

    /**
     * @return data
     */
    public DataBean getData() {
        return this.data;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // Builds one name=value line ended by a newline, with the value inserted unchanged as
        // DataBean.toString(). For deviceId d1, scanDeviceId s1, appealType 2 and pic p it gives
        // data={deviceId:d1,scanDeviceId:s1,appealType:2,pic:p} followed by a newline.
        return "data=" + data + "\n";
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // Wraps the same DataBean text in braces, for example {data:{deviceId:d1,...}}; a null
        // data yields {data:null}.
        return "{"
                + "data:" + data
                + "}";
    }

    /**
     * 构造方法
     */
    public AppealDeviceUnbindCheckPicParam() {
    }

    /**
     * Databean
     */
    public static class DataBean implements Serializable {

        /**
         * deviceId
         */
        public String deviceId;

        /**
         * scanDeviceId
         */
        public String scanDeviceId;

        /**
         * appealType
         */
        public int appealType;

        /**
         * pic
         */
        public String pic;

        /**
         * 构造方法
         * @param deviceId  deviceId
         * @param scanDeviceId  scanDeviceId
         * @param appealType  appealType
         * @param pic  pic
         */
        public DataBean(String deviceId, String scanDeviceId, int appealType, String pic) {
            // Copies the four arguments with no checks; the no-arg constructor instead leaves the
            // strings null and appealType at 0.
            this.deviceId = deviceId;
            this.scanDeviceId = scanDeviceId;
            this.appealType = appealType;
            this.pic = pic;
        }

        /**
         * @return appealType
         */
        public int getAppealType() {
            return this.appealType;
        }

        /**
         * @return deviceId
         */
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * @return pic
         */
        public String getPic() {
            return this.pic;
        }

        /**
         * @return scanDeviceId
         */
        public String getScanDeviceId() {
            return this.scanDeviceId;
        }

        /**
         * @param appealType 要设置的 appealType
         */
        public void setAppealType(int appealType) {
            this.appealType = appealType;
        }

        /**
         * @param deviceId 要设置的 deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * @param pic 要设置的 pic
         */
        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * @param scanDeviceId 要设置的 scanDeviceId
         */
        public void setScanDeviceId(String scanDeviceId) {
            this.scanDeviceId = scanDeviceId;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            return "{"
                    + "deviceId:" + deviceId
                    + ",scanDeviceId:" + scanDeviceId
                    + ",appealType:" + appealType
                    + ",pic:" + pic
                    + "}";
        }

        /**
         * 构造方法
         */
        public DataBean() {
        }

    }

}
