package com.mm.android.mobilecommon.entity.cloud;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.care.common.utils.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云端通道实体，用于数据库存储和Parcel传递
 */
@DatabaseTable(tableName = "CloudChannels")
public class ChannelEntity implements Serializable, Comparable<ChannelEntity>, Parcelable {
    public static final String   COL_ABILITY             = "ability";
    public static final String   COL_ALARM_TYPES         = "alarmTypes";

    public static final String   COL_CAMERA_STATUS       = "cameraStatus";
    public static final String   COL_CHANNEL_DSN         = "channelDeviceSn";

    /****************** 表列名定义 ******************/
    public static final String   COL_CLOUD_STATE         = "cloud_state";

    public static final String   COL_CLOUD_STORAGE_SERVICE = "cloudStorageService";
    public static final String   COL_DETECTION_STATUS    = "detectionStatus";
    /**
     * 设备sn
     */
    public static final String   COL_DSN = "deviceSn";
    public static final String   COL_ELECTRIC            = "electric";
    public static final String   COL_ID                  = "id";
    public static final String   COL_IS_SUB_CAMERA       = "isSubCamera";                  // 是否是多目摄像头的副摄像头
    public static final String   COL_NAME                = "name";
    public static final String   COL_NUM                 = "num";                          // 总的通道编号
    public static final String   COL_ONLINE_STATUS       = "onlineStatus";
    public static final String   COL_PLAYBACK_STREAM     = "playbackStream";
    public static final String   COL_PREVIEW_STREAM      = "previewStream";
    public static final String   COL_RESOLUTION_STRING   = "resolutions";
    public static final String   COL_SHARE_FUNCTIONS     = "shareFunctions";               // 通道功能
    public static final String   COL_AUDIO_NOISE_REDUCTION = "audioNoiseReduction";        // 音频降噪 (JSON: enable, gear)
    public static final String   COL_SUB_CHANNEL_ABILITY = "SubChannelAbility";            // 副摄像头能力集 逗号分割
    public static final String   COL_TRACK_FOLLOW_STATUS = "trackFollowStatus";
    public static final String   COL_UNIT_TYPE           = "unitType";
    public static final String   COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
    public static final String   COL_VIDEO_SERVICE        = "videoService";
    public static final String   COL_WIFI_INTENSITY       = "wifiIntensity";
    public static final String   COL_WIFI_LINK_ENABLE     = "wifiLinkEnable";
    public static final String   COL_WIFI_SSID            = "wifiSSID";
    /**
     * 逻辑通道id的偏移量,用来区分本地通道和云设备
     */
    public static final int      CLOUD_CHANNEL_BASE = 1000000;
    public static int            CHANNEL_ON_LINE_STATUS;

    /**
     * Required by Parcelable. It rebuilds the entity through the protected Parcel constructor.
     */
    public static final Creator<ChannelEntity> CREATOR                         = new Creator<ChannelEntity>() {
                                                                                   @Override
                                                                                   public ChannelEntity createFromParcel(Parcel in) {
                                                                                       return new ChannelEntity(in);
                                                                                   }

                                                                                   @Override
                                                                                   public ChannelEntity[] newArray(int size) {
                                                                                       return new ChannelEntity[size];
                                                                                   }
                                                                               };
    
    public static int       MULTI_FLAG_MAIN_CAMERA = 0;
    public static int       MULTI_FLAG_SUB_CAMERA = 1;
    public static int       MULTI_FLAG_FIX_CAMERA_NUM = 1;
    
    public static final String   TAB_NAME                  = "CloudChannels";
    public static final String   TRACK_FOLLOW_STATUS_ON    = "on";
    /**
     * 云零通道的UnitType
     */
    public static int            ZERO_CHANNEL_UNIT_TYPE    = 17;
    
    /**
     *  设备解析能力集 逗号分割
     */
    @DatabaseField(columnName = COL_ABILITY)
    private String               ability;
    /**
     * 报警消息的类型
     */
    private List<String>         alarmTypes                = null;
    /**
     * 报警消息的类型字符串
     */
    @DatabaseField(columnName = "alarmTypes")
    private String               alarmTypeString;
    /**
     * 能力集解析后字符串集合
     */
    private List<String>         abilityArray;
    /**
     * 副摄像头能力集解析后字符串集合
     */
    private List<String>         subAbilityArray;
    /**
     * Not stored in the table; it exists only in memory and in the Parcel.
     */
    private String               chanCoverPath;
    @DatabaseField(columnName = COL_CLOUD_STATE)
    private int                  cloudState;
    @DatabaseField(columnName = COL_CLOUD_STORAGE_SERVICE)
    private int                  cloudStorageService;
    /**
     * 是否是副摄像头类型
     */
    @DatabaseField(columnName = COL_IS_SUB_CAMERA)
    private int                  isSubCamera;
    /**
     * 设备电量
     */
    @DatabaseField(columnName = COL_ELECTRIC)
    private int                  electric;
    /**
     * The column name is a literal equal to COL_NUM, so renaming the constant does not rename this
     * column.
     */
    @DatabaseField(columnName = "num", canBeNull = false)
    private int                  num;
    @DatabaseField(columnName = COL_CHANNEL_DSN)
    private String               channelDeviceSn;
    /**
     * 副摄像头解析能力集 逗号分割
     */
    @DatabaseField(columnName = COL_SUB_CHANNEL_ABILITY)
    private String               subChannelAbility;
    /**
     * id
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int                  id;
    /**
     * sn
     */
    @DatabaseField(columnName = COL_DSN, canBeNull = false)
    private String               deviceSN;
    /**
     * 名称
     */
    @DatabaseField(columnName = COL_NAME)
    private String               name;
    /**
     * Not a table column. Rows loaded from the database always start at 0, and this field is not
     * parcelled.
     */
    private int                  detectionStatus           = 0;                                       // 智能检测出的结果，默认为0
    @DatabaseField(columnName = COL_CAMERA_STATUS)
    private String               cameraStatus;
    /**
     * Handed over from the site channel record (com.ralrevel.bean.ChannelEntity); not stored.
     */
    private int                  electronMultiplierStatus;
    private String               connectMode;
    private String               lastStatusTimestamp;
    private String               access;
    @DatabaseField(columnName = COL_AUDIO_NOISE_REDUCTION)
    private String               audioNoiseReduction;
    private String               channelShareFunctions;
    @DatabaseField(columnName = COL_SHARE_FUNCTIONS)
    private String               shareFunctions;
    @DatabaseField(columnName = COL_RESOLUTION_STRING)
    private String               resolutions;
    /**
     * These defaults apply to newly built objects. Rows loaded from the table take the stored
     * column value instead.
     */
    @DatabaseField(columnName = COL_PREVIEW_STREAM)
    private int                  previewStream             = 3;             // 预览流
    @DatabaseField(columnName = COL_PLAYBACK_STREAM)
    private int                  playbackStream            = 2;             // 回放流
    @DatabaseField(columnName = COL_VIDEOPLAYSTREAM_SIZE)
    private int                  videoPlayStreamSize       = 0;             // 流量
    @DatabaseField(columnName = COL_VIDEO_SERVICE)
    private int                  videoService;
    /**
     * Not stored in the table; it is carried only through the Parcel.
     */
    private boolean              isSelected;
    /**
     * The wifi, online status, unit type and track follow columns use literals that match their
     * COL_ constants. The two must be kept equal by hand.
     */
    @DatabaseField(columnName = "wifiLinkEnable")
    private int                  wifiLinkEnable;                             // 是否连接无限网络
    @DatabaseField(columnName = "wifiSSID")
    private String               wifiSSID;                               // 当前连接Wi-Fi的SSID
    @DatabaseField(columnName = "wifiIntensity")
    private int                  wifiIntensity;                           // 连接强度
    @DatabaseField(columnName = "onlineStatus")
    private int                  onlineStatus;                           // 在线状态
    @DatabaseField(columnName = "unitType")
    private int                  unitType;
    @DatabaseField(columnName = "trackFollowStatus")
    private String               trackFollowStatus;


    public ChannelEntity() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, dropping or
     * reordering a field on only one side shifts every later value. Fields not read here, such as
     * previewStream, unitType and the cached ability lists, come back at their initial values.
     */
    protected ChannelEntity(Parcel in) {
        id = in.readInt();
        deviceSN = in.readString();
        num = in.readInt();
        name = in.readString();
        isSelected = in.readByte() != 0;
        cloudState = in.readInt();
        electric = in.readInt();
        wifiLinkEnable = in.readInt();
        wifiSSID = in.readString();
        wifiIntensity = in.readInt();
        onlineStatus = in.readInt();
        chanCoverPath = in.readString();
        alarmTypeString = in.readString();
        ability = in.readString();
        alarmTypes = in.createStringArrayList();
        channelDeviceSn = in.readString();
        subChannelAbility = in.readString();
    }
    
    /**
     * Splits a comma-separated string into a new mutable list. A null or empty string gives an
     * empty list. String.split drops trailing empty items, so "a,b," yields [a, b], while "a,,b"
     * keeps an empty middle entry.
     */
    private List<String> transferAbilityArrayByStr(String abilityStr) {
        List<String> abilityList = new ArrayList<>();
        if (TextUtils.isEmpty(abilityStr)) {
            return abilityList;
        }

        String[] abilitys = abilityStr.split(",");
        Collections.addAll(abilityList, abilitys);
        return abilityList;
    }

    /**
     * Orders by num only. Channels of different devices that share a num compare as 0, although
     * equals treats them as different.
     */
    @Override
    public int compareTo(ChannelEntity other) {
        if (num == other.num) {
            return 0;
        } else if (num > other.num) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality uses num and deviceSN only. id, name and all status fields are ignored, so a
     * reloaded row equals an earlier copy of the same channel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChannelEntity that = (ChannelEntity) o;

        if (num != that.num) {
            return false;
        }
        return deviceSN.equals(that.deviceSN);

    }

    public String getAbility() {
        return ability;
    }

    /**
     * Parsed on the first call and cached after that. A later setAbility does not rebuild this
     * list.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    public String getAlarmTypeString() {
        return alarmTypeString;
    }

    public List<String> getAlarmTypes() {
        return alarmTypes;
    }

    public String getChanCoverPath() {
        return chanCoverPath;
    }

    public String getChannelDeviceSn() {
        return channelDeviceSn;
    }

    public int getCloudState() {
        return cloudState;
    }

    public int getCloudStorageService() {
        return cloudStorageService;
    }

    public int getDetectionStatus() {
        return detectionStatus;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getElectric() {
        return electric;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getPlaybackStream() {
        return playbackStream;
    }

    public int getPreviewStream() {
        return previewStream;
    }

    public String getResolutions() {
        return CommonHelper.replaceNullContent(resolutions);
    }

    public String getShareFunctions() {
        return shareFunctions;
    }

    /**
     * Parsed from subChannelAbility on the first call and cached after that. setSubChannelAbility
     * does not rebuild it.
     */
    public List<String> getSubAbilityArray() {
        if (subAbilityArray == null) {
            subAbilityArray = transferAbilityArrayByStr(subChannelAbility);
        }
        return subAbilityArray;
    }

    public String getSubChannelAbility() {
        return subChannelAbility;
    }

    public String getTrackFollowStatus() {
        return CommonHelper.replaceNullContent(trackFollowStatus);
    }

    public void setTrackFollowStatus(String trackFollowStatus) {
        this.trackFollowStatus = trackFollowStatus;
    }

    public String getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(String cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public int getElectronMultiplierStatus() {
        return electronMultiplierStatus;
    }

    public void setElectronMultiplierStatus(int electronMultiplierStatus) {
        this.electronMultiplierStatus = electronMultiplierStatus;
    }

    public String getConnectMode() {
        return connectMode;
    }

    public void setConnectMode(String connectMode) {
        this.connectMode = connectMode;
    }

    public String getLastStatusTimestamp() {
        return lastStatusTimestamp;
    }

    public void setLastStatusTimestamp(String lastStatusTimestamp) {
        this.lastStatusTimestamp = lastStatusTimestamp;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getAudioNoiseReduction() {
        return audioNoiseReduction;
    }

    public void setAudioNoiseReduction(String audioNoiseReduction) {
        this.audioNoiseReduction = audioNoiseReduction;
    }

    public String getChannelShareFunctions() {
        return channelShareFunctions;
    }

    public void setChannelShareFunctions(String channelShareFunctions) {
        this.channelShareFunctions = channelShareFunctions;
    }

    public int getUnitType() {
        return unitType;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public int getVideoService() {
        return videoService;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public int getWifiLinkEnable() {
        return wifiLinkEnable;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    /** The channel can close its camera (privacy mode): its abilities list "CloseCamera". */
    public boolean isSupportPrivacy() {
        return hasAbility("CloseCamera");
    }

    /** The channel's privacy switch is on: its camera status is "on", in any case. */
    public boolean isPrivacyOn() {
        return "on".equalsIgnoreCase(cameraStatus);
    }

    /**
     * Matches whole entries exactly. The main ability list is checked first. The sub-camera list
     * is checked only when subChannelAbility is non-empty.
     */
    public boolean hasAbility(final String ability) {
        return (!TextUtils.isEmpty(ability) && getAbilityArray().contains(ability))
                || (!TextUtils.isEmpty(subChannelAbility) && getSubAbilityArray().contains(ability));
    }

    /**
     * This is a plain substring test on shareFunctions. A name also matches when it is only part
     * of a longer function name in the string.
     */
    public boolean hasFunction(final String name) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(shareFunctions) && shareFunctions.contains(name);
    }

    /** Whether the share gives every one of the functions. */
    public boolean hasFunctions(final String... names) {
        for (String name : names) {
            if (!hasFunction(name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, and the two methods must stay in step. With a serial
     * hash of 10 and num 2 the result is 31*10+2 = 312.
     */
    @Override
    public int hashCode() {
        int result = CommonHelper.strToHash(deviceSN);
        result = 31 * result + num;
        return result;
    }

    /**
     * 判断是否是云零通道
     */
    public boolean isCloudZeroChannel() {
        // Compares against the static ZERO_CHANNEL_UNIT_TYPE. That field is not final, so
        // assigning it changes the result for every entity.
        return ZERO_CHANNEL_UNIT_TYPE == unitType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int isSubCamera() {
        return isSubCamera;
    }
    
    public void setAbility(final String ability) {
        this.ability = ability;
    }
    
    /**
     * Also builds the stored alarmTypeString, so [a, b] becomes "[a,b]". A null or empty list
     * leaves the previous alarmTypeString unchanged.
     */
    public void setAlarmTypes(final List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
        if (alarmTypes == null || alarmTypes.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("[");
        for (String type : alarmTypes) {
            sb.append(type);
            sb.append(",");
        }
        // Removes the comma appended after the last type.
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        alarmTypeString = sb.toString();
    }

    public void setAlarmTypesString(final String alarmTypeString) {
        this.alarmTypeString = alarmTypeString;
    }

    public void setChanCoverPath(final String chanCoverPath) {
        this.chanCoverPath = chanCoverPath;
    }

    public void setChannelDeviceSn(final String deviceUUID) {
        channelDeviceSn = deviceUUID;
    }

    public void setCloudState(final int onLineStatus) {
        cloudState = onLineStatus;
    }

    public void setCloudStorageService(final int cloudState) {
        cloudStorageService = cloudState;
    }
    
    public void setDetectionStatus(int detectionStatus) {
        this.detectionStatus = detectionStatus;
    }

    public void setDeviceSN(String uuid) {
        deviceSN = uuid;
    }

    public void setElectric(final int electric) {
        this.electric = electric;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String juuid) {
        name = juuid;
    }

    public void setNum(final int num) {
        this.num = num;
    }

    public void setOnlineStatus(final int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPlaybackStream(final int playbackStream) {
        this.playbackStream = playbackStream;
    }

    public void setPreviewStream(final int previewStream) {
        this.previewStream = previewStream;
    }

    public void setResolutions(final String resolutions) {
        this.resolutions = resolutions;
    }

    public void setSelected(final boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShareFunctions(final String manageDevice) {
        this.shareFunctions = manageDevice;
    }

    public void setSubCamera(final int isSubCamera) {
        this.isSubCamera = isSubCamera;
    }

    public void setSubChannelAbility(final String subAbilityArray) {
        this.subChannelAbility = subAbilityArray;
    }

    public void setUnitType(final int unitType) {
        this.unitType = unitType;
    }

    public void setVideoPlayStreamSize(final int size) {
        videoPlayStreamSize = size;
    }

    public void setVideoService(final int videoState) {
        videoService = videoState;
    }

    public void setWifiIntensity(final int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public void setWifiLinkEnable(final int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    public void setWifiSSID(final String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    /** The Channel that toChannel fills: the app variant's own entity subclass makes its own kind. */
    protected Channel newChannel() {
        return new Channel();
    }

    public Channel toChannel() {
        Channel channel = newChannel();
        // Cloud ids are shifted by CLOUD_CHANNEL_BASE, so database id 5 becomes channel id
        // 1000005. The returned Channel keeps a reference to this entity.
        channel.setId(id + ChannelEntity.CLOUD_CHANNEL_BASE);
        channel.setNum(num);
        channel.setName(name);
        channel.setChannelEntity(this);
        return channel;
    }

    /**
     * The write order must mirror the Parcel constructor. alarmTypes goes out as a string list, so
     * a null list comes back as null from createStringArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(deviceSN);
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(cloudState);
        dest.writeInt(electric);
        dest.writeInt(wifiLinkEnable);
        dest.writeString(wifiSSID);
        dest.writeInt(wifiIntensity);
        dest.writeInt(onlineStatus);
        dest.writeString(chanCoverPath);
        dest.writeString(alarmTypeString);
        dest.writeString(ability);
        dest.writeStringList(alarmTypes);
        dest.writeString(channelDeviceSn);
        dest.writeString(subChannelAbility);
    }
}
