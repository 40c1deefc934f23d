/*
 * Request bean carrying a list of function codes plus four client-environment strings.
 * getUrlEncodedParam and toString both emit the five fields in declaration order. They format
 * functionCodes differently: the first uses the list's own toString, while the second goes through
 * listToString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 灰度函数配置接口参数
 */
@Keep
public class GreyListParam implements Serializable {
    /**
     * 功能项编码集合
     */
    public List<String> functionCodes;
    /**
     * 电信运营商
     */
    public String telecomOperator;
    /**
     * 终端操作系统版本
     */
    public String clientOSVersion;
    /**
     * 手机型号
     */
    public String phoneModel;
    /**
     * 网络模式
     */
    public String netModel;


    /**
     * Arguments are positional: functionCodes first, then operator, OS version, phone model and
     * net model. All are stored as given, and the raw list reference is kept rather than copied.
     */
    public GreyListParam(List functionCodes, String telecomOperator, String clientOSVersion, String phoneModel, String netModel) {
        this.functionCodes = functionCodes;
        this.telecomOperator = telecomOperator;
        this.clientOSVersion = clientOSVersion;
        this.phoneModel = phoneModel;
        this.netModel = netModel;
    }

    public GreyListParam() {
    }

    public String getClientOSVersion() {
        return this.clientOSVersion;
    }

    public List<String> getFunctionCodes() {
        return this.functionCodes;
    }

    public String getNetModel() {
        return this.netModel;
    }

    public String getPhoneModel() {
        return this.phoneModel;
    }

    public String getTelecomOperator() {
        return this.telecomOperator;
    }

    /**
     * Appends functionCodes with the list's own toString, so null prints null and an ArrayList of
     * A and B prints [A, B]. The four strings follow, each line closed by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("functionCodes")
                .append("=")
                .append(this.functionCodes)
                .append("\n");
        builder.append("telecomOperator")
                .append("=")
                .append(this.telecomOperator)
                .append("\n");
        builder.append("clientOSVersion")
                .append("=")
                .append(this.clientOSVersion)
                .append("\n");
        builder.append("phoneModel")
                .append("=")
                .append(this.phoneModel)
                .append("\n");
        builder.append("netModel")
                .append("=")
                .append(this.netModel)
                .append("\n");
        return builder.toString();
    }

    /**
     * Gives [] for null or empty. Otherwise codes A and B become [A,B] with no spaces. Each
     * element must be non-null. The comma removal is reached only with at least one element, so
     * there is always a comma to delete.
     */
    public String listToString(List list) {
        if (list == null) {
            return "[]";
        }
        if (list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing comma
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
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

    public void setTelecomOperator(String telecomOperator) {
        this.telecomOperator = telecomOperator;
    }

    /**
     * functionCodes is printed via listToString, so null and empty both look like [] here. In
     * getUrlEncodedParam a null list prints as null instead.
     */
    @Override
    public String toString() {
        return "{" +
                "functionCodes" + ":" + this.listToString(this.functionCodes) + "," +
                "telecomOperator" + ":" + this.telecomOperator + "," +
                "clientOSVersion" + ":" + this.clientOSVersion + "," +
                "phoneModel" + ":" + this.phoneModel + "," +
                "netModel" + ":" + this.netModel +
                "}";
    }
}
