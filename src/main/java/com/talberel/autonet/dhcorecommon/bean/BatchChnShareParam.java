/*
 * Carries a request to share channels of one device: beSharedAccount, beSharedAreaCode, deviceId,
 * catalog and a top-level permission, plus a list of ChnShareInfosBean entries that each hold a
 * channel name, id and its own permission. Callers fill the fields through the constructor or the
 * setters and read them as text through getUrlEncodedParam or toString. The two text forms print
 * the list differently: getUrlEncodedParam relies on the list's own toString, while toString goes
 * through listToString. Both classes are Serializable, so a non-null chnShareInfos must be a
 * serializable List for the whole bean to serialize.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 批量通道授权
 */
@Keep
public class BatchChnShareParam implements Serializable {

    /**
     * beSharedAccount
     */
    public String beSharedAccount;

    /**
     * beSharedAreaCode
     */
    public String beSharedAreaCode;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * catalog
     */
    public String catalog;

    /**
     * permission
     */
    public String permission;

    /**
     * chnShareInfos
     */
    public List<ChnShareInfosBean> chnShareInfos;

    /**
     * 构造方法
     * @param beSharedAccount  beSharedAccount
     * @param beSharedAreaCode  beSharedAreaCode
     * @param deviceId  deviceId
     * @param catalog  catalog
     * @param permission  permission
     * @param chnShareInfos  chnShareInfos
     */
    public BatchChnShareParam(String beSharedAccount, String beSharedAreaCode, String deviceId, String catalog, String permission, List chnShareInfos) {
        // Stores every argument as given; chnShareInfos is a raw List kept by reference, so later
        // changes the caller makes to it are visible here.
        this.beSharedAccount = beSharedAccount;
        this.beSharedAreaCode = beSharedAreaCode;
        this.deviceId = deviceId;
        this.catalog = catalog;
        this.permission = permission;
        this.chnShareInfos = chnShareInfos;
    }

    /**
     * @return beSharedAccount
     */
    public String getBeSharedAccount() {
        return this.beSharedAccount;
    }

    /**
     * @return beSharedAreaCode
     */
    public String getBeSharedAreaCode() {
        return this.beSharedAreaCode;
    }

    /**
     * @return catalog
     */
    public String getCatalog() {
        return this.catalog;
    }

    /**
     * @return chnShareInfos
     */
    public List<ChnShareInfosBean> getChnShareInfos() {
        return this.chnShareInfos;
    }

    /**
     * @return deviceId
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * @return permission
     */
    public String getPermission() {
        return this.permission;
    }

    /**
     * getUrlEncodedParam
     * @return String
     */
    public String getUrlEncodedParam() {
        // Emits six name=value lines in field order, with the values inserted unchanged.
        // chnShareInfos is appended through the List implementation's own toString, so an
        // ArrayList prints as [x, y] with a comma and a space, and a null list prints null instead
        // of [].
        return "beSharedAccount=" + beSharedAccount + "\n"
                + "beSharedAreaCode=" + beSharedAreaCode + "\n"
                + "deviceId=" + deviceId + "\n"
                + "catalog=" + catalog + "\n"
                + "permission=" + permission + "\n"
                + "chnShareInfos=" + chnShareInfos + "\n";
    }

    /**
     * listToString
     * @param list  list
     * @return String
     */
    public String listToString(List list) {
        // Null or empty input returns [] early; without this check, the delete below would strip
        // the opening bracket.
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object listItem : list) {
            // Every element must be non-null; its own toString supplies the text, which for a
            // ChnShareInfosBean is the brace form.
            sb.append(listItem.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        // For two entries printing {a} and {b}, the buffer builds [{a},{b}, the trailing comma is
        // removed, and this bracket closes it as [{a},{b}].
        sb.append("]");
        return sb.toString();
    }

    /**
     * @param beSharedAccount 要设置的 beSharedAccount
     */
    public void setBeSharedAccount(String beSharedAccount) {
        this.beSharedAccount = beSharedAccount;
    }

    /**
     * @param beSharedAreaCode 要设置的 beSharedAreaCode
     */
    public void setBeSharedAreaCode(String beSharedAreaCode) {
        this.beSharedAreaCode = beSharedAreaCode;
    }

    /**
     * @param catalog 要设置的 catalog
     */
    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * @param chnShareInfos 要设置的 chnShareInfos
     */
    public void setChnShareInfos(List chnShareInfos) {
        // Replaces the list reference outright; passing null makes toString print [] and
        // getUrlEncodedParam print null.
        this.chnShareInfos = chnShareInfos;
    }

    /**
     * @param deviceId 要设置的 deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param permission 要设置的 permission
     */
    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // Unlike getUrlEncodedParam, this prints the list through listToString, so a null list
        // shows as [] and entries are separated by a bare comma.
        return "{"
                + "beSharedAccount:" + beSharedAccount
                + ",beSharedAreaCode:" + beSharedAreaCode
                + ",deviceId:" + deviceId
                + ",catalog:" + catalog
                + ",permission:" + permission
                + ",chnShareInfos:" + listToString(chnShareInfos)
                + "}";
    }

    /**
     * 构造方法
     */
    public BatchChnShareParam() {
    }

    /**
     * ChnShareInfosBean
     */
    public static class ChnShareInfosBean implements Serializable {

        /**
         * channelName
         */
        public String channelName;

        /**
         * channelId
         */
        public String channelId;

        /**
         * permission
         */
        public String permission;

        /**
         * 构造方法
         * @param channelName  channelName
         * @param channelId  channelId
         * @param permission  permission
         */
        public ChnShareInfosBean(String channelName, String channelId, String permission) {
            // Each entry carries its own permission string next to the top-level one; nothing in
            // these classes reconciles the two.
            this.channelName = channelName;
            this.channelId = channelId;
            this.permission = permission;
        }

        /**
         * @return channelId
         */
        public String getChannelId() {
            return this.channelId;
        }

        /**
         * @return channelName
         */
        public String getChannelName() {
            return this.channelName;
        }

        /**
         * @return permission
         */
        public String getPermission() {
            return this.permission;
        }

        /**
         * @param channelId 要设置的 channelId
         */
        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        /**
         * @param channelName 要设置的 channelName
         */
        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        /**
         * @param permission 要设置的 permission
         */
        public void setPermission(String permission) {
            this.permission = permission;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            // Prints channelName, channelId and permission in that order; this is what
            // listToString places between the brackets.
            return "{"
                    + "channelName:" + channelName
                    + ",channelId:" + channelId
                    + ",permission:" + permission
                    + "}";
        }

        /**
         * 构造方法
         */
        public ChnShareInfosBean() {
        }

    }

}
