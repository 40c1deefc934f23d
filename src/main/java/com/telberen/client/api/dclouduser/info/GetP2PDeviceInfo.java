/*
 * Asks for channel data on a list of devices through the "dclouduser.info.GetP2PDeviceInfo" call.
 * Each requested id is wrapped in its own object, and the reply maps into a list of devices, each
 * with its channels. build serializes with Gson and createResponse supplies the Response that
 * parses the reply.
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

public class GetP2PDeviceInfo extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		public static class DeviceIdListElement {
			public String deviceId;
		}
		
		/**
		 * Each id needs its own element. Two ids serialize as
		 * {"deviceIdList":[{"deviceId":"a"},{"deviceId":"b"}]}, and an empty list as
		 * {"deviceIdList":[]}.
		 */
		public List<DeviceIdListElement> deviceIdList = new ArrayList<RequestData.DeviceIdListElement>();
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.GetP2PDeviceInfo", gson.toJson(data), "220452");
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
				// A parse failure prints the trace and leaves data null on a new Response.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public static class DeviceListElement {
			public static class ChannelsElement {
				public String channelId;
				public String channelName;
			}
			
			public String deviceId;
			public List<ChannelsElement> channels = new ArrayList<ResponseData.DeviceListElement.ChannelsElement>();
		}
		
		/**
		 * Same shape as SaveP2PDeviceInfo's request deviceList, but the classes are separate, so
		 * reply objects cannot be passed there directly without copying.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<ResponseData.DeviceListElement>();
	}
	
}
