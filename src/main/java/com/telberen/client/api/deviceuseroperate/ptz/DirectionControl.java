/*
 * Builds the deviceuseroperate.ptz.DirectionControl request: a direction and speed for one channel
 * of a device, plus the device login. build serializes data with Gson for buildSaasApi, and
 * Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DirectionControl extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		public String direction;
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
		// FocusControl and IrisControl pass the same fixed third argument. The value is repeated
		// in each file rather than shared, so a change here affects only this request.
		return buildSaasApi("deviceuseroperate.ptz.DirectionControl",
				new Gson().toJson(data), "222623");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
