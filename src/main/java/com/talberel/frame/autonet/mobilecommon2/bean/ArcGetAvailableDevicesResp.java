package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <p>文件描述：[获取安防设备列表结果]</p>
 */
@Keep
public class ArcGetAvailableDevicesResp implements Serializable {

    /**
     * Response bean for the security device list. It carries desc where the other responses carry
     * errMsg, and success reads false when absent.
     */
    public String code;
    public String desc;
    public boolean success;
    public DataBean data;

    /**
     * 实例化
     *
     * @param code    返回码
     * @param desc    描述
     * @param success 是否处理成功
     * @param data    data 结果对象
     */
    public ArcGetAvailableDevicesResp(String code, String desc, boolean success, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.success = success;
        this.data = data;
    }

    /**
     * 获取 返回码
     *
     * @return code 返回码
     */
    public String getCode() {
        return code;
    }

    /**
     * 获取 data 结果对象
     *
     * @return data data 结果对象
     */
    public DataBean getData() {
        return data;
    }

    /**
     * 获取 描述
     *
     * @return desc 描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 获取 是否处理成功
     *
     * @return success 是否处理成功
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * 设置 返回码
     *
     * @param code 返回码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置 data 结果对象
     *
     * @param data data 结果对象
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 设置 描述
     *
     * @param desc 描述
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 设置 是否处理成功
     *
     * @param success 是否处理成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 实例化一个空对象
     */
    public ArcGetAvailableDevicesResp() {
    }

    @Override
    public String toString() {
        return "{code:" + code + ",desc:" + desc +
                ",success:" + success + ",data:" + data + "}";
    }


    /**
     * data 结果类
     */
    public static class DataBean implements Serializable {
        /**
         * The constructor and setter take a raw List, so the element type is only checked when an
         * element is read as DataListBean.
         */
        public List<DataListBean> dataList;

        /**
         * 实例化
         *
         * @param dataList dataList
         */
        public DataBean(List dataList) {
            this.dataList = dataList;
        }

        /**
         * 获取 dataList
         *
         * @return dataList dataList
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Joins elements by their toString inside brackets. A null or empty list gives "[]", and
         * two elements give "[{a},{b}]". A null element throws NullPointerException from
         * obj.toString().
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            // A comma follows every element, including the last. The delete after the loop removes
            // that final one; this works because the early return guarantees at least one element,
            // so there is always a comma to remove.
            for (Object obj : list
            ) {
                result.append(obj.toString()).append(",");
            }
            // drop the trailing comma
            result.delete(result.length() - 1, result.length())
                    .append("]");
            return result.toString();
        }

        /**
         * 设置 dataList
         *
         * @param dataList dataList
         */
        public void setDataList(List dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "{dataList:" + listToString(dataList) + "}";
        }

        /**
         * 实例化一个空对象
         */
        public DataBean() {
        }


        /**
         * dataList
         */
        public static class DataListBean implements Serializable {
            public String deviceName;
            public String model;
            /**
             * Primitive, so it reads 0 when the response leaves it out.
             */
            public int deviceNumber;

            /**
             * 实例化
             *
             * @param deviceName 名字
             * @param model      型号
             * @param deviceNumber   设备编号
             */
            public DataListBean(String deviceName, String model, int deviceNumber) {
                this.deviceName = deviceName;
                this.model = model;
                this.deviceNumber = deviceNumber;
            }

            /**
             * 获取 设备名字
             *
             * @return deviceName 名字
             */
            public String getDeviceName() {
                return deviceName;
            }

            /**
             * 获取 设备编号
             *
             * @return deviceNumber 设备编号
             */
            public int getDeviceNumber() {
                return deviceNumber;
            }

            /**
             * 获取 型号
             *
             * @return model 型号
             */
            public String getModel() {
                return model;
            }

            /**
             * 设置 设备名字
             *
             * @param deviceName 设备名字
             */
            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            /**
             * 设置 设备编号
             *
             * @param deviceNumber 设备编号
             */
            public void setDeviceNumber(int deviceNumber) {
                this.deviceNumber = deviceNumber;
            }

            /**
             * 设置 型号
             *
             * @param model 型号
             */
            public void setModel(String model) {
                this.model = model;
            }

            @Override
            public String toString() {
                return "{deviceName:" + deviceName + ",model:" + model + ",deviceNumber:" + deviceNumber + "}";
            }

            /**
             * 实例化一个空对象
             */
            public DataListBean() {
            }
        }
    }
}
