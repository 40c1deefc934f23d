/*
 * Requests a page of detailed device records through device.list.DeviceDetailsInfoPageGet with the
 * code "219513". build() serializes the request fields bindId, type, needApInfo and limit with
 * Gson. parseData maps the reply into deviceList entries holding channels, access points and state
 * objects, and each channel also holds a switchList of type/enable pairs. Constructors preset
 * every nested list and object, so absent keys leave them empty rather than null. The device and
 * channel levels each declare their own WifiState and ElectricState types with the same fields.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceDetailsInfoPageGet extends SaasApiRequest {

	/**
	 * There is no constructor, and bindId and limit are primitives, so both are always sent, as 0
	 * if unset. A null type or needApInfo is left out of the JSON.
	 */
	public static class RequestData {
		public long bindId;
		public String type;
		/**
		 * needApInfo is a String, so it is sent as a JSON string, not a boolean.
		 */
		public String needApInfo;
		public int limit;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The JSON is built from data at this moment, so set every request field before calling
		// build().
		return buildSaasApi("device.list.DeviceDetailsInfoPageGet", new Gson().toJson(data), "219513");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public List<DeviceListElement> deviceList;

		public static class DeviceListElement {

			public List<ChannelsElement> channels;
			public String deviceModel;
			public String name;
			/**
			 * bindId and createTime are longs and privateMediaPort is an int. Missing keys read as
			 * 0, and a value that cannot be read as a number aborts the parse of the whole reply.
			 */
			public long bindId;
			public String alarmInChannels;
			public String channelNum;
			public String latitude;
			public String imei;
			public String HDImage;
			public String wifiConfigMode;
			public String delayTime;
			public String deviceId;
			public String mac;
			public String sdcardStatus;
			public String sdcardErrorCode;
			public String devicePassword;
			public String longitude;
			public String version;
			public String sceneMode;
			public String rtspPort;
			public String networkAccessType;
			public String brand;
			public String catalog;
			public String deviceIp;
			public String deviceModelNameAlias;
			public String vendor;
			public String encryptMode;
			public String accessType;
			public String status;
			public String salt;
			public String tlsEnable;
			public String ability;
			public String port;
			public String lockState;
			public String lockStateObject;
			public String deviceUsername;
			public String deviceInnerIp;
			public String streamEntryAddr;
			public String powerStatus;
			public String httpPort;
			public String tlsPrivatePort;
			public String alarmOutChannels;
			public String shareStatus;
			public String shareToOthers;
			public String canBeUpgrade;
			public String shareFunctions;
			public String lastOffLineTime;
			public String shareRemark;
			/**
			 * Both wifiTransferModel and wifiTransferMode are declared, and Gson binds each one
			 * only to the JSON key with exactly its name.
			 */
			public String wifiTransferModel;
			public List<Long> cloudCapacity;
			public WifiState wifiState;
			public String wifiTransferMode;
			public String deviceModelName;
			public long createTime;
			/**
			 * ownerId is a String here, so a JSON number is accepted and kept as its text.
			 */
			public String ownerId;
			public String updateTime;
			public ElectricState electricState;
			public int privateMediaPort;
			public String upnp;
			public String baseLine;
			public NetworkSignal networkSignal;
			public List<AplistElement> aplist;

			public static class ChannelsElement {
				/**
				 * Like the other nested fields, switchList is preset, so a channel without one in
				 * the reply has an empty list.
				 */
				public List<SwitchListElement> switchList;
				public WifiState wifiState;
				public String shareStatus;
				public String channelId;
				public String shareToOthers;
				public String storageStrategyStatus;
				public String remindStatus;
				public String deviceId;
				public String humanStrategyExpireTime;
				public String picType;
				public String status;
				public String shareRemark;
				public String channelName;
				public String cameraStatus;
				public String picUrl;
				public String autoRenewalStatus;
				public String canBeUpgrade;
				public String shareFunctions;
				public String lastOffLineTime;
				public String ability;
				public String humanStrategyStatus;
				public String channelCode;
				public String cloudRecordSwitch;
				public int snoozeDuration;
				public String encryptStrategySwitch;
				public ElectricState electricState;
				public String sceneMode;
				public String encryptStrategyExpireTime;
				public String deviceModel;
				public String encryptStrategyStatus;
				public String storageStrategyExpireTime;
				public String snoozeStatus;

				/**
				 * enable is a primitive boolean, so a missing key reads as false,
				 * indistinguishable from an explicit false.
				 */
				public static class SwitchListElement {
					public String type;
					public boolean enable;
				}

				/**
				 * Channel-level WifiState, bound by the channel's wifiState field. Inside
				 * ChannelsElement it shadows the device-level WifiState.
				 */
				public static class WifiState {
					public String intensity; // 强弱程度
					public String ssId; // 信号名称
					public String sigStrength;// 信号强度
					public String reportTime;
					public String linkEnable;// 信号状态
				}

				public static class ElectricState {
					public String type;
					public String electric;
					public String litElec;
					public String alkElec;
					public String reportTime;
				}

				public ChannelsElement() {
					switchList = new ArrayList<DeviceDetailsInfoPageGet.ResponseData.DeviceListElement.ChannelsElement.SwitchListElement>();
					wifiState = new WifiState();
					electricState = new ElectricState();
				}
			}

			/**
			 * Device-level state classes, bound by the device entry's electricState, wifiState and
			 * networkSignal fields. Their field order differs from the channel classes, but Gson
			 * matches by name, so the order does not matter.
			 */
			public static class ElectricState {
				public String type;
				public String electric;
				public String litElec;
				public String alkElec;
				public String reportTime;
			}

			public static class WifiState {
				public String intensity;
				public String ssId;
				public String sigStrength;
				public String reportTime;
				public String linkEnable;
			}

			public static class NetworkSignal {
				public String type;
				public String intensity;
				public String sigStrength;
				public String reportTime;
			}

			public static class AplistElement {
				public String apId;
				public String apImageURI;
				public String apModelName;
				public String apEnable;
				public String shareToOthers;
				public String ioType;
				public String apName;
				public String apCapacity;
				public ApState apState;
				public String apModel;
				public String apStatus;
				public String canBeUpgrade;
				public String shareFunctions;
				public String shareStatus;
				public String apVersion;
				public String apType;

				public static class ApState {
					public String electric;
					public String doormagnetic;
					public String sigIntensity;
					public String reportTime;
				}

				public AplistElement() {
					apState = new ApState();
				}
			}

			/**
			 * Preset objects and lists stay non-null after parsing unless the reply explicitly
			 * sends null for them.
			 */
			public DeviceListElement() {
				electricState = new ElectricState();
				wifiState = new WifiState();
				networkSignal = new NetworkSignal();
				aplist = new ArrayList<DeviceDetailsInfoPageGet.ResponseData.DeviceListElement.AplistElement>();
				channels = new ArrayList<DeviceDetailsInfoPageGet.ResponseData.DeviceListElement.ChannelsElement>();
				cloudCapacity = new ArrayList<Long>();
			}

		}

		public ResponseData() {
			deviceList = new ArrayList<DeviceDetailsInfoPageGet.ResponseData.DeviceListElement>();
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		/**
		 * Re-serializes jo and lets Gson fill ResponseData. A JsonParseException is printed and
		 * swallowed, so data remains null for a new Response.
		 */
		@Override
		public void parseData(JSONObject jo) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(jo.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
