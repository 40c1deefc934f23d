/*
 * Reads the upgrade progress of an AP, found by deviceId and sn. build turns data into JSON with
 * Gson and sends it under a fixed method name through buildSaasApi. The reply is kept as three
 * strings: status, version and percent.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetApUpgradeProgress extends SaasApiRequest {
	public static class RequestData {
		public java.lang.String deviceId;
		public java.lang.String sn;
	}

	public static class ResponseData {
		public java.lang.String status;
		public java.lang.String version;
		/**
		 * A String rather than a number, so callers must parse it before doing arithmetic; a null
		 * value means the key was absent.
		 */
		public java.lang.String percent;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// On a parse failure the error is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public GetApUpgradeProgress() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgatewayview.GetApUpgradeProgress", json, "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
