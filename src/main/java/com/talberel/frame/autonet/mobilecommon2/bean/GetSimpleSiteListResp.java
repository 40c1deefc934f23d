/*
 * Holds a response made of a status code, a success flag, an error message and a list of records,
 * each of which may carry a nested permission block with its own list of timed permission entries.
 * Each level is a mutable Serializable bean with public fields, getters and setters, a no-argument
 * constructor and an all-fields constructor, so it can be filled either through its fields or
 * through a constructor. Nothing here validates or derives values: constructors and setters store
 * exactly what they are given, and lists are kept by reference rather than copied. The toString
 * methods chain downward: the response prints its list through listToString, each record prints
 * its permission block, and that block prints its entries through its own copy of listToString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The androidx Keep annotation asks code shrinking to retain this class and its members; the
 * nested classes carry no Keep annotation of their own.
 */
@Keep
public class GetSimpleSiteListResp implements Serializable {
        /**
         * Status text stored as supplied; no code here compares it to anything or ties it to the
         * success flag.
         */
        public String code;
        /**
         * May be null, for example after the no-argument constructor; toString then prints it as
         * [] rather than null, so an absent list and an empty list look the same in that output.
         */
        public List<DataBean> data;
        /**
         * Kept independently of success, so a response can hold a message while success is true,
         * or no message while success is false.
         */
        public String errMsg;
        /**
         * Defaults to false when the no-argument constructor is used and nothing sets it
         * afterwards.
         */
        public boolean success;
        /**
         * One record of the list: identifier and name strings, per-category device counts with
         * matching online counts, owner and customer details, a group of time strings, status
         * integers and an optional permission block.
         */
        public static class DataBean implements Serializable {
                public int deviceCount;
                public int maintenanceDeviceCount;
                public int networkDeviceCount;
                public int alarmDeviceCount;
                public boolean hasAbnormal;
                public String id;
                public String name;
                public String siteOwnerEmail;
                public String siteOwnerName;
                public String areaDesc;
                public int areaIndex;
                public boolean dstEnable;
                public int siteOwnerType;
                public boolean recentOperatedSite;
                public int customerType;
                public int networkDeviceOnlineCount;
                public int alarmDeviceOnlineCount;
                public int deviceCameraCount;
                public int deviceCameraOnlineCount;
                public int videoRecorderCount;
                public int videoRecorderOnlineCount;
                /**
                 * Counts are stored exactly as supplied; no code here checks that an online count
                 * stays at or below its total or that this total matches the sum of the
                 * per-category online counts.
                 */
                public int totalOnlineCount;
                public String ownerTel;
                public String ownerAreaCode;
                public int videoIntercomCount;
                public int videoIntercomOnlineCount;
                public int accessControlCount;
                public int accessControlOnlineCount;
                /**
                 * These four time values stay Strings and are never parsed, compared or ordered in
                 * this class.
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
                public String sceneDesc;
                public int scene;
                public String siteArea;
                /**
                 * Null when not supplied; toString then prints null for it instead of a nested
                 * brace block.
                 */
                public OrganizationPermissionVOBean organizationPermissionVO;
                public int siteStatus;

                /**
                 * Arguments must be passed in field declaration order; many neighbouring
                 * parameters share a type, so swapping two of them, such as networkDeviceCount and
                 * alarmDeviceCount, still compiles and silently mislabels the counts. The
                 * permission block is stored by reference, so later changes to it show through
                 * this record.
                 */
                public DataBean(int deviceCount, int maintenanceDeviceCount, int networkDeviceCount, int alarmDeviceCount, boolean hasAbnormal, String id, String name, String siteOwnerEmail, String siteOwnerName, String areaDesc, int areaIndex, boolean dstEnable, int siteOwnerType, boolean recentOperatedSite, int customerType, int networkDeviceOnlineCount, int alarmDeviceOnlineCount, int deviceCameraCount, int deviceCameraOnlineCount, int videoRecorderCount, int videoRecorderOnlineCount, int totalOnlineCount, String ownerTel, String ownerAreaCode, int videoIntercomCount, int videoIntercomOnlineCount, int accessControlCount, int accessControlOnlineCount, String beginSunTime, String endSunTime, String beginWeekSunTime, String endWeekSunTime, String customerAccount, int siteOwnerUpdateFlag, int orgStatus, String customerUserId, String customerCompanyId, String customerCompanyName, String customerPhotoUrl, String sceneDesc, int scene, String siteArea, OrganizationPermissionVOBean organizationPermissionVO, int siteStatus) {
                        this.deviceCount = deviceCount;
                        this.maintenanceDeviceCount = maintenanceDeviceCount;
                        this.networkDeviceCount = networkDeviceCount;
                        this.alarmDeviceCount = alarmDeviceCount;
                        this.hasAbnormal = hasAbnormal;
                        this.id = id;
                        this.name = name;
                        this.siteOwnerEmail = siteOwnerEmail;
                        this.siteOwnerName = siteOwnerName;
                        this.areaDesc = areaDesc;
                        this.areaIndex = areaIndex;
                        this.dstEnable = dstEnable;
                        this.siteOwnerType = siteOwnerType;
                        this.recentOperatedSite = recentOperatedSite;
                        this.customerType = customerType;
                        this.networkDeviceOnlineCount = networkDeviceOnlineCount;
                        this.alarmDeviceOnlineCount = alarmDeviceOnlineCount;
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
                        this.sceneDesc = sceneDesc;
                        this.scene = scene;
                        this.siteArea = siteArea;
                        this.organizationPermissionVO = organizationPermissionVO;
                        this.siteStatus = siteStatus;
                }

                /**
                 * The getters and setters that follow are plain reads and writes of the public
                 * fields, so they add no checks and direct field access has the same effect.
                 */
                public int getAccessControlCount() {
                        return accessControlCount;
                }

                public int getAccessControlOnlineCount() {
                        return accessControlOnlineCount;
                }

                public int getAlarmDeviceCount() {
                        return alarmDeviceCount;
                }

                public int getAlarmDeviceOnlineCount() {
                        return alarmDeviceOnlineCount;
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

                public int getDeviceCameraCount() {
                        return deviceCameraCount;
                }

                public int getDeviceCameraOnlineCount() {
                        return deviceCameraOnlineCount;
                }

                public int getDeviceCount() {
                        return deviceCount;
                }

                /**
                 * The boolean accessors here and at getHasAbnormal and getRecentOperatedSite use
                 * the get prefix rather than is, which matters when looking them up by name.
                 */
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

                public int getMaintenanceDeviceCount() {
                        return maintenanceDeviceCount;
                }

                public String getName() {
                        return name;
                }

                public int getNetworkDeviceCount() {
                        return networkDeviceCount;
                }

                public int getNetworkDeviceOnlineCount() {
                        return networkDeviceOnlineCount;
                }

                public int getOrgStatus() {
                        return orgStatus;
                }

                public OrganizationPermissionVOBean getOrganizationPermissionVO() {
                        return organizationPermissionVO;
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
                 * Setters store their argument unchanged, including negative counts and null
                 * strings.
                 */
                public void setAccessControlCount(int accessControlCount) {
                        this.accessControlCount = accessControlCount;
                }

                public void setAccessControlOnlineCount(int accessControlOnlineCount) {
                        this.accessControlOnlineCount = accessControlOnlineCount;
                }

                public void setAlarmDeviceCount(int alarmDeviceCount) {
                        this.alarmDeviceCount = alarmDeviceCount;
                }

                public void setAlarmDeviceOnlineCount(int alarmDeviceOnlineCount) {
                        this.alarmDeviceOnlineCount = alarmDeviceOnlineCount;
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

                public void setDeviceCameraCount(int deviceCameraCount) {
                        this.deviceCameraCount = deviceCameraCount;
                }

                public void setDeviceCameraOnlineCount(int deviceCameraOnlineCount) {
                        this.deviceCameraOnlineCount = deviceCameraOnlineCount;
                }

                public void setDeviceCount(int deviceCount) {
                        this.deviceCount = deviceCount;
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

                public void setMaintenanceDeviceCount(int maintenanceDeviceCount) {
                        this.maintenanceDeviceCount = maintenanceDeviceCount;
                }

                public void setName(String name) {
                        this.name = name;
                }

                public void setNetworkDeviceCount(int networkDeviceCount) {
                        this.networkDeviceCount = networkDeviceCount;
                }

                public void setNetworkDeviceOnlineCount(int networkDeviceOnlineCount) {
                        this.networkDeviceOnlineCount = networkDeviceOnlineCount;
                }

                public void setOrgStatus(int orgStatus) {
                        this.orgStatus = orgStatus;
                }

                /**
                 * Keeps the passed object itself, so a block shared between records changes for
                 * all of them when it is modified.
                 */
                public void setOrganizationPermissionVO(OrganizationPermissionVOBean organizationPermissionVO) {
                        this.organizationPermissionVO = organizationPermissionVO;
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

                @Override
                public String toString() {
                        // Prints every field in declaration order as name:value pairs inside
                        // braces; strings and keys are not quoted, null strings print as null, and
                        // the permission block is expanded through its own toString, so a strict
                        // JSON parser would reject the result.
                        return "{deviceCount:" + deviceCount + ",maintenanceDeviceCount:" + maintenanceDeviceCount + ",networkDeviceCount:" + networkDeviceCount + ",alarmDeviceCount:" + alarmDeviceCount + ",hasAbnormal:" + hasAbnormal + ",id:" + id + ",name:" + name + ",siteOwnerEmail:" + siteOwnerEmail + ",siteOwnerName:" + siteOwnerName + ",areaDesc:" + areaDesc + ",areaIndex:" + areaIndex + ",dstEnable:" + dstEnable + ",siteOwnerType:" + siteOwnerType + ",recentOperatedSite:" + recentOperatedSite + ",customerType:" + customerType + ",networkDeviceOnlineCount:" + networkDeviceOnlineCount + ",alarmDeviceOnlineCount:" + alarmDeviceOnlineCount + ",deviceCameraCount:" + deviceCameraCount + ",deviceCameraOnlineCount:" + deviceCameraOnlineCount + ",videoRecorderCount:" + videoRecorderCount + ",videoRecorderOnlineCount:" + videoRecorderOnlineCount + ",totalOnlineCount:" + totalOnlineCount + ",ownerTel:" + ownerTel + ",ownerAreaCode:" + ownerAreaCode + ",videoIntercomCount:" + videoIntercomCount + ",videoIntercomOnlineCount:" + videoIntercomOnlineCount + ",accessControlCount:" + accessControlCount + ",accessControlOnlineCount:" + accessControlOnlineCount + ",beginSunTime:" + beginSunTime + ",endSunTime:" + endSunTime + ",beginWeekSunTime:" + beginWeekSunTime + ",endWeekSunTime:" + endWeekSunTime + ",customerAccount:" + customerAccount + ",siteOwnerUpdateFlag:" + siteOwnerUpdateFlag + ",orgStatus:" + orgStatus + ",customerUserId:" + customerUserId + ",customerCompanyId:" + customerCompanyId + ",customerCompanyName:" + customerCompanyName + ",customerPhotoUrl:" + customerPhotoUrl + ",sceneDesc:" + sceneDesc + ",scene:" + scene + ",siteArea:" + siteArea + ",organizationPermissionVO:" + organizationPermissionVO + ",siteStatus:" + siteStatus + "}";
                }

                /**
                 * Leaves every int at 0, every boolean false and every reference null, giving an
                 * empty record to be filled through setters or fields.
                 */
                public DataBean() {
                }
        }


                
        /**
         * Takes a raw List, so elements of any type are accepted here; a non-DataBean element only
         * fails with a ClassCastException when it is later read through getData as a DataBean. The
         * list is stored without copying.
         */
        public GetSimpleSiteListResp(String code, List data, String errMsg, boolean success) {
                this.code = code;
                this.data = data;
                this.errMsg = errMsg;
                this.success = success;
        }

        public String getCode() {
                return code;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this response.
         */
        public List<DataBean> getData() {
                return data;
        }

        public String getErrMsg() {
                return errMsg;
        }

        public boolean getSuccess() {
                return success;
        }

        /**
         * Renders a list as [a,b] by appending each element's toString followed by a comma and
         * then removing the last comma; for two elements printing as a and b the buffer goes [a,b,
         * then [a,b, then [a,b].
         */
        public String listToString(List list) {
                // The non-empty check guarantees at least one comma was appended, so the deletion
                // below removes that comma and never the opening bracket.
                if (list != null && list.size() != 0) {
                        StringBuffer buffer = new StringBuffer("");
                        buffer.append("[");
                        for (Object aList : list) {
                                // A null element makes this call throw NullPointerException; only
                                // elements with their own toString print as field listings, others
                                // use Object's default form.
                                buffer.append(aList.toString());
                                buffer.append(",");
                        }
                        // drop the trailing separator
                        buffer.delete(buffer.length() - 1, buffer.length());
                        buffer.append("]");
                        return buffer.toString();
                } else {
                        // Null and empty lists both end here and give the same text.
                        return "[]";
                }
        }

        public void setCode(String code) {
                this.code = code;
        }

        /**
         * Raw parameter, as in the constructor; the list is stored as given with no element check
         * or copy.
         */
        public void setData(List data) {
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
                // For code 0, a null list, a null message and success true this yields
                // {code:0,data:[],errMsg:null,success:true}; with records, each one appears as its
                // own brace block inside the brackets.
                return "{code:" + code + ",data:" + listToString(data) + ",errMsg:" + errMsg + ",success:" + success + "}";
        }

        /**
         * Leaves code, data and errMsg null and success false.
         */
        public GetSimpleSiteListResp() {
        }


        /**
         * Permission block attached to a record: an overall time span as two longs plus a list of
         * individual permission entries.
         */
        public static class OrganizationPermissionVOBean implements Serializable {
                /**
                 * No unit is fixed by this code, and nothing checks that beginTime precedes
                 * endTime.
                 */
                public long beginTime;
                public long endTime;
                public List<PermissionBean> permission;

                /**
                 * One permission entry with a type string, two long time values and two int
                 * amounts.
                 */
                public static class PermissionBean implements Serializable {
                        public int duration;
                        public long endTime;
                        public String permissionType;
                        /**
                         * No code here relates duration or remainTime to startTime and endTime;
                         * each is stored as supplied.
                         */
                        public int remainTime;
                        public long startTime;

                        /**
                         * The parameter order is duration, endTime, permissionType, remainTime,
                         * startTime, with endTime before startTime; both are long, so passing them
                         * the other way round compiles and swaps the two times.
                         */
                        public PermissionBean(int duration, long endTime, String permissionType, int remainTime, long startTime) {
                                this.duration = duration;
                                this.endTime = endTime;
                                this.permissionType = permissionType;
                                this.remainTime = remainTime;
                                this.startTime = startTime;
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

                        @Override
                        public String toString() {
                                // For duration 3, endTime 20, type X, remainTime 1 and startTime
                                // 10 this yields
                                // {duration:3,endTime:20,permissionType:X,remainTime:1,startTime:10},
                                // following the field order rather than the start-then-end order.
                                return "{duration:" + duration + ",endTime:" + endTime + ",permissionType:" + permissionType + ",remainTime:" + remainTime + ",startTime:" + startTime + "}";
                        }

                        /**
                         * Leaves the numbers at 0 and permissionType null.
                         */
                        public PermissionBean() {
                        }

                }
                              
                /**
                 * Raw List parameter stored without copying; non-PermissionBean elements are only
                 * caught when read through getPermission as PermissionBean.
                 */
                public OrganizationPermissionVOBean(long beginTime, long endTime, List permission) {
                        this.beginTime = beginTime;
                        this.endTime = endTime;
                        this.permission = permission;
                }

                public long getBeginTime() {
                        return beginTime;
                }

                public long getEndTime() {
                        return endTime;
                }

                /**
                 * Returns the stored list itself, so changes made through it affect this block.
                 */
                public List<PermissionBean> getPermission() {
                        return permission;
                }

                /**
                 * Separate copy of the response's listToString with the same behaviour, including
                 * [] for null or empty and NullPointerException on a null element; a change to one
                 * copy's format does not reach the other.
                 */
                public String listToString(List list) {
                        if (list != null && list.size() != 0) {
                                StringBuffer buffer = new StringBuffer("");
                                buffer.append("[");
                                for (Object aList : list) {
                                        buffer.append(aList.toString());
                                        buffer.append(",");
                                }
                                // drop the trailing separator
                                buffer.delete(buffer.length() - 1, buffer.length());
                                buffer.append("]");
                                return buffer.toString();
                        } else {
                                return "[]";
                        }
                }

                public void setBeginTime(long beginTime) {
                        this.beginTime = beginTime;
                }

                public void setEndTime(long endTime) {
                        this.endTime = endTime;
                }

                /**
                 * Stores the raw list as given, replacing any earlier list without copying it.
                 */
                public void setPermission(List permission) {
                        this.permission = permission;
                }

                @Override
                public String toString() {
                        // Prints both times and then the entries as a bracketed list, for example
                        // {beginTime:1,endTime:2,permission:[]} when the list is null or empty.
                        return "{beginTime:" + beginTime + ",endTime:" + endTime + ",permission:" + listToString(permission) + "}";
                }

                /**
                 * Leaves both times at 0 and the permission list null.
                 */
                public OrganizationPermissionVOBean() {
                }

        }
}
