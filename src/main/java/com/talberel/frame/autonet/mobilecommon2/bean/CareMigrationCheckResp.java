/*
 * Models the reply to a migration check: a code, an error message, a success flag, and a nested
 * DataBean. The DataBean holds the migration status, whether a bound device exists, a flag that
 * chooses between the migration execution page and the query page, and a task id. These classes
 * only hold data: every field is public and mutable, and the numeric codes are not checked against
 * their documented values. toString renders the outer fields and embeds DataBean's rendering.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CareMigrationCheckResp implements Serializable{
    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * Primitive, so an unset value reads as false.
     */
    public boolean success;

    public CareMigrationCheckResp() {

    }

    public CareMigrationCheckResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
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

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "code:" + code
                + ",data:" + data
                + ",errMsg:" + errMsg
                + ",success:" + success + "}";
    }

    /**
     * The three int fields are primitives, so a missing value reads as 0. That cannot be told
     * apart from the documented meaning of 0: status 0 is "not migrated" and existDevice 0 is
     * "none". Code reading these fields cannot distinguish an absent value from zero.
     */
    public static class DataBean implements Serializable {
        /**
         * 状态: 0：未迁移，1：迁移中，2：迁移成功，3:解绑迁移中（未使用）
         */
        public int status;
        /**
         * 是否存在绑定设备: 0:无，1:存在
         */
        public int existDevice;
        /**
         * 是否弹出数据迁移弹窗，用于控制跳转到迁移执行页面还是查询页面
         */
        public int dataMigrationPopUpFlag;
        /**
         * 任务id
         */
        public String taskId;

        public DataBean() {

        }

        /**
         * Parameters follow field order, and the three ints are easy to swap. For example, passing
         * (1, 0, 1, id) means status in progress, no bound device, and pop-up flag 1.
         */
        public DataBean(int status, int existDevice, int dataMigrationPopUpFlag, String taskId) {
            this.status = status;
            this.existDevice = existDevice;
            this.dataMigrationPopUpFlag = dataMigrationPopUpFlag;
            this.taskId = taskId;
        }

        /**
         * 获取状态: 0：未迁移，1：迁移中，2：迁移成功，3:解绑迁移中（未使用）
         * @return 状态: 0：未迁移，1：迁移中，2：迁移成功，3:解绑迁移中（未使用）
         */
        public int getStatus() {
            return status;
        }

        /**
         * 获取是否存在绑定设备: 0:无，1:存在
         * @return 是否存在绑定设备: 0:无，1:存在
         */
        public int getExistDevice() {
            return existDevice;
        }

        /**
         * 获取是否弹出数据迁移弹窗，用于控制跳转到迁移执行页面还是查询页面
         * @return 是否弹出数据迁移弹窗，用于控制跳转到迁移执行页面还是查询页面
         */
        public int getDataMigrationPopUpFlag() {
            return dataMigrationPopUpFlag;
        }

        /**
         * 获取任务id
         * @return 任务id
         */
        public String getTaskId() {
            return taskId;
        }

        /**
         * 设置状态: 0：未迁移，1：迁移中，2：迁移成功，3:解绑迁移中（未使用）
         * @param status 状态: 0：未迁移，1：迁移中，2：迁移成功，3:解绑迁移中（未使用）
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * 设置是否存在绑定设备: 0:无，1:存在
         * @param existDevice 是否存在绑定设备: 0:无，1:存在
         */
        public void setExistDevice(int existDevice) {
            this.existDevice = existDevice;
        }

        /**
         * 设置是否弹出数据迁移弹窗，用于控制跳转到迁移执行页面还是查询页面
         * @param dataMigrationPopUpFlag 是否弹出数据迁移弹窗，用于控制跳转到迁移执行页面还是查询页面
         */
        public void setDataMigrationPopUpFlag(int dataMigrationPopUpFlag) {
            this.dataMigrationPopUpFlag = dataMigrationPopUpFlag;
        }

        /**
         * 设置任务id
         * @param taskId 任务id
         */
        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            // Ints print as plain numbers. A finished migration with a device and no task id
            // renders as {status:2,existDevice:1,dataMigrationPopUpFlag:0,taskId:null}.
            return "{"
                    + "status:" + status
                    + ",existDevice:" + existDevice
                    + ",dataMigrationPopUpFlag:" + dataMigrationPopUpFlag
                    + ",taskId:" + taskId + "}";
        }

    }

}
