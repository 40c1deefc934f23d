/*
 * Reads whether a defence-zone module is enabled. The caller sets deviceId, apId and type, build()
 * serializes them under "ag.operate.GetApEnable", and the reply's enable value lands in
 * ResponseData.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取防区模块启用状态
 */
public class GetApEnable extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		public String type;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetApEnable",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		/**
		 * Kept as the raw string from the reply; nothing here turns it into a boolean. It is null
		 * when the key is absent.
		 */
		public String enable;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// A JsonParseException is printed, and data stays null.
				this.data=gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
