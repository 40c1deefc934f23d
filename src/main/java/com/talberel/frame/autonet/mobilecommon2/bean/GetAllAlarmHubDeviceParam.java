/*
 * Holds the filter and paging arguments for a device list query: page number and size as text, a
 * site id, lists of defence and online status codes, a device id and a free-text filter. Fields
 * are set through the constructors or setters and read back either as newline-separated name=value
 * pairs by getUrlEncodedParam or as brace text by toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAllAlarmHubDeviceParam implements Serializable {
    /**
     * Page number and size are text, not ints, and go into both outputs unchanged.
     */
    public String pageNum;

    public String pageSize;

    public String siteId;

    public List<Integer> defenceStatus;

    public List<Integer> onlineStatus;

    public String deviceId;

    public String filterIdOrName;

    /**
     * Both lists are raw and stored by reference, so the Integer element type is not checked here.
     */
    public GetAllAlarmHubDeviceParam(String pageNum, String pageSize, String siteId, List defenceStatus, List onlineStatus, String deviceId, String filterIdOrName) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.siteId = siteId;
        this.defenceStatus = defenceStatus;
        this.onlineStatus = onlineStatus;
        this.deviceId = deviceId;
        this.filterIdOrName = filterIdOrName;
    }

    public List<Integer> getDefenceStatus() {
        return defenceStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFilterIdOrName() {
        return filterIdOrName;
    }

    public List<Integer> getOnlineStatus() {
        return onlineStatus;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSiteId() {
        return siteId;
    }


    /**
     * Writes each pair on its own line, the last included, inserting values as stored without
     * escaping. Lists use their own toString, so for a standard list [0, 1] prints with a space,
     * and a null field prints null.
     */
    public String getUrlEncodedParam(){
        return  "pageNum="+ pageNum +"\n" +
        "pageSize="+ pageSize +"\n" +
        "siteId="+ siteId +"\n" +
        "defenceStatus="+  defenceStatus +"\n" +
        "onlineStatus="+ onlineStatus +"\n" +
        "deviceId="+ deviceId +"\n" +
        "filterIdOrName="+ filterIdOrName +"\n";
    }


    /**
     * Null or empty gives []; otherwise the elements are joined by commas without spaces, and a
     * null element throws NullPointerException.
     */
    public String listToString(List beanList) {
        if (beanList == null || beanList.size() == 0){
            return "[]";
        }else {
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object bean : beanList){
                sb.append(bean.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

    }

    public void setDefenceStatus(List defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFilterIdOrName(String filterIdOrName) {
        this.filterIdOrName = filterIdOrName;
    }

    public void setOnlineStatus(List onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Unlike getUrlEncodedParam, runs the lists through listToString, so [0, 1] prints as [0,1]
     * and a null list as [].
     */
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


    public GetAllAlarmHubDeviceParam() {
    }

}
