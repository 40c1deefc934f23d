/*
 * Queries /device/staticip/query with a list of type strings and maps the reply's ips array into
 * typed entries. Request and reply types are separate nested classes, so an IpsElement read here
 * is a different Java type from the one StaticIpConfig sends.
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
 * @api transfer.device.StaticIpQuery 静态地址查询;
 * @apiName StaticIpQuery
 * @apiGroup device
 */
public class StaticIpQuery extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/staticip/query";
		public String deviceId;
		public static class Content {
			/**
			 * Sent as an array even when empty. For example, adding one value "x" gives
			 * "content":{"type":["x"]}.
			 */
			public List<String> type = new ArrayList<String>();

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StaticIpQuery", dataStr, "217731");
	}

	public static class ResponseData {
		public static class IpsElement {
			public String type;
			public String ipaddr;
			public String netmask;
			public String gateway;

		}
		/**
		 * Preset to an empty list, so a reply without ips still yields a non-null list.
		 */
		public List<IpsElement> ips = new ArrayList<IpsElement>();

	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				// On a parse failure the trace is printed and data keeps its earlier value.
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
