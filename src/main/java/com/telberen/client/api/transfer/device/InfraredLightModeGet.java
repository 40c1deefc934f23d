/*
 * Queries a channel's infrared light mode and the values it supports; build() serializes data with
 * Gson for buildSaasApi, and parseData fills ResponseData from the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InfraredLightModeGet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/InfraredLight/mode/query";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String chan; // 通道号
			public String sn; // 序列号
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.InfraredLightModeGet", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public String mode; // 模式AUTO,ON,OFF
		/**
		 * Defaults to an empty list, which stays empty when the reply has no values key, while
		 * mode is left null in that case.
		 */
		public List<String> values = new ArrayList<>(); // value列表
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// A JsonParseException only prints a trace, leaving data as it was, null on a
				// fresh Response.
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
