/*
 * Sends a light status config call that carries only url and deviceId; build() serializes them for
 * buildSaasApi, and parseData reads a status from the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LightStatusSet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/light/status/config";
		/**
		 * deviceId is the only caller-filled field, so for "d1" the payload is
		 * {"url":"/device/light/status/config","deviceId":"d1"}.
		 */
		public String deviceId;
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.LightStatusSet", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		/**
		 * The reply's status string is stored as given; if the key is absent it stays null.
		 */
		public String status; // 补光灯状态，默认ON ON~开启，OFF~关闭，NORMAL~正常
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
