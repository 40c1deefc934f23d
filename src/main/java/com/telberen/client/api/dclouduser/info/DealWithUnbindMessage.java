/*
 * Sends a status and a uuid through the "dclouduser.info.DealWithUnbindMessage" call and reads
 * back a string result. build serializes the request, and createResponse supplies the Response
 * that maps the reply with Gson.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DealWithUnbindMessage extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		public String status;
		public String uuid;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The JSON is made when build runs, so status and uuid must be set before this call; later
		// changes are not sent.
		return buildSaasApi("dclouduser.info.DealWithUnbindMessage", gson.toJson(data), "220452");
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
				// If parsing fails the stack trace is printed and data is never assigned, so it
				// stays null on a fresh Response.
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public String result;
	}
	
}
