/*
 * Models a device's cellular-link status reply as three nested layers of plain public fields. The
 * outer object holds code, msg, success and one DataBean, and that DataBean holds a list of
 * UlRateInPhyWithTimesBean entries. Each layer has a no-argument constructor with setters for
 * field-by-field filling, and an all-fields constructor for building one in one step. Every layer
 * is Serializable, so the whole tree serializes together. toString walks the same path, each layer
 * calling the next, so one call renders the full tree on a single line.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceCellularNetInfoResp implements Serializable {
    public String code;
    public String msg;
    /**
     * This is a primitive, so an instance built with the no-argument constructor starts with false
     * here. The String fields start as null.
     */
    public boolean success;
    public DataBean data;

    public GetDeviceCellularNetInfoResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public GetDeviceCellularNetInfoResp() {
    }

    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public boolean getSuccess() {
        return this.success;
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
     * A null data prints as the text null. Otherwise DataBean.toString runs, giving for example
     * {code:0,msg:ok,success:true,data:{interfaceName:...}}.
     */
    public String toString() {
        return "{code:" + this.code + ",msg:" + this.msg + ",success:" + this.success + ",data:" + this.data + "}";
    }

    /**
     * Payload of the reply. Every value except the rate list is held as a String exactly as set,
     * with no parsing or range checks.
     */
    public static class DataBean implements Serializable {
        public String imei;
        public String interfaceName;
        public String ipAddress;
        public String pci;
        public String rsrp;
        public String sinr;
        /**
         * Callers must supply UlRateInPhyWithTimesBean elements. The constructor and setter take a
         * raw List, so a wrong element type is noticed only when it is read through the typed
         * getter.
         */
        public List<UlRateInPhyWithTimesBean> ulRateInPhyWithTimes;
        public String workMode;

        /**
         * Parameters run in a different order from the field declarations, and seven of the eight
         * are Strings. Swapping two of them still compiles, so match arguments by name.
         */
        public DataBean(String interfaceName, String pci, String sinr, String rsrp, String workMode, List ulRateInPhyWithTimes, String ipAddress, String imei) {
            this.interfaceName = interfaceName;
            this.pci = pci;
            this.sinr = sinr;
            this.rsrp = rsrp;
            this.workMode = workMode;
            // Only the reference is stored, so later changes to the caller's list show up here.
            this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
            this.ipAddress = ipAddress;
            this.imei = imei;
        }

        public DataBean() {
        }

        public String getImei() {
            return this.imei;
        }

        public String getInterfaceName() {
            return this.interfaceName;
        }

        public String getIpAddress() {
            return this.ipAddress;
        }

        public String getPci() {
            return this.pci;
        }

        public String getRsrp() {
            return this.rsrp;
        }

        public String getSinr() {
            return this.sinr;
        }

        public List<UlRateInPhyWithTimesBean> getUlRateInPhyWithTimes() {
            return this.ulRateInPhyWithTimes;
        }

        public String getWorkMode() {
            return this.workMode;
        }

        /**
         * Joins each element's toString inside brackets. For two elements A and B, the loop leaves
         * [A,B, and the deletion below trims the last comma to give [A,B].
         */
        public String listToString(List ls) {
            // This early return is needed: with an empty list the buffer would hold only [, and
            // the comma deletion would remove that bracket, leaving ]. A null list is treated the
            // same way and prints as [].
            if (ls == null || ls.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object t : ls) {
                sb.append(t.toString());
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setPci(String pci) {
            this.pci = pci;
        }

        public void setRsrp(String rsrp) {
            this.rsrp = rsrp;
        }

        public void setSinr(String sinr) {
            this.sinr = sinr;
        }

        public void setUlRateInPhyWithTimes(List ulRateInPhyWithTimes) {
            this.ulRateInPhyWithTimes = ulRateInPhyWithTimes;
        }

        public void setWorkMode(String workMode) {
            this.workMode = workMode;
        }

        /**
         * Fields print in constructor-parameter order, not declaration order. The list goes
         * through listToString, so null and empty both show as [].
         */
        public String toString() {
            return "{interfaceName:" + this.interfaceName + ",pci:" + this.pci + ",sinr:" + this.sinr + ",rsrp:" + this.rsrp + ",workMode:" + this.workMode + ",ulRateInPhyWithTimes:" + listToString(this.ulRateInPhyWithTimes) + ",ipAddress:" + this.ipAddress + ",imei:" + this.imei + "}";
        }

        public static class UlRateInPhyWithTimesBean implements Serializable {
            public String bandWidth;
            public String utcBandWidthTime;
            /**
             * This is the only primitive in the entry, so it defaults to 0 rather than null.
             */
            public int timeDelay;

            public UlRateInPhyWithTimesBean(String bandWidth, String utcBandWidthTime, int timeDelay) {
                this.bandWidth = bandWidth;
                this.utcBandWidthTime = utcBandWidthTime;
                this.timeDelay = timeDelay;
            }

            public UlRateInPhyWithTimesBean() {
            }

            public String getBandWidth() {
                return this.bandWidth;
            }

            public int getTimeDelay() {
                return this.timeDelay;
            }

            public String getUtcBandWidthTime() {
                return this.utcBandWidthTime;
            }

            public void setBandWidth(String bandWidth) {
                this.bandWidth = bandWidth;
            }

            public void setTimeDelay(int timeDelay) {
                this.timeDelay = timeDelay;
            }

            public void setUtcBandWidthTime(String utcBandWidthTime) {
                this.utcBandWidthTime = utcBandWidthTime;
            }

            public String toString() {
                return "{bandWidth:" + this.bandWidth + ",utcBandWidthTime:" + this.utcBandWidthTime + ",timeDelay:" + this.timeDelay + "}";
            }
        }
    }
}
