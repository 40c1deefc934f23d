/*
 * Fetches the full record of one device through device.list.DeviceDetailsInfoGetByDeviceId with
 * the code "219513", sending only deviceId. The reply is still parsed as a list, deviceList, of
 * device entries with nested access points, channels and state objects, all preset by
 * constructors. Nearly all scalar fields are Strings, which Gson also fills from JSON numbers and
 * booleans by taking their text. Each level that reports wifi or power state declares its own
 * state classes, so device and channel states are different types.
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

public class DeviceDetailsInfoGetByDeviceId extends SaasApiRequest {

	    /**
	     * With no constructor, an unset deviceId stays null and Gson omits it, so the request body
	     * becomes {}.
	     */
	    public static class RequestData {
	        public String deviceId;

	    }

	    public RequestData data = new RequestData();

	    @Override
		public boolean build() {
	        // data is turned into JSON at this call, so setting deviceId afterwards has no effect
	        // on the built request.
	        return buildSaasApi("device.list.DeviceDetailsInfoGetByDeviceId", new Gson().toJson(this.data), "219513");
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
				public String wifiConfigMode;
				public String delayTime;
				public String rtspPort;
				public String action;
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
				 * tlsEnable and privateMediaPort are Strings here. A reply sending true or a
				 * number still parses, as "true" or the number's literal text.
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
				 * ownerId is a long, so an absent key leaves 0. A value that cannot be read as a
				 * number aborts the whole parse.
				 */
				public long ownerId;
				public String deviceModelName;
				public String sdcardErrorCode;
				public String privateMediaPort;
				public String wifiTransferMode;
				public NetworkSignal networkSignal;
				public List<Long> cloudCapacity;
				public WifiState wifiState;
				public ElectricState electricState;
				public List<AplistElement> aplist;
				public List<ChannelsElement> channels;

				/**
				 * Device-level state classes. Their reportTime fields are plain Strings, so
				 * whatever format the reply uses is kept as text.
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
					public String linkEnable;
					public String reportTime;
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
					
					/**
					 * apState exists before parsing, so its fields can be read without a null
					 * check even when the reply omits apState.
					 */
					public AplistElement(){
						apState = new ApState();
					}

				}
				
				public static class ChannelsElement {
					public String channelCode;
					public String cloudRecordSwitch;
					/**
					 * Inside this class, wifiState and electricState refer to ChannelsElement's
					 * own nested classes declared below. These shadow the device-level classes of
					 * the same name.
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
					 * snoozeDuration is an int, so a missing key reads as 0 and cannot be told
					 * apart from an explicit 0.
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
					public String autoRenewalStatus;
					public String encryptStrategyExpireTime;
					public String encryptStrategyStatus;
					public String encryptStrategySwitch;
					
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
				 * Everything is preset, so an absent key leaves an empty list or a blank state
				 * object. A JSON null in the reply still replaces the preset value with null.
				 */
				public DeviceListElement() {
					networkSignal = new NetworkSignal();
					cloudCapacity = new ArrayList<Long>();
					wifiState = new WifiState();
					electricState = new ElectricState();
					aplist = new ArrayList<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.AplistElement>();
					channels = new ArrayList<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement.ChannelsElement>();
				}
			}
			public ResponseData() {
				deviceList = new ArrayList<DeviceDetailsInfoGetByDeviceId.ResponseData.DeviceListElement>();
			}
	    }

	    public static class Response extends SaasApiResponse {
	        public ResponseData data;

	        /**
	         * jo is printed to text and re-read by Gson. Any JsonParseException is only printed,
	         * so data stays null on a fresh Response and callers must check it.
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
