/*
 * Updates an alarm hub gateway's heartbeat settings through the civil API and reads back a boolean
 * result. build() serializes the request with Gson and passes it with a fixed path to
 * buildCivilApi. createResponse() provides the Response that decodes the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpdateGateway extends CivilApiRequest2 {
	public UpdateGateway() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String userId;
		public String authUserId;
		/**
		 * Both heartbeat values are boxed, so either one left null is dropped from the JSON by
		 * Gson's defaults.
		 */
		public Integer heartbeatInterval;
		public Integer heartbeatOfflineTimes;
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateGateway", data);
	}

	public static class ResponseData {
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
				// On a malformed reply the error is only printed. data then remains null in the
				// fresh Response, so result cannot be read without a null check.
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
