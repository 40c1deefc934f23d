package com.mm.android.mobilecommon.entity.db;

import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A device as the screens and the device SDK log in to it: a local one (ip, port, user, password)
 * or a cloud one, made by DeviceEntity.toDevice, which keeps its cloud record in cloudDevice and
 * has an id of DeviceEntity.CLOUD_DEVICE_BASE or more.
 */
public class Device implements Serializable {

    /** Kinds of item that relate to a device (relations of door stations). */
    public enum RelateType {
        device, reply, quickReply
    }

    /** Maintenance state of a cloud device, as its record's maintenanceStatus gives it. */
    public enum MaintenanceStatus {
        UnderReview(1), Rejected(2), Entrusted(3), LendOut(4);

        private final int value;

        MaintenanceStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int id;
    private ArrayList<GatewayInfo> gatewayCameraPartInfos;
    private ArrayList<GatewayInfo> gatewayUsbPartInfos;
    /** The channel chosen to play; -1 plays all channels. */
    private int channelId = -1;
    private String ip;
    /** The device's model, where a list holds it beside the device (the alarm box's IPC parts: "IPC"). */
    private String model;
    private String port;
    private String userName;
    private String passWord;
    private String deviceName;
    private String uid;
    private int type;
    private int deviceType;
    private int channelCount;
    private int previewType;
    private int playbackType;
    private int videoPlayStreamSize;
    private int rtspPort;
    private int sort;
    private int fromCloudLocal;
    private int isKL;
    private int tmDeviceFlag;
    private int newAddESF;
    private String ability;
    private String receiveShare;
    private String deposit;
    private List<String> sendShareList;
    private boolean alarm;
    private boolean hasVTO;
    private boolean fromCloud;
    private boolean check;
    private boolean topDevice;
    private boolean supportPreview = true;
    /** 1 when a firmware update can be had (a local device's record says so). */
    private int canBeUpdate;
    /** True when the SD card needs attention (a red point is shown). */
    private boolean sdCardError;
    private int maintenanceStatus;
    private DeviceEntity cloudDevice;
    /** The device's row in the event list and whether its password shows: the tree never sets them. */
    private String eventRowID;
    private boolean showPwd;
    private List<Channel> channelList = new ArrayList<>();

    public int getCanBeUpdate() {
        return canBeUpdate;
    }

    public void setCanBeUpdate(int canBeUpdate) {
        this.canBeUpdate = canBeUpdate;
    }

    public boolean getSdCardError() {
        return sdCardError;
    }

    public void setSdCardError(boolean sdCardError) {
        this.sdCardError = sdCardError;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** The serial number: a device's ip field holds it for cloud devices. */
    public String getSN() {
        return cloudDevice != null ? cloudDevice.getSN() : ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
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

    /** The cloud record's stream port, else the one set here. */
    public int getRtspPort() {
        return cloudDevice != null ? cloudDevice.getRtspPort() : rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFromCloudLocal() {
        return fromCloudLocal;
    }

    public void setFromCloudLocal(int fromCloudLocal) {
        this.fromCloudLocal = fromCloudLocal;
    }

    public int getIsKL() {
        return isKL;
    }

    public void setIsKL(int isKL) {
        this.isKL = isKL;
    }

    public int getTmDeviceFlag() {
        return tmDeviceFlag;
    }

    public void setTmDeviceFlag(int tmDeviceFlag) {
        this.tmDeviceFlag = tmDeviceFlag;
    }

    /** A device of the TM P2P server: the flag the device JSON's isTMFlag sets to 1. */
    public boolean isTMTargetDevice() {
        return tmDeviceFlag == 1;
    }

    public int getNewAddESF() {
        return newAddESF;
    }

    public void setNewAddESF(int newAddESF) {
        this.newAddESF = newAddESF;
    }

    /** A cloud device's status is its record's; a local device keeps the one it was given. */
    public int getMaintenanceStatus() {
        return cloudDevice != null ? cloudDevice.getMaintenanceStatus() : maintenanceStatus;
    }

    public void setMaintenanceStatus(int maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public String getDeviceSiteId() {
        return cloudDevice != null ? cloudDevice.getSiteId() : null;
    }

    /** The cloud record's abilities, else the ones set here, comma separated. */
    public String getAbility() {
        return cloudDevice != null ? cloudDevice.getAbility() : ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public boolean hasAbility(String name) {
        if (cloudDevice != null) {
            return cloudDevice.hasAbility(name);
        }
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(ability) && Arrays.asList(ability.split(",")).contains(name);
    }

    public String getReceiveShare() {
        return receiveShare;
    }

    public void setReceiveShare(String receiveShare) {
        this.receiveShare = receiveShare;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /** The camera and USB parts of a gateway device (XVR), as its card lists them. */
    public ArrayList<GatewayInfo> getGatewayCameraPartInfos() {
        return gatewayCameraPartInfos;
    }

    public void setGatewayCameraPartInfos(ArrayList<GatewayInfo> gatewayCameraPartInfos) {
        this.gatewayCameraPartInfos = gatewayCameraPartInfos;
    }

    public ArrayList<GatewayInfo> getGatewayUsbPartInfos() {
        return gatewayUsbPartInfos;
    }

    public void setGatewayUsbPartInfos(ArrayList<GatewayInfo> gatewayUsbPartInfos) {
        this.gatewayUsbPartInfos = gatewayUsbPartInfos;
    }

    public List<String> getSendShareList() {
        return sendShareList;
    }

    public void setSendShareList(List<String> sendShareList) {
        this.sendShareList = sendShareList;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isHasVTO() {
        return hasVTO;
    }

    public void setHasVTO(boolean hasVTO) {
        this.hasVTO = hasVTO;
    }

    public boolean isFromCloud() {
        return fromCloud;
    }

    public void setFromCloud(boolean fromCloud) {
        this.fromCloud = fromCloud;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isTopDevice() {
        return topDevice;
    }

    public void setTopDevice(boolean topDevice) {
        this.topDevice = topDevice;
    }

    public boolean isSupportPreview() {
        return supportPreview;
    }

    public void setSupportPreview(boolean supportPreview) {
        this.supportPreview = supportPreview;
    }

    public DeviceEntity getCloudDevice() {
        return cloudDevice;
    }

    public void setCloudDevice(DeviceEntity cloudDevice) {
        this.cloudDevice = cloudDevice;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * The channels but the zero channel (the recorder's view of all channels together), which is
     * stored after the channelCount normal channels, with that count as its number.
     */
    public List<Channel> getChannelListWithoutZeroChannel() {
        List<Channel> list = new ArrayList<>();
        if (channelList != null) {
            for (Channel channel : channelList) {
                if (channel != null && (channelCount <= 0 || channel.getNum() < channelCount)) {
                    list.add(channel);
                }
            }
        }
        return list;
    }

    /**
     * Whether the address is a name (a serial number or a domain) that the name-resolution service
     * resolves, rather than a numeric IP address.
     */
    public static boolean isOzDevice(String address) {
        return !TextUtils.isEmpty(address) && !address.matches("[0-9.]+") && !address.contains(":");
    }

    public String getEventRowID() {
        return eventRowID;
    }

    public void setEventRowID(String eventRowID) {
        this.eventRowID = eventRowID;
    }

    public boolean getShowPwd() {
        return showPwd;
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
    }
}
