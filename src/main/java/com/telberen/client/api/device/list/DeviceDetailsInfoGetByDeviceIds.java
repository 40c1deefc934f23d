/*
 * Fetches detailed records for chosen devices through device.list.DeviceDetailsInfoGetByDeviceIds
 * with the code "219513". Each request entry carries a deviceId plus apList and channelList string
 * lists, and build() serializes the whole data tree with Gson. parseData maps the reply into
 * deviceList entries with nested access points, channels and state objects that constructors
 * preset, so absent keys leave empty lists and blank objects. The device and channel levels each
 * declare their own WifiState and ElectricState types.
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

public class DeviceDetailsInfoGetByDeviceIds extends SaasApiRequest {

	public static class RequestData {
		public List<DeviceListElement> deviceList;

		/**
		 * apList and channelList start empty and are sent as [] when left that way. Only deviceId
		 * can be absent, since Gson drops null fields.
		 */
		public static class DeviceListElement {
			public String deviceId;
			public List<String> apList;
			public List<String> channelList;

			public DeviceListElement() {
				apList = new ArrayList<String>();
				channelList = new ArrayList<String>();
			}
		}

		public RequestData() {
			// An empty deviceList is still sent, as an empty array.
			deviceList = new ArrayList<DeviceListElement>();
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The JSON is produced now from the current data, so edits made after build() are not
		// sent.
		return buildSaasApi("device.list.DeviceDetailsInfoGetByDeviceIds", new Gson().toJson(data), "219513");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public List<DeviceListElement> deviceList;

		public static class DeviceListElement {

			public String deviceId;
			public String deviceModel;
			public String name;
			public String alarmInChannels;
			public String channelNum;
			public String imei;
			public String HDImage;
			public String delayTime;
			public String rtspPort;
			public String mac;
			public String sdcardStatus;
			public String devicePassword;
			public String version;
			public String sceneMode;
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
			/**
			 * tlsEnable and privateMediaPort are Strings, so JSON booleans and numbers are
			 * accepted and kept as text.
			 */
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
			 * Gson matches field names exactly by default, so this field binds only to a JSON key
			 * spelled wifiTransferModel.
			 */
			public String wifiTransferModel;
			public String deviceModelName;
			public String sdcardErrorCode;
			public String upnp;
			public String privateMediaPort;
			public String baseLine;
			public NetworkSignal networkSignal;
			public List<Long> cloudCapacity;
			public WifiState wifiState;
			public ElectricState electricState;
			public List<AplistElement> aplist;
			public List<ChannelsElement> channels;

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
				public String linkEnable;
				public String reportTime;
			}

			public static class NetworkSignal {
				public String type;
				public String intensity;
				public String sigStrength;
				public String reportTime;
			}

			/**
			 * The constructor below presets apState, so ApState fields are readable without a null
			 * check when the reply leaves it out.
			 */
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

			public static class ChannelsElement {
				public String channelCode;
				public String cloudRecordSwitch;
				/**
				 * These two fields use the channel-level WifiState and ElectricState nested below,
				 * not the device-level classes with the same names.
				 */
				public WifiState wifiState;
				public String shareStatus;
				public String channelId;
				public String shareToOthers;
				public String storageStrategyStatus;
				public String humanStrategyExpireTime;
				public String picType;
				public String shareRemark;
				public String status;
				public String channelName;
				public String cameraStatus;
				public String picUrl;
				/**
				 * This is the only numeric field of a channel. A missing key reads as 0, and a
				 * value that is not an integer makes Gson throw and abandon the entire reply.
				 */
				public int snoozeDuration;
				public String remindStatus;
				public String canBeUpgrade;
				public String shareFunctions;
				public String ability;
				public String humanStrategyStatus;
				public String lastOffLineTime;
				public String storageStrategyExpireTime;
				public ElectricState electricState;
				public String snoozeStatus;
				public String deviceModel;

				public static class WifiState {
					public String intensity;
					public String ssId;
					public String sigStrength;
					public String linkEnable;
					public String reportTime;
				}

				public static class ElectricState {
					public String type;
					public String electric;
					public String litElec;
					public String alkElec;
					public String reportTime;
				}

				public ChannelsElement() {
					wifiState = new WifiState();
					electricState = new ElectricState();
				}
			}

			/**
			 * Presetting all nested objects keeps them non-null after parsing unless the reply
			 * sends an explicit JSON null.
			 */
			public DeviceListElement() {
				networkSignal = new NetworkSignal();
				cloudCapacity = new ArrayList<Long>();
				wifiState = new WifiState();
				electricState = new ElectricState();
				aplist = new ArrayList<DeviceDetailsInfoGetByDeviceIds.ResponseData.DeviceListElement.AplistElement>();
				channels = new ArrayList<DeviceDetailsInfoGetByDeviceIds.ResponseData.DeviceListElement.ChannelsElement>();
			}
		}

		public ResponseData() {
			deviceList = new ArrayList<DeviceDetailsInfoGetByDeviceIds.ResponseData.DeviceListElement>();
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		/**
		 * Converts the org.json object to text for Gson. A JsonParseException is printed and
		 * swallowed, leaving data as it was, which is null for a new Response.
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
