/*
 * Fetches the payment state of one order: build serializes orderNo into JSON and calls
 * buildSaasApi with the method name and sn, and parseData maps the reply onto an int payStatus.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStoragePayStatusGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String orderNo;
	}

	public static class ResponseData {
		public int payStatus;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				// The JSONObject is turned back into text before Gson reads it; a parse failure is
				// printed and leaves data unset.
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
		return buildSaasApi("strategy.pay.CloudStoragePayStatusGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
