/*
 * Sends share.device.GetQRCodeInfo with a single code, and maps the reply onto a device, a
 * channel, a product, functions and a nickname. A null code yields the empty JSON object {}.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetQRCodeInfo extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String code;
	}

	/**
	 * All fields are Strings, so a numeric value in the reply arrives as its text; for example,
	 * 101 becomes "101".
	 */
	public static class ResponseData {

		public String deviceId;
		public String channelId;
		public String productId;
		public String functions;
		public String nickname;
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
		return buildSaasApi("share.device.GetQRCodeInfo", new Gson().toJson(this.data), "217731");
	}
}
