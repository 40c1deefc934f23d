/*
 * Models one site both as a row of the ORMLite table named by TAB_NAME and as a Serializable list
 * item keyed by siteId. Its fields hold owner and customer details, device counts and online
 * counts per category, summer-time strings and two status codes, and each field maps to a column
 * through a COLUMN_ constant. The status helpers combine two inputs. customerType, or the
 * EasyInstall build check in AppProjectCheck, decides whether entrustment and delivery apply at
 * all, and orgStatus then picks the state from the SITE_SHARE_ codes. Equality and hashing cover
 * only identity, owner, area, five of the device counts, the int flags and orgStatus, so instances
 * that differ only in other columns compare equal.
 */
package com.mm.android.care.common.entity.cloud;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.care.common.utils.AppProjectCheck;
import com.mm.android.sassmodule.repo.network.Item;

import java.io.Serializable;
import java.util.Objects;

/**
 * The table name comes from TAB_NAME, and siteId is declared below as the id column (id = true),
 * so two entities with the same siteId map to the same row. Extending Item lets a site be passed
 * to code written against Item, and getId and getName are overridden near the end of the class.
 */
@DatabaseTable(tableName = SiteEntity.TAB_NAME)
public class SiteEntity extends Item implements Serializable{

    /**
     * C 端站已交付
     */
    public static final int SITE_SHARE_DELIVERED = 5;
    /**
     * B端运维公司 委托转交已交付
     */
    public static final int SITE_SHARE_DELIVERED2 = 12;
    /**
     * B端运维公司 委托转交待确认
     */
    public static final int SITE_SHARE_DELIVER_APPROVAL = 10;
    /**
     * B端运维公司 委托转交待委托方确认
     */
    public static final int SITE_SHARE_DELIVER_ENTRUST_APPROVAL = 11;
    /**
     * 委托待确认（委托方）
     */
    public static final int SITE_SHARE_ENTRUST_APPROVAL = 6;
    /**
     * 委托过期
     */
    public static final int SITE_SHARE_ENTRUST_OVERDUE = 7;


    /**
     * This constant shares the 0 to 12 range of the SITE_SHARE_ codes, but no method in this class
     * tests for it.
     */
    public static final int SITE_BIND_CONVERTOR = 3;

    /**
     * 等待交付
     */
    public static final int SITE_SHARE_TO_BE_DELIVERED = 0;

    /**
     * These codes, like the documented ones above, are plain ints compared against orgStatus. The
     * thirteen values 0 to 12 are distinct, so each code names one state. This class tests only 1
     * (as a literal in isEntrusted) and 5, 6, 7 and 12 (in isSiteDelivered).
     */
    public static final int SITE_SHARE_ENTRUST = 1;
    public static final int SITE_SHARE_LEND = 2;
    public static final int SITE_SHARE_SHARED = 4;
    public static final int SITE_SHARE_LEND_APPROVAL = 8;
    public static final int SITE_SHARE_LEND_CANCEL_APPROVAL = 9;


    /**
     * Takes a boxed Integer so that a missing status can be passed. Null returns false instead of
     * failing with a NullPointerException when unboxed.
     */
    public static boolean isSiteDelivered(Integer siteStatus){
        if (siteStatus == null){
            return false;
        }
        // Four codes count as delivered: 5 and 12, plus 6 and 7. The pending hand-over codes 10
        // and 11 do not. Example: 6 returns true, while 10 and 0 both return false.
        return siteStatus == SITE_SHARE_DELIVERED || siteStatus == SITE_SHARE_DELIVERED2 || siteStatus == SITE_SHARE_ENTRUST_APPROVAL || siteStatus == SITE_SHARE_ENTRUST_OVERDUE;
    }

    /**
     * Static form of the instance isMaybeCompany that works on a raw customer type value. Null
     * returns false.
     */
    public static boolean isMaybeCompany(Integer customerType){
        if(customerType == null){
            return false;
        }

        // Only PRO (2) and GALTEDEX (4) pass. DMSS (1) and any other value, such as 3, return
        // false.
        return customerType == SiteEntity.CUSTOMER_TYPE_PRO || customerType == SiteEntity.CUSTOMER_TYPE_GALTEDEX;
    }

    /**
     * These are the values siteOwnerType is compared against, but the setter and constructors
     * accept any int without checking it against them.
     */
    public static final int SITE_OWNER_TYPE_C = 1;
    public static final int SITE_OWNER_TYPE_B = 2;

    /**
     * customerType starts at CUSTOMER_TYPE_DMSS (see the field below). An entity built without a
     * type therefore never counts as a company, and it qualifies for entrustment and delivery only
     * when the EasyInstall check passes.
     */
    public static final int CUSTOMER_TYPE_DMSS = 1;
    public static final int CUSTOMER_TYPE_PRO = 2;
    public static final int CUSTOMER_TYPE_GALTEDEX = 4;


    public static final String TAB_NAME = "t_site_info";//站点列表

    public static final String COLUMN_SITE_ID = "siteId";
    public static final String COLUMN_SITE_NAME = "name";
    public static final String COLUMN_OWNER_EMAIL = "siteOwnerEmail";
    public static final String COLUMN_OWNER_NAME = "siteOwnerName";
    public static final String COLUMN_OWNER_TYPE = "siteOwnerType";
    public static final String COLUMN_AREA_DESC = "areaDesc";
    public static final String COLUMN_AREA_INDEX = "areaIndex";
    public static final String COLUMN_DEVICE_COUNT = "deviceCount";
    public static final String COLUMN_DST_ENABLE = "dstEnable";
    public static final String COLUMN_HAS_ABNORMAL = "hasAbnormal";
    public static final String COLUMN_SELECTED = "selected";
    public static final String COLUMN_CUSTOMER_TYPE = "customerType";


    public static final String COLUMN_NETWORK_DEVICE_COUNT = "networkDeviceCount";
    public static final String COLUMN_NETWORK_DEVICE_ONLINE_COUNT = "networkDeviceOnlineCount";

    public static final String COLUMN_ALARM_DEVICE_COUNT = "alarmDeviceCount";
    public static final String COLUMN_ALARM_DEVICE_ONLINE_COUNT = "alarmDeviceOnlineCount";

    public static final String COLUMN_CAMERA_DEVICE_COUNT = "deviceCameraCount";
    public static final String COLUMN_CAMERA_DEVICE_ONLINE_COUNT = "deviceCameraOnlineCount";

    public static final String COLUMN_VIDEO_RECORDER_DEVICE_COUNT = "videoRecorderCount";
    public static final String COLUMN_VIDEO_RECORDER_DEVICE_ONLINE_COUNT = "videoRecorderOnlineCount";

    public static final String COLUMN_TOTAL_ONLINE_COUNT = "totalOnlineCount";
    public static final String COLUMN_OWNER_TEL = "ownerTel";
    public static final String COLUMN_OWNER_AREA_CODE = "ownerAreaCode";

    public static final String COLUMN_VIDEO_INTERCOM_COUNT = "videoIntercomCount";
    public static final String COLUMN_VIDEO_INTERCOM_ONLINE_COUNT = "videoIntercomOnlineCount";

    public static final String COLUMN_ACCESS_CONTROL_COUNT = "accessControlCount";
    public static final String COLUMN_ACCESS_CONTROL_ONLINE_COUNT = "accessControlOnlineCount";

    public static final String COLUMN_CARE_DEVICE_COUNT = "maintenanceDeviceCount";
    /**
     * The four summer-time columns hold text. This class stores and returns them unchanged and
     * never parses them, so their format is set entirely by whoever fills them.
     */
    public static final String COLUMN_OWNER_BEGIN_SUM_TIME = "beginSunTime";      //夏令时开始时间
    public static final String COLUMN_OWNER_END_SUM_TIME = "endSunTime";      //夏令时结束时间
    public static final String COLUMN_OWNER_BEGIN_WEEK_SUM_TIME = "beginWeekSunTime";      //夏令时开始时间（周模式）
    public static final String COLUMN_OWNER_END_WEEK_SUM_TIME = "endWeekSunTime";      //夏令时结束时间（周模式）

    public static final String COLUMN_SITE_ORG_STATUS = "orgStatus";    //委托交付状态
    public static final String COLUMN_CUSTOMER_USERID = "customerUserId";      //客户用户ID
    public static final String COLUMN_CUSTOMER_COMPANY_ID = "customerCompanyId";    //客户单位ID
    public static final String COLUMN_CUSTOMER_COMPANY_NAME = "customerCompanyName";    //客户单位名称
    public static final String COLUMN_CUSTOMER_PHOTO_URL = "customerPhotoUrl";      //客户头像URL

    public static final String COLUMN_CUSTOMER_SCENE_DESC = "sceneDesc";//设备所属场景描述
    public static final String COLUMN_CUSTOMER_SCENE = "scene";//设备所属场景id
    public static final String COLUMN_CUSTOMER_SITE_AREA = "siteArea";//总子平台
    /**
     * The permission data is kept as a single String column. Any structure inside it is decoded
     * outside this class.
     */
    public static final String COLUMN_ORGANIZATION_PERMISSION_VO = "organizationPermissionVO";
    public static final String COLUMN_SITE_STATUS = "siteStatus";// 1: 解散空间


    /**
     * ORMLite overwrites this default when it loads a row. The six-argument constructor leaves it
     * at DMSS.
     */
    @DatabaseField(columnName = COLUMN_CUSTOMER_TYPE)
    private int customerType = CUSTOMER_TYPE_DMSS;

    // 站点id
    @DatabaseField(columnName = COLUMN_SITE_ID, id = true)
    private String siteId;
    // 站点名称
    @DatabaseField(columnName = COLUMN_SITE_NAME)
    private String siteName;

    /**
     * All counts are plain ints that default to 0. Nothing here checks that an online count stays
     * at or below its total, or that the category counts add up to deviceCount.
     */
    @DatabaseField(columnName = COLUMN_DEVICE_COUNT)
    private int deviceCount;
    @DatabaseField(columnName = COLUMN_NETWORK_DEVICE_COUNT)
    private int networkDeviceCount;
    @DatabaseField(columnName = COLUMN_ALARM_DEVICE_COUNT)
    private int alarmDeviceCount;
    @DatabaseField(columnName = COLUMN_CARE_DEVICE_COUNT)
    private int maintenanceDeviceCount;

    @DatabaseField(columnName = COLUMN_OWNER_EMAIL)
    private String siteOwnerEmail;
    @DatabaseField(columnName = COLUMN_OWNER_NAME)
    private String siteOwnerName;
    @DatabaseField(columnName = COLUMN_OWNER_TYPE)
    private int siteOwnerType;
    @DatabaseField(columnName = COLUMN_AREA_DESC)
    private String areaDesc;
    @DatabaseField(columnName = COLUMN_AREA_INDEX)
    private int areaIndex;
    /**
     * dstEnable, hasAbnormal and selected are stored as ints, not booleans. This class gives them
     * no meaning beyond storing, comparing, hashing and printing them.
     */
    @DatabaseField(columnName = COLUMN_DST_ENABLE)
    private int dstEnable;
    @DatabaseField(columnName = COLUMN_HAS_ABNORMAL)
    private int hasAbnormal;
    @DatabaseField(columnName = COLUMN_SELECTED)
    private int selected;

    @DatabaseField(columnName = SiteEntity.COLUMN_NETWORK_DEVICE_ONLINE_COUNT)
    private int networkDeviceOnlineCount;   // 在线网络设备数
    @DatabaseField(columnName = SiteEntity.COLUMN_ALARM_DEVICE_ONLINE_COUNT)
    private int alarmDeviceOnlineCount; // 在线报警设备数
    @DatabaseField(columnName = SiteEntity.COLUMN_CAMERA_DEVICE_COUNT)
    private int deviceCameraCount;  // 接入摄像机
    @DatabaseField(columnName = SiteEntity.COLUMN_CAMERA_DEVICE_ONLINE_COUNT)
    private int deviceCameraOnlineCount;    // 在线接入摄像机
    @DatabaseField(columnName = SiteEntity.COLUMN_VIDEO_RECORDER_DEVICE_COUNT)
    private int videoRecorderCount;     // 接入录像机
    @DatabaseField(columnName = SiteEntity.COLUMN_VIDEO_RECORDER_DEVICE_ONLINE_COUNT)
    private int videoRecorderOnlineCount;   // 在线接入录像机
    @DatabaseField(columnName = SiteEntity.COLUMN_TOTAL_ONLINE_COUNT)
    private int totalOnlineCount;   // 在线设备总数
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_TEL)
    private String ownerTel;
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_AREA_CODE)
    private String ownerAreaCode;
    @DatabaseField(columnName = SiteEntity.COLUMN_VIDEO_INTERCOM_COUNT)
    private int videoIntercomCount;
    @DatabaseField(columnName = SiteEntity.COLUMN_VIDEO_INTERCOM_ONLINE_COUNT)
    private int videoIntercomOnlineCount;
    @DatabaseField(columnName = SiteEntity.COLUMN_ACCESS_CONTROL_COUNT)
    private int accessControlCount; // 门禁数
    @DatabaseField(columnName = SiteEntity.COLUMN_ACCESS_CONTROL_ONLINE_COUNT)
    private int accessControlOnlineCount;   // 在线门禁数
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_BEGIN_SUM_TIME)
    private String beginSunTime;
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_END_SUM_TIME)
    private String endSunTime;
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_BEGIN_WEEK_SUM_TIME)
    private String beginWeekSunTime;
    @DatabaseField(columnName = SiteEntity.COLUMN_OWNER_END_WEEK_SUM_TIME)
    private String endWeekSunTime;
    /**
     * orgStatus holds one of the SITE_SHARE_ codes and drives both isDelivered and isEntrusted. It
     * is part of equals and hashCode, so after a status change the updated entity no longer equals
     * a copy taken earlier.
     */
    @DatabaseField(columnName = COLUMN_SITE_ORG_STATUS)
    private int orgStatus; //委托交付状态

    @DatabaseField(columnName = SiteEntity.COLUMN_CUSTOMER_USERID)
    private String customerUserId;
    @DatabaseField(columnName = SiteEntity.COLUMN_CUSTOMER_COMPANY_ID)
    private String customerCompanyId;
    @DatabaseField(columnName = SiteEntity.COLUMN_CUSTOMER_COMPANY_NAME)
    private String customerCompanyName;
    @DatabaseField(columnName = SiteEntity.COLUMN_CUSTOMER_PHOTO_URL)
    private String customerPhotoUrl;    //客户头像URL

    /**
     * sceneDesc, scene and siteArea have no access modifier, so code in the same package can read
     * and write them directly without going through the accessors.
     */
    @DatabaseField(columnName = COLUMN_CUSTOMER_SCENE_DESC)
    String sceneDesc;//设备所属场景描述

    @DatabaseField(columnName = COLUMN_CUSTOMER_SCENE)
    int scene; //设备所属场景id

    @DatabaseField(columnName = COLUMN_CUSTOMER_SITE_AREA)
    String siteArea; //总子平台

    @DatabaseField(columnName = COLUMN_ORGANIZATION_PERMISSION_VO)
    private String organizationPermissionVO;

    /**
     * siteStatus is separate from orgStatus. Only isDismissed reads it, and equals, hashCode and
     * toString all leave it out.
     */
    @DatabaseField(columnName = COLUMN_SITE_STATUS)
    private int siteStatus;// 1: 解散空间


    /**
     * ORMLite creates loaded rows through a no-argument constructor and then fills the annotated
     * fields. This constructor must stay even though it sets nothing.
     */
    public SiteEntity() {
    }

    /**
     * Builds a complete entity in one call. The parameters are positional, and many share the type
     * int or String, so swapping two neighbouring arguments (for example customerType and
     * networkDeviceOnlineCount) still compiles and stores wrong values.
     */
    public SiteEntity(String siteId, String siteName, String siteOwnerEmail, String siteOwnerName, int siteOwnerType,
                      String areaDesc, int areaIndex, int deviceCount, int networkDeviceCount, int alarmDeviceCount,
                      int maintenanceDeviceCount, int dstEnable, int hasAbnormal, int selected,int customerType,int networkDeviceOnlineCount,int alarmDeviceOnlineCount,
                      int deviceCameraCount,int deviceCameraOnlineCount,int videoRecorderCount,int videoRecorderOnlineCount,int totalOnlineCount,int accessControlCount,
                      int accessControlOnlineCount,String ownerTel,String ownerAreaCode,int videoIntercomCount,int videoIntercomOnlineCount,String beginSunTime,String endSunTime,
                      String beginWeekSunTime,String endWeekSunTime,int orgStatus,String customerUserId,String customerCompanyId,String customerCompanyName,String customerPhotoUrl,
                      String sceneDesc, int scene, String siteArea, String organizationPermissionVO,int siteStatus) {
        // Passes the id and name to Item as well as keeping them in siteId and siteName. getId and
        // getName below read the local fields, not Item's copies.
        super(siteId,siteName);

        this.siteId = siteId;
        this.siteName = siteName;
        this.siteOwnerEmail = siteOwnerEmail;
        this.siteOwnerName = siteOwnerName;
        this.siteOwnerType = siteOwnerType;
        this.areaDesc = areaDesc;
        this.areaIndex = areaIndex;
        this.deviceCount = deviceCount;
        this.networkDeviceCount = networkDeviceCount;
        this.alarmDeviceCount = alarmDeviceCount;
        this.maintenanceDeviceCount = maintenanceDeviceCount;
        this.dstEnable = dstEnable;
        this.hasAbnormal = hasAbnormal;
        this.selected = selected;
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
     * Builds a minimal entity with an id, a name and four counts. Item's no-argument constructor
     * runs implicitly, every other int stays 0, every other String stays null, and customerType
     * keeps the DMSS default. Example: new SiteEntity("s1", "Home", 3, 1, 0, 0) has orgStatus 0,
     * so isDelivered and isEntrusted both return false.
     */
    public SiteEntity(String siteId, String siteName, int deviceCount, int networkDeviceCount,
                      int alarmDeviceCount, int maintenanceDeviceCount) {
        this.siteId = siteId;
        this.siteName = siteName;
        this.deviceCount = deviceCount;
        this.networkDeviceCount = networkDeviceCount;
        this.alarmDeviceCount = alarmDeviceCount;
        this.maintenanceDeviceCount = maintenanceDeviceCount;

    }

    /**
     * EasyInstall turns the feature on for every customer type. Otherwise only PRO (2) and GALTEDEX
     * (4) qualify, and DMSS (1) does not.
     */
    public boolean supportSiteTrusteeShipAndDeliver(){
        // Because || short-circuits, AppProjectCheck.isEasyInstall() is called only when
        // customerType is neither 2 nor 4.
        return customerType == CUSTOMER_TYPE_PRO || customerType == CUSTOMER_TYPE_GALTEDEX || AppProjectCheck.isEasyInstall();
    }

    /**
     * Same test as the static isMaybeCompany(Integer), but on this entity's own int field, so
     * there is no null case. Unlike supportSiteTrusteeShipAndDeliver, it ignores the EasyInstall
     * check.
     */
    public boolean isMaybeCompany(){
        return customerType == CUSTOMER_TYPE_PRO || customerType == CUSTOMER_TYPE_GALTEDEX;
    }

    /**
     * Both conditions must hold: the customer type or build must support delivery, and orgStatus
     * must be 5, 6, 7 or 12. Example: outside EasyInstall, customerType 1 with orgStatus 5 returns
     * false, while customerType 2 with orgStatus 12 returns true. orgStatus autoboxes to a
     * non-null Integer, so the null branch of isSiteDelivered is never taken here.
     */
    public boolean isDelivered(){
        return supportSiteTrusteeShipAndDeliver() && isSiteDelivered(orgStatus);
    }

    /**
     * siteStatus 1 counts as dismissed only in the EasyInstall build. In any other build this
     * method returns false whatever siteStatus holds.
     */
    public boolean isDismissed() {
        return AppProjectCheck.isEasyInstall() && siteStatus == 1;
    }

    /**
     * Compares orgStatus with the literal 1, the same value as SITE_SHARE_ENTRUST, behind the same
     * support gate as isDelivered. An entity is never both entrusted and delivered, because 1 is
     * not in isSiteDelivered's set.
     */
    public boolean isEntrusted(){
        return supportSiteTrusteeShipAndDeliver() && orgStatus == 1;
    }

    /**
     * The plain accessors from here on return the stored values without copying or defaulting
     * them. A String getter returns null for a column that was never filled.
     */
    public String getSiteId() {
        return siteId;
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

    public String getAreaDesc() {
        return areaDesc;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getNetworkDeviceCount() {
        return networkDeviceCount;
    }

    public int getAlarmDeviceCount() {
        return alarmDeviceCount;
    }

    public int getMaintenanceDeviceCount() {
        return maintenanceDeviceCount;
    }

    public int getDstEnable() {
        return dstEnable;
    }

    public int getHasAbnormal() {
        return hasAbnormal;
    }

    public int getSelected() {
        return selected;
    }

    public int getCustomerType() {
        return customerType;
    }

    public int getNetworkDeviceOnlineCount() {
        return networkDeviceOnlineCount;
    }

    public int getDeviceCameraCount() {
        return deviceCameraCount;
    }

    public int getDeviceCameraOnlineCount() {
        return deviceCameraOnlineCount;
    }

    public int getVideoRecorderCount() {
        return videoRecorderCount;
    }

    public int getVideoRecorderOnlineCount() {
        return videoRecorderOnlineCount;
    }

    public int getTotalOnlineCount() {
        return totalOnlineCount;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getOwnerAreaCode() {
        return ownerAreaCode;
    }

    public int getVideoIntercomCount() {
        return videoIntercomCount;
    }

    public int getVideoIntercomOnlineCount() {
        return videoIntercomOnlineCount;
    }

    public int getAccessControlCount() {
        return accessControlCount;
    }

    public int getAccessControlOnlineCount() {
        return accessControlOnlineCount;
    }

    public int getAlarmDeviceOnlineCount() {
        return alarmDeviceOnlineCount;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public String getEndSunTime() {
        return endSunTime;
    }

    public String getBeginWeekSunTime() {
        return beginWeekSunTime;
    }

    public String getEndWeekSunTime() {
        return endWeekSunTime;
    }

    public int getOrgStatus() {
        return orgStatus;
    }

    public String getCustomerUserId() {
        return customerUserId;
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

    public String getOrganizationPermissionVO() {
        return organizationPermissionVO;
    }

    public void setOrganizationPermissionVO(String organizationPermissionVO) {
        this.organizationPermissionVO = organizationPermissionVO;
    }

    public int getSiteStatus() {
        return siteStatus;
    }

    /**
     * siteId is the id column and is used in equals and hashCode. Changing it changes which row
     * the entity maps to. Changing it while the entity sits in a HashSet or is a HashMap key
     * leaves it filed under its old hash.
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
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

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setNetworkDeviceCount(int networkDeviceCount) {
        this.networkDeviceCount = networkDeviceCount;
    }

    public void setAlarmDeviceCount(int alarmDeviceCount) {
        this.alarmDeviceCount = alarmDeviceCount;
    }

    public void setMaintenanceDeviceCount(int maintenanceDeviceCount) {
        this.maintenanceDeviceCount = maintenanceDeviceCount;
    }

    public void setDstEnable(int dstEnable) {
        this.dstEnable = dstEnable;
    }

    public void setHasAbnormal(int hasAbnormal) {
        this.hasAbnormal = hasAbnormal;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * supportSiteTrusteeShipAndDeliver, isMaybeCompany, isDelivered and isEntrusted all read this
     * field, so setting it changes all four results at once.
     */
    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setNetworkDeviceOnlineCount(int networkDeviceOnlineCount) {
        this.networkDeviceOnlineCount = networkDeviceOnlineCount;
    }

    public void setDeviceCameraCount(int deviceCameraCount) {
        this.deviceCameraCount = deviceCameraCount;
    }

    public void setDeviceCameraOnlineCount(int deviceCameraOnlineCount) {
        this.deviceCameraOnlineCount = deviceCameraOnlineCount;
    }

    public void setVideoRecorderCount(int videoRecorderCount) {
        this.videoRecorderCount = videoRecorderCount;
    }

    public void setVideoRecorderOnlineCount(int videoRecorderOnlineCount) {
        this.videoRecorderOnlineCount = videoRecorderOnlineCount;
    }

    public void setTotalOnlineCount(int totalOnlineCount) {
        this.totalOnlineCount = totalOnlineCount;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public void setOwnerAreaCode(String ownerAreaCode) {
        this.ownerAreaCode = ownerAreaCode;
    }

    public void setVideoIntercomCount(int videoIntercomCount) {
        this.videoIntercomCount = videoIntercomCount;
    }

    public void setVideoIntercomOnlineCount(int videoIntercomOnlineCount) {
        this.videoIntercomOnlineCount = videoIntercomOnlineCount;
    }

    public void setAccessControlCount(int accessControlCount) {
        this.accessControlCount = accessControlCount;
    }

    public void setAccessControlOnlineCount(int accessControlOnlineCount) {
        this.accessControlOnlineCount = accessControlOnlineCount;
    }

    public void setAlarmDeviceOnlineCount(int alarmDeviceOnlineCount) {
        this.alarmDeviceOnlineCount = alarmDeviceOnlineCount;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public void setEndSunTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public void setBeginWeekSunTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public void setEndWeekSunTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }

    /**
     * Changes the results of isDelivered and isEntrusted. Because orgStatus is also hashed, the
     * entity's hashCode changes too.
     */
    public void setOrgStatus(int orgStatus) {
        this.orgStatus = orgStatus;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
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
     * Only isDismissed reads the value set here. equals and hashCode ignore it.
     */
    public void setSiteStatus(int siteStatus) {
        this.siteStatus = siteStatus;
    }

    /**
     * Returns siteId rather than anything stored in Item. The item id therefore follows any later
     * setSiteId call.
     */
    @NonNull
    @Override
    public String getId() {
        return siteId;
    }

    /**
     * Returns siteName in the same way. A later setSiteName shows up here, including for entities
     * built with the six-argument constructor, which never passes the name to Item.
     */
    @NonNull
    @Override
    public String getName() {
        return siteName;
    }

    /**
     * Hashes sixteen fields, and equals compares every one of them, so equal entities always get
     * equal hashes. equals also checks four customer strings that are not hashed; this only
     * narrows equality and keeps the contract intact.
     */
    @Override
    public int hashCode() {

        return Objects.hash(siteId, siteName, siteOwnerEmail, siteOwnerName, siteOwnerType, areaDesc, areaIndex, deviceCount,
                networkDeviceCount, alarmDeviceCount,
                maintenanceDeviceCount, accessControlCount, dstEnable, hasAbnormal, selected, orgStatus);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain SiteEntity. This keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        SiteEntity that = (SiteEntity) o;

        // Written as the negation of "any field differs", so it returns true only when all twenty
        // compared fields match. The || stops at the first difference found. Fields outside this
        // list, such as customerType, siteStatus, scene and the online counts, do not affect the
        // result.
        return
                !(siteOwnerType != that.siteOwnerType ||
                        areaIndex != that.areaIndex ||
                        deviceCount != that.deviceCount ||
                        networkDeviceCount != that.networkDeviceCount ||
                        alarmDeviceCount != that.alarmDeviceCount ||
                        maintenanceDeviceCount != that.maintenanceDeviceCount ||
                        accessControlCount != that.accessControlCount ||
                        dstEnable != that.dstEnable ||
                        hasAbnormal != that.hasAbnormal ||
                        selected != that.selected ||
                        !stringEquals(siteId, that.siteId) ||
                        !stringEquals(siteName, that.siteName) ||
                        !stringEquals(siteOwnerEmail, that.siteOwnerEmail) ||
                        !stringEquals(siteOwnerName, that.siteOwnerName) ||
                        !stringEquals(areaDesc, that.areaDesc) ||
                        orgStatus != that.orgStatus ||
                        !stringEquals(customerUserId, that.customerUserId) ||
                        !stringEquals(customerCompanyId, that.customerCompanyId) ||
                        !stringEquals(customerCompanyName, that.customerCompanyName) ||
                        !stringEquals(customerPhotoUrl, that.customerPhotoUrl)
                );
    }

    /**
     * Null-safe string comparison: two nulls are equal, null never equals a non-null string, and
     * otherwise String.equals decides. Example: (null, "") returns false.
     */
    private boolean stringEquals(String str1, String str2) {
        if (str1 == null) {
            return (str2 == null);
        }
        return str1.equals(str2);
    }

    /**
     * Prints only eleven fields. Counts other than deviceCount, the customer fields, orgStatus and
     * siteStatus are all left out, so a printed entity does not show its delivery state.
     */
    @Override
    public String toString() {
        return "SiteEntity{" +
                "siteId='" + siteId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", siteOwnerEmail='" + siteOwnerEmail + '\'' +
                ", siteOwnerName='" + siteOwnerName + '\'' +
                ", siteOwnerType=" + siteOwnerType +
                ", areaDesc='" + areaDesc + '\'' +
                ", areaIndex=" + areaIndex +
                ", deviceCount=" + deviceCount +
                ", dstEnable=" + dstEnable +
                ", hasAbnormal=" + hasAbnormal +
                ", selected=" + selected +
                '}';
    }
}
