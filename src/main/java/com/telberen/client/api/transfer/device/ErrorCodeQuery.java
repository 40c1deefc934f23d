/*
 * Pages through a device's fault code records: content.offset and content.count pick the window,
 * build() serializes data for buildSaasApi, and parseData fills ResponseData with the total and
 * the page of items.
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

public class ErrorCodeQuery extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/errorCode/query";
		public String deviceId;

		//数据具体实现
		public static class Content {
			/**
			 * Both ints default to 0 and are always serialized, so an unset request asks for count
			 * 0 from offset 0.
			 */
			public int count; // 数量
			public int offset; // 偏移
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.ErrorCodeQuery", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		/**
		 * total counts all records, not just this page, so with total 25 and count 10 a caller
		 * would step offset through 0, 10 and 20.
		 */
		public int total; // 报警记录总数
		public List<ItemsElement> items = new ArrayList<>(); // ItemsElement报警内容
		
		public static class ItemsElement {
			public int devTime; // 报警时间,UTC秒
			public String faultCode; // 故障码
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
