/*
 * Sends a query to the /device/searchlight/mode/query path and maps the reply into typed fields.
 * The caller fills data. build() turns it into JSON with Gson and passes it to buildSaasApi under
 * the name transfer.device.SearchLightWorkModeGet. The Response from createResponse then parses
 * the reply's data object into ResponseData.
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
 * @api transfer.device.SearchLightWorkModeGet 探照灯模式查询;
 * @apiName SearchLightWorkModeGet
 * @apiGroup device
 */
public class SearchLightWorkModeGet extends SaasApiRequest {
	public static class RequestData {
		/**
		 * Gson writes this path into the JSON as "url" because the field is final but not static,
		 * so every body carries it.
		 */
		public final String url = "/device/searchlight/mode/query";
		public String deviceId;
		public static class Content {
			public String sn;
			public String chan;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Serializes data as it stands at call time, so fields must be set before build(). String
		// fields left null are omitted under Gson's default settings.
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SearchLightWorkModeGet", dataStr, "217731");
	}

	public static class ResponseData {
		public static class ValuesElement {
			public String index;
			public String mode;

		}
		public String index;
		/**
		 * Starts empty, so a reply without a values key leaves an empty list instead of null.
		 */
		public List<ValuesElement> values = new ArrayList<ValuesElement>();

	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the trace is printed and data keeps its earlier value,
				// which is null on a fresh Response.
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
