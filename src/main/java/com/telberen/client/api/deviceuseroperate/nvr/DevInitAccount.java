/*
 * Builds the deviceuseroperate.nvr.DevInitAccount request, which carries account fields, device
 * login fields and a list of MAC entries. build turns data into JSON with Gson and passes it to
 * buildSaasApi with a fixed string. Response.parseData reads the reply into ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.nvr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DevInitAccount extends SaasApiRequest {
	public static class RequestData {
		public String username;
		public String password;
		public int usePreSecret;
		public String devName;
		public String devPassword;
		public String deviceId;
		public int pwdScore;
		public String oldPwd;
		/**
		 * Each ListElement becomes an object with one mac key. The list is sent as an empty array
		 * if nothing is added.
		 */
		public List<ListElement> list = new ArrayList<ListElement>();
		public static class ListElement {
			public String mac;
		}
	}

	public static class ResponseData {
		/**
		 * Read as an int, so a non-numeric value in the reply makes Gson throw. parseData catches
		 * that exception and leaves data null.
		 */
		public int token;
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
		return buildSaasApi("deviceuseroperate.nvr.DevInitAccount",
				new Gson().toJson(data), "222205");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
