/*
 * Holds the response listing wireless networks seen by a device. It has a status part (success,
 * code, msg) and a DataBean with an enable flag and a list of WLanBean entries, one per network.
 * toString nests from the outer response through DataBean.listToString down to each WLanBean's own
 * text. Unlike UpdateLeaveMessageReadResp, code here is a String and the message field is msg, so
 * code values compare as text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 获取设备无线列表响应
 */
@Keep
public class WifiAroundResp implements Serializable {
    /// @fields success - 类型：boolean, 描述：请求成功标识;
    public boolean success;
    /// @fields code - 类型：string, 描述：错误码;
    public String code;
    /// @fields msg - 类型：string, 描述：错误码描述;
    public String msg;
    /// @fields data - 类型：object, 描述：响应数据(DataBean);
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the flag alone; a default-constructed response gives false, with null code and msg,
     * until they are set.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // data is concatenated directly, giving data:null when it is absent, or DataBean's brace
        // text including its wLan list when it is present.
        return "{" +
                "success:" + success + "," +
                "code:" + code + "," +
                "msg:" + msg + "," +
                "data:" + data +
                "}";
    }

    public WifiAroundResp(boolean success, String code, String msg, DataBean data) {
        this.success = success;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public WifiAroundResp() {
    }


    /**
     * enable is a plain boolean that defaults to false. wLan declares WLanBean elements, but
     * setWLan and the constructor take a raw List, so the element type is only enforced when an
     * element is read.
     */
    public static class DataBean implements Serializable {
        public boolean enable;
        public List<WLanBean> wLan;

        public boolean getEnable() {
            return enable;
        }

        public List<WLanBean> getWLan() {
            return wLan;
        }

        public String listToString(List list) {
            if (list == null || list.size() == 0)
                return "[]";
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(",");
            }
            // drop the trailing ","
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Stores the given list object directly, so the response shares it with the caller.
         */
        public void setWLan(List wLan) {
            this.wLan = wLan;
        }

        @Override
        public String toString() {
            return "{" +
                    "enable:" + enable + "," +
                    "wLan:" + listToString(wLan) +
                    "}";
        }

        public DataBean(boolean enable, List wLan) {
            this.enable = enable;
            this.wLan = wLan;
        }

        public DataBean() {
        }


        /**
         * Represents one network entry. All five fields are Strings, including intensity and
         * linkStatus, so no numeric range or fixed set of values is enforced here and any
         * comparison works on text.
         */
        public static class WLanBean implements Serializable {
            public String auth;
            public String bssid;
            public String intensity;
            public String linkStatus;
            public String ssid;

            public String getAuth() {
                return auth;
            }

            public String getBssid() {
                return bssid;
            }

            public String getIntensity() {
                return intensity;
            }

            public String getLinkStatus() {
                return linkStatus;
            }

            public String getSsid() {
                return ssid;
            }

            public void setAuth(String auth) {
                this.auth = auth;
            }

            public void setBssid(String bssid) {
                this.bssid = bssid;
            }

            public void setIntensity(String intensity) {
                this.intensity = intensity;
            }

            public void setLinkStatus(String linkStatus) {
                this.linkStatus = linkStatus;
            }

            public void setSsid(String ssid) {
                this.ssid = ssid;
            }

            @Override
            public String toString() {
                // Prints the five fields in declaration order with no quoting; unset fields show
                // as null, e.g. {auth:x,bssid:null,intensity:y,linkStatus:null,ssid:z}.
                return "{" +
                        "auth:" + auth + "," +
                        "bssid:" + bssid + "," +
                        "intensity:" + intensity + "," +
                        "linkStatus:" + linkStatus + "," +
                        "ssid:" + ssid +
                        "}";
            }

            /**
             * Parameters follow the field declaration order. bssid and ssid are adjacent Strings,
             * so a call with them swapped still compiles.
             */
            public WLanBean(String auth, String bssid, String intensity, String linkStatus, String ssid) {
                this.auth = auth;
                this.bssid = bssid;
                this.intensity = intensity;
                this.linkStatus = linkStatus;
                this.ssid = ssid;
            }

            public WLanBean() {
            }
        }
    }
}
