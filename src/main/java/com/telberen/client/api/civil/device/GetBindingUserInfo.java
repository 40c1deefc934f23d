/*
 * Looks up the username bound to a device. build sends the deviceId as JSON under
 * civil.device.GetBindingUserInfo, and parseData in the Response from createResponse reads the
 * reply's data object into ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetBindingUserInfo extends CivilApiRequest {
	public GetBindingUserInfo.RequestData data = new GetBindingUserInfo.RequestData();
	public static class RequestData {
		public String deviceId;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// An unset deviceId is dropped from the body rather than sent as null.
		return this.buildCivilApi("civil.device.GetBindingUserInfo",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetBindingUserInfo.Response();
	}
	public static class ResponseData {
		public String username;

	}
	public static class Response extends CivilApiResponse {
		public GetBindingUserInfo.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// username stays null when the reply omits it, and data itself stays null if
				// parsing fails.
				this.data = gson.fromJson(dataObj.toString(), GetBindingUserInfo.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
