/*
 * Sends a deviceCode as a "wx.alarm.GetWxAlarm" call and reads back a single result string. build
 * serializes data with Gson and hands it to buildSaasApi; the Response from createResponse fills
 * data in parseData, printing any JsonParseException and leaving data null on a fresh Response.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxAlarm extends SaasApiRequest{
	public static class RequestData{
		public String deviceCode;
	}
	
	public static class ResponseData{
		public String result;
	}
	
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson =new Gson();
			try {
				data= gson.fromJson(jsonData.toString(),ResponseData.class);
			} catch (JsonParseException e) {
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
	public boolean build() {
		Gson gson=new Gson();
		return buildSaasApi("wx.alarm.GetWxAlarm", gson.toJson(data),"217736");
	}
}
