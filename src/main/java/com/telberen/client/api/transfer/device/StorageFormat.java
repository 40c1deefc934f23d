/*
 * Sends a request to /device/storage/format carrying only url and deviceId, and maps the reply's
 * status string. There is no content object, so the device id is the only value the caller sets.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.StorageFormat SD卡格式化;
 * @apiName StorageFormat
 * @apiGroup device
 */
public class StorageFormat extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/storage/format";
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StorageFormat", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Left null if the reply carries no status key.
		 */
		public String status;

	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data keeps its previous value.
				data = gson.fromJson(dataJson.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
