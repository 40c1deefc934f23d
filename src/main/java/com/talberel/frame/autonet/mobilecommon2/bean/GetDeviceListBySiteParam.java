/*
 * Request parameter with two String keys, siteId and deviceCatalog, and two int paging values,
 * pageNum and pageSize. toString formats all four for logs, and getUrlEncodedParam turns them into
 * newline-ended name=value lines.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceListBySiteParam implements Serializable {
    public String siteId;

    public String deviceCatalog;
    /**
     * Primitive ints that read 0 after the no-argument constructor; no lower or upper bound is
     * checked here.
     */
    public int pageNum;
    public int pageSize;

    /**
     * The two Strings come first and can be swapped without a compile error, as can the two
     * trailing ints.
     */
    public GetDeviceListBySiteParam(String siteId, String deviceCatalog, int pageNum, int pageSize) {
        this.siteId = siteId;
        this.deviceCatalog = deviceCatalog;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public GetDeviceListBySiteParam() {
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setDeviceCatalog(String value) {
        this.deviceCatalog = value;
    }

    public void setPageNum(int value) {
        this.pageNum = value;
    }

    public void setPageSize(int value) {
        this.pageSize = value;
    }

    public void setSiteId(String value) {
        this.siteId = value;
    }

    @Override
    public String toString() {
        String disStr = "";
        disStr += ("{siteId:" + siteId);
        disStr += ",deviceCatalog:" + deviceCatalog;
        disStr += ",pageNum:" + pageNum;
        disStr += ",pageSize:" + pageSize;
        disStr += "}";
        return disStr;
    }

    /**
     * For siteId "s1", deviceCatalog null, pageNum 1 and pageSize 20 the output is siteId=s1,
     * deviceCatalog=null, pageNum=1 and pageSize=20, each ended by a newline.
     */
    public String getUrlEncodedParam() {
        String urlP = "";
        urlP += "siteId=" + siteId + "\n";
        urlP += "deviceCatalog=" + deviceCatalog + "\n";
        urlP += "pageNum=" + pageNum + "\n";
        urlP += "pageSize=" + pageSize + "\n";
        return urlP;
    }
}
