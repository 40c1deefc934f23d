/*
 * Holds a response as a tree of Serializable beans. The outer object carries a code, a success
 * flag and an error message around one DataBean. That DataBean holds four int counters and a list
 * of PageDataBean entries, and each entry holds its own list of ChannelsBean entries. Every field
 * is public, and each getter or setter only returns or assigns that field, with no checks.
 * Printing the outer object renders the whole tree, because each level's toString calls the next
 * level's, with listToString bracketing the two lists.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Keep tells R8 and ProGuard not to remove or rename this class, which matters wherever its fields
 * are matched by name at runtime; the nested classes carry no annotation of their own here.
 */
@Keep
public class GetDeviceListBySiteResp implements Serializable {
    /**
     * The four status fields are independent: nothing here derives success from code or errMsg, so
     * a reader must decide which to check. After the empty constructor success is false and the
     * other three are null.
     */
    public String code;
    /**
     * May be null, as after the empty constructor; toString then prints the word null instead of
     * calling into DataBean.
     */
    public DataBean data;
    public String errMsg;
    public boolean success;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Replaces the whole page object by reference; the previous DataBean is left untouched and
     * nothing is copied.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Builds a JSON-like string by plain concatenation: values are neither quoted nor escaped and
     * a null reference prints as null, so the result suits logs rather than parsing. Example: code
     * "0", success true and null data and errMsg give {code:0,data:null,errMsg:null,success:true}.
     */
    public String toString() {
        return "{code:" + code + ",data:" + data + ",errMsg:" + errMsg + ",success:" + success + "}";
    }

    /**
     * Holds one result page: four int counters plus the list of entries. Nothing here checks that
     * the counters agree with each other or with pageData.size(), so code that walks the entries
     * should go by the list's own size.
     */
    public static class DataBean implements Serializable {
        /**
         * All four counters default to 0 after the empty constructor and accept any int, including
         * zero or negative values, so a caller dividing by pageSize or totalPage must guard
         * against zero itself.
         */
        public int currentPage;
        /**
         * May be null or empty; listToString prints both as [], so the printed form cannot tell
         * the two apart.
         */
        public List<PageDataBean> pageData;
        public int pageSize;
        public int totalPage;
        public int totalRows;

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Stores the caller's list itself, so later changes made through either reference show up
         * in this bean and in its printed form.
         */
        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        /**
         * Returns the held list, not a copy, so adding or removing entries through the result
         * changes this page.
         */
        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        public int getTotalRows() {
            return totalRows;
        }

        /**
         * Renders a list as its elements' own toString results, joined by commas inside square
         * brackets. A null or empty list returns [] at once. That early return matters, because
         * the trim step below would otherwise delete the opening bracket and the method would
         * return just ]. The method reads no field of this bean, so it works for any list passed
         * in.
         */
        public String listToString(List<?> list) {
            // The null test comes first and || short-circuits, so size() is never called on a null
            // list.
            if (list == null || list.size()==0) {
                return "[]";
            }
            // The buffer is local to this call, so two threads printing the same bean at once do
            // not share it.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Worked example: for elements whose strings are a and b, the buffer grows from [ to
            // [a, and then to [a,b, before the trailing comma is removed.
            for (Object obj : list) {
                // Calling toString directly on each element means a null element throws
                // NullPointerException, so lists handed to this method must hold no nulls.
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // Closing the bracket after the trim turns [a,b into [a,b], and a one-element list
            // into [x].
            sb.append("]");
            return sb.toString();
        }

        /**
         * Prints the counters around pageData, using listToString so each PageDataBean appears
         * through its own toString. With pageData null and every counter 0 the result is
         * {currentPage:0,pageData:[],pageSize:0,totalPage:0,totalRows:0}.
         */
        public String toString() {
            return "{currentPage:" + currentPage + ",pageData:" + listToString(pageData) + ",pageSize:" + pageSize + ",totalPage:" + totalPage + ",totalRows:" + totalRows + "}";
        }

        /**
         * Sets all five fields in declaration order and keeps the given list reference itself. No
         * value is checked, so the counters and the list may disagree.
         */
        public DataBean(int currentPage, List<PageDataBean> pageData, int pageSize, int totalPage, int totalRows) {
            this.currentPage = currentPage;
            this.pageData = pageData;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
        }

        /**
         * Declaring the five-argument constructor removes Java's implicit no-argument one, so this
         * empty constructor keeps new DataBean() available. It leaves pageData null and every
         * counter 0.
         */
        public DataBean() {
        }

        /**
         * Describes one element of pageData as 66 flat fields plus one nested list of
         * ChannelsBean. Int codes such as status, deviceStatus, encryptMode and platForm are
         * stored as given; no constants or range checks are defined for them here.
         */
        public static class PageDataBean implements Serializable {
            public String ability;
            public String abnormalCode;
            public int accessSource;
            public String appId;
            public String areaDesc;
            public int areaIndex;
            public String baseline;
            public String brand;
            /**
             * Every boolean flag in this class defaults to false, so an entry built with the empty
             * constructor reads false for each flag until it is set.
             */
            public boolean canBeUpgrade;
            public boolean chargePermissionBoolean;
            /**
             * These four time values are Strings, unlike createTime and updateTime, which are
             * longs, so no parsing, format check or ordering check happens for them here.
             */
            public String beginSunTime;
            public String beginWeekSunTime;
            public String endSunTime;
            public String endWeekSunTime;
            /**
             * May be null or empty; toString prints both as [] through listToString.
             */
            public List<ChannelsBean> channels;
            public boolean chargeFlag;
            public String companyId;
            /**
             * createTime and updateTime are longs whose unit this code does not fix. Both are 0
             * after the empty constructor, so a stored 0 cannot be told apart from a value that
             * was never set.
             */
            public long createTime;
            public String createUser;
            public boolean devAbnormalAbility;
            public String devIp;
            public String devMac;
            /**
             * devMac and devMacLowerStr are set separately and nothing here derives one from the
             * other, so a caller that changes one must also change the other to keep them
             * consistent.
             */
            public String devMacLowerStr;
            public int devSource;
            public int deviceStatus;
            public int customerType;
            public int devSubType;
            public int devType;
            public String deviceCatalog;
            public String deviceSubCatalog;
            public String deviceId;
            public String deviceModel;
            public boolean dstEnable;
            public int encryptMode;
            public String id;
            /**
             * Stored as an int rather than a boolean, so any value, including negatives, passes
             * through unchanged.
             */
            public int isRootIot;
            public String lastVersion;
            public boolean linkEnable;
            public String manufactorer;
            public String name;
            public String ownerTel;
            public String ownerAreaCode;
            public int platForm;
            public String sourceType;
            public String playInfo;
            public String playToken;
            public String siteId;
            public String siteName;
            public int status;
            /**
             * Any int is accepted; nothing here limits it to the 0 to 65535 range of a TCP or UDP
             * port.
             */
            public int streamPort;
            public int timeZone;
            public String timeZoneDesc;
            public long updateTime;
            public String updateUser;
            /**
             * The deposit and share periods and times are stored independently: nothing here
             * checks that shareEndTime follows shareStartTime or that either agrees with
             * sharePeriod or depositPeriod.
             */
            public int depositPeriod;
            public long depositStartTime;
            public String share2CEmail;
            public boolean share2CStatus;
            public long shareEndTime;
            public int sharePeriod;
            public long shareStartTime;
            /**
             * shareStatus is a String while share2CStatus is a boolean; they are separate fields,
             * and setting one never updates the other.
             */
            public String shareStatus;
            public String version;
            public String webStatus;
            public String sid;
            public String wifiConfigMode;

            public void setAbility(String ability) {
                this.ability = ability;
            }

            public String getAbility() {
                return ability;
            }

            public void setAbnormalCode(String abnormalCode) {
                this.abnormalCode = abnormalCode;
            }

            public String getAbnormalCode() {
                return abnormalCode;
            }

            public void setAccessSource(int accessSource) {
                this.accessSource = accessSource;
            }

            public int getAccessSource() {
                return accessSource;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getAppId() {
                return appId;
            }

            public void setAreaDesc(String areaDesc) {
                this.areaDesc = areaDesc;
            }

            public String getAreaDesc() {
                return areaDesc;
            }

            public void setAreaIndex(int areaIndex) {
                this.areaIndex = areaIndex;
            }

            public int getAreaIndex() {
                return areaIndex;
            }

            public void setBaseline(String baseline) {
                this.baseline = baseline;
            }

            public String getBaseline() {
                return baseline;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBrand() {
                return brand;
            }

            public void setCanBeUpgrade(boolean canBeUpgrade) {
                this.canBeUpgrade = canBeUpgrade;
            }

            public boolean getCanBeUpgrade() {
                return canBeUpgrade;
            }

            public void setChargePermissionBoolean(boolean chargePermissionBoolean) {
                this.chargePermissionBoolean = chargePermissionBoolean;
            }

            public boolean getChargePermissionBoolean() {
                return chargePermissionBoolean;
            }

            public void setBeginSunTime(String beginSunTime) {
                this.beginSunTime = beginSunTime;
            }

            public String getBeginSunTime() {
                return beginSunTime;
            }

            public void setBeginWeekSunTime(String beginWeekSunTime) {
                this.beginWeekSunTime = beginWeekSunTime;
            }

            public String getBeginWeekSunTime() {
                return beginWeekSunTime;
            }

            public void setEndSunTime(String endSunTime) {
                this.endSunTime = endSunTime;
            }

            public String getEndSunTime() {
                return endSunTime;
            }

            public void setEndWeekSunTime(String endWeekSunTime) {
                this.endWeekSunTime = endWeekSunTime;
            }

            public String getEndWeekSunTime() {
                return endWeekSunTime;
            }

            /**
             * Stores the caller's list reference, so changes made later through that list also
             * change this entry's channels.
             */
            public void setChannels(List<ChannelsBean> channels) {
                this.channels = channels;
            }

            /**
             * Returns the held list itself, so edits through the result reach this entry.
             */
            public List<ChannelsBean> getChannels() {
                return channels;
            }

            public void setChargeFlag(boolean chargeFlag) {
                this.chargeFlag = chargeFlag;
            }

            public boolean getChargeFlag() {
                return chargeFlag;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setDevAbnormalAbility(boolean devAbnormalAbility) {
                this.devAbnormalAbility = devAbnormalAbility;
            }

            public boolean getDevAbnormalAbility() {
                return devAbnormalAbility;
            }

            public void setDevIp(String devIp) {
                this.devIp = devIp;
            }

            public String getDevIp() {
                return devIp;
            }

            public void setDevMac(String devMac) {
                this.devMac = devMac;
            }

            public String getDevMac() {
                return devMac;
            }

            public void setDevMacLowerStr(String devMacLowerStr) {
                this.devMacLowerStr = devMacLowerStr;
            }

            public String getDevMacLowerStr() {
                return devMacLowerStr;
            }

            public void setDevSource(int devSource) {
                this.devSource = devSource;
            }

            public int getDevSource() {
                return devSource;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public int getCustomerType() {
                return customerType;
            }

            public void setCustomerType(int customerType) {
                this.customerType = customerType;
            }

            public void setDevSubType(int devSubType) {
                this.devSubType = devSubType;
            }

            public int getDevSubType() {
                return devSubType;
            }

            public void setDevType(int devType) {
                this.devType = devType;
            }

            public int getDevType() {
                return devType;
            }

            public void setDeviceCatalog(String deviceCatalog) {
                this.deviceCatalog = deviceCatalog;
            }

            public String getDeviceCatalog() {
                return deviceCatalog;
            }

            public void setDeviceSubCatalog(String deviceSubCatalog) {
                this.deviceSubCatalog = deviceSubCatalog;
            }

            public String getDeviceSubCatalog() {
                return deviceSubCatalog;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDstEnable(boolean dstEnable) {
                this.dstEnable = dstEnable;
            }

            public boolean getDstEnable() {
                return dstEnable;
            }

            public void setEncryptMode(int encryptMode) {
                this.encryptMode = encryptMode;
            }

            public int getEncryptMode() {
                return encryptMode;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setIsRootIot(int isRootIot) {
                this.isRootIot = isRootIot;
            }

            public int getIsRootIot() {
                return isRootIot;
            }

            public void setLastVersion(String lastVersion) {
                this.lastVersion = lastVersion;
            }

            public String getLastVersion() {
                return lastVersion;
            }

            public void setLinkEnable(boolean linkEnable) {
                this.linkEnable = linkEnable;
            }

            public boolean getLinkEnable() {
                return linkEnable;
            }

            public void setManufactorer(String manufactorer) {
                this.manufactorer = manufactorer;
            }

            public String getManufactorer() {
                return manufactorer;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setOwnerTel(String ownerTel) {
                this.ownerTel = ownerTel;
            }

            public String getOwnerTel() {
                return ownerTel;
            }

            public String getOwnerAreaCode() {
                return ownerAreaCode;
            }

            public void setOwnerAreaCode(String ownerAreaCode) {
                this.ownerAreaCode = ownerAreaCode;
            }

            public void setPlatForm(int platForm) {
                this.platForm = platForm;
            }

            public int getPlatForm() {
                return platForm;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setPlayInfo(String playInfo) {
                this.playInfo = playInfo;
            }

            public String getPlayInfo() {
                return playInfo;
            }

            public void setPlayToken(String playToken) {
                this.playToken = playToken;
            }

            public String getPlayToken() {
                return playToken;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public String getSiteId() {
                return siteId;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public void setStreamPort(int streamPort) {
                this.streamPort = streamPort;
            }

            public int getStreamPort() {
                return streamPort;
            }

            public void setTimeZone(int timeZone) {
                this.timeZone = timeZone;
            }

            public int getTimeZone() {
                return timeZone;
            }

            public void setTimeZoneDesc(String timeZoneDesc) {
                this.timeZoneDesc = timeZoneDesc;
            }

            public String getTimeZoneDesc() {
                return timeZoneDesc;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public int getDepositPeriod() {
                return depositPeriod;
            }

            public void setDepositPeriod(int depositPeriod) {
                this.depositPeriod = depositPeriod;
            }

            public long getDepositStartTime() {
                return depositStartTime;
            }

            public void setDepositStartTime(long depositStartTime) {
                this.depositStartTime = depositStartTime;
            }

            public void setShare2CEmail(String share2CEmail) {
                this.share2CEmail = share2CEmail;
            }

            public String getShare2CEmail() {
                return share2CEmail;
            }

            public void setShare2CStatus(boolean share2CStatus) {
                this.share2CStatus = share2CStatus;
            }

            public boolean getShare2CStatus() {
                return share2CStatus;
            }

            public void setShareEndTime(long shareEndTime) {
                this.shareEndTime = shareEndTime;
            }

            public long getShareEndTime() {
                return shareEndTime;
            }

            public void setSharePeriod(int sharePeriod) {
                this.sharePeriod = sharePeriod;
            }

            public int getSharePeriod() {
                return sharePeriod;
            }

            public void setShareStartTime(long shareStartTime) {
                this.shareStartTime = shareStartTime;
            }

            public long getShareStartTime() {
                return shareStartTime;
            }

            public String getShareStatus() {
                return shareStatus;
            }

            public void setShareStatus(String shareStatus) {
                this.shareStatus = shareStatus;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getVersion() {
                return version;
            }

            public void setWebStatus(String webStatus) {
                this.webStatus = webStatus;
            }

            public String getWebStatus() {
                return webStatus;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getWifiConfigMode() {
                return wifiConfigMode;
            }

            public void setWifiConfigMode(String wifiConfigMode) {
                this.wifiConfigMode = wifiConfigMode;
            }

            /**
             * Renders lists the same way as DataBean.listToString: a null or empty list gives [],
             * and otherwise element strings are joined by commas inside brackets. Here it is
             * called only for channels, so each ChannelsBean appears through its own toString.
             */
            public String listToString(List<?> list) {
                // Returning early also keeps the trim below from deleting the opening bracket when
                // nothing was appended.
                if (list == null || list.size()==0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // Each element is appended followed by a comma; with one channel the buffer reads
                // [ then its string then a comma, and the trim leaves only the opening bracket and
                // that string.
                for (Object obj : list) {
                    // A null element in channels makes this call throw NullPointerException, so
                    // the whole entry's toString fails if one channel is null.
                    sb.append(obj.toString()).append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            /**
             * Prints every field in declaration order, with channels rendered through
             * listToString. Because the output includes playToken, playInfo, ownerTel and
             * share2CEmail in full, anything that logs an entry writes those values too. Values
             * are unquoted, so a String containing a comma or colon makes the output hard to split
             * back into fields.
             */
            public String toString() {
                return "{ability:" + ability + ",abnormalCode:" + abnormalCode + ",accessSource:" + accessSource + ",appId:" + appId + ",areaDesc:" + areaDesc + ",areaIndex:" + areaIndex + ",baseline:" + baseline + ",brand:" + brand + ",canBeUpgrade:" + canBeUpgrade + ",chargePermissionBoolean:" + chargePermissionBoolean + ",beginSunTime:" + beginSunTime + ",beginWeekSunTime:" + beginWeekSunTime + ",endSunTime:" + endSunTime + ",endWeekSunTime:" + endWeekSunTime + ",channels:" + listToString(channels) + ",chargeFlag:" + chargeFlag + ",companyId:" + companyId + ",createTime:" + createTime + ",createUser:" + createUser + ",devAbnormalAbility:" + devAbnormalAbility + ",devIp:" + devIp + ",devMac:" + devMac + ",devMacLowerStr:" + devMacLowerStr + ",devSource:" + devSource + ",deviceStatus:" + deviceStatus + ",customerType:" + customerType + ",devSubType:" + devSubType + ",devType:" + devType + ",deviceCatalog:" + deviceCatalog + ",deviceSubCatalog:" + deviceSubCatalog + ",deviceId:" + deviceId + ",deviceModel:" + deviceModel + ",dstEnable:" + dstEnable + ",encryptMode:" + encryptMode + ",id:" + id + ",isRootIot:" + isRootIot + ",lastVersion:" + lastVersion + ",linkEnable:" + linkEnable + ",manufactorer:" + manufactorer + ",name:" + name + ",ownerTel:" + ownerTel + ",ownerAreaCode:" + ownerAreaCode + ",platForm:" + platForm + ",sourceType:" + sourceType + ",playInfo:" + playInfo + ",playToken:" + playToken + ",siteId:" + siteId + ",siteName:" + siteName + ",status:" + status + ",streamPort:" + streamPort + ",timeZone:" + timeZone + ",timeZoneDesc:" + timeZoneDesc + ",updateTime:" + updateTime + ",updateUser:" + updateUser + ",depositPeriod:" + depositPeriod + ",depositStartTime:" + depositStartTime + ",share2CEmail:" + share2CEmail + ",share2CStatus:" + share2CStatus + ",shareEndTime:" + shareEndTime + ",sharePeriod:" + sharePeriod + ",shareStartTime:" + shareStartTime + ",shareStatus:" + shareStatus + ",version:" + version + ",webStatus:" + webStatus + ",sid:" + sid+",wifiConfigMode:"+wifiConfigMode+ "}";
            }

            /**
             * Takes one argument per field, 66 in all, in declaration order. Many neighbouring
             * parameters share a type (String, int, long or boolean), so arguments passed in the
             * wrong position compile without error and are only noticed at runtime. The channels
             * list is stored by reference.
             */
            public PageDataBean(String ability, String abnormalCode, int accessSource, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, boolean chargePermissionBoolean, String beginSunTime, String beginWeekSunTime, String endSunTime, String endWeekSunTime, List<ChannelsBean> channels, boolean chargeFlag, String companyId, long createTime, String createUser, boolean devAbnormalAbility, String devIp, String devMac, String devMacLowerStr, int devSource, int deviceStatus, int customerType, int devSubType, int devType, String deviceCatalog, String deviceSubCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, int isRootIot, String lastVersion, boolean linkEnable, String manufactorer, String name, String ownerTel, String ownerAreaCode, int platForm, String sourceType, String playInfo, String playToken, String siteId, String siteName, int status, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, int depositPeriod, long depositStartTime, String share2CEmail, boolean share2CStatus, long shareEndTime, int sharePeriod, long shareStartTime, String shareStatus, String version, String webStatus, String sid, String wifiConfigMode) {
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
                this.deviceStatus = deviceStatus;
                this.customerType = customerType;
                this.devSubType = devSubType;
                this.devType = devType;
                this.deviceCatalog = deviceCatalog;
                this.deviceSubCatalog = deviceSubCatalog;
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
                this.sid = sid;
                this.wifiConfigMode = wifiConfigMode;
            }

            /**
             * The 66-argument constructor removes the implicit no-argument one, so this empty
             * constructor keeps new PageDataBean() available; it leaves references null, numbers 0
             * and flags false.
             */
            public PageDataBean() {
            }

            /**
             * Describes one element of a PageDataBean's channels list as 29 flat fields and no
             * lists, so its toString is where the recursive printing of the tree stops.
             */
            public static class ChannelsBean implements Serializable {
                public String channelAbility;
                public String channelId;
                public String channelSn;
                public String channelName;
                public String channelPicUrl;
                public String channelRemark;
                public int channelType;
                public String channelIp;
                public String channelMac;
                public String channelModel;
                public String companyId;
                public long createTime;
                public String createUser;
                /**
                 * deviceId, companyId, playToken and the time and user fields repeat names from
                 * PageDataBean, but nothing links them: a channel's values are never checked
                 * against those of the entry that holds it.
                 */
                public String deviceId;
                public boolean encrypt;
                public String productId;
                public int h;
                public String id;
                public int isLimit;
                public int onlineStatus;
                public String playToken;
                public int unitSeq;
                public int unitType;
                public long updateTime;
                public String updateUser;
                public String channelCatalog;
                public int v;
                public int z;
                /**
                 * access is declared last. It is also the last argument of the all-args
                 * constructor and the last value toString prints, though its getter and setter
                 * come first in the class.
                 */
                public String access;

                public String getAccess() {
                    return access;
                }

                public void setAccess(String access) {
                    this.access = access;
                }

                public void setChannelAbility(String channelAbility) {
                    this.channelAbility = channelAbility;
                }

                public String getChannelAbility() {
                    return channelAbility;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelSn(String channelSn) {
                    this.channelSn = channelSn;
                }

                public String getChannelSn() {
                    return channelSn;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelPicUrl(String channelPicUrl) {
                    this.channelPicUrl = channelPicUrl;
                }

                public String getChannelPicUrl() {
                    return channelPicUrl;
                }

                public void setChannelRemark(String channelRemark) {
                    this.channelRemark = channelRemark;
                }

                public String getChannelRemark() {
                    return channelRemark;
                }

                public void setChannelType(int channelType) {
                    this.channelType = channelType;
                }

                public int getChannelType() {
                    return channelType;
                }

                public void setChannelIp(String channelIp) {
                    this.channelIp = channelIp;
                }

                public String getChannelIp() {
                    return channelIp;
                }

                public void setChannelMac(String channelMac) {
                    this.channelMac = channelMac;
                }

                public String getChannelMac() {
                    return channelMac;
                }

                public void setChannelModel(String channelModel) {
                    this.channelModel = channelModel;
                }

                public String getChannelModel() {
                    return channelModel;
                }

                public void setCompanyId(String companyId) {
                    this.companyId = companyId;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setEncrypt(boolean encrypt) {
                    this.encrypt = encrypt;
                }

                public boolean getEncrypt() {
                    return encrypt;
                }

                public void setProductId(String productId) {
                    this.productId = productId;
                }

                public String getProductId() {
                    return productId;
                }

                public void setH(int h) {
                    this.h = h;
                }

                public int getH() {
                    return h;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public void setIsLimit(int isLimit) {
                    this.isLimit = isLimit;
                }

                public int getIsLimit() {
                    return isLimit;
                }

                public void setOnlineStatus(int onlineStatus) {
                    this.onlineStatus = onlineStatus;
                }

                public int getOnlineStatus() {
                    return onlineStatus;
                }

                public void setPlayToken(String playToken) {
                    this.playToken = playToken;
                }

                public String getPlayToken() {
                    return playToken;
                }

                public void setUnitSeq(int unitSeq) {
                    this.unitSeq = unitSeq;
                }

                public int getUnitSeq() {
                    return unitSeq;
                }

                public void setUnitType(int unitType) {
                    this.unitType = unitType;
                }

                public int getUnitType() {
                    return unitType;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateUser(String updateUser) {
                    this.updateUser = updateUser;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public void setChannelCatalog(String channelCatalog) {
                    this.channelCatalog = channelCatalog;
                }

                public String getChannelCatalog() {
                    return channelCatalog;
                }

                public void setV(int v) {
                    this.v = v;
                }

                public int getV() {
                    return v;
                }

                public void setZ(int z) {
                    this.z = z;
                }

                public int getZ() {
                    return z;
                }

                /**
                 * Prints all 29 fields in declaration order; with no list fields it needs no
                 * listToString. After the empty constructor the result starts
                 * {channelAbility:null,channelId:null, and shows 0 for each int or long and false
                 * for encrypt.
                 */
                public String toString() {
                    return "{channelAbility:" + channelAbility + ",channelId:" + channelId + ",channelSn:" + channelSn + ",channelName:" + channelName + ",channelPicUrl:" + channelPicUrl + ",channelRemark:" + channelRemark + ",channelType:" + channelType + ",channelIp:" + channelIp + ",channelMac:" + channelMac + ",channelModel:" + channelModel + ",companyId:" + companyId + ",createTime:" + createTime + ",createUser:" + createUser + ",deviceId:" + deviceId + ",encrypt:" + encrypt + ",productId:" + productId + ",h:" + h + ",id:" + id + ",isLimit:" + isLimit + ",onlineStatus:" + onlineStatus + ",playToken:" + playToken + ",unitSeq:" + unitSeq + ",unitType:" + unitType + ",updateTime:" + updateTime + ",updateUser:" + updateUser + ",channelCatalog:" + channelCatalog + ",v:" + v + ",z:" + z + ",access:" + access + "}";
                }

                /**
                 * Takes the 29 fields positionally in declaration order, with no checks. Adjacent
                 * String and int parameters can be swapped without a compile error.
                 */
                public ChannelsBean(String channelAbility, String channelId, String channelSn, String channelName, String channelPicUrl, String channelRemark, int channelType, String channelIp, String channelMac, String channelModel, String companyId, long createTime, String createUser, String deviceId, boolean encrypt, String productId, int h, String id, int isLimit, int onlineStatus, String playToken, int unitSeq, int unitType, long updateTime, String updateUser, String channelCatalog, int v, int z, String access) {
                    this.channelAbility = channelAbility;
                    this.channelId = channelId;
                    this.channelSn = channelSn;
                    this.channelName = channelName;
                    this.channelPicUrl = channelPicUrl;
                    this.channelRemark = channelRemark;
                    this.channelType = channelType;
                    this.channelIp = channelIp;
                    this.channelMac = channelMac;
                    this.channelModel = channelModel;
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
                    this.access = access;
                }

                /**
                 * Keeps new ChannelsBean() available alongside the 29-argument constructor; every
                 * reference field starts null, every number 0 and encrypt false.
                 */
                public ChannelsBean() {
                }
            }
        }
    }

    /**
     * Sets all four fields as given. success is not computed from code, so a caller can build an
     * instance whose flag and code disagree.
     */
    public GetDeviceListBySiteResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Leaves code, data and errMsg null and success false, so toString on a fresh instance prints
     * {code:null,data:null,errMsg:null,success:false}.
     */
    public GetDeviceListBySiteResp() {
    }
}
