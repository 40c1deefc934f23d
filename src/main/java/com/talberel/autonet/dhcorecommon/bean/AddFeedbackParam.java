/*
 * Holds the request body for submitting feedback: a DataBean of nine string fields (createBy,
 * country, deviceModel, picUrls, email, version, model, content, system). The outer class wraps
 * that bean in one data field. toString prints it as brace-delimited key:value text, and
 * getUrlEncodedParam returns a single data= line whose value is that same text, followed by a
 * newline.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 添加反馈接口
 */
@Keep
public class AddFeedbackParam implements Serializable {

    public DataBean data;

    public AddFeedbackParam(DataBean data) {
        this.data = data;
    }

    public AddFeedbackParam() {}

    /**
     * Public mutable fields plus getters and setters; both routes read and write the same fields.
     */
    public static class DataBean implements Serializable {

        public String createBy;

        public String country;
        public String deviceModel;
        /**
         * picUrls is held as a single String, so this class does no splitting or joining of URLs.
         */
        public String picUrls;
        public String email;
        public String version;
        public String model;
        public String content;
        public String system;

        /**
         * Arguments are assigned in field declaration order; as all nine are strings, swapped
         * arguments still compile, so check the order at each call site.
         */
        public DataBean(String createBy, String country, String deviceModel, String picUrls, String email, String version, String model, String content, String system) {
            this.createBy = createBy;
            this.country = country;
            this.deviceModel = deviceModel;
            this.picUrls = picUrls;
            this.email = email;
            this.version = version;
            this.model = model;
            this.content = content;
            this.system = system;
        }

        public DataBean() {}

        public String getContent() {
            return content;
        }

        public String getCountry() {
            return country;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getEmail() {
            return email;
        }

        public String getModel() {
            return model;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getSystem() {
            return system;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // Values are printed as they are, without quotes or escaping, so a comma or brace
            // inside content or email appears unchanged and can look like a field boundary.
            return "{" +
                    "createBy:" + createBy +
                    ",country:" + country +
                    ",deviceModel:" + deviceModel +
                    ",picUrls:" + picUrls +
                    ",email:" + email +
                    ",version:" + version +
                    ",model:" + model +
                    ",content:" + content +
                    ",system:" + system +
                    "}";
        }
    }



    public DataBean getData() {
        return data;
    }

    public String getUrlEncodedParam() {
        // Example: a bean with only content "hi" set yields data= followed by the bean text, in
        // which every other field shows null and content shows hi, then a newline.
        return "data=" + data + "\n";
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "{" +
                "data:" + data +
                "}";
    }
}
