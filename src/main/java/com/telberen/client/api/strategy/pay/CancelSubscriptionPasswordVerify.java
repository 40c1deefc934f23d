/*
 * Sends a password-verify call: build turns data into JSON with Gson and hands it, the method name
 * and the sn string to buildSaasApi; createResponse gives a Response that maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelSubscriptionPasswordVerify extends SaasApiRequest {
	public RequestData data = new RequestData();
	public static class RequestData {
		public String password;
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is only printed, so data stays null on a fresh Response and
				// callers must check it.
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
		return buildSaasApi("strategy.pay.CancelSubscriptionPasswordVerify", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
