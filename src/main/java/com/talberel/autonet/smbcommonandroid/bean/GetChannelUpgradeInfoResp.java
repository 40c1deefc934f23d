/*
 * Models the reply to a channel upgrade-info query. A code, success flag and message wrap a
 * DataBean with the channel's current and latest version, an upgrade flag, a package URL and id,
 * the channel serial number and a description. Version strings are held as text and never compared
 * here. toString nests DataBean's text inside the outer braces.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetChannelUpgradeInfoResp implements Serializable {
    /**
     * A String code, reported apart from success; this class does not check whether the two agree.
     */
    public String code;

    public boolean success;
    public String msg;
    public DataBean data;

    public GetChannelUpgradeInfoResp(
            String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{"
                + "code:" + code + ","
                + "success:" + success + ","
                + "msg:" + msg + ","
                + "data:" + data + ""
                + "}";
    }

    public GetChannelUpgradeInfoResp() {}

    public static class DataBean implements Serializable {
        /**
         * Version text as received; this class never parses or compares it against latestVersion.
         */
        public String currentVersion;

        public String latestVersion;
        /**
         * A boxed Boolean, so it has three states: true, false, or null when absent. Unboxing a
         * null value, for example in an if test, throws a NullPointerException.
         */
        public Boolean upgrade;
        /**
         * Stored as given; this class does not validate or open the URL.
         */
        public String packageUrl;
        public String packageId;
        public String channelSn;
        public String description;

        public DataBean(
                String currentVersion,
                String latestVersion,
                Boolean upgrade,
                String packageUrl,
                String packageId,
                String channelSn,
                String description) {
            this.currentVersion = currentVersion;
            this.latestVersion = latestVersion;
            this.upgrade = upgrade;
            this.packageUrl = packageUrl;
            this.packageId = packageId;
            this.channelSn = channelSn;
            this.description = description;
        }

        public String getChannelSn() {
            return channelSn;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getDescription() {
            return description;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageUrl() {
            return packageUrl;
        }

        /**
         * Returns the boxed value, which may be null.
         */
        public Boolean getUpgrade() {
            return upgrade;
        }

        public void setChannelSn(String channelSn) {
            this.channelSn = channelSn;
        }

        public void setCurrentVersion(String currentVersion) {
            this.currentVersion = currentVersion;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageUrl(String packageUrl) {
            this.packageUrl = packageUrl;
        }

        public void setUpgrade(Boolean upgrade) {
            this.upgrade = upgrade;
        }

        @Override
        public String toString() {
            // Prints all seven fields in declaration order, and null values appear as null, so an
            // unset upgrade shows as upgrade:null.
            return "{"
                    + "currentVersion:" + currentVersion + ","
                    + "latestVersion:" + latestVersion + ","
                    + "upgrade:" + upgrade + ","
                    + "packageUrl:" + packageUrl + ","
                    + "packageId:" + packageId + ","
                    + "channelSn:" + channelSn + ","
                    + "description:" + description + ""
                    + "}";
        }

        public DataBean() {}
    }
}
