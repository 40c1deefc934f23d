/*
 * Carries an account report: user and account identity, client details and a device summary made
 * of a count and a list of model names. getUrlEncodedParam writes every field as a key=value line.
 * toString builds a brace-wrapped summary and formats the list through listToString. The two
 * methods render the list differently, so their outputs are not interchangeable.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DimouAccountReportParam implements Serializable {

    public String account;
    public String areaCode;
    public String openUserId;
    public String userName;
    public String nickName;
    public String country;
    public String appVersion;
    public String timeZone;
    public String clientPushId;
    public String clientType;
    public String language;
    /**
     * Set on its own, with no link to deviceModelList. Nothing here checks that it matches the
     * list size.
     */
    public int deviceCount;
    /**
     * Holds the list as passed in. The constructor and setter accept a raw List, so an element
     * that is not a String is only caught when code reads it as a String.
     */
    public List<String> deviceModelList;

    /**
     * Thirteen positional arguments: eleven Strings, then the int count, then the list. The list
     * reference is stored directly, so later changes the caller makes to it show up in this
     * object.
     */
    public DimouAccountReportParam(String account, String areaCode, String openUserId, String userName, String nickName, String country, String appVersion, String timeZone, String clientPushId, String clientType, String language, int deviceCount, List deviceModelList) {
        this.account = account;
        this.areaCode = areaCode;
        this.openUserId = openUserId;
        this.userName = userName;
        this.nickName = nickName;
        this.country = country;
        this.appVersion = appVersion;
        this.timeZone = timeZone;
        this.clientPushId = clientPushId;
        this.clientType = clientType;
        this.language = language;
        this.deviceCount = deviceCount;
        this.deviceModelList = deviceModelList;
    }

    public String getAccount() {
        return account;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCountry() {
        return country;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public List<String> getDeviceModelList() {
        return deviceModelList;
    }

    public String getLanguage() {
        return language;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Writes thirteen key=value lines, each ending in a newline. deviceModelList goes through the
     * list's own toString, not listToString. For an ArrayList of "A" and "B" that gives "[A, B]"
     * with a space, and a null list gives "null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("account").append("=").append(account).append("\n");
        builder.append("areaCode").append("=").append(areaCode).append("\n");
        builder.append("openUserId").append("=").append(openUserId).append("\n");
        builder.append("userName").append("=").append(userName).append("\n");
        builder.append("nickName").append("=").append(nickName).append("\n");
        builder.append("country").append("=").append(country).append("\n");
        builder.append("appVersion").append("=").append(appVersion).append("\n");
        builder.append("timeZone").append("=").append(timeZone).append("\n");
        builder.append("clientPushId").append("=").append(clientPushId).append("\n");
        builder.append("clientType").append("=").append(clientType).append("\n");
        builder.append("language").append("=").append(language).append("\n");
        builder.append("deviceCount").append("=").append(deviceCount).append("\n");
        builder.append("deviceModelList").append("=").append(deviceModelList).append("\n");
        return builder.toString();
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Formats any list as a bracketed, comma-joined string with no spaces, using each element's
     * toString. A null or empty list returns "[]" right away.
     */
    public String listToString(List stringList) {
        if (stringList == null || stringList.size() == 0) return "[]";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        // Every element is followed by a comma, so a non-empty list always ends with exactly one
        // extra comma before the delete that follows. For example, "A" and "B" build "[A,B,",
        // which becomes "[A,B" and then "[A,B]".
        for (Object s: stringList) {
            String string = s.toString();
            stringBuffer.append(string);
            stringBuffer.append(",");
        }
        // drop the trailing separator
        stringBuffer.delete(stringBuffer.length()-1, stringBuffer.length());
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * Takes a raw List and stores the reference as given, the same as the constructor.
     */
    public void setDeviceModelList(List deviceModelList) {
        this.deviceModelList = deviceModelList;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenUserId(String openUserId) {
        this.openUserId = openUserId;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Differs from getUrlEncodedParam only in its format and in the list: here the list goes
        // through listToString, so a null list shows as "[]" instead of "null".
        return "{"
                + "account:" + account
                + ",areaCode:" + areaCode
                + ",openUserId:" + openUserId
                + ",userName:" + userName
                + ",nickName:" + nickName
                + ",country:" + country
                + ",appVersion:" + appVersion
                + ",timeZone:" + timeZone
                + ",clientPushId:" + clientPushId
                + ",clientType:" + clientType
                + ",language:" + language
                + ",deviceCount:" + deviceCount
                + ",deviceModelList:" + listToString(deviceModelList)
                + "}";
    }

    public DimouAccountReportParam() {
    }
}
