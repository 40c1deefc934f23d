/*
 * Defines the response of a device query: a status block (code, msg, success) and an optional
 * DataBean with the device's properties, which can hold a DeviceModelImagesBean. All three classes
 * work the same way: public fields with matching getters and setters, a full positional
 * constructor, a no-arg constructor, and a toString that prints the fields in declaration order.
 * Each class implements Serializable, so the whole tree can be serialized as one object graph. The
 * classes have no validation and no derived state; each value reads back exactly as it was stored.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DeviceQueryResp implements Serializable {

    /**
     * The code is kept as a String, not a number, so compare it as text. For example, "0" and "00"
     * are different values here.
     */
    public String code;
    public String msg;
    /**
     * A primitive boolean, so it is false unless it is set. A response built with the no-arg
     * constructor therefore reads as not successful.
     */
    public boolean success;
    /**
     * The field can be null, for example when the no-arg constructor is used or the service
     * returns no payload. The getter returns null as is, and toString prints "data:null".
     */
    public DataBean data;

    /**
     * The arguments map to fields by position only. Three of them are Strings, so passing code and
     * msg in the wrong order still compiles and silently swaps the values.
     */
    public DeviceQueryResp(String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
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

    /**
     * The boolean accessor is named getSuccess rather than isSuccess. Tools that follow the
     * JavaBeans naming rule for booleans may not see it as a property, though the public field
     * stays reachable.
     */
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

    @Override
    public String toString() {
        // Builds a brace-wrapped list of key:value pairs without quotes, so the result is not
        // valid JSON. For example, code "200", msg "ok", success true and no data give
        // {code:200,msg:ok,success:true,data:null}. When data is present, its own toString is
        // embedded in place.
        return "{"
                + "code:" + code
                + ",msg:" + msg
                + ",success:" + success
                + ",data:" + data
                + "}";
    }

    /**
     * Leaves every reference field null and success false. Callers that fill the object through
     * setters or public fields start from here.
     */
    public DeviceQueryResp() {
    }


    /**
     * A static nested class, so it needs no enclosing DeviceQueryResp instance. It must stay
     * Serializable, or serializing a parent that holds it fails with NotSerializableException.
     */
    public static class DataBean implements Serializable{

        public String deviceType;
        public String deviceCodeModel;
        public String catalog;
        /**
         * Ports are held as text, like httpPort and rtspPort before this field and port and
         * tlsPrivatePort after it. Parse them before any numeric use. Integer.parseInt throws
         * NumberFormatException on a non-numeric string and on null.
         */
        public String httpPort;
        public String rtspPort;
        public String deviceModelName;
        /**
         * The channel count is also a String, so any arithmetic on it needs parsing first. A
         * missing value stays null, not zero.
         */
        public String channelNum;
        public String initStatus;
        public String type;
        public String deviceId;
        public String accessType;
        public String sceneType;
        public String wifiConfigMode;
        public String port;
        /**
         * This is the only primitive in DataBean, so it defaults to false instead of null when it
         * is never set.
         */
        public boolean wifiConfigModeOptional;
        public String tlsPrivatePort;
        /**
         * A flag stored as text, not a boolean. Callers must compare the string themselves, and a
         * null value cannot be told apart from an unset one.
         */
        public String tlsEnable;
        public String deviceModel;
        public String ability;
        public String hwId;
        public String deviceExist;
        public String support;
        public String bindStatus;
        public String status;
        public String owner;
        public String sourceType;
        public String deviceCodeModelBase;
        public String wifiTransferMode;
        public String mpReport;
        /**
         * A nested object that can be null. getDeviceModelImages returns the stored reference
         * itself, so changes made through it are seen by this DataBean.
         */
        public DeviceModelImagesBean deviceModelImages;

        /**
         * Takes 30 positional arguments in the field declaration order. wifiConfigModeOptional,
         * the 15th, is the only one that is not a String or the images bean. Any two adjacent
         * String arguments can be swapped without a compile error.
         */
        public DataBean(String deviceType, String deviceCodeModel, String catalog, String httpPort, String rtspPort, String deviceModelName, String channelNum, String initStatus, String type, String deviceId, String accessType, String sceneType, String wifiConfigMode, String port, boolean wifiConfigModeOptional, String tlsPrivatePort, String tlsEnable, String deviceModel, String ability, String hwId, String deviceExist, String support, String bindStatus, String status, String owner, String sourceType, String deviceCodeModelBase, String wifiTransferMode, String mpReport, DeviceModelImagesBean deviceModelImages) {
            this.deviceType = deviceType;
            this.deviceCodeModel = deviceCodeModel;
            this.catalog = catalog;
            this.httpPort = httpPort;
            this.rtspPort = rtspPort;
            this.deviceModelName = deviceModelName;
            this.channelNum = channelNum;
            this.initStatus = initStatus;
            this.type = type;
            this.deviceId = deviceId;
            this.accessType = accessType;
            this.sceneType = sceneType;
            this.wifiConfigMode = wifiConfigMode;
            this.port = port;
            this.wifiConfigModeOptional = wifiConfigModeOptional;
            this.tlsPrivatePort = tlsPrivatePort;
            this.tlsEnable = tlsEnable;
            this.deviceModel = deviceModel;
            this.ability = ability;
            this.hwId = hwId;
            this.deviceExist = deviceExist;
            this.support = support;
            this.bindStatus = bindStatus;
            this.status = status;
            this.owner = owner;
            this.sourceType = sourceType;
            this.deviceCodeModelBase = deviceCodeModelBase;
            this.wifiTransferMode = wifiTransferMode;
            this.mpReport = mpReport;
            this.deviceModelImages = deviceModelImages;
        }

        public String getAbility() {
            return ability;
        }

        public String getAccessType() {
            return accessType;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public String getCatalog() {
            return catalog;
        }

        public String getChannelNum() {
            return channelNum;
        }

        public String getDeviceCodeModel() {
            return deviceCodeModel;
        }

        public String getDeviceCodeModelBase() {
            return deviceCodeModelBase;
        }

        public String getDeviceExist() {
            return deviceExist;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public DeviceModelImagesBean getDeviceModelImages() {
            return deviceModelImages;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getHttpPort() {
            return httpPort;
        }

        public String getHwId() {
            return hwId;
        }

        public String getInitStatus() {
            return initStatus;
        }

        public String getMpReport() {
            return mpReport;
        }

        public String getOwner() {
            return owner;
        }

        public String getPort() {
            return port;
        }

        public String getRtspPort() {
            return rtspPort;
        }

        public String getSceneType() {
            return sceneType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getStatus() {
            return status;
        }

        public String getSupport() {
            return support;
        }

        public String getTlsEnable() {
            return tlsEnable;
        }

        public String getTlsPrivatePort() {
            return tlsPrivatePort;
        }

        public String getType() {
            return type;
        }

        public String getWifiConfigMode() {
            return wifiConfigMode;
        }

        /**
         * Named getWifiConfigModeOptional, not isWifiConfigModeOptional. It returns the primitive,
         * so it is never null.
         */
        public boolean getWifiConfigModeOptional() {
            return wifiConfigModeOptional;
        }

        public String getWifiTransferMode() {
            return wifiTransferMode;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public void setChannelNum(String channelNum) {
            this.channelNum = channelNum;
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

        public void setDeviceModelImages(DeviceModelImagesBean deviceModelImages) {
            this.deviceModelImages = deviceModelImages;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setHttpPort(String httpPort) {
            this.httpPort = httpPort;
        }

        public void setHwId(String hwId) {
            this.hwId = hwId;
        }

        public void setInitStatus(String initStatus) {
            this.initStatus = initStatus;
        }

        public void setMpReport(String mpReport) {
            this.mpReport = mpReport;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setRtspPort(String rtspPort) {
            this.rtspPort = rtspPort;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupport(String support) {
            this.support = support;
        }

        public void setTlsEnable(String tlsEnable) {
            this.tlsEnable = tlsEnable;
        }

        public void setTlsPrivatePort(String tlsPrivatePort) {
            this.tlsPrivatePort = tlsPrivatePort;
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
            // Prints all 30 fields in declaration order in the same unquoted key:value form.
            // deviceModelImages is embedded through its own toString, or shown as null.
            return "{"
                    + "deviceType:" + deviceType
                    + ",deviceCodeModel:" + deviceCodeModel
                    + ",catalog:" + catalog
                    + ",httpPort:" + httpPort
                    + ",rtspPort:" + rtspPort
                    + ",deviceModelName:" + deviceModelName
                    + ",channelNum:" + channelNum
                    + ",initStatus:" + initStatus
                    + ",type:" + type
                    + ",deviceId:" + deviceId
                    + ",accessType:" + accessType
                    + ",sceneType:" + sceneType
                    + ",wifiConfigMode:" + wifiConfigMode
                    + ",port:" + port
                    + ",wifiConfigModeOptional:" + wifiConfigModeOptional
                    + ",tlsPrivatePort:" + tlsPrivatePort
                    + ",tlsEnable:" + tlsEnable
                    + ",deviceModel:" + deviceModel
                    + ",ability:" + ability
                    + ",hwId:" + hwId
                    + ",deviceExist:" + deviceExist
                    + ",support:" + support
                    + ",bindStatus:" + bindStatus
                    + ",status:" + status
                    + ",owner:" + owner
                    + ",sourceType:" + sourceType
                    + ",deviceCodeModelBase:" + deviceCodeModelBase
                    + ",wifiTransferMode:" + wifiTransferMode
                    + ",mpReport:" + mpReport
                    + ",deviceModelImages:" + deviceModelImages
                    + "}";
        }

        /**
         * Every String field starts as null, wifiConfigModeOptional as false, and
         * deviceModelImages as null.
         */
        public DataBean() {
        }
    }

    /**
     * Holds nine String values grouped under DataBean.deviceModelImages. It does no conversion or
     * checking, and any field can be null.
     */
    public static class DeviceModelImagesBean implements Serializable{

        public String deviceManagerAddDevice;
        public String deviceManagerManualDetails;
        public String deviceManagerWork;
        public String messageList;
        public String commonList;
        public String wiredSourceStepOneImage;
        public String softAPModeResetImage;
        public String deviceManagerWiredAddDevice;
        public String deviceManagerAPAddDevice;

        /**
         * The nine arguments are all Strings and are assigned by position. Changing their order at
         * a call site compiles without error and mislabels the values.
         */
        public DeviceModelImagesBean(String deviceManagerAddDevice, String deviceManagerManualDetails, String deviceManagerWork, String messageList, String commonList, String wiredSourceStepOneImage, String softAPModeResetImage, String deviceManagerWiredAddDevice, String deviceManagerAPAddDevice) {
            this.deviceManagerAddDevice = deviceManagerAddDevice;
            this.deviceManagerManualDetails = deviceManagerManualDetails;
            this.deviceManagerWork = deviceManagerWork;
            this.messageList = messageList;
            this.commonList = commonList;
            this.wiredSourceStepOneImage = wiredSourceStepOneImage;
            this.softAPModeResetImage = softAPModeResetImage;
            this.deviceManagerWiredAddDevice = deviceManagerWiredAddDevice;
            this.deviceManagerAPAddDevice = deviceManagerAPAddDevice;
        }

        public String getCommonList() {
            return commonList;
        }

        public String getDeviceManagerAPAddDevice() {
            return deviceManagerAPAddDevice;
        }

        public String getDeviceManagerAddDevice() {
            return deviceManagerAddDevice;
        }

        public String getDeviceManagerManualDetails() {
            return deviceManagerManualDetails;
        }

        public String getDeviceManagerWiredAddDevice() {
            return deviceManagerWiredAddDevice;
        }

        public String getDeviceManagerWork() {
            return deviceManagerWork;
        }

        public String getMessageList() {
            return messageList;
        }

        public String getSoftAPModeResetImage() {
            return softAPModeResetImage;
        }

        public String getWiredSourceStepOneImage() {
            return wiredSourceStepOneImage;
        }

        public void setCommonList(String commonList) {
            this.commonList = commonList;
        }

        public void setDeviceManagerAPAddDevice(String deviceManagerAPAddDevice) {
            this.deviceManagerAPAddDevice = deviceManagerAPAddDevice;
        }

        public void setDeviceManagerAddDevice(String deviceManagerAddDevice) {
            this.deviceManagerAddDevice = deviceManagerAddDevice;
        }

        public void setDeviceManagerManualDetails(String deviceManagerManualDetails) {
            this.deviceManagerManualDetails = deviceManagerManualDetails;
        }

        public void setDeviceManagerWiredAddDevice(String deviceManagerWiredAddDevice) {
            this.deviceManagerWiredAddDevice = deviceManagerWiredAddDevice;
        }

        public void setDeviceManagerWork(String deviceManagerWork) {
            this.deviceManagerWork = deviceManagerWork;
        }

        public void setMessageList(String messageList) {
            this.messageList = messageList;
        }

        public void setSoftAPModeResetImage(String softAPModeResetImage) {
            this.softAPModeResetImage = softAPModeResetImage;
        }

        public void setWiredSourceStepOneImage(String wiredSourceStepOneImage) {
            this.wiredSourceStepOneImage = wiredSourceStepOneImage;
        }

        @Override
        public String toString() {
            // Lists the nine fields in declaration order as unquoted key:value pairs inside
            // braces. Null fields print as null.
            return "{"
                    + "deviceManagerAddDevice:" + deviceManagerAddDevice
                    + ",deviceManagerManualDetails:" + deviceManagerManualDetails
                    + ",deviceManagerWork:" + deviceManagerWork
                    + ",messageList:" + messageList
                    + ",commonList:" + commonList
                    + ",wiredSourceStepOneImage:" + wiredSourceStepOneImage
                    + ",softAPModeResetImage:" + softAPModeResetImage
                    + ",deviceManagerWiredAddDevice:" + deviceManagerWiredAddDevice
                    + ",deviceManagerAPAddDevice:" + deviceManagerAPAddDevice
                    + "}";
        }

        /**
         * All nine fields start as null.
         */
        public DeviceModelImagesBean() {
        }

    }
}
