/*
 * Holds a paged list response as three nested, mutable, serializable beans that do no processing
 * of their own. The outer object wraps a status code, an error message and a success flag around a
 * DataBean. DataBean carries the paging counters and the list of PageDataBean entries. Each
 * PageDataBean is a flat record of 43 public fields. The only logic is in the toString methods,
 * which nest: the outer one embeds DataBean.toString, and that one renders the entry list through
 * listToString, which calls each PageDataBean.toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation asks the code shrinker not to remove or rename this class, which
 * matters if its fields are matched by name at run time.
 */
@Keep
public class GetAllAlarmHubDeviceResp implements Serializable {
    /**
     * The code is held as a String, so any check against it has to use string equality rather than
     * a numeric comparison.
     */
    public String code;
    public DataBean data;
    public String errMsg;
    /**
     * A primitive boolean, so an instance that is never filled in reports false rather than null,
     * while code, data and errMsg stay null.
     */
    public boolean success;

    /**
     * Stores the given references as they are, with no validation, so a null data or errMsg is
     * kept and later prints as null.
     */
    public GetAllAlarmHubDeviceResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, so changes made through it show up in this response.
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
     * Builds a brace-wrapped name:value text and gets the data part from DataBean.toString by
     * implicit conversion.
     */
    @Override
    public String toString() {
        // With code "0", data null, errMsg null and success true, this yields
        // {code:0,data:null,errMsg:null,success:true}, because concatenation renders a null
        // reference as the word null.
        return "{code:" + code
                + ",data:" + data
                + ",errMsg:" + errMsg
                + ",success:" + success + "}";
    }

    /**
     * Leaves every reference field null and success false, so callers must fill it through the
     * setters or public fields before reading data.
     */
    public GetAllAlarmHubDeviceResp() {

    }

    /**
     * Static nested, so it holds no link to an outer response and can be built on its own. It must
     * itself be Serializable, because serializing the outer object also writes this data field.
     */
    public static class DataBean implements Serializable {
        /**
         * The four counters are plain ints that default to 0. Nothing here checks that currentPage
         * stays within totalPage or that the list size matches pageSize.
         */
        public int currentPage;
        /**
         * For the whole response to serialize, both the list implementation and every element in
         * it must be serializable as well.
         */
        public List<PageDataBean> pageData;
        public int pageSize;
        public int totalPage;
        public int totalRows;

        /**
         * Expects a list whose elements are PageDataBean. Because the parameter is a raw List, the
         * compiler leaves that check to the caller, and the reference is stored without copying.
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
         * Returns the stored list reference, so adding or removing entries through it changes this
         * bean.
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
         * Joins each element's own toString inside square brackets with commas and no spaces. It
         * is an instance method, but it reads no fields, only its argument.
         */
        @SuppressWarnings("rawtypes")
        public String listToString(List list) {

            // Null and empty lists both give "[]", so the toString output cannot tell a missing
            // list from an empty one.
            if (null == list || list.size() == 0) {
                return "[]";
            }

            // Each element is appended followed by a comma. For two elements that render as a and
            // b, the buffer holds "[a,b," before the trailing comma is removed.
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            // Each element has toString called on it directly, so every element in the list must
            // be a non-null object.
            for (Object val : list) {
                buffer.append(val.toString());
                buffer.append(",");
            }
            // drop the trailing separator
            buffer.delete(buffer.length() - 1, buffer.length());
            // The early return guarantees at least one element was appended, so the last character
            // before this append is always a comma. Removing it and closing the bracket turns
            // "[a,b," into "[a,b]".
            buffer.append("]");
            return buffer.toString();
        }


        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Like the constructor, this takes a raw List and assigns it to the typed field, so the
         * element type is the caller's responsibility.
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
         * Renders the page counters and the entry list in a fixed order.
         */
        @Override
        public String toString() {
            // The list goes through listToString rather than the list's own toString. That gives
            // "[a,b]" without spaces, and "[]" instead of null when pageData was never set.
            return "{currentPage:" + currentPage
                    + ",pageData:" + listToString(pageData)
                    + ",pageSize:" + pageSize
                    + ",totalPage:" + totalPage
                    + ",totalRows:" + totalRows + "}";
        }

        /**
         * All counters start at 0 and pageData starts null. toString still works on this state and
         * shows pageData as [].
         */
        public DataBean() {

        }

        /**
         * One entry in the page. It has 43 public, mutable fields, and its fields and methods have
         * no link to DataBean.
         */
        public static class PageDataBean implements Serializable {
            public String ability;
            public int abnormalAmount;
            public int accessSource;
            public int accessoryNum;
            public String appId;
            public String areaDesc;
            public String baseline;
            public String brand;
            public boolean canBeUpgrade;
            public String companyId;
            /**
             * The three time-like fields, createTime, devUpdateTime and updateTime, are long. The
             * other numeric fields are int.
             */
            public long createTime;
            public String createUser;
            /**
             * The only boxed numeric field, so it can be null to mean no value. Reading it into an
             * int while it is null throws a NullPointerException on unboxing.
             */
            public Integer defenceStatus;
            public String devIp;
            public String devMac;
            public int devSource;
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
            public int roomNum;
            public String siteName;
            public String siteId;
            public int status;
            public int streamPort;
            public int timeZone;
            public String timeZoneDesc;
            public long updateTime;
            public String updateUser;
            public String version;
            public String webStatus;
            public int sharingStatus;

            /**
             * Takes all 43 fields by position, in field-declaration order. Many neighbours share a
             * type, such as siteName and siteId (both String) or devSource, devSubType and devType
             * (all int), so swapped arguments still compile.
             */
            public PageDataBean(String ability, int abnormalAmount, int accessSource, int accessoryNum, String appId,
                                String areaDesc, String baseline, String brand, boolean canBeUpgrade, String companyId,
                                long createTime, String createUser, Integer defenceStatus, String devIp, String devMac,
                                int devSource, int devSubType, int devType, long devUpdateTime, String deviceCatalog,
                                String deviceId, String deviceModel, boolean dstEnable, int encryptMode, String id,
                                String lastVersion, boolean linkEnable, String manufactorer, String name, int platForm,
                                String playToken, int roomNum, String siteName, String siteId, int status, int streamPort,
                                int timeZone, String timeZoneDesc, long updateTime, String updateUser, String version, String webStatus, int sharingStatus) {
                this.ability = ability;
                this.abnormalAmount = abnormalAmount;
                this.accessSource = accessSource;
                this.accessoryNum = accessoryNum;
                this.appId = appId;
                this.areaDesc = areaDesc;
                this.baseline = baseline;
                this.brand = brand;
                this.canBeUpgrade = canBeUpgrade;
                this.companyId = companyId;
                this.createTime = createTime;
                this.createUser = createUser;
                // The value is stored boxed, as given, so a null argument leaves defenceStatus
                // null rather than 0.
                this.defenceStatus = defenceStatus;
                this.devIp = devIp;
                this.devMac = devMac;
                this.devSource = devSource;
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
            }

            /**
             * The getters and setters below are in alphabetical order, which differs from the
             * declaration order used by the constructor and toString. sharingStatus, for example,
             * sits between roomNum and siteId here.
             */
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

            /**
             * May return null; see the field for what unboxing does then.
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

            public int getPlatForm() {
                return platForm;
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

            public String getVersion() {
                return version;
            }

            public String getWebStatus() {
                return webStatus;
            }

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

            /**
             * Accepts null, which puts the field back into its no-value state.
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

            public void setPlatForm(int platForm) {
                this.platForm = platForm;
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

            public void setVersion(String version) {
                this.version = version;
            }

            public void setWebStatus(String webStatus) {
                this.webStatus = webStatus;
            }

            /**
             * Lists every field in declaration order, ending with sharingStatus. Null String
             * fields and a null defenceStatus appear as the word null, and unset primitives appear
             * as 0 or false.
             */
            @Override
            public String toString() {
                return "{ability:" + ability
                        + ",abnormalAmount:" + abnormalAmount
                        + ",accessSource:" + accessSource
                        + ",accessoryNum:" + accessoryNum
                        + ",appId:" + appId
                        + ",areaDesc:" + areaDesc
                        + ",baseline:" + baseline
                        + ",brand:" + brand
                        + ",canBeUpgrade:" + canBeUpgrade
                        + ",companyId:" + companyId
                        + ",createTime:" + createTime
                        + ",createUser:" + createUser
                        + ",defenceStatus:" + defenceStatus
                        + ",devIp:" + devIp
                        + ",devMac:" + devMac
                        + ",devSource:" + devSource
                        + ",devSubType:" + devSubType
                        + ",devType:" + devType
                        + ",devUpdateTime:" + devUpdateTime
                        + ",deviceCatalog:" + deviceCatalog
                        + ",deviceId:" + deviceId
                        + ",deviceModel:" + deviceModel
                        + ",dstEnable:" + dstEnable
                        + ",encryptMode:" + encryptMode
                        + ",id:" + id
                        + ",lastVersion:" + lastVersion
                        + ",linkEnable:" + linkEnable
                        + ",manufactorer:" + manufactorer
                        + ",name:" + name
                        + ",platForm:" + platForm
                        + ",playToken:" + playToken
                        + ",roomNum:" + roomNum
                        + ",siteName:" + siteName
                        + ",siteId:" + siteId
                        + ",status:" + status
                        + ",streamPort:" + streamPort
                        + ",timeZone:" + timeZone
                        + ",timeZoneDesc:" + timeZoneDesc
                        + ",updateTime:" + updateTime
                        + ",updateUser:" + updateUser
                        + ",version:" + version
                        + ",webStatus:" + webStatus
                        + ",sharingStatus:" + sharingStatus + "}";
            }

            /**
             * Leaves the int and long fields at 0, the booleans false, and every String and
             * defenceStatus null.
             */
            public PageDataBean() {

            }
        }
    }
}
