package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <p>文件描述：[添加智能锁或门磁响应结果]</p>
 */
@Keep
public class AddSmartDevResp implements Serializable {

    /**
     * Response bean for adding a smart lock or door sensor. success is a primitive, so it reads
     * false when it was never set. code, errMsg and data stay null, so check data before reading
     * from it.
     */
    public String code;
    public DataBean data;
    public String errMsg;
    public boolean success;

    /**
     * 实例化
     *
     * @param code    返回码
     * @param data    结果详情
     * @param errMsg  错误信息
     * @param success 是否成功
     */
    public AddSmartDevResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * 获取 返回码
     *
     * @return code 返回码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取 结果详情
     *
     * @return data 结果详情
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 获取 错误信息
     *
     * @return errMsg 错误信息
     */
    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 获取 是否成功
     *
     * @return success 是否成功
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 设置 返回码
     *
     * @param code 返回码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置 结果详情
     *
     * @param data 结果详情
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 设置 错误信息
     *
     * @param errMsg 错误信息
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * 设置 是否成功
     *
     * @param success 是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 实例化一个空对象
     */
    public AddSmartDevResp() {
    }

    /**
     * The nested data prints through DataBean.toString, or as null when it is absent.
     */
    @Override
    public String toString() {
        return "{code:" + code + ",data:" + data +
                ",errMsg:" + errMsg + ",success:" + success + "}";
    }


    /**
     * 结果详情 data
     */
    public static class DataBean implements Serializable {
        /**
         * results is primitive and reads false when unset, while id and session stay null. This
         * nested class has the same simple name, DataBean, as the one in the request bean, so code
         * using both must qualify them with the outer class name.
         */
        public boolean results;
        public String id;
        public String session;

        /**
         * 实例化
         *
         * @param results results
         * @param id      id
         * @param session session
         */
        public DataBean(boolean results, String id, String session) {
            this.results = results;
            this.id = id;
            this.session = session;
        }

        /**
         * 获取 id
         *
         * @return id id
         */
        public String getId() {
            return id;
        }

        /**
         * 获取 results
         *
         * @return results results
         */
        public boolean getResults() {
            return results;
        }

        /**
         * 获取 session
         *
         * @return session session
         */
        public String getSession() {
            return session;
        }

        /**
         * 设置 id
         *
         * @param id id
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * 设置 results
         *
         * @param results results
         */
        public void setResults(boolean results) {
            this.results = results;
        }

        /**
         * 设置 session
         *
         * @param session session
         */
        public void setSession(String session) {
            this.session = session;
        }

        @Override
        public String toString() {
            return "{results:" + results +
                    ",id:" + id + ",session:" + session + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }
    }
}
