/*
 * Updates a defence-zone module. deviceId and apId select it, apName and toDevice carry the
 * changes, and build() sends the four strings as JSON under "ag.operate.ModifyAPDevice". The reply
 * parses into a placeholder ResponseData.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
 * 修改防区模块
 */
public class ModifyAPDevice extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		public String apName;
		/**
		 * Left null, it is omitted from the JSON, so a call sends only the fields that are set.
		 */
		public String toDevice;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.ModifyAPDevice",new Gson().toJson(data,RequestData.class),"217731");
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
				// A JsonParseException is printed, and data remains null.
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
