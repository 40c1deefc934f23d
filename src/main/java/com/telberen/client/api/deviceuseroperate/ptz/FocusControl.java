/*
 * Builds the deviceuseroperate.ptz.FocusControl request, sending a focus value and speed for one
 * channel together with the device login. build turns data into JSON with Gson and returns what
 * buildSaasApi returns, and Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FocusControl extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		/**
		 * If left null, focus is dropped from the JSON, while speed and channel are sent as 0.
		 */
		public String focus;
		public int speed;
		public String devName;
		public String devPassword;
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gs = new Gson();
			try {
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.ptz.FocusControl",
				new Gson().toJson(data), "222623");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
