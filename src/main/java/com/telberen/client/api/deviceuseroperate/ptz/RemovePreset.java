/*
 * Builds the deviceuseroperate.ptz.RemovePreset request, naming a preset by index on one channel
 * with the device login. build serializes data with Gson for buildSaasApi, and Response maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemovePreset extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int channel;
		public int index;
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
		// Uses the same fixed third argument as GetPresets and GotoPreset. Its payload has the
		// same keys as GotoPreset's, so only the operation name tells the two requests apart.
		return buildSaasApi("deviceuseroperate.ptz.RemovePreset",
				new Gson().toJson(data), "222617");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
