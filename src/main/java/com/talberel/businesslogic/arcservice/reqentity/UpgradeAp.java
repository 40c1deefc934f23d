/*
 * Sends the upgradeAp operation for an alarm hub device through the civil API and reads back a
 * boolean result. The request carries a serial number and a package URL. build() serializes the
 * request with Gson and passes it with a fixed path to buildCivilApi. createResponse() supplies
 * the Response that decodes the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class UpgradeAp extends CivilApiRequest2 {
	public UpgradeAp() {
		this.data = new RequestData();
	}

	public RequestData data;

	/**
	 * Holds only the device id, serial number and package URL, with no user or credential fields.
	 */
	public static class RequestData {
		public String deviceId;
		public String sn;
		public String packageUrl;
	}

	public boolean build() {
		Gson gson = new Gson();
		String data = gson.toJson(this);
		return buildCivilApi("alarmhub/deviceOperate/upgradeAp", data);
	}

	public static class ResponseData {
		/**
		 * Stays false if the reply lacks a result key or fails to parse into this bean.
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
