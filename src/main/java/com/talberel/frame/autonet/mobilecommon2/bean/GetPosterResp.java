/*
 * Models a reply with a code, an error message, a success flag and a list of poster entries. Each
 * entry holds an id, picture and link URLs, a product name, and creation and update times kept as
 * strings. The outer toString prints the list through listToString, which calls each DataBean's
 * toString, so one call shows every entry. Nothing is validated or copied, and times stay in
 * whatever string form they were given.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetPosterResp implements Serializable {
    public String code;

    /**
     * May be null or empty; toString shows both as [], so the printed form cannot tell them apart,
     * while getData returns null in the first case.
     */
    public List<DataBean> data;

    public String errMsg;

    public boolean success;

    /**
     * Stores the list without copying; as a raw List, its elements are not checked to be DataBean.
     */
    public GetPosterResp(String code, List data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetPosterResp() {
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
     * Gives "[]" for null or empty input; otherwise it writes each element's toString followed by
     * a comma, and a null element throws NullPointerException. Example: two entries with ids "a"
     * and "b" print as [{id:a,...},{id:b,...}].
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "code:" + this.code + ",";
        result += "data:" + listToString(this.data) + ",";
        result += "errMsg:" + this.errMsg + ",";
        result += "success:" + this.success;
        result += "}";
        return result;
    }

    public static class DataBean implements Serializable {
        public String createTime;

        public String id;

        public String posterHyperLink;

        public String posterPicUrl;

        public String productName;

        public String updateTime;

        /**
         * Parameter order (id, picture URL, link, created, updated, product name) differs from the
         * field declarations; toString prints in this order too.
         */
        public DataBean(String id, String posterPicUrl, String posterHyperLink, String createTime, String updateTime, String productName) {
            this.id = id;
            this.posterPicUrl = posterPicUrl;
            this.posterHyperLink = posterHyperLink;
            this.createTime = createTime;
            this.updateTime = updateTime;
            this.productName = productName;
        }

        public DataBean() {
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getId() {
            return this.id;
        }

        public String getPosterHyperLink() {
            return this.posterHyperLink;
        }

        public String getPosterPicUrl() {
            return this.posterPicUrl;
        }

        public String getProductName() {
            return this.productName;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPosterHyperLink(String posterHyperLink) {
            this.posterHyperLink = posterHyperLink;
        }

        public void setPosterPicUrl(String posterPicUrl) {
            this.posterPicUrl = posterPicUrl;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Values are concatenated unquoted, so a URL containing a comma or brace makes the output
         * ambiguous to split.
         */
        @Override
        public String toString() {
            String result = "{";
            result += "id:" + this.id + ",";
            result += "posterPicUrl:" + this.posterPicUrl + ",";
            result += "posterHyperLink:" + this.posterHyperLink + ",";
            result += "createTime:" + this.createTime + ",";
            result += "updateTime:" + this.updateTime + ",";
            result += "productName:" + this.productName;
            result += "}";
            return result;
        }
    }

}
