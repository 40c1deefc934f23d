/*
 * Sends an enable string as a "user.push.SetUserExperienceSwitch" call. build serializes data with
 * Gson at the moment it is called, so edits made to data afterwards are not part of that request;
 * the Response from createResponse reads the reply in parseData.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetUserExperienceSwitch extends SaasApiRequest{
	public static class RequestData{
		public String enable;
	}
	
	public static class ResponseData{
		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(),ResponseData.class);
			} catch (JsonParseException e) {
				// Parse failures are only printed, so data stays null on a fresh Response.
				e.printStackTrace();
			}

		}
	}
	
	public RequestData data=new RequestData();
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	@Override
	public boolean build(){
		Gson gson = new Gson();
		return buildSaasApi("user.push.SetUserExperienceSwitch", gson.toJson(data),"217731");
	}
}
