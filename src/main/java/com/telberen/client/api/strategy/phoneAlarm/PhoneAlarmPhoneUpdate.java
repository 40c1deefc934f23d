/*
 * Replaces an alarm phone: build serializes newPhone, validCode, order and oldPhone with Gson into
 * one body for buildSaasApi, and the reply maps onto a ResponseData holding only _nouse.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmPhoneUpdate extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String newPhone;
		public String validCode;
		public int order;
		public String oldPhone;
	}

	public static class ResponseData {
		public int _nouse;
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
		// Gson writes fields in declaration order and skips nulls, so with just newPhone "A" set
		// the body is {"newPhone":"A","order":0}.
		Gson gson = new Gson();
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmPhoneUpdate", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
