/*
 * Updates an alarm hub's chassis intrusion alarm bell flag through the civil API and reads back
 * the reply. build() serializes the whole request with Gson and passes it with a fixed path to
 * buildCivilApi. The Response from createResponse() decodes the reply into ResponseData.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpdateChassisIntrusion extends CivilApiRequest2 {
	public UpdateChassisIntrusion() {
		this.data = new RequestData();
	}

	public RequestData data;

	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
		public String userId;
		public String authUserId;
		public Boolean alarmBellEnable;
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/updateMpChassisIntrusion", data);
	}

	/**
	 * Gson ignores reply keys that have no matching field. So this bean accepts any reply object,
	 * and _nouse stays 0 unless the reply carries it.
	 */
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
