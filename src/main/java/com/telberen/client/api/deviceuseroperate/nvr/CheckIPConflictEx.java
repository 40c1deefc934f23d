/*
 * Builds the deviceuseroperate.nvr.CheckIPConflictEx request from five string fields and reads
 * back a single flag. build serializes data with Gson for buildSaasApi, and Response.parseData
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckIPConflictEx extends SaasApiRequest {
	public static class RequestData {
		public String devName;
		public String devPassword;
		public String deviceId;
		public String name;
		public String address;
	}

	public static class ResponseData {
		/**
		 * Stays false if the reply lacks this key. data itself stays null if Gson fails to parse
		 * the reply, so a caller must handle a null data before reading this flag.
		 */
		public boolean checkIpStatus;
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
		return buildSaasApi("deviceuseroperate.nvr.CheckIPConflictEx",
				new Gson().toJson(data), "222197");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
