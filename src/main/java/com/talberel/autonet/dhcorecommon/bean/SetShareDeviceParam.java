/*
 * Carries ten string fields for a request that shares a device with an account: the account and
 * area code, the device name and code, the arming and function permissions, an end time, an
 * operation type, a project and a manager. The class does no validation or conversion, so every
 * value, including the time and the permissions, stays a String exactly as the caller supplied it.
 * getUrlEncodedParam and toString both list the ten fields in declaration order. The first writes
 * them as newline-terminated name=value lines; the second writes them as a single brace-wrapped
 * line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetShareDeviceParam implements Serializable {
    public String account; //账户
    public String arcAuth; //布撤防权限
    public String areaCode; //区号
    public String devName; //设备名称
    public String deviceCode; //设备code
    public String endTime; //结束时间
    public String functions; //功能权限
    public String operateType; //操作类型
    public String project;
    public String manager ;

    /**
     * All ten parameters are Strings, so swapping two arguments still compiles. Arguments must
     * follow the field order account, arcAuth, areaCode, devName, deviceCode, endTime, functions,
     * operateType, project, manager.
     */
    public SetShareDeviceParam(String account, String arcAuth, String areaCode, String devName, String deviceCode, String endTime, String functions, String operateType, String project, String manager) {
        this.account = account;
        this.arcAuth = arcAuth;
        this.areaCode = areaCode;
        this.devName = devName;
        this.deviceCode = deviceCode;
        this.endTime = endTime;
        this.functions = functions;
        this.operateType = operateType;
        this.project = project;
        this.manager = manager;
    }

    public String getAccount() {
        return account;
    }

    public String getArcAuth() {
        return arcAuth;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDevName() {
        return devName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFunctions() {
        return functions;
    }

    public String getManager() {
        return manager;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getProject() {
        return project;
    }

    /**
     * Writes each field as name=value followed by a newline, ten lines in all. A null field prints
     * as the text null, and a value that itself contains an equals sign or a newline is written
     * unchanged.
     */
    public String getUrlEncodedParam() {
        return "account=" + this.account
                + "\n" + "arcAuth=" + this.arcAuth
                + "\n" + "areaCode=" + this.areaCode
                + "\n" + "devName=" + this.devName
                + "\n" + "deviceCode=" + this.deviceCode
                + "\n" + "endTime=" + this.endTime
                + "\n" + "functions=" + this.functions
                + "\n" + "operateType=" + this.operateType
                + "\n" + "project=" + this.project
                + "\n" + "manager=" + this.manager
                + "\n";
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setArcAuth(String arcAuth) {
        this.arcAuth = arcAuth;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setProject(String project) {
        this.project = project;
    }

    /**
     * Uses the same order as getUrlEncodedParam but separates the pairs with commas and uses a
     * colon between name and value.
     */
    @Override
    public String toString() {
        return "{"
                + "account:" + account
                + "," + "arcAuth:" + arcAuth
                + "," + "areaCode:" + areaCode
                + "," + "devName:" + devName
                + "," + "deviceCode:" + deviceCode
                + "," + "endTime:" + endTime
                + "," + "functions:" + functions
                + "," + "operateType:" + operateType
                + "," + "project:" + project
                + "," + "manager:" + manager
                + "}";
    }

    /**
     * Leaves all ten fields null.
     */
    public SetShareDeviceParam() {}
}
