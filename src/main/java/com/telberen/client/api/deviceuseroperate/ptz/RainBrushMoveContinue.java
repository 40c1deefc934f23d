/*
 * Builds the deviceuseroperate.ptz.RainBrushMoveContinue request, carrying an interval for one
 * channel plus the device login. build serializes data with Gson for buildSaasApi, and Response
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RainBrushMoveContinue extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		/**
		 * Because this is an int, it is sent as 0 when unset.
		 */
		public int interval;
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
		// RainBrushMoveOnce and RainBrushStopMove pass the same fixed third argument.
		return buildSaasApi("deviceuseroperate.ptz.RainBrushMoveContinue",
				new Gson().toJson(data), "222618");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
