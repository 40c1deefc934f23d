/*
 * Sends share.device.ApplyForShareDeviceToSMB with a channel, a device, an account and its type,
 * functions and a remark, and reads back a userId. All six request fields are Strings, so any
 * field left null is dropped from the JSON rather than sent as null.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApplyForShareDeviceToSMB extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {
		
		public String channelId;
		public String deviceId;
		public String account;
		public String accountType;
		public String functions;
		public String remark;
	}

	public static class ResponseData {

		/**
		 * Only userId is mapped, and Gson ignores any other keys in the reply object.
		 */
		public String userId;
	}
	
	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject object) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(object.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		return buildSaasApi("share.device.ApplyForShareDeviceToSMB", new Gson().toJson(this.data), "217731");
	}
}
