/*
 * Holds one page of a site list reply: an outer envelope with a code, an error message and a
 * success flag wraps a DataBean, which carries paging counters and a list of PageDataBean site
 * records. Every level is a plain mutable holder with public fields plus matching getters and
 * setters, so both routes read and write the same state, and nothing validates any value. All
 * three levels implement Serializable and override toString. The outer toString pulls in
 * DataBean.toString, which renders the record list through listToString and so through each
 * PageDataBean.toString, giving one nested text dump of the whole reply.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetSiteListResp implements Serializable {

    /**
     * Kept as text and never compared with success, so a reply can carry any mix of code and
     * success; nothing in this class interprets either value.
     */
    public String code;
    /**
     * Null until a payload is set; toString then prints data:null rather than an empty page.
     */
    public DataBean data;
    public String errMsg;
    /**
     * Primitive, so it reads false after the no-arg constructor until set; its getter is named
     * getSuccess, not isSuccess.
     */
    public boolean success;


    /**
     * Leaves code, data and errMsg null and success false, so the fields can be filled afterwards
     * through the setters or directly.
     */
    public GetSiteListResp() {
    }

    /**
     * Stores the four values as given with no null or consistency check; argument order is code,
     * data, errMsg, success, the same as the field order.
     */
    public GetSiteListResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, so a caller changing it changes this reply too.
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

    /**
     * Replaces only the reference; the previous DataBean is left untouched and is no longer
     * reachable from this reply.
     */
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
     * Builds a key:value dump in braces, not JSON: strings are not quoted and a null field prints
     * as null through StringBuilder.append(Object). For example code "0", data null, errMsg null
     * and success true give {code:0,data:null,errMsg:null,success:true}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("code:");
        stringBuilder.append(code);
        stringBuilder.append(",");
        stringBuilder.append("data:");
        // Appending the DataBean calls its toString, so the whole record list is rendered inline
        // here and the result grows with the number of site records.
        stringBuilder.append(data);
        stringBuilder.append(",");
        stringBuilder.append("errMsg:");
        stringBuilder.append(errMsg);
        stringBuilder.append(",");
        stringBuilder.append("success:");
        stringBuilder.append(success);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Paging wrapper holding where this page sits, the page size, totals across all pages and the
     * records on this page. Being a static nested class, it needs no outer instance and can be
     * built or deserialized alone, and it must stay Serializable for the outer reply to serialize.
     */
    public static class DataBean implements Serializable {

        /**
         * The four counters are stored exactly as given. Nothing ties totalPage to totalRows and
         * pageSize, or keeps currentPage within totalPage: totalRows 25 with pageSize 10 does not
         * force totalPage 3, and whether currentPage counts from 0 or 1 is not fixed here.
         */
        public int currentPage;
        public int pageSize;
        public int totalPage;
        public int totalRows;
        /**
         * Records on this page; may be null. For Java serialization the list object itself must be
         * serializable, and so must each element.
         */
        public List<PageDataBean> pageData;

        /**
         * All counters start at 0 and pageData at null; toString shows that null list as [].
         */
        public DataBean() {
        }

        /**
         * Argument order is currentPage, pageData, pageSize, totalPage, totalRows, which differs
         * from the field order, so the int arguments sit on both sides of the list. The raw List
         * is assigned unchecked to List<PageDataBean>: element types are not verified here, and a
         * wrong element type surfaces only as a ClassCastException where an element is read as
         * PageDataBean.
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
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this bean.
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
         * Renders any list as [e1,e2,...] using each element's own toString and reads none of this
         * bean's fields. Null and empty lists both give []. A null element makes obj.toString()
         * throw a NullPointerException. For example, two records whose toString values are {A} and
         * {B} become [{A},{B}].
         */
        public String listToString(List list) {
            // Passing this check guarantees the loop below appends at least one comma, which the
            // later one-character delete relies on.
            if (null == list || list.size() == 0) {
                return "[]";
            }
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            // Each element, the last included, is followed by a comma, so for elements x and y the
            // buffer holds [x,y, before trimming.
            for (Object obj : list) {
                stringBuffer.append(obj.toString());
                stringBuffer.append(",");
            }
            // drop the trailing separator
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            // After the trim, [x,y becomes [x,y] here.
            stringBuffer.append("]");

            return stringBuffer.toString();
        }

        /**
         * Setting one counter does not update the others; changing pageSize, for example, leaves
         * totalPage as it was.
         */
        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        /**
         * Takes a raw List, so like the constructor it accepts any element type without a check.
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
         * Fields print in the order currentPage, pageData, pageSize, totalPage, totalRows. Because
         * pageData goes through listToString, a null list prints as [] rather than null. Page 1 of
         * 3 with pageSize 10, totalRows 25 and no records gives
         * {currentPage:1,pageData:[],pageSize:10,totalPage:3,totalRows:25}.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            stringBuilder.append("currentPage:");
            stringBuilder.append(currentPage);
            stringBuilder.append(",");
            stringBuilder.append("pageData:");
            stringBuilder.append(listToString(pageData));
            stringBuilder.append(",");
            stringBuilder.append("pageSize:");
            stringBuilder.append(pageSize);
            stringBuilder.append(",");
            stringBuilder.append("totalPage:");
            stringBuilder.append(totalPage);
            stringBuilder.append(",");
            stringBuilder.append("totalRows:");
            stringBuilder.append(totalRows);
            stringBuilder.append("}");
            return stringBuilder.toString();
        }

        /**
         * One site record: device counts by kind with matching online counts, owner and customer
         * details, area, scene and status values, and several time strings. Every value is stored
         * exactly as delivered and none is derived from another here. The class does not override
         * equals or hashCode, so two records with the same id are still distinct objects in sets
         * and maps.
         */
        public static class PageDataBean implements Serializable {

            /**
             * Most ...Count fields have an ...OnlineCount partner further down; nothing here keeps
             * an online count at or below its total, or any count non-negative.
             */
            public int deviceCount;
            public int deviceNetTransCount;
            public int deviceAlarmCount;
            /**
             * Stored flag, not computed from the alarm or online counts.
             */
            public boolean hasAbnormal;
            /**
             * Text identifier; nothing here checks it for null or uniqueness.
             */
            public String id;
            public String siteName;
            public String siteOwnerEmail;
            public String siteOwnerName;
            public String areaDesc;
            public int areaIndex;
            public boolean dstEnable;
            /**
             * Like customerType, orgStatus, scene and siteStatus, this int code has no constants
             * or range check in this class, so any int is accepted.
             */
            public int siteOwnerType;
            public boolean recentOperatedSite;
            public int customerType;
            public int deviceNetTransOnlineCount;
            public int deviceAlarmOnlineCount;
            public int deviceCameraCount;
            public int deviceCameraOnlineCount;
            public int videoRecorderCount;
            public int videoRecorderOnlineCount;
            /**
             * Stored as delivered, not summed from the per-kind online counts, so it can differ
             * from their total.
             */
            public int totalOnlineCount;
            public String ownerTel;
            public String ownerAreaCode;
            public int videoIntercomCount;
            public int videoIntercomOnlineCount;
            public int accessControlCount;
            public int accessControlOnlineCount;
            /**
             * This and the next three time values are kept as strings and never parsed here; their
             * format is whatever the sender used.
             */
            public String beginSunTime;
            public String endSunTime;
            public String beginWeekSunTime;
            public String endWeekSunTime;
            public String customerAccount;
            public int siteOwnerUpdateFlag;
            public int orgStatus;
            public String customerUserId;
            public String customerCompanyId;
            public String customerCompanyName;
            public String customerPhotoUrl;
            /**
             * Plain int stored as given; nothing in this class reads it.
             */
            public int offset;
            /**
             * Held as a long so values beyond the int range fit; no unit or time zone is applied
             * here.
             */
            public long createTime;
            public String memo;
            /**
             * The text sceneDesc and the code scene are stored separately and nothing keeps them
             * consistent.
             */
            public String sceneDesc;
            public int scene;
            public String siteArea;
            public int siteStatus;

            /**
             * Every int and long starts at 0, every boolean false and every String null until set.
             */
            public PageDataBean() {
            }

            /**
             * Takes every field in declaration order. Long runs of neighbouring parameters share a
             * type, such as the ints from customerType to totalOnlineCount, so swapping two
             * arguments compiles without error and stores values in the wrong fields. When adding
             * a field, insert it at the same position here, in the field list and in toString.
             */
            public PageDataBean(int deviceCount, int deviceNetTransCount, int deviceAlarmCount, boolean hasAbnormal, String id, String siteName, String siteOwnerEmail, String siteOwnerName, String areaDesc, int areaIndex, boolean dstEnable, int siteOwnerType, boolean recentOperatedSite, int customerType, int deviceNetTransOnlineCount, int deviceAlarmOnlineCount, int deviceCameraCount, int deviceCameraOnlineCount, int videoRecorderCount, int videoRecorderOnlineCount, int totalOnlineCount, String ownerTel, String ownerAreaCode, int videoIntercomCount, int videoIntercomOnlineCount, int accessControlCount, int accessControlOnlineCount, String beginSunTime, String endSunTime, String beginWeekSunTime, String endWeekSunTime, String customerAccount, int siteOwnerUpdateFlag, int orgStatus, String customerUserId, String customerCompanyId, String customerCompanyName, String customerPhotoUrl, int offset, long createTime, String memo, String sceneDesc, int scene, String siteArea, int siteStatus) {
                this.deviceCount = deviceCount;
                this.deviceNetTransCount = deviceNetTransCount;
                this.deviceAlarmCount = deviceAlarmCount;
                this.hasAbnormal = hasAbnormal;
                this.id = id;
                this.siteName = siteName;
                this.siteOwnerEmail = siteOwnerEmail;
                this.siteOwnerName = siteOwnerName;
                this.areaDesc = areaDesc;
                this.areaIndex = areaIndex;
                this.dstEnable = dstEnable;
                this.siteOwnerType = siteOwnerType;
                this.recentOperatedSite = recentOperatedSite;
                this.customerType = customerType;
                this.deviceNetTransOnlineCount = deviceNetTransOnlineCount;
                this.deviceAlarmOnlineCount = deviceAlarmOnlineCount;
                this.deviceCameraCount = deviceCameraCount;
                this.deviceCameraOnlineCount = deviceCameraOnlineCount;
                this.videoRecorderCount = videoRecorderCount;
                this.videoRecorderOnlineCount = videoRecorderOnlineCount;
                this.totalOnlineCount = totalOnlineCount;
                this.ownerTel = ownerTel;
                this.ownerAreaCode = ownerAreaCode;
                this.videoIntercomCount = videoIntercomCount;
                this.videoIntercomOnlineCount = videoIntercomOnlineCount;
                this.accessControlCount = accessControlCount;
                this.accessControlOnlineCount = accessControlOnlineCount;
                this.beginSunTime = beginSunTime;
                this.endSunTime = endSunTime;
                this.beginWeekSunTime = beginWeekSunTime;
                this.endWeekSunTime = endWeekSunTime;
                this.customerAccount = customerAccount;
                this.siteOwnerUpdateFlag = siteOwnerUpdateFlag;
                this.orgStatus = orgStatus;
                this.customerUserId = customerUserId;
                this.customerCompanyId = customerCompanyId;
                this.customerCompanyName = customerCompanyName;
                this.customerPhotoUrl = customerPhotoUrl;
                this.offset = offset;
                this.createTime = createTime;
                this.memo = memo;
                this.sceneDesc = sceneDesc;
                this.scene = scene;
                this.siteArea = siteArea;
                this.siteStatus = siteStatus;
            }

            /**
             * Getters and setters below are listed alphabetically, unlike the fields, the
             * constructor and toString, so look a property up by name rather than by position.
             */
            public int getAccessControlCount() {
                return accessControlCount;
            }

            public int getAccessControlOnlineCount() {
                return accessControlOnlineCount;
            }

            public String getAreaDesc() {
                return areaDesc;
            }

            public int getAreaIndex() {
                return areaIndex;
            }

            public String getBeginSunTime() {
                return beginSunTime;
            }

            public String getBeginWeekSunTime() {
                return beginWeekSunTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getCustomerAccount() {
                return customerAccount;
            }

            public String getCustomerCompanyId() {
                return customerCompanyId;
            }

            public String getCustomerCompanyName() {
                return customerCompanyName;
            }

            public String getCustomerPhotoUrl() {
                return customerPhotoUrl;
            }

            public int getCustomerType() {
                return customerType;
            }

            public String getCustomerUserId() {
                return customerUserId;
            }

            public int getDeviceAlarmCount() {
                return deviceAlarmCount;
            }

            public int getDeviceAlarmOnlineCount() {
                return deviceAlarmOnlineCount;
            }

            public int getDeviceCameraCount() {
                return deviceCameraCount;
            }

            public int getDeviceCameraOnlineCount() {
                return deviceCameraOnlineCount;
            }

            public int getDeviceCount() {
                return deviceCount;
            }

            public int getDeviceNetTransCount() {
                return deviceNetTransCount;
            }

            public int getDeviceNetTransOnlineCount() {
                return deviceNetTransOnlineCount;
            }

            public boolean getDstEnable() {
                return dstEnable;
            }

            public String getEndSunTime() {
                return endSunTime;
            }

            public String getEndWeekSunTime() {
                return endWeekSunTime;
            }

            public boolean getHasAbnormal() {
                return hasAbnormal;
            }

            public String getId() {
                return id;
            }

            public String getMemo() {
                return memo;
            }

            public int getOffset() {
                return offset;
            }

            public int getOrgStatus() {
                return orgStatus;
            }

            public String getOwnerAreaCode() {
                return ownerAreaCode;
            }

            public String getOwnerTel() {
                return ownerTel;
            }

            public boolean getRecentOperatedSite() {
                return recentOperatedSite;
            }

            public int getScene() {
                return scene;
            }

            public String getSceneDesc() {
                return sceneDesc;
            }

            public String getSiteArea() {
                return siteArea;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteOwnerEmail() {
                return siteOwnerEmail;
            }

            public String getSiteOwnerName() {
                return siteOwnerName;
            }

            public int getSiteOwnerType() {
                return siteOwnerType;
            }

            public int getSiteOwnerUpdateFlag() {
                return siteOwnerUpdateFlag;
            }

            public int getSiteStatus() {
                return siteStatus;
            }

            public int getTotalOnlineCount() {
                return totalOnlineCount;
            }

            public int getVideoIntercomCount() {
                return videoIntercomCount;
            }

            public int getVideoIntercomOnlineCount() {
                return videoIntercomOnlineCount;
            }

            public int getVideoRecorderCount() {
                return videoRecorderCount;
            }

            public int getVideoRecorderOnlineCount() {
                return videoRecorderOnlineCount;
            }

            /**
             * Setters assign without validation; negative counts and null strings are accepted as
             * given.
             */
            public void setAccessControlCount(int accessControlCount) {
                this.accessControlCount = accessControlCount;
            }

            public void setAccessControlOnlineCount(int accessControlOnlineCount) {
                this.accessControlOnlineCount = accessControlOnlineCount;
            }

            public void setAreaDesc(String areaDesc) {
                this.areaDesc = areaDesc;
            }

            public void setAreaIndex(int areaIndex) {
                this.areaIndex = areaIndex;
            }

            public void setBeginSunTime(String beginSunTime) {
                this.beginSunTime = beginSunTime;
            }

            public void setBeginWeekSunTime(String beginWeekSunTime) {
                this.beginWeekSunTime = beginWeekSunTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCustomerAccount(String customerAccount) {
                this.customerAccount = customerAccount;
            }

            public void setCustomerCompanyId(String customerCompanyId) {
                this.customerCompanyId = customerCompanyId;
            }

            public void setCustomerCompanyName(String customerCompanyName) {
                this.customerCompanyName = customerCompanyName;
            }

            public void setCustomerPhotoUrl(String customerPhotoUrl) {
                this.customerPhotoUrl = customerPhotoUrl;
            }

            public void setCustomerType(int customerType) {
                this.customerType = customerType;
            }

            public void setCustomerUserId(String customerUserId) {
                this.customerUserId = customerUserId;
            }

            public void setDeviceAlarmCount(int deviceAlarmCount) {
                this.deviceAlarmCount = deviceAlarmCount;
            }

            public void setDeviceAlarmOnlineCount(int deviceAlarmOnlineCount) {
                this.deviceAlarmOnlineCount = deviceAlarmOnlineCount;
            }

            public void setDeviceCameraCount(int deviceCameraCount) {
                this.deviceCameraCount = deviceCameraCount;
            }

            public void setDeviceCameraOnlineCount(int deviceCameraOnlineCount) {
                this.deviceCameraOnlineCount = deviceCameraOnlineCount;
            }

            public void setDeviceCount(int deviceCount) {
                this.deviceCount = deviceCount;
            }

            public void setDeviceNetTransCount(int deviceNetTransCount) {
                this.deviceNetTransCount = deviceNetTransCount;
            }

            public void setDeviceNetTransOnlineCount(int deviceNetTransOnlineCount) {
                this.deviceNetTransOnlineCount = deviceNetTransOnlineCount;
            }

            public void setDstEnable(boolean dstEnable) {
                this.dstEnable = dstEnable;
            }

            public void setEndSunTime(String endSunTime) {
                this.endSunTime = endSunTime;
            }

            public void setEndWeekSunTime(String endWeekSunTime) {
                this.endWeekSunTime = endWeekSunTime;
            }

            public void setHasAbnormal(boolean hasAbnormal) {
                this.hasAbnormal = hasAbnormal;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public void setOrgStatus(int orgStatus) {
                this.orgStatus = orgStatus;
            }

            public void setOwnerAreaCode(String ownerAreaCode) {
                this.ownerAreaCode = ownerAreaCode;
            }

            public void setOwnerTel(String ownerTel) {
                this.ownerTel = ownerTel;
            }

            public void setRecentOperatedSite(boolean recentOperatedSite) {
                this.recentOperatedSite = recentOperatedSite;
            }

            public void setScene(int scene) {
                this.scene = scene;
            }

            public void setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
            }

            public void setSiteArea(String siteArea) {
                this.siteArea = siteArea;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteOwnerEmail(String siteOwnerEmail) {
                this.siteOwnerEmail = siteOwnerEmail;
            }

            public void setSiteOwnerName(String siteOwnerName) {
                this.siteOwnerName = siteOwnerName;
            }

            public void setSiteOwnerType(int siteOwnerType) {
                this.siteOwnerType = siteOwnerType;
            }

            public void setSiteOwnerUpdateFlag(int siteOwnerUpdateFlag) {
                this.siteOwnerUpdateFlag = siteOwnerUpdateFlag;
            }

            public void setSiteStatus(int siteStatus) {
                this.siteStatus = siteStatus;
            }

            public void setTotalOnlineCount(int totalOnlineCount) {
                this.totalOnlineCount = totalOnlineCount;
            }

            public void setVideoIntercomCount(int videoIntercomCount) {
                this.videoIntercomCount = videoIntercomCount;
            }

            public void setVideoIntercomOnlineCount(int videoIntercomOnlineCount) {
                this.videoIntercomOnlineCount = videoIntercomOnlineCount;
            }

            public void setVideoRecorderCount(int videoRecorderCount) {
                this.videoRecorderCount = videoRecorderCount;
            }

            public void setVideoRecorderOnlineCount(int videoRecorderOnlineCount) {
                this.videoRecorderOnlineCount = videoRecorderOnlineCount;
            }

            /**
             * Prints every field in declaration order as name:value pairs inside braces, with
             * strings unquoted and null shown as null; this is the text listToString places inside
             * the DataBean dump. A record with only siteName "A" and siteStatus 1 set begins
             * {deviceCount:0,deviceNetTransCount:0, and ends siteArea:null,siteStatus:1}.
             */
            @Override
            public String toString() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                stringBuilder.append("deviceCount:");
                stringBuilder.append(deviceCount);
                stringBuilder.append(",");
                stringBuilder.append("deviceNetTransCount:");
                stringBuilder.append(deviceNetTransCount);
                stringBuilder.append(",");
                stringBuilder.append("deviceAlarmCount:");
                stringBuilder.append(deviceAlarmCount);
                stringBuilder.append(",");
                stringBuilder.append("hasAbnormal:");
                stringBuilder.append(hasAbnormal);
                stringBuilder.append(",");
                stringBuilder.append("id:");
                // Text values such as id and siteName go in unquoted, so a value containing a
                // comma or colon makes the dump ambiguous to split back into fields.
                stringBuilder.append(id);
                stringBuilder.append(",");
                stringBuilder.append("siteName:");
                stringBuilder.append(siteName);
                stringBuilder.append(",");
                stringBuilder.append("siteOwnerEmail:");
                stringBuilder.append(siteOwnerEmail);
                stringBuilder.append(",");
                stringBuilder.append("siteOwnerName:");
                stringBuilder.append(siteOwnerName);
                stringBuilder.append(",");
                stringBuilder.append("areaDesc:");
                stringBuilder.append(areaDesc);
                stringBuilder.append(",");
                stringBuilder.append("areaIndex:");
                stringBuilder.append(areaIndex);
                stringBuilder.append(",");
                stringBuilder.append("dstEnable:");
                stringBuilder.append(dstEnable);
                stringBuilder.append(",");
                stringBuilder.append("siteOwnerType:");
                stringBuilder.append(siteOwnerType);
                stringBuilder.append(",");
                stringBuilder.append("recentOperatedSite:");
                stringBuilder.append(recentOperatedSite);
                stringBuilder.append(",");
                stringBuilder.append("customerType:");
                stringBuilder.append(customerType);
                stringBuilder.append(",");
                stringBuilder.append("deviceNetTransOnlineCount:");
                stringBuilder.append(deviceNetTransOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("deviceAlarmOnlineCount:");
                stringBuilder.append(deviceAlarmOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("deviceCameraCount:");
                stringBuilder.append(deviceCameraCount);
                stringBuilder.append(",");
                stringBuilder.append("deviceCameraOnlineCount:");
                stringBuilder.append(deviceCameraOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("videoRecorderCount:");
                stringBuilder.append(videoRecorderCount);
                stringBuilder.append(",");
                stringBuilder.append("videoRecorderOnlineCount:");
                stringBuilder.append(videoRecorderOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("totalOnlineCount:");
                stringBuilder.append(totalOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("ownerTel:");
                stringBuilder.append(ownerTel);
                stringBuilder.append(",");
                stringBuilder.append("ownerAreaCode:");
                stringBuilder.append(ownerAreaCode);
                stringBuilder.append(",");
                stringBuilder.append("videoIntercomCount:");
                stringBuilder.append(videoIntercomCount);
                stringBuilder.append(",");
                stringBuilder.append("videoIntercomOnlineCount:");
                stringBuilder.append(videoIntercomOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("accessControlCount:");
                stringBuilder.append(accessControlCount);
                stringBuilder.append(",");
                stringBuilder.append("accessControlOnlineCount:");
                stringBuilder.append(accessControlOnlineCount);
                stringBuilder.append(",");
                stringBuilder.append("beginSunTime:");
                stringBuilder.append(beginSunTime);
                stringBuilder.append(",");
                stringBuilder.append("endSunTime:");
                stringBuilder.append(endSunTime);
                stringBuilder.append(",");
                stringBuilder.append("beginWeekSunTime:");
                stringBuilder.append(beginWeekSunTime);
                stringBuilder.append(",");
                stringBuilder.append("endWeekSunTime:");
                stringBuilder.append(endWeekSunTime);
                stringBuilder.append(",");
                stringBuilder.append("customerAccount:");
                stringBuilder.append(customerAccount);
                stringBuilder.append(",");
                stringBuilder.append("siteOwnerUpdateFlag:");
                stringBuilder.append(siteOwnerUpdateFlag);
                stringBuilder.append(",");
                stringBuilder.append("orgStatus:");
                stringBuilder.append(orgStatus);
                stringBuilder.append(",");
                stringBuilder.append("customerUserId:");
                stringBuilder.append(customerUserId);
                stringBuilder.append(",");
                stringBuilder.append("customerCompanyId:");
                stringBuilder.append(customerCompanyId);
                stringBuilder.append(",");
                stringBuilder.append("customerCompanyName:");
                stringBuilder.append(customerCompanyName);
                stringBuilder.append(",");
                stringBuilder.append("customerPhotoUrl:");
                stringBuilder.append(customerPhotoUrl);
                stringBuilder.append(",");
                stringBuilder.append("offset:");
                stringBuilder.append(offset);
                stringBuilder.append(",");
                stringBuilder.append("createTime:");
                // Printed as the raw long, not formatted as a date.
                stringBuilder.append(createTime);
                stringBuilder.append(",");
                stringBuilder.append("memo:");
                stringBuilder.append(memo);
                stringBuilder.append(",");
                stringBuilder.append("sceneDesc:");
                stringBuilder.append(sceneDesc);
                stringBuilder.append(",");
                stringBuilder.append("scene:");
                stringBuilder.append(scene);
                stringBuilder.append(",");
                stringBuilder.append("siteArea:");
                stringBuilder.append(siteArea);
                stringBuilder.append(",");
                stringBuilder.append("siteStatus:");
                // No comma follows this last pair, so a field added after siteStatus needs a comma
                // appended before its name.
                stringBuilder.append(siteStatus);
                stringBuilder.append("}");
                return stringBuilder.toString();
            }
        }
    }
}
