/*
 * Packs a device id with a list of per-channel mode entries for a resolution-setting request. Each
 * ChannelModesBean pairs an int channel id with type and mode strings, which the field notes say
 * come from an earlier image-property query. The outer toString renders the list through
 * listToString, which calls each entry's own braced toString, so the nested and outer formats
 * combine into one string. getUrlEncodedParam instead relies on the list's own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetSmbResolutionsParam implements Serializable {
    /**
     * deviceId : 设备Id
     * channelModes : 预览通道号的最大分辨率，和sub2对应 List<ChannelModes>
     */

    public String deviceId;
    public List<ChannelModesBean> channelModes;

    public SetSmbResolutionsParam(String deviceId, List<ChannelModesBean> channelModes) {
        this.deviceId = deviceId;
        this.channelModes = channelModes;
    }

    public SetSmbResolutionsParam() {
    }

    public List<ChannelModesBean> getChannelModes() {
        return channelModes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Emits two lines only, deviceId then channelModes. The list line uses whatever toString the
     * list implementation provides, and each ChannelModesBean inside appears in its braced form.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("channelModes=" + channelModes + "\n");
        return temp.toString();
    }

    /**
     * Uses the same joining rule as the other beans: "[]" for null or empty, otherwise element
     * strings separated by commas. For example, one entry with channelId 0, type "1" and mode "2"
     * gives "[{channelId:0,type:1,mode:2}]".
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setChannelModes(List<ChannelModesBean> channelModes) {
        this.channelModes = channelModes;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "channelModes:" + listToString(channelModes));
        temp.append("}");
        return temp.toString();
    }

    public static class ChannelModesBean implements Serializable {
        /**
         * channelId : 0
         * type : 主码流或辅码流索引 id由query图像属性获取
         * mode : 输入模式索引 id由query图像属性获取
         */

        public int channelId;
        public String type;
        public String mode;

        public ChannelModesBean(int channelId, String type, String mode) {
            this.channelId = channelId;
            this.type = type;
            this.mode = mode;
        }

        /**
         * channelId is a primitive int, so this constructor leaves it at 0, while type and mode
         * stay null.
         */
        public ChannelModesBean() {
        }

        public int getChannelId() {
            return channelId;
        }

        public String getMode() {
            return mode;
        }

        public String getType() {
            return type;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            StringBuilder temp = new StringBuilder();
            temp.append("{");
            temp.append("channelId:" + channelId + "," + "type:" + type + "," + "mode:" + mode);
            temp.append("}");
            return temp.toString();
        }

    }
}
