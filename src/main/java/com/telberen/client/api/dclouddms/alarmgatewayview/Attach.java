/*
 * Sends a device's credentials and user ids under a fixed method name through buildSaasApi, after
 * Gson turns data into JSON. The reply is read back as a result flag and an sid string.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Attach extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public String userId;
		public String authUserId;
		public String devUser;
		public String devPassword;
	}

	public static class ResponseData {
		public boolean result;
		/**
		 * Detach takes a field of the same name in its request data. The value stays null when the
		 * reply omits it.
		 */
		public String sid;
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

	public Attach() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);
		return buildSaasApi("dclouddms.alarmgatewayview.Attach", json, "222317");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
