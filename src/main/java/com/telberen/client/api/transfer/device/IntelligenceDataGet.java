/*
 * Requests analysis data for a channel over a time window and gets back a heat map summary:
 * build() serializes data with Gson for buildSaasApi, and parseData maps the reply's details
 * object into Details.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IntelligenceDataGet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/intelligence/data";
		public String deviceId;

		//数据具体实现
		public static class Content {
			/**
			 * Every content field is a String, so one left null is dropped from the JSON, while an
			 * empty string is still sent.
			 */
			public String channelId; // 通道号
			public String utcBeginTime; // utc开始时间
			public String utcEndTime; // utc结束时间
			public String type; // 数据类型，SMCU=智能巡边框架数据，MTD=移动侦测数据，DBD=防拆数据，BTD=门磁报警数据，AIED=区域入侵防越界数据,MIA2F=多个区域入侵防越界数据。如果为空，取MTD数据
			public String localBeginTime; // 开始时间，如 2020-04-15 16:50:00
			public String localEndTime; // 结束时间，如 2020-04-15 17:50:00
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.IntelligenceDataGet", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		/**
		 * Starts as an empty Details, so it is not null when the reply lacks a details key.
		 */
		public Details details = new Details();
		
		public static class Details {
			public String width; // 单位：super-pixel
			public String height; // 单位：super-pixel
			public String min; // 最小值 单位：mm
			public String max; // 最大值 单位：mm
			public String average; // 平均值 单位：mm
			/**
			 * Sizes and values all arrive as strings, so with width "4" and height "3" a caller
			 * must parse both and expect 12 values in heatData.
			 */
			public String heatData; // 热力图的数据，一行有width个数据，共有height行；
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
