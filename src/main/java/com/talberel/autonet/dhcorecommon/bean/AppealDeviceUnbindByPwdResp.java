package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 密码申诉解绑接口
 */
@Keep
public class AppealDeviceUnbindByPwdResp implements Serializable {

    /**
     * code
     */
    public long code;

    /**
     * desc
     */
    public String desc;

    /**
     * errorMsg stays null unless set; unlike code and desc it is printed by toString but has no
     * Javadoc of its own.
     */
    public String errorMsg;

    /**
     * 构造方法
     * @param code  code
     * @param desc  desc
     * @param errorMsg errorMsg
     */
    public AppealDeviceUnbindByPwdResp(long code, String desc, String errorMsg) {
        // Nothing is validated: any code and null strings are stored unchanged.
        this.code = code;
        this.desc = desc;
        this.errorMsg = errorMsg;
    }

    /**
     * @return code
     */
    public long getCode() {
        return this.code;
    }

    /**
     * @return desc
     */
    public String getDesc() {
        return this.desc;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @param code 要设置的 code
     */
    public void setCode(long code) {
        this.code = code;
    }

    /**
     * @param desc 要设置的 desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // Fields are printed as they are, so the no-arg constructor yields
        // {code:0,desc:null,errorMsg:null}.
        return "{"
                + "code:" + code
                + ",desc:" + desc
                + ",errorMsg:" + errorMsg
                + "}";
    }

    /**
     * 构造方法
     */
    public AppealDeviceUnbindByPwdResp() {
    }

}
