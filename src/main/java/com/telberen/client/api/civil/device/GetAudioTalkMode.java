/*
 * Fetches the audio talk mode for a device model. build turns the public data object into JSON
 * with Gson and passes it to buildCivilApi with the name civil.device.GetAudioTalkMode.
 * createResponse supplies the Response, whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetAudioTalkMode extends CivilApiRequest {
	public GetAudioTalkMode.RequestData data = new GetAudioTalkMode.RequestData();
	public static class RequestData {
		public String deviceModel;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Gson leaves null fields out by default, so with deviceModel unset the body is just {}.
		return this.buildCivilApi("civil.device.GetAudioTalkMode",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetAudioTalkMode.Response();
	}
	public static class ResponseData {
		public String mode;

	}
	public static class Response extends CivilApiResponse {
		public GetAudioTalkMode.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetAudioTalkMode.ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
