/*
 * Wraps a list of device entries, each of which holds one SmbWifiChannelBean, so a whole set of
 * devices with their channels can travel as a single serializable object. The outer list and each
 * wrapper are plain holders that do no copying or validation.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbWifiChannelList implements Serializable {

    public List<DeviceChannelListBean> deviceChannelList;

    public SmbWifiChannelList(List<DeviceChannelListBean> deviceChannelList) {
        this.deviceChannelList = deviceChannelList;
    }

    public SmbWifiChannelList() {
    }

    public List<DeviceChannelListBean> getDeviceChannelList() {
        return deviceChannelList;
    }

    public void setDeviceChannelList(List<DeviceChannelListBean> deviceChannelList) {
        this.deviceChannelList = deviceChannelList;
    }

    /**
     * Adds one level of nesting around a single device, so each list element carries its device
     * under the field name device rather than being the device bean itself.
     */
    public static class DeviceChannelListBean implements Serializable {

        /**
         * Null after the no-argument constructor until setDevice is called.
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
