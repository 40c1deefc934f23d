/*
 * Holds a paged list of device records in a status envelope: the outer object carries code, errMsg
 * and success, DataBean carries one page of rows with paging counters, and each PageDataBean row
 * may point at a PartDicBean. Each class is a mutable holder with public fields, plain accessors,
 * a full and an empty constructor, and no checks. Their toString methods chain downward, outer to
 * DataBean to listToString to each row to its PartDicBean, into one brace-and-colon text. All of
 * them implement Serializable, so the graph serializes whole when the pageData list does too.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetAlarmhubListBySiteResp implements Serializable {
    /**
     * Status code kept as text, so comparisons need equals rather than ==; nothing here ties its
     * value to success.
     */
    public String code;
    /**
     * The whole page payload; null when unset, which toString prints as data:null.
     */
    public DataBean data;

    public String errMsg;

    /**
     * Primitive flag, so an instance built with the empty constructor and never set reads false
     * rather than an absent value.
     */
    public boolean success;

    /**
     * Stores each argument as given with no checks; the DataBean reference is shared with the
     * caller, so later changes to that object show through this envelope.
     */
    public GetAlarmhubListBySiteResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, so changes a caller makes to it alter this envelope too.
     */
    public DataBean getData() {
        return data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Setters assign directly without checks; because the fields are public, writing a field has
     * the same effect.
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
     * Concatenation turns null references into the text null and defers to DataBean.toString for
     * data. Traced for an instance from the empty constructor, code null, data null, errMsg null
     * and success false give {code:null,data:null,errMsg:null,success:false}. String values appear
     * unquoted, so a value holding a comma or colon blurs the field boundaries.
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
     * Leaves code, data and errMsg null and success false; callers fill the fields afterwards
     * through setters or direct writes.
     */
    public GetAlarmhubListBySiteResp() {
    }

    /**
     * One page of results: pageData holds the rows, and the four int counters are stored exactly
     * as supplied. Nothing here checks that pageData.size() agrees with pageSize or that
     * currentPage stays within totalPage, so callers must not assume those relations. Java
     * serialization of a page also writes the pageData list, so that list's implementation must
     * itself be serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored as given; whether the first page is 0 or 1 is not fixed by this class.
         */
        public int currentPage;

        /**
         * May be null; the getter then returns null while toString prints [].
         */
        public List<PageDataBean> pageData;

        public int pageSize;

        public int totalPage;

        public int totalRows;

        /**
         * Takes a raw List, so the compiler does not check that its elements are PageDataBean; a
         * wrong element shows up only when a caller reads it from getPageData as a PageDataBean,
         * where the inserted cast throws ClassCastException.
         */
        public DataBean(int currentPage, List pageData, int pageSize, int totalPage, int totalRows) {
            this.currentPage = currentPage;
            this.pageData = pageData;
            this.pageSize = pageSize;
            this.totalPage = totalPage;
            this.totalRows = totalRows;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * page.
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
         * Joins the toString of each element with commas inside brackets, without spaces. Example:
         * two rows whose toString give {a} and {b} build [{a},{b}, in the loop, and the trailing
         * comma is then cut to give [{a},{b}]. Uses no DataBean state, so any list works.
         */
        public String listToString(List beanList) {
            // Null and empty lists both give [], so the output cannot tell them apart; returning
            // early also keeps the later delete from removing the opening bracket, which would
            // otherwise leave just ].
            if (beanList == null || beanList.size() == 0) {
                return "[]";
            } else {
                // StringBuffer is the synchronized builder; the buffer is local to this call, so
                // its locking has no effect on the result.
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // Each element must be a non-null reference: a null entry makes bean.toString()
                // throw NullPointerException.
                for (Object bean : beanList) {
                    sb.append(bean.toString());
                    sb.append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length());
                // The bracket is appended only after the delete; in the other order the delete
                // would remove ] and leave the trailing comma.
                sb.append("]");
                return sb.toString();
            }
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Raw-typed like the constructor, so any List is accepted and stored by reference.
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
         * Uses listToString rather than the list's own toString, so rows are joined without spaces
         * and a null list prints [] instead of null. A page with currentPage 1, pageData null,
         * pageSize 20, totalPage 0 and totalRows 0 prints
         * {currentPage:1,pageData:[],pageSize:20,totalPage:0,totalRows:0}.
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
         * All four counters start at 0 and pageData at null, which toString renders as [].
         */
        public DataBean() {
        }

        /**
         * One device row with flat fields plus an optional partDic; values are stored exactly as
         * supplied, with no parsing of the text fields and no range checks on the numbers.
         * Serializing a row also serializes its partDic, which works because PartDicBean
         * implements Serializable as well.
         */
        public static class PageDataBean implements Serializable {
            public String ability;

            public int abnormalAmount;

            public String sourceType;

            public int accessSource;

            public int accessoryNum;

            public String appId;

            public String areaDesc;

            public int areaIndex;

            public String baseline;

            public String brand;

            public boolean canBeUpgrade;

            public String companyId;

            /**
             * createTime, devUpdateTime and updateTime are long, so values beyond the int range
             * fit; this class never interprets them.
             */
            public long createTime;

            public String createUser;

            /**
             * Boxed Integer, unlike the other numeric fields, so it can hold null; an unset int
             * field reads 0 instead, which a caller cannot tell from a real 0.
             */
            public Integer defenceStatus;

            public String devIp;

            public String devMac;

            public int devSource;

            public int deviceStatus;

            public int devSubType;

            public int devType;

            public long devUpdateTime;

            public String deviceCatalog;

            public String deviceId;

            public String deviceModel;

            public boolean dstEnable;

            public int encryptMode;

            public String id;

            public String lastVersion;

            public boolean linkEnable;

            public String manufactorer;

            public String name;

            public int platForm;

            public String playToken;

            public String playInfo;

            public int roomNum;

            public String siteName;

            public String siteId;

            /**
             * Kept apart from deviceStatus; no relation between the two is enforced here.
             */
            public int status;

            public int streamPort;

            public int timeZone;

            public String timeZoneDesc;

            public long updateTime;

            public String updateUser;

            public String version;

            public String webStatus;

            public int sharingStatus;

            public String ownerEmail;

            public String wifiConfigMode;

            public String sid;

            /**
             * Nested PartDicBean, possibly null; toString prints it through PartDicBean.toString
             * or as partDic:null.
             */
            public PartDicBean partDic;

            public int customerType;

            public String thirdAkTargetCompanyId;

            public String thirdAkProductName;

            public String thirdAkRemark;


            /**
             * Positional constructor whose parameters follow the field declaration order. Several
             * neighbours share a type, such as the int run devSource, deviceStatus, devSubType,
             * devType or the String pair siteName, siteId, so a swapped argument still compiles
             * and silently lands in the wrong field.
             */
            public PageDataBean(String ability, int abnormalAmount, String sourceType, int accessSource, int accessoryNum, String appId, String areaDesc, int areaIndex, String baseline, String brand, boolean canBeUpgrade, String companyId, long createTime, String createUser, Integer defenceStatus, String devIp, String devMac, int devSource, int deviceStatus, int devSubType, int devType, long devUpdateTime, String deviceCatalog, String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id, String lastVersion, boolean linkEnable, String manufactorer, String name, int platForm, String playToken, String playInfo, int roomNum, String siteName, String siteId, int status, int streamPort, int timeZone, String timeZoneDesc, long updateTime, String updateUser, String version, String webStatus, int sharingStatus, String ownerEmail, String wifiConfigMode, String sid, PartDicBean partDic, int customerType, String thirdAkTargetCompanyId, String thirdAkProductName, String thirdAkRemark) {
                this.ability = ability;
                this.abnormalAmount = abnormalAmount;
                this.sourceType = sourceType;
                this.accessSource = accessSource;
                this.accessoryNum = accessoryNum;
                this.appId = appId;
                this.areaDesc = areaDesc;
                this.areaIndex = areaIndex;
                this.baseline = baseline;
                this.brand = brand;
                this.canBeUpgrade = canBeUpgrade;
                this.companyId = companyId;
                this.createTime = createTime;
                this.createUser = createUser;
                this.defenceStatus = defenceStatus;
                this.devIp = devIp;
                this.devMac = devMac;
                this.devSource = devSource;
                this.deviceStatus = deviceStatus;
                this.devSubType = devSubType;
                this.devType = devType;
                this.devUpdateTime = devUpdateTime;
                this.deviceCatalog = deviceCatalog;
                this.deviceId = deviceId;
                this.deviceModel = deviceModel;
                this.dstEnable = dstEnable;
                this.encryptMode = encryptMode;
                this.id = id;
                this.lastVersion = lastVersion;
                this.linkEnable = linkEnable;
                this.manufactorer = manufactorer;
                this.name = name;
                this.platForm = platForm;
                this.playToken = playToken;
                this.playInfo = playInfo;
                this.roomNum = roomNum;
                this.siteName = siteName;
                this.siteId = siteId;
                this.status = status;
                this.streamPort = streamPort;
                this.timeZone = timeZone;
                this.timeZoneDesc = timeZoneDesc;
                this.updateTime = updateTime;
                this.updateUser = updateUser;
                this.version = version;
                this.webStatus = webStatus;
                this.sharingStatus = sharingStatus;
                this.ownerEmail = ownerEmail;
                this.wifiConfigMode = wifiConfigMode;
                this.sid = sid;
                this.partDic = partDic;
                this.customerType = customerType;
                this.thirdAkTargetCompanyId = thirdAkTargetCompanyId;
                this.thirdAkProductName = thirdAkProductName;
                this.thirdAkRemark = thirdAkRemark;

            }

            public String getAbility() {
                return ability;
            }

            public int getAbnormalAmount() {
                return abnormalAmount;
            }

            public int getAccessSource() {
                return accessSource;
            }

            public int getAccessoryNum() {
                return accessoryNum;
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

            public String getCompanyId() {
                return companyId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public int getCustomerType() {
                return customerType;
            }

            /**
             * May return null; assigning the result to an int auto-unboxes it and throws
             * NullPointerException when the field is unset.
             */
            public Integer getDefenceStatus() {
                return defenceStatus;
            }

            public String getDevIp() {
                return devIp;
            }

            public String getDevMac() {
                return devMac;
            }

            public int getDevSource() {
                return devSource;
            }

            public int getDevSubType() {
                return devSubType;
            }

            public int getDevType() {
                return devType;
            }

            public long getDevUpdateTime() {
                return devUpdateTime;
            }

            public String getDeviceCatalog() {
                return deviceCatalog;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public int getDeviceStatus() {
                return deviceStatus;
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

            public String getOwnerEmail() {
                return ownerEmail;
            }

            /**
             * Returns the shared nested object, so changes made through it show in this row and in
             * its toString.
             */
            public PartDicBean getPartDic() {
                return partDic;
            }

            public int getPlatForm() {
                return platForm;
            }

            public String getPlayInfo() {
                return playInfo;
            }

            public String getPlayToken() {
                return playToken;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public int getSharingStatus() {
                return sharingStatus;
            }

            public String getSid() {
                return sid;
            }

            public String getSiteId() {
                return siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSourceType() {
                return sourceType;
            }

            public int getStatus() {
                return status;
            }

            public int getStreamPort() {
                return streamPort;
            }

            public String getThirdAkProductName() {
                return thirdAkProductName;
            }

            public String getThirdAkRemark() {
                return thirdAkRemark;
            }

            public String getThirdAkTargetCompanyId() {
                return thirdAkTargetCompanyId;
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

            public String getVersion() {
                return version;
            }

            public String getWebStatus() {
                return webStatus;
            }

            public String getWifiConfigMode() {
                return wifiConfigMode;
            }

            /**
             * Setters assign without checks; with public fields, a direct write has the same
             * effect.
             */
            public void setAbility(String ability) {
                this.ability = ability;
            }

            public void setAbnormalAmount(int abnormalAmount) {
                this.abnormalAmount = abnormalAmount;
            }

            public void setAccessSource(int accessSource) {
                this.accessSource = accessSource;
            }

            public void setAccessoryNum(int accessoryNum) {
                this.accessoryNum = accessoryNum;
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

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setCustomerType(int customerType) {
                this.customerType = customerType;
            }

            /**
             * Accepts null, which clears the status; the int setters have no way to express that
             * absence.
             */
            public void setDefenceStatus(Integer defenceStatus) {
                this.defenceStatus = defenceStatus;
            }

            public void setDevIp(String devIp) {
                this.devIp = devIp;
            }

            public void setDevMac(String devMac) {
                this.devMac = devMac;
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

            public void setDevUpdateTime(long devUpdateTime) {
                this.devUpdateTime = devUpdateTime;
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

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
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

            public void setOwnerEmail(String ownerEmail) {
                this.ownerEmail = ownerEmail;
            }

            public void setPartDic(PartDicBean partDic) {
                this.partDic = partDic;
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

            public void setRoomNum(int roomNum) {
                this.roomNum = roomNum;
            }

            public void setSharingStatus(int sharingStatus) {
                this.sharingStatus = sharingStatus;
            }

            public void setSid(String sid) {
                this.sid = sid;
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

            public void setThirdAkProductName(String thirdAkProductName) {
                this.thirdAkProductName = thirdAkProductName;
            }

            public void setThirdAkRemark(String thirdAkRemark) {
                this.thirdAkRemark = thirdAkRemark;
            }

            public void setThirdAkTargetCompanyId(String thirdAkTargetCompanyId) {
                this.thirdAkTargetCompanyId = thirdAkTargetCompanyId;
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

            public void setVersion(String version) {
                this.version = version;
            }

            public void setWebStatus(String webStatus) {
                this.webStatus = webStatus;
            }

            public void setWifiConfigMode(String wifiConfigMode) {
                this.wifiConfigMode = wifiConfigMode;
            }

            /**
             * Lists every field in declaration order, which differs from the alphabetical order of
             * the accessors, with partDic expanded through PartDicBean.toString. An instance from
             * the empty constructor starts {ability:null,abnormalAmount:0,sourceType:null and ends
             * partDic:null,customerType:0,thirdAkTargetCompanyId:null,thirdAkProductName:null,thirdAkRemark:null}.
             * Text values are unquoted, so a comma or colon inside one blurs the field boundaries.
             */
            @Override
            public String toString() {
                return "{" +
                        "ability:" + ability +
                        ",abnormalAmount:" + abnormalAmount +
                        ",sourceType:" + sourceType +
                        ",accessSource:" + accessSource +
                        ",accessoryNum:" + accessoryNum +
                        ",appId:" + appId +
                        ",areaDesc:" + areaDesc +
                        ",areaIndex:" + areaIndex +
                        ",baseline:" + baseline +
                        ",brand:" + brand +
                        ",canBeUpgrade:" + canBeUpgrade +
                        ",companyId:" + companyId +
                        ",createTime:" + createTime +
                        ",createUser:" + createUser +
                        ",defenceStatus:" + defenceStatus +
                        ",devIp:" + devIp +
                        ",devMac:" + devMac +
                        ",devSource:" + devSource +
                        ",deviceStatus:" + deviceStatus +
                        ",devSubType:" + devSubType +
                        ",devType:" + devType +
                        ",devUpdateTime:" + devUpdateTime +
                        ",deviceCatalog:" + deviceCatalog +
                        ",deviceId:" + deviceId +
                        ",deviceModel:" + deviceModel +
                        ",dstEnable:" + dstEnable +
                        ",encryptMode:" + encryptMode +
                        ",id:" + id +
                        ",lastVersion:" + lastVersion +
                        ",linkEnable:" + linkEnable +
                        ",manufactorer:" + manufactorer +
                        ",name:" + name +
                        ",platForm:" + platForm +
                        ",playToken:" + playToken +
                        ",playInfo:" + playInfo +
                        ",roomNum:" + roomNum +
                        ",siteName:" + siteName +
                        ",siteId:" + siteId +
                        ",status:" + status +
                        ",streamPort:" + streamPort +
                        ",timeZone:" + timeZone +
                        ",timeZoneDesc:" + timeZoneDesc +
                        ",updateTime:" + updateTime +
                        ",updateUser:" + updateUser +
                        ",version:" + version +
                        ",webStatus:" + webStatus +
                        ",sharingStatus:" + sharingStatus +
                        ",ownerEmail:" + ownerEmail +
                        ",wifiConfigMode:" + wifiConfigMode +
                        ",sid:" + sid +
                        ",partDic:" + partDic +
                        ",customerType:" + customerType +
                        ",thirdAkTargetCompanyId:" + thirdAkTargetCompanyId +
                        ",thirdAkProductName:" + thirdAkProductName +
                        ",thirdAkRemark:" + thirdAkRemark +
                        "}";
            }

            /**
             * Numeric fields start at 0, booleans at false, and every reference, defenceStatus and
             * partDic included, at null.
             */
            public PageDataBean() {
            }

        }

    }

    /**
     * Declared on the outer class rather than inside DataBean, yet PageDataBean.partDic refers to
     * it by its simple name, which Java resolves through the enclosing class. The Url fields are
     * plain Strings; nothing here parses or checks them.
     */
    public static class PartDicBean implements Serializable {

        public String backUrl;

        public String deviceType;

        public String exitApUrl;

        public String frontUrl;

        /**
         * An int, whereas PageDataBean.id is a String, so the two ids cannot be compared directly.
         */
        public int id;

        public String model;

        public String wiredUrl;

        /**
         * Positional: backUrl, deviceType, exitApUrl and frontUrl are consecutive Strings, so
         * swapping two of them compiles and goes unnoticed.
         */
        public PartDicBean(String backUrl, String deviceType, String exitApUrl, String frontUrl, int id, String model, String wiredUrl) {
            this.backUrl = backUrl;
            this.deviceType = deviceType;
            this.exitApUrl = exitApUrl;
            this.frontUrl = frontUrl;
            this.id = id;
            this.model = model;
            this.wiredUrl = wiredUrl;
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

        public int getId() {
            return id;
        }

        public String getModel() {
            return model;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setWiredUrl(String wiredUrl) {
            this.wiredUrl = wiredUrl;
        }

        /**
         * Prints the seven fields in declaration order; a default instance gives
         * {backUrl:null,deviceType:null,exitApUrl:null,frontUrl:null,id:0,model:null,wiredUrl:null}.
         */
        @Override
        public String toString() {
            return "{" +
                    "backUrl:" + backUrl +
                    ",deviceType:" + deviceType +
                    ",exitApUrl:" + exitApUrl +
                    ",frontUrl:" + frontUrl +
                    ",id:" + id +
                    ",model:" + model +
                    ",wiredUrl:" + wiredUrl +
                    "}";
        }

        /**
         * Leaves id at 0 and every String null.
         */
        public PartDicBean() {
        }

    }

}
