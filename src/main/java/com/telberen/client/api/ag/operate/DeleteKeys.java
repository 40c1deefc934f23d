/*
 * Deletes a key on a defence-zone module. deviceId and apId select the module, type and keyId
 * select the key, and build() sends all four strings as JSON under "ag.operate.DeleteKeys".
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除密钥
 */
public class DeleteKeys extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		/**
		 * Passed through as a plain string; nothing here limits its values.
		 */
		public String type;
		public String keyId;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.DeleteKeys",new Gson().toJson(data,RequestData.class),"217731");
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
				// On JsonParseException the stack trace is printed and data remains null.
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
