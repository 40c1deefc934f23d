/*
 * Models a response envelope (a string code, a success flag and a message) around a DataBean whose
 * fields, nested beans and lists hold the returned device values. Every class here is a mutable
 * Serializable holder with public fields, matching getters and setters, a no-argument constructor
 * and an all-fields constructor. No method validates, converts or derives any value. Each
 * toString() writes a brace-delimited name:value listing, and DataBean passes its three lists
 * through listToString, which calls each element's own toString(), so printing the envelope walks
 * the whole object tree.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation stops release builds that shrink code from removing or renaming
 * this class, so its field names stay exactly as written here.
 */
@Keep
public class DeviceDeviceInfoResp implements Serializable {
    /**
     * Held as a String rather than a number, so any comparison against it must be a string
     * comparison.
     */
    public String code;
    public DataBean data;
    /**
     * A primitive boolean, so it is false until set; an envelope built with the no-argument
     * constructor reads as unsuccessful.
     */
    public boolean success;
    public String msg;

    @Override
    public String toString() {
        // Strings are printed without quotes and null references print as null; for example, code
        // "0", success true and no data or message give {code:0,data:null,success:true,msg:null}.
        return "{" +
                "code:" + code +
                ",data:" + data +
                ",success:" + success +
                ",msg:" + msg +
                '}';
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
     * Stores the given DataBean reference as it is, so later changes made through the caller's
     * reference show up in this envelope.
     */
    public DeviceDeviceInfoResp(String code, DataBean data, boolean success, String msg) {
        this.code = code;
        this.data = data;
        this.success = success;
        this.msg = msg;
    }

    /**
     * Leaves code, data and msg null and success false until they are filled through the public
     * fields or the setters.
     */
    public DeviceDeviceInfoResp() {
    }

    /**
     * Referenced from DeviceChannelsBean.channelServiceInfo, but declared at the envelope level
     * rather than inside DataBean; both int fields are 0 until set.
     */
    public static class ChannelServiceInfoBean implements Serializable {
        public int videoService;
        public int cloudStorageService;

        @Override
        public String toString() {
            // With videoService 1 and cloudStorageService 0, this returns
            // {videoService:1,cloudStorageService:0}.
            return "{" +
                    "videoService:" + videoService +
                    ",cloudStorageService:" + cloudStorageService +
                    '}';
        }

        public int getCloudStorageService() {
            return cloudStorageService;
        }

        public int getVideoService() {
            return videoService;
        }

        public void setCloudStorageService(int cloudStorageService) {
            this.cloudStorageService = cloudStorageService;
        }

        public void setVideoService(int videoService) {
            this.videoService = videoService;
        }

        public ChannelServiceInfoBean(int videoService, int cloudStorageService) {
            this.videoService = videoService;
            this.cloudStorageService = cloudStorageService;
        }

        public ChannelServiceInfoBean() {
        }
    }

    /**
     * Carries the payload of the envelope: scalar values, an OrgBean, two nested info beans, and
     * three lists, one of which holds DeviceChannelsBean entries. The class implements
     * Serializable, so Java serialization of an instance succeeds only if every non-null nested
     * object, including the list objects, is serializable too.
     */
    public static class DataBean implements Serializable {
        public String companyId;
        public String ability;
        /**
         * Its elements are printed through listToString, so a null element makes toString() throw.
         */
        public List<Integer> abilityTypeList;
        public String brand;
        public List<String> businessList;
        public OrgBean org;
        /**
         * Boxed, unlike most numeric fields here, so canBeUpgrade and channelNum can be null:
         * toString() then prints null, and unboxing either one to int throws NullPointerException.
         */
        public Integer canBeUpgrade;
        public Integer channelNum;
        /**
         * Nothing ties this list's size to channelNum; the two are set and read independently.
         */
        public List<DeviceChannelsBean> deviceChannels;
        public int accessSource;
        public int platForm;
        public int onlineStatus;
        public String deviceCatalog;
        public int devType;
        public int devSubType;
        public int streamPort;
        public String devPassword;
        public String deviceId;
        public String deviceModel;
        public String name;
        /**
         * A primitive long, so an unset id reads as 0, unlike DeviceChannelsBean.id, which is a
         * nullable Long.
         */
        public long id;
        public String manufactorer;
        public String playToken;
        public String version;
        public String areaIndex;
        public String timeZone;
        public String areaDesc;
        /**
         * These time values and offset are kept as raw text; nothing in this class parses them or
         * checks them against timeZone.
         */
        public String beginSunTime;
        public String endSunTime;
        public String beginWeekSunTime;
        public String endWeekSunTime;
        public String offset;
        public TrusteeshipInfoBean trusteeshipInfo;
        public DeviceServiceInfoBean deviceServiceInfo;
        public int openDoorNum;

        @Override
        public String toString() {
            // Lists go through listToString, so a null list and an empty list both print as [],
            // while null nested beans such as org print as null. For example, abilityTypeList
            // [1,2] prints as abilityTypeList:[1,2].
            return "{" +
                    "companyId:" + companyId +
                    ",ability:" + ability +
                    ",abilityTypeList:" + listToString(abilityTypeList) +
                    ",brand:" + brand +
                    ",businessList:" + listToString(businessList) +
                    ",org:" + org +
                    ",canBeUpgrade:" + canBeUpgrade +
                    ",channelNum:" + channelNum +
                    ",deviceChannels:" + listToString(deviceChannels) +
                    ",accessSource:" + accessSource +
                    ",platForm:" + platForm +
                    ",onlineStatus:" + onlineStatus +
                    ",deviceCatalog:" + deviceCatalog +
                    ",devType:" + devType +
                    ",devSubType:" + devSubType +
                    ",streamPort:" + streamPort +
                    ",devPassword:" + devPassword +
                    ",deviceId:" + deviceId +
                    ",deviceModel:" + deviceModel +
                    ",name:" + name +
                    ",id:" + id +
                    ",manufactorer:" + manufactorer +
                    ",playToken:" + playToken +
                    ",version:" + version +
                    ",areaIndex:" + areaIndex +
                    ",timeZone:" + timeZone +
                    ",areaDesc:" + areaDesc +
                    ",beginSunTime:" + beginSunTime +
                    ",endSunTime:" + endSunTime +
                    ",beginWeekSunTime:" + beginWeekSunTime +
                    ",endWeekSunTime:" + endWeekSunTime +
                    ",offset:" + offset +
                    ",trusteeshipInfo:" + trusteeshipInfo +
                    ",deviceServiceInfo:" + deviceServiceInfo +
                    ",openDoorNum:" + openDoorNum +
                    '}';
        }

        public String getAbility() {
            return ability;
        }

        public List<Integer> getAbilityTypeList() {
            return abilityTypeList;
        }

        public int getAccessSource() {
            return accessSource;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public String getAreaIndex() {
            return areaIndex;
        }

        public String getBeginSunTime() {
            return beginSunTime;
        }

        public String getBeginWeekSunTime() {
            return beginWeekSunTime;
        }

        public String getBrand() {
            return brand;
        }

        public List<String> getBusinessList() {
            return businessList;
        }

        /**
         * May return null; assigning the result to an int unboxes it and throws
         * NullPointerException when the value is absent.
         */
        public Integer getCanBeUpgrade() {
            return canBeUpgrade;
        }

        public Integer getChannelNum() {
            return channelNum;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getDevPassword() {
            return devPassword;
        }

        public int getDevSubType() {
            return devSubType;
        }

        public int getDevType() {
            return devType;
        }

        public String getDeviceCatalog() {
            return deviceCatalog;
        }

        public List<DeviceChannelsBean> getDeviceChannels() {
            return deviceChannels;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public DeviceServiceInfoBean getDeviceServiceInfo() {
            return deviceServiceInfo;
        }

        public String getEndSunTime() {
            return endSunTime;
        }

        public String getEndWeekSunTime() {
            return endWeekSunTime;
        }

        public long getId() {
            return id;
        }

        public String getManufactorer() {
            return manufactorer;
        }

        public String getName() {
            return name;
        }

        public String getOffset() {
            return offset;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public int getOpenDoorNum() {
            return openDoorNum;
        }

        public OrgBean getOrg() {
            return org;
        }

        public int getPlatForm() {
            return platForm;
        }

        public String getPlayToken() {
            return playToken;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public TrusteeshipInfoBean getTrusteeshipInfo() {
            return trusteeshipInfo;
        }

        public String getVersion() {
            return version;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        /**
         * The parameter is a raw List, so the compiler does not check its element type. A list of
         * non-Integer values is accepted here and fails only when an element is later read as an
         * Integer. The same holds for setBusinessList and setDeviceChannels.
         */
        public void setAbilityTypeList(List abilityTypeList) {
            this.abilityTypeList = abilityTypeList;
        }

        public void setAccessSource(int accessSource) {
            this.accessSource = accessSource;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public void setAreaIndex(String areaIndex) {
            this.areaIndex = areaIndex;
        }

        public void setBeginSunTime(String beginSunTime) {
            this.beginSunTime = beginSunTime;
        }

        public void setBeginWeekSunTime(String beginWeekSunTime) {
            this.beginWeekSunTime = beginWeekSunTime;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBusinessList(List businessList) {
            this.businessList = businessList;
        }

        public void setCanBeUpgrade(Integer canBeUpgrade) {
            this.canBeUpgrade = canBeUpgrade;
        }

        public void setChannelNum(Integer channelNum) {
            this.channelNum = channelNum;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDevPassword(String devPassword) {
            this.devPassword = devPassword;
        }

        public void setDevSubType(int devSubType) {
            this.devSubType = devSubType;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public void setDeviceCatalog(String deviceCatalog) {
            this.deviceCatalog = deviceCatalog;
        }

        public void setDeviceChannels(List deviceChannels) {
            this.deviceChannels = deviceChannels;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceServiceInfo(DeviceServiceInfoBean deviceServiceInfo) {
            this.deviceServiceInfo = deviceServiceInfo;
        }

        public void setEndSunTime(String endSunTime) {
            this.endSunTime = endSunTime;
        }

        public void setEndWeekSunTime(String endWeekSunTime) {
            this.endWeekSunTime = endWeekSunTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setManufactorer(String manufactorer) {
            this.manufactorer = manufactorer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setOpenDoorNum(int openDoorNum) {
            this.openDoorNum = openDoorNum;
        }

        public void setOrg(OrgBean org) {
            this.org = org;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public void setPlayToken(String playToken) {
            this.playToken = playToken;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTrusteeshipInfo(TrusteeshipInfoBean trusteeshipInfo) {
            this.trusteeshipInfo = trusteeshipInfo;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The arguments follow the field declaration order and are stored by reference, so the
         * three lists and the nested beans stay shared with the caller. If a field is added, this
         * signature, the field list and toString() all need the same change.
         */
        public DataBean(String companyId, String ability, List abilityTypeList, String brand, List businessList,
                        OrgBean org, Integer canBeUpgrade, Integer channelNum, List deviceChannels,
                        int accessSource, int platForm, int onlineStatus, String deviceCatalog, int devType,
                        int devSubType, int streamPort, String devPassword, String deviceId, String deviceModel,
                        String name, long id, String manufactorer, String playToken, String version, String areaIndex,
                        String timeZone, String areaDesc, String beginSunTime, String endSunTime, String beginWeekSunTime,
                        String endWeekSunTime, String offset, TrusteeshipInfoBean trusteeshipInfo,
                        DeviceServiceInfoBean deviceServiceInfo, int openDoorNum) {
            this.companyId = companyId;
            this.ability = ability;
            this.abilityTypeList = abilityTypeList;
            this.brand = brand;
            this.businessList = businessList;
            this.org = org;
            this.canBeUpgrade = canBeUpgrade;
            this.channelNum = channelNum;
            this.deviceChannels = deviceChannels;
            this.accessSource = accessSource;
            this.platForm = platForm;
            this.onlineStatus = onlineStatus;
            this.deviceCatalog = deviceCatalog;
            this.devType = devType;
            this.devSubType = devSubType;
            this.streamPort = streamPort;
            this.devPassword = devPassword;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.name = name;
            this.id = id;
            this.manufactorer = manufactorer;
            this.playToken = playToken;
            this.version = version;
            this.areaIndex = areaIndex;
            this.timeZone = timeZone;
            this.areaDesc = areaDesc;
            this.beginSunTime = beginSunTime;
            this.endSunTime = endSunTime;
            this.beginWeekSunTime = beginWeekSunTime;
            this.endWeekSunTime = endWeekSunTime;
            this.offset = offset;
            this.trusteeshipInfo = trusteeshipInfo;
            this.deviceServiceInfo = deviceServiceInfo;
            this.openDoorNum = openDoorNum;
        }

        /**
         * Leaves object fields null and numeric fields 0 until they are filled through the public
         * fields or the setters.
         */
        public DataBean() {
        }

        /**
         * Describes one entry of DataBean.deviceChannels, with mostly string fields plus an int
         * onlineStatus, a Long id and a nested ChannelServiceInfoBean.
         */
        public static class DeviceChannelsBean implements Serializable {
            public String ability;
            public String cameraStatus;
            public String channelId;
            public String channelName;
            public String deviceId;
            /**
             * Boxed, so it can be null; getId() passes that null on, and unboxing it to long
             * throws NullPointerException.
             */
            public Long id;
            public String channelPicUrl;
            public String remindStatus;
            public String shareFunctions;
            public String shareStatus;
            public int onlineStatus;
            public String storageStrategyStatus;
            public ChannelServiceInfoBean channelServiceInfo;

            @Override
            public String toString() {
                // Prints every field in declaration order, and channelServiceInfo is printed
                // through its own toString(), or as null. This is the text listToString inserts
                // for each channel of DataBean.
                return "{" +
                        "ability:" + ability +
                        ",cameraStatus:" + cameraStatus +
                        ",channelId:" + channelId +
                        ",channelName:" + channelName +
                        ",deviceId:" + deviceId +
                        ",id:" + id +
                        ",channelPicUrl:" + channelPicUrl +
                        ",remindStatus:" + remindStatus +
                        ",shareFunctions:" + shareFunctions +
                        ",shareStatus:" + shareStatus +
                        ",onlineStatus:" + onlineStatus +
                        ",storageStrategyStatus:" + storageStrategyStatus +
                        ",channelServiceInfo:" + channelServiceInfo +
                        '}';
            }

            public String getAbility() {
                return ability;
            }

            public String getCameraStatus() {
                return cameraStatus;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannelPicUrl() {
                return channelPicUrl;
            }

            public ChannelServiceInfoBean getChannelServiceInfo() {
                return channelServiceInfo;
            }

            public String getDeviceId() {
                return deviceId;
            }

            /**
             * Returns the boxed value as it is, including null.
             */
            public Long getId() {
                return id;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public String getRemindStatus() {
                return remindStatus;
            }

            public String getShareFunctions() {
                return shareFunctions;
            }

            public String getShareStatus() {
                return shareStatus;
            }

            public String getStorageStrategyStatus() {
                return storageStrategyStatus;
            }

            public void setAbility(String ability) {
                this.ability = ability;
            }

            public void setCameraStatus(String cameraStatus) {
                this.cameraStatus = cameraStatus;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelPicUrl(String channelPicUrl) {
                this.channelPicUrl = channelPicUrl;
            }

            public void setChannelServiceInfo(ChannelServiceInfoBean channelServiceInfo) {
                this.channelServiceInfo = channelServiceInfo;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setRemindStatus(String remindStatus) {
                this.remindStatus = remindStatus;
            }

            public void setShareFunctions(String shareFunctions) {
                this.shareFunctions = shareFunctions;
            }

            public void setShareStatus(String shareStatus) {
                this.shareStatus = shareStatus;
            }

            public void setStorageStrategyStatus(String storageStrategyStatus) {
                this.storageStrategyStatus = storageStrategyStatus;
            }

            /**
             * Stores every argument by reference in declaration order; channelServiceInfo stays
             * shared with the caller.
             */
            public DeviceChannelsBean(String ability, String cameraStatus, String channelId, String channelName,
                                      String deviceId, Long id, String channelPicUrl, String remindStatus,
                                      String shareFunctions, String shareStatus, int onlineStatus,
                                      String storageStrategyStatus, ChannelServiceInfoBean channelServiceInfo) {
                this.ability = ability;
                this.cameraStatus = cameraStatus;
                this.channelId = channelId;
                this.channelName = channelName;
                this.deviceId = deviceId;
                this.id = id;
                this.channelPicUrl = channelPicUrl;
                this.remindStatus = remindStatus;
                this.shareFunctions = shareFunctions;
                this.shareStatus = shareStatus;
                this.onlineStatus = onlineStatus;
                this.storageStrategyStatus = storageStrategyStatus;
                this.channelServiceInfo = channelServiceInfo;
            }

            public DeviceChannelsBean() {
            }

        }

    // Formats the list elements as "[a,b,...]"
    public String listToString(List list) {
            // Null and empty input both return [], so the result cannot tell the two apart.
            if (list == null || list.size() == 0) {
                return "[]";
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                for (Object channelsBean : list) {
                    // Calls toString() on each element, so every element must be non-null or a
                    // NullPointerException is thrown here.
                    stringBuffer.append(channelsBean.toString());
                    stringBuffer.append(",");
                }
                // Removes the comma after the last element; this is always preceded by at least
                // one append, because the size check above rules out an empty list. For a list
                // [1,2] the buffer goes from [1,2, to [1,2 and then to [1,2].
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                stringBuffer.append("]");
                return stringBuffer.toString();
            }

        }
    }

    /**
     * Held by DataBean.deviceServiceInfo; its three int fields are 0 until set.
     */
    public static class DeviceServiceInfoBean implements Serializable {

        public int serviceAvailable;
        public int vtoService;
        public int cloudStorageAccess;

        public int getCloudStorageAccess() {
            return cloudStorageAccess;
        }

        public int getServiceAvailable() {
            return serviceAvailable;
        }

        public int getVtoService() {
            return vtoService;
        }

        public void setCloudStorageAccess(int cloudStorageAccess) {
            this.cloudStorageAccess = cloudStorageAccess;
        }

        public void setServiceAvailable(int serviceAvailable) {
            this.serviceAvailable = serviceAvailable;
        }

        public void setVtoService(int vtoService) {
            this.vtoService = vtoService;
        }

        @Override
        public String toString() {
            // With the values 1, 0 and 1, this returns
            // {serviceAvailable:1,vtoService:0,cloudStorageAccess:1}.
            return "{" +
                    "serviceAvailable:" + serviceAvailable +
                    ",vtoService:" + vtoService +
                    ",cloudStorageAccess:" + cloudStorageAccess +
                    '}';
        }

        public DeviceServiceInfoBean(int serviceAvailable, int vtoService, int cloudStorageAccess) {
            this.serviceAvailable = serviceAvailable;
            this.vtoService = vtoService;
            this.cloudStorageAccess = cloudStorageAccess;
        }

        public DeviceServiceInfoBean() {
        }
    }

    /**
     * Held by DataBean.org. It has its own companyId, and nothing here keeps it equal to
     * DataBean.companyId.
     */
    public static class OrgBean implements Serializable {

        public String orgId;
        public String companyId;
        public String orgName;

        public String getCompanyId() {
            return companyId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        @Override
        public String toString() {
            // Null string fields print as null, for example
            // {orgId:null,companyId:null,orgName:null} after the no-argument constructor.
            return "{" +
                    "orgId:" + orgId +
                    ",companyId:" + companyId +
                    ",orgName:" + orgName +
                    '}';
        }

        public OrgBean(String orgId, String companyId, String orgName) {
            this.orgId = orgId;
            this.companyId = companyId;
            this.orgName = orgName;
        }

        public OrgBean() {
        }
    }

    /**
     * Held by DataBean.trusteeshipInfo; support and status are ints that are 0 until set, while
     * installerNo is a String.
     */
    public static class TrusteeshipInfoBean implements Serializable {

        public int support;
        public int status;
        public String installerNo;

        @Override
        public String toString() {
            // With support 1, status 0 and installerNo "A1", this returns
            // {support:1,status:0,installerNo:A1}.
            return "{" +
                    "support:" + support +
                    ",status:" + status +
                    ",installerNo:" + installerNo +
                    '}';
        }

        public String getInstallerNo() {
            return installerNo;
        }

        public int getStatus() {
            return status;
        }

        public int getSupport() {
            return support;
        }

        public void setInstallerNo(String installerNo) {
            this.installerNo = installerNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        /**
         * The argument order (support, status, installerNo) matches the field order and the
         * toString() order.
         */
        public TrusteeshipInfoBean(int support, int status, String installerNo) {
            this.support = support;
            this.status = status;
            this.installerNo = installerNo;
        }

        public TrusteeshipInfoBean() {
        }
    }
}
