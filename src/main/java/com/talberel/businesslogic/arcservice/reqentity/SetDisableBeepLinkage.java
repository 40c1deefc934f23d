/*
 * Sends an alarm hub's disable-beep linkage setting through the civil API and reads back the
 * reply. A caller fills data, and build() serializes the request and passes it with a fixed path
 * to buildCivilApi. createResponse() supplies the Response that decodes the reply with Gson.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class SetDisableBeepLinkage extends CivilApiRequest2 {
	public SetDisableBeepLinkage() {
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
		 * Boxed, so it can stay null. Gson skips null fields by default, so an unset flag is left
		 * out of the JSON instead of being sent as false.
		 */
		public Boolean enable;
	}

	public boolean build() {
		Gson gson = new Gson();
		// Serializes this rather than data, so the RequestData fields end up nested under a "data"
		// key. This local only shadows the field inside this method.
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/setMpDisableBeepLinkage", data);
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
