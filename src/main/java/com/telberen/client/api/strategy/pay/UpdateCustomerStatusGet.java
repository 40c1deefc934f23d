/*
 * Polls an update by key: build puts updateCustomerKey into JSON for buildSaasApi, and parseData
 * reads an int updateCustomerStatus back.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateCustomerStatusGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String updateCustomerKey;
	}

	public static class ResponseData {
		/**
		 * Left at 0 when the reply omits it, so 0 cannot be told apart from a missing value.
		 */
		public int updateCustomerStatus;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		/**
		 * Each call makes a new Gson and replaces data; a JsonParseException leaves data as it
		 * was.
		 */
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
		return buildSaasApi("strategy.pay.UpdateCustomerStatusGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
