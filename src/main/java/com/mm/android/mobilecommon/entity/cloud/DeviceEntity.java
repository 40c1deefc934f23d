package com.mm.android.mobilecommon.entity.cloud;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.cloud.SharedAccountEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.care.common.provider.AccountManager;
import com.mm.android.care.common.utils.AppProjectCheck;
import com.mm.android.care.common.utils.CommonHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.talberel.autonet.dhcorecommon.bean.GetDCloudDeviceAlarmMessageResp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@DatabaseTable(tableName = DeviceEntity.TAB_NAME)
public class DeviceEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "DeviceEntity";

    /**
     * Offset added to the id of a cloud device when it is converted to a Device
     */
    public static final int CLOUD_DEVICE_BASE = 1000000;
    public static final String TAB_NAME = "CloudDevices";
    public static final String CLOUD_DEVICE_ON_LINE_TYPE = "true";

    /**
     * Module the device belongs to
     */
    public static final int BELONG_CCTV = 0;
    public static final int BELONG_DOOR = 1;
    public static final int BELONG_ALARMBOX = 2;

    public static final int DETECTION_STATUS_OPEN = 1;

    /**
     * DB field value
     */
    public static final String COL_SN = "sn";
    public static final String COL_ID = "id";
    public static final String COL_PORT = "port";
    public static final String COL_DEVICE_VERSION = "deviceVersion";
    public static final String COL_PREVIEW_TYPE = "previewType";
    public static final String COL_PLAYBACK_TYPE = "playbackType";
    public static final String COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
    public static final String COL_CHN_COUNT = "channelcount";
    public static final String COL_UNAME = "username";
    public static final String COL_PWD = "password";
    public static final String COL_DEV_NAME = "devicename";
    public static final String COL_DEV_VER = "devver";
    public static final String COL_CLASS = "classtype";
    public static final String COL_CLASS_OF_DEVICE = "classOfDevice";
    public static final String COL_AREA_INDEX = "areaIndex";
    public static final String COL_AREA_INDEX_STRING="areaIndexString";
    public static final String COL_SORT = "sort";
    public static final String COL_SHARE_EMAIL = "share2CEmail";
    public static final String COL_DEV_UPDATE_TIME = "devUpdateTime";
    public static final String COL_DEV_COVER_PATH = "devCoverPath";
    public static final String COL_DEV_COVER_MD5 = "devCoverMd5";
    public static final String COL_IS_COVER_NEED_DOWN = "isCoverNeedDown";
    public static final String COL_DEV_COVER_MODE = "devCoverMode";
    public static final String COL_DEV_IS_SHARED = "devcieIsShared";
    public static final String COL_DEV_HAS_ACCOUNTS = "deviceHasAccounts";
    public static final String COL_DEV_FROM_ACCOUT = "deviceFromAccount";
    public static final String COL_DEV_TYPE = "devType";
    public static final String COL_IS_ONLINE = "isOnline";
    public static final String COL_CLOUD_FREE_PWD = "cloudFreePwd";
    public static final String COL_DEV_SOURCE = "devSource";
    public static final String COL_DEV_PLATFORM = "devPlatform";
    public static final String COL_ALARMSUNSCRIPTION = "alarmSubscription";
    public static final String COL_HWID_ID = "hwid";
    public static final String COL_BEGIN_SUN_TIME = "beginSunTime";
    public static final String COL_END_SUN_TIME = "endSunTime";
    public static final String COL_BEGIN_WEEK_SUN_TIME = "beginWeekSunTime";
    public static final String COL_END_WEEK_SUN_TIME = "endWeekSunTime";
    public static final String COL_DEV_ENCRYPT_PWD = "devEncryptMode";
    public static final String COL_NET_TYPE = "netType";
    public static final String COL_P2P_PORT = "p2pPort";
    public static final String COL_RTSP_PORT = "rtspPort";
    public static final String COL_CAMERA_STATUS = "cameraStatus";
    public static final String COL_WIFI_CONFIG_MODE = "wifiConfigMode";
    public static final String COL_WIFI_TRANSFER_MODE = "wifiTransferMode";
    public static final String COL_CELL_WINDOW_MODE = "cellWindowMode";
    public static final String COL_CAPACITY = "capacity";
    public static final String COL_OWNER_TOKEN = "ownerToken";
    public static final String COL_SHARE_STATE = "shareState";
    public static final String COL_CHN_ALL_COUNT = "channelAllCount";
    public static final String COL_DEVICE_SAFE_CODE = "deviceSafeCode";
	public static final String COL_DEVICE_CAPS = "deviceCaps";
	public static final String COL_CATALOG = "catalog";
    public static final String COL_ENCRYPTMODE = "encryptmode";
	public static final String COL_STREAM_ADDR = "streamAddr";
	public static final String COL_STEP_LEVEL = "stepLevel";
	public static final String COL_ABILITY = "ability";
    public static final String COL_CAN_BE_UPGRADE = "canBeUpgrade";
    public static final String COL_DEVICE_CATALOG = "deviceCatalog";
    public static final String COL_DEVICE_SUB_CATALOG = "deviceSubCatalog";
    public static final String COL_DEVICE_MODEL = "deviceModel";
    public static final String COL_DEVICE_STATUS = "deviceStatus";
    public static final String COL_DEVICE_STATUS_DEPOSIT = "deposit";
    public static final String COL_DEVICE_STATUS_SEND_SHARE = "sendShare";
    public static final String COL_DEVICE_STATUS_RECEIVE_SHARE = "receiveShare";
    public static final String COL_DEVICE_UPGRADE_VERSION = "deviceUpgradeVersion";
    public static final String COL_SIM_INTENSITY = "simIntensity";
    public static final String COL_ALARM_LOCAL_COUNT = "alarmLocalCount";
    public static final String COL_BELONG_MODULE = "belongModule";
    public static final String COL_ALL_DEFENCE = "allDefence";
    public static final String COL_SALT = "salt";
    public static final String COL_DECODE_AES256_TOKEN = "dA2T";
    public static final String COL_BLUETOOTH_CARD_ID = "bluetoothCardId";
    public static final String COL_TLS_ENABLE = "tlsEnable";
    public static final String COL_ROOM_ID = "roomId";
    public static final String COL_SERVICE_AVAILABLE = "serviceAvailable";
    public static final String COL_FORCED_UPGRADE = "isForcedUpgrade";
    public static final String COL_STREAM_INFO_JSON = "streamInfoJson";
    public static final String COL_SHARE_FUNCTIONS = "shareFunctions";
    public static final String COL_SHARE_ENABLE = "shareEnable";
    public static final String COL_DEV_PERMISSION = "devPermission";
    public static final String COL_SITE_PERMISSION = "sitePermission";
    public static final String COL_SITE_ID = "siteId";
    public static final String COL_SITE_NAME = "siteName";
    public static final String COL_DEVICE_MAINTENANCE_STATUS = "maintenanceStatus";
    public static final String COL_VTO_SERVICE = "vtoService";
    public static final String COL_PANOURL = "panoUrl";
    public static final String COL_DETECTION_STATUS = "detectionStatus";
    public static final String COL_TRACK_FOLLOW_STATUS = "trackFollowStatus";
    public static final String COL_DOOR_NAME = "doorNum";
    public static final String PAAS_TOKEN = "paasToken";
    public static final String COL_DEVICE_MODEL_IMAGE_JSON = "deviceModelImageJson";

    public static final String SOURCE_TYPE = "sourceType";
    public static final String MULTI_PREVIEW_CHANNEL_ID = "multiPreviewChannelId";

    public static final int SHARE_FROM_OTHER = 1;

    public static final int SHARE_ENABLE_B2C_TYPE = 0;

    /**
     * Assigned by the database on insert and 0 until then. toDevice turns that 0 into 1000000.
     */
    @DatabaseField(generatedId = true, columnName = COL_ID)
    private int id;//Database primary key
    @DatabaseField(columnName = COL_SITE_ID)
    private String siteId;
    /**
     * Required column. equals and hashCode rely on it being set.
     */
    @DatabaseField(canBeNull = false, columnName = COL_SN)
    private String sn;
    @DatabaseField(columnName = COL_PORT)
    private String port;

    @DatabaseField(columnName = COL_UNAME)
    private String userName;
    @DatabaseField(columnName = COL_PWD)
    private String passWord;
    /**
     * No column, so it exists only in memory and is null after a database reload.
     */
    private String realUserName;
    @DatabaseField(columnName = COL_DEV_NAME)
    private String deviceName;
    @DatabaseField(columnName = COL_DEV_TYPE)
    private int devType;
    @DatabaseField(columnName = COL_DEV_VER)
    private String devVer;
    @DatabaseField(columnName = COL_DEVICE_VERSION)
    private String deviceVersion;
    @DatabaseField(columnName = COL_PREVIEW_TYPE)
    private int previewType;
    @DatabaseField(columnName = COL_PLAYBACK_TYPE)
    private int playbackType;
    @DatabaseField(columnName = COL_VIDEOPLAYSTREAM_SIZE)
    private int videoPlayStreamSize;
    @DatabaseField(columnName = COL_CHN_COUNT)
    private int channelCount;
    @DatabaseField(columnName = COL_CAPACITY)
    private String capacity;
    @DatabaseField(columnName = COL_ALARMSUNSCRIPTION)
    private String alarmSunscription;
    @DatabaseField(columnName = COL_SHARE_EMAIL)
    private String share2CEmail;
    @DatabaseField(columnName = COL_DEV_UPDATE_TIME)
    private String devUpdateTime;
    @DatabaseField(columnName = COL_DEV_COVER_PATH)
    private String devCoverPath;
    @DatabaseField(columnName = COL_DEV_COVER_MD5)
    private String devCoverMd5;
    @DatabaseField(columnName = COL_IS_COVER_NEED_DOWN)
    private int isCoverNeedDown;
    @DatabaseField(columnName = COL_DEV_COVER_MODE)
    private int devCoverMode;

    /**
     * Whether it is a shared device
     */
    @DatabaseField(columnName = COL_DEV_IS_SHARED)
    private int isShared;

    /**
     * Whether it is a device shared by the user
     */
    @DatabaseField(columnName = COL_DEV_HAS_ACCOUNTS)
    private int hasAccounts;

    /**
     * Who shares from
     */
    @DatabaseField(columnName = COL_DEV_FROM_ACCOUT)
    private String fromAccount;
    @DatabaseField(columnName = COL_SORT)
    private int sort;

    /**
     * Shared people's account
     */
    private List<SharedAccountEntity> shareAccounts;// Shared List
    /**
     * These lists have no column and are lost when the entity is reloaded from the database.
     */
    private List<ChannelEntity> channelEntityList;
    private List<String> channelNames;


    @DatabaseField(columnName = COL_CLASS)
    private String classType;

    @DatabaseField(columnName = COL_AREA_INDEX)
    private int areaIndex;
    @DatabaseField(columnName = COL_AREA_INDEX_STRING)
    private String areaIndexString;
    /**
     * Whether the device supports DST
     */
    @DatabaseField(columnName = COL_BEGIN_SUN_TIME)
    private String beginSunTime;
    @DatabaseField(columnName = COL_END_SUN_TIME)
    public String endSunTime;
    @DatabaseField(columnName = COL_BEGIN_WEEK_SUN_TIME)
    public String beginWeekSunTime;
    @DatabaseField(columnName = COL_END_WEEK_SUN_TIME)
    public String endWeekSunTime;

    /**
     * Separate from endSunTime and has no column. supportDstEnable does not read it.
     */
    private String endSumTime;
    @DatabaseField(columnName = COL_NET_TYPE)
    private String netType;

    @DatabaseField(columnName = COL_HWID_ID)
    private String hwid;
    private int timeZone;

    /**
     * Whether the device is online or not
     */
    @DatabaseField(columnName = COL_IS_ONLINE)
    private String isOnline;

    @DatabaseField(columnName = COL_P2P_PORT)
    private String p2pPort;

    @DatabaseField(columnName = COL_RTSP_PORT)
    private int rtspPort;

    /**
     * Cloud password
     */
    @DatabaseField(columnName = COL_CLOUD_FREE_PWD)
    private String cloudFreePwd;

    @DatabaseField(columnName = COL_DEV_PLATFORM)
    private int devPlatform;

    /**
     * Device battery
     */
    @DatabaseField(columnName = COL_BATTERY_PERCENT)
    private Integer batteryPercent;
    /**
     * Device power mode
     */
    @DatabaseField(columnName = COL_POWER_TYPE)
    private Integer powerType;
    @DatabaseField(columnName = COL_WIFI_CONFIG_MODE)
    private String wifiConfigMode;
    @DatabaseField(columnName = COL_WIFI_TRANSFER_MODE)
    private String wifiTransferMode;
    @DatabaseField(columnName = COL_CELL_WINDOW_MODE)
    private String cellWindowMode;
    @DatabaseField(columnName = COL_CAMERA_STATUS)
    private String cameraStatus;

    private int status;

    /**
     * Owner's token
     */
    @DatabaseField(columnName = COL_OWNER_TOKEN)
    private String ownerToken;
    @DatabaseField(columnName = COL_SHARE_STATE)
    private String shareState;

    private String sid;
    @DatabaseField(columnName = COL_CHN_ALL_COUNT)
    private int channelAllCount;

    @DatabaseField(columnName = COL_DEVICE_CATALOG)
    private String deviceCatalog;
    @DatabaseField(columnName = COL_DEVICE_SUB_CATALOG)
    private String deviceSubCatalog;
    @DatabaseField(columnName = COL_DEVICE_MODEL)
    private String deviceModel;
    @DatabaseField(columnName = COL_DEVICE_STATUS)
    private String deviceStatus;

    @DatabaseField(columnName = COL_DEVICE_CAPS)
    private String caps;
    @DatabaseField(columnName = COL_CATALOG)
    private String catalog;
    @DatabaseField(columnName = COL_CAN_BE_UPGRADE)
    private int canBeUpgrade;

    private String brand;

    /**
     * Comma-separated list of the device's abilities
     */
    @DatabaseField(columnName = COL_ABILITY)
    private String ability;
    @DatabaseField(columnName = COL_SIM_INTENSITY)
    private String simIntensity;

    private String arcPartSn;

    /**
     * Cache of ability split on ",". It has no column and is rebuilt from ability on the first
     * getAbilityArray call.
     */
    private List<String> abilityArray;

    @DatabaseField(columnName = COL_CURR_INTO_NET)
    private String currIntoNet;

    @DatabaseField(columnName = COL_ALARM_LOCAL_COUNT)
    private int alarmLocalCount;

    /**
     * Belongs to the MODULE 0 IPC 1 door 2AlarmBox
     */
    @DatabaseField(columnName = COL_BELONG_MODULE)
    private int belongModule;

    @DatabaseField(columnName = COL_ALL_DEFENCE)
    private int allDefence;


    @DatabaseField(columnName = COL_DEV_SOURCE)
    private int devSource;

    /**
     * Separate from the persisted allDefence int. This flag has no column and starts false on
     * every load.
     */
    public boolean allDefenceStatus = false;

    @DatabaseField(columnName = COL_SALT)
    private String salt;

    /** The device's play token as the cloud hands it, and the key it is decrypted with. */
    private String playToken;
    private String playTokenKey;

    @DatabaseField(columnName = COL_DECODE_AES256_TOKEN)
    private String decodeAes256Token;

    @DatabaseField(columnName = COL_BLUETOOTH_CARD_ID)
    private long bluetoothCardId;

    @DatabaseField(columnName = COL_TLS_ENABLE)
    private String tlsEnable;

    @DatabaseField(columnName = COL_ROOM_ID)
    private String roomId;

    @DatabaseField(columnName = COL_SERVICE_AVAILABLE)
    private int serviceAvailable;

    /** The company the device belongs to, its trusteeship status and installer (cloud answers). */
    private String companyId;
    private int depositStatus;
    private String installerAccount;

    @DatabaseField(columnName = COL_FORCED_UPGRADE)
    private boolean isForcedUpgrade;

    /**
     * What the site-device record (com.ralrevel.bean.DeviceEntity) hands over: its own type pair
     * (-1 while unknown), states and share details. Not stored.
     */
    private int smbDevType = -1;
    private int smbSubType = -1;
    private boolean sdNeedInit;
    private String realSN;
    private String b2cShare;
    private String appVersion;
    private int depositSupport;
    private String defenceStatus;
    private int vthAllDefence;
    private int alarmDefenceStatus;
    private String isVdpShare;
    private String shareType;
    private String sharePermission;
    /**
     * This account's rights on an alarm hub (device type 11): the auth flags that the cloud's hub
     * answers carry (GetDCloudDeviceAlarmMessageResp's auth). Not stored; the tree never fills
     * it, so every flag reads as absent (false).
     */
    private GetDCloudDeviceAlarmMessageResp.AuthBean arcAuthInfo = new GetDCloudDeviceAlarmMessageResp.AuthBean();
    @DatabaseField(columnName = COL_ROOM_MODE)
    private int roomMode;
    private String signalIntensity;
    private String hubTamper;
    private String electric;
    private String childRelateDeviceList;
    private String parentRelateDeviceList;
    private int batteryPowerType = -1;
    private int newAddESF;

    /**
     * Channel information JSON string field
     */
    @DatabaseField(columnName = COL_STREAM_INFO_JSON)
    private String streamInfoJson;

    /**
     * Starts at -1 so that an unset value differs from SHARE_ENABLE_B2C_TYPE (0). A row read from
     * the database overwrites it with the stored value.
     */
    @DatabaseField(columnName = COL_SHARE_ENABLE)
    private int shareEnable = -1;

    @DatabaseField(columnName = MULTI_PREVIEW_CHANNEL_ID)
    private String multiPreviewChannelId;

    @DatabaseField(columnName = SOURCE_TYPE)
    private String sourceType;

    private String openChannelsArray;
    private int storageState;
    @DatabaseField(columnName = COL_ETH_STATE)
    private String ethState;
    @DatabaseField(columnName = COL_WIFI_STATE)
    private String wifiState;
    @DatabaseField(columnName = COL_CELLULAR_STATE)
    private String cellularState;
    /** The account's user type on this device: the tree never sets it. */
    private int userType;
    @DatabaseField(columnName = COL_WIFI_INTENSITY)
    private int wifiIntensity;

    @DatabaseField(columnName = COL_CELLUL_INTENSITY)
    private int cellulIntensity;

    private String playInfo;

    private String entrustPermissionStr;

    private String entrustTimeStr;

    private long bindId;

    private String shareTimeTamp;

    @DatabaseField(columnName = COL_DEVICE_STATUS_DEPOSIT)
    private String deposit;

    @DatabaseField(columnName = COL_DEVICE_STATUS_SEND_SHARE)
    private String sendShareString;
    /**
     * In-memory form of sendShareString. Only setSendShareList fills it, and it is not restored on
     * a database load.
     */
    private List<String> sendShareList;

    @DatabaseField(columnName = COL_DEVICE_STATUS_RECEIVE_SHARE)
    private String receiveShare;


    /**
     * Shared device start time/end time
     */
    private long shareStartTime;
    private long shareEndTime;

    /**
     * Permission information for whole site sharing: site Permissions
     */
    @DatabaseField(columnName = COL_SITE_PERMISSION)
    private String sitePermission;
    /**
     * Permission information for device sharing: available Permissions
     */
    @DatabaseField(columnName = COL_DEV_PERMISSION)
    private String devicePermission;

    /**
     * Not persisted, so every entity, new or loaded, starts with config permission granted until
     * it is set otherwise.
     */
    private boolean configPermission = true;

    @DatabaseField(columnName = COL_SITE_NAME)
    private String siteName;

    @DatabaseField(columnName = COL_DEVICE_MAINTENANCE_STATUS)
    private int maintenanceStatus;

    /**
     * Whether the VTO service is available
     */
    @DatabaseField(columnName = COL_VTO_SERVICE)
    private int vtoService = 1;

    @DatabaseField(columnName = COL_PANOURL)
    private String panoUrl;

    @DatabaseField(columnName = COL_DEVICE_SAFE_CODE)
    private String deviceSafeCode;

    @DatabaseField(columnName = COL_DETECTION_STATUS)
    private int detectionStatus;

    @DatabaseField(columnName = COL_TRACK_FOLLOW_STATUS)
    private String trackFollowStatus;

    @DatabaseField(columnName = COL_ENCRYPTMODE)
    private int encryptMode;

    @DatabaseField(columnName = PAAS_TOKEN)
    private String paasToken;
    @DatabaseField(columnName = COL_DEV_ENCRYPT_PWD)
    /**
     * Encryption mode when adding device
     */
    private String deviceEncryptPwd;
    @DatabaseField(columnName = COL_DEVICE_MODEL_IMAGE_JSON)
    private String deviceModelImageJson;
    @DatabaseField(columnName = COL_DOOR_NAME)
    private int doorNum = 0;

    /**
     * smartTrack and SmartTrack differ only by case and are distinct constants. valueOf and
     * ability matching are both case-sensitive.
     */
    public enum Ability {
        smartTrack,
        SmartTrack,
        PTZ,
        AudioTalk,
        AudioTalkV1,
        whiteLight,
        searchLight
    }

    /**
     * Names of switchable device abilities
     */
    public enum AbilitysSwitch {
        smartLocate,
        smartTrack,
        autoZoomFocus,
        localRecord,
        regularCruise,
        motionDetect,
        headerDetect,
        hoveringAlarm,
        beOpenedDoor,
        closeCamera,
        humanDetect,
        mobileDetect,
        alarmPIR,
        linkageWhiteLight,
        localStorageEnable,
        breathingLight,
        linkageSiren,
        aiHuman,
        openDoorByFace,
        openDoorByTouch,
        wideDynamic,
        linkDevAlarm,
        linkAccDevAlarm,
        abAlarmSound,
        playSound,
        audioEncodeControl,
        infraredLight,
        instantDisAlarm,
        whiteLight,
        searchLight,
        aiCar,
        smdHuman,
        smdVehicle,
        comAlarm,
        audioMutation,
        decible,
        ers,
        animal,
        smdAnimal,
        fixedBallTrack,
        ccss,
        removeProtection,
        batteryOsd,
        whnl,
        checkBox,
        closeCameraV2
    }

    /**
     * Parsed lazily from ability on the first call and then cached. setAbility does not clear the
     * cache, so after the first call a new ability string is seen only after setAbilityArray(null)
     * or after a new list is set.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    /**
     * Splits on "," without trimming. "PTZ,TSV1" gives [PTZ, TSV1], but "PTZ, TSV1" gives [PTZ, "
     * TSV1"], and hasAbility("TSV1") will not match the second entry. String.split drops trailing
     * empty entries, so "PTZ," gives [PTZ]. A leading comma keeps an empty first entry. Null or
     * empty input gives an empty, mutable list.
     */
    private List<String> transferAbilityArrayByStr(String abiliStr) {
        List<String> temp = new ArrayList<>();
        if (TextUtils.isEmpty(abiliStr)) {
            return temp;
        }
        String[] arr = abiliStr.split(",");
        Collections.addAll(temp, arr);
        return temp;

    }

    /**
     * Identity is the serial number alone. Two entities with the same sn are equal even when their
     * row ids or other fields differ. sn must be non-null on this instance because it is
     * dereferenced here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceEntity that = (DeviceEntity) o;
        return sn.equals(that.sn);
    }

    /**
     * Derived from sn only, which matches equals. Changing sn while the entity is in a HashSet or
     * is a HashMap key makes it unreachable there.
     */
    @Override
    public int hashCode() {
        return CommonHelper.strToHash(sn);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSN() {
        return sn;
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Falls back to the logged-in account's username when none is stored. The fallback is not
     * written back, so the field stays null and toDevice still sees null.
     */
    public String getUserName() {
        if (userName == null) {
            return AccountManager.getInstance().getUserInfo().getUsername();
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealUserName() {
        return realUserName;
    }

    public void setRealUserName(String realName) {
        this.realUserName = realName;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getRealPwd() {

        LogUtil.d(TAG, "30764DeviceEntity getPassword");
        return getPassWord();

    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Writes the same passWord field as setPassWord.
     */
    public void setRealPwd(String realPsd) {
        this.passWord = realPsd;

    }


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Exact, case-sensitive match against one parsed entry. A null or empty name is always false,
     * even if the list holds an empty entry.
     */
    public boolean hasAbility(String ability) {
        return !TextUtils.isEmpty(ability) && getAbilityArray().contains(ability);
    }

    /** A Wi-Fi NVR: an NVR-catalog device that searches the WLAN for its cameras (WLanSearch). */
    public boolean isWifiNVRDevice() {
        return deviceCatalog != null && deviceCatalog.regionMatches(true, 0, "NVR", 0, 3)
                && hasAbility("WLanSearch");
    }

    /** Video quality switching (VQS): the device reports the stream choice itself. */
    public boolean hasVqsAbility() {
        return hasAbility("VQS");
    }

    public boolean hasTSVAbility() {
        return ((getAbility() != null) && (hasAbility("TSV1") || hasAbility("TSV2")));
    }

    public String getDevVer() {
        return devVer;
    }

    public void setDevVer(String devVer) {
        this.devVer = devVer;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getAlarmSunscription() {
        return alarmSunscription;
    }

    public void setAlarmSunscription(String alarmSunscription) {
        this.alarmSunscription = alarmSunscription;
    }


    public List<SharedAccountEntity> getShareAccounts() {
        return shareAccounts;
    }

    public void setShareAccounts(List<SharedAccountEntity> shareAccounts) {
        this.shareAccounts = shareAccounts;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getShare2CEmail() {
        return share2CEmail;
    }

    public void setShare2CEmail(String share2CEmail) {
        this.share2CEmail = share2CEmail;
    }

    public String getDevUpdateTime() {
        return devUpdateTime;
    }

    public void setDevUpdateTime(String devUpdateTime) {
        this.devUpdateTime = devUpdateTime;
    }

    public String getDevCoverPath() {
        return devCoverPath;
    }

    public void setDevCoverPath(String devCoverPath) {
        this.devCoverPath = devCoverPath;
    }

    public String getDevCoverMd5() {
        return devCoverMd5;
    }

    public void setDevCoverMd5(String devCoverMd5) {
        this.devCoverMd5 = devCoverMd5;
    }

    public int getIsCoverNeedDown() {
        return isCoverNeedDown;
    }

    public void setIsCoverNeedDown(int isCoverNeedDown) {
        this.isCoverNeedDown = isCoverNeedDown;
    }

    public int getDevCoverMode() {
        return devCoverMode;
    }

    public void setDevCoverMode(int devCoverMode) {
        this.devCoverMode = devCoverMode;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public int getHasAccounts() {
        return hasAccounts;
    }

    public void setHasAccounts(int hasAccounts) {
        this.hasAccounts = hasAccounts;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public List<String> getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(List<String> channelNames) {
        this.channelNames = channelNames;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    /** The area index as the time zone lists give it: the number in a time zone entity's id. */
    public void setAreaIndex(String areaIndex) {
        this.areaIndex = Integer.parseInt(areaIndex);
    }

    /**
     * An empty or null value reads as "GMT+08:00". The default is not stored, so the column keeps
     * its empty value.
     */
    public String getAreaIndexString() {
        if (TextUtils.isEmpty(areaIndexString)) {
            return "GMT+08:00";
        }
        return areaIndexString;
    }

    public void setAreaIndexString(String areaIndexString) {
        this.areaIndexString = areaIndexString;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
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

    public String getEndSumTime() {
        return endSumTime;
    }

    public void setEndSumTime(String endSumTime) {
        this.endSumTime = endSumTime;
    }

    public String getEndSunTime() {
        return endSunTime;
    }

    public void setEndSunTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    /** Whether the cloud reports the device online (isOnline "true", in any case). */
    public boolean isCloudOnline() {
        return "true".equalsIgnoreCase(isOnline);
    }

    /** Whether the device has a SIM card module (one of the SIMCA, SIMV1 or SIMSS abilities). */
    public boolean hasSIMAbility() {
        return hasAbility("SIMCA") || hasAbility("SIMV1") || hasAbility("SIMSS");
    }

    public String getP2pPort() {
        return p2pPort;
    }

    public void setP2pPort(String p2pPort) {
        this.p2pPort = p2pPort;
    }

    public String getCloudFreePwd() {
        TextUtils.isEmpty(cloudFreePwd);
        return "";
    }

    public void setCloudFreePwd(String cloudFreePwd) {
        TextUtils.isEmpty(cloudFreePwd);
        this.cloudFreePwd = "";
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    /**
     * Whether the device supports a long connection
     */
    public boolean supportLongConn() {
        // Requires both devSource 0 and the overseas app variant.
        return getDevSource() == 0 && ProviderManager.getVariantDiffProvider().isOversea();
    }

    /**
     * Whether the device is a paas device
     */
    public boolean isPaasDevice() {
        // Exact, case-sensitive match on sourceType. Null gives false.
        return "paas".equals(getSourceType());
    }

    /**
     * Whether to support paas development interface
     */
    public boolean isPaasSupport() {
        // Decided by devPlatform alone (2 or 4) and independent of sourceType, so isPaasDevice can
        // be false while this is true.
        return getDevPlatform() == 2 || getDevPlatform() == 4;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    public String getCellWindowMode() {
        return cellWindowMode;
    }

    public void setCellWindowMode(String cellWindowMode) {
        this.cellWindowMode = cellWindowMode;
    }

    public String getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(String cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public String getOwnerToken() {
        return ownerToken;
    }

    public void setOwnerToken(String ownerToken) {
        this.ownerToken = ownerToken;
    }

    public String getShareState() {
        return shareState;
    }

    public void setShareState(String shareState) {
        this.shareState = shareState;
    }

    public Integer getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;

    }

    public Integer getPowerType() {
        return powerType;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getChannelAllCount() {
        return channelAllCount;
    }

    public void setChannelAllCount(int channelAllCount) {
        this.channelAllCount = channelAllCount;
    }

    public String getDevicePermission() {
        return devicePermission;
    }

    public void setDevicePermission(String devicePermission) {
        this.devicePermission = devicePermission;
    }

    public String getSitePermission() {
        return sitePermission;
    }

    public void setSitePermission(String sitePermission) {
        this.sitePermission = sitePermission;
    }

    public boolean isConfigPermission() {
        return configPermission;
    }

    public void setConfigPermission(boolean configPermission) {
        this.configPermission = configPermission;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getSimIntensity() {
        return simIntensity;
    }

    public void setSimIntensity(String simIntensity) {
        this.simIntensity = simIntensity;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public String getDeviceSubCatalog() {
        return deviceSubCatalog;
    }

    public void setDeviceSubCatalog(String deviceSubCatalog) {
        this.deviceSubCatalog = deviceSubCatalog;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(int canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getArcPartSn() {
        return arcPartSn;
    }

    public void setAbilityArray(List<String> abilityArray) {
        this.abilityArray = abilityArray;
    }

    public void setArcPartSn(String arcPartSn) {
        this.arcPartSn = arcPartSn;
    }

    public String getCurrIntoNet() {
        return currIntoNet;
    }

    public void setCurrIntoNet(String currIntoNet) {
        this.currIntoNet = currIntoNet;
    }

    @Override
    public String toString() {
        return "DeviceEntity{" +
                "abilityArray=" + abilityArray +
                ", id=" + id +
                ", sn='" + sn + '\'' +
                ", port='" + port + '\'' +
                ", userName='" + userName + '\'' +
                ", passWord='" + passWord + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", devVer='" + devVer + '\'' +
                ", previewType=" + previewType +
                ", playbackType=" + playbackType +
                ", videoPlayStreamSize=" + videoPlayStreamSize +
                ", channelCount=" + channelCount +
                ", capacity='" + capacity + '\'' +
                ", alarmSunscription='" + alarmSunscription + '\'' +
                ", sort=" + sort +
                ", shareAccounts=" + shareAccounts +
                ", channelNames=" + channelNames +
                ", hasAccounts=" + hasAccounts +
                ", isShared=" + isShared +
                ", fromAccount='" + fromAccount + '\'' +
                ", cloudFreePwd='" + cloudFreePwd + '\'' +
                ", devCoverPath='" + devCoverPath + '\'' +
                ", devCoverMd5='" + devCoverMd5 + '\'' +
                ", isOnline='" + isOnline + '\'' +
                ", devPlatform=" + devPlatform +
                ", devCoverMode=" + devCoverMode +
                ", isCoverNeedDown=" + isCoverNeedDown +
                ", devType=" + devType +
                ", classType='" + classType + '\'' +
                ", areaIndex=" + areaIndex +
                ", timeZone=" + timeZone +
                ", beginSunTime='" + beginSunTime + '\'' +
                ", endSumTime='" + endSumTime + '\'' +
                ", batteryPercent=" + batteryPercent +
                ", ethState='" + ethState + '\'' +
                ", wifiState='" + wifiState + '\'' +
                ", currIntoNet='" + currIntoNet + '\'' +
                ", cellularState='" + cellularState + '\'' +
                ", wifiIntensity=" + wifiIntensity +
                ", cellulIntensity=" + cellulIntensity +
                ", powerType=" + powerType +
                ", openChannelsArray='" + openChannelsArray + '\'' +
                ", storageState=" + storageState +
                ", ability='" + ability + '\'' +
                ", rtspPort=" + rtspPort +
                ", panoUrl='" + panoUrl + '\'' +
                ", encryptMode=" + encryptMode +
                ", deviceEncryptPwd='" + deviceEncryptPwd + '\'' +
                ", alarmLocalCount=" + alarmLocalCount +
                ", belongModule=" + belongModule +
                ", allDefence=" + allDefence +
                ", decodeAes256Token='" + decodeAes256Token + '\'' +
                ", ownerToken='" + ownerToken + '\'' +
                ", shareState='" + shareState + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", caps='" + caps + '\'' +
                ", channelAllCount=" + channelAllCount +
                ", bindId=" + bindId +
                '}';
    }

    public int getDevSource() {
        return devSource;
    }

    public void setDevSource(int devSource) {
        this.devSource = devSource;
    }

    public boolean isAllDefenceStatus() {
        return allDefenceStatus;
    }

    public void setAllDefenceStatus(boolean allDefenceStatus) {
        this.allDefenceStatus = allDefenceStatus;
    }

    public String getSalt() {
        return salt;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }

    public String getPlayTokenKey() {
        return playTokenKey;
    }

    public void setPlayTokenKey(String playTokenKey) {
        this.playTokenKey = playTokenKey;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getDecodeAes256Token() {
        return decodeAes256Token;
    }

    public void setDecodeAes256Token(String decodeAes256Token) {
        this.decodeAes256Token = decodeAes256Token;
    }

    public long getBluetoothCardId() {
        return bluetoothCardId;
    }

    public void setBluetoothCardId(long bluetoothCardId) {
        this.bluetoothCardId = bluetoothCardId;
    }

    public void setTlsEnable(String tlsEnable) {
        this.tlsEnable = tlsEnable;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getServiceAvailable() {
        return serviceAvailable;
    }

    public void setServiceAvailable(int serviceAvailable) {
        this.serviceAvailable = serviceAvailable;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getInstallerAccount() {
        return installerAccount;
    }

    public void setInstallerAccount(String installerAccount) {
        this.installerAccount = installerAccount;
    }

    public int getSmbDevType() {
        return smbDevType;
    }

    public void setSmbDevType(int smbDevType) {
        this.smbDevType = smbDevType;
    }

    public int getSmbSubType() {
        return smbSubType;
    }

    public void setSmbSubType(int smbSubType) {
        this.smbSubType = smbSubType;
    }

    public String getRealSN() {
        return realSN;
    }

    public void setRealSN(String realSN) {
        this.realSN = realSN;
    }

    public String getB2cShare() {
        return b2cShare;
    }

    public void setB2cShare(String b2cShare) {
        this.b2cShare = b2cShare;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /** The device can be put in trusteeship (its depositSupport, the async check ability, is 1). */
    public boolean supportDeposit() {
        return depositSupport == 1;
    }

    public int getDepositSupport() {
        return depositSupport;
    }

    public void setDepositSupport(int depositSupport) {
        this.depositSupport = depositSupport;
    }

    public String getDefenceStatus() {
        return defenceStatus;
    }

    public void setDefenceStatus(String defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public int getVthAllDefence() {
        return vthAllDefence;
    }

    public void setVthAllDefence(int vthAllDefence) {
        this.vthAllDefence = vthAllDefence;
    }

    public int getAlarmDefenceStatus() {
        return alarmDefenceStatus;
    }

    public void setAlarmDefenceStatus(int alarmDefenceStatus) {
        this.alarmDefenceStatus = alarmDefenceStatus;
    }

    public String getIsVdpShare() {
        return isVdpShare;
    }

    public void setIsVdpShare(String isVdpShare) {
        this.isVdpShare = isVdpShare;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /** Whether this is a device shared with this account by channel ("channelShare"), not whole. */
    public boolean judgeIsChannelShare() {
        return isShared == 1 && "channelShare".equals(shareType);
    }

    public String getSharePermission() {
        return sharePermission;
    }

    public void setSharePermission(String sharePermission) {
        this.sharePermission = sharePermission;
    }

    public GetDCloudDeviceAlarmMessageResp.AuthBean getArcAuthInfo() {
        return arcAuthInfo;
    }

    public int getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    public String getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(String signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public String getHubTamper() {
        return hubTamper;
    }

    public void setHubTamper(String hubTamper) {
        this.hubTamper = hubTamper;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getChildRelateDeviceList() {
        return childRelateDeviceList;
    }

    public void setChildRelateDeviceList(String childRelateDeviceList) {
        this.childRelateDeviceList = childRelateDeviceList;
    }

    public String getParentRelateDeviceList() {
        return parentRelateDeviceList;
    }

    public void setParentRelateDeviceList(String parentRelateDeviceList) {
        this.parentRelateDeviceList = parentRelateDeviceList;
    }

    public int getBatteryPowerType() {
        return batteryPowerType;
    }

    public void setBatteryPowerType(int batteryPowerType) {
        this.batteryPowerType = batteryPowerType;
    }

    public int getNewAddESF() {
        return newAddESF;
    }

    public void setNewAddESF(int newAddESF) {
        this.newAddESF = newAddESF;
    }

    public boolean getSdNeedInit() {
        return sdNeedInit;
    }

    public void setSdNeedInit(boolean sdNeedInit) {
        this.sdNeedInit = sdNeedInit;
    }

    public boolean isForcedUpgrade() {
        return isForcedUpgrade;
    }

    public void setIsForcedUpgrade(boolean isForcedUpgrade) {
        this.isForcedUpgrade = isForcedUpgrade;
    }

    /** The TLS flag as a number, as isTlsEnable gives it. */
    public int getTlsEnable() {
        return isTlsEnable();
    }

    /** The site record's TLS flag: 1 is supported, which isTlsEnable reads back as 1. */
    public void setTlsEnable(int tlsEnable) {
        this.tlsEnable = tlsEnable == 1 ? "true" : "false";
    }

    public String getStreamInfoJson() {
        return streamInfoJson;
    }

    public void setStreamInfoJson(String streamInfoJson) {
        this.streamInfoJson = streamInfoJson;
    }

    public int getShareEnable() {
        return shareEnable;
    }

    public void setShareEnable(int shareEnable) {
        this.shareEnable = shareEnable;
    }


    /**
     * True for a device with the TCM or ESB5 ability, or for any device whose sourceType is
     * "paas", regardless of devPlatform.
     */
    public boolean isUseEncryptType3() {
        return hasAbility("TCM") || hasAbility("ESB5") || isPaasDevice();
    }


    public String getOpenChannelsArray() {
        return openChannelsArray;
    }

    public void setOpenChannelsArray(String openChannelsArray) {
        this.openChannelsArray = openChannelsArray;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMultiPreviewChannelId() {
        return multiPreviewChannelId;
    }

    public void setMultiPreviewChannelId(String multiPreviewChannelId) {
        this.multiPreviewChannelId = multiPreviewChannelId;
    }

    public int getStorageState() {
        return storageState;
    }

    public void setStorageState(int storageState) {
        this.storageState = storageState;
    }

    public String getEthState() {
        return ethState;
    }

    public void setEthState(String ethState) {
        this.ethState = ethState;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCellularState() {
        return cellularState;
    }

    public void setCellularState(String cellularState) {
        this.cellularState = cellularState;
    }

    public int getCellulIntensity() {
        return cellulIntensity;
    }

    public void setCellulIntensity(int cellulIntensity) {
        this.cellulIntensity = cellulIntensity;
    }

    public String getStreamAddr() {
        return streamAddr;
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public String getCaps() {
        return caps;
    }

    public void setCaps(String caps) {
        this.caps = caps;
    }

    public List<String> getSendShareList() {
        return sendShareList;
    }

    /**
     * Keeps the persisted sendShareString in step with the list. Only the string has a column, so
     * after a database load this list is null until it is set again. Setting sendShareString
     * directly does not update sendShareList.
     */
    public void setSendShareList(List<String> sendShareList) {
        this.sendShareList = sendShareList;
        //add for DB Field setSendShareString value
        setSendShareString(transferShareListToString(sendShareList));
    }

    /**
     * Joins entries with ";" and puts no separator after the last one: ["a","b","c"] gives "a;b;c"
     * and an empty or null list (a device shared with no one) gives "".
     * toDevice splits this string on ";" again, so an entry that itself contains ";" comes back as
     * several entries.
     */
    private String transferShareListToString(List<String> sendShareList) {
        StringBuffer shareString = new StringBuffer();
        if (sendShareList == null) {
            return "";
        }
        for (int i = 0; i < sendShareList.size(); i++) {
            shareString.append(sendShareList.get(i));
            if (i != sendShareList.size() - 1) {
                shareString.append(";");
            }
        }
        return shareString.toString();
    }

    public String getReceiveShare() {
        return receiveShare;
    }

    public void setReceiveShare(String receiveShare) {
        this.receiveShare = receiveShare;
    }

    public long getShareStartTime() {
        return shareStartTime;
    }

    public void setShareStartTime(long shareStartTime) {
        this.shareStartTime = shareStartTime;
    }

    public long getShareEndTime() {
        return shareEndTime;
    }

    public void setShareEndTime(long shareEndTime) {
        this.shareEndTime = shareEndTime;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }


    public int getAllDefence() {
        return allDefence;
    }

    public void setAllDefence(int allDefence) {
        this.allDefence = allDefence;
    }

    public int getAlarmLocalCount() {
        return alarmLocalCount;
    }

    public void setAlarmLocalCount(int alarmLocalCount) {
        this.alarmLocalCount = alarmLocalCount;
    }

    public int getBelongModule() {
        return belongModule;
    }

    public void setBelongModule(int belongModule) {
        this.belongModule = belongModule;
    }

    public String getSendShareString() {
        return sendShareString;
    }

    public void setSendShareString(String sendShareString) {
        this.sendShareString = sendShareString;
    }

    public int getVtoService() {
        return vtoService;
    }

    public void setVtoService(int vtoService) {
        this.vtoService = vtoService;
    }

    public int getMaintenanceStatus() {
        return maintenanceStatus;
    }

    public void setMaintenanceStatus(int maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public String getPanoUrl() {
        return panoUrl;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }

    public String getPaasToken() {
        return paasToken;
    }

    public void setPaasToken(String paasToken) {
        this.paasToken = paasToken;
    }

    public String getDeviceModelImageJson() {
        return deviceModelImageJson;
    }

    public void setDeviceModelImageJson(String deviceModelImageJson) {
        this.deviceModelImageJson = deviceModelImageJson;
    }

    public String getEntrustPermissionStr() {
        return entrustPermissionStr;
    }

    public void setEntrustPermissionStr(String entrustPermissionStr) {
        this.entrustPermissionStr = entrustPermissionStr;
    }

    public String getEntrustTimeStr() {
        return entrustTimeStr;
    }

    public void setEntrustTimeStr(String entrustTimeStr) {
        this.entrustTimeStr = entrustTimeStr;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(String playInfo) {
        this.playInfo = playInfo;
    }

    public long getBindId() {
        return bindId;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public String getShareTimeTamp() {
        return shareTimeTamp;
    }

    public void setShareTimeTamp(String shareTimeTamp) {
        this.shareTimeTamp = shareTimeTamp;
    }

    /** The Device that toDevice fills: the app variant's own entity subclass makes its own kind. */
    protected Device newDevice() {
        return new Device();
    }

    public Device toDevice() {
        Device device = newDevice();
        // Offsets the row id by CLOUD_DEVICE_BASE, so row id 42 becomes 1000042 and an unsaved
        // entity (id 0) becomes 1000000. Subtracting CLOUD_DEVICE_BASE gives back the row id.
        device.setId(id + CLOUD_DEVICE_BASE);
        // The serial number becomes the Device's ip and also its uid below.
        device.setIp(sn);
        device.setPort(port);
        // Passes the raw field, so the account fallback in getUserName does not apply here and a
        // null userName stays null.
        device.setUserName(userName);
        device.setPassWord(passWord);
        device.setDeviceName(deviceName);
        device.setPreviewType(previewType);
        device.setPlaybackType(playbackType);
        device.setVideoPlayStreamSize(videoPlayStreamSize);
        device.setChannelCount(channelCount);
        // Type 1 only for devType 5, 6, 12 or 15. Every other value, including 0, maps to type 0.
        // This set differs from isVTOType, which includes 19 but not 6.
        if (devType != 5 && devType != 6 && devType != 12 && devType != 15) {
            device.setType(0);
        } else {
            device.setType(1);
        }
        // Always 0 for a converted cloud device, whatever devType holds.
        device.setDeviceType(0);
        // Alarm is on only when alarmSunscription is exactly "1". Null, "0" and "true" all give
        // false.
        device.setAlarm("1".equals(alarmSunscription));
        device.setUid(sn);
        // Always false here, even when isVTOType is true for this entity.
        device.setHasVTO(false);
        device.setCloudDevice(this);
        device.setFromCloud(true);
        device.setReceiveShare(receiveShare);
        // An empty or null sendShareString gives null, not an empty list. "a;b" gives ["a","b"].
        // Arrays.asList returns a fixed-size list, so callers cannot add to it or remove from it.
        device.setSendShareList(TextUtils.isEmpty(sendShareString) ? null : Arrays.asList(sendShareString.split(";")));
        device.setDeposit(deposit);
        return device;
    }

    /**
     * devUsername takes realUserName, not userName. realUserName has no column, so it is null
     * after a database load unless it is set again.
     */
    public DeviceEnterInfo toDeviceInfo() {
        DeviceEnterInfo enterInfo = new DeviceEnterInfo();
        enterInfo.devPassword = passWord;
        enterInfo.devUsername = realUserName;
        enterInfo.deviceName = deviceName;
        enterInfo.deviceId = sn;
        enterInfo.devAbility= ability;
        enterInfo.siteId=siteId;
        return enterInfo;
    }

    /**
     * Copies through a Java serialization round trip, so every non-transient field is copied,
     * including the cached abilityArray and the channel and share lists. An element in those lists
     * that is not Serializable makes the copy fail. On any failure the exception is only printed
     * and null is returned, so callers must handle null.
     */
    public DeviceEntity deepCopy() {
        DeviceEntity deviceEntity = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(outputStream);
            out.writeObject(this);
            out.flush();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
            ObjectInputStream in = new ObjectInputStream(inputStream);
            deviceEntity = (DeviceEntity) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceEntity;
    }

    public int getDeviceType() {
        return devType;
    }

    public void setDeviceType(int devType) {
        this.devType = devType;
    }

    /**
     * getDevType/setDevType and getDeviceType/setDeviceType read and write the same devType field.
     */
    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public String getDeviceUpgradeVersion() {
        return deviceUpgradeVersion;
    }

    public void setDeviceUpgradeVersion(String deviceUpgradeVersion) {
        this.deviceUpgradeVersion = deviceUpgradeVersion;
    }

    @DatabaseField(columnName = COL_DEVICE_UPGRADE_VERSION)
    private String deviceUpgradeVersion;

    private int hosted;
    public int getHosted() {
        return this.hosted;
    }
    public void setHosted(int hosted) {
        this.hosted = hosted;
    }

    /**
     * True when either the begin/end pair or the weekly begin/end pair is fully set. One half of a
     * pair alone is not enough. Reads endSunTime, not the unpersisted endSumTime.
     */
    public boolean supportDstEnable() {

        boolean isSupportDst = false;
        if ((!TextUtils.isEmpty(beginSunTime) && !TextUtils.isEmpty(endSunTime))
                || !TextUtils.isEmpty(beginWeekSunTime) && !TextUtils.isEmpty(endWeekSunTime)) {
            isSupportDst = true;
        }

        return isSupportDst;
    }

    /**
     * Whether the device supports changing its UTC time
     */
    public boolean supportDeviceUTC() {
        // Always false in the EasyInstall project, whatever the device reports. Elsewhere it needs
        // the "UTCRQ" ability.
        if (AppProjectCheck.isEasyInstall()) {
            return false;
        } else {
            return hasAbility("UTCRQ");
        }
    }

    public String getDeviceSafeCode() {
        return deviceSafeCode;
    }

    public void setDeviceSafeCode(String deviceSafeCode) {
        this.deviceSafeCode = deviceSafeCode;
    }

    /**
     * True only for devType 5, 12, 15 or 19. This is not the same set as the type mapping in
     * toDevice, where 6 counts and 19 does not.
     */
    public boolean isVTOType() {
        if (devType == 5 || devType == 12
                || devType == 15 || devType == 19) {
            return true;
        }
        return false;
    }

    /** True when the ability text names TCM. */
    public boolean hasTCMAbility() {
        return ability != null && ability.contains("TCM");
    }

    /** A recorder by its catalog: NVR, XVR, DVR, HCVR or IVSS, in any case. */
    public boolean isNVRDevice() {
        return "NVR".equalsIgnoreCase(deviceCatalog) || "XVR".equalsIgnoreCase(deviceCatalog)
                || "DVR".equalsIgnoreCase(deviceCatalog) || "HCVR".equalsIgnoreCase(deviceCatalog)
                || "IVSS".equalsIgnoreCase(deviceCatalog);
    }

    /** An indoor monitor by its catalog. */
    public boolean isVTHDevice() {
        return "VTH".equalsIgnoreCase(deviceCatalog);
    }

    /** A door station (DS catalog), handled as a doorbell. */
    public boolean isDSDevice() {
        return "DS".equalsIgnoreCase(deviceCatalog);
    }

    public int getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(int doorNum) {
        this.doorNum = doorNum;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public List<ChannelEntity> getChannelEntityList() {
        return channelEntityList;
    }

    public void setChannelEntityList(List<ChannelEntity> channelEntityList) {
        this.channelEntityList = channelEntityList;
    }

    public String getDeviceEncryptPwd() {
        return deviceEncryptPwd;
    }

    public void setDeviceEncryptPwd(String deviceEncryptPwd) {
        this.deviceEncryptPwd = deviceEncryptPwd;
    }

    public String getTrackFollowStatus() {
        return trackFollowStatus;
    }

    public void setTrackFollowStatus(String trackFollowStatus) {
        this.trackFollowStatus = trackFollowStatus;
    }

    public int getDetectionStatus() {
        return detectionStatus;
    }

    public void setDetectionStatus(int detectionStatus) {
        this.detectionStatus = detectionStatus;
    }

    /**
     * Needs a non-empty deviceModel, deviceCatalog exactly "ARC" and sourceType exactly "paas". A
     * hybrid device is therefore always also a paas device by isPaasDevice.
     */
    public boolean isHybrid() {
        String deviceModel = getDeviceModel();
        if(deviceModel == null) {
            return false;
        }
        if(deviceModel.isEmpty()) {
            return false;
        }
        return TextUtils.equals(getDeviceCatalog(), "ARC") && TextUtils.equals(getSourceType(), "paas");
    }

    /**
     * 1: TLS is supported, 0: TLS is not supported
     */
    public int isTlsEnable() {

        // Only the exact, case-sensitive string "true" gives 1. Null, "TRUE" and "1" all give 0.
        if (Objects.equals(tlsEnable, "true")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * New entities read "" rather than null. Loaded rows take the stored value.
     */
    @DatabaseField(columnName = COL_STREAM_ADDR)
    private String streamAddr = "";

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    /** The work mode of a battery camera as last read from it; not stored. */
    private SolarWorkMode workMode;

    public SolarWorkMode getWorkMode() {
        return workMode;
    }

    public void setWorkMode(SolarWorkMode workMode) {
        this.workMode = workMode;
    }

    /**
     * Whether the device's settings open on the second settings page (DeviceFunctionCombineActivityV2)
     * rather than the first. The rule that the cloud gives for it is not in the tree: no device
     * takes it, so every device opens the first page.
     */
    public boolean supportDeviceDetailPageV2() {
        return false;
    }

    /** The PTZ step level chosen in the device's settings (as the settings page hands it). */
    @DatabaseField(columnName = COL_STEP_LEVEL)
    private String stepLevel;

    public String getStepLevel() {
        return stepLevel;
    }

    public void setStepLevel(String stepLevel) {
        this.stepLevel = stepLevel;
    }

    /** A doorbell: its catalog is "DB" (any case), as the site device record's isDBDevice reads it. */
    public boolean isDBDevice() {
        return "DB".equalsIgnoreCase(deviceCatalog);
    }

    /** Whether a door station is shared to this account: isVdpShare holds the flag's text ("true"). */
    public boolean judgeIsVdpShare() {
        return "true".equalsIgnoreCase(isVdpShare);
    }

    /**
     * Whether the device comes from the other cloud platform, whether its Wi-Fi takes the 5 GHz
     * band, and whether it reports alarms and its event switch apart: the rules that the cloud
     * gives for them are not in the tree, so no device takes them (the general branch).
     */
    public boolean isLcDevice() {
        return false;
    }

    public boolean support5GWiFi() {
        return false;
    }

    public boolean supportAlarmSeparation() {
        return false;
    }

    public static final String COL_TAMPER = "tamper";
    public static final String COL_ROOM_MODE = "roomMode";
    public static final String COL_BATTERY_PERCENT = "batteryPercent";
    public static final String COL_ETH_STATE = "ethState";
    public static final String COL_WIFI_STATE = "wifiState";
    public static final String COL_CURR_INTO_NET = "currIntoNet";
    public static final String COL_CELLULAR_STATE = "cellularState";
    public static final String COL_WIFI_INTENSITY = "wifiIntensity";
    public static final String COL_CELLUL_INTENSITY = "cellulIntensity";
    public static final String COL_POWER_TYPE = "powerType";

    /** An alarm hub's tamper switch: 1 on, 0 off. */
    @DatabaseField(columnName = COL_TAMPER)
    private int tamper;

    public int getTamper() {
        return tamper;
    }

    public void setTamper(int tamper) {
        this.tamper = tamper;
    }
}
