/*
 * Sends deviceId, the user ids, an sid and device credentials under a fixed method name through
 * buildSaasApi, after Gson turns data into JSON. The reply is a single result flag.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Detach extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public String userId;
		public String authUserId;
		/**
		 * Same field name as the sid that Attach returns in its response data.
		 */
		public String sid;
		public String devUser;
		public String devPassword;
	}

	public static class ResponseData {
		/**
		 * Reads false when missing from the reply.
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

	public Detach() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgatewayview.Detach", json, "222088");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
