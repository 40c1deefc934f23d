/*
 * Sends share.bluetooth.GetQRCodeInfo with a single code, and maps the reply onto a device id, a
 * nickname, expireDays and expireTime. Gson serializes the request when build is called, and
 * parseData fills the fields from the object it is handed.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetQRCodeInfo extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String code;
	}

	public static class ResponseData {
		public String deviceId;
		public String nickname;
		/**
		 * Gson stores a numeric JSON value in a String field as its text, so an expireDays of 3
		 * arrives as "3".
		 */
		public String expireDays;
		public String expireTime;
	}
	
	public static class Response extends SaasApiResponse {
		
		public ResponseData data;

		@Override
		public void parseData(JSONObject object) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(object.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		return buildSaasApi("share.bluetooth.GetQRCodeInfo", new Gson().toJson(this.data), "217731");
	}
}
