/*
 * Sends Wi-Fi network details for a device, named by deviceId and sn, to the connectToWifi path.
 * build turns data into JSON with Gson and passes it to the inherited buildSaasApi. The reply is
 * read as one result flag.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 根据sn接口，配置设备连接到指定的wifi
 */
public class ConnectToWifi extends NewSaasApiRequest {
	public static class RequestData {
		/**
		 * Any of these String fields left null is dropped from the JSON by Gson, not sent as null.
		 */
		public String deviceId;
		public String sn;
		public String wifiSsid;
		public String wifiPassword;
		public String authUserId;
		public String userId;
	}

	public static class ResponseData {
		/**
		 * Reads false when the key is absent.
		 */
		public boolean result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and leaves data null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public ConnectToWifi() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/deviceOperate/connectToWifi", json, "222384");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
