/*
 * Adds card entries and binds them to a user on a device. Callers fill data, including the card
 * list, before calling build. build turns data into JSON with Gson and passes a slash-separated
 * path to the inherited buildSaasApi. The reply is mapped onto result and authType.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCardAndBindUser extends NewSaasApiRequest {
	public static class RequestData {
		public String deviceId;

		public String id;

		public String devUser;
		public String devPassword;

		public String group;
		public String userType;
		/**
		 * Starts empty, so a request with no cards added is sent as "card":[].
		 */
		public List<java.lang.String> card = new ArrayList<>();
		public java.lang.String userId;
		public java.lang.String authUserId;
	}

	public static class ResponseData {
        public boolean result;
		/**
		 * Stays null when the reply has no authType key; parse errors also leave the whole data
		 * null.
		 */
		public java.lang.String authType;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}

		}

	}

	public RequestData data;

	public AddCardAndBindUser() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/deviceOperate/addCardAndBindUser", json, "221974");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
