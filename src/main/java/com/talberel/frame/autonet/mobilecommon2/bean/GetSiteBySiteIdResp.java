/*
 * Models a nested response as value objects: a status block of code, success flag and error
 * message wraps a DataBean of site identity, device counts, owner and customer details and time
 * strings, which may hold an OrganizationPermissionVOBean with a begin/end pair and a list of
 * PermissionBean entries. Each class has public fields, accessors, a no-arg and an all-args
 * constructor, and implements Serializable, so the graph can pass through Java serialization if
 * the list put in it is serializable too. @Keep stops code shrinking from removing or renaming the
 * classes. The toString methods chain down the nesting, ending in listToString; nothing is
 * validated or derived.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * message: 根据siteId查询站点信息 返回类
 */
@Keep
public class GetSiteBySiteIdResp implements Serializable {
    /**
     * Kept apart from success: nothing here ties a code value to the flag, so one cannot be
     * inferred from the other in this class.
     */
    public String code;
    /**
     * Null after the no-arg constructor until set; toString then prints data:null instead of
     * throwing, but code that reaches into data has to check for null first.
     */
    public DataBean data;
    public String errMsg;
    /**
     * Primitive, so an instance made with the no-arg constructor and never filled reads as false;
     * an unset flag cannot be told apart from an explicit false.
     */
    public boolean success;

    /**
     * Arguments go in the order code, data, errMsg, success, which differs from
     * GetSiteEnableResp's constructor (code, data, success, errMsg); because errMsg is a String
     * and success a boolean, a mix-up fails to compile rather than silently swapping values.
     */
    public GetSiteBySiteIdResp(String code, DataBean data, String errMsg, boolean success) {
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
        this.success = success;
    }

    /**
     * Leaves code, data and errMsg null and success false, giving callers an empty instance to
     * fill through the setters or the public fields.
     */
    public GetSiteBySiteIdResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Returns the stored flag unchanged; it is not computed from code or errMsg.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Renders the fields in declaration order as key:value pairs inside braces with no quoting,
     * delegating data to DataBean.toString; for example code "A", success true and the rest unset
     * give {code:A,data:null,errMsg:null,success:true}, so string values appear unquoted.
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
     * Holds one site record as flat fields set independently; ints default to 0, booleans to false
     * and references to null, so a field never set is indistinguishable from an explicit 0 or
     * false.
     */
    public static class DataBean implements Serializable {
        /**
         * Device tallies such as this one are plain ints with no lower bound enforced; no code
         * relates a count to its online or maintenance counterpart, so keeping them consistent is
         * up to whoever sets them.
         */
        public int deviceCount;
        public int maintenanceDeviceCount;
        public int networkDeviceCount;
        public int alarmDeviceCount;
        /**
         * Stored as given, never derived from alarmDeviceCount or any other count in this class.
         */
        public boolean hasAbnormal;
        /**
         * Kept as a String and not checked for null or empty; equals is not overridden, so two
         * DataBeans with the same id are still different objects to equals.
         */
        public String id;
        public String name;
        public String siteOwnerEmail;
        public String siteOwnerName;
        public String areaDesc;
        public int areaIndex;
        public boolean dstEnable;
        /**
         * Type and status codes like this one, customerType, orgStatus, scene and siteStatus are
         * bare ints; this class attaches no meaning to their values.
         */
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
         * Stored, not summed from the per-type online counts: setting networkDeviceOnlineCount to
         * 2 and deviceCameraOnlineCount to 3 leaves totalOnlineCount at 0 unless it is also set to
         * 5.
         */
        public int totalOnlineCount;
        public String ownerTel;
        public String ownerAreaCode;
        public int videoIntercomCount;
        public int videoIntercomOnlineCount;
        public int accessControlCount;
        public int accessControlOnlineCount;
        /**
         * These four time values stay raw Strings; they are never parsed or compared here, so no
         * format is enforced on them.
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
         * Optional nested block; when null, toString prints organizationPermissionVO:null, and
         * when set its own toString renders the permission list.
         */
        public OrganizationPermissionVOBean organizationPermissionVO;
        public int siteStatus;

        /**
         * Assigns each parameter to the field of the same name; many neighbouring parameters share
         * a type (long runs of ints and Strings), so passing two in the wrong order compiles and
         * silently stores values in the wrong fields.
         */
        public DataBean(int deviceCount, int maintenanceDeviceCount, int networkDeviceCount, int alarmDeviceCount,
                boolean hasAbnormal, String id, String name, String siteOwnerEmail, String siteOwnerName,
                String areaDesc, int areaIndex, boolean dstEnable, int siteOwnerType, boolean recentOperatedSite,
                int customerType, int networkDeviceOnlineCount, int alarmDeviceOnlineCount, int deviceCameraCount,
                int deviceCameraOnlineCount, int videoRecorderCount, int videoRecorderOnlineCount, int totalOnlineCount,
                String ownerTel, String ownerAreaCode, int videoIntercomCount, int videoIntercomOnlineCount,
                int accessControlCount, int accessControlOnlineCount, String beginSunTime, String endSunTime,
                String beginWeekSunTime, String endWeekSunTime, String customerAccount, int siteOwnerUpdateFlag,
                int orgStatus, String customerUserId, String customerCompanyId, String customerCompanyName,
                String customerPhotoUrl, String sceneDesc, int scene, String siteArea,
                OrganizationPermissionVOBean organizationPermissionVO, int siteStatus) {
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
         * Leaves every count at 0, every flag false and every reference null; values are then
         * filled field by field.
         */
        public DataBean() {
        }

        /**
         * Accessors from here on read or write one field each with no checks or copies, giving the
         * same effect as touching the public fields directly.
         */
        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public int getMaintenanceDeviceCount() {
            return maintenanceDeviceCount;
        }

        public void setMaintenanceDeviceCount(int maintenanceDeviceCount) {
            this.maintenanceDeviceCount = maintenanceDeviceCount;
        }

        public int getNetworkDeviceCount() {
            return networkDeviceCount;
        }

        public void setNetworkDeviceCount(int networkDeviceCount) {
            this.networkDeviceCount = networkDeviceCount;
        }

        public int getAlarmDeviceCount() {
            return alarmDeviceCount;
        }

        public void setAlarmDeviceCount(int alarmDeviceCount) {
            this.alarmDeviceCount = alarmDeviceCount;
        }

        public boolean getHasAbnormal() {
            return hasAbnormal;
        }

        public void setHasAbnormal(boolean hasAbnormal) {
            this.hasAbnormal = hasAbnormal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAreaDesc() {
            return areaDesc;
        }

        public void setAreaDesc(String areaDesc) {
            this.areaDesc = areaDesc;
        }

        public int getAreaIndex() {
            return areaIndex;
        }

        public void setAreaIndex(int areaIndex) {
            this.areaIndex = areaIndex;
        }

        public boolean getDstEnable() {
            return dstEnable;
        }

        public void setDstEnable(boolean dstEnable) {
            this.dstEnable = dstEnable;
        }

        public int getSiteOwnerType() {
            return siteOwnerType;
        }

        public void setSiteOwnerType(int siteOwnerType) {
            this.siteOwnerType = siteOwnerType;
        }

        public boolean getRecentOperatedSite() {
            return recentOperatedSite;
        }

        public void setRecentOperatedSite(boolean recentOperatedSite) {
            this.recentOperatedSite = recentOperatedSite;
        }

        public int getCustomerType() {
            return customerType;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public int getNetworkDeviceOnlineCount() {
            return networkDeviceOnlineCount;
        }

        public void setNetworkDeviceOnlineCount(int networkDeviceOnlineCount) {
            this.networkDeviceOnlineCount = networkDeviceOnlineCount;
        }

        public int getAlarmDeviceOnlineCount() {
            return alarmDeviceOnlineCount;
        }

        public void setAlarmDeviceOnlineCount(int alarmDeviceOnlineCount) {
            this.alarmDeviceOnlineCount = alarmDeviceOnlineCount;
        }

        public int getDeviceCameraCount() {
            return deviceCameraCount;
        }

        public void setDeviceCameraCount(int deviceCameraCount) {
            this.deviceCameraCount = deviceCameraCount;
        }

        public int getDeviceCameraOnlineCount() {
            return deviceCameraOnlineCount;
        }

        public void setDeviceCameraOnlineCount(int deviceCameraOnlineCount) {
            this.deviceCameraOnlineCount = deviceCameraOnlineCount;
        }

        public int getVideoRecorderCount() {
            return videoRecorderCount;
        }

        public void setVideoRecorderCount(int videoRecorderCount) {
            this.videoRecorderCount = videoRecorderCount;
        }

        public int getVideoRecorderOnlineCount() {
            return videoRecorderOnlineCount;
        }

        public void setVideoRecorderOnlineCount(int videoRecorderOnlineCount) {
            this.videoRecorderOnlineCount = videoRecorderOnlineCount;
        }

        public int getTotalOnlineCount() {
            return totalOnlineCount;
        }

        public void setTotalOnlineCount(int totalOnlineCount) {
            this.totalOnlineCount = totalOnlineCount;
        }

        public String getOwnerTel() {
            return ownerTel;
        }

        public void setOwnerTel(String ownerTel) {
            this.ownerTel = ownerTel;
        }

        public String getOwnerAreaCode() {
            return ownerAreaCode;
        }

        public void setOwnerAreaCode(String ownerAreaCode) {
            this.ownerAreaCode = ownerAreaCode;
        }

        public int getVideoIntercomCount() {
            return videoIntercomCount;
        }

        public void setVideoIntercomCount(int videoIntercomCount) {
            this.videoIntercomCount = videoIntercomCount;
        }

        public int getVideoIntercomOnlineCount() {
            return videoIntercomOnlineCount;
        }

        public void setVideoIntercomOnlineCount(int videoIntercomOnlineCount) {
            this.videoIntercomOnlineCount = videoIntercomOnlineCount;
        }

        public int getAccessControlCount() {
            return accessControlCount;
        }

        public void setAccessControlCount(int accessControlCount) {
            this.accessControlCount = accessControlCount;
        }

        public int getAccessControlOnlineCount() {
            return accessControlOnlineCount;
        }

        public void setAccessControlOnlineCount(int accessControlOnlineCount) {
            this.accessControlOnlineCount = accessControlOnlineCount;
        }

        public String getBeginSunTime() {
            return beginSunTime;
        }

        public void setBeginSunTime(String beginSunTime) {
            this.beginSunTime = beginSunTime;
        }

        public String getEndSunTime() {
            return endSunTime;
        }

        public void setEndSunTime(String endSunTime) {
            this.endSunTime = endSunTime;
        }

        public String getBeginWeekSunTime() {
            return beginWeekSunTime;
        }

        public void setBeginWeekSunTime(String beginWeekSunTime) {
            this.beginWeekSunTime = beginWeekSunTime;
        }

        public String getEndWeekSunTime() {
            return endWeekSunTime;
        }

        public void setEndWeekSunTime(String endWeekSunTime) {
            this.endWeekSunTime = endWeekSunTime;
        }

        public String getCustomerAccount() {
            return customerAccount;
        }

        public void setCustomerAccount(String customerAccount) {
            this.customerAccount = customerAccount;
        }

        public String getSiteOwnerEmail() {
            return siteOwnerEmail;
        }

        public void setSiteOwnerEmail(String siteOwnerEmail) {
            this.siteOwnerEmail = siteOwnerEmail;
        }

        public String getSiteOwnerName() {
            return siteOwnerName;
        }

        public void setSiteOwnerName(String siteOwnerName) {
            this.siteOwnerName = siteOwnerName;
        }

        public int getSiteOwnerUpdateFlag() {
            return siteOwnerUpdateFlag;
        }

        public void setSiteOwnerUpdateFlag(int siteOwnerUpdateFlag) {
            this.siteOwnerUpdateFlag = siteOwnerUpdateFlag;
        }

        public int getOrgStatus() {
            return orgStatus;
        }

        public void setOrgStatus(int orgStatus) {
            this.orgStatus = orgStatus;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public void setCustomerUserId(String customerUserId) {
            this.customerUserId = customerUserId;
        }

        public String getCustomerCompanyId() {
            return customerCompanyId;
        }

        public void setCustomerCompanyId(String customerCompanyId) {
            this.customerCompanyId = customerCompanyId;
        }

        public String getCustomerCompanyName() {
            return customerCompanyName;
        }

        public void setCustomerCompanyName(String customerCompanyName) {
            this.customerCompanyName = customerCompanyName;
        }

        public String getCustomerPhotoUrl() {
            return customerPhotoUrl;
        }

        public void setCustomerPhotoUrl(String customerPhotoUrl) {
            this.customerPhotoUrl = customerPhotoUrl;
        }

        public String getSceneDesc() {
            return sceneDesc;
        }

        public void setSceneDesc(String sceneDesc) {
            this.sceneDesc = sceneDesc;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getSiteArea() {
            return siteArea;
        }

        public void setSiteArea(String siteArea) {
            this.siteArea = siteArea;
        }

        /**
         * Hands back the held object itself, so edits made through it, or through its permission
         * list, change this DataBean's state too.
         */
        public OrganizationPermissionVOBean getOrganizationPermissionVO() {
            return organizationPermissionVO;
        }

        public void setOrganizationPermissionVO(OrganizationPermissionVOBean organizationPermissionVO) {
            this.organizationPermissionVO = organizationPermissionVO;
        }

        public int getSiteStatus() {
            return siteStatus;
        }

        public void setSiteStatus(int siteStatus) {
            this.siteStatus = siteStatus;
        }

        /**
         * Lists every field in declaration order, which differs from accessor order for
         * siteOwnerEmail and siteOwnerName; organizationPermissionVO goes through its own
         * toString, and a null there prints as null without throwing.
         */
        @Override
        public String toString() {
            return "{" +
                    "deviceCount:" + deviceCount +
                    ",maintenanceDeviceCount:" + maintenanceDeviceCount +
                    ",networkDeviceCount:" + networkDeviceCount +
                    ",alarmDeviceCount:" + alarmDeviceCount +
                    ",hasAbnormal:" + hasAbnormal +
                    ",id:" + id +
                    ",name:" + name +
                    ",siteOwnerEmail:" + siteOwnerEmail +
                    ",siteOwnerName:" + siteOwnerName +
                    ",areaDesc:" + areaDesc +
                    ",areaIndex:" + areaIndex +
                    ",dstEnable:" + dstEnable +
                    ",siteOwnerType:" + siteOwnerType +
                    ",recentOperatedSite:" + recentOperatedSite +
                    ",customerType:" + customerType +
                    ",networkDeviceOnlineCount:" + networkDeviceOnlineCount +
                    ",alarmDeviceOnlineCount:" + alarmDeviceOnlineCount +
                    ",deviceCameraCount:" + deviceCameraCount +
                    ",deviceCameraOnlineCount:" + deviceCameraOnlineCount +
                    ",videoRecorderCount:" + videoRecorderCount +
                    ",videoRecorderOnlineCount:" + videoRecorderOnlineCount +
                    ",totalOnlineCount:" + totalOnlineCount +
                    ",ownerTel:" + ownerTel +
                    ",ownerAreaCode:" + ownerAreaCode +
                    ",videoIntercomCount:" + videoIntercomCount +
                    ",videoIntercomOnlineCount:" + videoIntercomOnlineCount +
                    ",accessControlCount:" + accessControlCount +
                    ",accessControlOnlineCount:" + accessControlOnlineCount +
                    ",beginSunTime:" + beginSunTime +
                    ",endSunTime:" + endSunTime +
                    ",beginWeekSunTime:" + beginWeekSunTime +
                    ",endWeekSunTime:" + endWeekSunTime +
                    ",customerAccount:" + customerAccount +
                    ",siteOwnerUpdateFlag:" + siteOwnerUpdateFlag +
                    ",orgStatus:" + orgStatus +
                    ",customerUserId:" + customerUserId +
                    ",customerCompanyId:" + customerCompanyId +
                    ",customerCompanyName:" + customerCompanyName +
                    ",customerPhotoUrl:" + customerPhotoUrl +
                    ",sceneDesc:" + sceneDesc +
                    ",scene:" + scene +
                    ",siteArea:" + siteArea +
                    ",organizationPermissionVO:" + organizationPermissionVO +
                    ",siteStatus:" + siteStatus +
                    "}";
        }
    }

    /**
     * Wraps a begin/end pair and a permission list; the pair is not checked against each other or
     * against the start and end times of the entries in the list.
     */
    public static class OrganizationPermissionVOBean implements Serializable {
        public long beginTime;
        public long endTime;
        /**
         * May be null or empty; listToString renders both the same way.
         */
        public List<PermissionBean> permission;

        /**
         * Stores the caller's list reference rather than a copy, so later changes to that list
         * show up here and in toString.
         */
        public OrganizationPermissionVOBean(long beginTime, long endTime, List<PermissionBean> permission) {
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.permission = permission;
        }

        public OrganizationPermissionVOBean() {
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns the live list, possibly null, not a copy.
         */
        public List<PermissionBean> getPermission() {
            return permission;
        }

        public void setPermission(List<PermissionBean> permission) {
            this.permission = permission;
        }

        /**
         * Uses listToString rather than the list's own toString so that null and empty both print
         * as [] and entries are separated by a bare comma with no space.
         */
        @Override
        public String toString() {
            return "{" +
                    "beginTime:" + beginTime +
                    ",endTime:" + endTime +
                    ",permission:" + listToString(permission) +
                    "}";
        }

        /**
         * Builds the bracketed text from each entry's toString: every entry is appended followed
         * by a comma, then the last comma is cut before the closing bracket, so two entries give
         * [{...},{...}] and one gives [{...}].
         */
        public String listToString(List<PermissionBean> list) {
            // This guard is what keeps the comma removal safe: with no entries the buffer would
            // hold only [, the deletion would remove it and the result would be a lone ].
            if (list == null || list.size() == 0) {
                return "[]";
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                // A null element makes bean.toString() throw a NullPointerException; the guard
                // above checks only the list, not its entries.
                for (PermissionBean bean : list) {
                    sb.append(bean.toString()).append(",");
                }
                // drop the trailing separator
                sb.delete(sb.length() - 1, sb.length()).append("]");
                return sb.toString();
            }
        }

        /**
         * One permission entry: a type string plus start and end times and two int amounts, all
         * stored exactly as given.
         */
        public static class PermissionBean implements Serializable {
            public int duration;
            public long endTime;
            public String permissionType;
            /**
             * Stored, not recomputed from startTime, endTime or duration.
             */
            public int remainTime;
            public long startTime;

            /**
             * Parameter order is duration, endTime, permissionType, remainTime, startTime, with
             * endTime ahead of startTime; both are longs, so swapping them compiles and silently
             * reverses the range.
             */
            public PermissionBean(int duration, long endTime, String permissionType, int remainTime, long startTime) {
                this.duration = duration;
                this.endTime = endTime;
                this.permissionType = permissionType;
                this.remainTime = remainTime;
                this.startTime = startTime;
            }

            public PermissionBean() {
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public String getPermissionType() {
                return permissionType;
            }

            public void setPermissionType(String permissionType) {
                this.permissionType = permissionType;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(int remainTime) {
                this.remainTime = remainTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            /**
             * Prints the fields in declaration order; duration 1, endTime 9, permissionType null,
             * remainTime 0 and startTime 3 give
             * {duration:1,endTime:9,permissionType:null,remainTime:0,startTime:3}.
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
