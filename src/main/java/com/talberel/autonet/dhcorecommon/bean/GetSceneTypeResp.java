/*
 * Holds a response with string code and desc, a boolean success and a DataBean carrying sceneType
 * and specId. The outer toString concatenates the DataBean's toString, so one call renders the
 * whole object as nested brace text.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetSceneTypeResp
        implements Serializable {
    public String code;
    public DataBean data;
    public String desc;
    /**
     * A primitive boolean, so it reads false until set and cannot be null.
     */
    public boolean success;

    /**
     * Parameter order code, desc, success, data differs from the declared order, and toString
     * follows this constructor order.
     */
    public GetSceneTypeResp(String code, String desc, boolean success, DataBean data) {
        super();
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getDesc() {
        return this.desc;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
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
        return "{code:" + this.code + "," + "desc:" + this.desc + "," + "success:" + this.success + "," + "data:" + this.data + "}";
    }

    /**
     * Leaves code, desc and data null and success false.
     */
    public GetSceneTypeResp() {
        super();
    }

    public static class DataBean implements Serializable {
        public String sceneType;
        public String specId;

        /**
         * Takes sceneType then specId, matching the declaration order; since both are strings,
         * swapped arguments still compile.
         */
        public DataBean(String sceneType, String specId) {
            super();
            this.sceneType = sceneType;
            this.specId = specId;
        }

        public String getSceneType() {
            return this.sceneType;
        }

        public String getSpecId() {
            return this.specId;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        @Override
        public String toString() {
            return "{sceneType:" + this.sceneType + "," + "specId:" + this.specId + "}";
        }

        public DataBean() {
            super();
        }
    }
}
