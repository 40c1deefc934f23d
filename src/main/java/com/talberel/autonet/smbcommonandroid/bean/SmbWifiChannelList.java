/*
 * Wraps a list of devices one level deep. The outer list holds DeviceChannelListBean entries, and
 * each of those holds a single SmbWifiChannelBean under device. Both levels only store and return
 * references, with no toString or other text rendering.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbWifiChannelList implements Serializable {

    public SmbWifiChannelList(List<DeviceChannelListBean> deviceChannelList) {
        this.deviceChannelList = deviceChannelList;
    }

    public SmbWifiChannelList() {

    }

    public List<DeviceChannelListBean> deviceChannelList;

    public List<DeviceChannelListBean> getDeviceChannelList() {
        return deviceChannelList;
    }


    public void setDeviceChannelList(List<DeviceChannelListBean> deviceChannelList) {
        this.deviceChannelList = deviceChannelList;
    }

    public static class DeviceChannelListBean implements Serializable {

        /**
         * A wrapper built with the no-argument constructor leaves this null until setDevice is
         * called.
         */
        public SmbWifiChannelBean device;

        public DeviceChannelListBean(SmbWifiChannelBean device) {
            this.device = device;
        }

        public DeviceChannelListBean() {

        }

        public SmbWifiChannelBean getDevice() {
            return device;
        }

        public void setDevice(SmbWifiChannelBean device) {
            this.device = device;
        }

    }
}
