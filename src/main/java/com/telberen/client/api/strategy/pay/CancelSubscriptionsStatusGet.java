/*
 * Polls the state of a cancellation by key: build sends the key as JSON through buildSaasApi, and
 * parseData turns the reply into an int status.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelSubscriptionsStatusGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String cancelSubscriptionsKey;
	}

	public static class ResponseData {
		/**
		 * Stays 0 when the reply lacks the field, so 0 and a missing value look alike; after a
		 * JsonParseException data itself stays null, so check data before reading this.
		 */
		public int cancelSubscriptionsStatus;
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
		return buildSaasApi("strategy.pay.CancelSubscriptionsStatusGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
