/*
 * Queries /device/siren/time/query for a device and maps an index plus a list of index/time pairs.
 * The request has no content object, so its JSON holds only url and deviceId.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @api transfer.device.SirenTimeGet 声光联动时间查询;
 * @apiName SirenTimeGet
 * @apiGroup device
 */
public class SirenTimeGet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/siren/time/query";
		/**
		 * With deviceId "d1" the body is {"url":"/device/siren/time/query","deviceId":"d1"}. A
		 * null deviceId leaves only url.
		 */
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SirenTimeGet", dataStr, "217731");
	}

	public static class ResponseData {
		public static class ValuesElement {
			public String index;
			public String time;

		}
		public String index;
		/**
		 * Initialized so that a reply lacking values yields an empty list. Each element's index
		 * and time stay strings as received.
		 */
		public List<ValuesElement> values = new ArrayList<ValuesElement>();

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
