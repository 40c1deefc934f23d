/*
 * Asks an alarm hub through the civil API to run a phone test and reads back a boolean result.
 * build() serializes the filled request and passes it with a fixed path to buildCivilApi. The
 * Response from createResponse() decodes the reply into ResponseData.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class TestPhone extends CivilApiRequest2 {
	public TestPhone() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String userId;
		public String authUserId;
		public Integer index;
		public String testType;
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/testPhone", data);
	}

	public static class ResponseData {
		/**
		 * Stays false when the reply has no result key, because Gson leaves absent fields at their
		 * defaults.
		 */
		public boolean result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
