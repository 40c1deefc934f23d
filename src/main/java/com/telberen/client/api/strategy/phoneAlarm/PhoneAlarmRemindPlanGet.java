/*
 * Reads the remind plan: build sends a body with only _nouse, and parseData maps the reply's
 * remindTime array onto a list of strings.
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

public class PhoneAlarmRemindPlanGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public int _nouse;
	}

	public static class ResponseData {
		/**
		 * Starts empty, so a reply without remindTime gives an empty list, while an explicit JSON
		 * null replaces it with null and a failed parse leaves data itself null.
		 */
		public List<String> remindTime = new ArrayList<String>();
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
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmRemindPlanGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
