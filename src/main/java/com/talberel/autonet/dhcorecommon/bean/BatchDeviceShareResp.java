/*
 * Models the reply to a batch device share as a numeric code, a description and a DataBean
 * payload. DataBean names the target user and splits the devices into two lists:
 * SucShareDeviceListBean entries and FailShareDeviceListBean entries, which add an int failCode.
 * toString nests downward: the response prints data through DataBean.toString, which prints both
 * lists through its own listToString, which calls each entry's toString. Every level keeps public
 * fields alongside getters and setters.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BatchDeviceShareResp implements Serializable {
    /**
     * code is an int here, while BindUserAccountResp in this package declares code as long, so the
     * two response types do not share a code type.
     */
    public int code;
    public String desc;
    /**
     * Stays null after the no-argument constructor until set, and toString then prints data:null.
     */
    public DataBean data;

    public BatchDeviceShareResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public BatchDeviceShareResp() {
    }

    /**
     * Payload with the target user's open id, account, name and avatar plus the two per-device
     * outcome lists. Either list may be null or empty independently of the other.
     */
    public static class DataBean implements Serializable {
        public String targetOpenUserId;
        public String targetAccount;
        public String targetUserName;
        public String targetAvatar;
        public List<SucShareDeviceListBean> sucShareDeviceList;
        public List<FailShareDeviceListBean> failShareDeviceList;

        /**
         * Both lists are raw List parameters stored by reference, so the declared element types
         * are not checked when this constructor is called.
         */
        public DataBean(String targetOpenUserId, String targetAccount, String targetUserName, String targetAvatar, List sucShareDeviceList, List failShareDeviceList) {
            this.targetOpenUserId = targetOpenUserId;
            this.targetAccount = targetAccount;
            this.targetUserName = targetUserName;
            this.targetAvatar = targetAvatar;
            this.sucShareDeviceList = sucShareDeviceList;
            this.failShareDeviceList = failShareDeviceList;
        }

        public DataBean() {
        }

        /**
         * Entry for a device that was not shared. It has every field of SucShareDeviceListBean
         * plus failCode, which is 0 when the no-argument constructor is used and nothing sets it.
         */
        public static class FailShareDeviceListBean implements Serializable {
            public String deviceId;
            public String deviceName;
            public String deviceCatalog;
            public boolean deviceOnline;
            public String hwId;
            public String sourceType;
            public String deviceModel;
            /**
             * Integer failure code for this device. This class assigns no meaning to its values
             * and only stores and prints it.
             */
            public int failCode;
            public String permission;

            public FailShareDeviceListBean(String deviceId, String deviceName, String deviceCatalog, boolean deviceOnline, String hwId, String sourceType, String deviceModel, int failCode, String permission) {
                this.deviceId = deviceId;
                this.deviceName = deviceName;
                this.deviceCatalog = deviceCatalog;
                this.deviceOnline = deviceOnline;
                this.hwId = hwId;
                this.sourceType = sourceType;
                this.deviceModel = deviceModel;
                this.failCode = failCode;
                this.permission = permission;
            }

            public FailShareDeviceListBean() {
            }

            public String getDeviceCatalog() {
                return deviceCatalog;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public boolean getDeviceOnline() {
                return deviceOnline;
            }

            public int getFailCode() {
                return failCode;
            }

            public String getHwId() {
                return hwId;
            }

            public String getPermission() {
                return permission;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setDeviceCatalog(String deviceCatalog) {
                this.deviceCatalog = deviceCatalog;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceOnline(boolean deviceOnline) {
                this.deviceOnline = deviceOnline;
            }

            public void setFailCode(int failCode) {
                this.failCode = failCode;
            }

            public void setHwId(String hwId) {
                this.hwId = hwId;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            @Override
            public String toString() {
                // failCode is printed between deviceModel and permission, which follows the field
                // declaration order.
                return "{deviceId:" + deviceId + ","
                        + "deviceName:" + deviceName + ","
                        + "deviceCatalog:" + deviceCatalog + ","
                        + "deviceOnline:" + deviceOnline + ","
                        + "hwId:" + hwId + ","
                        + "sourceType:" + sourceType + ","
                        + "deviceModel:" + deviceModel + ","
                        + "failCode:" + failCode + ","
                        + "permission:" + permission
                        + "}";
            }
        }

        /**
         * Entry for a device that was shared, with its id, name, catalog, online flag, hardware
         * id, source type, model and permission string, and no failure code.
         */
        public static class SucShareDeviceListBean implements Serializable {
            public String deviceId;
            public String deviceName;
            public String deviceCatalog;
            public boolean deviceOnline;
            public String hwId;
            public String sourceType;
            public String deviceModel;
            public String permission;

            public SucShareDeviceListBean(String deviceId, String deviceName, String deviceCatalog, boolean deviceOnline, String hwId, String sourceType, String deviceModel, String permission) {
                this.deviceId = deviceId;
                this.deviceName = deviceName;
                this.deviceCatalog = deviceCatalog;
                this.deviceOnline = deviceOnline;
                this.hwId = hwId;
                this.sourceType = sourceType;
                this.deviceModel = deviceModel;
                this.permission = permission;
            }

            public SucShareDeviceListBean() {
            }

            public String getDeviceCatalog() {
                return deviceCatalog;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public boolean getDeviceOnline() {
                return deviceOnline;
            }

            public String getHwId() {
                return hwId;
            }

            public String getPermission() {
                return permission;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setDeviceCatalog(String deviceCatalog) {
                this.deviceCatalog = deviceCatalog;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setDeviceOnline(boolean deviceOnline) {
                this.deviceOnline = deviceOnline;
            }

            public void setHwId(String hwId) {
                this.hwId = hwId;
            }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            @Override
            public String toString() {
                // The fields are printed in declaration order as unquoted values, with null
                // strings shown as null.
                return "{deviceId:" + deviceId + ","
                        + "deviceName:" + deviceName + ","
                        + "deviceCatalog:" + deviceCatalog + ","
                        + "deviceOnline:" + deviceOnline + ","
                        + "hwId:" + hwId + ","
                        + "sourceType:" + sourceType + ","
                        + "deviceModel:" + deviceModel + ","
                        + "permission:" + permission
                        + "}";
            }
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it also change this
         * payload.
         */
        public List<FailShareDeviceListBean> getFailShareDeviceList() {
            return failShareDeviceList;
        }

        public List<SucShareDeviceListBean> getSucShareDeviceList() {
            return sucShareDeviceList;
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



        // 实现 List 到 String 的转换
        public String listToString(List list) {
            // A null list and an empty list both yield [], so toString shows [] for either outcome
            // list in both cases.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer strRet = new StringBuffer();
            strRet.append("[");
            for (Object obj : list) {
                // Each entry supplies its own brace text through toString, and a null entry in the
                // list would throw NullPointerException here.
                strRet.append(obj.toString());
                strRet.append(",");
            }
            // Removes the comma left after the last entry, so two entries go from [{..},{..}, to
            // [{..},{..}] once the bracket is appended.
            strRet.delete(strRet.length()-1, strRet.length());
            strRet.append("]");
            return strRet.toString();
        }

        public void setFailShareDeviceList(List failShareDeviceList) {
            this.failShareDeviceList = failShareDeviceList;
        }

        public void setSucShareDeviceList(List sucShareDeviceList) {
            this.sucShareDeviceList = sucShareDeviceList;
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

        @Override
        public String toString() {
            // Both lists pass through listToString, so a missing list prints as [] instead of
            // null, and each entry contributes its nested brace text.
            return "{targetOpenUserId:" + targetOpenUserId + ","
                    + "targetAccount:" + targetAccount + ","
                    + "targetUserName:" + targetUserName + ","
                    + "targetAvatar:" + targetAvatar + ","
                    + "sucShareDeviceList:" + listToString(sucShareDeviceList) + ","
                    + "failShareDeviceList:" + listToString(failShareDeviceList)
                    + "}";
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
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

    @Override
    public String toString() {
        // data is concatenated directly, so DataBean.toString supplies the nested text, or null is
        // printed when no payload is set.
        return "{code:" + code + ","
                + "desc:" + desc + ","
                + "data:" + data
                + "}";
    }
}
