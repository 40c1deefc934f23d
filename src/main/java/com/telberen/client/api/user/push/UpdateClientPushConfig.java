/*
 * Sends a full push configuration, including push ids, receive times and a status, as a
 * "user.push.UpdateClientPushConfig" call. build turns data into JSON with Gson at call time and
 * returns what buildSaasApi returns; the Response from createResponse maps the reply, whose only
 * field is _nouse, and prints any JsonParseException.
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

public class UpdateClientPushConfig extends SaasApiRequest{
	public static class RequestData{
		public String clientPushId;
		public String appKey;
		/**
		 * Starts empty, so an untouched request sends "receiveTime":[] rather than leaving the key
		 * out.
		 */
		public List<String> receiveTime=new ArrayList<String>();
		public int status;
		public String sound;
		public String language;
		public String timeFormat;
		public int timezoneOffset;
		public String clientPushIdVoip;
	}
	
	public static class ResponseData{
		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson= new Gson();
			try {
				data = gson.fromJson(jsonData.toString(),ResponseData.class);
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
		return buildSaasApi("user.push.UpdateClientPushConfig", gson.toJson(data),"222415");
	}
}
