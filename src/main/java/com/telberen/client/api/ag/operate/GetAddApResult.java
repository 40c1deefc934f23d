/*
 * Reads back the result of adding a defence-zone module. The request names deviceId and apId. The
 * reply is mapped onto ResponseData: an isExist flag plus the module's type, name, version, model,
 * enable state, status and capacity.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取添加防区模块结果
 */
public class GetAddApResult extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetAddApResult",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		/**
		 * A missing key also reads as false, so it cannot be told apart from an explicit false.
		 */
		public boolean isExist;
		public String apType;
		public String apName;
		public String apVersion;
		public String apModel;
		/**
		 * ioType and apStatus are ints, so absent keys read as 0.
		 */
		public int ioType;
		public String apEnable;
		public int apStatus;
		public String apCapacity;
		public String apModelName;
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// A JsonParseException is printed and leaves data null.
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
