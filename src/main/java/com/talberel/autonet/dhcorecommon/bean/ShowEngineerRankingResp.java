/*
 * Holds a reply made of an int code, a desc string and a DataBean holding company details such as
 * names, ids, an image path and a logo. The outer toString delegates to DataBean.toString for the
 * data part, so a reply prints as one nested brace-wrapped line, and a null data reads data:null.
 * Unlike the other two reply classes here, the output puts data before desc.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ShowEngineerRankingResp implements Serializable {
    public int code;
    public DataBean data;
    public String desc;

    public ShowEngineerRankingResp() {
    }

    public ShowEngineerRankingResp(int code, DataBean data, String desc) {
        this.code = code;
        this.data = data;
        this.desc = desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    @Override
    public String toString() {
        return "{" + 
            "code:" + this.code + ',' + 
            "data:" + this.data + ',' + 
            "desc:" + this.desc + 
        '}';
    }

    /**
     * A flat record of seven values: on a no-arg instance the two int fields, id and companyId,
     * hold 0 until set, while the five string fields hold null.
     */
    public static class DataBean implements Serializable {
        public String coBranding;
        public String companyName;
        public int id;
        public String picPath;
        public int companyId;
        public String companyAccount;
        public String companyLogo;

        public DataBean() {
        }

        /**
         * Argument order follows field declaration order, which mixes strings and ints, so
         * swapping the two ints id and companyId still compiles and stores the values in the wrong
         * fields.
         */
        public DataBean(String coBranding, String companyName, int id, String picPath, int companyId, String companyAccount, String companyLogo) {
            this.coBranding = coBranding;
            this.companyName = companyName;
            this.id = id;
            this.picPath = picPath;
            this.companyId = companyId;
            this.companyAccount = companyAccount;
            this.companyLogo = companyLogo;
        }

        public void setCoBranding(String coBranding) {
            this.coBranding = coBranding;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyAccount(String companyAccount) {
            this.companyAccount = companyAccount;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCoBranding() {
            return this.coBranding;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public int getId() {
            return this.id;
        }

        public String getPicPath() {
            return this.picPath;
        }

        public int getCompanyId() {
            return this.companyId;
        }

        public String getCompanyAccount() {
            return this.companyAccount;
        }

        public String getCompanyLogo() {
            return this.companyLogo;
        }

        /**
         * Prints all seven values in declaration order with no quoting, so an empty string leaves
         * nothing between its colon and the next comma.
         */
        @Override
        public String toString() {
            return "{" + 
                "coBranding:" + this.coBranding + ',' + 
                "companyName:" + this.companyName + ',' + 
                "id:" + this.id + ',' + 
                "picPath:" + this.picPath + ',' + 
                "companyId:" + this.companyId + ',' + 
                "companyAccount:" + this.companyAccount + ',' + 
                "companyLogo:" + this.companyLogo + 
            '}';
        }
    }
}
