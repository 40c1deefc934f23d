/*
 * Queries /device/time/format/query for a device and maps a single format string from the reply.
 * Only url and deviceId are sent.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.TimeFormatGet 时间格式查询;
 * @apiName TimeFormatGet
 * @apiGroup device
 */
public class TimeFormatGet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/time/format/query";
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.TimeFormatGet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Passed through as received. If the reply has no format key, it stays null. TimeFormatSet
		 * sends the same field name in its content.
		 */
		public String format;

	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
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
