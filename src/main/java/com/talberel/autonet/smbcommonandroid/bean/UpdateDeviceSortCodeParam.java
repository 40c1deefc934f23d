/*
 * Sends a list of device ids, each paired with an int sort code, for a request that updates device
 * sort codes. DeviceSortListBean holds one pair. The outer class renders the whole list through
 * listToString in toString and through the list's own toString in getUrlEncodedParam.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateDeviceSortCodeParam implements Serializable {

    /**
     * Nothing here checks for duplicate device ids or repeated sort codes, and entries go out in
     * list order.
     */
    public List<DeviceSortListBean> deviceSortList;

    public UpdateDeviceSortCodeParam(List<DeviceSortListBean> deviceSortList) {
        this.deviceSortList = deviceSortList;
    }

    public UpdateDeviceSortCodeParam() {
    }

    public List<DeviceSortListBean> getDeviceSortList() {
        return deviceSortList;
    }

    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceSortList=" + deviceSortList + "\n");
        return temp.toString();
    }

    /**
     * Returns "[]" for null or empty. Otherwise, for example, entries ("a",1) and ("b",2) give
     * "[{deviceId:a,sortCode:1},{deviceId:b,sortCode:2}]". A null entry throws
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setDeviceSortList(List<DeviceSortListBean> deviceSortList) {
        this.deviceSortList = deviceSortList;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceSortList:" + listToString(deviceSortList));
        temp.append("}");
        return temp.toString();
    }

    public static class DeviceSortListBean implements Serializable {
        public String deviceId;
        /**
         * A primitive int, so a bean built with the no-argument constructor has sortCode 0.
         */
        public int sortCode;

        public DeviceSortListBean(String deviceId, int sortCode) {
            this.deviceId = deviceId;
            this.sortCode = sortCode;
        }

        public DeviceSortListBean() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public int getSortCode() {
            return sortCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSortCode(int sortCode) {
            this.sortCode = sortCode;
        }

        @Override
        public String toString() {
            StringBuilder temp = new StringBuilder();
            temp.append("{");
            temp.append("deviceId:" + deviceId + "," + "sortCode:" + sortCode);
            temp.append("}");
            return temp.toString();
        }

    }
}
