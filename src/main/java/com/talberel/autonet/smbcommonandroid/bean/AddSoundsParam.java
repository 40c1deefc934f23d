/*
 * Carries a list of sound packages to send to one channel of a device. Each PkgListBean describes
 * a package with its language, name, storage URL, version, audit fields and type values. The outer
 * class has two text forms: getUrlEncodedParam prints the list through its own toString, while
 * toString uses listToString, which calls each PkgListBean's toString. Everything is a
 * Serializable holder that does no validation.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AddSoundsParam implements Serializable {

    public String deviceId;
    public String channelId;
    /**
     * Meant to hold PkgListBean elements, though the raw-typed constructor and setter accept any
     * list.
     */
    public List<PkgListBean> pkgList;

    /**
     * pkgList is a raw List assigned to a typed field, so element types are checked only when
     * elements are read.
     */
    public AddSoundsParam(String deviceId, String channelId, List pkgList) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.pkgList = pkgList;
    }

    public AddSoundsParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<PkgListBean> getPkgList() {
        return pkgList;
    }

    /**
     * pkgList is appended through the list's own toString, so a null list prints as null and the
     * separator format depends on the list class.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("deviceId=").append(deviceId).append("\n");
        params.append("channelId=").append(channelId).append("\n");
        params.append("pkgList=").append(pkgList).append("\n");
        return params.toString();
    }

    /**
     * Null or empty returns []; otherwise elements are joined with commas inside brackets, for
     * example one package gives [{...}].
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // A comma follows every element, and the step below removes the last one; a null element
        // throws NullPointerException here.
        for (Object item : list) {
            sb.append(item.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        // The closing bracket is added only after the final comma is gone, so a single item x
        // gives [x, then [x, then [x].
        sb.append("]");
        return sb.toString();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPkgList(List pkgList) {
        this.pkgList = pkgList;
    }

    /**
     * Unlike getUrlEncodedParam, this prints pkgList through listToString, so an empty or null
     * list appears as [].
     */
    @Override
    public String toString() {
        return "{" +
                "deviceId:" +deviceId+","+
                "channelId:" +channelId+","+
                "pkgList:" +listToString(pkgList)+
                "}";
    }

    /**
     * Describes one sound package with fourteen string fields covering ids, language, name,
     * storage URL, version, creation and update data, device class and several type fields.
     */
    public static class PkgListBean implements Serializable {

        public String id;
        public String languageType;
        public String nativeLanguageType;
        public String packageName;
        public String ossUrl;
        public String packageVersion;
        public String createTime;
        public String createUser;
        public String updateTime;
        public String updateUser;
        public String deviceClass;
        public String packageType;
        public String voiceType;
        public String fileType;

        /**
         * Takes all fourteen values in declaration order; since every parameter is a String,
         * swapped arguments are not caught by the compiler.
         */
        public PkgListBean(String id, String languageType, String nativeLanguageType, String packageName, String ossUrl, String packageVersion, String createTime, String createUser, String updateTime, String updateUser, String deviceClass, String packageType, String voiceType, String fileType) {
            this.id = id;
            this.languageType = languageType;
            this.nativeLanguageType = nativeLanguageType;
            this.packageName = packageName;
            this.ossUrl = ossUrl;
            this.packageVersion = packageVersion;
            this.createTime = createTime;
            this.createUser = createUser;
            this.updateTime = updateTime;
            this.updateUser = updateUser;
            this.deviceClass = deviceClass;
            this.packageType = packageType;
            this.voiceType = voiceType;
            this.fileType = fileType;
        }

        public PkgListBean() {
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDeviceClass() {
            return deviceClass;
        }

        public String getFileType() {
            return fileType;
        }

        public String getId() {
            return id;
        }

        public String getLanguageType() {
            return languageType;
        }

        public String getNativeLanguageType() {
            return nativeLanguageType;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPackageVersion() {
            return packageVersion;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getVoiceType() {
            return voiceType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDeviceClass(String deviceClass) {
            this.deviceClass = deviceClass;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLanguageType(String languageType) {
            this.languageType = languageType;
        }

        public void setNativeLanguageType(String nativeLanguageType) {
            this.nativeLanguageType = nativeLanguageType;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPackageVersion(String packageVersion) {
            this.packageVersion = packageVersion;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setVoiceType(String voiceType) {
            this.voiceType = voiceType;
        }

        /**
         * Prints all fourteen fields in declaration order as name:value pairs separated by commas.
         */
        @Override
        public String toString() {
            return "{" +
                    "id:" +id+","+
                    "languageType:" +languageType+","+
                    "nativeLanguageType:" +nativeLanguageType+","+
                    "packageName:" +packageName+","+
                    "ossUrl:" +ossUrl+","+
                    "packageVersion:" +packageVersion+","+
                    "createTime:" +createTime+","+
                    "createUser:" +createUser+","+
                    "updateTime:" +updateTime+","+
                    "updateUser:" +updateUser+","+
                    "deviceClass:" +deviceClass+","+
                    "packageType:" +packageType+","+
                    "voiceType:" +voiceType+","+
                    "fileType:" +fileType+
                    "}";
        }
    }
}
