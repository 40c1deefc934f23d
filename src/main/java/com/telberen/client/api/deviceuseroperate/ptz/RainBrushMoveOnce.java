/*
 * Builds the deviceuseroperate.ptz.RainBrushMoveOnce request, which carries only a channel and the
 * device login. build serializes data with Gson and passes it with a fixed string to buildSaasApi.
 * createResponse supplies the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RainBrushMoveOnce extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * The channel is an int and is always sent, so with no value set it goes out as 0.
		 */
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
				data = gs.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.ptz.RainBrushMoveOnce",
				new Gson().toJson(data), "222618");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
