/*
 * Sends enable and deviceCode strings as a "wx.alarm.SetWxAlarm" call and reads back picUrl and
 * result. build serializes data with Gson, leaving out whichever of the two is null, and passes it
 * to buildSaasApi; the Response from createResponse maps the reply in parseData and prints any
 * JsonParseException.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetWxAlarm extends SaasApiRequest{
	public static class RequestData{
		public String enable;
		public String deviceCode;
	}
	
	public static class ResponseData{
		public String picUrl;
		public String result;
	}
	
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson=new Gson();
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
		return buildSaasApi("wx.alarm.SetWxAlarm", gson.toJson(data),"217737");
	}
}
