/*
 * Carries a device id, an iccId and paging values for a data package page query, as a mutable
 * serializable bean with a newline-separated key=value form and a brace text form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DataPackagePageParam implements Serializable {
    public String deviceId;
    public String iccId;
    public int pageSize;
    public int pageNum;

    /**
     * Stores pageSize and pageNum as given; nothing checks that they are positive, and nothing
     * here fixes whether pageNum starts at 0 or 1.
     */
    public DataPackagePageParam(String deviceId, String iccId, int pageSize, int pageNum) {
        this.deviceId = deviceId;
        this.iccId = iccId;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIccId() {
        return iccId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUrlEncodedParam() {
        // With deviceId d1, iccId null, pageSize 20 and pageNum 1, this yields deviceId=d1,
        // iccId=null, pageSize=20 and pageNum=1, each on its own newline-terminated line.
        return "deviceId=" + deviceId + "\n" + "iccId=" + iccId + "\n" + "pageSize=" + pageSize + "\n" + "pageNum=" + pageNum + "\n";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "{deviceId:" + deviceId + "," + "iccId:" + iccId + "," + "pageSize:" + pageSize + "," + "pageNum:" + pageNum + "}";
    }

    public DataPackagePageParam() {
    }
}
