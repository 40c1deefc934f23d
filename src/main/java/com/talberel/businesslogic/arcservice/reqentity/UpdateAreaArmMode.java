/*
 * Updates an alarm hub's area arm mode setting through the civil API and reads back the reply.
 * build() serializes the filled request with Gson and passes it with a fixed path to
 * buildCivilApi. createResponse() provides the Response that decodes the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpdateAreaArmMode extends CivilApiRequest2 {
	public UpdateAreaArmMode() {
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
		 * A null flag is left out of the JSON, since Gson skips nulls by default.
		 */
		public Boolean systemStatusCheckEnable;
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateMpAreaArmMode", data);
	}

	public static class ResponseData {
	/**
	 * 未使用字段
	 */
	public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// A malformed reply only prints the stack trace, so data stays null in this
				// freshly created Response.
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
