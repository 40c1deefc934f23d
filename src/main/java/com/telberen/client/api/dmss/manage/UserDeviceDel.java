/*
 * Sends the dmss.manage.UserDeviceDel call with a single did value, in the same order as the other
 * requests: set data, call build() to serialize it with Gson, then read the reply through the
 * Response from createResponse().
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
删除用户设备
*/
public class UserDeviceDel extends SaasApiRequest {
	
	/**
	 * If did is left null, Gson omits it and the request body is {}.
	 */
	public static class RequestData {
		/* 设备管理id */
		public String did;
	}
	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public UserDeviceDel() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dmss.manage.UserDeviceDel", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
