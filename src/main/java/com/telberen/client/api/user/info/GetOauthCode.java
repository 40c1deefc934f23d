/*
 * Requests a temporary authorization code for a given clientId and authority. build serializes
 * both fields with Gson under user.info.GetOauthCode, and the Response from createResponse decodes
 * the reply so the code is read from data.token.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//获取授权码
public class GetOauthCode extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		/**
		 * Both fields start null and Gson drops null fields, so any left unset are simply missing
		 * from the body.
		 */
		public String clientId;
		public String authority;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public String token; //临时授权码
	}

	public GetOauthCode(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.GetOauthCode", gson.toJson(data),"217731");
	}
}
