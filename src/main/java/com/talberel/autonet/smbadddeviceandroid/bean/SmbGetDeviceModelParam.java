/*
 * Carries a single updateTime string and renders it either as one newline-terminated
 * updateTime=value line or as {updateTime:value}.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 获取查询参数
 *
 */
@Keep
public class SmbGetDeviceModelParam implements Serializable {

    public String updateTime;

    public SmbGetDeviceModelParam(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Always returns exactly one line; a null updateTime gives the text updateTime=null followed
     * by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder params = new StringBuilder();
        params.append("updateTime").append("=").append(updateTime).append("\n");
        return params.toString();
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "{"
                + "updateTime:" + updateTime + "}";
    }

    public SmbGetDeviceModelParam() {
    }
}
