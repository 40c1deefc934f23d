/*
 * Holds the result of a device-sharing request: a long code, a desc text and a DataBean describing
 * the target user. The target user is given by open user id, account, avatar, nickname and a
 * permission description. All fields are public and mutable and are set through the constructor or
 * the setters. toString nests DataBean's own brace form inside the outer one, and nothing in this
 * class interprets code or checks that data is present.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetShareDeviceResp implements Serializable {
    /**
     * code is a primitive long, so an instance from the no-argument constructor reads 0 until set;
     * this class gives no code value any meaning.
     */
    public long code;
    public String desc;
    public DataBean data;

    public SetShareDeviceResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * When data is null, the output ends with data:null instead of a nested brace block.
     */
    @Override
    public String toString() {
        return "{"
                + "code:" + code
                + "," + "desc:" + desc
                + "," + "data:" + data
                + "}";
    }

    public SetShareDeviceResp() {}

    /**
     * Details of the target user. Every field is a String passed through unchanged, including
     * permission, which holds a description rather than a set of flags.
     */
    public static class DataBean implements Serializable {


        public String targetOpenUserId; //目标用户id
        public String targetAccount; //目标用户名账号
        public String targetAvatar; //目标头像
        public String targetUserName; //用户昵称
        public String permission; //权限描述

        public DataBean(String targetOpenUserId, String targetAccount, String targetAvatar, String targetUserName, String permission) {
            this.targetOpenUserId = targetOpenUserId;
            this.targetAccount = targetAccount;
            this.targetAvatar = targetAvatar;
            this.targetUserName = targetUserName;
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }

        public String getTargetAccount() {
            return targetAccount;
        }

        public String getTargetAvatar() {
            return targetAvatar;
        }

        public String getTargetOpenUserId() {
            return targetOpenUserId;
        }

        public String getTargetUserName() {
            return targetUserName;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setTargetAccount(String targetAccount) {
            this.targetAccount = targetAccount;
        }

        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        public void setTargetOpenUserId(String targetOpenUserId) {
            this.targetOpenUserId = targetOpenUserId;
        }

        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        /**
         * Prints the five fields in declaration order, and a null field prints as null.
         */
        @Override
        public String toString() {
            return "{"
                    + "targetOpenUserId:" + targetOpenUserId
                    + "," + "targetAccount:" + targetAccount
                    + "," + "targetAvatar:" + targetAvatar
                    + "," + "targetUserName:" + targetUserName
                    + "," + "permission:" + permission
                    + "}";
        }

        /**
         * Leaves all five fields null.
         */
        public DataBean() {}
    }
}
