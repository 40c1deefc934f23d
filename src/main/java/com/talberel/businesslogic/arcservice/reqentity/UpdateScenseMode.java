/*
 * Updates a scene profile on an alarm hub through the civil API: its name, forced arming option,
 * optional timer and address list. build() serializes the request with Gson and passes it with a
 * fixed path to buildCivilApi. createResponse() provides the Response that decodes the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpdateScenseMode extends CivilApiRequest2 {
	public UpdateScenseMode() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String userId;
		public String authUserId;
		public Integer profileId;
		public String profileName;
		public String forceArming;
		/**
		 * Boxed timer fields left null are dropped from the JSON by Gson's default settings, so
		 * only the timer parts that were set are sent.
		 */
		public Boolean timeEnable;
		public String time;
		public Integer timeRepeatDay;
		public String timeName;
		/**
		 * Initialised empty, so an unset address list is sent as [] instead of being omitted.
		 */
		public List<Integer> profileAddress = new ArrayList<>();
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateMpScenseMode", data);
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
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
