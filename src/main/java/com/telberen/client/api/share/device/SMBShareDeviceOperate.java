/*
 * Sends share.device.SMBShareDeviceOperate with an action, a deviceId, a channelId and a userId,
 * all as Strings. The reply maps only onto a placeholder int.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SMBShareDeviceOperate extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		/**
		 * action is forwarded as given; this class sets no list of accepted values and does no
		 * checking.
		 */
		public String action;
		public String deviceId;
		public String channelId;
		public String userId;
	}

	public static class ResponseData {

		public int _nouse;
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
		return buildSaasApi("share.device.SMBShareDeviceOperate", new Gson().toJson(this.data), "217731");
	}
}
