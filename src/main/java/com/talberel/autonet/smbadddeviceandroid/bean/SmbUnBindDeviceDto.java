/*
 * Holds one device record as plain data for the add-device flow and does no work of its own: its
 * 31 fields are set either through the 31-argument constructor or through the no-argument
 * constructor plus setters, and are read back through getters or directly. Four fields point to
 * nested static holder types. Two of those, WifiConfigMpBean and WifiConfigIotBean, carry the same
 * eleven String fields. The record is only as complete as its caller made it: nothing here
 * validates, defaults or copies a value. The whole object graph implements Serializable, so a full
 * instance can be written with Java serialization or passed as one Serializable extra.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmbUnBindDeviceDto implements Serializable {

    public String ability;
    public String addProcess;
    public String bindStatus;
    public String boundInfo;
    public String catalog;
    public String deviceCodeModel;
    public String deviceCodeModelBase;
    public String deviceExist;
    public String deviceId;
    /**
     * Null unless set, because nothing creates a DeviceModelImagesBean here, so any chained read
     * such as getDeviceModelImages().getCommonList() needs a null check first.
     */
    public DeviceModelImagesBean deviceModelImages;
    public String deviceModelName;
    public String deviceType;
    public String hwId;
    public String initStatus;
    public String mpReport;
    public String owner;
    public String productId;
    public String sceneType;
    public String sid;
    public String accessType;
    public String sourceType;
    public String status;
    /**
     * A primitive, so an instance built with the no-argument constructor reports false here and
     * cannot tell "never set" apart from an explicit false.
     */
    public boolean support;
    public String type;
    /**
     * This and wifiConfigMp hold two separate groups of the same shape, typed apart, so either,
     * both or neither may be filled and they are never merged here.
     */
    public WifiConfigIotBean wifiConfigIot;
    public String wifiConfigMode;
    /**
     * A primitive boolean here, while the field of the same name in WifiConfigMpBean and
     * WifiConfigIotBean is a String, so copying the value between them needs an explicit
     * conversion in each direction.
     */
    public boolean wifiConfigModeOptional;
    public WifiConfigMpBean wifiConfigMp;
    public String wifiTransferMode;
    /**
     * The only field typed RequestDataBean. Like the other nested references it starts as null and
     * is never built here.
     */
    public RequestDataBean requestData;

    /**
     * Declared apart from the alphabetical block above but handled like the others: the
     * constructor takes it as its 18th argument, between deviceType and initStatus.
     */
    public String deviceModel;

    /**
     * The parameter order follows neither the field order nor the getter order. For example, the
     * 4th argument is sid, the 11th is the boolean support and the last is deviceModelImages. With
     * 25 String parameters, the compiler cannot catch two Strings passed in swapped positions, so
     * match calls to this list by position. Every one of the 31 fields is assigned once and
     * nothing is checked, so null Strings and null nested beans are stored as given.
     */
    public SmbUnBindDeviceDto(String ability, String addProcess, String bindStatus, String sid, String catalog, String deviceCodeModel, String deviceExist, String deviceModelName, String productId, String status, boolean support, String type, String wifiConfigMode, boolean wifiConfigModeOptional, String wifiTransferMode, String deviceId, String deviceType, String deviceModel, String initStatus, String accessType, String sourceType, String hwId, String boundInfo, String owner, String deviceCodeModelBase, String mpReport, WifiConfigMpBean wifiConfigMp, WifiConfigIotBean wifiConfigIot, String sceneType, RequestDataBean requestData, DeviceModelImagesBean deviceModelImages) {
        this.ability = ability;
        this.addProcess = addProcess;
        this.bindStatus = bindStatus;
        this.sid = sid;
        this.catalog = catalog;
        this.deviceCodeModel = deviceCodeModel;
        this.deviceExist = deviceExist;
        this.deviceModelName = deviceModelName;
        this.productId = productId;
        this.status = status;
        // The only primitive arguments besides wifiConfigModeOptional. A caller must always pass a
        // real boolean here, unlike every other parameter, which may be null.
        this.support = support;
        this.type = type;
        this.wifiConfigMode = wifiConfigMode;
        this.wifiConfigModeOptional = wifiConfigModeOptional;
        this.wifiTransferMode = wifiTransferMode;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.initStatus = initStatus;
        this.accessType = accessType;
        this.sourceType = sourceType;
        this.hwId = hwId;
        this.boundInfo = boundInfo;
        this.owner = owner;
        this.deviceCodeModelBase = deviceCodeModelBase;
        this.mpReport = mpReport;
        // The nested beans are stored by reference, not copied. Later changes made through the
        // caller's own reference show up in this DTO, and changes made here show up in the
        // caller's object.
        this.wifiConfigMp = wifiConfigMp;
        this.wifiConfigIot = wifiConfigIot;
        this.sceneType = sceneType;
        this.requestData = requestData;
        this.deviceModelImages = deviceModelImages;
    }

    /**
     * Getters are listed alphabetically and only return the field. Because the fields are also
     * public, a direct field write is seen by the getter at once, and the two access styles never
     * diverge.
     */
    public String getAbility() {
        return ability;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getAddProcess() {
        return addProcess;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public String getBoundInfo() {
        return boundInfo;
    }

    public String getCatalog() {
        return catalog;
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

    public String getProductId() {
        return productId;
    }

    public RequestDataBean getRequestData() {
        return requestData;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getSid() {
        return sid;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Named get rather than is, and it returns the primitive, so a freshly built no-argument
     * instance gives false.
     */
    public boolean getSupport() {
        return support;
    }

    public String getType() {
        return type;
    }

    public WifiConfigIotBean getWifiConfigIot() {
        return wifiConfigIot;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    /**
     * Returns the boolean form of this value. Each nested Wi-Fi bean's own getter of the same name
     * returns a String instead.
     */
    public boolean getWifiConfigModeOptional() {
        return wifiConfigModeOptional;
    }

    public WifiConfigMpBean getWifiConfigMp() {
        return wifiConfigMp;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    /**
     * Like every setter in this class, it assigns without checks, so null, empty or any other
     * String replaces the previous value.
     */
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

    public void setDeviceModelImages(DeviceModelImagesBean deviceModelImages) {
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

    public void setMpReport(String mpReport) {
        this.mpReport = mpReport;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRequestData(RequestDataBean requestData) {
        this.requestData = requestData;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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

    public void setWifiConfigIot(WifiConfigIotBean wifiConfigIot) {
        this.wifiConfigIot = wifiConfigIot;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public void setWifiConfigMp(WifiConfigMpBean wifiConfigMp) {
        this.wifiConfigMp = wifiConfigMp;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    /**
     * Leaves all 29 reference fields null and both booleans false, so an instance filled field by
     * field is only as complete as the setters or direct writes that follow.
     */
    public SmbUnBindDeviceDto() {
    }

    /**
     * A static nested class holding five String fields, so it can be created, held and serialized
     * without an outer SmbUnBindDeviceDto instance. It is also Serializable, which the outer
     * class's serialization needs because the outer object refers to it.
     */
    public static class RequestDataBean implements Serializable {

        public String dt;
        public String sc;
        public String rc;
        public String cn;
        public String sn;

        /**
         * Arguments are assigned in declared field order, dt then sc, rc, cn and sn, while the
         * getters and setters below are listed alphabetically.
         */
        public RequestDataBean(String dt, String sc, String rc, String cn, String sn) {
            this.dt = dt;
            this.sc = sc;
            this.rc = rc;
            this.cn = cn;
            this.sn = sn;
        }

        public String getCn() {
            return cn;
        }

        public String getDt() {
            return dt;
        }

        public String getRc() {
            return rc;
        }

        public String getSc() {
            return sc;
        }

        public String getSn() {
            return sn;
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

        /**
         * Leaves all five fields null until a setter or direct field write fills them.
         */
        public RequestDataBean() {
        }
    }

    /**
     * Eleven String fields, held with no logic. The constructor stores them, and the getters and
     * setters read and replace them one by one. It has the same field names, constructor order and
     * types as WifiConfigIotBean, but the two are unrelated classes: neither can be assigned to
     * the other, and moving data across means copying field by field.
     */
    public static class WifiConfigMpBean implements Serializable {

        public String wifiConfigMode;
        public String wifiConfigModeOptional;
        public String wifiTransferMode;
        public String type;
        public String ability;
        public String catalog;
        public String deviceCodeModel;
        public String deviceModelName;
        public String sceneType;
        public String needImei;
        public String sid;

        /**
         * Argument order is wifiConfigMode, wifiConfigModeOptional, wifiTransferMode, type,
         * ability, catalog, deviceCodeModel, deviceModelName, sceneType, needImei and sid. Every
         * argument is a String, so the compiler cannot catch two of them swapped.
         */
        public WifiConfigMpBean(String wifiConfigMode, String wifiConfigModeOptional, String wifiTransferMode, String type, String ability, String catalog, String deviceCodeModel, String deviceModelName, String sceneType, String needImei, String sid) {
            this.wifiConfigMode = wifiConfigMode;
            // Stored as a String here, unlike the outer class's boolean field of the same name.
            this.wifiConfigModeOptional = wifiConfigModeOptional;
            this.wifiTransferMode = wifiTransferMode;
            this.type = type;
            this.ability = ability;
            this.catalog = catalog;
            this.deviceCodeModel = deviceCodeModel;
            this.deviceModelName = deviceModelName;
            this.sceneType = sceneType;
            this.needImei = needImei;
            this.sid = sid;
        }

        public String getAbility() {
            return ability;
        }

        public String getCatalog() {
            return catalog;
        }

        public String getDeviceCodeModel() {
            return deviceCodeModel;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public String getNeedImei() {
            return needImei;
        }

        public String getSceneType() {
            return sceneType;
        }

        public String getSid() {
            return sid;
        }

        public String getType() {
            return type;
        }

        public String getWifiConfigMode() {
            return wifiConfigMode;
        }

        public String getWifiConfigModeOptional() {
            return wifiConfigModeOptional;
        }

        public String getWifiTransferMode() {
            return wifiTransferMode;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public void setDeviceCodeModel(String deviceCodeModel) {
            this.deviceCodeModel = deviceCodeModel;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setNeedImei(String needImei) {
            this.needImei = needImei;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }

        public void setWifiConfigModeOptional(String wifiConfigModeOptional) {
            this.wifiConfigModeOptional = wifiConfigModeOptional;
        }

        public void setWifiTransferMode(String wifiTransferMode) {
            this.wifiTransferMode = wifiTransferMode;
        }

        /**
         * Leaves all eleven fields null.
         */
        public WifiConfigMpBean() {
        }
    }

    /**
     * Mirrors WifiConfigMpBean field for field and in constructor order. It is kept as a separate
     * Serializable type, so the outer DTO can hold both groups at once, each through its own
     * field.
     */
    public static class WifiConfigIotBean implements Serializable {

        public String wifiConfigMode;
        public String wifiConfigModeOptional;
        public String wifiTransferMode;
        public String type;
        public String ability;
        public String catalog;
        public String deviceCodeModel;
        public String deviceModelName;
        public String sceneType;
        public String needImei;
        public String sid;

        /**
         * Takes the same eleven Strings in the same order as the WifiConfigMpBean constructor,
         * with no checks.
         */
        public WifiConfigIotBean(String wifiConfigMode, String wifiConfigModeOptional, String wifiTransferMode, String type, String ability, String catalog, String deviceCodeModel, String deviceModelName, String sceneType, String needImei, String sid) {
            this.wifiConfigMode = wifiConfigMode;
            // A String, like its twin in WifiConfigMpBean. The outer getter of the same name
            // returns a boolean.
            this.wifiConfigModeOptional = wifiConfigModeOptional;
            this.wifiTransferMode = wifiTransferMode;
            this.type = type;
            this.ability = ability;
            this.catalog = catalog;
            this.deviceCodeModel = deviceCodeModel;
            this.deviceModelName = deviceModelName;
            this.sceneType = sceneType;
            this.needImei = needImei;
            this.sid = sid;
        }

        public String getAbility() {
            return ability;
        }

        public String getCatalog() {
            return catalog;
        }

        public String getDeviceCodeModel() {
            return deviceCodeModel;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public String getNeedImei() {
            return needImei;
        }

        public String getSceneType() {
            return sceneType;
        }

        public String getSid() {
            return sid;
        }

        public String getType() {
            return type;
        }

        public String getWifiConfigMode() {
            return wifiConfigMode;
        }

        public String getWifiConfigModeOptional() {
            return wifiConfigModeOptional;
        }

        public String getWifiTransferMode() {
            return wifiTransferMode;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }

        public void setDeviceCodeModel(String deviceCodeModel) {
            this.deviceCodeModel = deviceCodeModel;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setNeedImei(String needImei) {
            this.needImei = needImei;
        }

        public void setSceneType(String sceneType) {
            this.sceneType = sceneType;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWifiConfigMode(String wifiConfigMode) {
            this.wifiConfigMode = wifiConfigMode;
        }

        public void setWifiConfigModeOptional(String wifiConfigModeOptional) {
            this.wifiConfigModeOptional = wifiConfigModeOptional;
        }

        public void setWifiTransferMode(String wifiTransferMode) {
            this.wifiTransferMode = wifiTransferMode;
        }

        /**
         * Leaves all eleven fields null.
         */
        public WifiConfigIotBean() {
        }
    }

    /**
     * Ten String fields, held as given with no format or content checks. Getters and setters are
     * listed alphabetically, not in field order.
     */
    public static class DeviceModelImagesBean implements Serializable {

        public String deviceManagerAddDevice;
        public String deviceManagerManualDetails;
        public String deviceManagerWork;
        public String messageList;
        public String commonList;
        public String v2CommonList;
        public String wiredSourceStepOneImage;
        public String softAPModeResetImage;
        public String deviceManagerWiredAddDevice;
        public String deviceManagerAPAddDevice;

        /**
         * Assigns in field order, not getter order. The first argument is deviceManagerAddDevice
         * and the last is deviceManagerAPAddDevice. Ten adjacent String parameters can be swapped
         * by a caller without any compile error.
         */
        public DeviceModelImagesBean(String deviceManagerAddDevice, String deviceManagerManualDetails, String deviceManagerWork, String messageList, String commonList, String v2CommonList, String wiredSourceStepOneImage, String softAPModeResetImage, String deviceManagerWiredAddDevice, String deviceManagerAPAddDevice) {
            this.deviceManagerAddDevice = deviceManagerAddDevice;
            this.deviceManagerManualDetails = deviceManagerManualDetails;
            this.deviceManagerWork = deviceManagerWork;
            this.messageList = messageList;
            this.commonList = commonList;
            this.v2CommonList = v2CommonList;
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

        public String getV2CommonList() {
            return v2CommonList;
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

        public void setV2CommonList(String v2CommonList) {
            this.v2CommonList = v2CommonList;
        }

        public void setWiredSourceStepOneImage(String wiredSourceStepOneImage) {
            this.wiredSourceStepOneImage = wiredSourceStepOneImage;
        }

        /**
         * Leaves all ten fields null.
         */
        public DeviceModelImagesBean() {
        }
    }
}
