/*
 * Carries the input for binding a device. A wrapper's params field holds a nested ParamsBean of
 * eight string fields: a token, the device user name returned after fetching a QR code, a manually
 * entered code, the site id, serial number, name, model and model code. Every field is public and
 * is also exposed through a getter and setter, and both classes are Serializable. toString on the
 * wrapper embeds ParamsBean's brace-delimited rendering, and getUrlEncodedParam uses that same
 * rendering as the value of a single params line.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BindDeviceV2Param implements Serializable{
    /**
     * Nested payload. The no-argument constructor leaves it null until setParams or a direct
     * assignment fills it.
     */
    public ParamsBean params;

    public BindDeviceV2Param() {

    }

    public BindDeviceV2Param(ParamsBean params) {
        this.params = params;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        return "{"
                + "params:" + params + "}";
    }

    /**
     * Produces a single "params=" line ending in a newline. The value is ParamsBean.toString(),
     * e.g. "params={token:t,deviceUserName:u,...,deviceCode:c}\n", and a null params prints as
     * "params=null\n". Values are appended without escaping.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("params=").append(params).append("\n");
        return sb.toString();
    }

    /**
     * Every field is an independent nullable string. Nothing in this class enforces the siteId
     * rule stated in its comment, so the caller fills it for both main and sub devices.
     */
    public static class ParamsBean implements Serializable {
        /**
         * token
         */
        public String token;
        /**
         * 设备用户名，获取二维码后返回的字段
         */
        public String deviceUserName;
        /**
         * 手动输入code
         */
        public String code;
        /**
         * 区域id，主、子设备都需要填入
         */
        public String siteId;
        /**
         * 设备序列号
         */
        public String deviceId;
        /**
         * 设备名称
         */
        public String deviceName;
        /**
         * 设备型号
         */
        public String deviceCatalog;
        /**
         * 设备型号编码
         */
        public String deviceCode;

        public ParamsBean() {

        }

        /**
         * Arguments are assigned by position in declaration order, so swapping two string
         * arguments still compiles. The order is token, deviceUserName, code, siteId, deviceId,
         * deviceName, deviceCatalog, deviceCode.
         */
        public ParamsBean(String token, String deviceUserName, String code, String siteId, String deviceId, String deviceName, String deviceCatalog, String deviceCode) {
            this.token = token;
            this.deviceUserName = deviceUserName;
            this.code = code;
            this.siteId = siteId;
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.deviceCatalog = deviceCatalog;
            this.deviceCode = deviceCode;
        }

        /**
         * 获取token
         * @return token
         */
        public String getToken() {
            return token;
        }

        /**
         * 获取设备用户名，获取二维码后返回的字段
         * @return 设备用户名，获取二维码后返回的字段
         */
        public String getDeviceUserName() {
            return deviceUserName;
        }

        /**
         * 获取手动输入code
         * @return 手动输入code
         */
        public String getCode() {
            return code;
        }

        /**
         * 获取区域id，主、子设备都需要填入
         * @return 区域id，主、子设备都需要填入
         */
        public String getSiteId() {
            return siteId;
        }

        /**
         * 获取设备序列号
         * @return 设备序列号
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * 获取设备名称
         * @return 设备名称
         */
        public String getDeviceName() {
            return deviceName;
        }

        /**
         * 获取设备型号
         * @return 设备型号
         */
        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        /**
         * 获取设备型号编码
         * @return 设备型号编码
         */
        public String getDeviceCode() {
            return deviceCode;
        }

        /**
         * 设置token
         * @param token token
         */
        public void setToken(String token) {
            this.token = token;
        }

        /**
         * 设置设备用户名，获取二维码后返回的字段
         * @param deviceUserName 设备用户名，获取二维码后返回的字段
         */
        public void setDeviceUserName(String deviceUserName) {
            this.deviceUserName = deviceUserName;
        }

        /**
         * 设置手动输入code
         * @param code 手动输入code
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * 设置区域id，主、子设备都需要填入
         * @param siteId 区域id，主、子设备都需要填入
         */
        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        /**
         * 设置设备序列号
         * @param deviceId 设备序列号
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * 设置设备名称
         * @param deviceName 设备名称
         */
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * 设置设备型号
         * @param deviceCatalog 设备型号
         */
        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        /**
         * 设置设备型号编码
         * @param deviceCode 设备型号编码
         */
        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            // Fields appear in declaration order, separated by commas with no spaces. Null values
            // print as null and strings are not quoted, so the text is readable but is not JSON.
            return "{"
                    + "token:" + token
                    + ",deviceUserName:" + deviceUserName
                    + ",code:" + code
                    + ",siteId:" + siteId
                    + ",deviceId:" + deviceId
                    + ",deviceName:" + deviceName
                    + ",deviceCatalog:" + deviceCatalog
                    + ",deviceCode:" + deviceCode + "}";
        }

    }

}
