/*
 * Builds the deviceuseroperate.nvr.SetCamera request for one uniqueChannel on a device. build
 * serializes data with Gson and passes the JSON and a fixed string to buildSaasApi, returning its
 * result. createResponse supplies the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCamera extends SaasApiRequest {
	public static class RequestData {
		/**
		 * Because this is an int, it is always written, and it goes out as 0 when unset.
		 */
		public int uniqueChannel;
		public String devName;
		public String devPassword;
		public String deviceId;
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
		return buildSaasApi("deviceuseroperate.nvr.SetCamera",
				new Gson().toJson(data), "222171");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
