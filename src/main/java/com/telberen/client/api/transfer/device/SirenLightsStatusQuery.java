/*
 * Queries /device/siren/query with the client's local time and maps the reply's clientLocalTime,
 * time, searchLight and whiteLight. Data goes from the caller's fields through Gson in build() to
 * buildSaasApi, then comes back through Response.parseData into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.SirenLightsStatusQuery 声光联动状态查询;
 * @apiName SirenLightsStatusQuery
 * @apiGroup device
 */
public class SirenLightsStatusQuery extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/siren/query";
		public String deviceId;
		public static class Content {
			/**
			 * Sent as a plain string whose format is passed through unchanged. If it is left null,
			 * Gson omits it and content serializes as {}.
			 */
			public String clientLocalTime;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SirenLightsStatusQuery", dataStr, "217731");
	}

	public static class ResponseData {
		public String clientLocalTime;
		/**
		 * This is an int. A missing time key leaves 0. A non-numeric JSON value makes Gson throw a
		 * JsonParseException subtype, which parseData catches.
		 */
		public int time;
		public String searchLight;
		public String whiteLight;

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
