/*
 * Converts device and channel records from cloud binding responses into the app's DeviceInfo and
 * ChannelInfo objects. parseDeviceInfo copies the device fields and maps catalog and status
 * through getDeviceCatalog and getDeviceState. It builds the channel list through
 * parseChannelInfo, which relies on the channel-state, remind, cloud-storage and share mappers.
 * StringToFunction separately turns a capability string into a bit mask. All methods are static
 * and share no state, and each parse method returns null for a null response.
 */
package com.talberel.businesslogic.utils;

import android.text.TextUtils;

import com.talberel.care.entitydefine.ChannelInfo;
import com.talberel.care.entitydefine.DeviceInfo;
import com.telberen.ecloud.client.api.device.lorreno.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 **/
public class RestApiUtil {
	public static final String TAG = "RestApiUtil";

	/**
	 *  字符串转功能列表
	 * @param strFunction
	 * @return
	 */
	public static int StringToFunction(String strFunction) {
		// A null string yields a mask with no bits set.
		if (strFunction == null) {
			return 0;
		}

		// Each keyword found by case-sensitive substring match sets one bit, giving at most 0xFF.
		// For example, "videoMonitor,alarmMsg" gives 0x01 | 0x04 = 0x05. "seniorConfigure" alone
		// gives only 0x80, because it contains "Configure" rather than "configure". Likewise
		// "localVideoRecord" gives only 0x20, not 0x08.
		int functionVal = 0x00;

		if (strFunction.contains("videoMonitor")) {
			functionVal |= 0x01;
		}
		if (strFunction.contains("configure")) {
			functionVal |= 0x02;
		}
		if (strFunction.contains("alarmMsg")) {
			functionVal |= 0x04;
		}
		if (strFunction.contains("videoRecord")) {
			functionVal |= 0x08;
		}
		if (strFunction.contains("realtime")) {
			functionVal |= 0x10;
		}
		if (strFunction.contains("localVideoRecord")) {
			functionVal |= 0x20;
		}

		if (strFunction.contains("cloudRecordManage")) {
			functionVal |= 0x40;
		}

		if (strFunction.contains("seniorConfigure")) {
			functionVal |= 0x80;
		}

		return functionVal;
	}


	/**
	 * 解析设备信息
	 *
	 * @param bindDeviceInfo
	 * @return
	 */
	public static DeviceInfo parseDeviceInfo(BindDeviceInfo.ResponseData bindDeviceInfo) {
		if (bindDeviceInfo == null) {
			return null;
		}

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setSnCode(bindDeviceInfo.deviceId);
		deviceInfo.setName(bindDeviceInfo.name);
		deviceInfo.setAbility(bindDeviceInfo.ability);// 能力级

		deviceInfo.setBrand(bindDeviceInfo.brand);
		deviceInfo.setCanUpgrade(bindDeviceInfo.canBeUpgrade);
		// The catalog goes through exact-match conversion, while the model string is stored
		// unchanged.
		deviceInfo.setCatalog(getDeviceCatalog(bindDeviceInfo.deviceCatalog));
		deviceInfo.setMode(bindDeviceInfo.deviceModel);
		deviceInfo.setState(getDeviceState(bindDeviceInfo.status));
		// The channel list is set only when the response has at least one channel. With none,
		// DeviceInfo keeps whatever default it has.
		if (bindDeviceInfo.channels != null && bindDeviceInfo.channels.size() > 0) {
			List<ChannelInfo> channels = new ArrayList<>();
			for (BindDeviceInfo.ResponseData.ChannelsElement channel : bindDeviceInfo.channels) {
				channels.add(parseChannelInfo(channel));
			}
			// One channel leaves the multi-channel flag untouched. Two or more set it to true.
			if(channels.size() > 1) {
				deviceInfo.setMultiDevice(true); //多通道
			}
			deviceInfo.setChannelList(channels);
		}

		return deviceInfo;
	}

	/**
	 * 解析未绑定设备信息
	 *
	 * @param bindDeviceInfo
	 * @return
	 */
	public static DeviceInfo parseUniDeviceInfo(UnBindDeviceInfo.ResponseData bindDeviceInfo, String deviceId) {
		// Builds a minimal DeviceInfo holding only the serial, taken from the deviceId argument,
		// and the ability from the response. No other response field is read.
		if (bindDeviceInfo == null) {
			return null;
		}

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setSnCode(deviceId);
		deviceInfo.setAbility(bindDeviceInfo.ability);// 能力级

		return deviceInfo;
	}

	/**
	 * 解析设备通道信息
	 *
	 * @param bindDeviceInfo
	 * @return
	 */
	public static ChannelInfo parseChannelInfo(BindDeviceInfo.ResponseData.ChannelsElement bindDeviceInfo) {
		if (bindDeviceInfo == null) {
			return null;
		}
		ChannelInfo channelInfo = new ChannelInfo();
		channelInfo.setIndex(bindDeviceInfo.channelId);
		channelInfo.setName(bindDeviceInfo.channelName);
		// Online maps to Online and anything else to Offline. The remind, cloud-storage and share
		// values below go through their own mappers.
		channelInfo.setState(getChannelState(bindDeviceInfo.channelOnline));
		channelInfo.setBackgroudImgURL(bindDeviceInfo.channelPicUrl);

		channelInfo.setRemindStatus(getRemindState(bindDeviceInfo.alarmStatus));
		channelInfo.setCloudStorageState(getCloudStorageState(bindDeviceInfo.csStatus));
		channelInfo.setShareState(getShareState(bindDeviceInfo.shareStatus));

		return channelInfo;
	}

	/**
	 * 根据状态返回共享状态
	 *
	 * @param state
	 * @return
	 */
	public static ChannelInfo.ShareState getShareState(boolean state) {
		// The initial value is overwritten in both branches: true gives Shared, false gives Owner.
		ChannelInfo.ShareState ret = ChannelInfo.ShareState.Shared;
		if (state) {
			ret = ChannelInfo.ShareState.Shared;
		} else {
			ret = ChannelInfo.ShareState.Owner;
		}
		return ret;
	}

	/**
	 * 根据状态返回推送状态
	 *
	 * @param alarmStatus
	 * @return
	 */
	public static ChannelInfo.RemindStatus getRemindState(int alarmStatus) {
		ChannelInfo.RemindStatus ret = ChannelInfo.RemindStatus.Off;
		// Case 0 and default share one body, so every value other than 1, such as 2 or -1, gives
		// Off.
		switch (alarmStatus) {
			case 0: // close
			default:
			{
				ret = ChannelInfo.RemindStatus.Off;
				break;
			}
			case 1:
			{
				ret = ChannelInfo.RemindStatus.On;
				break;
			}
		}
		return ret;
	}

	/**
	 * 根据状态返回云存储状态
	 *
	 * @param cloudState
	 * @return
	 */
	public static ChannelInfo.CloudStorageState getCloudStorageState(int cloudState) {
		ChannelInfo.CloudStorageState ret = ChannelInfo.CloudStorageState.NoneOpen;
		// Codes outside -1 to 2, such as 3, have no case and keep the initial NoneOpen.
		switch (cloudState) {
			case -1: {
				ret = ChannelInfo.CloudStorageState.NoneOpen;
				break;
			}
			case 0: {
				ret = ChannelInfo.CloudStorageState.Fail;
				break;
			}
			case 1: {
				ret = ChannelInfo.CloudStorageState.Useing;
				break;
			}
			case 2: {
				ret = ChannelInfo.CloudStorageState.Stop;
				break;
			}
		}
		return ret;
	}


	/**
	 * 根据通道状态返回状态值
	 *
	 * @param channelOnline
	 * @return
	 */
	public static ChannelInfo.ChannelState getChannelState(boolean channelOnline) {
		ChannelInfo.ChannelState ret = ChannelInfo.ChannelState.Online;

		if (channelOnline) {
			ret = ChannelInfo.ChannelState.Online;
		} else {
			ret = ChannelInfo.ChannelState.Offline;
		}

		return ret;
	}


	/**
	 * 根据设备状态返回状态值
	 *
	 * @param deviceState
	 * @return
	 */
	public static DeviceInfo.DeviceState getDeviceState(int deviceState) {
		DeviceInfo.DeviceState ret = DeviceInfo.DeviceState.Offline;

		// Unlisted codes, for example 3 or -1, map to Offline, the same as 0.
		switch (deviceState) {
			case 0://设备离线
				ret = DeviceInfo.DeviceState.Offline;
				break;
			case 1://设备在线
				ret = DeviceInfo.DeviceState.Online;
				break;
			case 2://升级中
				ret = DeviceInfo.DeviceState.Upgrade;
				break;
			default:
				ret = DeviceInfo.DeviceState.Offline;
				break;
		}

		return ret;
	}

	/**
	 * 设备目录
	 *
	 * @param deviceCatalog
	 * @return
	 */
	public static DeviceInfo.DeviceCatalog getDeviceCatalog(String deviceCatalog) {
		// Null or empty input gives UNKNOWN. The checks below use exact, case-sensitive equality,
		// unlike the contains tests in getRealType, so "nvr", "XVR" or "IVSS" all stay UNKNOWN.
		DeviceInfo.DeviceCatalog catalog = DeviceInfo.DeviceCatalog.UNKNOWN;
		if (TextUtils.isEmpty(deviceCatalog)) {
			return catalog;
		}

		if ("ARC".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.ARC;
		} else if ("NVR".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.NVR;
		} else if ("DVR".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.DVR;
		} else if ("HCVR".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.HCVR;
		} else if ("IPC".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.IPC;
		} else if ("SD".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.SD;
		} else if ("IHG".equals(deviceCatalog)) {
			catalog = DeviceInfo.DeviceCatalog.IHG;
		}
		return catalog;
	}

}
