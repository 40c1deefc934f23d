/*
 * Sends a list of switch names as a "user.switches.GetEnable" call and reads back a list of
 * elements holding enable, userSwitch and isShowSwitch strings. build serializes data with Gson
 * and passes it to buildSaasApi; parseData on the Response from createResponse fills data.
 */
package com.telberen.client.api.user.switches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetEnable extends SaasApiRequest{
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
	
	public static class RequestData{
		/**
		 * Sent as [] when nothing is added, since the list starts empty.
		 */
		public List<String> switches=new ArrayList<String>();
	}
	
	public static class ResponseData{
		/**
		 * Stays an empty list when the reply has no switches key.
		 */
		public List<SwitchesElement> switches=new ArrayList<GetEnable.ResponseData.SwitchesElement>();
		public static class SwitchesElement{
			public String enable;
			public String userSwitch;
			public String isShowSwitch;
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
		return buildSaasApi("user.switches.GetEnable", gson.toJson(data),"217731");
	}
}
