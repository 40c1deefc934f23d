/*
 * Models one paged response that lists devices. A top-level envelope holds a code, a success flag
 * and an error message, plus a DataBean that carries page counters and a list of PageDataBean
 * device records. Each device record nests lists of channel, sub-device and guide-image beans,
 * along with single part, device-permission and site-share-permission beans, so a whole response
 * forms one object tree rooted here. Every class is a plain mutable holder with public fields, a
 * no-argument constructor, an all-argument constructor, and getters and setters that read and
 * write those same fields without checks. Every class implements Serializable and overrides
 * toString, and each class that owns lists renders them through its own listToString helper, so
 * printing the root walks the entire tree.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation tells the build's code shrinker to retain this class and its name.
 * That matters for anything that looks the class or its fields up by name at run time. The
 * annotation sits on the outer class only, and each nested class below is a separate class file.
 */
@Keep
public class GetOpsSiteDevicePageResp implements Serializable {
    /**
     * The three status fields are independent of one another. Nothing in this class derives
     * success from code, and nothing fills errMsg when success is false, so callers must read and
     * interpret each one on its own.
     */
    public String code;
    /**
     * Stays null until a constructor argument or setData supplies it. In that state toString
     * prints the literal text null instead of calling DataBean.toString, and any caller that
     * dereferences getData() without a check throws NullPointerException.
     */
    public DataBean data;
    public String errMsg;
    /**
     * Primitive, so an instance made with the no-argument constructor reads false until something
     * sets it, whatever code and errMsg say.
     */
    public boolean success;
    /**
     * Stores each argument exactly as given, with no null checks and no defensive copy. The
     * DataBean is kept by reference, so later changes made through the caller's DataBean or its
     * pageData list show up in this response too.
     */
    public GetOpsSiteDevicePageResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }
    /**
     * Leaves code, data and errMsg null and success false. An object built this way is filled
     * afterwards, either through the public fields or the setters; both paths write the same
     * storage.
     */
    public GetOpsSiteDevicePageResp() {

    }
    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * alter this response.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the primitive field directly, so the default false is returned for an instance whose
     * success was never set.
     */
    public boolean getSuccess() {
        return success;
    }

    /**
     * Setters accept null and do no validation. Each one simply overwrites the public field, which
     * outside code can also write directly, so there is no single point that enforces a value
     * range.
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

    /**
     * Builds the text by string concatenation. A null field becomes the literal null, and a
     * non-null data is expanded through DataBean.toString, so the output nests one pair of braces
     * per level. Strings are neither quoted nor escaped, so the result looks like JSON but cannot
     * be parsed back, and a value that contains a comma, colon or brace cannot be told apart from
     * the separators. Example: code A1, null data, null errMsg and success true print
     * {code:A1,data:null,errMsg:null,success:true}.
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",data:" + data +
                ",errMsg:" + errMsg +
                ",success:" + success +
                "}";
    }

    /**
     * Holds one page of device records together with its paging counters. Nothing here computes or
     * checks the counters against each other or against pageData.size(). For example, pageSize 20
     * with three records and totalRows 0 is stored and printed exactly as received.
     */
    public static class DataBean implements Serializable {
        /**
         * All four counters are primitive ints, so an instance built with the no-argument
         * constructor reads 0 for each. A missing counter therefore cannot be told apart from a
         * real zero.
         */
        public int currentPage;
        /**
         * Declared as List<PageDataBean>, but the constructor and setPageData take a raw List.
         * That unchecked assignment compiles with only a warning and elements are not type-checked
         * when stored. A wrong element type surfaces as ClassCastException only when an element is
         * read through getPageData or a typed loop; listToString iterates as Object and does not
         * notice it.
         */
        public List<PageDataBean> pageData;
        public int pageSize;
        public int totalPage;
        public int totalRows;
        /**
         * Assigns pageData by reference, without copying, so later adds or removes on the caller's
         * list change this page. The counters are stored as passed, with no check that, for
         * example, currentPage does not exceed totalPage.
         */
        public DataBean(int currentPage, List pageData, int pageSize, int totalPage, int totalRows) {
            this.currentPage = currentPage;
            this.pageData = pageData;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
        }
        /**
         * Leaves pageData null and all counters 0. getPageData then returns null, not an empty
         * list, so callers that iterate must check for null first.
         */
        public DataBean() {

        }
        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the live list, possibly null. Modifying it changes what this DataBean and its
         * toString report.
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

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Raw List parameter, so any list type is accepted here, and element types are checked
         * only when elements are read through the typed getter.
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

        /**
         * Routes pageData through listToString, so both a null list and an empty list print as []
         * and the output cannot distinguish them. Each record is expanded through
         * PageDataBean.toString, which in turn expands that record's channels and other nested
         * beans, so the string for a full page can be very long.
         */
        @Override
        public String toString() {
            return "{" +
                    "currentPage:" + currentPage +
                    ",pageData:" + listToString(pageData) +
                    ",pageSize:" + pageSize +
                    ",totalPage:" + totalPage +
                    ",totalRows:" + totalRows +
                    "}";
        }
        /**
         * Renders any list as its elements' toString values, comma-separated between square
         * brackets. It is an instance method of DataBean. The static nested classes below cannot
         * call it without a DataBean instance, so every list-owning class carries an identical
         * copy, and a formatting change has to be made in each copy to keep the output uniform.
         */
        public String listToString(List pageData) {
            // Returning early here matters. Without it, an empty list would leave only the opening
            // bracket in the buffer, the trailing-separator removal below would delete that
            // bracket, and the method would return ] alone.
            if(pageData == null || pageData.size() == 0) {
                return "[]";
            }
            // The buffer is created fresh on each call and never escapes it, so concurrent
            // toString calls do not share any buffer state.
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Every element is followed by a comma, including the last. Two elements that print as
            // a and b therefore leave [a,b, in the buffer before trimming. A null element makes
            // obj.toString() throw NullPointerException, which propagates out through whichever
            // toString called this method.
            for(Object obj : pageData) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            // Closing the bracket after the trim gives [a,b] for the two-element case and [a] for
            // a single element, whose buffer was [a, before the trim.
            sb.append("]");
            return sb.toString();
        }
        /**
         * One device record within a page. All 85 fields are filled as received, and no method
         * reads one field to set another. Fields that look related, such as devMac and
         * devMacLowerStr, or the several share and status fields, are stored independently and can
         * disagree with each other.
         */
        public static class PageDataBean implements Serializable {
            /**
             * None of the String fields are validated or normalised: empty text, null and
             * surrounding spaces are all kept exactly as stored.
             */
            public String ability;
            public int accessControlChannels;
            public String abnormalCode;
            public int accessSource;
            public String appId;
            public String areaDesc;
            public int areaIndex;
            public String baseline;
            public String brand;
            /**
             * Boolean flags are primitives, so each reads false on an instance built with the
             * no-argument constructor, which cannot be told apart from an explicit false.
             */
            public boolean canBeUpgrade;
            public boolean chargePermissionBoolean;
            public String beginSunTime;
            public String beginWeekSunTime;
            public String endSunTime;
            public String endWeekSunTime;
            /**
             * Held as text rather than a boolean. Nothing here parses or compares it, so any
             * interpretation of its value is left entirely to the code that reads it.
             */
            public String tlsEnable;
            /**
             * The three list fields on this record, channels, subDeviceList and
             * deviceGuideImageList, are generic-typed but assigned from raw Lists in the
             * constructor and setters. They may be null, and toString prints both null and empty
             * as [].
             */
            public List<ChannelsBean> channels;
            public List<SubDeviceListBean> subDeviceList;
            public boolean chargeFlag;
            public String companyId;
            /**
             * Stored as a raw long. Nothing here converts or formats it, and toString prints the
             * number as is; the same holds for updateTime and the other long time fields below.
             */
            public long createTime;
            public String createUser;
            public boolean devAbnormalAbility;
            public String devIp;
            public String devMac;
            /**
             * Kept as a separate field from devMac. Nothing in this class derives it by
             * lowercasing devMac, so the two match only if whatever sets them makes them match.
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
            /**
             * Stored and printed like every other field: toString includes it verbatim, as it does
             * ownerTel, ownerEmail, ownerName and share2CEmail, so anything that logs a device
             * record writes these values out.
             */
            public String playToken;
            public String siteId;
            public String siteName;
            public int status;
            public int streamPort;
            public int timeZone;
            public String timeZoneDesc;
            public long updateTime;
            public String updateUser;
            public int depositPeriod;
            public long depositStartTime;
            public String share2CEmail;
            public boolean share2CStatus;
            /**
             * shareEndTime, sharePeriod and shareStartTime also exist, under the same names, on
             * DevicePermissionVOBean and SiteSharePermissionVOBean. The three sets are separate
             * fields and nothing here keeps them in step.
             */
            public long shareEndTime;
            public int sharePeriod;
            public long shareStartTime;
            /**
             * shareStatus is text, share2CStatus is a boolean and sharingStatus is an int. They
             * are three distinct fields of different types, and none is derived from another.
             */
            public String shareStatus;
            public String version;
            public String webStatus;
            public int sharingStatus;
            public String ownerEmail;
            public String ownerName;
            /**
             * The three single nested beans, partDic, devicePermissionVO and
             * siteSharePermissionVO, are null until set. toString then prints null for them, and
             * any caller that reaches into them must check for null first.
             */
            public PartDicBean partDic;
            public DevicePermissionVOBean devicePermissionVO;
            public SiteSharePermissionVOBean siteSharePermissionVO;
            public int maxChannelNum;
            public int detectionStatus;
            public List<DeviceGuideImageListBean> deviceGuideImageList;
            public int supportSip;
            /**
             * Boxed Integer, unlike the surrounding int status fields, so it can be null when no
             * value was set, while an unset int reads 0. Unboxing a null, as in int s =
             * getOperationStatus(), throws NullPointerException.
             */
            public Integer operationStatus;
            /**
             * Boxed for the same reason as operationStatus. null and 0 are different values here,
             * and equality checks should use equals or compare against null first rather than
             * relying on unboxing.
             */
            public Integer defenceStatus;
            public int hasArcPermission;
            public String sid;
            public String wifiConfigMode;
            public String thirdAkTargetCompanyId;
            public String thirdAkProductName;
            public String thirdAkRemark;
            /**
             * Assigns all 85 arguments by position. Long runs of adjacent String and int
             * parameters mean two swapped arguments still compile and silently land in the wrong
             * fields. The three list arguments are raw Lists and, like the nested beans, are kept
             * by reference rather than copied.
             */
            public PageDataBean(String ability, int accessControlChannels, String abnormalCode, int accessSource, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, boolean chargePermissionBoolean, String beginSunTime, String beginWeekSunTime, String endSunTime, String endWeekSunTime, String tlsEnable, List channels, List subDeviceList, boolean chargeFlag, String companyId, long createTime, String createUser, boolean devAbnormalAbility, String devIp, String devMac, String devMacLowerStr, int devSource, int deviceStatus, int customerType, int devSubType, int devType, String deviceCatalog, String deviceSubCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, int isRootIot, String lastVersion, boolean linkEnable, String manufactorer, String name, String ownerTel, String ownerAreaCode, int platForm, String sourceType, String playInfo, String playToken, String siteId, String siteName, int status, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, int depositPeriod, long depositStartTime, String share2CEmail, boolean share2CStatus, long shareEndTime, int sharePeriod, long shareStartTime, String shareStatus, String version, String webStatus, int sharingStatus, String ownerEmail, String ownerName, PartDicBean partDic, DevicePermissionVOBean devicePermissionVO, SiteSharePermissionVOBean siteSharePermissionVO, int maxChannelNum, int detectionStatus, List deviceGuideImageList, int supportSip, Integer operationStatus, Integer defenceStatus, int hasArcPermission, String sid, String wifiConfigMode, String thirdAkTargetCompanyId, String thirdAkProductName, String thirdAkRemark) {
                this.ability = ability;
                this.accessControlChannels = accessControlChannels;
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
                this.tlsEnable = tlsEnable;
                this.channels = channels;
                this.subDeviceList = subDeviceList;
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
                this.sharingStatus = sharingStatus;
                this.ownerEmail = ownerEmail;
                this.ownerName = ownerName;
                this.partDic = partDic;
                this.devicePermissionVO = devicePermissionVO;
                this.siteSharePermissionVO = siteSharePermissionVO;
                this.maxChannelNum = maxChannelNum;
                this.detectionStatus = detectionStatus;
                this.deviceGuideImageList = deviceGuideImageList;
                this.supportSip = supportSip;
                this.operationStatus = operationStatus;
                this.defenceStatus = defenceStatus;
                this.hasArcPermission = hasArcPermission;
                this.sid = sid;
                this.wifiConfigMode = wifiConfigMode;
                this.thirdAkTargetCompanyId = thirdAkTargetCompanyId;
                this.thirdAkProductName = thirdAkProductName;
                this.thirdAkRemark = thirdAkRemark;
            }
            /**
             * Leaves every object field null, every int and long 0 and every boolean false.
             * operationStatus and defenceStatus start as null because they are boxed.
             */
            public PageDataBean() {

            }
            public String getAbility() {
                return ability;
            }

            public int getAccessControlChannels() {
                return accessControlChannels;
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

            public String getTlsEnable() {
                return tlsEnable;
            }

            /**
             * Returns the live list, or null if it was never set. Changes made through it affect
             * this record and its toString output.
             */
            public List<ChannelsBean> getChannels() {
                return channels;
            }

            public List<SubDeviceListBean> getSubDeviceList() {
                return subDeviceList;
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

            public String getOwnerAreaCode() {
                return ownerAreaCode;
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

            public String getShareStatus() {
                return shareStatus;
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

            public String getOwnerEmail() {
                return ownerEmail;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public PartDicBean getPartDic() {
                return partDic;
            }

            public DevicePermissionVOBean getDevicePermissionVO() {
                return devicePermissionVO;
            }

            public SiteSharePermissionVOBean getSiteSharePermissionVO() {
                return siteSharePermissionVO;
            }

            public int getMaxChannelNum() {
                return maxChannelNum;
            }

            public int getDetectionStatus() {
                return detectionStatus;
            }

            public List<DeviceGuideImageListBean> getDeviceGuideImageList() {
                return deviceGuideImageList;
            }

            public int getSupportSip() {
                return supportSip;
            }

            /**
             * May return null, unlike the int-returning getters around it. The caller must check
             * before unboxing.
             */
            public Integer getOperationStatus() {
                return operationStatus;
            }

            public Integer getDefenceStatus() {
                return defenceStatus;
            }

            public int getHasArcPermission() {
                return hasArcPermission;
            }

            public String getSid() {
                return sid;
            }

            public String getWifiConfigMode() {
                return wifiConfigMode;
            }

            public String getThirdAkTargetCompanyId() {
                return thirdAkTargetCompanyId;
            }

            public String getThirdAkProductName() {
                return thirdAkProductName;
            }

            public String getThirdAkRemark() {
                return thirdAkRemark;
            }

            public void setAbility(String ability) {
                this.ability = ability;
            }

            public void setAccessControlChannels(int accessControlChannels) {
                this.accessControlChannels = accessControlChannels;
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

            public void setTlsEnable(String tlsEnable) {
                this.tlsEnable = tlsEnable;
            }

            /**
             * Raw List parameter, as in the constructor, so element types are not checked until
             * the list is read through getChannels.
             */
            public void setChannels(List channels) {
                this.channels = channels;
            }

            public void setSubDeviceList(List subDeviceList) {
                this.subDeviceList = subDeviceList;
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

            public void setOwnerAreaCode(String ownerAreaCode) {
                this.ownerAreaCode = ownerAreaCode;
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

            public void setShareStatus(String shareStatus) {
                this.shareStatus = shareStatus;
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

            public void setOwnerEmail(String ownerEmail) {
                this.ownerEmail = ownerEmail;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public void setPartDic(PartDicBean partDic) {
                this.partDic = partDic;
            }

            public void setDevicePermissionVO(DevicePermissionVOBean devicePermissionVO) {
                this.devicePermissionVO = devicePermissionVO;
            }

            public void setSiteSharePermissionVO(SiteSharePermissionVOBean siteSharePermissionVO) {
                this.siteSharePermissionVO = siteSharePermissionVO;
            }

            public void setMaxChannelNum(int maxChannelNum) {
                this.maxChannelNum = maxChannelNum;
            }

            public void setDetectionStatus(int detectionStatus) {
                this.detectionStatus = detectionStatus;
            }

            public void setDeviceGuideImageList(List deviceGuideImageList) {
                this.deviceGuideImageList = deviceGuideImageList;
            }

            public void setSupportSip(int supportSip) {
                this.supportSip = supportSip;
            }

            /**
             * Accepts null, which restores the not-set state that toString prints as null.
             */
            public void setOperationStatus(Integer operationStatus) {
                this.operationStatus = operationStatus;
            }

            public void setDefenceStatus(Integer defenceStatus) {
                this.defenceStatus = defenceStatus;
            }

            public void setHasArcPermission(int hasArcPermission) {
                this.hasArcPermission = hasArcPermission;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setWifiConfigMode(String wifiConfigMode) {
                this.wifiConfigMode = wifiConfigMode;
            }

            public void setThirdAkTargetCompanyId(String thirdAkTargetCompanyId) {
                this.thirdAkTargetCompanyId = thirdAkTargetCompanyId;
            }

            public void setThirdAkProductName(String thirdAkProductName) {
                this.thirdAkProductName = thirdAkProductName;
            }

            public void setThirdAkRemark(String thirdAkRemark) {
                this.thirdAkRemark = thirdAkRemark;
            }

            /**
             * Prints every field in the same order as the fields are declared. The three lists go
             * through this class's listToString, and the three single beans go through their own
             * toString. Unset boxed statuses print null while unset ints print 0, so the output
             * shows which statuses were never set. A null element inside any of the lists makes
             * this call throw.
             */
            @Override
            public String toString() {
                return "{" +
                        "ability:" + ability +
                        ",accessControlChannels:" + accessControlChannels +
                        ",abnormalCode:" + abnormalCode +
                        ",accessSource:" + accessSource +
                        ",appId:" + appId +
                        ",areaDesc:" + areaDesc +
                        ",areaIndex:" + areaIndex +
                        ",baseline:" + baseline +
                        ",brand:" + brand +
                        ",canBeUpgrade:" + canBeUpgrade +
                        ",chargePermissionBoolean:" + chargePermissionBoolean +
                        ",beginSunTime:" + beginSunTime +
                        ",beginWeekSunTime:" + beginWeekSunTime +
                        ",endSunTime:" + endSunTime +
                        ",endWeekSunTime:" + endWeekSunTime +
                        ",tlsEnable:" + tlsEnable +
                        ",channels:" + listToString(channels) +
                        ",subDeviceList:" + listToString(subDeviceList) +
                        ",chargeFlag:" + chargeFlag +
                        ",companyId:" + companyId +
                        ",createTime:" + createTime +
                        ",createUser:" + createUser +
                        ",devAbnormalAbility:" + devAbnormalAbility +
                        ",devIp:" + devIp +
                        ",devMac:" + devMac +
                        ",devMacLowerStr:" + devMacLowerStr +
                        ",devSource:" + devSource +
                        ",deviceStatus:" + deviceStatus +
                        ",customerType:" + customerType +
                        ",devSubType:" + devSubType +
                        ",devType:" + devType +
                        ",deviceCatalog:" + deviceCatalog +
                        ",deviceSubCatalog:" + deviceSubCatalog +
                        ",deviceId:" + deviceId +
                        ",deviceModel:" + deviceModel +
                        ",dstEnable:" + dstEnable +
                        ",encryptMode:" + encryptMode +
                        ",id:" + id +
                        ",isRootIot:" + isRootIot +
                        ",lastVersion:" + lastVersion +
                        ",linkEnable:" + linkEnable +
                        ",manufactorer:" + manufactorer +
                        ",name:" + name +
                        ",ownerTel:" + ownerTel +
                        ",ownerAreaCode:" + ownerAreaCode +
                        ",platForm:" + platForm +
                        ",sourceType:" + sourceType +
                        ",playInfo:" + playInfo +
                        ",playToken:" + playToken +
                        ",siteId:" + siteId +
                        ",siteName:" + siteName +
                        ",status:" + status +
                        ",streamPort:" + streamPort +
                        ",timeZone:" + timeZone +
                        ",timeZoneDesc:" + timeZoneDesc +
                        ",updateTime:" + updateTime +
                        ",updateUser:" + updateUser +
                        ",depositPeriod:" + depositPeriod +
                        ",depositStartTime:" + depositStartTime +
                        ",share2CEmail:" + share2CEmail +
                        ",share2CStatus:" + share2CStatus +
                        ",shareEndTime:" + shareEndTime +
                        ",sharePeriod:" + sharePeriod +
                        ",shareStartTime:" + shareStartTime +
                        ",shareStatus:" + shareStatus +
                        ",version:" + version +
                        ",webStatus:" + webStatus +
                        ",sharingStatus:" + sharingStatus +
                        ",ownerEmail:" + ownerEmail +
                        ",ownerName:" + ownerName +
                        ",partDic:" + partDic +
                        ",devicePermissionVO:" + devicePermissionVO +
                        ",siteSharePermissionVO:" + siteSharePermissionVO +
                        ",maxChannelNum:" + maxChannelNum +
                        ",detectionStatus:" + detectionStatus +
                        ",deviceGuideImageList:" + listToString(deviceGuideImageList) +
                        ",supportSip:" + supportSip +
                        ",operationStatus:" + operationStatus +
                        ",defenceStatus:" + defenceStatus +
                        ",hasArcPermission:" + hasArcPermission +
                        ",sid:" + sid +
                        ",wifiConfigMode:" + wifiConfigMode +
                        ",thirdAkTargetCompanyId:" + thirdAkTargetCompanyId +
                        ",thirdAkProductName:" + thirdAkProductName +
                        ",thirdAkRemark:" + thirdAkRemark +
                        "}";
            }
            /**
             * Same behaviour as DataBean.listToString. PageDataBean is a static nested class, so
             * it has no enclosing DataBean instance and cannot call that method, which is why it
             * needs its own copy. Null or empty input gives [], and one element printing as x
             * gives [x].
             */
            public String listToString(List pageData) {
                // The early return keeps the trim below from removing the opening bracket when
                // there are no elements.
                if(pageData == null || pageData.size() == 0) {
                    return "[]";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // Each element is followed by a comma, so three elements x, y and z build [x,y,z,
                // before the last character is removed.
                for(Object obj : pageData) {
                    sb.append(obj.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                // The bracket is added only after the trim, so the result is [x,y,z] and never
                // ends with a comma.
                sb.append("]");
                return sb.toString();
            }
            /**
             * Two strings per guide image, stored and printed exactly as received. Nothing here
             * loads, checks or resolves imageUrl.
             */
            public static class DeviceGuideImageListBean implements Serializable {
                public String imageName;
                public String imageUrl;
                /**
                 * Stores both strings as given, with null allowed for either.
                 */
                public DeviceGuideImageListBean(String imageName, String imageUrl) {
                    this.imageName = imageName;
                    this.imageUrl = imageUrl;
                }
                public DeviceGuideImageListBean() {

                }
                public String getImageName() {
                    return imageName;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageName(String imageName) {
                    this.imageName = imageName;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                @Override
                public String toString() {
                    return "{" +
                            "imageName:" + imageName +
                            ",imageUrl:" + imageUrl +
                            "}";
                }
            }
            /**
             * Carries only channelAbility and channelId, the same two names that appear on
             * ChannelsBean. The two are unrelated types, though, so an element of subDeviceList
             * cannot be used where a ChannelsBean is expected, and a value is not shared between
             * the two lists.
             */
            public static class SubDeviceListBean implements Serializable {
                public String channelAbility;
                public String channelId;
                /**
                 * Stores both strings as given, with no null or format checks.
                 */
                public SubDeviceListBean(String channelAbility, String channelId) {
                    this.channelAbility = channelAbility;
                    this.channelId = channelId;
                }
                public SubDeviceListBean() {

                }
                public String getChannelAbility() {
                    return channelAbility;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelAbility(String channelAbility) {
                    this.channelAbility = channelAbility;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                @Override
                public String toString() {
                    return "{" +
                            "channelAbility:" + channelAbility +
                            ",channelId:" + channelId +
                            "}";
                }
            }

            /**
             * One channel entry of a device record, holding 31 fields stored as received. Like the
             * other beans it validates nothing and relates no field to another.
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
                public String deviceId;
                public boolean encrypt;
                /**
                 * Accepted by the constructor and printed by toString, but no getter or setter
                 * exists for it, so outside code reaches it only through the public field.
                 */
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
                 * Typed Object, so it holds whatever is stored there. toString calls that object's
                 * toString. Java serialization of a tree containing this channel throws
                 * NotSerializableException if the stored object is not Serializable.
                 */
                public Object resolutions;
                public String access;
                public boolean poE;
                /**
                 * Assigns all 31 arguments by position, including productId, which has no setter.
                 * Many neighbouring parameters are String or int, so swapped arguments compile
                 * without complaint.
                 */
                public ChannelsBean(String channelAbility, String channelId, String channelSn, String channelName, String channelPicUrl, String channelRemark, int channelType, String channelIp, String channelMac, String channelModel, String companyId, long createTime, String createUser, String deviceId, boolean encrypt, String productId, int h, String id, int isLimit, int onlineStatus, String playToken, int unitSeq, int unitType, long updateTime, String updateUser, String channelCatalog, int v, int z, Object resolutions, String access, boolean poE) {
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
                    this.resolutions = resolutions;
                    this.access = access;
                    this.poE = poE;
                }
                /**
                 * Leaves object fields null, numbers 0 and both booleans false. resolutions stays
                 * null until set.
                 */
                public ChannelsBean() {

                }
                public String getChannelAbility() {
                    return channelAbility;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getChannelSn() {
                    return channelSn;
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

                public String getChannelIp() {
                    return channelIp;
                }

                public String getChannelMac() {
                    return channelMac;
                }

                public String getChannelModel() {
                    return channelModel;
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

                public String getChannelCatalog() {
                    return channelCatalog;
                }

                public int getV() {
                    return v;
                }

                public int getZ() {
                    return z;
                }

                /**
                 * Returns the stored object unchanged. Callers must cast it to whatever type was
                 * stored there, and a wrong cast throws ClassCastException.
                 */
                public Object getResolutions() {
                    return resolutions;
                }

                public String getAccess() {
                    return access;
                }

                public boolean getPoE() {
                    return poE;
                }

                public void setChannelAbility(String channelAbility) {
                    this.channelAbility = channelAbility;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setChannelSn(String channelSn) {
                    this.channelSn = channelSn;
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

                public void setChannelIp(String channelIp) {
                    this.channelIp = channelIp;
                }

                public void setChannelMac(String channelMac) {
                    this.channelMac = channelMac;
                }

                public void setChannelModel(String channelModel) {
                    this.channelModel = channelModel;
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

                public void setChannelCatalog(String channelCatalog) {
                    this.channelCatalog = channelCatalog;
                }

                public void setV(int v) {
                    this.v = v;
                }

                public void setZ(int z) {
                    this.z = z;
                }

                public void setResolutions(Object resolutions) {
                    this.resolutions = resolutions;
                }

                public void setAccess(String access) {
                    this.access = access;
                }

                public void setPoE(boolean poE) {
                    this.poE = poE;
                }

                /**
                 * Prints all 31 fields in declaration order, including productId, which has no
                 * accessor, and resolutions through its own toString, or null when unset.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "channelAbility:" + channelAbility +
                            ",channelId:" + channelId +
                            ",channelSn:" + channelSn +
                            ",channelName:" + channelName +
                            ",channelPicUrl:" + channelPicUrl +
                            ",channelRemark:" + channelRemark +
                            ",channelType:" + channelType +
                            ",channelIp:" + channelIp +
                            ",channelMac:" + channelMac +
                            ",channelModel:" + channelModel +
                            ",companyId:" + companyId +
                            ",createTime:" + createTime +
                            ",createUser:" + createUser +
                            ",deviceId:" + deviceId +
                            ",encrypt:" + encrypt +
                            ",productId:" + productId +
                            ",h:" + h +
                            ",id:" + id +
                            ",isLimit:" + isLimit +
                            ",onlineStatus:" + onlineStatus +
                            ",playToken:" + playToken +
                            ",unitSeq:" + unitSeq +
                            ",unitType:" + unitType +
                            ",updateTime:" + updateTime +
                            ",updateUser:" + updateUser +
                            ",channelCatalog:" + channelCatalog +
                            ",v:" + v +
                            ",z:" + z +
                            ",resolutions:" + resolutions +
                            ",access:" + access +
                            ",poE:" + poE +
                            "}";
                }
            }
        }
    }

    /**
     * Declared directly inside GetOpsSiteDevicePageResp rather than inside PageDataBean.
     * PageDataBean can still name it without qualification because it is a member of an enclosing
     * class. Holds five strings that are stored and printed as received.
     */
    public static class PartDicBean implements Serializable {
        public String backUrl;
        public String deviceType;
        public String exitApUrl;
        public String frontUrl;
        public String wiredUrl;
        /**
         * Stores all five strings as given, with nulls allowed.
         */
        public PartDicBean(String backUrl, String deviceType, String exitApUrl, String frontUrl, String wiredUrl) {
            this.backUrl = backUrl;
            this.deviceType = deviceType;
            this.exitApUrl = exitApUrl;
            this.frontUrl = frontUrl;
            this.wiredUrl = wiredUrl;
        }
        public PartDicBean() {

        }
        public String getBackUrl() {
            return backUrl;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getExitApUrl() {
            return exitApUrl;
        }

        public String getFrontUrl() {
            return frontUrl;
        }

        public String getWiredUrl() {
            return wiredUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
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
            return "{" +
                    "backUrl:" + backUrl +
                    ",deviceType:" + deviceType +
                    ",exitApUrl:" + exitApUrl +
                    ",frontUrl:" + frontUrl +
                    ",wiredUrl:" + wiredUrl +
                    "}";
        }
    }

    /**
     * Permission details attached to a device record. Its share fields are separate from the
     * identically named fields on PageDataBean and SiteSharePermissionVOBean, and nothing here
     * copies values between them.
     */
    public static class DevicePermissionVOBean implements Serializable {
        public String deviceAuthType;
        /**
         * Generic-typed but assigned from a raw List in the constructor and setter, so element
         * types are checked only when read through getPermissionTypeList.
         */
        public List<PermissionTypeListBean> permissionTypeList;
        public long shareEndTime;
        public int sharePeriod;
        public long shareStartTime;
        /**
         * Keeps permissionTypeList by reference. The long and int values are stored as given, with
         * no check that shareStartTime precedes shareEndTime.
         */
        public DevicePermissionVOBean(String deviceAuthType, List permissionTypeList, long shareEndTime, int sharePeriod, long shareStartTime) {
            this.deviceAuthType = deviceAuthType;
            this.permissionTypeList = permissionTypeList;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.shareStartTime = shareStartTime;
        }
        public DevicePermissionVOBean() {

        }
        public String getDeviceAuthType() {
            return deviceAuthType;
        }

        public List<PermissionTypeListBean> getPermissionTypeList() {
            return permissionTypeList;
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

        public void setDeviceAuthType(String deviceAuthType) {
            this.deviceAuthType = deviceAuthType;
        }

        public void setPermissionTypeList(List permissionTypeList) {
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
         * Renders permissionTypeList through this class's own listToString, so a null or empty
         * list both print as [].
         */
        @Override
        public String toString() {
            return "{" +
                    "deviceAuthType:" + deviceAuthType +
                    ",permissionTypeList:" + listToString(permissionTypeList) +
                    ",shareEndTime:" + shareEndTime +
                    ",sharePeriod:" + sharePeriod +
                    ",shareStartTime:" + shareStartTime +
                    "}";
        }
        /**
         * Another copy of the list formatter, needed because this static nested class cannot call
         * any other class's instance method without an instance. It has the same early return for
         * null or empty input and the same trailing-comma trim.
         */
        public String listToString(List pageData) {
            if(pageData == null || pageData.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object obj : pageData) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
        /**
         * One permission entry, a text type plus an int remainTime. Nothing here counts remainTime
         * down or interprets its unit.
         */
        public static class PermissionTypeListBean implements Serializable {
            public String permissionType;
            public int remainTime;
            /**
             * Stores both values as given. A negative remainTime is accepted and printed
             * unchanged.
             */
            public PermissionTypeListBean(String permissionType, int remainTime) {
                this.permissionType = permissionType;
                this.remainTime = remainTime;
            }
            public PermissionTypeListBean() {

            }
            public String getPermissionType() {
                return permissionType;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public void setPermissionType(String permissionType) {
                this.permissionType = permissionType;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            @Override
            public String toString() {
                return "{" +
                        "permissionType:" + permissionType +
                        ",remainTime:" + remainTime +
                        "}";
            }
        }
    }

    /**
     * Site-level share permissions attached to a device record. It carries its own copy of the
     * share start, end and period fields, independent of the device-level ones on PageDataBean and
     * DevicePermissionVOBean.
     */
    public static class SiteSharePermissionVOBean implements Serializable {
        public List<SiteOptPermissionsBean> siteOptPermissions;
        public long shareEndTime;
        public int sharePeriod;
        public long shareStartTime;
        /**
         * Keeps siteOptPermissions by reference, from a raw List. The time values are stored
         * without checks.
         */
        public SiteSharePermissionVOBean(List siteOptPermissions, long shareEndTime, int sharePeriod, long shareStartTime) {
            this.siteOptPermissions = siteOptPermissions;
            this.shareEndTime = shareEndTime;
            this.sharePeriod = sharePeriod;
            this.shareStartTime = shareStartTime;
        }
        public SiteSharePermissionVOBean() {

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

        public List<SiteOptPermissionsBean> getSiteOptPermissions() {
            return siteOptPermissions;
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

        public void setSiteOptPermissions(List siteOptPermissions) {
            this.siteOptPermissions = siteOptPermissions;
        }

        /**
         * Prints siteOptPermissions first through listToString, so null and empty both appear as
         * [], followed by the three share values as plain numbers.
         */
        @Override
        public String toString() {
            return "{" +
                    "siteOptPermissions:" + listToString(siteOptPermissions) +
                    ",shareEndTime:" + shareEndTime +
                    ",sharePeriod:" + sharePeriod +
                    ",shareStartTime:" + shareStartTime +
                    "}";
        }
        /**
         * Identical formatter copy for this class. Null or empty input gives [], and otherwise
         * each element's toString is joined by commas with the final comma removed.
         */
        public String listToString(List pageData) {
            if(pageData == null || pageData.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for(Object obj : pageData) {
                sb.append(obj.toString());
                sb.append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }
        /**
         * One site operation permission. duration, endTime, startTime and remainTime are all
         * stored as given: nothing here checks that endTime minus startTime equals duration or
         * that remainTime stays within it.
         */
        public static class SiteOptPermissionsBean implements Serializable {
            public int duration;
            public long endTime;
            public String permissionType;
            public int remainTime;
            public long startTime;
            /**
             * Stores each argument as given. A caller can therefore build an entry whose startTime
             * is after its endTime without any error.
             */
            public SiteOptPermissionsBean(int duration, long endTime, String permissionType, int remainTime, long startTime) {
                this.duration = duration;
                this.endTime = endTime;
                this.permissionType = permissionType;
                this.remainTime = remainTime;
                this.startTime = startTime;
            }
            public SiteOptPermissionsBean() {

            }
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

            /**
             * Prints the five fields in declaration order, with permissionType unquoted and the
             * numbers printed as is.
             */
            @Override
            public String toString() {
                return "{" +
                        "duration:" + duration +
                        ",endTime:" + endTime +
                        ",permissionType:" + permissionType +
                        ",remainTime:" + remainTime +
                        ",startTime:" + startTime +
                        "}";
            }
        }
    }
}
