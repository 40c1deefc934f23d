/*
 * Builds the deviceuseroperate.ptz.RainBrushStopMove request, with the same fields as
 * RainBrushMoveOnce: a channel and the device login. build serializes data with Gson for
 * buildSaasApi, and Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RainBrushStopMove extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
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
				// The reply JSONObject is turned back into a string so Gson can parse it. A null
				// jsonData throws NullPointerException here, which the catch below does not
				// handle.
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.ptz.RainBrushStopMove",
				new Gson().toJson(data), "222618");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
