/*
 * Sends push ids, app key, language, time format, sound and timezone offset as a
 * "user.push.SetClientPushConfig" call, and reads back a reply with no fields besides _nouse.
 * build turns data into JSON with Gson and passes it to buildSaasApi; parseData on the Response
 * from createResponse maps the reply and only prints a JsonParseException.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetClientPushConfig extends SaasApiRequest{
	public static class RequestData{
		public String systemPushType;
		public String clientPushId;
		public String clientPushIdVoip;
		public String appKey;
		public String language;
		public String timeFormat;
		public String sound;
		/**
		 * Being an int, this is always serialized, as 0 if never set, while String fields left
		 * null are omitted by Gson.
		 */
		public int timezoneOffset;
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
		Gson gson = new Gson();
		return buildSaasApi("user.push.SetClientPushConfig", gson.toJson(data),"222369" );
	}
}
