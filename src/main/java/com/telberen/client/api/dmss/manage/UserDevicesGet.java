/*
 * Fetches the device list through dmss.manage.UserDevicesGet. build() sends the placeholder
 * RequestData as JSON, and the Response parses the reply into DeviceListElement records that carry
 * the same fields the add and modify requests send.
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
获取用户设备列表
*/
public class UserDevicesGet extends SaasApiRequest {
	
	public static class RequestData {
		/**
		 * Gson always writes primitive fields, so the request body is {"_nouse":0} rather than an
		 * empty object.
		 */
		public int _nouse;
	}
	public static class ResponseData {
		/**
		 * Starts empty, so a reply without a deviceList key still gives an empty list instead of
		 * null, because Gson keeps field initializers for keys that are absent.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	
		public static class DeviceListElement {
			public String deviceName;
			public String roomName;
			public String deviceSerialNumber;
			public String deviceDdnsDomain;
			public String deviceIp;
			public String devicePort;
			public String deviceUserName;
			public String devicePassword;
			public String deviceAddType;
			public String did;
			public String previewType;
			public String hasVto;
			public String showRoomName;
			public String soundOnly;
			public String channelCount;
			public String isSupportPreview;
			public String extra;
			public String moduleType;
			public String playbackType;
		}
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public UserDevicesGet() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dmss.manage.UserDevicesGet", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
