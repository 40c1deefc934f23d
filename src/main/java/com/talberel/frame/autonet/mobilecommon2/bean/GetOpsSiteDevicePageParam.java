/*
 * Collects the query for a paged device listing: a site and device-type filter, a keyword, a page
 * number and size, and four lists of integer status codes. Two text forms are offered.
 * getUrlEncodedParam writes one name=value line per field and uses each list's own toString, while
 * toString writes a brace-wrapped record whose lists go through listToString. Neither form checks
 * ranges or nulls, and the no-argument constructor leaves strings and lists null and both page
 * ints at 0.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetOpsSiteDevicePageParam implements Serializable {
    public List<Integer> authorizationStatusList;

    public List<Integer> defenceStatusList;

    public String deviceType;

    public List<Integer> healthStatusList;

    public String keyword;

    public List<Integer> onlineStatusList;

    public int pageNum;

    public int pageSize;

    public String siteId;

    /**
     * Takes raw List arguments and stores them in List<Integer> fields without a check, so a list
     * of another element type is accepted here and only fails where a caller reads an element as
     * Integer. The list references are stored, not copied, so later changes by the caller show up
     * in this object.
     */
    public GetOpsSiteDevicePageParam(String siteId, String deviceType, int pageNum, int pageSize, String keyword, List onlineStatusList, List authorizationStatusList, List healthStatusList, List defenceStatusList) {
        this.siteId = siteId;
        this.deviceType = deviceType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.onlineStatusList = onlineStatusList;
        this.authorizationStatusList = authorizationStatusList;
        this.healthStatusList = healthStatusList;
        this.defenceStatusList = defenceStatusList;
    }

    public GetOpsSiteDevicePageParam() {
    }

    public List<Integer> getAuthorizationStatusList() {
        return this.authorizationStatusList;
    }

    public List<Integer> getDefenceStatusList() {
        return this.defenceStatusList;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public List<Integer> getHealthStatusList() {
        return this.healthStatusList;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public List<Integer> getOnlineStatusList() {
        return this.onlineStatusList;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSiteId() {
        return this.siteId;
    }

    /**
     * Produces newline-separated name=value lines with no percent-encoding, and each line, the
     * last included, ends in a newline. Example: siteId "s1", pageNum 1 and onlineStatusList [1,
     * 2] give the lines siteId=s1, pageNum=1 and onlineStatusList=[1, 2], since List.toString adds
     * a space after each comma. Null fields print as null.
     */
    public String getUrlEncodedParam() {
        String result = "";
        result += "siteId=" + this.siteId + "\n";
        result += "deviceType=" + this.deviceType + "\n";
        result += "pageNum=" + this.pageNum + "\n";
        result += "pageSize=" + this.pageSize + "\n";
        result += "keyword=" + this.keyword + "\n";
        result += "onlineStatusList=" + this.onlineStatusList + "\n";
        result += "authorizationStatusList=" + this.authorizationStatusList + "\n";
        result += "healthStatusList=" + this.healthStatusList + "\n";
        result += "defenceStatusList=" + this.defenceStatusList + "\n";
        return result;
    }

    /**
     * Returns "[]" for a null or empty list; otherwise it writes each element's toString followed
     * by a comma, inside brackets. A null element throws NullPointerException at item.toString().
     * Example: [1, 2] first builds "[1,2," and then becomes "[1,2]", with no spaces, unlike
     * List.toString.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object item : list) {
            sb.append(item.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Like the constructor, each list setter stores the caller's raw List as is.
     */
    public void setAuthorizationStatusList(List authorizationStatusList) {
        this.authorizationStatusList = authorizationStatusList;
    }

    public void setDefenceStatusList(List defenceStatusList) {
        this.defenceStatusList = defenceStatusList;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHealthStatusList(List healthStatusList) {
        this.healthStatusList = healthStatusList;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnlineStatusList(List onlineStatusList) {
        this.onlineStatusList = onlineStatusList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Lists are printed through listToString, so an absent list and an empty one both show as [],
     * whereas getUrlEncodedParam prints an absent list as null.
     */
    @Override
    public String toString() {
        String result = "{";
        result += "siteId:" + this.siteId + ",";
        result += "deviceType:" + this.deviceType + ",";
        result += "pageNum:" + this.pageNum + ",";
        result += "pageSize:" + this.pageSize + ",";
        result += "keyword:" + this.keyword + ",";
        result += "onlineStatusList:" + listToString(this.onlineStatusList) + ",";
        result += "authorizationStatusList:" + listToString(this.authorizationStatusList) + ",";
        result += "healthStatusList:" + listToString(this.healthStatusList) + ",";
        result += "defenceStatusList:" + listToString(this.defenceStatusList);
        result += "}";
        return result;
    }
}
