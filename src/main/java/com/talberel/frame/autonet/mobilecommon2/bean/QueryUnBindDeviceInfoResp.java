/*
 * Holds a response envelope of code, message and success flag around one device record. The record
 * has 31 fields, including two nested groups: six URL strings, and five values with two-letter
 * names. Every class is a plain mutable bean with public fields and matching accessors, and
 * nothing is validated or derived. toString calls cascade downward, so printing the envelope
 * prints the record, which prints both nested groups inline. PartDicBean and RequestDataBean are
 * nested directly in the envelope class, not in DataBean, even though DataBean is the class that
 * holds them.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryUnBindDeviceInfoResp implements Serializable {
    public String code;

    public DataBean data;

    public String msg;

    /**
     * success is a primitive, so it reads false until it is set, and an unset flag cannot be told
     * apart from an explicit false.
     */
    public boolean success;

    public QueryUnBindDeviceInfoResp() {
    }

    /**
     * Parameter order is code, msg, success, data, unlike the field order code, data, msg,
     * success. Positional callers must follow the parameter list.
     */
    public QueryUnBindDeviceInfoResp(String code, String msg, boolean success, DataBean data) {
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

    @Override
    public String toString() {
        // data comes last and is rendered through DataBean.toString; a null data prints as the
        // text null.
        return "{"
                + "code:" + code
                + ",msg:" + msg
                + ",success:" + success
                + ",data:" + data
                + "}";
    }

    /**
     * Device record. Of its 31 fields, all are Strings except the booleans support and
     * wifiConfigModeOptional, the int mpReport, and the nested beans partDic and requestData.
     * Values such as status, bindStatus, deviceExist and rtspPort are held as plain text, so any
     * comparison or numeric use falls to the code that reads them.
     */
    public static class DataBean implements Serializable {
        public String ability;

        public String accessType;

        public String addProcess;

        public String bindStatus;

        public String boundInfo;

        public String catalog;

        public String deviceCodeModel;

        public String deviceCodeModelBase;

        public String deviceExist;

        public String deviceId;

        public String deviceModel;

        public String deviceModelImages;

        public String deviceModelName;

        public String deviceType;

        public String hwId;

        public String initStatus;

        /**
         * mpReport is a primitive int, so it reads 0 when never set, and absence cannot be told
         * apart from zero.
         */
        public int mpReport;

        public String owner;

        /**
         * partDic is a reference to a PartDicBean and stays null after the no-arg constructor
         * until it is assigned.
         */
        public PartDicBean partDic;

        public String productName;

        /**
         * requestData is a reference to a RequestDataBean and stays null after the no-arg
         * constructor until it is assigned.
         */
        public RequestDataBean requestData;

        /**
         * rtspPort is kept as a String, so turning it into a port number and handling text that
         * does not parse is left to its reader.
         */
        public String rtspPort;

        public String sid;

        public String sourceType;

        public String specId;

        public String status;

        /**
         * support is a primitive boolean and defaults to false.
         */
        public boolean support;

        public String type;

        public String wifiConfigMode;

        /**
         * wifiConfigModeOptional is a separate boolean beside the wifiConfigMode string and
         * defaults to false.
         */
        public boolean wifiConfigModeOptional;

        public String wifiTransferMode;

        /**
         * Leaves every object field null, both booleans false and mpReport 0. Values are then
         * filled in through setters or direct field assignment.
         */
        public DataBean() {
        }

        /**
         * Takes all 31 values by position, in the same order toString prints them rather than the
         * alphabetical order of the field declarations. Most parameters are Strings, so swapping
         * two of them still compiles; match argument names carefully when editing calls.
         */
        public DataBean(String type, String ability, String catalog, String deviceCodeModel, String deviceModelName, boolean wifiConfigModeOptional, String wifiTransferMode, String wifiConfigMode, String deviceExist, boolean support, String bindStatus, String status, String deviceId, String addProcess, String deviceType, String deviceModel, String initStatus, String accessType, String sid, String sourceType, String hwId, String deviceModelImages, String deviceCodeModelBase, String boundInfo, RequestDataBean requestData, String specId, String rtspPort, String owner, int mpReport, PartDicBean partDic, String productName) {
            this.type = type;
            this.ability = ability;
            this.catalog = catalog;
            this.deviceCodeModel = deviceCodeModel;
            this.deviceModelName = deviceModelName;
            this.wifiConfigModeOptional = wifiConfigModeOptional;
            this.wifiTransferMode = wifiTransferMode;
            this.wifiConfigMode = wifiConfigMode;
            this.deviceExist = deviceExist;
            this.support = support;
            this.bindStatus = bindStatus;
            this.status = status;
            this.deviceId = deviceId;
            this.addProcess = addProcess;
            this.deviceType = deviceType;
            this.deviceModel = deviceModel;
            this.initStatus = initStatus;
            this.accessType = accessType;
            this.sid = sid;
            this.sourceType = sourceType;
            this.hwId = hwId;
            this.deviceModelImages = deviceModelImages;
            this.deviceCodeModelBase = deviceCodeModelBase;
            this.boundInfo = boundInfo;
            this.requestData = requestData;
            this.specId = specId;
            this.rtspPort = rtspPort;
            this.owner = owner;
            this.mpReport = mpReport;
            this.partDic = partDic;
            this.productName = productName;
        }

        public String getAbility() {
            return this.ability;
        }

        public String getAccessType() {
            return this.accessType;
        }

        public String getAddProcess() {
            return this.addProcess;
        }

        public String getBindStatus() {
            return this.bindStatus;
        }

        public String getBoundInfo() {
            return this.boundInfo;
        }

        public String getCatalog() {
            return this.catalog;
        }

        public String getDeviceCodeModel() {
            return this.deviceCodeModel;
        }

        public String getDeviceCodeModelBase() {
            return this.deviceCodeModelBase;
        }

        public String getDeviceExist() {
            return this.deviceExist;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getDeviceModel() {
            return this.deviceModel;
        }

        public String getDeviceModelImages() {
            return this.deviceModelImages;
        }

        public String getDeviceModelName() {
            return this.deviceModelName;
        }

        public String getDeviceType() {
            return this.deviceType;
        }

        public String getHwId() {
            return this.hwId;
        }

        public String getInitStatus() {
            return this.initStatus;
        }

        /**
         * Returns the primitive value, so an unset field gives 0.
         */
        public int getMpReport() {
            return this.mpReport;
        }

        public String getOwner() {
            return this.owner;
        }

        /**
         * Returns the stored reference itself, so changes made through it are visible in this
         * record.
         */
        public PartDicBean getPartDic() {
            return this.partDic;
        }

        public String getProductName() {
            return this.productName;
        }

        /**
         * Returns the stored reference itself, so changes made through it are visible in this
         * record.
         */
        public RequestDataBean getRequestData() {
            return this.requestData;
        }

        public String getRtspPort() {
            return this.rtspPort;
        }

        public String getSid() {
            return this.sid;
        }

        public String getSourceType() {
            return this.sourceType;
        }

        public String getSpecId() {
            return this.specId;
        }

        public String getStatus() {
            return this.status;
        }

        /**
         * Returns false when the flag was never set.
         */
        public boolean getSupport() {
            return this.support;
        }

        public String getType() {
            return this.type;
        }

        public String getWifiConfigMode() {
            return this.wifiConfigMode;
        }

        /**
         * Returns false when the flag was never set, whatever wifiConfigMode holds.
         */
        public boolean getWifiConfigModeOptional() {
            return this.wifiConfigModeOptional;
        }

        public String getWifiTransferMode() {
            return this.wifiTransferMode;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setAddProcess(String addProcess) {
            this.addProcess = addProcess;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setBoundInfo(String boundInfo) {
            this.boundInfo = boundInfo;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public void setDeviceCodeModel(String deviceCodeModel) {
            this.deviceCodeModel = deviceCodeModel;
        }

        public void setDeviceCodeModelBase(String deviceCodeModelBase) {
            this.deviceCodeModelBase = deviceCodeModelBase;
        }

        public void setDeviceExist(String deviceExist) {
            this.deviceExist = deviceExist;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceModelImages(String deviceModelImages) {
            this.deviceModelImages = deviceModelImages;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setInitStatus(String initStatus) {
            this.initStatus = initStatus;
        }

        public void setMpReport(int mpReport) {
            this.mpReport = mpReport;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        /**
         * Stores the reference as given; passing null clears it, and toString then prints
         * partDic:null.
         */
        public void setPartDic(PartDicBean partDic) {
            this.partDic = partDic;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Stores the reference as given; passing null clears it, and toString then prints
         * requestData:null.
         */
        public void setRequestData(RequestDataBean requestData) {
            this.requestData = requestData;
        }

        public void setRtspPort(String rtspPort) {
            this.rtspPort = rtspPort;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupport(boolean support) {
            this.support = support;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }

        public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
            this.wifiConfigModeOptional = wifiConfigModeOptional;
        }

        public void setWifiTransferMode(String wifiTransferMode) {
            this.wifiTransferMode = wifiTransferMode;
        }

        @Override
        public String toString() {
            // Output follows the constructor's parameter order. partDic and requestData print
            // through their own toString, producing nested braces such as partDic:{frontUrl:...},
            // and a null nested bean prints as null.
            return "{"
                    + "type:" + type
                    + ",ability:" + ability
                    + ",catalog:" + catalog
                    + ",deviceCodeModel:" + deviceCodeModel
                    + ",deviceModelName:" + deviceModelName
                    + ",wifiConfigModeOptional:" + wifiConfigModeOptional
                    + ",wifiTransferMode:" + wifiTransferMode
                    + ",wifiConfigMode:" + wifiConfigMode
                    + ",deviceExist:" + deviceExist
                    + ",support:" + support
                    + ",bindStatus:" + bindStatus
                    + ",status:" + status
                    + ",deviceId:" + deviceId
                    + ",addProcess:" + addProcess
                    + ",deviceType:" + deviceType
                    + ",deviceModel:" + deviceModel
                    + ",initStatus:" + initStatus
                    + ",accessType:" + accessType
                    + ",sid:" + sid
                    + ",sourceType:" + sourceType
                    + ",hwId:" + hwId
                    + ",deviceModelImages:" + deviceModelImages
                    + ",deviceCodeModelBase:" + deviceCodeModelBase
                    + ",boundInfo:" + boundInfo
                    + ",requestData:" + requestData
                    + ",specId:" + specId
                    + ",rtspPort:" + rtspPort
                    + ",owner:" + owner
                    + ",mpReport:" + mpReport
                    + ",partDic:" + partDic
                    + ",productName:" + productName
                    + "}";
        }
    }

    /**
     * Groups six URL strings for one device record and is reached through DataBean.partDic. Its
     * fields are declared alphabetically, but the constructor and toString use the order frontUrl,
     * backUrl, wiredUrl, exitApUrl, addUrl, addMultiUrl.
     */
    public static class PartDicBean implements Serializable {
        public String addMultiUrl;

        public String addUrl;

        public String backUrl;

        public String exitApUrl;

        public String frontUrl;

        public String wiredUrl;

        public PartDicBean() {
        }

        /**
         * All six parameters are Strings, so a swapped pair compiles without error; keep the
         * front, back, wired, exitAp, add, addMulti order.
         */
        public PartDicBean(String frontUrl, String backUrl, String wiredUrl, String exitApUrl, String addUrl, String addMultiUrl) {
            this.frontUrl = frontUrl;
            this.backUrl = backUrl;
            this.wiredUrl = wiredUrl;
            this.exitApUrl = exitApUrl;
            this.addUrl = addUrl;
            this.addMultiUrl = addMultiUrl;
        }

        public String getAddMultiUrl() {
            return this.addMultiUrl;
        }

        public String getAddUrl() {
            return this.addUrl;
        }

        public String getBackUrl() {
            return this.backUrl;
        }

        public String getExitApUrl() {
            return this.exitApUrl;
        }

        public String getFrontUrl() {
            return this.frontUrl;
        }

        public String getWiredUrl() {
            return this.wiredUrl;
        }

        public void setAddMultiUrl(String addMultiUrl) {
            this.addMultiUrl = addMultiUrl;
        }

        public void setAddUrl(String addUrl) {
            this.addUrl = addUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setExitApUrl(String exitApUrl) {
            this.exitApUrl = exitApUrl;
        }

        public void setFrontUrl(String frontUrl) {
            this.frontUrl = frontUrl;
        }

        public void setWiredUrl(String wiredUrl) {
            this.wiredUrl = wiredUrl;
        }

        @Override
        public String toString() {
            // Prints in constructor order, not declaration order.
            return "{"
                    + "frontUrl:" + frontUrl
                    + ",backUrl:" + backUrl
                    + ",wiredUrl:" + wiredUrl
                    + ",exitApUrl:" + exitApUrl
                    + ",addUrl:" + addUrl
                    + ",addMultiUrl:" + addMultiUrl
                    + "}";
        }
    }

    /**
     * Holds five strings reached through DataBean.requestData. They are declared alphabetically,
     * but the constructor and toString use the order dt, sc, rc, cn, sn.
     */
    public static class RequestDataBean implements Serializable {
        public String cn;

        public String dt;

        public String rc;

        public String sc;

        public String sn;

        public RequestDataBean() {
        }

        /**
         * All five parameters are Strings, so a swapped argument still compiles; keep the dt, sc,
         * rc, cn, sn order.
         */
        public RequestDataBean(String dt, String sc, String rc, String cn, String sn) {
            this.dt = dt;
            this.sc = sc;
            this.rc = rc;
            this.cn = cn;
            this.sn = sn;
        }

        public String getCn() {
            return this.cn;
        }

        public String getDt() {
            return this.dt;
        }

        public String getRc() {
            return this.rc;
        }

        public String getSc() {
            return this.sc;
        }

        public String getSn() {
            return this.sn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setRc(String rc) {
            this.rc = rc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        @Override
        public String toString() {
            // Prints in constructor order, giving for example {dt:a,sc:b,rc:c,cn:d,sn:e}.
            return "{"
                    + "dt:" + dt
                    + ",sc:" + sc
                    + ",rc:" + rc
                    + ",cn:" + cn
                    + ",sn:" + sn
                    + "}";
        }
    }
}
