/*
 * Sends a deviceCode as a "wx.alarm.GetWxUserInfo" call and reads back nickName and pic strings.
 * build turns data into JSON with Gson when called and returns buildSaasApi's result; the Response
 * from createResponse fills data in parseData, which prints a JsonParseException instead of
 * throwing it.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxUserInfo extends SaasApiRequest{
	public static class RequestData{
		public String deviceCode;
	}
	
	public static class ResponseData{
		public String nickName;
		public String pic;
	}
	
	public static class Response extends SaasApiResponse{
		public ResponseData data=null;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson=new Gson();
			try {
				data=gson.fromJson(jsonData.toString(), ResponseData.class);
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
		Gson gson= new Gson();
		return buildSaasApi("wx.alarm.GetWxUserInfo", gson.toJson(data),"217737" );
	}
}
