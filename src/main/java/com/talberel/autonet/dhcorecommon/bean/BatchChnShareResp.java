/*
 * Models the reply to a batch channel share: a string code and desc, plus a DataBean that holds
 * the target user's open user id, account, name and avatar, the deviceId, and two lists that split
 * the channels into SuccessShareChnListBean and FailShareChnListBean entries. The success and fail
 * lists are separate fields, and nothing in these classes checks that a channel appears in only
 * one of them. Failure entries add an int failCode and a failDesc to the channel name, id and
 * permission that both entry types carry. toString walks from the outer bean into DataBean and
 * then through listToString into each entry. Every class here is Serializable, so non-null lists
 * must be serializable List instances.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 批量通道授权
 */
@Keep
public class BatchChnShareResp implements Serializable {

    /**
     * code
     */
    public String code;

    /**
     * desc
     */
    public String desc;

    /**
     * data
     */
    public DataBean data;

    /**
     * 构造方法
     * @param code  code
     * @param desc  desc
     * @param data  data
     */
    public BatchChnShareResp(String code, String desc, DataBean data) {
        // code is a String in this reply, so the no-arg constructor leaves it null rather than 0.
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * @return code
     */
    public String getCode() {
        // Returns the code as stored text; any numeric use requires the caller to parse it.
        return this.code;
    }

    /**
     * @return data
     */
    public DataBean getData() {
        // Returns the nested bean itself, which is null until it is set through the constructor or
        // setData.
        return this.data;
    }

    /**
     * @return desc
     */
    public String getDesc() {
        return this.desc;
    }

    /**
     * @param code 要设置的 code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param data 要设置的 data
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @param desc 要设置的 desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // data prints through DataBean.toString(), so a null data shows as null, while the lists
        // inside a present DataBean show as [] when they are null or empty.
        return "{"
                + "code:" + code
                + ",desc:" + desc
                + ",data:" + data
                + "}";
    }

    /**
     * 构造方法
     */
    public BatchChnShareResp() {
    }

    /**
     * Databean
     */
    public static class DataBean implements Serializable {

        /**
         * targetOpenUserId
         */
        public String targetOpenUserId;

        /**
         * targetAccount
         */
        public String targetAccount;

        /**
         * targetUserName
         */
        public String targetUserName;

        /**
         * targetAvatar
         */
        public String targetAvatar;

        /**
         * deviceId
         */
        public String deviceId;

        /**
         * successShareChnList
         */
        public List<SuccessShareChnListBean> successShareChnList;

        /**
         * failShareChnList
         */
        public List<FailShareChnListBean> failShareChnList;

        /**
         * 构造方法
         * @param targetOpenUserId  targetOpenUserId
         * @param targetAccount  targetAccount
         * @param targetUserName  targetUserName
         * @param targetAvatar  targetAvatar
         * @param deviceId  deviceId
         * @param successShareChnList  successShareChnList
         * @param failShareChnList  failShareChnList
         */
        public DataBean(String targetOpenUserId, String targetAccount, String targetUserName, String targetAvatar, String deviceId, List successShareChnList, List failShareChnList) {
            // Both list arguments are raw Lists stored by reference, so their element types are
            // not checked at compile time and later changes by the caller show through.
            this.targetOpenUserId = targetOpenUserId;
            this.targetAccount = targetAccount;
            this.targetUserName = targetUserName;
            this.targetAvatar = targetAvatar;
            this.deviceId = deviceId;
            this.successShareChnList = successShareChnList;
            this.failShareChnList = failShareChnList;
        }

        /**
         * @return deviceId
         */
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * @return failShareChnList
         */
        public List<FailShareChnListBean> getFailShareChnList() {
            // Returns the stored list itself; it may be null, for example after the no-arg
            // constructor.
            return this.failShareChnList;
        }

        /**
         * @return successShareChnList
         */
        public List<SuccessShareChnListBean> getSuccessShareChnList() {
            // Like the fail list getter, this returns the live reference, which may be null.
            return this.successShareChnList;
        }

        /**
         * @return targetAccount
         */
        public String getTargetAccount() {
            return this.targetAccount;
        }

        /**
         * @return targetAvatar
         */
        public String getTargetAvatar() {
            return this.targetAvatar;
        }

        /**
         * @return targetOpenUserId
         */
        public String getTargetOpenUserId() {
            return this.targetOpenUserId;
        }

        /**
         * @return targetUserName
         */
        public String getTargetUserName() {
            return this.targetUserName;
        }

        /**
         * listToString
         * @param list  list
         * @return String
         */
        public String listToString(List list) {
            // A null or empty list returns [] at once, which also keeps the later delete from
            // removing the opening bracket.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            // The method prints only its argument, so the same code serves both the success list
            // and the fail list.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object listItem : list) {
                // Each element must be non-null, since its toString is called directly; entries
                // print in their brace form.
                sb.append(listItem.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // With one success entry {channelName:c1,channelId:1,permission:p}, the buffer becomes
            // [ followed by that text and a comma; the comma is deleted and this bracket is added,
            // giving [{channelName:c1,channelId:1,permission:p}].
            sb.append("]");
            return sb.toString();
        }

        /**
         * @param deviceId 要设置的 deviceId
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * @param failShareChnList 要设置的 failShareChnList
         */
        public void setFailShareChnList(List failShareChnList) {
            // Replaces the fail list reference; a null here prints as [] in toString.
            this.failShareChnList = failShareChnList;
        }

        /**
         * @param successShareChnList 要设置的 successShareChnList
         */
        public void setSuccessShareChnList(List successShareChnList) {
            this.successShareChnList = successShareChnList;
        }

        /**
         * @param targetAccount 要设置的 targetAccount
         */
        public void setTargetAccount(String targetAccount) {
            this.targetAccount = targetAccount;
        }

        /**
         * @param targetAvatar 要设置的 targetAvatar
         */
        public void setTargetAvatar(String targetAvatar) {
            this.targetAvatar = targetAvatar;
        }

        /**
         * @param targetOpenUserId 要设置的 targetOpenUserId
         */
        public void setTargetOpenUserId(String targetOpenUserId) {
            this.targetOpenUserId = targetOpenUserId;
        }

        /**
         * @param targetUserName 要设置的 targetUserName
         */
        public void setTargetUserName(String targetUserName) {
            this.targetUserName = targetUserName;
        }

        /**
         * @return String
         */
        @Override
        public String toString() {
            // Prints the five scalar fields in order, then the success list and then the fail
            // list, each through listToString; with both lists empty, the output ends with
            // ,successShareChnList:[],failShareChnList:[]}.
            return "{"
                    + "targetOpenUserId:" + targetOpenUserId
                    + ",targetAccount:" + targetAccount
                    + ",targetUserName:" + targetUserName
                    + ",targetAvatar:" + targetAvatar
                    + ",deviceId:" + deviceId
                    + ",successShareChnList:" + listToString(successShareChnList)
                    + ",failShareChnList:" + listToString(failShareChnList)
                    + "}";
        }

        /**
         * 构造方法
         */
        public DataBean() {
        }

        /**
         * FailShareChnList
         */
        public static class FailShareChnListBean implements Serializable {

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
             * failCode
             */
            public int failCode;

            /**
             * failDesc
             */
            public String failDesc;

            /**
             * 构造方法
             * @param channelName  channelName
             * @param channelId  channelId
             * @param permission  permission
             * @param failCode  failCode
             * @param failDesc  failDesc
             */
            public FailShareChnListBean(String channelName, String channelId, String permission, int failCode, String failDesc) {
                // Stores the channel fields and the failure details as given; no link between
                // failCode and failDesc is enforced.
                this.channelName = channelName;
                this.channelId = channelId;
                this.permission = permission;
                this.failCode = failCode;
                this.failDesc = failDesc;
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
             * @return failCode
             */
            public int getFailCode() {
                // failCode is a primitive int, so it reads 0 when the entry was made with the
                // no-arg constructor and never set.
                return this.failCode;
            }

            /**
             * @return failDesc
             */
            public String getFailDesc() {
                return this.failDesc;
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
             * @param failCode 要设置的 failCode
             */
            public void setFailCode(int failCode) {
                this.failCode = failCode;
            }

            /**
             * @param failDesc 要设置的 failDesc
             */
            public void setFailDesc(String failDesc) {
                this.failDesc = failDesc;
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
                // Prints the three channel fields, then failCode and failDesc; an entry with
                // channelName c2, channelId 2, permission p, failCode 5 and failDesc x prints
                // {channelName:c2,channelId:2,permission:p,failCode:5,failDesc:x}.
                return "{"
                        + "channelName:" + channelName
                        + ",channelId:" + channelId
                        + ",permission:" + permission
                        + ",failCode:" + failCode
                        + ",failDesc:" + failDesc
                        + "}";
            }

            /**
             * 构造方法
             */
            public FailShareChnListBean() {
            }

        }

        /**
         * SuccessShareChnList
         */
        public static class SuccessShareChnListBean implements Serializable {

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
            public SuccessShareChnListBean(String channelName, String channelId, String permission) {
                // Stores the same three channel fields as a failure entry but no failure details;
                // the two entry types share no supertype besides Object and Serializable.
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
                // Prints channelName, channelId and permission in order; this is the text
                // listToString collects for the success list.
                return "{"
                        + "channelName:" + channelName
                        + ",channelId:" + channelId
                        + ",permission:" + permission
                        + "}";
            }

            /**
             * 构造方法
             */
            public SuccessShareChnListBean() {
            }

        }

    }

}
