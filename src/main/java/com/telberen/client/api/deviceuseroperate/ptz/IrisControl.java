/*
 * Builds the deviceuseroperate.ptz.IrisControl request, sending an iris value and speed for one
 * channel with the device login. build serializes data with Gson and returns buildSaasApi's
 * result, and Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IrisControl extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		public String iris;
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
				// On a JSON parse failure only the stack trace is printed. The exception does not
				// reach the caller, and data stays null.
				e.printStackTrace();
			}
		}
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("deviceuseroperate.ptz.IrisControl",
				new Gson().toJson(data), "222623");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
