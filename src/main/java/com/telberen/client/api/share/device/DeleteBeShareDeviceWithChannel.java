/*
 * Sends share.device.DeleteBeShareDeviceWithChannel with a channelId and a deviceId. The reply
 * maps only onto a placeholder int.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteBeShareDeviceWithChannel extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		/**
		 * Gson drops null ids from the JSON, so setting only deviceId sends an object with no
		 * channelId key.
		 */
		public String channelId;
		public String deviceId;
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
				// On a JsonParseException the stack trace is printed and data stays null.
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
		return buildSaasApi("share.device.DeleteBeShareDeviceWithChannel", new Gson().toJson(this.data), "217731");
	}
}
