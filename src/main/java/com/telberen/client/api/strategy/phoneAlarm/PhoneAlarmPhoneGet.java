/*
 * Reads the stored alarm phones: build sends a body with only _nouse, and parseData maps the
 * reply's phones array onto PhonesElement entries of state, order and phone.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneAlarmPhoneGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		/**
		 * The only field, so the request body is {"_nouse":0} unless it is set.
		 */
		public int _nouse;
	}

	public static class ResponseData {
		/**
		 * Starts empty, so a reply with no phones array still yields an empty list.
		 */
		public List<PhonesElement> phones = new ArrayList<PhonesElement>();
		public static class PhonesElement {
			public String state;
			public int order;
			public String phone;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				// Fields an entry leaves out stay null, or 0 for order.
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
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmPhoneGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
