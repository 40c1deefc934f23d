/*
 * Sends one configContent string through the "dclouduser.info.UpdatePhoneConfig" call and reads
 * back a string result. build serializes the request with Gson and createResponse supplies the
 * Response that maps the reply.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePhoneConfig extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		/**
		 * Left out of the JSON when null, so an unset value sends {} rather than an empty config.
		 */
		public String configContent;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dclouduser.info.UpdatePhoneConfig", gson.toJson(data), "220452");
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
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// A parse failure leaves data null and only prints the trace.
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public String result;
	}
	
}
