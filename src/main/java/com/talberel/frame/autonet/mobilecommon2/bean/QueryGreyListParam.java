/*
 * Carries a grey-list query: a list of function code strings plus client details, namely carrier,
 * OS version, phone model, network mode and product type. getUrlEncodedParam writes each field as
 * a key=value line, and toString gives a braced form. The two print functionCodes differently,
 * since only toString uses listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class QueryGreyListParam implements Serializable {
    public List<String> functionCodes;
    public String telecomOperator;
    public String clientOSVersion;
    public String phoneModel;
    public String netModel;
    public String productType;

    /**
     * Stores the function code list object as passed, without copying it or checking its elements.
     */
    public QueryGreyListParam(List functionCodes, String telecomOperator, String clientOSVersion, String phoneModel, String netModel, String productType) {
        this.functionCodes = functionCodes;
        this.telecomOperator = telecomOperator;
        this.clientOSVersion = clientOSVersion;
        this.phoneModel = phoneModel;
        this.netModel = netModel;
        this.productType = productType;
    }

    public QueryGreyListParam() {
    }
    public String getClientOSVersion() {
        return clientOSVersion;
    }

    /**
     * 灰度功能list
     */
    public List<String> getFunctionCodes() {
        return functionCodes;
    }

    /**
     * 网络制式
     */
    public String getNetModel() {
        return netModel;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * 产品类型
     */
    public String getProductType() {
        return productType;
    }

    public String getTelecomOperator() {
        return telecomOperator;
    }

    public String getUrlEncodedParam() {
        // Six lines in field order, each ending in a newline. functionCodes uses the list's own
        // toString, so with the standard java.util lists codes a and b appear as [a, b] with a
        // space, unlike the [a,b] that toString produces. Null fields appear as null.
        return "functionCodes=" + functionCodes + "\n" + "telecomOperator=" + telecomOperator + "\n" + "clientOSVersion=" + clientOSVersion + "\n" + "phoneModel=" + phoneModel + "\n" + "netModel=" + netModel + "\n" + "productType=" + productType + "\n";
    }
    /**
     * A null or empty list gives []; otherwise each code's text is followed by a comma and the
     * last comma is removed, so codes a and b give [a,b]. Elements must be non-null.
     */
    public String listToString(List list){
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString());
            buffer.append(",");
        }

        // drop the trailing comma
        buffer.delete(buffer.length()-1, buffer.length());
        buffer.append("]");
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
    public String toString(){
        // Only functionCodes goes through listToString; the five string fields are inserted as
        // they are, and a null one shows as null.
        return "{"+"functionCodes:"+listToString(functionCodes)+",telecomOperator:"+telecomOperator+",clientOSVersion:"+clientOSVersion+",phoneModel:"+phoneModel+",netModel:"+netModel+",productType:"+productType+"}";
    }
}
