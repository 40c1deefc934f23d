/*
 * Fetches a slice of lock event records: content.index and content.count choose the slice, build()
 * serializes data for buildSaasApi, and parseData binds the reply's detail array into
 * DetailElement objects.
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

public class GetIntelligentlockNotes extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/Intelligentlock/notes";
		public String deviceId;

		//数据具体实现
		public static class Content {
			/**
			 * Both ints are always sent, as 0 when unset, so a fresh request asks for 0 records
			 * starting at index 0.
			 */
			public int index; // 起始索引
			public int count; // 请求个数
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.GetIntelligentlockNotes", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public List<DetailElement> detail = new ArrayList<>(); // DetailElement详情列表
		
		public static class DetailElement {
			/**
			 * All fields arrive as strings with no parsing of times here, so callers must convert
			 * time and localTime themselves.
			 */
			public String time; // 开锁时间
			public String localTime; // 本地时间
			public String keyType; // 锁厂商定义的密钥类型
			public String operateType; // 此次操作的类型
			public String name; // 事件名称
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
