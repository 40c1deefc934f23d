/*
 * Fetches detailed device records for a list of device ids via device.list.DeviceDetailsInfoGet
 * with the code "218281". build() serializes data.deviceIds to JSON, and parseData maps the reply
 * into a deep tree of device, access-point and channel objects. Constructors create every nested
 * list and state object, so after parsing these are non-null unless the reply sets them to JSON
 * null. The channel and device levels each declare their own ElectricState and WifiState classes
 * with identical fields.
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

public class DeviceDetailsInfoGet extends SaasApiRequest {

	    /**
	     * deviceIds starts empty, so an unfilled request is sent as {"deviceIds":[]} instead of
	     * omitting the key.
	     */
	    public static class RequestData {
	        public List<String> deviceIds;
	        public RequestData() {
	        	deviceIds = new ArrayList<String>();
	        }
	    }

	    public RequestData data = new RequestData();

	    @Override
		public boolean build() {
	        // Serialization happens here, so fill deviceIds before calling build().
	        return buildSaasApi("device.list.DeviceDetailsInfoGet", new Gson().toJson(this.data), "218281");
	    }

	    @Override
		public TelberenResponse createResponse() {
	        return new Response();
	    }

	    public static class ResponseData {
			public List<DeviceListElement> deviceList;
			public static class DeviceListElement {
				public String deviceId;
				public String deviceIp;
				public String streamEntryAddr;
				public String port;
				public String encryptMode;
				public String salt;
				public String httpPort;
				public String rtspPort;
				/**
				 * privateMediaPort, region and createTime are numeric primitives, so an absent key
				 * gives 0. A value Gson cannot read as a number makes it throw, and the whole
				 * reply is abandoned.
				 */
				public int privateMediaPort;
				public String name;
				public String deviceModel;
				public String deviceType;
				public String version;
				public String status;
				public String updateTime;
				public String mac;
				public String imei;
				public String shareStatus;
				public String latitude;
				public String longitude;
				public int region;
				public String channelNum;
				public String sceneMode;
				public String canBeUpgrade;
				public String baseLine;
				public ElectricState electricState;
				public String shareFunctions;
				public String shareRemark;
				public String shareToOthers;
				public String devicePassword;
				public long createTime;
				public String lockState;
				public String lockStateObject;
				public String catalog;
				public String brand;
				public String vendor;
				/**
				 * tlsEnable is a primitive boolean, so a missing key leaves it false.
				 */
				public boolean tlsEnable;
				public String tlsPrivatePort;
				public String HDImage;
				public String ability;
				public String accessType;
				public String sdcardStatus;
				public String alarmOutChannels;
				public String alarmInChannels;
				public String streamEntryAddrV2;
				public NetworkSignal networkSignal;
				/**
				 * Gson converts each JSON number to a Long. An entry with a fraction or
				 * non-numeric text fails the entire parse.
				 */
				public List<Long> cloudCapacity;
				public List<AplistElement> aplist;
				public List<ChannelsElement> channels;
				public String lastOffLineTime;
				public String deviceUsername;
				public String deviceModelName;
				public String deviceModelNameAlias;
				public String networkAccessType;
				public String upgradeGeneralInfo;
				public WifiState wifiState;

				public static class AplistElement {
					public String apId;
					public String apName;
					public String apType;
					public String apVersion;
					public String apStatus;
					public String apModel;
					public String apModelName;
					public String apEnable;
					public String canBeUpgrade;
					public String ioType;
					public String apImageURI;
					public String apCapacity;
					public String shareStatus;
					public String shareFunctions;
					public String shareToOthers;
					public ApState apState;
					
					public static class ApState {
						public String electric;
						public String doormagnetic;
						public String sigIntensity;
					}
					
					/**
					 * apState is created up front so its fields can be read without a null check
					 * when the reply omits it.
					 */
					public AplistElement(){
						apState = new ApState();
					}
				
				}

				public static class ChannelsElement {
					public String channelId;
					public String channelName;
					public String status;
					public String remindStatus;
					public String remindPlan;
					public String deviceId;
					public String shareStatus;
					public String shareFunctions;
					public String shareToOthers;
					public String ability;
					public String snoozeStatus;
					public String sceneMode;
					public String picUrl;
					public String picType;
					public String canBeUpgrade;
					public String lastOffLineTime;
					public String shareRemark;
					public String channelCode;
					public String storageStrategyStatus;
					public String storageStrategyExpireTime;
					public String cameraStatus;
					/**
					 * These two fields use ChannelsElement's own ElectricState and WifiState,
					 * declared just below, not the device-level classes further down. The types
					 * are distinct, so values cannot be assigned between levels without copying
					 * field by field.
					 */
					public ElectricState electricState;
					public WifiState wifiState;

					public static class ElectricState {
						public String type;
						public String electric;
						public String alkElec;
						public String litElec;
					}

					public static class WifiState {
						public String intensity;
						public String ssId;
						public String sigStrength;
						public String linkEnable;
					}

					public ChannelsElement() {
						electricState = new ElectricState();
						wifiState = new WifiState();
					}
				}

				public static class NetworkSignal {
					public String type;
					public String intensity;
					public String sigStrength;
				}

				/**
				 * Device-level ElectricState, bound by the electricState field of
				 * DeviceListElement. Its fields match the channel-level class, but it is a
				 * separate type.
				 */
				public static class ElectricState {
					public String type;
					public String electric;
					public String alkElec;
					public String litElec;
				}

				public static class WifiState {
					public String intensity;
					public String ssId;
					public String sigStrength;
					public String linkEnable;
				}

				/**
				 * Presetting every list and state object keeps them non-null when keys are absent
				 * from the reply. An explicit JSON null still overwrites them with null.
				 */
				public DeviceListElement() {
					networkSignal = new NetworkSignal();
					cloudCapacity = new ArrayList<Long>();
					aplist = new ArrayList<DeviceDetailsInfoGet.ResponseData.DeviceListElement.AplistElement>();
					channels = new ArrayList<DeviceDetailsInfoGet.ResponseData.DeviceListElement.ChannelsElement>();
					electricState = new ElectricState();
					wifiState = new WifiState();
				}
			}

			public ResponseData() {
				deviceList = new ArrayList<DeviceDetailsInfoGet.ResponseData.DeviceListElement>();
			}
	    }

	    public static class Response extends SaasApiResponse {
	        public ResponseData data;
	        /**
	         * Converts jo to text and lets Gson fill ResponseData. A type mismatch anywhere in the
	         * tree raises a JsonParseException subtype, which is printed and leaves data unset.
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
