/*
 * Asks the server about a user's nickname through the "dclouduser.info.CheckUserNickname" call and
 * reads back one int. build turns the request fields into JSON for buildSaasApi, and
 * createResponse supplies the Response whose parseData maps the reply with Gson.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckUserNickname extends SaasApiRequest {
	
	public RequestData data = new RequestData();
	
	public static class RequestData {
		public String userId;
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Gson leaves out null fields, so if userId is never set the body sent is just {}.
		return buildSaasApi("dclouduser.info.CheckUserNickname", gson.toJson(data), "220452");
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
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * Gson leaves this at 0 when the reply has no "result" key, so an absent key reads the
		 * same as a 0 result.
		 */
		public int result;
	}
	
}
