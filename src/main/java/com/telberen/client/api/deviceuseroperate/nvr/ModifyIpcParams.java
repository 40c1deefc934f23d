/*
 * Builds the deviceuseroperate.nvr.ModifyIpcParams request. It names a channel by uniqueChannel
 * and carries the new address, port and login for that channel, along with the device login
 * fields. build serializes data with Gson and passes it to buildSaasApi, and Response maps the
 * reply onto a ResponseData with no other field.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyIpcParams extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public int uniqueChannel;
		public String address;
		public int port;
		public String userName;
		public String password;
		public String devName;
		public String devPassword;
		/**
		 * Sent as a string. If it is left null, Gson leaves it out of the payload.
		 */
		public String showStatus;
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
		return buildSaasApi("deviceuseroperate.nvr.ModifyIpcParams",
				new Gson().toJson(data), "222214");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
