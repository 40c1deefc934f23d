/*
 * Holds the body of a request naming a set of devices, each with apIds and channelIds lists, under
 * an operationType and a token, and renders it as text. The outer object wraps one DataBean, which
 * owns a list of DeviceListBean entries. All three are Serializable, with public fields and
 * setters and getters that store and return references without copying. Text output nests
 * downward: the outer toString and getUrlEncodedParam call DataBean.toString, which formats
 * deviceList through listToString, which calls each DeviceListBean.toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDCloudDeviceLatestAlarmMessageParam implements Serializable {
    // 请求数据
    public DataBean data;

    public GetDCloudDeviceLatestAlarmMessageParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Writes "data=", then DataBean.toString() as is with no percent-encoding, then a newline; a
     * null data gives "data=null\n".
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=");
        sb.append(data);
        sb.append("\n");

        return sb.toString();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Braced key:value text with unquoted values, so it is not JSON; a null data prints as
        // data:null.
        return "{" +
                "data:" + data +
                '}';
    }

    public GetDCloudDeviceLatestAlarmMessageParam() {
    }

    public static class DataBean implements Serializable {
        public String operationType;
        public String token;
        public List<DeviceListBean> deviceList;

        /**
         * Keeps the caller's list reference without copying, so later changes to that list show up
         * through getDeviceList and toString.
         */
        public DataBean(String operationType, String token, List<DeviceListBean> deviceList) {
            this.operationType = operationType;
            this.token = token;
            this.deviceList = deviceList;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public String getOperationType() {
            return operationType;
        }

        public String getToken() {
            return token;
        }

        /**
         * Joins each element's toString inside brackets: two devices print as "[{...},{...}]".
         * Null and empty lists both give "[]", so the output cannot tell them apart. Elements must
         * be non-null, because each one is dereferenced.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object object : list) {
                sb.append(object.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());

            // Only reached with at least one element, so the delete above always removed a comma
            // and never the opening bracket; "[a,b," becomes "[a,b" and then "[a,b]".
            return sb.append("]").toString();
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            // deviceList goes through listToString, so each entry prints via
            // DeviceListBean.toString; token is printed verbatim.
            return "{" +
                    "operationType:" + operationType +
                    ',' +
                    "token:" + token +
                    ',' +
                    "deviceList:" + listToString(deviceList) +
                    '}';
        }

        public DataBean() {
        }

        static public class DeviceListBean implements Serializable {
            public int multiFlag;
            public List<String> apIds;
            public List<String> channelIds;
            public String deviceId;

            public DeviceListBean(int multiFlag, List<String> apIds, List<String> channelIds, String deviceId) {
                this.multiFlag = multiFlag;
                this.apIds = apIds;
                this.channelIds = channelIds;
                this.deviceId = deviceId;
            }

            public List<String> getApIds() {
                return apIds;
            }

            public List<String> getChannelIds() {
                return channelIds;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getMultiFlag() {
                return multiFlag;
            }

            /**
             * Same joining as DataBean.listToString; the elements here are Strings, so ["x","y"]
             * gives "[x,y]" with no quoting, and a null apIds or channelIds prints as [].
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }

                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object object : list) {
                    sb.append(object.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());

                return sb.append("]").toString();
            }

            public void setApIds(List<String> apIds) {
                this.apIds = apIds;
            }

            public void setChannelIds(List<String> channelIds) {
                this.channelIds = channelIds;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setMultiFlag(int multiFlag) {
                this.multiFlag = multiFlag;
            }

            @Override
            public String toString() {
                return "{" +
                        "multiFlag:" + multiFlag +
                        ',' +
                        "apIds:" + listToString(apIds) +
                        ',' +
                        "channelIds:" + listToString(channelIds) +
                        ',' +
                        "deviceId:" + deviceId +
                        '}';
            }

            /**
             * Leaves multiFlag at 0 and every reference null, for filling through setters or the
             * public fields.
             */
            public DeviceListBean() {
            }
        }
    }
}
