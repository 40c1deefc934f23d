/*
 * Models the reply to a WLAN network-info query: a status envelope (success flag, code, message)
 * around a DataBean describing one network interface. That DataBean holds a list of
 * UlRateInPhyWithTimesBean samples, each pairing an uplink bandwidth with a jitter delay. All
 * three classes are plain mutable holders whose public fields and getter/setter pairs read and
 * write the same state, with no checks. toString descends the tree: the outer object embeds data's
 * text, DataBean renders its sample list through listToString, and each sample prints its own
 * fields.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
* 查询WIFI模式网络信息 返回数据
*/
@Keep
public class GetDeviceStaticWifiInfoResp implements Serializable {
    /**
    * 是否成功
    */
    public boolean success;
    /**
    * 响应码
    */
    public String code;
    /**
    * wlan网络相关信息
    */
    public DataBean data;
    /**
    * 提示信息
    */
    public String msg;

    /**
     * Takes the fields in declaration order. data is stored by reference, so later changes to that
     * DataBean show through this response.
     */
    public GetDeviceStaticWifiInfoResp(boolean success, String code, DataBean data, String msg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.msg = msg;
    }
    /**
     * Leaves success false and data and the strings null until setters or direct field writes fill
     * them.
     */
    public GetDeviceStaticWifiInfoResp() {
    }
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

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

    /**
     * A null data prints as "data:null"; otherwise DataBean.toString supplies the nested text.
     * Strings are written without quotes or escaping.
     */
    @Override
    public String toString() {
        return "{"+"success"+":"+success+","+"code"+":"+code+","+"data"+":"+data+","+"msg"+":"+msg+"}";
    }

    /**
     * Declared nested static and Serializable so that serializing the response can include data. A
     * non-serializable field type here would make Java serialization fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
        * 网卡接口的名称
        */
        public String interfaceName;
        /**
        * 链路状态
        */
        public boolean linkStatus;
        /**
        * SSID
        */
        public String ssid;
        /**
        * 网卡MAC
        */
        public String macAddress;
        /**
        * ip地址
        */
        public String ipAddress;
        /**
        * rssi信号值
        */
        public int rssi;
        /**
        * 信道
        */
        public int channel;
        /**
        * 网卡的速率
        */
        public int speed;
        /**
        * 丢包率
        */
        public int lossRatio;
        /**
        * 上行速率和抖动时延 队列
        */
        public List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes;

        /**
         * Copies all ten values. The list is kept by reference, not copied, so the caller's later
         * edits to it appear here.
         */
        public DataBean(String interfaceName, boolean linkStatus, String ssid, String macAddress, String ipAddress, int rssi, int channel, int speed, int lossRatio, List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
            this.interfaceName = interfaceName;
            this.linkStatus = linkStatus;
            this.ssid = ssid;
            this.macAddress = macAddress;
            this.ipAddress = ipAddress;
            this.rssi = rssi;
            this.channel = channel;
            this.speed = speed;
            this.lossRatio = lossRatio;
            this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
        }
        /**
         * Numeric fields start at 0 and linkStatus at false, so an unset value cannot be told
         * apart from a real zero or false.
         */
        public DataBean() {
        }
        public int getChannel() {
            return channel;
        }

        public String getInterfaceName() {
            return interfaceName;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public boolean getLinkStatus() {
            return linkStatus;
        }

        public int getLossRatio() {
            return lossRatio;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public int getRssi() {
            return rssi;
        }

        public int getSpeed() {
            return speed;
        }

        public String getSsid() {
            return ssid;
        }

        /**
         * Returns the stored list itself, so callers that modify it change this bean.
         */
        public List<UlRateInPhyWithTimesBean> getUlRateInPhyWithTimes() {
            return ulRateInPhyWithTimes;
        }
        /**
         * Renders any list as bracketed, comma-separated element texts; toString relies on it for
         * the sample list.
         */
        public String listToString(List<?> list){
            // Null and empty lists both print as "[]". This early return also ensures at least one
            // comma exists for the trailing-comma deletion below, which would otherwise remove the
            // opening bracket.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            for (Object obj : list) {
                // Each element must be non-null, since toString is called on it directly. With two
                // samples a and b the buffer reads "[a,b," before the last comma is dropped to
                // give "[a,b]".
                buffer.append(obj.toString()).append(",");
            }
            //去除末尾最后一个','
            buffer.delete(buffer.length()-1, buffer.length());
            buffer.append("]");
            return buffer.toString();
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setLinkStatus(boolean linkStatus) {
            this.linkStatus = linkStatus;
        }

        public void setLossRatio(int lossRatio) {
            this.lossRatio = lossRatio;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public void setUlRateInPhyWithTimes(List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes) {
            this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
        }

        @Override
        public String toString() {
            // The sample list goes through listToString, so a null or empty list shows as "[]"
            // rather than "null". The other fields print through plain concatenation.
            return "{"+"interfaceName"+":"+interfaceName+","+"linkStatus"+":"+linkStatus+","+"ssid"+":"+ssid+","+"macAddress"+":"+macAddress+","+"ipAddress"+":"+ipAddress+","+"rssi"+":"+rssi+","+"channel"+":"+channel+","+"speed"+":"+speed+","+"lossRatio"+":"+lossRatio+","+"ulRateInPhyWithTimes"+":"+listToString(ulRateInPhyWithTimes)+"}";
        }

        /**
         * One uplink sample, nested static and Serializable so that the list can be serialized
         * with its parent. bandWidth and utcBandWidthTime are strings, so no unit or time parsing
         * happens here, and timeDelay is an int that defaults to 0 when unset.
         */
        public static class UlRateInPhyWithTimesBean implements Serializable {
            /**
            * WLAN的上行带宽
            */
            public String bandWidth;
            /**
            * 统计的UTC时间
            */
            public String utcBandWidthTime;
            /**
            * 设备Id
            */
            public String deviceId;
            /**
            * WLAN上行带宽对应的抖动时延
            */
            public int timeDelay;
            /**
             * Stores the four values as given, with no checks.
             */
            public UlRateInPhyWithTimesBean(String bandWidth, String utcBandWidthTime, String deviceId, int timeDelay) {
                this.bandWidth = bandWidth;
                this.utcBandWidthTime = utcBandWidthTime;
                this.deviceId = deviceId;
                this.timeDelay = timeDelay;
            }
            public UlRateInPhyWithTimesBean() {
            }
            public String getBandWidth() {
                return bandWidth;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public int getTimeDelay() {
                return timeDelay;
            }

            public String getUtcBandWidthTime() {
                return utcBandWidthTime;
            }

            public void setBandWidth(String bandWidth) {
                this.bandWidth = bandWidth;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setTimeDelay(int timeDelay) {
                this.timeDelay = timeDelay;
            }

            public void setUtcBandWidthTime(String utcBandWidthTime) {
                this.utcBandWidthTime = utcBandWidthTime;
            }

            @Override
            public String toString() {
                // Prints the sample in the same unquoted key:value form as its parents, so it
                // nests inside the list text built by listToString.
                return "{"+"bandWidth"+":"+bandWidth+","+"utcBandWidthTime"+":"+utcBandWidthTime+","+"deviceId"+":"+deviceId+","+"timeDelay"+":"+timeDelay+"}";
            }
        }
    }
}
