/*
 * Creates a user on a device. data holds the account details plus the card, authorityList and
 * subSystems lists. build turns data into JSON with Gson and passes a slash-separated path to the
 * inherited buildSaasApi. Response reads back one result flag.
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

/**
 * 添加用户
 */
public class AddUser extends NewSaasApiRequest {
	public static class RequestData {
		public String deviceId;

		public String devUser;
		public String devPassword;

		public String name;
		public String userType;
		/**
		 * The three lists start empty, so any the caller does not fill are sent as []. String
		 * fields left null are dropped from the JSON.
		 */
		public List<java.lang.String> card = new ArrayList<>();
		public java.lang.String password;
		public java.lang.String duressPassword;
		public java.lang.String userId;
		public java.lang.String authUserId;
		public List<java.lang.String> authorityList = new ArrayList<>();
		public List<java.lang.Integer> subSystems = new ArrayList<>();
		public java.lang.String group;
	}

	public static class ResponseData {
		/**
		 * Reads false both when the server reports failure and when the key is missing.
		 */
		public boolean result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and leaves data null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public AddUser() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/deviceOperate/addUser", json, "221857");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
