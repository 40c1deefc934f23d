/*
 * Switches one sampling-resistor gear on a channel on or off; data is serialized by Gson in
 * build() and handed to buildSaasApi, and the reply maps to a ResponseData with only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GearConfig extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/gear/config";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String chan; // 通道号
			public String sn; // 序列号
			/**
			 * type is a free string and value an int; neither is checked here, and value is sent
			 * as 0 if never set, which the listed meanings read as off.
			 */
			public String type; // 挡位开关:100~1kΩ采样电阻档,200~10KΩ采样电阻档,300~100KΩ采样电阻档,400~1MΩ采样电阻档,500~10MΩ采样电阻档
			public int value; // 开：1、关：0
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.GearConfig", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
