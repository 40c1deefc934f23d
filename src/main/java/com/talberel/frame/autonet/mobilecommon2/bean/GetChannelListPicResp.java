/*
 * Holds a response with a status code, an error message, a success flag and a list of DataBean
 * records. Each record is a set of strings: ids, a picture URL and snapshot time text. The outer
 * toString formats the list through listToString, which calls each record's toString, so printing
 * the response prints every record. All classes are Serializable, but the list itself serializes
 * only if its runtime List type does.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetChannelListPicResp implements Serializable{

    public String code;
    /**
     * This is null after the no-argument constructor; listToString treats null and an empty list
     * alike.
     */
    public List<DataBean> data;
    public String errMsg;
    public boolean success;

    public GetChannelListPicResp(String code, List<DataBean> data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetChannelListPicResp() {
    }

    public String getCode() {
        return this.code;
    }

    public List<DataBean> getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public boolean getSuccess() {
        return this.success;
    }

    /**
     * Returns "[]" for a null or empty list. Otherwise it joins each element's toString with
     * commas inside brackets, so records A and B give "[A,B]". A null element makes o.toString()
     * throw NullPointerException.
     */
    public String listToString(List<?> list) {
        if ((list == null) || (list.size() == 0)) {
            return "[]";
        }
        // The size check above guarantees at least one element, so the loop always leaves one
        // trailing comma. The delete below therefore never removes the opening bracket.
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String toString() {
        // Because listToString maps null to "[]", this output cannot tell a missing data list from
        // an empty one.
        return "{code:" + this.code + ",data:" + listToString(this.data) + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    public static class DataBean implements Serializable{
        public String channelId;
        public String channelPicUrl;
        public String companyId;
        public String deviceId;
        public String id;
        /**
         * snapTime and snapTimeStr are both kept as strings; no code here converts one to the
         * other or checks one against the other.
         */
        public String snapTime;
        public String snapTimeStr;

        public DataBean(String channelId, String channelPicUrl, String companyId, String deviceId, String id, String snapTime, String snapTimeStr) {
            this.channelId = channelId;
            this.channelPicUrl = channelPicUrl;
            this.companyId = companyId;
            this.deviceId = deviceId;
            this.id = id;
            this.snapTime = snapTime;
            this.snapTimeStr = snapTimeStr;
        }

        public DataBean() {
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getChannelPicUrl() {
            return this.channelPicUrl;
        }

        public String getCompanyId() {
            return this.companyId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getId() {
            return this.id;
        }

        public String getSnapTime() {
            return this.snapTime;
        }

        public String getSnapTimeStr() {
            return this.snapTimeStr;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelPicUrl(String channelPicUrl) {
            this.channelPicUrl = channelPicUrl;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSnapTime(String snapTime) {
            this.snapTime = snapTime;
        }

        public void setSnapTimeStr(String snapTimeStr) {
            this.snapTimeStr = snapTimeStr;
        }

        public String toString() {
            return "{channelId:" + this.channelId + ",channelPicUrl:" + this.channelPicUrl + ",companyId:" + this.companyId + ",deviceId:" + this.deviceId + ",id:" + this.id + ",snapTime:" + this.snapTime + ",snapTimeStr:" + this.snapTimeStr + "}";
        }
    }
}
