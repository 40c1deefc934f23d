/*
 * Holds a SIM-information reply. The reply has a code, a msg, a success flag and one DataBean with
 * the current SIM, signal readings, network type, device IP and a list of SimInfosBean entries,
 * each with iccid, imei and type. toString nests downward: the outer object appends data, DataBean
 * passes simInfos to its own listToString, and each SimInfosBean prints its three fields. The
 * outer object and DataBean each keep a separate success flag, and DataBean also has an error
 * flag.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

@Keep
public class GetSimInfoResp implements Serializable {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    /**
     * Stores the references as given and does not copy the nested DataBean.
     */
    public GetSimInfoResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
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

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("code:").append(this.code);
        sb.append(",msg:").append(this.msg);
        sb.append(",success:").append(this.success);
        // append(Object) goes through String.valueOf, so a null data prints as null rather than
        // throwing.
        sb.append(",data:").append(this.data);
        sb.append("}");
        return sb.toString();
    }

    public GetSimInfoResp() {
    }

    /**
     * Payload of the reply; currentSim is an int, while the signal fields are kept as strings.
     */
    public static class DataBean implements Serializable {

        public int currentSim;
        public boolean error;
        public String netType;
        public String simIntensity;
        /**
         * Typed as a SimInfosBean list, but the constructor and setSimInfos accept a raw List, so
         * element types are not checked on the way in.
         */
        public List<SimInfosBean> simInfos;
        public String simSigStrength;
        public String simType;
        public boolean success;
        public String devIp;

        /**
         * devIp comes between netType and simInfos here, which is not where it is declared.
         * Positional callers must follow this order, and adjacent String parameters can be swapped
         * silently.
         */
        public DataBean(int currentSim, String simType, String simIntensity, String simSigStrength, String netType, String devIp,
                        List simInfos, boolean success, boolean error) {
            this.currentSim = currentSim;
            this.simType = simType;
            this.simIntensity = simIntensity;
            this.simSigStrength = simSigStrength;
            this.netType = netType;
            this.devIp = devIp;
            this.simInfos = simInfos;
            this.success = success;
            this.error = error;
        }

        public int getCurrentSim() {
            return this.currentSim;
        }

        public String  getDevIp() {
            return this.devIp;
        }

        public boolean getError() {
            return this.error;
        }

        public String getNetType() {
            return this.netType;
        }

        public List<SimInfosBean> getSimInfos() {
            return this.simInfos;
        }

        public String getSimIntensity() {
            return this.simIntensity;
        }

        public String getSimSigStrength() {
            return this.simSigStrength;
        }

        public String getSimType() {
            return this.simType;
        }

        public boolean getSuccess() {
            return this.success;
        }

        /**
         * Produces "[]" for a null or empty list, otherwise [e1,e2,...] from each element's
         * toString. For one entry with type 1 the loop gives "[{iccid:...,imei:...,type:1}," and
         * cutting the last character leaves the closing form "[{...}]".
         */
        public String listToString(List list) {
            // Without this return, an empty list would have its opening bracket deleted instead of
            // a trailing comma.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next().toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setCurrentSim(int currentSim) {
            this.currentSim = currentSim;
        }

        public void setDevIp(String devIp) {
            this.devIp = devIp;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public void setNetType(String netType) {
            this.netType = netType;
        }

        public void setSimInfos(List simInfos) {
            this.simInfos = simInfos;
        }

        public void setSimIntensity(String simIntensity) {
            this.simIntensity = simIntensity;
        }

        public void setSimSigStrength(String simSigStrength) {
            this.simSigStrength = simSigStrength;
        }

        public void setSimType(String simType) {
            this.simType = simType;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Prints fields in constructor order. For example, currentSim 1 with no SIM entries gives
         * {currentSim:1,...,simInfos:[],success:false,error:false} when the flags are unset.
         */
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("currentSim:").append(this.currentSim);
            sb.append(",simType:").append(this.simType);
            sb.append(",simIntensity:").append(this.simIntensity);
            sb.append(",simSigStrength:").append(this.simSigStrength);
            sb.append(",netType:").append(this.netType);
            sb.append(",devIp:").append(this.devIp);
            sb.append(",simInfos:").append(listToString(this.simInfos));
            sb.append(",success:").append(this.success);
            sb.append(",error:").append(this.error);
            sb.append("}");
            return sb.toString();
        }

        public DataBean() {
        }

        /**
         * One SIM slot entry, nested inside DataBean so that its full name is
         * GetSimInfoResp.DataBean.SimInfosBean.
         */
        public static class SimInfosBean implements Serializable {

            public String iccid;
            public String imei;
            public int type;

            /**
             * Arguments are stored in the order iccid, imei, type, matching the order toString
             * prints them.
             */
            public SimInfosBean(String iccid, String imei, int type) {
                this.iccid = iccid;
                this.imei = imei;
                this.type = type;
            }

            public String getIccid() {
                return this.iccid;
            }

            public String getImei() {
                return this.imei;
            }

            public int getType() {
                return this.type;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String toString() {
                StringBuffer sb = new StringBuffer();
                sb.append("{");
                sb.append("iccid:").append(this.iccid);
                sb.append(",imei:").append(this.imei);
                sb.append(",type:").append(this.type);
                sb.append("}");
                return sb.toString();
            }

            public SimInfosBean() {
            }
        }
    }
}
