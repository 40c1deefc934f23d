/*
 * Requests cancellation of subscriptions for one device and channel: build serializes the three
 * request strings with Gson for buildSaasApi, and parseData reads back a cancelSubscriptionsKey.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelSubscriptions extends SaasApiRequest {
	public RequestData data = new RequestData();

	/**
	 * Gson's default settings drop null fields, so any id left unset is absent from the JSON
	 * rather than sent as null.
	 */
	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String deviceStrategyListId;
	}

	public static class ResponseData {
		/**
		 * Shares its JSON name with the request field of CancelSubscriptionsStatusGet, so the
		 * value can be copied straight across.
		 */
		public String cancelSubscriptionsKey;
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
		return buildSaasApi("strategy.pay.CancelSubscriptions", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
