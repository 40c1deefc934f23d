/*
 * Holds the response to a leave-message read-state update. It has a status part (code, desc,
 * success) and a nested DataBean whose single field counts the messages that were updated.
 * Instances are filled through setters or the four-argument constructor, and toString nests
 * DataBean's own text inside the outer braces.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Description: 更新留言已读状态响应
 * data: {
 * "updateSuccessCount": 1
 * }
 */
@Keep
public class UpdateLeaveMessageReadResp implements Serializable {
    /// @fields code - 类型：int, 描述：错误码;
    public int code;
    /// @fields desc - 类型：string, 描述：错误码描述;
    public String desc;
    /// @fields success - 类型：boolean, 描述：请求成功标识;
    public boolean success;
    /// @fields data - 类型：object(DataBean), 描述：更新成功数量;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the raw flag, with no link to code. A default-constructed response reports false and
     * code 0 until they are set.
     */
    public boolean getSuccess() {
        return success;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // data is concatenated directly, so a missing DataBean prints as data:null and a present
        // one prints as data:{updateSuccessCount:1}.
        return "{" +
                "code:" + code + "," +
                "desc:" + desc + "," +
                "success:" + success + "," +
                "data:" + data +
                "}";
    }

    public UpdateLeaveMessageReadResp(int code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public UpdateLeaveMessageReadResp() {
    }


    /**
     * Static nested, so it can be created without an outer response. updateSuccessCount is an int
     * that stays 0 when nothing sets it, which reads the same as a reported count of zero.
     */
    public static class DataBean implements Serializable {
        public int updateSuccessCount;

        public int getUpdateSuccessCount() {
            return updateSuccessCount;
        }

        public void setUpdateSuccessCount(int updateSuccessCount) {
            this.updateSuccessCount = updateSuccessCount;
        }

        @Override
        public String toString() {
            return "{" +
                    "updateSuccessCount:" + updateSuccessCount +
                    "}";
        }

        public DataBean(int updateSuccessCount) {
            this.updateSuccessCount = updateSuccessCount;
        }

        public DataBean() {
        }
    }
}
