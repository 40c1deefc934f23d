/*
 * Builds a request that sets abilities on or off for one device: device holds device-wide pairs of
 * type and enable, and channels holds one entry per channelId with its own detail list of the same
 * pairs. All fields start null or zero and are filled through setters or directly, and nothing
 * here checks or deduplicates the entries.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ConfigDeviceAbilityEnableParam implements Serializable {
    public String deviceId;
    /**
     * Null until set; setDevice stores the list reference itself, so later changes to that list
     * show up in this request.
     */
    public List<DeviceBean> device;
    /**
     * Null until set; two entries with the same channelId are both kept, in order.
     */
    public List<ChannelsBean> channels;

    public ConfigDeviceAbilityEnableParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    public void setDevice(List<DeviceBean> device) {
        this.device = device;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public static class DeviceBean implements Serializable {
        public String type;
        /**
         * A String, unlike the boolean enable in GetDeviceIntelligenceResp.ResultBean, so a value
         * read there must be turned into text before it goes here.
         */
        public String enable;

        public DeviceBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }
    }

    public static class ChannelsBean implements Serializable {
        /**
         * An int that defaults to 0, so an entry built without setChannelId carries channel 0;
         * other params in this package hold channelId as a String.
         */
        public int channelId;
        public List<DetailBean> detail;

        public ChannelsBean() {
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Same two String fields as DeviceBean but a separate class, so a pair cannot be moved
         * between the two lists without copying.
         */
        public static class DetailBean implements Serializable {
            public String type;
            public String enable;

            public DetailBean() {
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }
        }
    }
}
