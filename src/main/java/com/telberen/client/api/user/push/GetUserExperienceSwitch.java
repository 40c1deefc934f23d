/*
 * Makes a "user.push.GetUserExperienceSwitch" call and reads back three string fields. build
 * serializes data with Gson and passes it to buildSaasApi; the Response from createResponse fills
 * its data in parseData, printing any JsonParseException.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUserExperienceSwitch extends SaasApiRequest{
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
		/**
		 * Gson writes an int field even when it is 0, so the request body is {"_nouse":0} rather
		 * than {}.
		 */
		public int _nouse;
	}
	
	public static class ResponseData{
		public String enable;
		public String logReportEnable;
		public String uploadLogNum;
	}
	
	public RequestData data=new RequestData();
	@Override
	public TelberenResponse createResponse() {
		return(new Response());
	}
	
	@Override
	public boolean build(){
		Gson gson=new Gson();
		return buildSaasApi("user.push.GetUserExperienceSwitch", gson.toJson(data),"217731");
	}
}
