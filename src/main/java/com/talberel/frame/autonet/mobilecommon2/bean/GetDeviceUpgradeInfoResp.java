/*
 * Models the reply to a device upgrade-info query: a code, an error message, a success flag and a
 * list of DataBean entries, one per device. Each entry holds current and latest version strings, a
 * description, a package URL, an upgradeable flag and an integer status. The outer toString walks
 * the list through listToString, which calls each entry's toString, so logging the reply prints
 * every device's fields.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceUpgradeInfoResp implements Serializable {

    /**
     * One device's upgrade record; it is Serializable so the entries in data can be serialized
     * with the outer reply, provided the list instance itself is serializable.
     */
    public static class DataBean implements Serializable {
        /* 设备是否可以升级 */
        public boolean canBeUpgrade;
        /* 查询后的设备ID */
        public String deviceId;
        /* 设备现有版本号 */
        public String version;
        /* 设备最新版本号 */
        public String lastVersion;
        /* 最新固件版本介绍 */
        public String lastVersionDesc;
        /* 升级包可获取的url */
        public String upgradeVersionUrl;
        /* 当前设备升级状态 */
        public int upgradeStatus;

        /**
         * Arguments follow the field declaration order, from canBeUpgrade through upgradeStatus.
         */
        public DataBean(boolean canBeUpgrade, String deviceId, String version, String lastVersion, String lastVersionDesc, String upgradeVersionUrl, int upgradeStatus) {
            this.canBeUpgrade = canBeUpgrade;
            this.deviceId = deviceId;
            this.version = version;
            this.lastVersion = lastVersion;
            this.lastVersionDesc = lastVersionDesc;
            this.upgradeVersionUrl = upgradeVersionUrl;
            this.upgradeStatus = upgradeStatus;
        }

        public DataBean() {
        }

        public boolean getCanBeUpgrade() {
            return canBeUpgrade;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getLastVersion() {
            return lastVersion;
        }

        public String getLastVersionDesc() {
            return lastVersionDesc;
        }

        /**
         * Returns the raw int that was received or set; nothing here maps it to named states.
         */
        public int getUpgradeStatus() {
            return upgradeStatus;
        }

        public String getUpgradeVersionUrl() {
            return upgradeVersionUrl;
        }

        public String getVersion() {
            return version;
        }

        public void setCanBeUpgrade(boolean canBeUpgrade) {
            this.canBeUpgrade = canBeUpgrade;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setLastVersion(String lastVersion) {
            this.lastVersion = lastVersion;
        }

        public void setLastVersionDesc(String lastVersionDesc) {
            this.lastVersionDesc = lastVersionDesc;
        }

        public void setUpgradeStatus(int upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public void setUpgradeVersionUrl(String upgradeVersionUrl) {
            this.upgradeVersionUrl = upgradeVersionUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            return "{" + "canBeUpgrade:" + (canBeUpgrade) + "," + "deviceId:" + (deviceId) + "," + "version:" + (version) + "," + "lastVersion:" + (lastVersion) + "," + "lastVersionDesc:" + (lastVersionDesc) + "," + "upgradeVersionUrl:" + (upgradeVersionUrl) + "," + "upgradeStatus:" + (upgradeStatus) + "" + "}";
        }
    }

    /* 详细信息码 */
    public String code;
    /* 设备升级信息列表 */
    public List<DataBean> data;
    /* 错误时的具体信息字段 */
    public String errMsg;
    /* 是否成功 */
    public boolean success;

    /**
     * Accepts a raw List and stores it as is, without checking that the elements are DataBean
     * instances; a wrong element type only surfaces when a caller reads an element as DataBean.
     */
    public GetDeviceUpgradeInfoResp(String code, List data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetDeviceUpgradeInfoResp() {
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Two entries render as [{...},{...}] once the trailing comma is removed; a null or empty list
     * yields [].
     */
    public String listToString(List list) {
        if (null == list || list.size() == 0) {
            return "[]";
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (Object obj : list) {
            buffer.append(obj.toString()).append(",");
        }
        // drop the trailing separator
        buffer.delete(buffer.length() - 1, buffer.length()).append("]");

        return buffer.toString();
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
        // data goes through listToString, so a null list and an empty list both print as [] and
        // cannot be told apart in the output.
        return "{" + "code:" + (code) + "," + "data:" + (listToString(data)) + "," + "errMsg:" + (errMsg) + "," + "success:" + (success) + "" + "}";
    }
}
