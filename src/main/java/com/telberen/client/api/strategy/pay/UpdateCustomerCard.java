/*
 * Sends card and billing details for a device channel: build serializes five string fields with
 * Gson and passes them to buildSaasApi, and parseData returns an updateCustomerKey from the reply.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateCustomerCard extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String deviceId;
		public String channelId;
		public String stripeToken;
		public String receiptEmail;
		public String billAddress;
	}

	public static class ResponseData {
		/**
		 * Has the same JSON name as the request field of UpdateCustomerStatusGet, so it can be
		 * passed there unchanged.
		 */
		public String updateCustomerKey;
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
		// Nulls are skipped, so only the fields that were set reach the request body.
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.pay.UpdateCustomerCard", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
