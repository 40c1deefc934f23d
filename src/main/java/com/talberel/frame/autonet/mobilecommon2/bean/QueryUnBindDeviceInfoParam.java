/*
 * Holds the seven string inputs of a device query and renders them two ways: getUrlEncodedParam
 * gives one name=value line per field, and toString gives brace-wrapped name:value text for
 * display.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryUnBindDeviceInfoParam implements Serializable {
    public String deviceId;

    public String deviceCodeModel;

    public String deviceModelName;

    public String ncCode;

    public String productId;

    public String url;

    public String sid;

    public QueryUnBindDeviceInfoParam() {
    }

    /**
     * Parameters follow the field declaration order, and each is stored as given without checks.
     */
    public QueryUnBindDeviceInfoParam(String deviceId, String deviceCodeModel, String deviceModelName, String ncCode, String productId, String url, String sid) {
        this.deviceId = deviceId;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceModelName = deviceModelName;
        this.ncCode = ncCode;
        this.productId = productId;
        this.url = url;
        this.sid = sid;
    }

    public String getDeviceCodeModel() {
        return this.deviceCodeModel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getNcCode() {
        return this.ncCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getSid() {
        return this.sid;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Joins every field as name=value plus a newline, in declaration order, so the result always
     * has seven lines and ends with a newline. Values are concatenated as they stand, so a null
     * field yields the text null. With deviceId d1 and all else null, the text begins deviceId=d1
     * followed by deviceCodeModel=null.
     */
    public String getUrlEncodedParam() {
        return "deviceId=" + deviceId + "\n" +
                "deviceCodeModel=" + deviceCodeModel + "\n" +
                "deviceModelName=" + deviceModelName + "\n" +
                "ncCode=" + ncCode + "\n" +
                "productId=" + productId + "\n" +
                "url=" + url + "\n" +
                "sid=" + sid + "\n";
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setNcCode(String ncCode) {
        this.ncCode = ncCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Uses the same field order as getUrlEncodedParam, but with colons and commas and no
        // trailing separator.
        return "{"
                + "deviceId:" + deviceId
                + ",deviceCodeModel:" + deviceCodeModel
                + ",deviceModelName:" + deviceModelName
                + ",ncCode:" + ncCode
                + ",productId:" + productId
                + ",url:" + url
                + ",sid:" + sid
                + "}";
    }

}
