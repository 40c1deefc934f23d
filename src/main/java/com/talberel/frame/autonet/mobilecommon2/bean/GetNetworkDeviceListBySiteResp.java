/*
 * Holds a nested, serializable response record as a tree of mutable data holders: the outer object
 * carries code, errMsg and success next to one DataBean, the DataBean carries four int counters
 * and a list of PageDataBean entries, and each PageDataBean may carry a list of ChannelsBean
 * entries and one SiteSharePermissionVOBean, whose own list holds SiteOptPermissionsBean entries.
 * Every one of the six classes has public fields, a no-arg constructor, an all-fields constructor,
 * and getters and setters that run no checks. The only behaviour is toString: each class renders
 * its fields as brace-wrapped key:value text and hands nested objects to their own toString, while
 * every list field goes through a local listToString helper that brackets and comma-joins the
 * elements. No state is shared between instances, no call order is required, and objects keep the
 * references they are given rather than copies.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation marks this outer class so code shrinking keeps it; it sits on the
 * outer class only, and none of the nested classes carries an annotation of its own. Serializable
 * is implemented here and by every nested type, so Java serialization of a response walks the
 * whole tree, and any object placed in a list field must itself be serializable or writing fails
 * with NotSerializableException. No serialVersionUID is declared, so the runtime derives one from
 * the class shape, and adding or removing a field stops older serialized copies from loading.
 */
@Keep
public class GetNetworkDeviceListBySiteResp implements Serializable {
    /**
     * Only getCode and toString read this here; nothing ties it to success or errMsg, so a caller
     * must check whichever of the three it relies on.
     */
    public String code;
    /**
     * The only link from the response to its page; it stays null after the no-arg constructor
     * until setData or a direct assignment fills it, and toString then prints data:null.
     */
    public DataBean data;
    public String errMsg;
    /**
     * A primitive, so it can never be null and reads false until something sets it.
     */
    public boolean success;

    /**
     * Stores each argument as given: data is the same DataBean object the caller passed, not a
     * copy, so later changes to that object show through this response.
     */
    public GetNetworkDeviceListBySiteResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Leaves code, data and errMsg null and success false; since every field is public and has a
     * setter, the object can be filled in after construction in any order.
     */
    public GetNetworkDeviceListBySiteResp() {
    }

    /**
     * The getters return the fields unchanged; for data that is the live DataBean, so editing what
     * getData returns edits this response too.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Uses the get prefix for a boolean; no isSuccess accessor exists in this class, so callers
     * must use this name.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * The setters assign without checks, so null, empty strings and any value are accepted;
     * because the fields are also public, other code can write them directly and skip these
     * methods entirely.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Builds a brace-wrapped, comma-separated key:value line in field order; for example code
        // "0", a null data, a null errMsg and success true give
        // {code:0,data:null,errMsg:null,success:true}. String values are written without quotes or
        // escaping, so the text is not JSON and cannot be split back reliably on commas or colons.
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("code:");
        sb.append(code);
        sb.append(",");
        sb.append("data:");
        // StringBuffer.append(Object) goes through String.valueOf, so a present DataBean
        // contributes its own toString text nested inside these braces, and a missing one
        // contributes the word null instead of throwing.
        sb.append(data);
        sb.append(",");
        sb.append("errMsg:");
        sb.append(errMsg);
        sb.append(",");
        sb.append("success:");
        sb.append(success);
        sb.append("}");

        return sb.toString();
    }

    /**
     * One page of results: four int counters stored next to the list of PageDataBean entries.
     * Nothing here computes or checks the counters against each other or against pageData.size();
     * for instance totalRows 45 with pageSize 20 is kept as given, and totalPage holds whatever
     * value was supplied rather than a derived 3.
     */
    public static class DataBean implements Serializable {
        /**
         * Like the other counters, a primitive int that defaults to 0 when never set, so a zero
         * here cannot be told apart from an unset value.
         */
        public int currentPage;
        /**
         * Declared with the PageDataBean element type, but the constructor and setter accept a raw
         * List; Java erases the element type, so a list holding other objects is only caught by a
         * ClassCastException when an element is later read as a PageDataBean.
         */
        public List<PageDataBean> pageData;
        public int pageSize;
        public int totalPage;
        public int totalRows;

        /**
         * The raw List parameter is assigned to the typed field through an unchecked conversion
         * and kept by reference, so the caller's list and this page share one object and later
         * additions to it appear here.
         */
        public DataBean(int currentPage, List pageData, int pageSize, int totalPage, int totalRows) {
            this.currentPage = currentPage;
            this.pageData = pageData;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
        }

        /**
         * Starts with pageData null and all counters 0; toString copes with that state and prints
         * pageData:[] through listToString.
         */
        public DataBean() {
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the stored list itself, which may be null; callers that iterate it need their
         * own null check, whereas toString is protected by routing through listToString.
         */
        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalRows() {
            return totalRows;
        }

        /**
         * Renders any list as [a,b,c] by calling toString on each element; it reads no field of
         * this object, so it formats whatever list is passed in. The same helper is repeated with
         * identical behaviour in PageDataBean and SiteSharePermissionVOBean.
         */
        public String listToString(List list) {
            // This early return keeps empty output as []: without it an empty list would leave
            // only the opening bracket in the buffer, the delete below would remove that bracket,
            // and the result would be the single character ]. Null and empty lists both end here.
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Each element is followed by a comma, so after the loop the buffer always ends in
            // exactly one surplus comma; two elements a and b leave [a,b, at this point.
            for (Object s : list) {
                // Calls toString directly rather than through String.valueOf, so a null element
                // inside a non-empty list throws NullPointerException here instead of printing
                // null. Element text that itself contains commas is not wrapped or escaped.
                sb.append(s.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // The trimmed buffer [a,b gains this bracket and becomes [a,b]; a one-element list x
            // goes from [x, to [x to [x].
            sb.append("]");
            return sb.toString();
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Takes a raw List like the constructor, so no element type is checked when the list is
         * assigned.
         */
        public void setPageData(List pageData) {
            this.pageData = pageData;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        @Override
        public String toString() {
            // Writes the five fields in declaration order; an instance from the no-arg constructor
            // prints {currentPage:0,pageData:[],pageSize:0,totalPage:0,totalRows:0}.
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("currentPage:");
            sb.append(currentPage);
            sb.append(",");
            sb.append("pageData:");
            // pageData goes through listToString rather than being appended directly, which turns
            // a null list into [] instead of null and prints each PageDataBean with its own full
            // toString, so a single page can produce a very long line.
            sb.append(listToString(pageData));
            sb.append(",");
            sb.append("pageSize:");
            sb.append(pageSize);
            sb.append(",");
            sb.append("totalPage:");
            sb.append(totalPage);
            sb.append(",");
            sb.append("totalRows:");
            sb.append(totalRows);
            sb.append("}");

            return sb.toString();
        }

        /**
         * One entry of pageData: a flat record of strings, ints, longs and booleans plus two lists
         * and one nested SiteSharePermissionVOBean. Every field is independent; no getter or
         * setter derives one field from another, so related-looking fields must be kept consistent
         * by whoever fills them.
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
            public boolean canBeUpgrade;
            public boolean chargePermissionBoolean;
            /**
             * Holds ChannelsBean entries under a generic type that is not enforced, since the
             * constructor and setChannels take a raw List; null is allowed and prints as [] in
             * toString.
             */
            public List<ChannelsBean> channels;
            public boolean chargeFlag;
            public String companyId;
            /**
             * The long fields, this one included, are stored and printed as raw numbers; no unit
             * or conversion is applied anywhere in this class.
             */
            public long createTime;
            public String createUser;
            public boolean devAbnormalAbility;
            public String devIp;
            public String devMac;
            /**
             * A separate field from devMac; nothing lowercases devMac into this field, so setting
             * one leaves the other unchanged.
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
             * An int despite its is prefix, so callers compare it against numbers rather than test
             * it as a boolean; it defaults to 0.
             */
            public int isRootIot;
            public String lastVersion;
            public boolean linkEnable;
            public String manufactorer;
            public String name;
            public String ownerTel;
            public int platForm;
            public String sourceType;
            public String playInfo;
            public String playToken;
            public String siteId;
            public String siteName;
            public int status;
            public int depositPeriod;
            public long depositStartTime;
            public String share2CEmail;
            public boolean share2CStatus;
            /**
             * shareEndTime, sharePeriod and shareStartTime also exist on
             * SiteSharePermissionVOBean; the copies here are separate fields, and nothing in these
             * classes moves values between the two.
             */
            public long shareEndTime;
            public int sharePeriod;
            public long shareStartTime;
            public int streamPort;
            public int timeZone;
            public String timeZoneDesc;
            public long updateTime;
            public String updateUser;
            /**
             * These four are kept as plain strings; nothing here parses them or checks them
             * against timeZone or dstEnable.
             */
            public String beginSunTime;
            public String beginWeekSunTime;
            public String endSunTime;
            public String endWeekSunTime;
            public String version;
            public String webStatus;
            public int sharingStatus;
            public boolean staStatus;
            /**
             * The channel fields on this record are independent of the channels list; nothing
             * fills them from a ChannelsBean entry or keeps them in step with one.
             */
            public String channelId;
            public String channelName;
            public String channelMac;
            public String channelIp;
            public String channelModel;
            public String channelCatalog;
            /**
             * Filled from a raw List through the constructor and setDeviceMacs; in toString each
             * element is printed with its own toString, which for a String element is the string
             * itself.
             */
            public List<String> deviceMacs;
            public String wifiName;
            public int workMode;
            /**
             * A single nested object, not a list; toString appends it directly, so a null value
             * prints as null here rather than as [].
             */
            public SiteSharePermissionVOBean siteSharePermissionVO;
            public int maxChannelNum;
            public String sid;

            /**
             * Assigns every argument positionally, in the same order as the field declarations.
             * Many neighbours share a type, for example the run of String parameters from
             * channelId to channelCatalog, so swapping two arguments still compiles and silently
             * stores values in the wrong fields.
             */
            public PageDataBean(String ability, String abnormalCode, int accessSource, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, boolean chargePermissionBoolean, List channels, boolean chargeFlag, String companyId, long createTime, String createUser, boolean devAbnormalAbility, String devIp, String devMac, String devMacLowerStr, int devSource, int deviceStatus, int customerType, int devSubType, int devType, String deviceCatalog, String deviceSubCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, int isRootIot, String lastVersion, boolean linkEnable, String manufactorer, String name, String ownerTel, int platForm, String sourceType, String playInfo, String playToken, String siteId, String siteName, int status, int depositPeriod, long depositStartTime, String share2CEmail, boolean share2CStatus, long shareEndTime, int sharePeriod, long shareStartTime, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, String beginSunTime, String beginWeekSunTime, String endSunTime, String endWeekSunTime, String version, String webStatus, int sharingStatus, boolean staStatus, String channelId, String channelName, String channelMac, String channelIp, String channelModel, String channelCatalog, List deviceMacs, String wifiName, int workMode, SiteSharePermissionVOBean siteSharePermissionVO, int maxChannelNum, String sid) {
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
                // An unchecked conversion: the raw List is kept by reference as the typed channels
                // field, so the caller and this record share one list.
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
                this.platForm = platForm;
                this.sourceType = sourceType;
                this.playInfo = playInfo;
                this.playToken = playToken;
                this.siteId = siteId;
                this.siteName = siteName;
                this.status = status;
                this.depositPeriod = depositPeriod;
                this.depositStartTime = depositStartTime;
                this.share2CEmail = share2CEmail;
                this.share2CStatus = share2CStatus;
                this.shareEndTime = shareEndTime;
                this.sharePeriod = sharePeriod;
                this.shareStartTime = shareStartTime;
                this.streamPort = streamPort;
                this.timeZone = timeZone;
                this.timeZoneDesc = timeZoneDesc;
                this.updateTime = updateTime;
                this.updateUser = updateUser;
                this.beginSunTime = beginSunTime;
                this.beginWeekSunTime = beginWeekSunTime;
                this.endSunTime = endSunTime;
                this.endWeekSunTime = endWeekSunTime;
                this.version = version;
                this.webStatus = webStatus;
                this.sharingStatus = sharingStatus;
                this.staStatus = staStatus;
                this.channelId = channelId;
                this.channelName = channelName;
                this.channelMac = channelMac;
                this.channelIp = channelIp;
                this.channelModel = channelModel;
                this.channelCatalog = channelCatalog;
                this.deviceMacs = deviceMacs;
                this.wifiName = wifiName;
                this.workMode = workMode;
                this.siteSharePermissionVO = siteSharePermissionVO;
                this.maxChannelNum = maxChannelNum;
                this.sid = sid;
            }

            /**
             * Leaves every reference field null, every number 0 and every boolean false; in that
             * state toString prints null for the single objects and [] for the two lists.
             */
            public PageDataBean() {
            }

            /**
             * Each getter returns its field as is; getChannels and getDeviceMacs hand out the
             * stored list objects, so changes made through them alter this record.
             */
            public String getAbility() {
                return ability;
            }

            public String getAbnormalCode() {
                return abnormalCode;
            }

            public int getAccessSource() {
                return accessSource;
            }

            public String getAppId() {
                return appId;
            }

            public String getAreaDesc() {
                return areaDesc;
            }

            public int getAreaIndex() {
                return areaIndex;
            }

            public String getBaseline() {
                return baseline;
            }

            public String getBrand() {
                return brand;
            }

            public boolean getCanBeUpgrade() {
                return canBeUpgrade;
            }

            public boolean getChargePermissionBoolean() {
                return chargePermissionBoolean;
            }

            public List<ChannelsBean> getChannels() {
                return channels;
            }

            public boolean getChargeFlag() {
                return chargeFlag;
            }

            public String getCompanyId() {
                return companyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public boolean getDevAbnormalAbility() {
                return devAbnormalAbility;
            }

            public String getDevIp() {
                return devIp;
            }

            public String getDevMac() {
                return devMac;
            }

            public String getDevMacLowerStr() {
                return devMacLowerStr;
            }

            public int getDevSource() {
                return devSource;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public int getCustomerType() {
                return customerType;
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

            public String getDeviceSubCatalog() {
                return deviceSubCatalog;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public boolean getDstEnable() {
                return dstEnable;
            }

            public int getEncryptMode() {
                return encryptMode;
            }

            public String getId() {
                return id;
            }

            public int getIsRootIot() {
                return isRootIot;
            }

            public String getLastVersion() {
                return lastVersion;
            }

            public boolean getLinkEnable() {
                return linkEnable;
            }

            public String getManufactorer() {
                return manufactorer;
            }

            public String getName() {
                return name;
            }

            public String getOwnerTel() {
                return ownerTel;
            }

            public int getPlatForm() {
                return platForm;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getPlayInfo() {
                return playInfo;
            }

            public String getPlayToken() {
                return playToken;
            }

            public String getSiteId() {
                return siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public int getStatus() {
                return status;
            }

            public int getDepositPeriod() {
                return depositPeriod;
            }

            public long getDepositStartTime() {
                return depositStartTime;
            }

            public String getShare2CEmail() {
                return share2CEmail;
            }

            public boolean getShare2CStatus() {
                return share2CStatus;
            }

            public long getShareEndTime() {
                return shareEndTime;
            }

            public int getSharePeriod() {
                return sharePeriod;
            }

            public long getShareStartTime() {
                return shareStartTime;
            }

            public int getStreamPort() {
                return streamPort;
            }

            public int getTimeZone() {
                return timeZone;
            }

            public String getTimeZoneDesc() {
                return timeZoneDesc;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getBeginSunTime() {
                return beginSunTime;
            }

            public String getBeginWeekSunTime() {
                return beginWeekSunTime;
            }

            public String getEndSunTime() {
                return endSunTime;
            }

            public String getEndWeekSunTime() {
                return endWeekSunTime;
            }

            public String getVersion() {
                return version;
            }

            public String getWebStatus() {
                return webStatus;
            }

            public int getSharingStatus() {
                return sharingStatus;
            }

            public boolean getStaStatus() {
                return staStatus;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannelMac() {
                return channelMac;
            }

            public String getChannelIp() {
                return channelIp;
            }

            public String getChannelModel() {
                return channelModel;
            }

            public String getChannelCatalog() {
                return channelCatalog;
            }

            public List<String> getDeviceMacs() {
                return deviceMacs;
            }

            public String getWifiName() {
                return wifiName;
            }

            public int getWorkMode() {
                return workMode;
            }

            /**
             * Returns the nested object itself, not a copy, so setting fields on it changes what
             * this record prints.
             */
            public SiteSharePermissionVOBean getSiteSharePermissionVO() {
                return siteSharePermissionVO;
            }

            public int getMaxChannelNum() {
                return maxChannelNum;
            }

            public String getSid() {
                return sid;
            }

            /**
             * Same behaviour as the DataBean helper: null or empty gives [], otherwise elements
             * are joined with commas inside brackets. Here toString uses it for channels and
             * deviceMacs.
             */
            public String listToString(List list) {
                if (list == null || list.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object s : list) {
                    // For channels each element expands to a full ChannelsBean brace block, so a
                    // record with two channels prints
                    // channels:[{channelAbility:...},{channelAbility:...}]; a null element throws
                    // NullPointerException.
                    sb.append(s.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            }

            /**
             * Setters assign without validation or copying; int fields accept any value including
             * negatives, and string fields accept null.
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

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setCanBeUpgrade(boolean canBeUpgrade) {
                this.canBeUpgrade = canBeUpgrade;
            }

            public void setChargePermissionBoolean(boolean chargePermissionBoolean) {
                this.chargePermissionBoolean = chargePermissionBoolean;
            }

            /**
             * Takes a raw List like the constructor, storing it by reference with no element
             * check.
             */
            public void setChannels(List channels) {
                this.channels = channels;
            }

            public void setChargeFlag(boolean chargeFlag) {
                this.chargeFlag = chargeFlag;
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

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public void setCustomerType(int customerType) {
                this.customerType = customerType;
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

            public void setDeviceSubCatalog(String deviceSubCatalog) {
                this.deviceSubCatalog = deviceSubCatalog;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDstEnable(boolean dstEnable) {
                this.dstEnable = dstEnable;
            }

            public void setEncryptMode(int encryptMode) {
                this.encryptMode = encryptMode;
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

            public void setName(String name) {
                this.name = name;
            }

            public void setOwnerTel(String ownerTel) {
                this.ownerTel = ownerTel;
            }

            public void setPlatForm(int platForm) {
                this.platForm = platForm;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setPlayInfo(String playInfo) {
                this.playInfo = playInfo;
            }

            public void setPlayToken(String playToken) {
                this.playToken = playToken;
            }

            public void setSiteId(String siteId) {
                this.siteId = siteId;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setDepositPeriod(int depositPeriod) {
                this.depositPeriod = depositPeriod;
            }

            public void setDepositStartTime(long depositStartTime) {
                this.depositStartTime = depositStartTime;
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

            public void setStreamPort(int streamPort) {
                this.streamPort = streamPort;
            }

            public void setTimeZone(int timeZone) {
                this.timeZone = timeZone;
            }

            public void setTimeZoneDesc(String timeZoneDesc) {
                this.timeZoneDesc = timeZoneDesc;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setBeginSunTime(String beginSunTime) {
                this.beginSunTime = beginSunTime;
            }

            public void setBeginWeekSunTime(String beginWeekSunTime) {
                this.beginWeekSunTime = beginWeekSunTime;
            }

            public void setEndSunTime(String endSunTime) {
                this.endSunTime = endSunTime;
            }

            public void setEndWeekSunTime(String endWeekSunTime) {
                this.endWeekSunTime = endWeekSunTime;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setWebStatus(String webStatus) {
                this.webStatus = webStatus;
            }

            public void setSharingStatus(int sharingStatus) {
                this.sharingStatus = sharingStatus;
            }

            public void setStaStatus(boolean staStatus) {
                this.staStatus = staStatus;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannelMac(String channelMac) {
                this.channelMac = channelMac;
            }

            public void setChannelIp(String channelIp) {
                this.channelIp = channelIp;
            }

            public void setChannelModel(String channelModel) {
                this.channelModel = channelModel;
            }

            public void setChannelCatalog(String channelCatalog) {
                this.channelCatalog = channelCatalog;
            }

            /**
             * As with setChannels, the raw List is stored by reference and its element type is not
             * checked.
             */
            public void setDeviceMacs(List deviceMacs) {
                this.deviceMacs = deviceMacs;
            }

            public void setWifiName(String wifiName) {
                this.wifiName = wifiName;
            }

            public void setWorkMode(int workMode) {
                this.workMode = workMode;
            }

            public void setSiteSharePermissionVO(SiteSharePermissionVOBean siteSharePermissionVO) {
                this.siteSharePermissionVO = siteSharePermissionVO;
            }

            public void setMaxChannelNum(int maxChannelNum) {
                this.maxChannelNum = maxChannelNum;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            @Override
            public String toString() {
                // Emits every field in declaration order as key:value pairs between braces, with
                // commas between entries and none after sid; strings appear unquoted and null
                // references as null.
                StringBuffer sb = new StringBuffer();
                sb.append("{");
                sb.append("ability:");
                sb.append(ability);
                sb.append(",");
                sb.append("abnormalCode:");
                sb.append(abnormalCode);
                sb.append(",");
                sb.append("accessSource:");
                sb.append(accessSource);
                sb.append(",");
                sb.append("appId:");
                sb.append(appId);
                sb.append(",");
                sb.append("areaDesc:");
                sb.append(areaDesc);
                sb.append(",");
                sb.append("areaIndex:");
                sb.append(areaIndex);
                sb.append(",");
                sb.append("baseline:");
                sb.append(baseline);
                sb.append(",");
                sb.append("brand:");
                sb.append(brand);
                sb.append(",");
                sb.append("canBeUpgrade:");
                sb.append(canBeUpgrade);
                sb.append(",");
                sb.append("chargePermissionBoolean:");
                sb.append(chargePermissionBoolean);
                sb.append(",");
                sb.append("channels:");
                // Only the two lists go through listToString, so a null list reads as [] and each
                // element is expanded; all other fields are appended directly.
                sb.append(listToString(channels));
                sb.append(",");
                sb.append("chargeFlag:");
                sb.append(chargeFlag);
                sb.append(",");
                sb.append("companyId:");
                sb.append(companyId);
                sb.append(",");
                sb.append("createTime:");
                sb.append(createTime);
                sb.append(",");
                sb.append("createUser:");
                sb.append(createUser);
                sb.append(",");
                sb.append("devAbnormalAbility:");
                sb.append(devAbnormalAbility);
                sb.append(",");
                sb.append("devIp:");
                sb.append(devIp);
                sb.append(",");
                sb.append("devMac:");
                sb.append(devMac);
                sb.append(",");
                sb.append("devMacLowerStr:");
                sb.append(devMacLowerStr);
                sb.append(",");
                sb.append("devSource:");
                sb.append(devSource);
                sb.append(",");
                sb.append("deviceStatus:");
                sb.append(deviceStatus);
                sb.append(",");
                sb.append("customerType:");
                sb.append(customerType);
                sb.append(",");
                sb.append("devSubType:");
                sb.append(devSubType);
                sb.append(",");
                sb.append("devType:");
                sb.append(devType);
                sb.append(",");
                sb.append("deviceCatalog:");
                sb.append(deviceCatalog);
                sb.append(",");
                sb.append("deviceSubCatalog:");
                sb.append(deviceSubCatalog);
                sb.append(",");
                sb.append("deviceId:");
                sb.append(deviceId);
                sb.append(",");
                sb.append("deviceModel:");
                sb.append(deviceModel);
                sb.append(",");
                sb.append("dstEnable:");
                sb.append(dstEnable);
                sb.append(",");
                sb.append("encryptMode:");
                sb.append(encryptMode);
                sb.append(",");
                sb.append("id:");
                sb.append(id);
                sb.append(",");
                sb.append("isRootIot:");
                sb.append(isRootIot);
                sb.append(",");
                sb.append("lastVersion:");
                sb.append(lastVersion);
                sb.append(",");
                sb.append("linkEnable:");
                sb.append(linkEnable);
                sb.append(",");
                sb.append("manufactorer:");
                sb.append(manufactorer);
                sb.append(",");
                sb.append("name:");
                sb.append(name);
                sb.append(",");
                sb.append("ownerTel:");
                sb.append(ownerTel);
                sb.append(",");
                sb.append("platForm:");
                sb.append(platForm);
                sb.append(",");
                sb.append("sourceType:");
                sb.append(sourceType);
                sb.append(",");
                sb.append("playInfo:");
                sb.append(playInfo);
                sb.append(",");
                sb.append("playToken:");
                sb.append(playToken);
                sb.append(",");
                sb.append("siteId:");
                sb.append(siteId);
                sb.append(",");
                sb.append("siteName:");
                sb.append(siteName);
                sb.append(",");
                sb.append("status:");
                sb.append(status);
                sb.append(",");
                sb.append("depositPeriod:");
                sb.append(depositPeriod);
                sb.append(",");
                sb.append("depositStartTime:");
                sb.append(depositStartTime);
                sb.append(",");
                sb.append("share2CEmail:");
                sb.append(share2CEmail);
                sb.append(",");
                sb.append("share2CStatus:");
                sb.append(share2CStatus);
                sb.append(",");
                sb.append("shareEndTime:");
                sb.append(shareEndTime);
                sb.append(",");
                sb.append("sharePeriod:");
                sb.append(sharePeriod);
                sb.append(",");
                sb.append("shareStartTime:");
                sb.append(shareStartTime);
                sb.append(",");
                sb.append("streamPort:");
                sb.append(streamPort);
                sb.append(",");
                sb.append("timeZone:");
                sb.append(timeZone);
                sb.append(",");
                sb.append("timeZoneDesc:");
                sb.append(timeZoneDesc);
                sb.append(",");
                sb.append("updateTime:");
                sb.append(updateTime);
                sb.append(",");
                sb.append("updateUser:");
                sb.append(updateUser);
                sb.append(",");
                sb.append("beginSunTime:");
                sb.append(beginSunTime);
                sb.append(",");
                sb.append("beginWeekSunTime:");
                sb.append(beginWeekSunTime);
                sb.append(",");
                sb.append("endSunTime:");
                sb.append(endSunTime);
                sb.append(",");
                sb.append("endWeekSunTime:");
                sb.append(endWeekSunTime);
                sb.append(",");
                sb.append("version:");
                sb.append(version);
                sb.append(",");
                sb.append("webStatus:");
                sb.append(webStatus);
                sb.append(",");
                sb.append("sharingStatus:");
                sb.append(sharingStatus);
                sb.append(",");
                sb.append("staStatus:");
                sb.append(staStatus);
                sb.append(",");
                sb.append("channelId:");
                sb.append(channelId);
                sb.append(",");
                sb.append("channelName:");
                sb.append(channelName);
                sb.append(",");
                sb.append("channelMac:");
                sb.append(channelMac);
                sb.append(",");
                sb.append("channelIp:");
                sb.append(channelIp);
                sb.append(",");
                sb.append("channelModel:");
                sb.append(channelModel);
                sb.append(",");
                sb.append("channelCatalog:");
                sb.append(channelCatalog);
                sb.append(",");
                sb.append("deviceMacs:");
                // deviceMacs elements are strings, so they are printed unquoted and comma-joined;
                // two entries give deviceMacs:[first,second].
                sb.append(listToString(deviceMacs));
                sb.append(",");
                sb.append("wifiName:");
                sb.append(wifiName);
                sb.append(",");
                sb.append("workMode:");
                sb.append(workMode);
                sb.append(",");
                sb.append("siteSharePermissionVO:");
                // Appended through String.valueOf, so this nests the SiteSharePermissionVOBean
                // text, which itself contains a bracketed siteOptPermissions list, or prints null.
                sb.append(siteSharePermissionVO);
                sb.append(",");
                sb.append("maxChannelNum:");
                sb.append(maxChannelNum);
                sb.append(",");
                sb.append("sid:");
                sb.append(sid);
                // sid is the last key, so the closing brace follows it directly; a field added
                // after it needs a separating comma appended before its key.
                sb.append("}");

                return sb.toString();
            }

            /**
             * One entry of a PageDataBean channels list: a flat record with no list or nested
             * object fields, so its toString needs no list helper and none is defined here.
             */
            public static class ChannelsBean implements Serializable {
                public String channelAbility;
                public String channelId;
                public String channelSn;
                public String channelCatalog;
                public String channelModel;
                public String channelName;
                public String channelPicUrl;
                public String channelRemark;
                public int channelType;
                public String companyId;
                /**
                 * createTime and updateTime are raw long values, passed through and printed
                 * without any conversion.
                 */
                public long createTime;
                public String createUser;
                public String deviceId;
                public boolean encrypt;
                public String channelIp;
                public String channelMac;
                public int h;
                public String id;
                /**
                 * An int despite its is prefix, like isRootIot on PageDataBean; it defaults to 0.
                 */
                public int isLimit;
                public int onlineStatus;
                public String playToken;
                public int unitSeq;
                public int unitType;
                public long updateTime;
                public String updateUser;
                public int v;
                public int z;
                public String access;

                /**
                 * Positional like the PageDataBean constructor: runs of same-typed parameters mean
                 * a swapped pair compiles and lands in the wrong fields.
                 */
                public ChannelsBean(String channelAbility, String channelId, String channelSn, String channelCatalog, String channelModel, String channelName, String channelPicUrl, String channelRemark, int channelType, String companyId, long createTime, String createUser, String deviceId, boolean encrypt, String channelIp, String channelMac, int h, String id, int isLimit, int onlineStatus, String playToken, int unitSeq, int unitType, long updateTime, String updateUser, int v, int z, String access) {
                    this.channelAbility = channelAbility;
                    this.channelId = channelId;
                    this.channelSn = channelSn;
                    this.channelCatalog = channelCatalog;
                    this.channelModel = channelModel;
                    this.channelName = channelName;
                    this.channelPicUrl = channelPicUrl;
                    this.channelRemark = channelRemark;
                    this.channelType = channelType;
                    this.companyId = companyId;
                    this.createTime = createTime;
                    this.createUser = createUser;
                    this.deviceId = deviceId;
                    this.encrypt = encrypt;
                    this.channelIp = channelIp;
                    this.channelMac = channelMac;
                    this.h = h;
                    this.id = id;
                    this.isLimit = isLimit;
                    this.onlineStatus = onlineStatus;
                    this.playToken = playToken;
                    this.unitSeq = unitSeq;
                    this.unitType = unitType;
                    this.updateTime = updateTime;
                    this.updateUser = updateUser;
                    this.v = v;
                    this.z = z;
                    this.access = access;
                }

                /**
                 * Leaves references null, ints and longs 0 and encrypt false; toString then prints
                 * null or 0 for each.
                 */
                public ChannelsBean() {
                }

                /**
                 * Getters return fields unchanged; nothing in this class is derived or computed.
                 */
                public String getChannelAbility() {
                    return channelAbility;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getChannelSn() {
                    return channelSn;
                }

                public String getChannelCatalog() {
                    return channelCatalog;
                }

                public String getChannelModel() {
                    return channelModel;
                }

                public String getChannelName() {
                    return channelName;
                }

                public String getChannelPicUrl() {
                    return channelPicUrl;
                }

                public String getChannelRemark() {
                    return channelRemark;
                }

                public int getChannelType() {
                    return channelType;
                }

                public String getCompanyId() {
                    return companyId;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public boolean getEncrypt() {
                    return encrypt;
                }

                public String getChannelIp() {
                    return channelIp;
                }

                public String getChannelMac() {
                    return channelMac;
                }

                public int getH() {
                    return h;
                }

                public String getId() {
                    return id;
                }

                public int getIsLimit() {
                    return isLimit;
                }

                public int getOnlineStatus() {
                    return onlineStatus;
                }

                public String getPlayToken() {
                    return playToken;
                }

                public int getUnitSeq() {
                    return unitSeq;
                }

                public int getUnitType() {
                    return unitType;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public String getUpdateUser() {
                    return updateUser;
                }

                public int getV() {
                    return v;
                }

                public int getZ() {
                    return z;
                }

                public String getAccess() {
                    return access;
                }

                /**
                 * Setters assign without checks, accepting null strings and any int, long or
                 * boolean value.
                 */
                public void setChannelAbility(String channelAbility) {
                    this.channelAbility = channelAbility;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setChannelSn(String channelSn) {
                    this.channelSn = channelSn;
                }

                public void setChannelCatalog(String channelCatalog) {
                    this.channelCatalog = channelCatalog;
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

                public void setChannelIp(String channelIp) {
                    this.channelIp = channelIp;
                }

                public void setChannelMac(String channelMac) {
                    this.channelMac = channelMac;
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

                public void setAccess(String access) {
                    this.access = access;
                }

                @Override
                public String toString() {
                    // Writes all fields in declaration order between braces, ending with access
                    // directly before the closing brace; a no-arg instance starts with
                    // channelAbility:null and ends with access:null.
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("channelAbility:");
                    sb.append(channelAbility);
                    sb.append(",");
                    sb.append("channelId:");
                    sb.append(channelId);
                    sb.append(",");
                    sb.append("channelSn:");
                    sb.append(channelSn);
                    sb.append(",");
                    sb.append("channelCatalog:");
                    sb.append(channelCatalog);
                    sb.append(",");
                    sb.append("channelModel:");
                    sb.append(channelModel);
                    sb.append(",");
                    sb.append("channelName:");
                    sb.append(channelName);
                    sb.append(",");
                    sb.append("channelPicUrl:");
                    sb.append(channelPicUrl);
                    sb.append(",");
                    sb.append("channelRemark:");
                    sb.append(channelRemark);
                    sb.append(",");
                    sb.append("channelType:");
                    sb.append(channelType);
                    sb.append(",");
                    sb.append("companyId:");
                    sb.append(companyId);
                    sb.append(",");
                    sb.append("createTime:");
                    sb.append(createTime);
                    sb.append(",");
                    sb.append("createUser:");
                    sb.append(createUser);
                    sb.append(",");
                    sb.append("deviceId:");
                    sb.append(deviceId);
                    sb.append(",");
                    sb.append("encrypt:");
                    sb.append(encrypt);
                    sb.append(",");
                    sb.append("channelIp:");
                    sb.append(channelIp);
                    sb.append(",");
                    sb.append("channelMac:");
                    sb.append(channelMac);
                    sb.append(",");
                    sb.append("h:");
                    sb.append(h);
                    sb.append(",");
                    sb.append("id:");
                    sb.append(id);
                    sb.append(",");
                    sb.append("isLimit:");
                    sb.append(isLimit);
                    sb.append(",");
                    sb.append("onlineStatus:");
                    sb.append(onlineStatus);
                    sb.append(",");
                    sb.append("playToken:");
                    sb.append(playToken);
                    sb.append(",");
                    sb.append("unitSeq:");
                    sb.append(unitSeq);
                    sb.append(",");
                    sb.append("unitType:");
                    sb.append(unitType);
                    sb.append(",");
                    sb.append("updateTime:");
                    sb.append(updateTime);
                    sb.append(",");
                    sb.append("updateUser:");
                    sb.append(updateUser);
                    sb.append(",");
                    sb.append("v:");
                    sb.append(v);
                    sb.append(",");
                    sb.append("z:");
                    sb.append(z);
                    sb.append(",");
                    sb.append("access:");
                    sb.append(access);
                    sb.append("}");

                    return sb.toString();
                }
            }
        }
    }

    /**
     * Declared directly inside the response class, beside DataBean rather than within it, yet used
     * as the type of PageDataBean.siteSharePermissionVO. It holds a list of SiteOptPermissionsBean
     * entries plus three scalars whose names match PageDataBean fields but which are stored
     * separately.
     */
    public static class SiteSharePermissionVOBean implements Serializable {
        /**
         * Generic type is not enforced, because the constructor and setter take a raw List.
         */
        public List<SiteOptPermissionsBean> siteOptPermissions;
        public long shareEndTime;
        public int sharePeriod;
        public long shareStartTime;

        /**
         * The list is kept by reference through an unchecked conversion, not copied.
         */
        public SiteSharePermissionVOBean(List siteOptPermissions, long shareEndTime, int sharePeriod, long shareStartTime) {
            this.siteOptPermissions = siteOptPermissions;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.shareStartTime = shareStartTime;
        }

        /**
         * A no-arg instance prints
         * {siteOptPermissions:[],shareEndTime:0,sharePeriod:0,shareStartTime:0}, since
         * listToString maps the null list to [].
         */
        public SiteSharePermissionVOBean() {
        }

        /**
         * Returns the stored list, possibly null; toString tolerates null only because it routes
         * through listToString.
         */
        public List<SiteOptPermissionsBean> getSiteOptPermissions() {
            return siteOptPermissions;
        }

        public long getShareEndTime() {
            return shareEndTime;
        }

        public int getSharePeriod() {
            return sharePeriod;
        }

        public long getShareStartTime() {
            return shareStartTime;
        }

        /**
         * Third copy of the same list formatter; any change to the list format must be made in the
         * DataBean and PageDataBean copies too if all list text is to stay alike.
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object s : list) {
                // Each SiteOptPermissionsBean prints as its own brace block, giving
                // [{duration:..},{duration:..}]; a null element throws NullPointerException.
                sb.append(s.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        /**
         * Stores the raw List by reference, with no element check.
         */
        public void setSiteOptPermissions(List siteOptPermissions) {
            this.siteOptPermissions = siteOptPermissions;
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

        @Override
        public String toString() {
            // Prints the list first and the three scalars after it, matching declaration order,
            // with no comma after shareStartTime.
            StringBuffer sb = new StringBuffer();
            sb.append("{");
            sb.append("siteOptPermissions:");
            sb.append(listToString(siteOptPermissions));
            sb.append(",");
            sb.append("shareEndTime:");
            sb.append(shareEndTime);
            sb.append(",");
            sb.append("sharePeriod:");
            sb.append(sharePeriod);
            sb.append(",");
            sb.append("shareStartTime:");
            sb.append(shareStartTime);
            sb.append("}");

            return sb.toString();
        }

        /**
         * A leaf record of five scalar fields held in
         * SiteSharePermissionVOBean.siteOptPermissions; duration and remainTime are int while
         * endTime and startTime are long, and nothing computes one from another, so remainTime is
         * not derived from the two times.
         */
        public static class SiteOptPermissionsBean implements Serializable {
            public int duration;
            public long endTime;
            public String permissionType;
            public int remainTime;
            public long startTime;

            /**
             * All five parameters are assigned as given; the ints and longs are not checked
             * against each other.
             */
            public SiteOptPermissionsBean(int duration, long endTime, String permissionType, int remainTime, long startTime) {
                this.duration = duration;
                this.endTime = endTime;
                this.permissionType = permissionType;
                this.remainTime = remainTime;
                this.startTime = startTime;
            }

            /**
             * Leaves permissionType null and every number 0.
             */
            public SiteOptPermissionsBean() {
            }

            /**
             * Getters return the stored values unchanged.
             */
            public int getDuration() {
                return duration;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getPermissionType() {
                return permissionType;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public long getStartTime() {
                return startTime;
            }

            /**
             * Setters accept any value, including negatives and a null permissionType.
             */
            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setPermissionType(String permissionType) {
                this.permissionType = permissionType;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            @Override
            public String toString() {
                // For duration 5, endTime 0, a null permissionType, remainTime 0 and startTime 0
                // this produces
                // {duration:5,endTime:0,permissionType:null,remainTime:0,startTime:0}; startTime
                // is last and is followed directly by the closing brace.
                StringBuffer sb = new StringBuffer();
                sb.append("{");
                sb.append("duration:");
                sb.append(duration);
                sb.append(",");
                sb.append("endTime:");
                sb.append(endTime);
                sb.append(",");
                sb.append("permissionType:");
                sb.append(permissionType);
                sb.append(",");
                sb.append("remainTime:");
                sb.append(remainTime);
                sb.append(",");
                sb.append("startTime:");
                sb.append(startTime);
                sb.append("}");

                return sb.toString();
            }
        }
    }
}
