/*
 * Sends a request that sets a channel's dormant delay: the caller fills data, build() turns it
 * into JSON for buildSaasApi, and the Response from createResponse() maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DormantDelay extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/dormant/delay";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String chan; // 通道号
			public int delayTime; // 设置休眠延迟时间
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		// Gson skips null fields, so an unset deviceId or chan is left out, while the int
		// delayTime is always sent, as 0 if never set.
		return buildSaasApi("transfer.device.DormantDelay", new Gson().toJson(data), "217731");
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
