/*
 * Sends a deviceCode as a "wx.alarm.GetWxQrCode" call and reads back one string. build serializes
 * data with Gson and passes it to buildSaasApi; parseData on the Response from createResponse maps
 * the reply.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxQrCode extends SaasApiRequest{
	public static class RequestData{
		public String deviceCode;
	}
	
	public static class ResponseData{
		/**
		 * Filled from a key named data inside the object passed to parseData; if that key is
		 * absent it stays null.
		 */
		public String data;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(),ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public RequestData data =new RequestData();
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("wx.alarm.GetWxQrCode", gson.toJson(data),"217737");
	}
}
