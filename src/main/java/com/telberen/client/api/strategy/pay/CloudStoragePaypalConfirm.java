/*
 * Confirms a payment for an order: build serializes four string fields with Gson for buildSaasApi,
 * and the reply maps onto a ResponseData holding a single int, _nouse.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStoragePaypalConfirm extends SaasApiRequest {
	public RequestData data = new RequestData();

	/**
	 * Each field left null is omitted from the JSON, so a request with none of them set serializes
	 * to {}.
	 */
	public static class RequestData {
		public String orderNo;
		public String token;
		public String payerId;
		public String custom;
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
		Gson gson = new Gson();
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.pay.CloudStoragePaypalConfirm", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
