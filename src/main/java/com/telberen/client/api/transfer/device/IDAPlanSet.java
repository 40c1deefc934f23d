/*
 * Writes a weekly time plan for the device with the given sn: the caller adds RulesElement entries
 * to content.rules, build() serializes data for buildSaasApi, and the reply parses into a
 * ResponseData with only _nouse.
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

public class IDAPlanSet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/IDA/plan/config";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String sn; // 序列号
			/**
			 * Starts empty and is sent as an empty array if no rule is added; entries go out in
			 * list order.
			 */
			public List<RulesElement> rules = new ArrayList<>();
			
			public static class RulesElement {
				/**
				 * A weekend rule would use period "0,6" with begin and end times such as "09:00"
				 * and "17:00".
				 */
				public String period; // 星期几，以逗号分割  0~周日，1~周一，2~周二，3~周三，4~周四，5~周五，6~周六
				public String beginTime; // HH:MM
				public String endTime; // HH:MM
			} 
		    
		}
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.IDAPlanSet", new Gson().toJson(data), "217731");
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
