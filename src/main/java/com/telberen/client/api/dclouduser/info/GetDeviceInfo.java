/*
 * Fetches one bound device's full record through the "dclouduser.info.GetDeviceInfo" call, keyed
 * by bindId. The reply is mapped into a result list of device records plus a cardInfo block. Each
 * record carries its channels, its aplist, a caps capability tree and a deviceStatus block. build
 * serializes the request and createResponse supplies the Response that maps it with Gson.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceInfo extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * A string here, although ResultElement.bindId in the reply is a long. A caller passing a
		 * reply value back must convert it, for example 42L becomes "42", and the JSON then
		 * carries "42" as a string.
		 */
		public String bindId;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The JSON string is made at this call, so bindId has to be set before build.
		return buildSaasApi("dclouduser.info.GetDeviceInfo", gson.toJson(data), "225008");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data keeps its earlier value,
				// which is null on a new Response.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * cardInfo is created up front, so it is never null when the reply simply lacks the key.
		 * Its ids then read 0 and its strings read null.
		 */
		public static class CardInfo {
			public long id;
			public long cardId;
			public String cardNo;
			public String cardName;

		}
				
		public static class ResultElement {
			public static class ChannelsElement {
				public String channelId;
				public String channelName;
				public String status;
				public String ability;
				public String shareStatus;
				public String remindStatus;
				public String cameraStatus;
				public String shareFunctions;
				public String picUrl;
				public String deviceId;
				public String storageStrategyStatus;
				/**
				 * ChannelsElement here has trackFollowStatus, which the GetDeviceDetails channel
				 * type lacks, so the two channel types cannot be swapped.
				 */
				public String trackFollowStatus;
			}

			public static class AplistElement {
				public String apName;
				public String apEnable;
				public String apModel;
				public String ioType;
				public String apVersion;
				public String apCapacity;
				public String apId;
				public String apType;
				public String apStatus;

			}
			
			/**
			 * Field names in Caps start with capitals to match the reply keys exactly. Renaming
			 * them to Java style would make Gson skip those keys silently and leave the defaults
			 * in place.
			 */
			public static class Caps{
				public static class SupCameraFeaturesStruct {
					public boolean Access;
					public int MaxNum;
					public int LogicChannelStart;
					public String MaxResolutions;
				}
				
				public static class SupWifiStruct {
					public boolean Enable;
				}
				
				public static class SupSpeakerFeaturesStruct {
					public boolean Support;
				}
				
				public static class SupAlarmUserManagerFeaturesStruct {
					/**
					 * Declared boolean, so a JSON number under this key cannot be mapped to it.
					 */
					public boolean UserNumber;
					public boolean SupAssociatedUsers;
					/**
					 * The list starts empty, so a missing "AuthorityList" key reads as no entries
					 * rather than null.
					 */
					public List<String> AuthorityList = new ArrayList<String>();
				}
				
				public static class SupMobileFeaturesStruct {
					public boolean Support;
					public boolean SupPINCode;
					public boolean SupCellularRoaming;
					public boolean SupSMSMultiLanguage;
					public boolean SupAudioPlay;
				}

				public static class SupPowerFeaturesStruct {
					public boolean SupPowerFaultDelay;
				}
				
				public static class SupSIAFeaturesStruct {
					public List<String> SupConnectType = new ArrayList<String>();
					public List<String> ProtocolType = new ArrayList<String>();
					public int MaxCenterCount;
					public boolean ManualTest;
					public boolean PeriodicTest;
					public boolean EventVerification;
					public boolean DNS;
					public boolean ModifyByRPC;
				}
				
				public String Version;
				/**
				 * The spelling FunctionVerison is part of the key match. The reply key has to be
				 * spelled the same way, or this stays 0.
				 */
				public int FunctionVerison;
				public boolean SupAttenuationMode;
				public boolean SupTriggerAlarm;
				/**
				 * An int, unlike most Sup* flags, so a reply with true or false here would fail
				 * parsing for the whole response.
				 */
				public int SupArmCheck;
				public boolean SupLog;
				public boolean SupPINCode;
				public boolean SupChangeNet;
				public boolean SupDisarmLinkageAlarmBellEnable;
				public boolean SupDelayArming;
				/**
				 * Nested structs and lists are created eagerly so that a caller can read
				 * caps.SupWifi.Enable without a null check when the key is absent. An explicit
				 * null in the reply still replaces them.
				 */
				public SupPowerFeaturesStruct SupPowerFeatures = new SupPowerFeaturesStruct();
				public SupMobileFeaturesStruct SupMobileFeatures = new SupMobileFeaturesStruct();
				public List<String> SupUserManager = new ArrayList<String>();
				public boolean SupCard;
				public boolean SupSIA;
				public boolean SupSIARetransmissionDeadline;
				public SupAlarmUserManagerFeaturesStruct SupAlarmUserManagerFeatures = new SupAlarmUserManagerFeaturesStruct();
				public List<String> SupFaultDetectionItems = new ArrayList<String>();
				public SupCameraFeaturesStruct SupCameraFeatures = new SupCameraFeaturesStruct();
				public SupSpeakerFeaturesStruct SupSpeakerFeatures = new SupSpeakerFeaturesStruct();
				public SupWifiStruct SupWifi = new SupWifiStruct();
				public List<String> SupSensorType = new ArrayList<String>();
				public boolean SupIndexInfo;
				public List<String> SupDetectionItems = new ArrayList<String>();
				public SupSIAFeaturesStruct SupSIAFeatures = new SupSIAFeaturesStruct();
				public int SupSIMType;
				public boolean SupCMS;
				public boolean SupDisableLed;
				public boolean SupAreaMove;
				public boolean SupFluxStat;
				public boolean SupDisableSensor;

				/**
				 * The only lowercase, string-typed field in Caps; it keeps whatever text the reply
				 * holds.
				 */
				public String enable;
			}
			
			public static class DeviceStatus {
				/**
				 * The only list in DeviceStatus; the other share fields are single strings.
				 */
				public List<String> sendShare = new ArrayList<String>();
				public String b2cShare;
				public String receiveShare;
				public String deposit;
			}
			
			public String catalog;
			public String channelNum;
			public String hwId;
			public String deviceId;
			public String name;
			/**
			 * A long, so the value comes back numeric even though the request sends bindId as a
			 * string.
			 */
			public long bindId;
			public String status;
			public int encryptMode;
			public String privatePort;
			public String rtspPort;
			public String httpPort;
			public String ability;	
			public String shareState;
			public String shareStatus;
			public String playTokenKey;
			public String ownerToken;
			public String playToken;
			public String version;
			public String tlsEnable;
			public String expandChanNum;
			public String brand;
			public String deviceModel;
			public String tlsPrivatePort;
			public String accessType;
			public String trackFollowStatus;
			/**
			 * Reads false both when the reply says false and when the key is missing.
			 */
			public boolean shareEnable;
			public List<ChannelsElement> channels = new ArrayList<ResponseData.ResultElement.ChannelsElement>();
			public List<AplistElement> aplist = new ArrayList<ResponseData.ResultElement.AplistElement>();
			public Caps caps = new Caps();
			public DeviceStatus deviceStatus = new DeviceStatus();
		}

		/**
		 * Starts empty. Callers index result.get(0) only after checking its size, since a reply
		 * with no "result" key leaves it empty.
		 */
		public List<ResultElement> result = new ArrayList<ResponseData.ResultElement>();
		public CardInfo cardInfo = new CardInfo();
	}
	
}
