/*
 * Updates one communication list entry on an alarm hub through the civil API: a mobile number,
 * plus the event types it gets by SMS and by call. build() serializes the whole request with Gson
 * and passes it with a fixed path to buildCivilApi. createResponse() provides the Response that
 * decodes the reply.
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

public class UpdateCommunicationList extends CivilApiRequest2 {
	public UpdateCommunicationList() {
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
		public String mobile;
		/**
		 * Both event lists start empty, so an entry with no events is sent as [] rather than left
		 * out.
		 */
		public List<String> smsEventType = new ArrayList<>();
		public List<String> callEventType = new ArrayList<>();
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateCommunicationList", data);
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
