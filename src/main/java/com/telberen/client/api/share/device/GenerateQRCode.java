/*
 * Sends share.device.GenerateQRCode with a deviceId, a channelId, a productId and functions, and
 * reads back a code, a type and an expiry. Unlike the bluetooth GenerateQRCode, expireTime here is
 * a long, not a String.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GenerateQRCode extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
		public String channelId;
		public String productId;
		public String functions;
	}

	public static class ResponseData {

		public String code;
		public String type;
		/**
		 * Because the field is primitive, a missing expireTime leaves 0 rather than null, so 0
		 * cannot be told apart from an absent value.
		 */
		public long expireTime;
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
		return buildSaasApi("share.device.GenerateQRCode", new Gson().toJson(this.data), "217731");
	}
}
