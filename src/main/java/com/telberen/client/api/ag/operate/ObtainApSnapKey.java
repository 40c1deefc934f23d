/*
 * Requests a snapshot key for a defence-zone module. The request carries the device and module
 * ids, a type, accessToken, account and a nested transferContent, all serialized under
 * "ag.operate.ObtainApSnapKey". The reply maps onto keyId, snapKey and time.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取防区快照密钥
 */
public class ObtainApSnapKey extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		public String type;
		public String accessToken;
		public String account;
		public static class TransferContent{
			public String type;
			public long effectTime;
			public long number;
		}
		/**
		 * Always present, so the JSON always includes a transferContent object, with effectTime
		 * and number sent as 0 when not set.
		 */
		public TransferContent transferContent = new TransferContent();
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.ObtainApSnapKey",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public String keyId;
		public String snapKey;
		/**
		 * Kept as a string, unlike the long time fields in the other replies; nothing here parses
		 * it.
		 */
		public String time;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// If Gson throws, the error is printed and data stays null.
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
