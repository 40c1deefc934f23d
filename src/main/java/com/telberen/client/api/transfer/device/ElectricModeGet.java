/*
 * Queries a channel's current mode and the list of modes it supports; build() serializes data with
 * Gson for buildSaasApi, and Response.parseData reads the reply into ResponseData.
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

public class ElectricModeGet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/electric/mode/query";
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
		// The final url field is serialized too, so chan "1" and sn "s1" on device "d1" give
		// {"url":"/device/electric/mode/query","deviceId":"d1","content":{"chan":"1","sn":"s1"}};
		// null fields are omitted.
		return buildSaasApi("transfer.device.ElectricModeGet", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public String mode; // 老化模式： PRESSURIZE：加压（下均等操作） NORMAL：常压（下均等操作） LOWPRE：低压（下均等操作） BREAK：老化（下均等操作） ELECTRIC：漏电检测（下均等操作） STANDBY：待机（下均等操作,  上报状态,下发静置）
		/**
		 * Gson builds ResponseData through its no-argument constructor, so modes stays an empty
		 * list rather than null when the reply has no modes key.
		 */
		public List<String> modes = new ArrayList<>(); // 老化模式列表：STANDBY、LOWPRE、ELECTRIC、BREAK、NORMAL、PRESSURIZE
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// The org.json object is turned back into text so Gson can bind it; if that
				// throws, the trace is printed and data keeps its earlier value, null on a fresh
				// Response, so callers must check it.
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
