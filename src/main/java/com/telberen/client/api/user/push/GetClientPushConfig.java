/*
 * Sends a clientPushId and appKey as a "user.push.GetClientPushConfig" call and reads back status,
 * receive times, sound, time format, language and timezone offset. The caller fills data and calls
 * build, which turns data into JSON with Gson and passes it to buildSaasApi; the Response from
 * createResponse then reads the reply in parseData.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetClientPushConfig extends SaasApiRequest{
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson=new Gson();
			try {
				data=gson.fromJson(jsonData.toString(),ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class RequestData{
		public String clientPushId;
		public String appKey;
	}
	
	public static class ResponseData{
		public int status;
		/**
		 * Starts as an empty list, so a reply without receiveTime leaves this list empty rather
		 * than null.
		 */
		public List<String> receiveTime=new ArrayList<String>();
		public String sound;
		public String timeFormat;
		public String language;
		public int timezoneOffset;
	}
	
	public RequestData data=new RequestData();
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	@Override
	public boolean build(){
		Gson gson=new Gson();
		return buildSaasApi("user.push.GetClientPushConfig", gson.toJson(data),"217731");
	}
}
