/*
 * Models the reply to a query for a device's automatic-upgrade switch and upgrade schedule. An
 * outer object carries the status code and success flag and wraps a nested DataBean with the
 * payload. Each field is public and also has a getter and setter, so both paths read and write the
 * same value. Each toString renders its fields as unquoted key:value pairs inside braces. @Keep
 * stops shrinking tools from renaming or removing the class, so the field names keep matching the
 * keys in the sample reply below.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 查询自动升级开关状态和升级方案
 */

@Keep
public class DeviceAutoUpgradeQueryResp implements Serializable {

    /**
     * {"code":"200","success":true,"data":{"autoUpgradeSwitchStatus":true,"upgradeConfigSchedule":"1506131000,1106131000,NotSceneUpgrade:2206-02"}}
     */


    public String code;
    public boolean success;
    /**
     * Null after the no-arg constructor or when no payload is passed in; toString then writes
     * data:null instead of failing.
     */
    public DataBean data;


    /**
     * Stores each argument as given, with no checks, so a null code or data is accepted.
     */
    public DeviceAutoUpgradeQueryResp(String code, boolean success, DataBean data) {
        this.code = code;
        this.success = success;
        this.data = data;
    }

    public String getCode() {return code;}

    public DataBean getData() {return data;}

    public boolean getSuccess() {return success;}

    public void setCode(String code) {this.code = code;}

    public void setData(DataBean data) {this.data = data;}

    public void setSuccess(boolean success) {this.success = success;}

    @Override
    public String toString() {
        // The output is not JSON, because keys and strings carry no quotes; with code "200",
        // success true and null data it reads {code:200,success:true,data:null}.
        StringBuilder sbCodeSuccessData = new StringBuilder();
        sbCodeSuccessData.append("{");
        sbCodeSuccessData.append("code:").append(code).append(",");
        sbCodeSuccessData.append("success:").append(success).append(",");
        sbCodeSuccessData.append("data:").append(data).append("}");
        return sbCodeSuccessData.toString();
    }

    public DeviceAutoUpgradeQueryResp() {
    }


    /**
     * Being static, it can be built without an outer instance. Implementing Serializable lets the
     * outer object serialize with a non-null data field instead of throwing
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public boolean autoUpgradeSwitchStatus;
        /**
         * Kept as one raw string; nothing in this class splits or parses the schedule.
         */
        public String upgradeConfigSchedule;

        public DataBean(boolean autoUpgradeSwitchStatus, String upgradeConfigSchedule) {
            this.autoUpgradeSwitchStatus = autoUpgradeSwitchStatus;
            this.upgradeConfigSchedule = upgradeConfigSchedule;
        }

        public boolean getAutoUpgradeSwitchStatus() {return autoUpgradeSwitchStatus;}

        public String getUpgradeConfigSchedule() {return upgradeConfigSchedule;}

        public void setAutoUpgradeSwitchStatus(boolean autoUpgradeSwitchStatus) {this.autoUpgradeSwitchStatus = autoUpgradeSwitchStatus;}

        public void setUpgradeConfigSchedule(String upgradeConfigSchedule) {this.upgradeConfigSchedule = upgradeConfigSchedule;}

        @Override
        public String toString() {
            StringBuilder sbAutoUpgradeSwitchStatusUpgradeConfigSchedule = new StringBuilder();
            sbAutoUpgradeSwitchStatusUpgradeConfigSchedule.append("{");
            sbAutoUpgradeSwitchStatusUpgradeConfigSchedule.append("autoUpgradeSwitchStatus:").append(autoUpgradeSwitchStatus).append(",");
            sbAutoUpgradeSwitchStatusUpgradeConfigSchedule.append("upgradeConfigSchedule:").append(upgradeConfigSchedule).append("}");
            return sbAutoUpgradeSwitchStatusUpgradeConfigSchedule.toString();
        }

        public DataBean() {
        }
    }
}
