/*
 * Sends share.bluetooth.GenerateQRCode with a device id and a day count, and maps the reply onto a
 * code, a type and an expireTime. build turns the data field into JSON at the moment it is called,
 * so the fields must be set before build runs.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GenerateQRCode extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
		public String days;
	}

	public static class ResponseData {

		public String code;
		public String type;
		public String expireTime;
	}
	
	public static class Response extends SaasApiResponse {
		
		public ResponseData data;

		@Override
		public void parseData(JSONObject object) {
			Gson gson = new Gson();
			try {
				// If the object is malformed, the exception is only printed and data stays null,
				// so the caller has to handle a null data.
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
		return buildSaasApi("share.bluetooth.GenerateQRCode", new Gson().toJson(this.data), "217731");
	}
}
