/*
 * Asks for the on/off state of chosen gears on one channel: the caller lists gear names in
 * content.type, build() serializes data for buildSaasApi, and parseData fills ResponseData.gear
 * with one type and value pair per returned gear.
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

public class GearQuery extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/gear/query";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String chan; // 通道号
			public String sn; // 序列号
			/**
			 * Left empty, it is sent as an empty JSON array.
			 */
			public List<String> type = new ArrayList<>(); // 挡位列表:V1:100~1kΩ挡,V2:200~10KΩ挡,V3:300~100KΩ挡,V4:400~1MΩ挡,V5:500~10MΩ挡
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.GearQuery", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public List<GearElement> gear = new ArrayList<>(); // GearElement对应的通道信息内容
		
		public static class GearElement {
			public String type; // 挡位类型
			/**
			 * value comes back as an int, and a key absent from the reply leaves it at 0, the same
			 * as off, so absence and off can't be told apart.
			 */
			public int value; // 开：1、关：0
		} 
	    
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
