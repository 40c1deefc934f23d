/*
 * Carries the input for setting which abilities are enabled on a device: a device id, a list of
 * device-level type/enable pairs, and a list of channels that each hold their own list of
 * type/enable pairs. toString walks both levels. It uses the outer listToString for the device and
 * channel lists and ChannelsBean's copy for each channel's detail list, so the output nests as
 * [{channelId:1,detail:[{type:x,enable:1}]}]. getUrlEncodedParam instead appends the lists through
 * their default string form. Enable values are strings documented as 0 off and 1 on, and nothing
 * here checks them.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigDeviceAbilityParam implements Serializable{
    /**
     * 设备能力设置使能状态
     */
    public List<DeviceBean> device;
    /**
     * 通道能力设置使能状态
     */
    public List<ChannelsBean> channels;
    /**
     * 设备id
     */
    public String deviceId;

    public ConfigDeviceAbilityParam() {

    }

    /**
     * Raw List parameters accept any element type. The fields keep the caller's list references,
     * so later changes the caller makes to those lists show through.
     */
    public ConfigDeviceAbilityParam(List device, List channels, String deviceId) {
        this.device = device;
        this.channels = channels;
        this.deviceId = deviceId;
    }

    /**
     * 获取 设备能力设置使能状态
     * @return 设备能力设置使能状态
     */
    public List<DeviceBean> getDevice() {
        return device;
    }

    /**
     * 获取 通道能力设置使能状态
     * @return 通道能力设置使能状态
     */
    public List<ChannelsBean> getChannels() {
        return channels;
    }

    /**
     * 获取 设备id
     * @return 设备id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 设置 设备能力设置使能状态
     * @param device 设备能力设置使能状态
     */
    public void setDevice(List device) {
        this.device = device;
    }

    /**
     * 设置 通道能力设置使能状态
     * @param channels 通道能力设置使能状态
     */
    public void setChannels(List channels) {
        this.channels = channels;
    }

    /**
     * 设置 设备id
     * @param deviceId 设备id
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        // A null or empty list prints as [] at either level, so toString cannot show whether a
        // list was missing or present but empty.
        return "{"
                + "device:" + listToString(device)
                + ",channels:" + listToString(channels)
                + ",deviceId:" + deviceId + "}";
    }

    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        // Uses the List's own toString rather than listToString. For an ArrayList the element
        // texts are joined with ", " (comma and space), whereas listToString joins them with a
        // bare comma.
        sb.append("device=").append(device).append("\n");
        sb.append("channels=").append(channels).append("\n");
        sb.append("deviceId=").append(deviceId).append("\n");
        return sb.toString();
    }

    /**
     * 泛型列表转为字符串
     * @param list
     * @return
     */
    public String listToString(List list) {
        // A null list and an empty list both yield "[]".
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            // A null element throws NullPointerException, because toString is called on it.
            sb.append(o.toString()).append(",");
        }
        // 去掉末尾多余的逗号
        sb.delete(sb.length() - 1, sb.length());
        return sb.append("]").toString();
    }

    /**
     * channelId is an int here, while the device id is a string. An unset channelId reads as 0.
     */
    public static class ChannelsBean implements Serializable {
        /**
         * 通道id
         */
        public int channelId;
        /**
         * Each channel's own ability settings. They have the same type/enable shape as DeviceBean
         * but use a separate class.
         */
        public List<DetailBean> detail;

        public ChannelsBean() {

        }

        public ChannelsBean(int channelId, List detail) {
            this.channelId = channelId;
            this.detail = detail;
        }

        /**
         * 获取 通道id
         * @return 通道id
         */
        public int getChannelId() {
            return channelId;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * 设置 通道id
         * @param channelId 通道id
         */
        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setDetail(List detail) {
            this.detail = detail;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            return "{"
                    + "channelId:" + channelId
                    + ",detail:" + listToString(detail) + "}";
        }

        /**
         * 泛型列表转为字符串
         * @param list
         * @return
         */
        public String listToString(List list) {
            // A static nested class has no outer instance, so it cannot call the outer
            // listToString. This copy follows the same rules: null or empty gives "[]", and
            // elements are joined with commas.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object o : list) {
                sb.append(o.toString()).append(",");
            }
            // 去掉末尾多余的逗号
            sb.delete(sb.length() - 1, sb.length());
            return sb.append("]").toString();
        }

        /**
         * One ability entry for a channel, keyed by ability name in type. enable is held as text,
         * so compare it with the strings "0" and "1".
         */
        public static class DetailBean implements Serializable {
            /**
             * 能力名称
             */
            public String type;
            /**
             * 设置使能：0 关闭，1开启
             */
            public String enable;

            public DetailBean() {

            }

            public DetailBean(String type, String enable) {
                this.type = type;
                this.enable = enable;
            }

            /**
             * 获取 能力名称
             * @return 能力名称
             */
            public String getType() {
                return type;
            }

            /**
             * 获取 设置使能：0 关闭，1开启
             * @return 设置使能：0 关闭，1开启
             */
            public String getEnable() {
                return enable;
            }

            /**
             * 设置 能力名称
             * @param type 能力名称
             */
            public void setType(String type) {
                this.type = type;
            }

            /**
             * 设置 设置使能：0 关闭，1开启
             * @param enable 设置使能：0 关闭，1开启
             */
            public void setEnable(String enable) {
                this.enable = enable;
            }

            /**
             * 返回对象字符串
             * @return
             */
            @Override
            public String toString() {
                return "{"
                        + "type:" + type
                        + ",enable:" + enable + "}";
            }

        }

    }

    /**
     * One device-level ability entry, with the same two fields as DetailBean, used as an element
     * of the device list.
     */
    public static class DeviceBean implements Serializable {
        /**
         * 能力名称
         */
        public String type;
        /**
         * 设置使能：0 关闭，1开启
         */
        public String enable;

        public DeviceBean() {

        }

        public DeviceBean(String type, String enable) {
            this.type = type;
            this.enable = enable;
        }

        /**
         * 获取 能力名称
         * @return 能力名称
         */
        public String getType() {
            return type;
        }

        /**
         * 获取 设置使能：0 关闭，1开启
         * @return 设置使能：0 关闭，1开启
         */
        public String getEnable() {
            return enable;
        }

        /**
         * 设置 能力名称
         * @param type 能力名称
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * 设置 设置使能：0 关闭，1开启
         * @param enable 设置使能：0 关闭，1开启
         */
        public void setEnable(String enable) {
            this.enable = enable;
        }

        /**
         * 返回对象字符串
         * @return
         */
        @Override
        public String toString() {
            return "{"
                    + "type:" + type
                    + ",enable:" + enable + "}";
        }

    }

}
