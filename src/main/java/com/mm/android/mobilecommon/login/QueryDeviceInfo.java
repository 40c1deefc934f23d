/*
 * Mutable pair of strings naming a device type and its detail type. The no-argument constructor
 * leaves both null, and toString quotes both for logging.
 */
package com.mm.android.mobilecommon.login;

public class QueryDeviceInfo {

    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 设备明细
     */
    private String detailType;


    public QueryDeviceInfo(String deviceType, String detailType) {
        this.deviceType = deviceType;
        this.detailType = detailType;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        return "QueryDeviceInfo{" +
                "deviceType='" + deviceType + '\'' +
                ", detailType='" + detailType + '\'' +
                '}';
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public QueryDeviceInfo() {
    }
}
