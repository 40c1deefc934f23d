/*
 * Models a three-level catalogue in which large categories contain small categories, which in turn
 * contain device models, each level a static nested class held in a List. Callers walk it top-down
 * through the getters or public fields; nothing here sorts, deduplicates or links a child back to
 * its parent. Every level is Serializable, so the whole tree serializes together. The no-arg
 * constructors leave the lists null, so each level must be null-checked while descending, and
 * without any toString, logs show only default object identities.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceLargeCategoryBean implements Serializable {
    public List<DeviceLargeCategorysBean> deviceLargeCategorys;

    public DeviceLargeCategoryBean(List<DeviceLargeCategorysBean> deviceLargeCategorys) {
        this.deviceLargeCategorys = deviceLargeCategorys;
    }

    public List<DeviceLargeCategorysBean> getDeviceLargeCategorys() {
        return deviceLargeCategorys;
    }

    public void setDeviceLargeCategorys(List<DeviceLargeCategorysBean> deviceLargeCategorys) {
        this.deviceLargeCategorys = deviceLargeCategorys;
    }

    public DeviceLargeCategoryBean() {
    }

    /**
     * One top-level group made of a category name string plus its small categories; names are
     * plain strings, so two entries with the same name are kept as separate groups.
     */
    public static class DeviceLargeCategorysBean implements Serializable{
        public String deviceLargeCategory;
        public List<DeviceSmallCategorysBean> deviceSmallCategorys;

        public DeviceLargeCategorysBean(String deviceLargeCategory, List<DeviceSmallCategorysBean> deviceSmallCategorys) {
            this.deviceLargeCategory = deviceLargeCategory;
            this.deviceSmallCategorys = deviceSmallCategorys;
        }

        public String getDeviceLargeCategory() {
            return deviceLargeCategory;
        }

        public List<DeviceSmallCategorysBean> getDeviceSmallCategorys() {
            return deviceSmallCategorys;
        }

        public void setDeviceLargeCategory(String deviceLargeCategory) {
            this.deviceLargeCategory = deviceLargeCategory;
        }

        public void setDeviceSmallCategorys(List<DeviceSmallCategorysBean> deviceSmallCategorys) {
            this.deviceSmallCategorys = deviceSmallCategorys;
        }

        public DeviceLargeCategorysBean() {
        }

        /**
         * The field and its accessors keep the spelling deviceSamllCategory. Renaming the field
         * changes the name recorded by Java serialization, so previously serialized data would no
         * longer fill it.
         */
        public static class DeviceSmallCategorysBean implements Serializable{
            public String deviceSamllCategory;
            public List<DeviceModelsBean> deviceModels;

            public DeviceSmallCategorysBean(String deviceSamllCategory, List<DeviceModelsBean> deviceModels) {
                this.deviceSamllCategory = deviceSamllCategory;
                this.deviceModels = deviceModels;
            }

            public List<DeviceModelsBean> getDeviceModels() {
                return deviceModels;
            }

            public String getDeviceSamllCategory() {
                return deviceSamllCategory;
            }

            public void setDeviceModels(List<DeviceModelsBean> deviceModels) {
                this.deviceModels = deviceModels;
            }

            public void setDeviceSamllCategory(String deviceSamllCategory) {
                this.deviceSamllCategory = deviceSamllCategory;
            }

            public DeviceSmallCategorysBean() {
            }

            /**
             * The constructor order is deviceModel, deviceImageUrl, deviceType, specId, status,
             * which differs from the field order and puts five Strings in a row, so a misordered
             * call compiles and silently swaps values.
             */
            public static class DeviceModelsBean implements Serializable{
                public String deviceImageUrl;
                public String deviceModel;
                public String deviceType;
                public String specId;
                /**
                 * Held as free text; no allowed values are checked here.
                 */
                public String status;

                public DeviceModelsBean(String deviceModel, String deviceImageUrl, String deviceType, String specId, String status) {
                    this.deviceModel = deviceModel;
                    this.deviceImageUrl = deviceImageUrl;
                    this.deviceType = deviceType;
                    this.specId = specId;
                    this.status = status;
                }

                public String getDeviceImageUrl() {
                    return deviceImageUrl;
                }

                public String getDeviceModel() {
                    return deviceModel;
                }

                public String getDeviceType() {
                    return deviceType;
                }

                public String getSpecId() {
                    return specId;
                }

                public String getStatus() {
                    return status;
                }

                public void setDeviceImageUrl(String deviceImageUrl) {
                    this.deviceImageUrl = deviceImageUrl;
                }

                public void setDeviceModel(String deviceModel) {
                    this.deviceModel = deviceModel;
                }

                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public DeviceModelsBean() {
                }
            }
        }
    }
}
