/*
 * Sends a list of devices with their channels through the "dclouduser.info.SaveP2PDeviceInfo"
 * call. The reply is mapped into a record whose only field is an int. build serializes the list
 * with Gson and createResponse supplies the Response that parses the reply.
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

public class SaveP2PDeviceInfo extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		public static class DeviceListElement {
			public static class ChannelsElement {
				public String channelId;
				public String channelName;
			}
			
			public String deviceId;
			/**
			 * Starts empty, so a device added with no channels is sent as "channels":[].
			 */
			public List<ChannelsElement> channels = new ArrayList<RequestData.DeviceListElement.ChannelsElement>();
		}
		
		public List<DeviceListElement> deviceList = new ArrayList<RequestData.DeviceListElement>();
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The whole deviceList is serialized here, so elements added after build are not sent.
		return buildSaasApi("dclouduser.info.SaveP2PDeviceInfo", gson.toJson(data), "220452");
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
				// If parsing throws, the trace is printed and data stays null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * Reads 0 when the reply lacks the key, so a successful parse does not depend on the
		 * reply's content.
		 */
		public int _nouse;
	}
	
}
