/*
 * Models the reply to a per-site upgrade count query: a code, an errMsg and a success flag around
 * a DataBean holding two integers, the number of devices now upgrading and the length of the
 * waiting queue. Each level is a mutable holder, and the outer toString embeds the inner one.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetDeviceUpgradeNumBySiteResp implements Serializable {

    /**
     * Both counts default to 0 when the no-argument constructor is used.
     */
    public static class DataBean implements Serializable {
        /* 当前正在升级的设备数量 */
        public int deviceUpgradingNum;
        /* 当前等待升级队列的长度 */
        public int upgradeQueueSize;

        /**
         * The upgrading count comes first, then the queue size; for (2, 5), toString gives
         * {deviceUpgradingNum:2,upgradeQueueSize:5}.
         */
        public DataBean(int deviceUpgradingNum, int upgradeQueueSize) {
            this.deviceUpgradingNum = deviceUpgradingNum;
            this.upgradeQueueSize = upgradeQueueSize;
        }

        public DataBean() {
        }

        public int getDeviceUpgradingNum() {
            return deviceUpgradingNum;
        }

        public int getUpgradeQueueSize() {
            return upgradeQueueSize;
        }

        public void setDeviceUpgradingNum(int deviceUpgradingNum) {
            this.deviceUpgradingNum = deviceUpgradingNum;
        }

        public void setUpgradeQueueSize(int upgradeQueueSize) {
            this.upgradeQueueSize = upgradeQueueSize;
        }

        @Override
        public String toString() {
            return "{" + "deviceUpgradingNum:" + (deviceUpgradingNum) + "," + "upgradeQueueSize:" + (upgradeQueueSize) + "" + "}";
        }
    }

    /* 详细信息码 */
    public String code;
    /* 查询后返回的内容 */
    public DataBean data;
    /* 错误时的具体信息字段 */
    public String errMsg;
    /* 是否成功 */
    public boolean success;

    /**
     * Parameter order matches the field order: code, data, errMsg, success.
     */
    public GetDeviceUpgradeNumBySiteResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public GetDeviceUpgradeNumBySiteResp() {
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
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

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A null data prints as null inside the braces instead of throwing.
        return "{" + "code:" + (code) + "," + "data:" + (data) + "," + "errMsg:" + (errMsg) + "," + "success:" + (success) + "" + "}";
    }
}
