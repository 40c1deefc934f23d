/*
 * Builds the request for a package payment order. It holds the goods and combo IDs, a country or
 * region code, a terminal ID, and a list of the devices the package applies to, each with its ID,
 * ICCID, device type and a useNow flag. toString renders the request and, through listToString,
 * each device's own toString, so one call prints the whole nested request. getUrlEncodedParam
 * writes the top-level fields as newline-separated name=value lines. Fields are public and are
 * mirrored by getters and setters.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 创建套餐支付订单
 */
@Keep
public class CreatePackagePaymentParam implements Serializable {

    /**
     * 套餐中的商品ID
     */
    public String goodsId;
    /**
     * 套餐ID
     */
    public String comboId;
    /**
     * 国家地区码
     */
    public String countryRegionCode;
    /**
     * 终端ID
     */
    public String terminalId;
    /**
     * Devices covered by the order; toString prints a null or empty list as [].
     */
    public List<DeviceInfoListBean> deviceInfoList;


    /**
     * Stores the raw deviceInfoList without checking element types, so getDeviceInfoList callers
     * rely on it holding DeviceInfoListBean items.
     */
    public CreatePackagePaymentParam(String goodsId,
                            String comboId,
                            String countryRegionCode,
                            String terminalId,
                            List deviceInfoList) {
        this.goodsId = goodsId;
        this.comboId = comboId;
        this.countryRegionCode = countryRegionCode;
        this.terminalId = terminalId;
        this.deviceInfoList = deviceInfoList;
    }

    public String getComboId() {
        return comboId;
    }

    public String getCountryRegionCode() {
        return countryRegionCode;
    }

    public List<DeviceInfoListBean> getDeviceInfoList() {
        return deviceInfoList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Five name=value lines in field order, each ended by a newline, with string values appended
     * as given and null printed as null.
     */
    public String getUrlEncodedParam() {
        String encodedParam;
        StringBuilder builder = new StringBuilder();
        builder.append("goodsId=").append(this.goodsId).append("\n");
        builder.append("comboId=").append(this.comboId).append("\n");
        builder.append("countryRegionCode=").append(this.countryRegionCode).append("\n");
        builder.append("terminalId=").append(this.terminalId).append("\n");
        // StringBuilder.append(Object) uses the list's own toString, not listToString, so this
        // line can differ from the toString output and shows null for a null list.
        builder.append("deviceInfoList=").append(this.deviceInfoList).append("\n");
        encodedParam = builder.toString();
        return encodedParam;
    }

    /**
     * Wraps the comma-joined element strings in brackets: for devices A and B the loop leaves
     * [A,B, and the delete turns that into [A,B]. Null and empty lists skip the loop and return
     * [].
     */
    public String listToString(List list) {
        StringBuffer result = new StringBuffer();
        if (null != list && list.size() != 0) {
            result.append("[");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                result.append(iterator.next().toString());
                result.append(",");
            }
            // drop the trailing comma
            result.delete(result.length() - 1, result.length());
            result.append("]");
            return result.toString();
        } else {
            return "[]";
        }
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setCountryRegionCode(String countryRegionCode) {
        this.countryRegionCode = countryRegionCode;
    }

    public void setDeviceInfoList(List deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    /**
     * With one device this gives, for example,
     * {goodsId:g,comboId:c,countryRegionCode:r,terminalId:t,deviceInfoList:[{deviceId:d,iccid:i,useNow:true,deviceType:x}]}.
     */
    public String toString() {
        return "{" + "goodsId:" + this.goodsId +
                "," + "comboId:" + this.comboId +
                "," + "countryRegionCode:" + this.countryRegionCode +
                "," + "terminalId:" + this.terminalId +
                "," + "deviceInfoList:" + listToString(this.deviceInfoList) +
                "}";
    }

    /**
     * Every string and the list start null until set.
     */
    public CreatePackagePaymentParam() {

    }

    /**
     * One device entry in the order; its toString is what listToString embeds for each element of
     * deviceInfoList.
     */
    public static class DeviceInfoListBean implements Serializable {

        /**
         * 设备id
         */
        public String deviceId;
        /**
         * 设备iccid
         */
        public String iccid;
        /**
         * 是否立即使用
         */
        public boolean useNow;
        /**
         * 设备类型
         */
        public String deviceType;


        /**
         * Stores the four values unchecked; useNow is a primitive boolean, so it is false when the
         * no-argument constructor is used instead.
         */
        public DeviceInfoListBean(String deviceId,
                                String iccid,
                                boolean useNow,
                                String deviceType) {
            this.deviceId = deviceId;
            this.iccid = iccid;
            this.useNow = useNow;
            this.deviceType = deviceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getIccid() {
            return iccid;
        }

        public boolean getUseNow() {
            return useNow;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public void setUseNow(boolean useNow) {
            this.useNow = useNow;
        }

        /**
         * A flat form with no nested lists, in the field order deviceId, iccid, useNow,
         * deviceType.
         */
        public String toString() {
            return "{" + "deviceId:" + this.deviceId +
                    "," + "iccid:" + this.iccid +
                    "," + "useNow:" + this.useNow +
                    "," + "deviceType:" + this.deviceType +
                    "}";
        }

        public DeviceInfoListBean() {

        }
    }
}
