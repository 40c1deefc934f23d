/*
 * Asks the service to add a defence-zone module to the device named by deviceId. build()
 * serializes deviceId, apId, apModel and apType with Gson. The reply has no fields this class
 * reads and is parsed into a placeholder ResponseData.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 添加防区模块
 */
public class AddAPDevice extends SaasApiRequest{
	/**
	 * Set the fields before build(). Any that are left null are dropped from the JSON under Gson's
	 * default settings.
	 */
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		public String apModel;
		public String apType;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.AddAPDevice",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public int _nouse;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// A JsonParseException is only printed, which leaves data null.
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
