/*
 * Asks for a redirect URL for one order: build sends orderNo as JSON via buildSaasApi, and
 * parseData reads paypalJumpUrl from the reply.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStoragePaypalJumpUrlGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		public String orderNo;
	}

	public static class ResponseData {
		/**
		 * Null if the reply lacks it; if parsing failed data is null as well, so check data first.
		 */
		public String paypalJumpUrl;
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
		// For orderNo "A1" the body is {"orderNo":"A1"}; a null orderNo gives {}.
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.pay.CloudStoragePaypalJumpUrlGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
