/*
 * Deletes one defence-zone module, named by deviceId and apId, by serializing those two strings
 * under "ag.operate.DeleteAPDevice". The reply only fills a placeholder ResponseData, or leaves
 * data null if Gson throws.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除防区模块
 */
public class DeleteAPDevice extends SaasApiRequest{
	/**
	 * Set both ids before build(). A null id is omitted from the JSON rather than sent as null.
	 */
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.DeleteAPDevice",new Gson().toJson(data,RequestData.class),"217731");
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
