/*
 * Sends a list of userSwitch and enable pairs as a "user.switches.SetEnable" call. build
 * serializes data with Gson, for example {"switches":[{"userSwitch":"a","enable":"b"}]}, and
 * returns buildSaasApi's result; the Response from createResponse parses the reply into an object
 * with only _nouse.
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

public class SetEnable extends SaasApiRequest {
	public static class RequestData{
		public List<SwitchesElement> switches=new ArrayList<SetEnable.RequestData.SwitchesElement>();
		public static class SwitchesElement{
			/**
			 * Gson leaves null fields out of each element's JSON object.
			 */
			public String userSwitch;
			public String enable;
		}
	}
	
	public static class ResponseData{
		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse{
		public  ResponseData data=null;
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
	
	public RequestData data=new RequestData();
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.switches.SetEnable", gson.toJson(data),"217731");
	}
}
