/*
 * Changes the user's country to the value set in data.country. build serializes that single field
 * with Gson under user.info.ModifyUserCountry; the reply carries no content but is still decoded
 * by the Response from createResponse.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//修改用户国家
public class ModifyUserCountry extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String country;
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
		public int _nouse;
	}

	/**
	 * Creating data here lets callers assign data.country right away; with data null, Gson would
	 * serialize the body as the text null.
	 */
	public ModifyUserCountry(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.ModifyUserCountry", gson.toJson(data),"217731");
	}
}
