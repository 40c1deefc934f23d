/*
 * Extends the three-level category tree with a key on each category level, a lastUpdateTime
 * string, and a flat deviceModelList kept alongside the tree. The tree's leaves are the top-level
 * DeviceModelDto rather than a nested class, so the same type appears both in the flat list and
 * inside each small category, and nothing here ties the flat list to those leaves. Its nested
 * classes share simple names with the ones in DeviceLargeCategoryBean but are distinct types, so
 * imports must name the right outer class.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceLargeCategoryDto implements Serializable {
    public List<DeviceLargeCategorysBean> deviceLargeCategorys;

    /**
     * Kept as a raw string; no parsing or comparison of times happens in this class.
     */
    public String lastUpdateTime;

    public List<DeviceModelDto> deviceModelList;


    /**
     * Parameter order is lastUpdateTime, then the categories, then the model list, unlike the
     * field order.
     */
    public DeviceLargeCategoryDto(String lastUpdateTime, List<DeviceLargeCategorysBean> deviceLargeCategorys, List<DeviceModelDto> deviceModelList) {
        this.lastUpdateTime = lastUpdateTime;
        this.deviceLargeCategorys = deviceLargeCategorys;
        this.deviceModelList = deviceModelList;
    }

    public List<DeviceLargeCategorysBean> getDeviceLargeCategorys() {
        return deviceLargeCategorys;
    }

    public List<DeviceModelDto> getDeviceModelList() {
        return deviceModelList;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setDeviceLargeCategorys(List<DeviceLargeCategorysBean> deviceLargeCategorys) {
        this.deviceLargeCategorys = deviceLargeCategorys;
    }

    public void setDeviceModelList(List<DeviceModelDto> deviceModelList) {
        this.deviceModelList = deviceModelList;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public DeviceLargeCategoryDto() {
    }

    public static class DeviceLargeCategorysBean implements Serializable{
        public String deviceLargeCategory;
        public List<DeviceSmallCategorysBean> deviceSmallCategorys;
        public String key;

        /**
         * Takes the name, then the key, then the children; name and key are both Strings, so
         * swapping them compiles and stores each in the other's field.
         */
        public DeviceLargeCategorysBean(String deviceLargeCategory,String key, List<DeviceSmallCategorysBean> deviceSmallCategorys) {
            this.deviceLargeCategory = deviceLargeCategory;
            this.key = key;
            this.deviceSmallCategorys = deviceSmallCategorys;
        }

        public String getDeviceLargeCategory() {
            return deviceLargeCategory;
        }

        public List<DeviceSmallCategorysBean> getDeviceSmallCategorys() {
            return deviceSmallCategorys;
        }

        public String getKey() {
            return key;
        }

        public void setDeviceLargeCategory(String deviceLargeCategory) {
            this.deviceLargeCategory = deviceLargeCategory;
        }

        public void setDeviceSmallCategorys(List<DeviceSmallCategorysBean> deviceSmallCategorys) {
            this.deviceSmallCategorys = deviceSmallCategorys;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public DeviceLargeCategorysBean() {
        }

        public static class DeviceSmallCategorysBean implements Serializable{
            public String deviceSamllCategory;
            public List<DeviceModelDto> deviceModels;
            /**
             * The key sits beside the display name at each level, and nothing here checks that it
             * is unique among siblings.
             */
            public String key;

            /**
             * Uses the same name-key-children order as the large category; deviceSamllCategory
             * keeps that spelling in both the field and its accessors.
             */
            public DeviceSmallCategorysBean(String deviceSamllCategory,String key, List<DeviceModelDto> deviceModels) {
                this.deviceSamllCategory = deviceSamllCategory;
                this.key = key;
                this.deviceModels = deviceModels;
            }

            public List<DeviceModelDto> getDeviceModels() {
                return deviceModels;
            }

            public String getDeviceSamllCategory() {
                return deviceSamllCategory;
            }

            public String getKey() {
                return key;
            }

            public void setDeviceModels(List<DeviceModelDto> deviceModels) {
                this.deviceModels = deviceModels;
            }

            public void setDeviceSamllCategory(String deviceSamllCategory) {
                this.deviceSamllCategory = deviceSamllCategory;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public DeviceSmallCategorysBean() {
            }
        }
    }
}
