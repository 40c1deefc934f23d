/*
 * Sends sn, index and chan for one device to /device/searchlight/mode/config. build() serializes
 * data with Gson for buildSaasApi, and Response parses the reply into a ResponseData that holds
 * only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.SearchLightWorkModeSet 探照灯模式设置;
 * @apiName SearchLightWorkModeSet
 * @apiGroup device
 */
public class SearchLightWorkModeSet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/searchlight/mode/config";
		public String deviceId;
		public static class Content {
			public String sn;
			public String index;
			public String chan;

		}
		/**
		 * Example: with deviceId "d1" and index "2" set, and sn and chan left null, the body
		 * becomes
		 * {"url":"/device/searchlight/mode/config","deviceId":"d1","content":{"index":"2"}}.
		 */
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SearchLightWorkModeSet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Gson skips JSON keys with no matching field, so reply keys other than _nouse are
		 * dropped, and this stays 0 when the key is absent.
		 */
		public int _nouse;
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
