/*
 * Sends a device id, an email and four image URLs through the "dclouduser.info.SetUnbindOrder"
 * call and reads back a string result. build serializes the fields with Gson, and createResponse
 * supplies the Response that maps the reply.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetUnbindOrder extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * Any of these six fields left null is left out of the JSON. Setting only deviceId, for
		 * example, sends {"deviceId":"x"}.
		 */
		public String deviceId;
		public String deviceImageUrl;
		public String smallDeviceImageUrl;
		public String applyEmail;
		public String buyImageUrl;
		public String smallBuyImageUrl;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.SetUnbindOrder", gson.toJson(data), "220452");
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
				// A parse failure prints the trace and leaves data null.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}		
	}
	
	public static class ResponseData {
		/**
		 * Null when the reply has no "result" key.
		 */
		public String result;
	}
	
}
