/*
 * Holds the device id, locale and updateByLocal flag for the second-version timezone query. It
 * renders them as newline-terminated key=value lines or a brace-wrapped summary. Fields are
 * public, mutable and unchecked.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
* 查询系统UTC时区 请求参数
*/
@Keep
public class GetDeviceUTCTimezoneV2Param implements Serializable {
    /**
    * 设备id
    */
    public String deviceId;
    /**
    * 语言区域
    */
    public String locale;
    /**
    * 是否按本地更新
    */
    public int updateByLocal;

    /**
     * updateByLocal is an int, so it has no null state; the no-arg constructor leaves it at 0.
     */
    public GetDeviceUTCTimezoneV2Param(String deviceId, String locale, int updateByLocal) {
        this.deviceId = deviceId;
        this.locale = locale;
        this.updateByLocal = updateByLocal;
    }
    public GetDeviceUTCTimezoneV2Param() {
    }
    public String getDeviceId() {
        return deviceId;
    }

    public String getLocale() {
        return locale;
    }

    public int getUpdateByLocal() {
        return updateByLocal;
    }
    /**
     * The int is written in decimal. For example, ("d1","en_US",1) gives
     * "deviceId=d1\nlocale=en_US\nupdateByLocal=1\n", and a null locale shows as "locale=null".
     */
    public String getUrlEncodedParam() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=").append(deviceId).append("\n");
        builder.append("locale=").append(locale).append("\n");
        builder.append("updateByLocal=").append(updateByLocal).append("\n");
        return builder.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setUpdateByLocal(int updateByLocal) {
        this.updateByLocal = updateByLocal;
    }

    @Override
    public String toString() {
        return "{"+"deviceId"+":"+deviceId+","+"locale"+":"+locale+","+"updateByLocal"+":"+updateByLocal+"}";
    }
}
