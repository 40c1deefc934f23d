/*
 * Sends a single index to /device/siren/time/config for a device, and the reply maps to a
 * ResponseData holding only _nouse. Fill data.deviceId and data.content.index before calling
 * build(), which serializes them at call time.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.SirenTimeSet 声光联动时间设置;
 * @apiName SirenTimeSet
 * @apiGroup device
 */
public class SirenTimeSet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/siren/time/config";
		public String deviceId;
		public static class Content {
			/**
			 * This is a String, so a value set as "3" is sent as "index":"3" rather than as a
			 * number.
			 */
			public String index;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SirenTimeSet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Gson ignores reply keys without a matching field, so this stays 0 unless the reply
		 * contains _nouse.
		 */
		public int _nouse;
	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the stack trace is printed and data keeps its prior
				// value.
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
