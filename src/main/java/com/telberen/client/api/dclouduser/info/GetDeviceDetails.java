/*
 * Sends groups of devices, each group under one token, through the
 * "dclouduser.info.GetDeviceDetails" call and maps the reply into a list of device records. Each
 * record holds its channels and its aplist entries. build serializes the nested request with Gson,
 * and createResponse supplies the Response that maps the reply in the same way.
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

public class GetDeviceDetails extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	/**
	 * Serialized shape:
	 * {"allDevice":[{"token":"t","deviceList":[{"deviceId":"d","channelList":"c","apList":"a"}]}]},
	 * with null members left out.
	 */
	public static class RequestData {
		public static class AllDeviceElement {
			public static class DeviceListElement {
				public String deviceId;
				/**
				 * channelList and apList are single strings, not arrays, so several channels or ap
				 * entries have to be packed into one string before they are set.
				 */
				public String channelList;
				public String apList;
			}

			public String token;
			/**
			 * The list starts empty, so a group added with no devices is sent as "deviceList":[]
			 * rather than being dropped.
			 */
			public List<DeviceListElement> deviceList = new ArrayList<RequestData.AllDeviceElement.DeviceListElement>();
		}

		public List<AllDeviceElement> allDevice = new ArrayList<RequestData.AllDeviceElement>();
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.GetDeviceDetails", gson.toJson(data), "221894");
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
				// Gson builds each class through its no-arg constructor. An absent "channels" or
				// "aplist" key therefore leaves an empty list, while an explicit JSON null sets
				// the field to null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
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

			public String name;
			public String deviceId;
			public String brand;
			public String deviceModel;
			public String accessType;
			public String catalog;
			public String status;
			public String rtspPort;
			public String httpPort;
			public String privatePort;
			public String tlsPrivatePort;
			public String shareState;
			public String shareStatus;
			public String ability;
			public String playToken;
			public String version;
			public String ownerToken;
			/**
			 * The only numeric field in the record: it reads 0 when the key is missing, which
			 * looks the same as a real 0.
			 */
			public int encryptMode;
			public List<ChannelsElement> channels = new ArrayList<ResponseData.ResultElement.ChannelsElement>();
			public List<AplistElement> aplist = new ArrayList<ResponseData.ResultElement.AplistElement>();
		}

		/**
		 * Reply keys must match these field names exactly, because Gson here uses no naming
		 * policy.
		 */
		public List<ResultElement> result = new ArrayList<ResponseData.ResultElement>();
	}
	
}
