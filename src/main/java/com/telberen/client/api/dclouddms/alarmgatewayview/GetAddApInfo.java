/*
 * Reads information about an AP attached to a device, found by deviceId and sn. build turns data
 * into JSON with Gson and passes a slash-separated path to the inherited buildSaasApi. The reply
 * maps onto presence, version and upgrade fields.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取添加AP的信息
 */
public class GetAddApInfo extends NewSaasApiRequest {
	public static class RequestData {
		public java.lang.String deviceId;
		public java.lang.String sn;
	}

	public static class ResponseData {
		/**
		 * Gson matches the reply key "isExist" to this field exactly, and reads false if the key
		 * is missing.
		 */
		public boolean isExist;
		/**
		 * Kept as a String, so any comparison must use the text the server sends, not a boolean.
		 */
		public java.lang.String apEnable;
		public java.lang.String apVersion;
		public int apStatus;
		public java.lang.String appId;
		public java.lang.String upgradeVersion;
		public java.lang.String upgradeDescription;
		public boolean canBeUpgrade; //是否允许升级
		public java.lang.String upgradeUrl;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public GetAddApInfo() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/queryInfo/getAddApInfo", json, "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
