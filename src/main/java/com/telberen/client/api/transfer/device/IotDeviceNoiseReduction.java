/*
 * Sends a noise reduction request for a device given by imeiCode and deviceModel; build()
 * serializes data for buildSaasApi, and the reply parses into a ResponseData with only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IotDeviceNoiseReduction extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/iot/device/noise/reduction";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String imeiCode;
			public String deviceModel;
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.IotDeviceNoiseReduction", new Gson().toJson(data), "217731");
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
				// A parse failure prints a trace and leaves data null on a fresh Response.
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
