/*
 * Sends enable and serviceType for a device to /device/UPnP/enable and reads back a reply with no
 * mapped payload beyond _nouse. build() serializes data at call time, so it must run after data is
 * filled.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.SetUPnP 设置UPnP;
 * @apiName SetUPnP
 * @apiGroup device
 */
public class SetUPnP extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/UPnP/enable";
		public String deviceId;
		public static class Content {
			/**
			 * This is a String, so the JSON carries it quoted, e.g. "enable":"1", not as a boolean
			 * or number.
			 */
			public String enable;
			public String serviceType;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SetUPnP", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * The only key read from the reply. Gson drops all other keys, and this defaults to 0.
		 */
		public int _nouse;
	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				// If parsing fails, the trace is printed and data is left as it was, which is null
				// on a new Response.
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
