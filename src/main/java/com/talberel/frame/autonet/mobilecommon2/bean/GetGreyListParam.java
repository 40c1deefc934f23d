/*
 * Gathers the inputs of a grey-list configuration lookup: a list of function codes plus five
 * strings for the client's carrier, OS version, phone model, network type and product type.
 * getUrlEncodedParam writes them as six name=value lines in a fixed order. toString gives a braced
 * one-line form that shows the code list through listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetGreyListParam implements Serializable {

    /* 需要获取的灰度配置功能码列表 */
    public List<String> functionCodes;
    /* 用户的电信运营商 */
    public String telecomOperator;
    /* 客户端操作系统版本 */
    public String clientOSVersion;
    /* 用户的手机型号 */
    public String phoneModel;
    /* 用户的网络制式 */
    public String netModel;
    /* 对应的设备品类 */
    public String productType;

    /**
     * The raw List is stored as given, and the five strings follow functionCodes in the same order
     * in which the fields are declared.
     */
    public GetGreyListParam(List functionCodes, String telecomOperator, String clientOSVersion, String phoneModel, String netModel, String productType) {
        this.functionCodes = functionCodes;
        this.telecomOperator = telecomOperator;
        this.clientOSVersion = clientOSVersion;
        this.phoneModel = phoneModel;
        this.netModel = netModel;
        this.productType = productType;
    }

    public GetGreyListParam() {
    }

    public String getClientOSVersion() {
        return clientOSVersion;
    }

    public List<String> getFunctionCodes() {
        return functionCodes;
    }

    public String getNetModel() {
        return netModel;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getProductType() {
        return productType;
    }

    public String getTelecomOperator() {
        return telecomOperator;
    }

    /**
     * Emits the six pairs in the same order on every call, each ending in a newline. functionCodes
     * goes through List.toString, so ["A","B"] becomes functionCodes=[A, B] with a space, unlike
     * the [A,B] form that toString shows, and any null field appears as name=null.
     */
    public String getUrlEncodedParam() {
        StringBuilder ret = new StringBuilder();

        ret.append("functionCodes=");
        ret.append(functionCodes);
        ret.append("\n");

        ret.append("telecomOperator=");
        ret.append(telecomOperator);
        ret.append("\n");

        ret.append("clientOSVersion=");
        ret.append(clientOSVersion);
        ret.append("\n");

        ret.append("phoneModel=");
        ret.append(phoneModel);
        ret.append("\n");

        ret.append("netModel=");
        ret.append(netModel);
        ret.append("\n");

        ret.append("productType=");
        ret.append(productType);
        ret.append("\n");

        return ret.toString();
    }

    /**
     * Returns [] for a null or empty list; otherwise ["A","B"] is built as [A,B, and the last
     * comma is cut before ] is added, giving [A,B].
     */
    public String listToString(List list) {
        if (null == list || list.size() == 0) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString()).append(",");
        }
        // drop the trailing separator
        buffer.delete(buffer.length() - 1, buffer.length()).append("]");

        return buffer.toString();
    }

    public void setClientOSVersion(String clientOSVersion) {
        this.clientOSVersion = clientOSVersion;
    }

    public void setFunctionCodes(List functionCodes) {
        this.functionCodes = functionCodes;
    }

    public void setNetModel(String netModel) {
        this.netModel = netModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setTelecomOperator(String telecomOperator) {
        this.telecomOperator = telecomOperator;
    }

    @Override
    public String toString() {
        // Output keeps the field order, e.g.
        // {functionCodes:[A],telecomOperator:x,...,productType:y}.
        return "{" + "functionCodes:" + (listToString(functionCodes)) + "," + "telecomOperator:" + (telecomOperator) + "," + "clientOSVersion:" + (clientOSVersion) + "," + "phoneModel:" + (phoneModel) + "," + "netModel:" + (netModel) + "," + "productType:" + (productType) + "" + "}";
    }
}
