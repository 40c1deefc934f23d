/*
 * Holds one device's connection details, credentials, channel list and display flags as a plain
 * serializable record whose setters and getters store and return fields directly, with no checks.
 * Static string constants hold a table name and column keys, and int constants give codes for the
 * type, icon and device-type values. Equality and hashing rest on ip alone. Objects are built with
 * the ten-argument constructor, or with the empty one followed by setters.
 */
package com.talberel.care.entitydefine;

import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Channel;

import java.io.Serializable;
import java.util.ArrayList;

public class Device implements Serializable {
	/**
	 * The column keys are plain strings that the compiler does not tie to any field, so renaming a
	 * field leaves its key unchanged; several keys differ from their field names, such as COL_UDID
	 * for uid and COL_IS_CLOUD_LOCAL for fromCloudLocal.
	 */
	public static final String TAB_NAME = "devices";
	public static final String COL_TYPE = "type";
	public static final String COL_DEV_NAME = "devicename";
	public static final String COL_IP = "ip";
	public static final String COL_PORT = "port";
	public static final String COL_CHN_COUNT = "channelcount";
	public static final String COL_UDID = "uid";
	public static final String COL_ID = "id";
	public static final String COL_PREVIEW_TYPE = "previewType";
	public static final String COL_PLAYBACK_TYPE = "playbackType";
	public static final String COL_LOCAL_ABILITY = "localAbility";
	public static final String COL_LINK_ALARM_CHANNEL = "linkAlarmChannel";
	public static final String COL_HAS_VTO = "hasVTO";
	public static final String COL_DEV_TYPE = "devicetype";
	public static final String COL_USERNAME = "username";
	public static final String COL_PASSWORD = "password";
	public static final String COL_SORT = "sort";
	public static final String COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
	public static final String COL_IS_ALARM = "isAlarm";

	/**
	 * This key uses the prefix CO_ rather than COL_, so a search for every column key must cover
	 * both prefixes.
	 */
	public static final String CO_PUSH_RECEIVE_PERIOD = "pushReceivePeriod";

	/**
	 * 是否支持预览
	 */
	public static final String COL_IS_PREVIEW = "isSupportPreview";

	/**
	 * 是否为云端或者本地的设备
	 */
	public static final String COL_IS_CLOUD_LOCAL = "isCloudLocal";

	/** 通道 CCTV */
	public static final int TYPE_CCTV = 0;

	/** 门口机 */
	public static final int TYPE_DOOR = 1;

	/**
	 * The TYPE_ codes are declared out of numeric order, but together they cover 0 to 4 with no
	 * gaps.
	 */
	public static final int TYPE_WIRED_ALARM_DEVICE = 3;

	public static final int TYPE_ALARMBOX = 2;

	public static final int TYPE_DOOR_ACCESS = 4;

	/**
	 * Icon codes run from 10 to 16, so they cannot be mistaken for a TYPE_ code, which runs from 0
	 * to 4.
	 */
	public static final int ICON_TYPE_IPC = 10;

	public static final int ICON_TYPE_NVR = 11;

	public static final int ICON_TYPE_ALARMBOX = 12;

	public static final int ICON_TYPE_ALARM_DEVICE = 13;

	public static final int ICON_TYPE_DOOR = 14;

	public static final int ICON_TYPE_DOORACCESS = 15;

	public static final int ICON_TYPE_ARC = 16;

	/**
	 * DEV_TYPE_ codes 0 to 6 reuse the numbers of the TYPE_ codes, so the field a value sits in
	 * (deviceType or type) decides which set it belongs to.
	 */
	public static final int DEV_TYPE_P2P_OVERSEAS = 0;
	public static final int DEV_TYPE_QUICK_DDNS = 1;
	public static final int DEV_TYPE_DH_DDNS = 2;
	public static final int DEV_TYPE_IP = 3;

	public static final int DEV_TYPE_P2P_CHINA = 4;

	public static final int DEV_TYPE_SMART_CONFIG = 5;

	public static final int DEV_TYPE_IMPORT_CLOUD = 6;

	public static final String[] OzPerfix = new String[] {"FHV", "DNR" };

	/** 是否启用欧洲的google云推送 */
	public static final boolean IsEnableOZ = false;

	private int id;
	/**
	 * The list starts empty rather than null, but setChannelList can replace it with any
	 * reference, including null.
	 */
	private ArrayList<Channel> channelList = new ArrayList<Channel>();
	/** 设备名称 */
	private String deviceName;
	/** ip地址 */
	private String ip;
	/** 端口号 */
	private String port;
	/** 用户名 */
	private String userName;
	/** 密码 */
	private String passWord;

	private String uid;

	private int previewType;
	private int playbackType;
	/** 通道数 */
	private int channelCount;
	private int type;
	private boolean check;
	private boolean isAlarm;
	private String localAbility;
	/** 是否支持预览 */
	private boolean isSupportPreview;

	private boolean isTopDevice;
	private String linAlarmChannel;
	/**
	 * isKL starts at 0, and the ten-argument constructor sets it to 0 again.
	 */
	private int isKL = 0;
	/** 是否是云端或本地设备 */
	private int fromCloudLocal;
	/**
	 * fromCloud is kept apart from the int fromCloudLocal, and setting one never changes the
	 * other.
	 */
	private boolean fromCloud;
	private int sort;
	/** 设备类型 */
	private int deviceType;
	/** 该设备是否支持门铃 */
	private boolean hasVTO;
	/** 配件所属挂载网关的USB挂载信息 */
	private ArrayList<GatewayInfo> gatewayUsbPartInfos = new ArrayList<GatewayInfo>();
	/** 配件所属挂载网关的camera挂载信息 */
	private ArrayList<GatewayInfo> gatewayCameraPartInfos = new ArrayList<GatewayInfo>();
	/** 该设备视频播放多码流 */
	private int videoPlayStreamSize;
	/** 设备报警消息接收时间段 */
	private String pushReceivePeriod;

	public enum RelateType {
		device,
		accessory,
		reply,
		local
	}

	/**
	 * Fields outside the parameter list keep their defaults. For example, a call with channelCount
	 * 4 leaves channelList empty, id and sort at 0, and every flag false.
	 */
	public Device(int type, String deviceName, String ip, String port, String userName,
			String passWord, int channelCount, String uid, int previewType, int playbackType) {

		this.type = type;
		this.deviceName = deviceName;
		this.ip = ip;
		this.port = port;
		this.userName = userName;
		this.passWord = passWord;
		this.uid = uid;
		this.previewType = previewType;
		this.playbackType = playbackType;
		this.channelCount = channelCount;
		this.isKL = 0;
	}

	/**
	 * Returns false for every sn, including null, without reading OzPerfix or IsEnableOZ.
	 */
	public static boolean isOzDevice(String sn) {
		return false;
	}

	/**
	 * Leaves every field at its default except channelList and the two gateway lists, which start
	 * empty.
	 */
	public Device() {
	}

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public int getPreviewType() {
		return previewType;
	}

	public void setPreviewType(final int previewType) {
		this.previewType = previewType;
	}

	public int getPlaybackType() {
		return playbackType;
	}

	public void setPlaybackType(final int playbackType) {
		this.playbackType = playbackType;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(final String uid) {
		this.uid = uid;
	}

	public int getType() {
		return type;
	}

	public void setType(final int type) {
		this.type = type;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller show up in this device.
	 */
	public ArrayList<Channel> getChannelList() {
		return channelList;
	}

	/**
	 * Keeps the caller's reference as it is, and a later getChannelList returns that same object.
	 */
	public void setChannelList(final ArrayList<Channel> channelList) {
		this.channelList = channelList;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * The argument becomes deviceName, whatever the parameter is called; the userName field stays
	 * as it was.
	 */
	public void setDeviceName(final String userName) {
		deviceName = userName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(final String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(final String port) {
		this.port = port;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(final String passWord) {
		this.passWord = passWord;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		// A device with a null or empty ip equals only itself. Two such records with identical
		// other fields still differ, while two records with ip "a" are equal even when their names
		// differ.
		if (ip == null || ip.isEmpty()) {
			return false;
		}

		// The cast is safe here because getClass was compared above, which also means subclasses
		// never equal a plain Device.
		final Device device = (Device) o;

		return ip.equals(device.ip);
	}

	@Override
	public int hashCode() {
		// The hash depends only on ip, so it stays aligned with equals, which compares ip alone;
		// changing ip after adding the device to a hash set strands the entry.
		return ClipRect.hash(ip);
	}

	public int getChannelCount() {
		return channelCount;
	}

	public void setChannelCount(final int channelCount) {
		this.channelCount = channelCount;
	}

	/**
	 * A static accessor for TYPE_CCTV that always returns 0.
	 */
	public static int getTypeCctv() {
		return TYPE_CCTV;
	}

	public boolean isSupportPreview() {
		return isSupportPreview;
	}

	public void setSupportPreview(final boolean isSupportPreview) {
		this.isSupportPreview = isSupportPreview;
	}

	public boolean isFromCloud() {
		return fromCloud;
	}

	public void setFromCloud(final boolean fromCloud) {
		this.fromCloud = fromCloud;
	}

	public boolean isTopDevice() {
		return isTopDevice;
	}

	public void setTopDevice(final boolean topDevice) {
		isTopDevice = topDevice;
	}

	public String getLinAlarmChannel() {
		return linAlarmChannel;
	}

	public void setLinAlarmChannel(final String linAlarmChannel) {
		this.linAlarmChannel = linAlarmChannel;
	}

	public String getLocalAbility() {
		return localAbility;
	}

	public void setLocalAbility(final String localAbility) {
		this.localAbility = localAbility;
	}

	public int getIsKL() {
		return isKL;
	}

	public void setIsKL(final int isKL) {
		this.isKL = isKL;
	}
	public int getFromCloudLocal() {
		return fromCloudLocal;
	}

	public void setFromCloudLocal(final int fromCloudLocal) {
		this.fromCloudLocal = fromCloudLocal;
	}
	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(final int devType) {
		deviceType = devType;
	}

	public boolean isAlarm() {
		return isAlarm;
	}

	public void setAlarm(final boolean alarm) {
		isAlarm = alarm;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(final boolean check) {
		this.check = check;
	}

	public boolean isHasVTO() {
		return hasVTO;
	}

	public void setHasVTO(final boolean hasVTO) {
		this.hasVTO = hasVTO;
	}

	/**
	 * @return 该设备所有通道所绑定的USB挂载信息对象
	 */
	public ArrayList<GatewayInfo> getGatewayUsbPartInfos() {
		return gatewayUsbPartInfos;
	}

	/**
	 * Stores the given list by reference with no copy; a null argument makes the getter return
	 * null.
	 */
	public void setGatewayUsbPartInfos(final ArrayList<GatewayInfo> gatewayInfos) {
		gatewayUsbPartInfos = gatewayInfos;
	}

	/**
	 * @return 该设备所有通道所绑定的camera挂载信息对象
	 */
	public ArrayList<GatewayInfo> getGatewayCameraPartInfos() {
		return gatewayCameraPartInfos;
	}

	/**
	 * Like the USB setter, this keeps the caller's list and accepts null.
	 */
	public void setGatewayCameraPartInfos(final ArrayList<GatewayInfo> gatewayInfos) {
		gatewayCameraPartInfos = gatewayInfos;
	}

	public int getVideoPlayStreamSize() {
		return videoPlayStreamSize;
	}

	public void setVideoPlayStreamSize(final int videoPlayStreamSize) {
		this.videoPlayStreamSize = videoPlayStreamSize;
	}

	public String getPushReceivePeriod() {
		return pushReceivePeriod;
	}

	public void setPushReceivePeriod(final String pushReceivePeriod) {
		this.pushReceivePeriod = pushReceivePeriod;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * Any int is accepted, and nothing here enforces uniqueness or a range.
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}

}
