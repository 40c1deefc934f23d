/*
 * Reads the phone-alarm strategy detail: build sends a body with only _nouse, and parseData fills
 * five string fields covering switch status, phone, current strategy status, end time and
 * remaining counts.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmStrategyDetailGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public int _nouse;
	}

	public static class ResponseData {
		public String switchStatus;
		public String phone;
		public String currentStrategyStatus;
		public String endTime;
		/**
		 * remainCounts and endTime are strings, so Gson keeps a numeric value here as its text,
		 * and any field the reply omits is null.
		 */
		public String remainCounts;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jobj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmStrategyDetailGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
