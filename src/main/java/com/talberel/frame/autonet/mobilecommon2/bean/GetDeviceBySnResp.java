/*
 * Holds a response envelope (a text code, an error message, a success flag and one DataBean
 * payload) as a tree of plain Serializable beans. DataBean holds a list of ChannelsBean entries,
 * each with its own list of ResolutionsBean. It also holds one DevicePermissionVOBean, which
 * carries a list of PermissionTypeListBean. Every class exposes public fields next to getters and
 * setters, so a direct field write and a setter call change the same state, and no method
 * validates, copies or derives a value. The toString methods call down the tree, using a per-class
 * listToString helper for nested lists, so one call on the envelope renders the whole response as
 * one brace-and-colon string.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation tells the build's code shrinking to retain this class and not strip
 * or rename it; the annotation is written on the outer class, and the nested classes below carry
 * none of their own.
 */
@Keep
public class GetDeviceBySnResp implements Serializable {
    /**
     * Kept as a String, not a number; nothing in this class compares it or ties it to success, so
     * code and success can disagree and a caller has to choose which one to test.
     */
    public String code;
    /**
     * Null until a constructor or setData supplies a payload; on failure responses nothing here
     * guarantees it is filled, so readers must null-check before calling into it.
     */
    public DataBean data;
    /**
     * Free text that no method fills, clears or checks when success or code change.
     */
    public String errMsg;
    /**
     * Primitive, so it reads false after the no-arg constructor rather than null.
     */
    public boolean success;

    /**
     * Stores the four arguments exactly as given; data is kept by reference, so later changes made
     * through that DataBean show up when read back through this envelope.
     */
    public GetDeviceBySnResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Accessors over the public fields add nothing to them: getCode and getErrMsg can return null,
     * and getData returns the same DataBean object that field access would.
     */
    public String getCode() {
        return this.code;
    }

    public DataBean getData() {
        return this.data;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    /**
     * Returns the primitive field, false when neither the full constructor nor setSuccess set it.
     */
    public boolean getSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the payload reference; the previous DataBean is not changed or copied, just no
     * longer referenced here.
     */
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * String concatenation turns a null code, data or errMsg into the text null, while a non-null
     * data is expanded through DataBean.toString, which in turn expands channels and permissions.
     * Example: code "0", data null, errMsg null, success true gives
     * {code:0,data:null,errMsg:null,success:true}. Keys and values are not quoted, so the output
     * cannot be parsed back as JSON.
     */
    @Override
    public String toString() {
        return "{code:" + this.code + ",data:" + this.data + ",errMsg:" + this.errMsg + ",success:" + this.success + "}";
    }

    /**
     * Leaves every field at its Java default: code, data and errMsg null and success false, to be
     * filled later through setters or direct field writes.
     */
    public GetDeviceBySnResp() {}

    /**
     * Payload object: a flat set of device attributes plus the channels list and the permission
     * object. All fields are public, so they can be read and written without the accessors below,
     * and the accessors apply no conversion.
     */
    public static class DataBean implements Serializable {
        public String ability;
        public String abnormalCode;
        /**
         * An int, while the neighbouring sourceType field is a String; the class never maps one to
         * the other.
         */
        public int accessSource;
        public String appId;
        public String areaDesc;
        public int areaIndex;
        public String baseline;
        public String beginSunTime;
        public String beginWeekSunTime;
        public String brand;
        /**
         * Like every boolean here, defaults to false when the no-arg constructor is used, so an
         * absent value cannot be told apart from an explicit false.
         */
        public boolean canBeUpgrade;
        public boolean chargePermissionBoolean;
        /**
         * Holds whatever list reference was supplied and may be null; toString renders both null
         * and an empty list as [] through listToString.
         */
        public List<ChannelsBean> channels;
        public boolean chargeFlag;
        public String companyId;
        /**
         * Stored as a raw long; no method here converts or formats it, and toString prints the
         * bare number. The same holds for updateTime and the deposit and share start and end
         * times.
         */
        public long createTime;
        public String createUser;
        public boolean devAbnormalAbility;
        public String devIp;
        /**
         * Kept independently of devMacLowerStr below; nothing in this class lowercases devMac or
         * keeps the two fields in step, so updating one leaves the other as it was.
         */
        public String devMac;
        public String devMacLowerStr;
        public int devSource;
        public int devSubType;
        public int devType;
        public String deviceCatalog;
        public String deviceId;
        public String deviceModel;
        /**
         * This object has its own shareEndTime, sharePeriod and shareStartTime fields, separate
         * from the same-named fields on DataBean; setting one set leaves the other unchanged.
         */
        public DevicePermissionVOBean devicePermissionVO;
        public boolean dstEnable;
        public int encryptMode;
        public String endSunTime;
        public String endWeekSunTime;
        public int isRootIot;
        /**
         * Both id and deviceId exist as separate Strings; no code here relates them, so a caller
         * must pick the one it needs.
         */
        public String id;
        public String lastVersion;
        public boolean linkEnable;
        public String manufactorer;
        public int maxChannelNum;
        public String name;
        public String ownerAreaCode;
        public String ownerTel;
        public int platForm;
        public String playInfo;
        public String playToken;
        /**
         * A String, while share2CStatus further down is a boolean; each is read and written on its
         * own.
         */
        public String shareStatus;
        public String siteId;
        public String siteName;
        public String sourceType;
        public int status;
        public int streamPort;
        public int timeZone;
        public String timeZoneDesc;
        /**
         * Declared as a String, unlike the boolean dstEnable and linkEnable, so an unset value is
         * null rather than false.
         */
        public String tlsEnable;
        public long updateTime;
        public String updateUser;
        public String version;
        public String webStatus;
        public int depositPeriod;
        public long depositStartTime;
        public String share2CEmail;
        public boolean share2CStatus;
        public long shareEndTime;
        public int sharePeriod;
        public long shareStartTime;
        public int detectionStatus;

        /**
         * Parameter order differs from field declaration order: beginSunTime follows
         * chargePermissionBoolean, and devicePermissionVOBean, maxChannelNum, tlsEnable and
         * detectionStatus come last. Many neighbouring parameters share a type (runs of String,
         * int or long), so an argument passed in the wrong position still compiles and quietly
         * lands in the wrong field. The body assigns every field exactly once.
         */
        public DataBean(String ability, String abnormalCode, int accessSource, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, boolean chargePermissionBoolean, String beginSunTime, String beginWeekSunTime, String endSunTime, String endWeekSunTime, List<ChannelsBean> channels, boolean chargeFlag, String companyId, long createTime, String createUser, boolean devAbnormalAbility, String devIp, String devMac, String devMacLowerStr, int devSource, int devSubType, int devType, String deviceCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, int isRootIot, String lastVersion, boolean linkEnable, String manufactorer, String name, String ownerTel, String ownerAreaCode, int platForm, String sourceType, String playInfo, String playToken, String siteId, String siteName, int status, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, int depositPeriod, long depositStartTime, String share2CEmail, boolean share2CStatus, long shareEndTime, int sharePeriod, long shareStartTime, String shareStatus, String version, String webStatus, DevicePermissionVOBean devicePermissionVOBean, int maxChannelNum, String tlsEnable, int detectionStatus) {
            this.ability = ability;
            this.abnormalCode = abnormalCode;
            this.accessSource = accessSource;
            this.appId = appId;
            this.areaDesc = areaDesc;
            this.areaIndex = areaIndex;
            this.baseline = baseline;
            this.brand = brand;
            this.canBeUpgrade = canBeUpgrade;
            this.chargePermissionBoolean = chargePermissionBoolean;
            this.beginSunTime = beginSunTime;
            this.beginWeekSunTime = beginWeekSunTime;
            this.endSunTime = endSunTime;
            this.endWeekSunTime = endWeekSunTime;
            // Stores the caller's list itself, not a copy, so the caller and this bean see the
            // same additions and removals afterwards.
            this.channels = channels;
            this.chargeFlag = chargeFlag;
            this.companyId = companyId;
            this.createTime = createTime;
            this.createUser = createUser;
            this.devAbnormalAbility = devAbnormalAbility;
            this.devIp = devIp;
            this.devMac = devMac;
            this.devMacLowerStr = devMacLowerStr;
            this.devSource = devSource;
            this.devSubType = devSubType;
            this.devType = devType;
            this.deviceCatalog = deviceCatalog;
            this.deviceId = deviceId;
            this.deviceModel = deviceModel;
            this.dstEnable = dstEnable;
            this.encryptMode = encryptMode;
            this.id = id;
            this.isRootIot = isRootIot;
            this.lastVersion = lastVersion;
            this.linkEnable = linkEnable;
            this.manufactorer = manufactorer;
            this.name = name;
            this.ownerTel = ownerTel;
            this.ownerAreaCode = ownerAreaCode;
            this.platForm = platForm;
            this.sourceType = sourceType;
            this.playInfo = playInfo;
            this.playToken = playToken;
            this.siteId = siteId;
            this.siteName = siteName;
            this.status = status;
            this.streamPort = streamPort;
            this.timeZone = timeZone;
            this.timeZoneDesc = timeZoneDesc;
            this.updateTime = updateTime;
            this.updateUser = updateUser;
            this.depositPeriod = depositPeriod;
            this.depositStartTime = depositStartTime;
            this.share2CEmail = share2CEmail;
            this.share2CStatus = share2CStatus;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.shareStartTime = shareStartTime;
            this.shareStatus = shareStatus;
            this.version = version;
            this.webStatus = webStatus;
            // The parameter named devicePermissionVOBean fills the field named devicePermissionVO;
            // the object is kept by reference.
            this.devicePermissionVO = devicePermissionVOBean;
            this.maxChannelNum = maxChannelNum;
            this.tlsEnable = tlsEnable;
            this.detectionStatus = detectionStatus;
        }

        /**
         * Getters return fields as stored, with no defaults or fallbacks: String and object
         * results may be null, and numeric and boolean ones fall back to 0 or false when nothing
         * was set.
         */
        public String getAbility() {
            return this.ability;
        }

        public String getAbnormalCode() {
            return this.abnormalCode;
        }

        public int getAccessSource() {
            return this.accessSource;
        }

        public String getAppId() {
            return this.appId;
        }

        public String getAreaDesc() {
            return this.areaDesc;
        }

        public int getAreaIndex() {
            return this.areaIndex;
        }

        public String getBaseline() {
            return this.baseline;
        }

        public String getBeginSunTime() {
            return this.beginSunTime;
        }

        public String getBeginWeekSunTime() {
            return this.beginWeekSunTime;
        }

        public String getBrand() {
            return this.brand;
        }

        public boolean getCanBeUpgrade() {
            return this.canBeUpgrade;
        }

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * bean's channels; it may also return null.
         */
        public List<ChannelsBean> getChannels() {
            return this.channels;
        }

        public boolean getChargeFlag() {
            return this.chargeFlag;
        }

        public boolean getChargePermissionBoolean() {
            return this.chargePermissionBoolean;
        }

        public String getCompanyId() {
            return this.companyId;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public String getCreateUser() {
            return this.createUser;
        }

        public int getDepositPeriod() {
            return this.depositPeriod;
        }

        public long getDepositStartTime() {
            return this.depositStartTime;
        }

        /**
         * Returns 0 when the no-arg constructor was used and setDetectionStatus was never called.
         */
        public int getDetectionStatus() { return this.detectionStatus; }

        public boolean getDevAbnormalAbility() {
            return this.devAbnormalAbility;
        }

        public String getDevIp() {
            return this.devIp;
        }

        public String getDevMac() {
            return this.devMac;
        }

        public String getDevMacLowerStr() {
            return this.devMacLowerStr;
        }

        public int getDevSource() {
            return this.devSource;
        }

        public int getDevSubType() {
            return this.devSubType;
        }

        public int getDevType() {
            return this.devType;
        }

        public String getDeviceCatalog() {
            return this.deviceCatalog;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getDeviceModel() {
            return this.deviceModel;
        }

        /**
         * May be null; toString then prints devicePermissionVO:null rather than an empty object.
         */
        public DevicePermissionVOBean getDevicePermissionVO() {
            return this.devicePermissionVO;
        }

        public boolean getDstEnable() {
            return this.dstEnable;
        }

        public int getEncryptMode() {
            return this.encryptMode;
        }

        public String getEndSunTime() {
            return this.endSunTime;
        }

        public String getEndWeekSunTime() {
            return this.endWeekSunTime;
        }

        public String getId() {
            return this.id;
        }

        public int getIsRootIot() {
            return this.isRootIot;
        }

        public String getLastVersion() {
            return this.lastVersion;
        }

        public boolean getLinkEnable() {
            return this.linkEnable;
        }

        public String getManufactorer() {
            return this.manufactorer;
        }

        public int getMaxChannelNum() {
            return this.maxChannelNum;
        }

        public String getName() {
            return this.name;
        }

        public String getOwnerAreaCode() {
            return this.ownerAreaCode;
        }

        public String getOwnerTel() {
            return this.ownerTel;
        }

        public int getPlatForm() {
            return this.platForm;
        }

        public String getPlayInfo() {
            return this.playInfo;
        }

        public String getPlayToken() {
            return this.playToken;
        }

        public String getShare2CEmail() {
            return this.share2CEmail;
        }

        public boolean getShare2CStatus() {
            return this.share2CStatus;
        }

        public long getShareEndTime() {
            return this.shareEndTime;
        }

        public int getSharePeriod() {
            return this.sharePeriod;
        }

        public long getShareStartTime() {
            return this.shareStartTime;
        }

        public String getShareStatus() {
            return this.shareStatus;
        }

        public String getSiteId() {
            return this.siteId;
        }

        public String getSiteName() {
            return this.siteName;
        }

        public String getSourceType() {
            return this.sourceType;
        }

        public int getStatus() {
            return this.status;
        }

        public int getStreamPort() {
            return this.streamPort;
        }

        public int getTimeZone() {
            return this.timeZone;
        }

        public String getTimeZoneDesc() {
            return this.timeZoneDesc;
        }

        public String getTlsEnable() {
            return this.tlsEnable;
        }

        public long getUpdateTime() {
            return this.updateTime;
        }

        public String getUpdateUser() {
            return this.updateUser;
        }

        public String getVersion() {
            return this.version;
        }

        public String getWebStatus() {
            return this.webStatus;
        }

        /**
         * Setters assign without checks: null, empty strings, zero and negative numbers are all
         * stored as passed.
         */
        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setAbnormalCode(String abnormalCode) {
            this.abnormalCode = abnormalCode;
        }

        public void setAccessSource(int accessSource) {
            this.accessSource = accessSource;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public void setAreaIndex(int areaIndex) {
            this.areaIndex = areaIndex;
        }

        public void setBaseline(String baseline) {
            this.baseline = baseline;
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

        public void setCanBeUpgrade(boolean canBeUpgrade) {
            this.canBeUpgrade = canBeUpgrade;
        }

        /**
         * Stores the list by reference, the same as the constructor does, replacing the previous
         * list without touching it.
         */
        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setChargeFlag(boolean chargeFlag) {
            this.chargeFlag = chargeFlag;
        }

        public void setChargePermissionBoolean(boolean chargePermissionBoolean) {
            this.chargePermissionBoolean = chargePermissionBoolean;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDepositPeriod(int depositPeriod) {
            this.depositPeriod = depositPeriod;
        }

        public void setDepositStartTime(long depositStartTime) {
            this.depositStartTime = depositStartTime;
        }

        /**
         * The parameter is named status but writes detectionStatus; the separate status field is
         * left untouched.
         */
        public void setDetectionStatus(int status) { this.detectionStatus = status; }

        public void setDevAbnormalAbility(boolean devAbnormalAbility) {
            this.devAbnormalAbility = devAbnormalAbility;
        }

        public void setDevIp(String devIp) {
            this.devIp = devIp;
        }

        public void setDevMac(String devMac) {
            this.devMac = devMac;
        }

        public void setDevMacLowerStr(String devMacLowerStr) {
            this.devMacLowerStr = devMacLowerStr;
        }

        public void setDevSource(int devSource) {
            this.devSource = devSource;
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

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        /**
         * Replaces the permission object reference; the old object is not modified.
         */
        public void setDevicePermissionVO(DevicePermissionVOBean devicePermissionVOBean) {
            this.devicePermissionVO = devicePermissionVOBean;
        }

        public void setDstEnable(boolean dstEnable) {
            this.dstEnable = dstEnable;
        }

        public void setEncryptMode(int encryptMode) {
            this.encryptMode = encryptMode;
        }

        public void setEndSunTime(String endSunTime) {
            this.endSunTime = endSunTime;
        }

        public void setEndWeekSunTime(String endWeekSunTime) {
            this.endWeekSunTime = endWeekSunTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRootIot(int isRootIot) {
            this.isRootIot = isRootIot;
        }

        public void setLastVersion(String lastVersion) {
            this.lastVersion = lastVersion;
        }

        public void setLinkEnable(boolean linkEnable) {
            this.linkEnable = linkEnable;
        }

        public void setManufactorer(String manufactorer) {
            this.manufactorer = manufactorer;
        }

        public void setMaxChannelNum(int maxChannelNum) {
            this.maxChannelNum = maxChannelNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnerAreaCode(String ownerAreaCode) {
            this.ownerAreaCode = ownerAreaCode;
        }

        public void setOwnerTel(String ownerTel) {
            this.ownerTel = ownerTel;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public void setPlayInfo(String playInfo) {
            this.playInfo = playInfo;
        }

        public void setPlayToken(String playToken) {
            this.playToken = playToken;
        }

        public void setShare2CEmail(String share2CEmail) {
            this.share2CEmail = share2CEmail;
        }

        public void setShare2CStatus(boolean share2CStatus) {
            this.share2CStatus = share2CStatus;
        }

        public void setShareEndTime(long shareEndTime) {
            this.shareEndTime = shareEndTime;
        }

        public void setSharePeriod(int sharePeriod) {
            this.sharePeriod = sharePeriod;
        }

        public void setShareStartTime(long shareStartTime) {
            this.shareStartTime = shareStartTime;
        }

        public void setShareStatus(String shareStatus) {
            this.shareStatus = shareStatus;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStreamPort(int streamPort) {
            this.streamPort = streamPort;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public void setTimeZoneDesc(String timeZoneDesc) {
            this.timeZoneDesc = timeZoneDesc;
        }

        /**
         * The parameter is named status but writes tlsEnable, which is a String, not the int
         * status field.
         */
        public void setTlsEnable(String status) { this.tlsEnable = status; }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWebStatus(String webStatus) {
            this.webStatus = webStatus;
        }

        /**
         * Returns [] for a null or empty list; otherwise it writes [, then each element's toString
         * followed by a comma, then trims the final comma and closes the bracket. Example: two
         * elements rendering as {a} and {b} build [{a},{b}, and the trim yields [{a},{b}]. A null
         * element makes obj.toString() throw NullPointerException. toString uses this helper for
         * channels.
         */
        public String listToString(List<?> list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            // Every element, including the last, gets a comma after it; the early return above
            // guarantees at least one element, so the delete below always removes a comma and
            // never the opening bracket.
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            // Closing bracket goes on only after the trim, otherwise the delete would remove it
            // instead of the comma.
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        @Override
        public String toString() {
            // Fields appear in constructor-parameter order, not declaration order. channels goes
            // through listToString, so null and empty both print as []. devicePermissionVO is
            // concatenated directly, so a null prints as null and a non-null one is expanded by
            // its own toString.
            return "{ability:" + this.ability + ",abnormalCode:" + this.abnormalCode + ",accessSource:" + this.accessSource + ",appId:" + this.appId + ",areaDesc:" + this.areaDesc + ",areaIndex:" + this.areaIndex + ",baseline:" + this.baseline + ",brand:" + this.brand + ",canBeUpgrade:" + this.canBeUpgrade + ",chargePermissionBoolean:" + this.chargePermissionBoolean + ",beginSunTime:" + this.beginSunTime + ",beginWeekSunTime:" + this.beginWeekSunTime + ",endSunTime:" + this.endSunTime + ",endWeekSunTime:" + this.endWeekSunTime + ",channels:" + listToString(this.channels) + ",chargeFlag:" + this.chargeFlag + ",companyId:" + this.companyId + ",createTime:" + this.createTime + ",createUser:" + this.createUser + ",devAbnormalAbility:" + this.devAbnormalAbility + ",devIp:" + this.devIp + ",devMac:" + this.devMac + ",devMacLowerStr:" + this.devMacLowerStr + ",devSource:" + this.devSource + ",devSubType:" + this.devSubType + ",devType:" + this.devType + ",deviceCatalog:" + this.deviceCatalog + ",deviceId:" + this.deviceId + ",deviceModel:" + this.deviceModel + ",dstEnable:" + this.dstEnable + ",encryptMode:" + this.encryptMode + ",id:" + this.id + ",isRootIot:" + this.isRootIot + ",lastVersion:" + this.lastVersion + ",linkEnable:" + this.linkEnable + ",manufactorer:" + this.manufactorer + ",name:" + this.name + ",ownerTel:" + this.ownerTel + ",ownerAreaCode:" + this.ownerAreaCode + ",platForm:" + this.platForm + ",sourceType:" + this.sourceType + ",playInfo:" + this.playInfo + ",playToken:" + this.playToken + ",siteId:" + this.siteId + ",siteName:" + this.siteName + ",status:" + this.status + ",streamPort:" + this.streamPort + ",timeZone:" + this.timeZone + ",timeZoneDesc:" + this.timeZoneDesc + ",updateTime:" + this.updateTime + ",updateUser:" + this.updateUser + ",depositPeriod:" + this.depositPeriod + ",depositStartTime:" + this.depositStartTime + ",share2CEmail:" + this.share2CEmail + ",share2CStatus:" + this.share2CStatus + ",shareEndTime:" + this.shareEndTime + ",sharePeriod:" + this.sharePeriod + ",shareStartTime:" + this.shareStartTime + ",shareStatus:" + this.shareStatus + ",version:" + this.version + ",webStatus:" + this.webStatus + ",devicePermissionVO:" + this.devicePermissionVO + ",maxChannelNum:" + this.maxChannelNum + ",tlsEnable:" + this.tlsEnable + ",detectionStatus:" + this.detectionStatus + "}";
        }

        /**
         * Leaves every field at its Java default: references null, numbers 0, booleans false,
         * ready for setters or direct field writes.
         */
        public DataBean() {}

        /**
         * One element of DataBean.channels. It repeats some attribute names from its parent
         * (deviceId, companyId, playToken, createTime, updateTime), but these are separate fields
         * with no link to DataBean's values.
         */
        public static class ChannelsBean implements Serializable {
            public String channelAbility;
            public String channelCatalog;
            public String channelId;
            public String channelIp;
            public String channelMac;
            public String channelModel;
            public String channelName;
            public String channelPicUrl;
            public String channelRemark;
            public int channelType;
            public String companyId;
            public long createTime;
            public String createUser;
            public String deviceId;
            /**
             * A plain boolean flag, separate from DataBean's int encryptMode; nothing here relates
             * the two.
             */
            public boolean encrypt;
            public String productId;
            public int h;
            public String id;
            public int isLimit;
            /**
             * An int, not a boolean, so callers compare values rather than test a flag; it
             * defaults to 0.
             */
            public int onlineStatus;
            public String playToken;
            /**
             * Held by reference, may be null, and is rendered through this class's own
             * listToString in toString.
             */
            public List<ResolutionsBean> resolutions;
            public int unitSeq;
            public int unitType;
            public long updateTime;
            public String updateUser;
            public int v;
            public int z;

            /**
             * Leaf of the channel tree. Its five plain values contain no nested objects or lists,
             * so its toString needs no list helper.
             */
            public static class ResolutionsBean implements Serializable {
                public boolean enable;
                public int imageSize;
                public String mode;
                public String name;
                public int streamType;

                /**
                 * Parameters follow the field declaration order, so each argument maps to the
                 * field of the same position.
                 */
                public ResolutionsBean(boolean enable, int imageSize, String mode, String name, int streamType) {
                    this.enable = enable;
                    this.imageSize = imageSize;
                    this.mode = mode;
                    this.name = name;
                    this.streamType = streamType;
                }

                public boolean getEnable() {
                    return this.enable;
                }

                public int getImageSize() {
                    return this.imageSize;
                }

                public String getMode() {
                    return this.mode;
                }

                public String getName() {
                    return this.name;
                }

                public int getStreamType() {
                    return this.streamType;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }

                public void setImageSize(int imageSize) {
                    this.imageSize = imageSize;
                }

                public void setMode(String mode) {
                    this.mode = mode;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStreamType(int streamType) {
                    this.streamType = streamType;
                }

                @Override
                public String toString() {
                    // Follows declaration order. Example: enable true, imageSize 0, mode null,
                    // name x, streamType 1 renders as
                    // {enable:true,imageSize:0,mode:null,name:x,streamType:1}.
                    return "{enable:" + this.enable + ",imageSize:" + this.imageSize + ",mode:" + this.mode + ",name:" + this.name + ",streamType:" + this.streamType + "}";
                }

                /**
                 * Leaves enable false, imageSize and streamType 0, and mode and name null.
                 */
                public ResolutionsBean() {}
            }

            /**
             * As with DataBean, parameter order differs from field order: channelIp and channelMac
             * come after channelType, channelCatalog near the end, and resolutions just before
             * channelModel. Long runs of String parameters mean a misplaced argument still
             * compiles. Every field is assigned once, with resolutions kept by reference.
             */
            public ChannelsBean(String channelAbility, String channelId, String channelName, String channelPicUrl, String channelRemark, int channelType, String channelIp, String channelMac, String companyId, long createTime, String createUser, String deviceId, boolean encrypt, String productId, int h, String id, int isLimit, int onlineStatus, String playToken, int unitSeq, int unitType, long updateTime, String updateUser, String channelCatalog, int v, int z, List<ResolutionsBean> resolutions, String channelModel) {
                this.channelAbility = channelAbility;
                this.channelId = channelId;
                this.channelName = channelName;
                this.channelPicUrl = channelPicUrl;
                this.channelRemark = channelRemark;
                this.channelType = channelType;
                this.channelIp = channelIp;
                this.channelMac = channelMac;
                this.companyId = companyId;
                this.createTime = createTime;
                this.createUser = createUser;
                this.deviceId = deviceId;
                this.encrypt = encrypt;
                this.productId = productId;
                this.h = h;
                this.id = id;
                this.isLimit = isLimit;
                this.onlineStatus = onlineStatus;
                this.playToken = playToken;
                this.unitSeq = unitSeq;
                this.unitType = unitType;
                this.updateTime = updateTime;
                this.updateUser = updateUser;
                this.channelCatalog = channelCatalog;
                this.v = v;
                this.z = z;
                // Stores the caller's list itself, so changes made through either reference are
                // visible to the other.
                this.resolutions = resolutions;
                this.channelModel = channelModel;
            }

            /**
             * Getters return fields unchanged; String fields and the resolutions list may be null.
             */
            public String getChannelAbility() {
                return this.channelAbility;
            }

            public String getChannelCatalog() {
                return this.channelCatalog;
            }

            public String getChannelId() {
                return this.channelId;
            }

            public String getChannelIp() {
                return this.channelIp;
            }

            public String getChannelMac() {
                return this.channelMac;
            }

            public String getChannelModel() {
                return this.channelModel;
            }

            public String getChannelName() {
                return this.channelName;
            }

            public String getChannelPicUrl() {
                return this.channelPicUrl;
            }

            public String getChannelRemark() {
                return this.channelRemark;
            }

            public int getChannelType() {
                return this.channelType;
            }

            public String getCompanyId() {
                return this.companyId;
            }

            public long getCreateTime() {
                return this.createTime;
            }

            public String getCreateUser() {
                return this.createUser;
            }

            public String getDeviceId() {
                return this.deviceId;
            }

            public boolean getEncrypt() {
                return this.encrypt;
            }

            public int getH() {
                return this.h;
            }

            public String getId() {
                return this.id;
            }

            public int getIsLimit() {
                return this.isLimit;
            }

            public int getOnlineStatus() {
                return this.onlineStatus;
            }

            public String getPlayToken() {
                return this.playToken;
            }

            public String getProductId() {
                return this.productId;
            }

            /**
             * Returns the live list, so mutating the result mutates this channel; it may be null.
             */
            public List<ResolutionsBean> getResolutions() {
                return this.resolutions;
            }

            public int getUnitSeq() {
                return this.unitSeq;
            }

            public int getUnitType() {
                return this.unitType;
            }

            public long getUpdateTime() {
                return this.updateTime;
            }

            public String getUpdateUser() {
                return this.updateUser;
            }

            public int getV() {
                return this.v;
            }

            public int getZ() {
                return this.z;
            }

            /**
             * Setters store values unchecked, including null and negative numbers.
             */
            public void setChannelAbility(String channelAbility) {
                this.channelAbility = channelAbility;
            }

            public void setChannelCatalog(String channelCatalog) {
                this.channelCatalog = channelCatalog;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelIp(String channelIp) {
                this.channelIp = channelIp;
            }

            public void setChannelMac(String channelMac) {
                this.channelMac = channelMac;
            }

            public void setChannelModel(String channelModel) {
                this.channelModel = channelModel;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelPicUrl(String channelPicUrl) {
                this.channelPicUrl = channelPicUrl;
            }

            public void setChannelRemark(String channelRemark) {
                this.channelRemark = channelRemark;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setEncrypt(boolean encrypt) {
                this.encrypt = encrypt;
            }

            public void setH(int h) {
                this.h = h;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setPlayToken(String playToken) {
                this.playToken = playToken;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Swaps in the new list by reference without touching the old one.
             */
            public void setResolutions(List<ResolutionsBean> resolutions) {
                this.resolutions = resolutions;
            }

            public void setUnitSeq(int unitSeq) {
                this.unitSeq = unitSeq;
            }

            public void setUnitType(int unitType) {
                this.unitType = unitType;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setV(int v) {
                this.v = v;
            }

            public void setZ(int z) {
                this.z = z;
            }

            /**
             * Same logic as DataBean.listToString and DevicePermissionVOBean.listToString: null or
             * empty gives [], and each element is followed by a comma that the delete then trims.
             * A change to the format has to be made in all three copies, or nested lists will
             * render differently at different levels.
             */
            public String listToString(List<?> list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("[");
                // The early return guarantees at least one pass, so a trailing comma always exists
                // for the delete below to remove.
                for (Object obj : list) {
                    stringBuffer.append(obj.toString());
                    stringBuffer.append(",");
                }
                // drop the trailing separator
                stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
                stringBuffer.append("]");
                return stringBuffer.toString();
            }

            @Override
            public String toString() {
                // Fields appear in constructor-parameter order. resolutions goes through
                // listToString, so null or empty shows as [] and each entry is expanded by
                // ResolutionsBean.toString. A null resolution entry makes listToString throw
                // NullPointerException.
                return "{channelAbility:" + this.channelAbility + ",channelId:" + this.channelId + ",channelName:" + this.channelName + ",channelPicUrl:" + this.channelPicUrl + ",channelRemark:" + this.channelRemark + ",channelType:" + this.channelType + ",channelIp:" + this.channelIp + ",channelMac:" + this.channelMac + ",companyId:" + this.companyId + ",createTime:" + this.createTime + ",createUser:" + this.createUser + ",deviceId:" + this.deviceId + ",encrypt:" + this.encrypt + ",productId:" + this.productId + ",h:" + this.h + ",id:" + this.id + ",isLimit:" + this.isLimit + ",onlineStatus:" + this.onlineStatus + ",playToken:" + this.playToken + ",unitSeq:" + this.unitSeq + ",unitType:" + this.unitType + ",updateTime:" + this.updateTime + ",updateUser:" + this.updateUser + ",channelCatalog:" + this.channelCatalog + ",v:" + this.v + ",z:" + this.z + ",resolutions:" + listToString(this.resolutions) + ",channelModel:" + this.channelModel + "}";
            }

            /**
             * All references null, numbers 0 and encrypt false until set.
             */
            public ChannelsBean() {}
        }
    }

    /**
     * Referenced from DataBean.devicePermissionVO; the envelope itself has no field of this type,
     * so it is reached only through the payload.
     */
    public static class DevicePermissionVOBean implements Serializable {
        public String deviceAuthType;
        /**
         * Held by reference and may be null; toString prints null and empty alike as [].
         */
        public List<PermissionTypeListBean> permissionTypeList;
        /**
         * Separate from DataBean's shareEndTime, as are sharePeriod and shareStartTime below;
         * nothing copies values between the two objects.
         */
        public long shareEndTime;
        public int sharePeriod;
        public long shareStartTime;

        /**
         * Element type of permissionTypeList: a String type paired with an int count, both plain
         * values.
         */
        public static class PermissionTypeListBean implements Serializable {
            public String permissionType;
            public int remainTime;

            /**
             * Parameters match field order one to one.
             */
            public PermissionTypeListBean(String permissionType, int remainTime) {
                this.permissionType = permissionType;
                this.remainTime = remainTime;
            }

            public String getPermissionType() {
                return this.permissionType;
            }

            public int getRemainTime() {
                return this.remainTime;
            }

            public void setPermissionType(String permissionType) {
                this.permissionType = permissionType;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            @Override
            public String toString() {
                // Example: permissionType x and remainTime 5 render as
                // {permissionType:x,remainTime:5}; a null permissionType prints as null.
                return "{permissionType:" + this.permissionType + ",remainTime:" + this.remainTime + "}";
            }

            /**
             * Leaves permissionType null and remainTime 0.
             */
            public PermissionTypeListBean() {}
        }

        /**
         * Parameters follow field declaration order; permissionTypeList is stored by reference.
         */
        public DevicePermissionVOBean(String deviceAuthType, List<PermissionTypeListBean> permissionTypeList, long shareEndTime, int sharePeriod, long shareStartTime) {
            this.deviceAuthType = deviceAuthType;
            this.permissionTypeList = permissionTypeList;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.shareStartTime = shareStartTime;
        }

        public String getDeviceAuthType() {
            return this.deviceAuthType;
        }

        /**
         * Returns the stored list itself, so changes through it affect this object; it may be
         * null.
         */
        public List<PermissionTypeListBean> getPermissionTypeList() {
            return this.permissionTypeList;
        }

        public long getShareEndTime() {
            return this.shareEndTime;
        }

        public int getSharePeriod() {
            return this.sharePeriod;
        }

        public long getShareStartTime() {
            return this.shareStartTime;
        }

        public void setDeviceAuthType(String deviceAuthType) {
            this.deviceAuthType = deviceAuthType;
        }

        /**
         * Replaces the list reference without copying.
         */
        public void setPermissionTypeList(List<PermissionTypeListBean> permissionTypeList) {
            this.permissionTypeList = permissionTypeList;
        }

        public void setShareEndTime(long shareEndTime) {
            this.shareEndTime = shareEndTime;
        }

        public void setSharePeriod(int sharePeriod) {
            this.sharePeriod = sharePeriod;
        }

        public void setShareStartTime(long shareStartTime) {
            this.shareStartTime = shareStartTime;
        }

        /**
         * Third copy of the list formatter. Empty or null gives [], and one element rendering as
         * {p} gives [{p}, which the trim turns into [{p}]. A null entry throws
         * NullPointerException from obj.toString().
         */
        public String listToString(List<?> list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            // Each pass appends an element and a comma; with at least one element guaranteed
            // above, the final delete always hits a comma.
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        @Override
        public String toString() {
            // Example: deviceAuthType null, an empty list and all three numbers 0 render as
            // {deviceAuthType:null,permissionTypeList:[],shareEndTime:0,sharePeriod:0,shareStartTime:0}.
            return "{deviceAuthType:" + this.deviceAuthType + ",permissionTypeList:" + listToString(this.permissionTypeList) + ",shareEndTime:" + this.shareEndTime + ",sharePeriod:" + this.sharePeriod + ",shareStartTime:" + this.shareStartTime + "}";
        }

        /**
         * Leaves deviceAuthType and permissionTypeList null and the three numeric share fields 0.
         */
        public DevicePermissionVOBean() {}
    }
}
