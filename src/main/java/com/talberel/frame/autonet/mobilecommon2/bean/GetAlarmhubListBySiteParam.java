/*
 * Carries the query for a paged, site-scoped list of alarm hubs, with optional status-list, device
 * id and id-or-name filters. Fields are rendered two ways. toString gives a brace-wrapped summary
 * whose lists go through listToString, and getUrlEncodedParam gives newline-separated key=value
 * lines.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAlarmhubListBySiteParam implements Serializable {

  /**
   * Page values stay strings and are passed through unparsed, with no range check here.
   */
  public String pageNum;
  public String pageSize;
  public String siteId;
  /**
   * Status filters are lists of integer codes. In toString, null and empty lists both print as [].
   */
  public List<Integer> defenceStatus;
  public List<Integer> onlineStatus;
  public String deviceId;
  public String filterIdOrName;

  public GetAlarmhubListBySiteParam(String pageNum, String pageSize, String siteId, List defenceStatus, List onlineStatus, String deviceId, String filterIdOrName) {
    this.pageNum = pageNum;
    this.pageSize = pageSize;
    this.siteId = siteId;
    this.defenceStatus = defenceStatus;
    this.onlineStatus = onlineStatus;
    this.deviceId = deviceId;
    this.filterIdOrName = filterIdOrName;
  }

  public GetAlarmhubListBySiteParam() {}

  public String getPageNum() {
    return pageNum;
  }

  public void setPageNum(String pageNum) {
    this.pageNum = pageNum;
  }

  public String getPageSize() {
    return pageSize;
  }

  public void setPageSize(String pageSize) {
    this.pageSize = pageSize;
  }

  public String getSiteId() {
    return siteId;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }

  public List<Integer> getDefenceStatus() {
    return defenceStatus;
  }

  public void setDefenceStatus(List defenceStatus) {
    this.defenceStatus = defenceStatus;
  }

  public List<Integer> getOnlineStatus() {
    return onlineStatus;
  }

  public void setOnlineStatus(List onlineStatus) {
    this.onlineStatus = onlineStatus;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getFilterIdOrName() {
    return filterIdOrName;
  }

  public void setFilterIdOrName(String filterIdOrName) {
    this.filterIdOrName = filterIdOrName;
  }

  /**
   * Elements must be non-null, since each is rendered with item.toString(). For [1, 2] the loop
   * builds [1,2, and the comma removal leaves [1,2 before the closing bracket.
   */
  public String listToString(List list) {
    if (list == null || list.size() == 0) return "[]";

    // This point is reached only with at least one element, so a trailing comma always exists to
    // remove.
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (Object item : list) {
      sb.append(item.toString()).append(",");
    }
    // drop the trailing comma
    sb.delete(sb.length() - 1, sb.length());
    sb.append("]");
    return sb.toString();
  }

  @Override
  public String toString() {
    return "{" +
            "pageNum:" + pageNum +
            ",pageSize:" + pageSize +
            ",siteId:" + siteId +
            ",defenceStatus:" + listToString(defenceStatus) +
            ",onlineStatus:" + listToString(onlineStatus) +
            ",deviceId:" + deviceId +
            ",filterIdOrName:" + filterIdOrName +
            "}";
  }

  /**
   * Values are appended raw with no percent-encoding, and each pair ends with a newline. Null
   * fields print as null, and lists use their own toString, so an ArrayList of 1 and 2 appears as
   * [1, 2] with a space.
   */
  public String getUrlEncodedParam() {
    StringBuffer sb = new StringBuffer();
    sb.append("pageNum=").append(this.pageNum).append("\n");
    sb.append("pageSize=").append(this.pageSize).append("\n");
    sb.append("siteId=").append(this.siteId).append("\n");
    sb.append("defenceStatus=").append(this.defenceStatus).append("\n");
    sb.append("onlineStatus=").append(this.onlineStatus).append("\n");
    sb.append("deviceId=").append(this.deviceId).append("\n");
    sb.append("filterIdOrName=").append(this.filterIdOrName).append("\n");
    return sb.toString();
  }

}
