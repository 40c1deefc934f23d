/*
 * Requests detailed device records for a group. build serializes groupId, limit and bindId with
 * Gson and calls buildSaasApi with "device.group.GetGroupDeviceDetailList" and a fixed third
 * argument. parseData maps the reply onto a deep ResponseData tree. Each device has state objects,
 * a list of channels with their own state objects, and a list of ap entries. Gson fills each level
 * by matching JSON keys to field names exactly.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetGroupDeviceDetailList extends SaasApiRequest
{
	public static class RequestData
	{
		public long groupId;
		public int limit;
		/**
		 * All three request fields are primitives, so an untouched request sends
		 * {"groupId":0,"limit":0,"bindId":0}.
		 */
		public long bindId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		Gson gs = new Gson();
		return buildSaasApi("device.group.GetGroupDeviceDetailList", gs.toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	public static class ResponseData
	{
		public static class DeviceListElement
		{
			public static class ElectricState
			{
				public String alkElec;
				public String electric;
				public String litElec;
				public String type;
			}

			public static class WifiState
			{
				public String intensity;
				public String linkEnable;
				public String sigStrength;
				public String ssId;
			}

			public static class NetworkSignal
			{
				public String intensity;
				public String sigStrength;
				public String type;
			}

			/**
			 * These start as empty instances, so a reply without the key leaves an object with
			 * null fields rather than a null reference.
			 */
			public ElectricState electricState = new ElectricState();
			public WifiState wifiState = new WifiState();
			public NetworkSignal networkSignal = new NetworkSignal();
			/**
			 * ChannelsElement declares its own WifiState and ElectricState. Inside it those names
			 * mean the inner classes, which are distinct types from the device-level ones despite
			 * identical fields, so values cannot be assigned across without copying.
			 */
			public static class ChannelsElement
			{
				public static class WifiState
				{
					public String intensity;
					public String linkEnable;
					public String sigStrength;
					public String ssId;
				}

				public static class ElectricState
				{
					public String alkElec;
					public String electric;
					public String litElec;
					public String type;
				}

				/**
				 * These resolve to the inner classes just above, not to the device-level types.
				 */
				public WifiState wifiState = new WifiState();
				public ElectricState electricState = new ElectricState();
				public String ability;
				public String autoRenewalStatus;
				public String cameraStatus;
				public String canBeUpgrade;
				public String channelCode;
				public String channelId;
				public String channelName;
				public String cloudRecordSwitch;
				public String deviceModel;
				public String encryptStrategyExpireTime;
				public String encryptStrategyStatus;
				public String encryptStrategySwitch;
				public String humanStrategyExpireTime;
				public String humanStrategyStatus;
				public String lastOffLineTime;
				public String picType;
				public String picUrl;
				public String remindStatus;
				public String shareFunctions;
				public String shareRemark;
				public String shareStatus;
				public String shareToOthers;
				public String smartDisplaySwitch;
				public String status;
				public String storageStrategyExpireTime;
				public String storageStrategyStatus;

			}

			/**
			 * An empty list is kept when the reply has no channels key.
			 */
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public static class AplistElement
			{
				public static class ApState
				{
					public String doormagnetic;
					public String electric;
					public String sigIntensity;
				}

				/**
				 * Like the other state holders, it starts as an empty instance so a reply without
				 * apState leaves null fields, not a null object.
				 */
				public ApState apState = new ApState();
				public String apCapacity;
				public String apEnable;
				public String apId;
				public String apModel;
				public String apModelName;
				public String apName;
				public String apStatus;
				public String apType;
				public String apVersion;
				public String canBeUpgrade;
				public String ioType;
				public String shareFunctions;
				public String shareStatus;
				public String shareToOthers;
			}

			/**
			 * The field name and so the matched reply key is aplist, all lower case; a key spelled
			 * differently leaves this list empty.
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();
			/**
			 * Most device values are typed as String. Gson's string reading accepts JSON numbers
			 * and booleans, so such values arrive as text, but an object or array in one of these
			 * keys makes the parse fail.
			 */
			public String ability;
			public String accessType;
			public String alarmInChannels;
			public String alarmOutChannels;
			/**
			 * The one scalar read as a number; a value Gson cannot read as a long makes fromJson
			 * throw for the whole reply.
			 */
			public long bindId;
			public String brand;
			public String canBeUpgrade;
			public String catalog;
			public String channelNum;
			public String deviceId;
			public String deviceInnerIp;
			public String deviceIp;
			public String deviceModel;
			public String deviceModelName;
			public String deviceModelNameAlias;
			public String devicePassword;
			public String deviceUsername;
			public String encryptMode;
			public String httpPort;
			public String imei;
			public String lastOffLineTime;
			public String lockState;
			public String lockStateObject;
			public String mac;
			public String name;
			public String networkAccessType;
			public String port;
			public String privateMediaPort;
			public String rtspPort;
			public String salt;
			public String sceneMode;
			public String sdcardErrorCode;
			public String sdcardStatus;
			public String shareFunctions;
			public String shareRemark;
			public String shareStatus;
			public String shareToOthers;
			public String status;
			public String streamEntryAddr;
			public String tlsEnable;
			public String tlsPrivatePort;
			public String version;
			public String wifiTransferMode;
			/**
			 * Each element is read as a Long, and the list stays empty when the key is missing.
			 */
			public List<Long> cloudCapacity = new ArrayList<Long>();

		}

		/**
		 * Initialized empty, so a reply with no deviceList yields an empty list.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject obj)
		{
			Gson gson = new Gson();
			try
			{
				// Any JsonParseException anywhere in the tree aborts the parse before data is
				// assigned, and it is only printed, so data can stay null.
				data = gson.fromJson(obj.toString(), ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}
	}
}
